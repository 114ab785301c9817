/*
 * Binds transaction rows for the history list, with one row per entry in a list the adapter holds
 * by reference. setData stores the list and refreshes all rows, and getDataCount reports zero
 * until then. Each row shows the narration, date and amount, coloured and labelled by whether the
 * factor is debit, credit, or a cancelled credit.
 */
package com.app.ui.transaction_history;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.TransactionModel;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.ArrayList;

public class TransactionHistoryAdapter extends AppBaseRecycleAdapter {
    Context context;
    ArrayList<TransactionModel> list;

    public TransactionHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.layout_transaction_history));
    }

    @Override
    public int getDataCount() {
        // Gives zero rows before setData has been called.
        return list == null ? 0 : list.size();
    }

    public void setData(ArrayList<TransactionModel> list) {
        // Keeps the caller's list rather than a copy, so later changes by the caller show up after
        // the next refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {

        TextView tv_amount, tv_title, tv_type, tv_date;
        RelativeLayout ll_parent;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_type = itemView.findViewById(R.id.tv_type);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }

        @Override
        public void setData(int position) {
            TransactionModel transactionModel = list.get(position);
            tv_title.setText(transactionModel.getNarration());
            // The type colour is reset on every bind because rows are reused, and the cancelled
            // branch below turns it red.
            tv_type.setTextColor(context.getColor(R.color.money_label));

            // Only a factor of "debit", in any case, counts as a debit; any other value is shown
            // as a credit. An amount of 50 shows as "-₹50".
            if (transactionModel.getFactor().equalsIgnoreCase("debit")) {
                tv_title.setTextColor(context.getColor(R.color.red));
                tv_amount.setTextColor(context.getColor(R.color.red));
                tv_type.setText("DEBIT");
                tv_amount.setText("-₹" + transactionModel.getTotalAmount());
            } else {
                tv_title.setTextColor(context.getColor(R.color.colorGreen));
                tv_amount.setTextColor(context.getColor(R.color.colorGreen));
                tv_type.setText("CREDIT");
                // A cancelled credit of 50 shows as "₹50" with no sign and the label "Payment
                // failed"; other credits show as "+₹50".
                if (!transactionModel.getTransaction_status().isEmpty() && transactionModel.getTransaction_status().equalsIgnoreCase("CANCELLED")) {
                    tv_title.setTextColor(context.getColor(R.color.red));
                    tv_amount.setTextColor(context.getColor(R.color.red));
                    tv_type.setText("Payment failed");
                    tv_type.setTextColor(context.getColor(R.color.red));
                    tv_amount.setText("₹" + transactionModel.getTotalAmount());
                } else
                    tv_amount.setText("+₹" + transactionModel.getTotalAmount());
            }
            try {
                // Any exception while setting the date is caught, and the date view keeps its
                // previous text.
                tv_date.setText(transactionModel.getDate());
            } catch (Exception e) {

            }
        }

        @Override
        public void onClick(View v) {
            // The view's tag must hold an Integer position, or this cast fails.
            performItemClick((Integer) v.getTag(), v);
        }
    }

}
