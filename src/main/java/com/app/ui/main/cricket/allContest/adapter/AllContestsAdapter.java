/*
 * Binds a list of contest records to card rows in a RecyclerView built on AppBaseRecycleAdapter.
 * Each row shows the prize, entry fee, a fill progress bar, team counts and flags for the contest.
 * The entry-fee button's look and clickability depend on whether getJoinedContestModel finds a
 * joined entry. Clicks on it go back through performItemClick with the row position stored as the
 * view's tag.
 */
package com.app.ui.main.cricket.allContest.adapter;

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

public class AllContestsAdapter extends AppBaseRecycleAdapter {
    private Context context;
    /**
     * May be null, in which case the adapter shows no rows and setData does nothing.
     */
    List<ContestModel> list;

    public AllContestsAdapter(Context context, List<ContestModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        // Every row uses the item_contests_child layout, wrapped in the holder below.
        return new ViewHolder(inflateLayout(R.layout.item_contests_child));
    }

    @Override
    public int getDataCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Stores the given list reference and rebinds every visible row, since no finer change
     * notification is sent.
     */
    public void updateData(List<ContestModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    private class ViewHolder extends BaseViewHolder {
        private CardView cv_card;
        private TextView tv_total_winning, tv_entry_fees, tv_left_team, tv_total_team, tv_percent;
        private TextView tv_c, tv_m;
        private ProgressBar progressBar;
        private RelativeLayout ll_layout;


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

            // Stretches the card to the full device width. The cast requires the card's parent in
            // the layout to be a RelativeLayout, or it throws ClassCastException.
            int width = DeviceScreenUtil.getInstance().getWidth();
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) cv_card.getLayoutParams();
            layoutParams.width = width;
            cv_card.setLayoutParams(layoutParams);
        }

        @Override
        public void setData(int position) {
            if (list == null) {
                return;
            }

            String currencySymbol = context.getString(R.string.currency_symbol);
            ContestModel model = list.get(position);

            // The position is kept on the button so onClick can tell which row was tapped after
            // the view is recycled.
            tv_entry_fees.setTag(position);
            // joined entry for this contest, if any
            ContestModel joinedContest = getJoinedContestModel(model);

            // A joined single-entry contest gets a plain green, unclickable label. A multi-join
            // contest, or one not joined yet, keeps the clickable white-on-button style. Each
            // branch resets the listener, background and color, so recycled views never keep an
            // earlier row's state.
            if (joinedContest != null) {
                if (!joinedContest.isMultiJoin()) {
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

            tv_total_winning.setText(currencySymbol + " " + model.digitToText());
            tv_entry_fees.setText("Join  " + currencySymbol + " " + model.get_entry_feesText());
            progressBar.setMax(model.getMaxteams());
            // Progress counts teams already in: maxteams 100 with joinleft 30 fills 70 of 100.
            progressBar.setProgress(model.getMaxteams() - model.getJoinleft());
            tv_left_team.setText(model.getTeamLeft());
            tv_total_team.setText(model.getTotalTeam());
            tv_percent.setText(String.valueOf(model.getWinners()));

            if (model.isConfirmWinning()) {
                updateViewVisibitity(tv_c, View.VISIBLE);
            } else {
                updateViewVisibitity(tv_c, View.GONE);
            }
            tv_m.setText(model.isMultiJoin() ? "M" : "S");
        }

        @Override
        public void onClick(View view) {
            // The tag is the Integer set in setData, so the click reports that row's position with
            // the tapped view.
            performItemClick((Integer) view.getTag(), view);
        }
    }

    /**
     * Returns null here, so every row binds as not joined unless a subclass overrides this to
     * supply the matching joined entry.
     */
    public ContestModel getJoinedContestModel(ContestModel model) {
        return null;
    }
}
