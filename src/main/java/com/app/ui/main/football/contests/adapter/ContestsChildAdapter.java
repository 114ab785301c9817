/*
 * Binds contests to cards that show the prize, the entry fee, a fill progress bar, team counts,
 * the winner count and markers for confirmed winning and single or multi join. The list starts
 * empty and is replaced through updateData, which also redraws. On each bind,
 * getJoinedContestModel and the contest's full flag decide whether the entry-fee button is
 * clickable or shown in a disabled look. getJoinedContestModel returns null here and is overridden
 * by the owning adapter. A tap on the entry fee reports the row position through performItemClick.
 */
package com.app.ui.main.football.contests.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.ContestModel;
import com.breleven.R;
import com.utilities.DeviceScreenUtil;

import java.util.List;

public class ContestsChildAdapter extends AppBaseRecycleAdapter
{
    List<ContestModel>list;
    private Context context;

    public ContestsChildAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public BaseViewHolder getViewHolder()
    {
       return new ContestsChildAdapter.ViewHolder(inflateLayout(R.layout.item_contests_child));
    }

    @Override
    public int getDataCount()
    {
        return (null==list? 0:list.size());
    }

    /**
     * Keeps the given list by reference and redraws every row. Passing null makes the adapter show
     * no rows.
     */
    public void updateData(List<ContestModel>list)
    {
        this.list=list;
        notifyDataSetChanged();
    }

    /**
     * When this returns null, the contest is treated as not joined, so only the full check decides
     * the button state.
     */
    public ContestModel getJoinedContestModel(ContestModel contestModel)
    {
        return null;
    }

    private class ViewHolder extends BaseViewHolder
    {
        private TextView tv_percent;
        private ProgressBar progressBar;
        private TextView tv_left_team,tv_total_team;
        private RelativeLayout ll_layout;
        private TextView tv_total_winning;
        private TextView tv_entry_fees;
        private CardView cv_card;
        private TextView tv_c,tv_m;

        public ViewHolder(View itemView) {
            super(itemView);
            this.cv_card =  itemView.findViewById(R.id.cv_card);
            this.ll_layout =  itemView.findViewById(R.id.ll_layout);
            this.tv_total_winning =  itemView.findViewById(R.id.tv_total_winning);
            this.tv_entry_fees =  itemView.findViewById(R.id.tv_entry_fees);

            this.progressBar =  itemView.findViewById(R.id.progressBar);
            this.tv_left_team =  itemView.findViewById(R.id.tv_left_team);
            this.tv_total_team =  itemView.findViewById(R.id.tv_total_team);
            this.tv_percent =  itemView.findViewById(R.id.tv_percent);
            this.tv_c =  itemView.findViewById(R.id.tv_c);
            this.tv_m =  itemView.findViewById(R.id.tv_m);

            // Each holder sets its card width to the screen width from DeviceScreenUtil. The cast
            // requires the card's layout params to be RelativeLayout params.
            int width= DeviceScreenUtil.getInstance().getWidth();
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) cv_card.getLayoutParams();
            params1.width = width;
            cv_card.setLayoutParams(params1);
        }

        @Override
        public void setData(int position)
        {
            if(null==list){
                return;
            }
            String rs= context.getString(R.string.currency_symbol)+" ";
            ContestModel model=list.get(position);

            // onClick reads this position tag to report which contest was tapped.
            tv_entry_fees.setTag(position);
            ContestModel joinedContestModel=getJoinedContestModel(model);
            // Four cases decide the button. If the contest is joined and single-join, or not
            // joined and full, the listener is cleared and the blank, green-text look is used. If
            // it is joined and multi-join, or not joined and open, this holder becomes the
            // listener and the white-on-button look is used. The listener is set or cleared on
            // every bind because holders are recycled and would otherwise keep the previous row's
            // state.
            if(null!= joinedContestModel)
            {
                if(!joinedContestModel.isMultiJoin())
                {
                    tv_entry_fees.setOnClickListener(null);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.blank_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_green_dark));
                }
                else
                {
                    tv_entry_fees.setOnClickListener(this);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.button_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_white));
                }
            }
            else
            {
                if(model.isContestFull()){
                    tv_entry_fees.setOnClickListener(null);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.blank_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_green_dark));
                }
                else
                {
                    tv_entry_fees.setOnClickListener(this);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.button_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_white));
                }
            }

            tv_total_winning.setText(rs+model.digitToText());
            if("rmgDev".equalsIgnoreCase("worldpro11Dev"))
            {
                tv_entry_fees.setText("Join "+rs+model.get_entry_feesText());
            }
            else
            {
                tv_entry_fees.setText(rs+model.get_entry_feesText());
            }

            // The bar fills with the teams already in. With 100 max teams and 30 left, it shows 70
            // of 100.
            progressBar.setMax(model.getMaxteams());
            progressBar.setProgress(model.getMaxteams()-model.getJoinleft());
            tv_left_team.setText(model.getTeamLeft());
            tv_total_team.setText(model.getTotalTeam());
            tv_percent.setText(String.valueOf(model.getWinners()));

            if(model.isConfirmWinning()){
                updateViewVisibitity(tv_c,View.VISIBLE);
            }
            else
            {
                updateViewVisibitity(tv_c,View.GONE);
            }

            // M marks a multi-join contest and S marks a single-join one.
            tv_m.setText((model.isMultiJoin()?"M":"S"));
        }

        @Override
        public void onClick(View view)
        {
            performItemClick((int)view.getTag(),view);
        }
    }
}
