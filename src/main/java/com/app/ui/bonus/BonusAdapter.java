/*
 * Binds bonus entries to rows inflated from item_bonus through the base recycle adapter. The base
 * adapter asks for a holder through getViewHolder, gets the row count from getDataCount, and calls
 * the holder's setData with a position. Each row shows the created date, the bonus amount, the
 * remaining bonus and the expiry time, plus a status badge. Row clicks are passed to
 * performItemClick with the clicked view's tag as the position.
 */
package com.app.ui.bonus;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.BonusModel;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.ArrayList;

public class BonusAdapter extends AppBaseRecycleAdapter {
    Context context;
    ArrayList<BonusModel> list;
    public BonusAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_bonus));
    }

    @Override
    public int getDataCount() {
        // Returns 0 before the first setData, so no rows are bound while the list is null.
        return list==null?0:list.size();
    }

    public void setData(ArrayList<BonusModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public BonusModel getItem(int pos) {
        return list.get(pos);
    }
    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder  {
        TextView tv_date,tv_bonus,tv_exp_date, tv_amount,tv_collect;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_bonus = itemView.findViewById(R.id.tv_bonus);
            tv_exp_date = itemView.findViewById(R.id.tv_exp_date);
            tv_collect = itemView.findViewById(R.id.tv_collect);
        }

        @Override
        public void setData(int position) {
            BonusModel bonusModel = list.get(position);
            // Status "N", in any case, shows a red "Expired" badge. Every other value, such as
            // "Y", shows "Active".
            if(bonusModel.getStatus().equalsIgnoreCase("N")){
                tv_collect.setBackground(context.getDrawable(R.drawable.btn_red));
                tv_collect.setText("Expired");
            }else{
                tv_collect.setBackground(context.getDrawable(R.drawable.button2));
                tv_collect.setText("Active");
            }
            tv_date.setText(bonusModel.getCreated());
            tv_amount.setText(bonusModel.getBonus_amount());
            tv_bonus.setText(bonusModel.getReaman_bonus_amount());
            tv_exp_date.setText(bonusModel.getExpiry_time());
        }

        @Override
        public void onClick(View v) {
            // The view's tag is read as an int position. A tag that is not an Integer fails the
            // cast and throws.
            performItemClick((int)v.getTag(),v);
        }
    }
}
