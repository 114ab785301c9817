/*
 * Renders the contest pool cards of one category: prize, entry fee, fill progress, team counts,
 * winner figure, and the confirmed and single/multi-entry markers. Callers supply pools through
 * updateData, which replaces the list and redraws all rows. For each card it asks
 * getJoinedContestModel whether the user already joined that pool. It combines that answer with
 * the pool's full and multi-join flags to decide whether the entry-fee button is clickable. A
 * click on that button reports the card's position through performItemClick.
 */
package com.app.ui.main.kabaddi.contests.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.ContestModel;
import com.base.BaseRecycleAdapter;
import com.breleven.R;
import com.utilities.DeviceScreenUtil;

import java.util.List;

public class ContestsChildAdapter extends AppBaseRecycleAdapter {

    private Context context;
    /**
     * Package-visible and null until updateData is first called. The reference is stored as given,
     * so later changes to the caller's list show up on the next refresh.
     */
    List<ContestModel> list;

    public ContestsChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_contests_child));
    }

    @Override
    public int getDataCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Replaces the whole data set and refreshes every row. A null list renders zero rows.
     */
    public void updateData(List<ContestModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {

        private CardView cv_card;
        private RelativeLayout ll_layout;
        private TextView tv_total_winning;
        private TextView tv_entry_fees;
        private ProgressBar progressBar;
        private TextView tv_left_team;
        private TextView tv_total_team;
        private TextView tv_percent;
        private TextView tv_c;
        private TextView tv_m;

        public ViewHolder(View itemView) {
            super(itemView);
            cv_card = itemView.findViewById(R.id.cv_card);
            ll_layout = itemView.findViewById(R.id.ll_layout);
            tv_total_winning = itemView.findViewById(R.id.tv_total_winning);
            tv_entry_fees = itemView.findViewById(R.id.tv_entry_fees);
            progressBar = itemView.findViewById(R.id.progressBar);
            tv_left_team = itemView.findViewById(R.id.tv_left_team);
            tv_total_team = itemView.findViewById(R.id.tv_total_team);
            tv_percent = itemView.findViewById(R.id.tv_percent);
            tv_c = itemView.findViewById(R.id.tv_c);
            tv_m = itemView.findViewById(R.id.tv_m);

            // Every card is forced to the width reported by DeviceScreenUtil. The cast below
            // assumes the card's parent in item_contests_child is a RelativeLayout.
            int width = DeviceScreenUtil.getInstance().getWidth() ;

            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) cv_card.getLayoutParams();
            param.width = width;
            cv_card.setLayoutParams(param);
        }

        @Override
        public void setData(int position) {
            if (list == null) {
                return;
            }
            String currency = context.getString(R.string.currency_symbol) + " ";
            ContestModel poolModel = list.get(position);
            // onClick reads this position tag back and casts it to Integer, so it is set on every
            // bind before the listener can fire.
            tv_entry_fees.setTag(position);

            ContestModel joinedContestModel = getJoinedContestModel(poolModel);

            // Each branch sets the listener, background and text colour together because holders
            // are reused; skipping one would leave a previous card's enabled or disabled look
            // behind. Joined single-entry pools and full pools get the blank style with no
            // listener. Joined multi-entry pools and open pools stay clickable.
            if (joinedContestModel != null) {
                if (!joinedContestModel.isMultiJoin()) {
                    tv_entry_fees.setOnClickListener(null);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.blank_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_green_dark));
                } else {
                    tv_entry_fees.setOnClickListener(this);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.button_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_white));
                }
            } else if (poolModel.isContestFull()) {
                tv_entry_fees.setOnClickListener(null);
                tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.blank_bg));
                tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_green_dark));
            } else {
                tv_entry_fees.setOnClickListener(this);
                tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.button_bg));
                tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_white));
            }
            tv_total_winning.setText(currency + poolModel.digitToText());

            if ("rmgDev".equalsIgnoreCase("worldpro11Dev")) {
                tv_entry_fees.setText("Join " + currency + poolModel.get_entry_feesText() );
            } else {
                tv_entry_fees.setText(currency + poolModel.get_entry_feesText());
            }

            // Progress counts filled slots: with 100 max teams and 30 left, the bar shows 70 of
            // 100.
            progressBar.setMax(poolModel.getMaxteams());
            progressBar.setProgress(poolModel.getMaxteams() - poolModel.getJoinleft());

            tv_left_team.setText(poolModel.getTeamLeft());
            tv_total_team.setText((poolModel.getTotalTeam()));
            tv_percent.setText(String.valueOf(poolModel.getWinners()));
            if (poolModel.isConfirmWinning()) {
                updateViewVisibitity(tv_c, View.VISIBLE);
            } else {
                updateViewVisibitity(tv_c, View.GONE);
            }

            // M marks a pool that allows multiple entries, S one that allows a single entry.
            tv_m.setText(poolModel.isMultiJoin() ? "M" : "S");


        }

        @Override
        public void onClick(View v) {
            performItemClick((Integer) v.getTag(), v);
        }
    }

    /**
     * The default reports no joined entry for any pool. ContestsAdapter overrides it to forward to
     * its own lookup.
     */
    public ContestModel getJoinedContestModel(ContestModel contestModel) {
        return null;
    }
}
