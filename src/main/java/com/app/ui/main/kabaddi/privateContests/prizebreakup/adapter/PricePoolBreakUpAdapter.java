/*
 * Binds a list of winner rank entries into rows that show the rank, a percentage label and a
 * currency-prefixed amount. Each row's amount comes from combining its entry with the prize pool
 * request model, which the constructor reads once from the application singleton. If either the
 * list or that model is null, binding leaves the row untouched.
 */
package com.app.ui.main.kabaddi.privateContests.prizebreakup.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.WinnerBreakUpRankModel;
import com.app.model.webrequestmodel.PrizePoolRequestModel;
import com.app.ui.MyApplication;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.List;

public class PricePoolBreakUpAdapter extends AppBaseRecycleAdapter {
    /**
     * Held as passed in; a null list is allowed and gives a row count of zero.
     */
    private List<WinnerBreakUpRankModel> list;
    private PrizePoolRequestModel prizePoolRequestModel;

    private Context context;

    public PricePoolBreakUpAdapter(Context context, List<WinnerBreakUpRankModel> list) {
        this.context = context;
        this.list = list;
        // Fetched only at construction, so if the singleton later holds a different model object,
        // this adapter keeps using the one it got here.
        prizePoolRequestModel = MyApplication.getInstance().getPrizePoolRequestModel();
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_private_price_pool_rank));
    }

    @Override
    public int getDataCount() {
        // A null list reports zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Callers must pass a position within range of a non-null list, since this has no guard of its
     * own.
     */
    public WinnerBreakUpRankModel getItem(int position) {
        return list.get(position);
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {
        private TextView
                tv_rank,
                tv_percent,
                tv_price;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_rank = (TextView) itemView.findViewById(R.id.tv_rank);
            tv_percent = (TextView) itemView.findViewById(R.id.tv_percent);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }

        @Override
        public void setData(int position) {

            // Rows bind only when both the entries and the prize pool model exist, because the
            // amount needs both.
            if (list == null || prizePoolRequestModel == null) return;
            // A space is appended so the amount reads as symbol, space, value.
            String symbol = getContext().getResources().getString(R.string.currency_symbol) + " ";
            WinnerBreakUpRankModel model = list.get(position);

            tv_rank.setText(model.getRank());
            tv_percent.setText(model.getPercentText());
            // The entry turns its percentage into an amount string using the shared prize pool
            // model.
            String value = model.getPercentValue(prizePoolRequestModel);
            tv_price.setText(symbol + value);
        }
    }
}
