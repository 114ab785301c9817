/*
 * Lists the contests the user has joined, reusing the pool card layout and adding a title strip
 * with a share icon and a cancelled marker. Each card shows prize, entry fee, fill progress, team
 * counts and winner figure, and decides whether the entry-fee button and share icon respond to
 * taps. Both clickable views carry the card position as a tag and share one onClick. The handler
 * behind performItemClick therefore receives the position together with the tapped view and must
 * tell the fee button from the share icon by that view. The multi-entry button also depends on the
 * match held by MyApplication, which must already be selected when rows are bound.
 */
package com.app.ui.main.kabaddi.joinedContests.adapter;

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
    /**
     * Held as passed in. A null list shows no rows.
     */
    private List<ContestModel> list;

    public JoinedContestsAdapter(Context context, List<ContestModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        // Uses the same layout as ContestsChildAdapter, so it relies on item_contests_child also
        // containing the title strip, share icon and cancelled label looked up below.
        return new ViewHolder(inflateLayout(R.layout.item_contests_child));
    }

    @Override
    public int getDataCount() {
        return list == null ? 0 : list.size();
    }

    private class ViewHolder extends BaseViewHolder {

        private LinearLayout ll_layout_private_contest;
        private TextView tv_title;
        private ImageView iv_share;
        private TextView tv_canceled;
        private TextView tv_total_winning;
        private TextView tv_entry_fees;
        private ProgressBar progressBar;
        private TextView tv_left_team;
        private TextView tv_total_team;
        private TextView tv_percent;
        private TextView tv_c;
        private TextView tv_m;
        private CardView cv_card;
        private RelativeLayout ll_layout;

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
            if (list == null) {
                return;
            }
            // Unlike the child adapter, no trailing space is added here; the separating space is
            // added at each use below.
            String currency = context.getString(R.string.currency_symbol);
            ContestModel contestModel = list.get(position);
            // Both tappable views get the position tag that onClick casts back to Integer.
            tv_entry_fees.setTag(position);
            iv_share.setTag(position);

            tv_total_winning.setText(currency + " " + contestModel.digitToText());
            tv_entry_fees.setText(currency + " " + contestModel.get_entry_feesText());

            progressBar.setMax(contestModel.getMaxteams());
            // Filled slots equal max teams minus slots left; for example, 50 max and 5 left gives
            // 45 filled.
            progressBar.setProgress(contestModel.getMaxteams() - contestModel.getJoinleft());

            tv_left_team.setText(contestModel.getTeamLeft());
            tv_total_team.setText(contestModel.getTotalTeam());
            tv_percent.setText(String.valueOf(contestModel.getWinners()));
            // The title strip appears only for a title that isValidString accepts. Within it,
            // sharing is offered only while a private contest still has open slots. INVISIBLE
            // rather than GONE keeps the icon's space in the layout.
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

            // A single-entry contest never gets a fee listener here. A multi-entry one gets it
            // only while the selected match is a fixture.
            if (!contestModel.isMultiJoin()) {
                tv_m.setText("S");
                tv_entry_fees.setOnClickListener(null);
                tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.blank_bg));
                tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_green_dark));
            } else {
                // joining again is only possible before the match starts
                if (MyApplication.getInstance().getSelectedMatch().isFixtureMatch()) {
                    tv_entry_fees.setOnClickListener(this);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.button_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_white));
                } else {
                    tv_entry_fees.setOnClickListener(null);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.blank_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_green_dark));
                }
                tv_m.setText("M");
            }

            // The confirmed and cancelled markers are set in both branches so a reused holder does
            // not keep the previous contest's markers.
            if (contestModel.isConfirmWinning()) {
                updateViewVisibitity(tv_c, View.VISIBLE);
            } else {
                updateViewVisibitity(tv_c, View.GONE);
            }

            if (contestModel.isCancel()) {
                updateViewVisibitity(tv_canceled, View.VISIBLE);
            } else {
                updateViewVisibitity(tv_canceled, View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Reads the position from the tapped view's tag. The view itself is passed along so
            // the fee button and share icon can be handled differently.
            performItemClick((Integer) v.getTag(), v);
        }
    }
}
