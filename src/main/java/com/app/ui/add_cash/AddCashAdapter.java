package com.app.ui.add_cash;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.CashModel;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.ArrayList;

/**
 * Shows the preset deposit amounts. Each row holds an activated and a deactivated layout, and only
 * the one matching the selected index is visible. The selected index starts at 0; setSelected
 * changes it and redraws every row. The list is taken from setData by reference. Each of the three
 * clickable layouts in a row carries the row position as its tag, so a tap on any of them reports
 * that row through performItemClick.
 */
public class AddCashAdapter extends AppBaseRecycleAdapter
{
    Context context;
    ArrayList<CashModel> list;
    /**
     * Starts at 0, so the first row is highlighted as soon as data is set, before any bonus
     * response arrives.
     */
    int selected = 0;

    public AddCashAdapter(Context context)
    {
        this.context = context;
    }

    public void setData(ArrayList<CashModel> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    public CashModel getItem(int position)
    {
        return list.get(position);
    }


    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder()
    {
        return new ViewHolder(inflateLayout(R.layout.item_add_cash_deactive));
    }

    @Override
    public int getDataCount()
    {
        // Zero rows until setData supplies a list.
        return list != null ? list.size() : 0;
    }

    public void setSelected(int pos)
    {
        selected = pos;
        notifyDataSetChanged();
    }


    protected class ViewHolder extends BaseRecycleAdapter.BaseViewHolder
    {
        TextView tv_amt, tv_amt_activate;
        LinearLayout ll_main_deactive, ll_main_activate, ll_main;

        public ViewHolder(View itemView)
        {
            super(itemView);
            tv_amt = itemView.findViewById(R.id.tv_amt);
            tv_amt_activate = itemView.findViewById(R.id.tv_amt_activate);
            ll_main_deactive = itemView.findViewById(R.id.ll_main_deactive);
            ll_main_activate = itemView.findViewById(R.id.ll_main_activate);
            ll_main = itemView.findViewById(R.id.ll_main);
        }

        @Override
        public void setData(int position)
        {
            // Both text views get the same amount, so switching layouts needs no rebinding. For
            // example, a main amount of 500 shows as the rupee sign followed by 500 in either
            // layout.
            tv_amt.setText("\u20b9 " + list.get(position).getMain_amt());
            tv_amt_activate.setText("\u20b9 " + list.get(position).getMain_amt());

            // All three layouts are tagged with the position, so onClick can read it whichever one
            // was tapped.
            ll_main_deactive.setTag(position);
            ll_main_deactive.setOnClickListener(this);

            ll_main_activate.setTag(position);
            ll_main_activate.setOnClickListener(this);

            ll_main.setTag(position);
            ll_main.setOnClickListener(this);

            // One row is activated when selected falls inside the list; an index past the end
            // activates none.
            if (selected == position)
            {
                ll_main_activate.setVisibility(View.VISIBLE);
                ll_main_deactive.setVisibility(View.GONE);
            } else
            {
                ll_main_activate.setVisibility(View.GONE);
                ll_main_deactive.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view)
        {
            performItemClick((int) view.getTag(), view);
        }
    }
}
