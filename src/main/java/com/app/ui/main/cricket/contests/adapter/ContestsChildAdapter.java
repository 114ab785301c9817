/*
 * Renders each contest pool as a card showing prize, entry fee, fill progress and confirmed and
 * multi-join markers, and decides whether the entry-fee button can be tapped. The owner supplies
 * pools through updateData, which replaces the list and redraws. getJoinedContestModel returns
 * null here; ContestsAdapter overrides it in an anonymous subclass that forwards to its own
 * method. When the button is enabled, a tap goes to performItemClick with the row position stored
 * in the button's tag.
 */
package com.app.ui.main.cricket.contests.adapter;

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

    /**
     * Null until updateData is called; while null, getDataCount reports 0 and setData returns
     * early.
     */
    List<ContestModel> list;
    private Context context;

    public ContestsChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_contests_child));
    }

    public ContestModel getJoinedContestModel(ContestModel contestModel) {
        return null;
    }

    @Override
    public int getDataCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Keeps the given list reference as is and redraws every row; passing null empties the list.
     */
    public void updateData(List<ContestModel> contestModelList) {
        this.list = contestModelList;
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


            // Each card is stretched to the full screen width; the cast requires the card's layout
            // params to be RelativeLayout params, otherwise a ClassCastException is thrown.
            int width = DeviceScreenUtil.getInstance().getWidth();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cv_card.getLayoutParams();
            layoutParams.width = width;
            cv_card.setLayoutParams(layoutParams);


        }

        @Override
        public void setData(int position) {

            if (list == null) return;
            // The currency symbol comes from string resources, followed by a space, e.g. symbol
            // plus " " plus fee text.
            String currency = context.getString(R.string.currency_symbol) + " ";
            ContestModel contestModel = list.get(position);

            // The position is stored so that onClick can report which row's button was tapped.
            tv_entry_fees.setTag(position);

            // Joined and multi-join gives an enabled button, joined and single gives a disabled
            // one, not joined and full gives a disabled one, and not joined and open gives an
            // enabled one; disabled means no listener and the flat green style.
            ContestModel joinedContest = getJoinedContestModel(contestModel);
            if (joinedContest != null) {
                if (joinedContest.isMultiJoin()) {
                    tv_entry_fees.setOnClickListener(this);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.button_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_white));

                } else {
                    // The listener is cleared explicitly because holders are recycled; without
                    // this, a listener set for an earlier row would stay active.
                    tv_entry_fees.setOnClickListener(null);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.blank_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_green_dark));
                }

            } else {
                if (contestModel.isContestFull()) {
                    tv_entry_fees.setOnClickListener(null);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.blank_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_green_dark));
                } else {
                    tv_entry_fees.setOnClickListener(this);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.button_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_white));
                }
            }

            tv_total_winning.setText(currency + contestModel.digitToText());
            tv_entry_fees.setText(currency + contestModel.get_entry_feesText());
            // The bar shows joined teams, the maximum minus the spots left; with 100 max and 30
            // left it shows 70 of 100.
            progressBar.setMax(contestModel.getMaxteams());
            progressBar.setProgress(contestModel.getMaxteams() - contestModel.getJoinleft());
            tv_left_team.setText(contestModel.getTeamLeft());
            tv_total_team.setText(contestModel.getTotalTeam());
            // The winner count is turned into a String, because an int passed to setText is
            // treated as a resource id.
            tv_percent.setText(String.valueOf(contestModel.getWinners()));

            // Both branches set visibility so a recycled view drops the marker from a previous
            // row.
            if (contestModel.isConfirmWinning()) {
                updateViewVisibitity(tv_c, View.VISIBLE);
            } else {
                updateViewVisibitity(tv_c, View.GONE);
            }

            if (contestModel.isMultiJoin()) {
                tv_m.setText("M");  //Multiple
            } else {
                tv_m.setText("S");  //Single
            }

        }

        /**
         * Only tv_entry_fees gets this listener, so the tag read here is that button's row
         * position.
         */
        @Override
        public void onClick(View v) {
            performItemClick((Integer) (v.getTag()), v);
        }

    }

}
