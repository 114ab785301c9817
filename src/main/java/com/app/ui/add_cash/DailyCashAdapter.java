/*
 * Renders daily cash entries in a RecyclerView with two row layouts chosen by each entry's status.
 * getItemViewType returns the status. onCreateViewHolder inflates the deactive layout for status 1
 * and the active layout for any other value. onBindViewHolder picks the fill method by holder
 * class. Both fill methods set the same fields from the entry; their output differs only in how
 * the day label is cased. The list arrives through setData, and until then the adapter reports no
 * items.
 */
package com.app.ui.add_cash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.model.DailyCashModel;
import com.breleven.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DailyCashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference, not copied. DailyCashActivity clears and refills this same
     * instance before calling setData.
     */
    ArrayList<DailyCashModel> list;
    Context context;

    public DailyCashAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<DailyCashModel> list) {
        this.list = list;
        // notifyDataSetChanged rebinds every row, which is needed because the caller may have
        // changed the list in place.
        notifyDataSetChanged();
    }

    public DailyCashModel getItem(int pos) {
        // There is no bounds check. A position outside the list throws IndexOutOfBoundsException,
        // and a call before setData throws NullPointerException.
        return list.get(pos);
    }

    @Override
    public int getItemViewType(int pos) {
        // The entry's status is used directly as the view type. For example, status 1 gives the
        // deactive layout, while 0 or 2 both give the active layout.
        return list.get(pos).getStatus();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_cash_deactive, parent, false);
            viewHolder = new DailyCashAdapter.ViewHolderDeActive(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_cash_active, parent, false);
            viewHolder = new DailyCashAdapter.ViewHolderActive(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which onCreateViewHolder chose from the status, so
        // each row gets the fill method that matches its inflated layout.
        if (holder instanceof ViewHolderDeActive)
            setDataDeactive(list.get(position), ((ViewHolderDeActive) holder));
        else if (holder instanceof ViewHolderActive) {
            setDataActive(list.get(position), ((ViewHolderActive) holder));
        }

    }

    /**
     * For day 3 and amount 50 this shows "DAY 3" and "₹ 50". A type of CASH, matched
     * case-insensitively, gets the coin icon. Any other type, BONUS included, gets the bonus icon
     * and "Instant Bonus".
     */
    private void setDataDeactive(DailyCashModel dailyCashModel, ViewHolderDeActive vh) {
        vh.tv_day.setText("DAY " + dailyCashModel.getDay_no());
        vh.tv_amount.setText("₹ " + dailyCashModel.getAmount());
        vh.tv_extra_bonus.setText(dailyCashModel.getPlay_condition());
        if (dailyCashModel.getType().equalsIgnoreCase("CASH")) {
            vh.tv_instant_cash.setText("Instant Cash");
            Glide.with(context).load(R.drawable.ic_coin).into(vh.iv_mid);
        }else{
            vh.tv_instant_cash.setText("Instant Bonus");
            Glide.with(context).load(R.drawable.ic_daily_cash_bonus).into(vh.iv_mid);
        }
    }

    private void setDataActive(DailyCashModel dailyCashModel, ViewHolderActive vh) {
        // This differs from the deactive binding only in writing "Day" in mixed case.
        vh.tv_day.setText("Day " + dailyCashModel.getDay_no());
        vh.tv_amount.setText("₹ " + dailyCashModel.getAmount());
        vh.tv_extra_bonus.setText(dailyCashModel.getPlay_condition());
        if (dailyCashModel.getType().equalsIgnoreCase("CASH")) {
            vh.tv_instant_cash.setText("Instant Cash");
            Glide.with(context).load(R.drawable.ic_coin).into(vh.iv_mid);
        }else{
            vh.tv_instant_cash.setText("Instant Bonus");
            Glide.with(context).load(R.drawable.ic_daily_cash_bonus).into(vh.iv_mid);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, before the first setData, gives zero rows, so nothing is bound.
        return list != null ? list.size() : 0;
    }

    /**
     * Both holder classes look up the same view ids. Each row layout must therefore define tv_day,
     * tv_amount, tv_extra_bonus, tv_instant_cash and iv_mid, or the setText calls hit null views.
     */
    protected class ViewHolderDeActive extends RecyclerView.ViewHolder {
        TextView tv_day, tv_amount, tv_extra_bonus, tv_instant_cash;
        ImageView iv_mid;

        public ViewHolderDeActive(View itemView) {
            super(itemView);
            tv_day = itemView.findViewById(R.id.tv_day);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_extra_bonus = itemView.findViewById(R.id.tv_extra_bonus);
            tv_instant_cash = itemView.findViewById(R.id.tv_instant_cash);
            iv_mid = itemView.findViewById(R.id.iv_mid);
        }

    }

    protected class ViewHolderActive extends RecyclerView.ViewHolder {
        TextView tv_day, tv_amount, tv_extra_bonus, tv_instant_cash;
        ImageView iv_mid;

        public ViewHolderActive(View itemView) {
            super(itemView);
            tv_day = itemView.findViewById(R.id.tv_day);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_extra_bonus = itemView.findViewById(R.id.tv_extra_bonus);
            tv_instant_cash = itemView.findViewById(R.id.tv_instant_cash);
            iv_mid = itemView.findViewById(R.id.iv_mid);
        }

    }
}
