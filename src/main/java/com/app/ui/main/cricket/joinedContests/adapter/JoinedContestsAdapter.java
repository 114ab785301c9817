/*
 * Shows the contests the user has joined, reusing the contest card layout and adding a
 * private-contest title row with a share icon and a canceled label. The list is fixed at
 * construction. setData fills the prize, fee and progress fields, then switches the share icon,
 * the entry-fee tap, the confirmed marker and the canceled label based on the contest's flags and
 * the match selected in MyApplication. The share icon and the entry-fee button both report taps
 * through performItemClick, using the row position stored in their tags.
 */
package com.app.ui.main.cricket.joinedContests.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.ContestModel;
import com.app.ui.MyApplication;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.List;

public class JoinedContestsAdapter extends AppBaseRecycleAdapter {

    private Context context;
    private List<ContestModel> list;

    public JoinedContestsAdapter(Context context, List<ContestModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_contests_child));
    }

    @Override
    public int getDataCount() {
        return list == null ? 0 : list.size();
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {

        private CardView cv_card;
        private RelativeLayout ll_layout;
        private TextView tv_canceled;
        private TextView tv_total_winning;
        private TextView tv_entry_fees;
        private ProgressBar progressBar;
        private TextView tv_left_team;
        private TextView tv_total_team;
        private TextView tv_percent;
        private TextView tv_c;
        private TextView tv_m;
        private LinearLayout ll_layout_private_contest;
        private ImageView iv_share;
        private TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_layout_private_contest = itemView.findViewById(R.id.ll_layout_private_contest);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_share = itemView.findViewById(R.id.iv_share);
            cv_card = itemView.findViewById(R.id.cv_card);
            ll_layout = itemView.findViewById(R.id.ll_layout);
            tv_canceled = itemView.findViewById(R.id.tv_canceled);
            tv_total_winning = itemView.findViewById(R.id.tv_total_winning);
            tv_entry_fees = itemView.findViewById(R.id.tv_entry_fees);
            progressBar = itemView.findViewById(R.id.progressBar);
            tv_left_team = itemView.findViewById(R.id.tv_left_team);
            tv_total_team = itemView.findViewById(R.id.tv_total_team);
            tv_percent = itemView.findViewById(R.id.tv_percent);
            tv_c = itemView.findViewById(R.id.tv_c);
            tv_m = itemView.findViewById(R.id.tv_m);

        }

        @Override
        public void setData(int position) {

            if (list == null) return;
            // Uses a fixed "Rs." prefix rather than the resource symbol. The prize has a space
            // after the prefix and the fee does not, so fee text "50" shows as "Rs.50".
            String currency = "Rs.";
            ContestModel contestModel = list.get(position);

            // Both tappable views carry the row position, because onClick reads the tag of
            // whichever view was tapped.
            tv_entry_fees.setTag(position);
            iv_share.setTag(position);

            tv_total_winning.setText(currency + " " + contestModel.digitToText());
            tv_entry_fees.setText(currency + contestModel.get_entry_feesText());
            progressBar.setMax(contestModel.getMaxteams());
            // The bar shows joined teams; with 50 max and 0 left it is full at 50.
            progressBar.setProgress(contestModel.getMaxteams() - contestModel.getJoinleft());
            tv_left_team.setText(contestModel.getTeamLeft());
            tv_total_team.setText(contestModel.getTotalTeam());
            tv_percent.setText(String.valueOf(contestModel.getWinners()));


            // The title row appears only for a title that passes isValidString. Sharing is enabled
            // only for a private contest with spots left, so joinleft 0 hides the icon. INVISIBLE
            // keeps the icon's space in the row, whereas GONE would remove it.
            if (isValidString(contestModel.getTitle())) {
                updateViewVisibitity(ll_layout_private_contest, View.VISIBLE);
                tv_title.setText(contestModel.getTitle());
                if (contestModel.isPrivateContest() && contestModel.getJoinleft() > 0) {
                    tv_title.setText(contestModel.getTitle());
                    iv_share.setOnClickListener(this);
                    updateViewVisibitity(iv_share, View.VISIBLE);
                } else {
                    iv_share.setOnClickListener(null);
                    updateViewVisibitity(iv_share, View.INVISIBLE);
                }

            } else {
                updateViewVisibitity(ll_layout_private_contest, View.GONE);
            }

            // A single-join contest always clears the fee listener. A multi-join contest is
            // tappable only while the selected match is a fixture match, so MyApplication must
            // have a selected match here.
            if (!contestModel.isMultiJoin()) {
                tv_m.setText("S");
                tv_entry_fees.setOnClickListener(null);

            } else {
                if (MyApplication.getInstance().getSelectedMatch().isFixtureMatch()) {
                    tv_entry_fees.setOnClickListener(this);
                } else {
                    tv_entry_fees.setOnClickListener(null);
                }
                tv_m.setText("M");
            }

            if (contestModel.isConfirmWinning()) {
                updateViewVisibitity(tv_c, View.VISIBLE);
            } else {
                updateViewVisibitity(tv_c, View.GONE);
            }

            // Both branches set visibility so a recycled card drops the canceled label from a
            // previous row.
            if (contestModel.isCancel()) {
                updateViewVisibitity(tv_canceled, View.VISIBLE);
            } else {
                updateViewVisibitity(tv_canceled, View.GONE);
            }

        }

        /**
         * This is shared by the share icon and the fee button; v.getId() tells them apart for
         * whoever handles performItemClick.
         */
        @Override
        public void onClick(View v) {
            performItemClick((Integer) (v.getTag()), v);
        }
    }

}
