/*
 * Shows contest cards, each with the prize pool, an entry-fee button, a fill progress bar,
 * remaining and total team counts, the winner count and confirmed and multi-entry markers. Binding
 * stores the row position in the entry-fee view's tag, and clicks on that view read it back and
 * forward it through performItemClick. Whether the button is clickable depends on
 * getJoinedContestModel, which here returns null, so every row takes the clickable styling unless
 * a subclass overrides it. updateData swaps the whole list and redraws all rows.
 */
package com.app.ui.main.football.allContest.adapter;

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

public class AllContestsAdapter extends AppBaseRecycleAdapter {
    List<ContestModel> list;
    private Context context;

    public AllContestsAdapter(Context context, List<ContestModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_contests_child));
    }

    @Override
    public int getDataCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Replaces the list reference outright; passing null makes the adapter report zero rows.
     */
    public void updateData(List<ContestModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returning a contest whose multi-join flag is false turns that row's button into a
     * non-clickable green label.
     */
    public ContestModel getJoinedContestModel(ContestModel contestModel) {
        return null;
    }


    private class ViewHolder extends BaseViewHolder {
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

            // Each card is sized to the full screen width; the cast requires the card's parent to
            // be a RelativeLayout, otherwise it throws ClassCastException.
            int width = DeviceScreenUtil.getInstance().getWidth();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cv_card.getLayoutParams();
            params.width = width;
            cv_card.setLayoutParams(params);
        }

        @Override
        public void setData(int position) {

            if (list == null) {
                return;
            }

            String currency = context.getString(R.string.currency_symbol);


            ContestModel contestModel = list.get(position);

            // The tag carries the position so onClick can report which row was tapped.
            tv_entry_fees.setTag(position);
            ContestModel joinedContestModel = getJoinedContestModel(contestModel);
            // Already joined with single entry: no listener, blank background, green text.
            // Multi-entry or not joined: clickable button styling.
            if (joinedContestModel != null) {
                if (!joinedContestModel.isMultiJoin()) {
                    // Clearing the listener matters because holders are recycled and would
                    // otherwise keep the listener from an earlier row.
                    tv_entry_fees.setOnClickListener(null);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.blank_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_green_dark));
                } else {
                    tv_entry_fees.setOnClickListener(this);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.button_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_white));
                }
            } else {
                tv_entry_fees.setOnClickListener(this);
                tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.button_bg));
                tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_white));
            }

            tv_total_winning.setText(currency + " " + contestModel.getPricePool());
            tv_entry_fees.setText(currency + " " + contestModel.get_entry_fees());
            progressBar.setMax(contestModel.getMaxteams());
            // Progress is the number of teams joined, e.g. max 100 with 30 left gives 70.
            progressBar.setProgress(contestModel.getMaxteams() - contestModel.getJoinleft());
            tv_left_team.setText(contestModel.getTeamLeft());
            tv_total_team.setText(contestModel.getTotalTeam());
            // Converted to a String because setText with an int would be read as a resource id.
            tv_percent.setText(String.valueOf(contestModel.getWinners()));
            // The confirmed marker shows only for confirmed-winning contests and is removed from
            // layout otherwise.
            if (contestModel.isConfirmWinning())
                updateViewVisibitity(tv_c, View.VISIBLE);
            else
                updateViewVisibitity(tv_c, View.GONE);

            // M marks multi-entry contests, S single-entry ones.
            tv_m.setText(contestModel.isMultiJoin() ? "M" : "S");
        }

        @Override
        public void onClick(View v) {
            // The cast relies on setData having stored an Integer tag on this view.
            performItemClick((Integer) v.getTag(), v);
        }
    }
}
