/*
 * Binds a list of RewardModel rows to item_reward views and shows one of two layouts per row,
 * chosen by whether the reward is active. The list arrives through setData, which redraws every
 * row. getDataCount reports zero until setData runs. Only the rl_1 layout gets a click listener
 * and a position tag, so taps reach the adapter's item-click path only for rewards that are not
 * active.
 */
package com.app.ui.aafinal.refer.my_rewards;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.RewardModel;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.ArrayList;

public class MyRewardsAdapter extends AppBaseRecycleAdapter
{
    Context context;
    ArrayList<RewardModel> list;

    public MyRewardsAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder()
    {
        return new ViewHolder(inflateLayout(R.layout.item_reward));
    }

    @Override
    public int getDataCount()
    {
        // The list is null until setData runs, so an adapter with no data reports zero rows
        // instead of failing.
        return list == null ? 0 : list.size();
    }

    public void setData(ArrayList<RewardModel> rewards)
    {
        // The caller's list is kept by reference, so later changes the caller makes to it appear
        // on the next redraw.
        this.list = rewards;
        notifyDataSetChanged();
    }

    public RewardModel getItem(int position)
    {
        return list.get(position);
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder
    {
        TextView tv_name, tv_points;
        RelativeLayout rl_1, rl_2;

        public ViewHolder(View itemView)
        {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_points = itemView.findViewById(R.id.tv_points);
            rl_1 = itemView.findViewById(R.id.rl_1);
            rl_2 = itemView.findViewById(R.id.rl_2);
        }

        @Override
        public void setData(int position)
        {
            RewardModel reward = list.get(position);

            // Active rewards show rl_2 and hide rl_1, and inactive ones do the reverse, so the
            // clickable rl_1 is visible only while a reward is not active.
            if (reward.isActive())
            {
                rl_1.setVisibility(View.GONE);
                rl_2.setVisibility(View.VISIBLE);
            } else
            {
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
            }

            tv_name.setText(reward.getPlayer_name());
            tv_points.setText(reward.getPoints());

            // The tag stores the row position, which onClick reads back and passes to
            // performItemClick.
            rl_1.setTag(position);
            rl_1.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            performItemClick((int) view.getTag(), view);
        }
    }

}
