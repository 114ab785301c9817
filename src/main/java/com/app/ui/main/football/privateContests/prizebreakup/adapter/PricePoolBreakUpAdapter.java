/*
 * Binds winner rank rows to the private contest prize breakup list. Each row shows the rank, its
 * percentage text and an amount. The row model computes that amount from the prize pool model held
 * by MyApplication and the adapter prefixes it with the currency symbol.
 */
package com.app.ui.main.football.privateContests.prizebreakup.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.WinnerBreakUpRankModel;
import com.app.model.webrequestmodel.PrizePoolRequestModel;
import com.app.ui.MyApplication;
import com.breleven.R;

import java.util.List;

public class PricePoolBreakUpAdapter extends AppBaseRecycleAdapter {

	private List<WinnerBreakUpRankModel> list;
	/**
	 * Taken from MyApplication once, at construction, and passed to every row's price calculation.
	 */
	private PrizePoolRequestModel prizePoolRequestModel;
	private Context context;

	public PricePoolBreakUpAdapter(Context context,List<WinnerBreakUpRankModel> list) {
		this.context=context;
		this.list = list;
		this.prizePoolRequestModel=MyApplication.getInstance().getPrizePoolRequestModel();
	}

	@Override
	public BaseViewHolder getViewHolder() {
		return new ViewHolder(inflateLayout(R.layout.item_private_price_pool_rank));
	}

	@Override
	public int getDataCount() {
		// A null list counts as empty, so the base adapter asks for no rows.
		return list == null ? 0 : list.size();
	}


	private class ViewHolder extends BaseViewHolder {

		private TextView tv_rank,tv_percent,tv_price;

		public ViewHolder(View itemView) {
			super(itemView);
			tv_rank=(TextView)itemView.findViewById(R.id.tv_rank);
			tv_percent=(TextView)itemView.findViewById(R.id.tv_percent);
			tv_price=(TextView)itemView.findViewById(R.id.tv_price);
		}

		@Override
		public void setData(int position) {

			// With no list or no prize pool model, the row's views are left untouched rather than
			// bound to a price that cannot be computed.
			if(list==null || prizePoolRequestModel==null)
				return;

			String currency=PricePoolBreakUpAdapter.this.getContext().getResources().getString(R.string.currency_symbol)+" ";
			WinnerBreakUpRankModel winnerBreakUpRankModel=list.get(position);

			tv_rank.setText(winnerBreakUpRankModel.getRank());
			tv_percent.setText(winnerBreakUpRankModel.getPercentText());
			// The row model derives the amount from the pool, so the adapter only formats it: a
			// symbol S and value 500 show as "S 500".
			String price=winnerBreakUpRankModel.getPercentValue(prizePoolRequestModel);
			tv_price.setText(currency+price);
		}
	}


	public WinnerBreakUpRankModel getItem(int position) {
		return list.get(position);
	}
}
