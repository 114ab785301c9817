/*
 * Binds one prize-breakup row per rank model, showing the rank, its percentage text and a
 * currency-prefixed amount. The amount is computed by each row model from a prize pool request
 * model that the application holds and that this adapter fetches once at construction. Rows stay
 * unfilled when either the list or that prize pool model is null.
 */
package com.app.ui.main.cricket.privateContests.prizebreakup.adapter;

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
    private Context context;
    private List<WinnerBreakUpRankModel> list;
    private PrizePoolRequestModel prizePoolRequestModel;

    public PricePoolBreakUpAdapter(Context context, List<WinnerBreakUpRankModel> list) {
        this.context = context;
        this.list = list;
        // Fetched once here and reused for every row; if it is null at this point, setData returns
        // early for every position.
        prizePoolRequestModel = MyApplication.getInstance().getPrizePoolRequestModel();
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_private_price_pool_rank));
    }

    @Override
    public int getDataCount() {
        // A null list reports zero rows, so setData is never reached with a null list through
        // normal binding.
        return list == null ? 0 : list.size();
    }

    public WinnerBreakUpRankModel getItem(int position) {
        return list.get(position);
    }


    private class ViewHolder extends BaseViewHolder {

        private TextView tv_rank, tv_percent, tv_price;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_rank = itemView.findViewById(R.id.tv_rank);
            tv_percent = itemView.findViewById(R.id.tv_percent);
            tv_price = itemView.findViewById(R.id.tv_price);
        }

        @Override
        public void setData(int position) {
            // Guards both inputs, leaving the recycled row showing whatever it held before.
            if (list == null || prizePoolRequestModel == null)
                return;
            String currency_symbol = getContext().getResources().getString(R.string.currency_symbol) + " ";
            WinnerBreakUpRankModel model = list.get(position);
            tv_rank.setText(model.getRank());
            tv_percent.setText(model.getPercentText());

            // The row model derives the amount from the shared prize pool model; the result is
            // shown after the currency symbol and one space.
            String value = model.getPercentValue(prizePoolRequestModel);
            tv_price.setText(currency_symbol + value);
        }
    }
}
