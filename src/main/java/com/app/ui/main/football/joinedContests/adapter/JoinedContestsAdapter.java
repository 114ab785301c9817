/*
 * Lists a given set of contests as cards that reuse the contest card layout, which adds a title
 * bar and a share icon. The list from the constructor is held by reference, and a null list gives
 * zero rows. Each bind fills the prize, fee, fill bar and team counts. It then uses the contest
 * and the match held by the MyApplication singleton to decide whether the entry fee can be tapped
 * and whether the share icon is active. Taps on the fee and on the share icon both go to
 * performItemClick with the row position and the tapped view, so the caller tells them apart by
 * the view.
 */
package com.app.ui.main.football.joinedContests.adapter;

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
import com.breleven.R;

import java.util.List;

public class JoinedContestsAdapter extends AppBaseRecycleAdapter {
    private List<ContestModel> list;
    private Context context;

    public JoinedContestsAdapter(Context context, List<ContestModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_contests_child));
    }

    @Override
    public int getDataCount() {
        return (null == list ? 0 : list.size());
    }

    private class ViewHolder extends BaseViewHolder {
        private LinearLayout ll_layout_private_contest;
        private TextView tv_title;
        private ImageView iv_share;
        private TextView tv_percent;
        private ProgressBar progressBar;
        private TextView tv_left_team, tv_total_team;
        private RelativeLayout ll_layout;
        private TextView tv_total_winning;
        private TextView tv_entry_fees;
        private TextView tv_canceled;
        private CardView cv_card;
        private TextView tv_c, tv_m;

        public ViewHolder(View itemView) {
            super(itemView);
            this.ll_layout_private_contest = itemView.findViewById(R.id.ll_layout_private_contest);
            this.tv_title = itemView.findViewById(R.id.tv_title);
            this.iv_share = itemView.findViewById(R.id.iv_share);

            this.cv_card = itemView.findViewById(R.id.cv_card);
            this.ll_layout = itemView.findViewById(R.id.ll_layout);
            this.tv_canceled = itemView.findViewById(R.id.tv_canceled);
            this.tv_total_winning = itemView.findViewById(R.id.tv_total_winning);
            this.tv_entry_fees = itemView.findViewById(R.id.tv_entry_fees);

            this.progressBar = itemView.findViewById(R.id.progressBar);
            this.tv_left_team = itemView.findViewById(R.id.tv_left_team);
            this.tv_total_team = itemView.findViewById(R.id.tv_total_team);
            this.tv_percent = itemView.findViewById(R.id.tv_percent);
            this.tv_c = itemView.findViewById(R.id.tv_c);
            this.tv_m = itemView.findViewById(R.id.tv_m);
        }

        @Override
        public void setData(int position) {
            if (null == list) {
                return;
            }
            String rs = context.getString(R.string.currency_symbol);
            ContestModel model = list.get(position);

            // Both clickable views carry the row position because onClick reads it from whichever
            // view was tapped.
            tv_entry_fees.setTag(position);
            iv_share.setTag(position);
            tv_total_winning.setText(rs + " " + model.digitToText());
            tv_entry_fees.setText(rs + " " + model.get_entry_feesText());

            // Progress is max teams minus teams left. For example, 50 max with 10 left shows 40 of
            // 50.
            progressBar.setMax(model.getMaxteams());
            progressBar.setProgress(model.getMaxteams() - model.getJoinleft());
            tv_left_team.setText(model.getTeamLeft());
            tv_total_team.setText(model.getTotalTeam());
            tv_percent.setText(String.valueOf(model.getWinners()));

            // The title bar appears only when isValidString accepts the title. Otherwise it is
            // removed with GONE.
            if(isValidString(model.getTitle()))
            {
                updateViewVisibitity(ll_layout_private_contest, View.VISIBLE);
                tv_title.setText(model.getTitle());
                // Sharing is offered only for a private contest that still has places left, so a
                // joinleft of 0 hides the icon. INVISIBLE keeps the icon's space, so the title
                // does not shift.
                if (model.isPrivateContest() && model.getJoinleft() > 0)
                {
                    tv_title.setText(model.getTitle());
                    iv_share.setOnClickListener(this);
                    updateViewVisibitity(iv_share, View.VISIBLE);
                }
                else
                {
                    iv_share.setOnClickListener(null);
                    updateViewVisibitity(iv_share, View.INVISIBLE);
                }
            }
            else
            {
                updateViewVisibitity(ll_layout_private_contest, View.GONE);
            }

            // For a single-join contest, the fee is shown in the blank, green-text look with no
            // listener.
            if (!model.isMultiJoin()) {
                tv_m.setText("S");
                tv_entry_fees.setOnClickListener(null);
                tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.blank_bg));
                tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_green_dark));
            } else {
                // For a multi-join contest, the fee is tappable only while the selected match from
                // the app-wide MyApplication instance reports isFixtureMatch. The result therefore
                // depends on which match was selected before binding.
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

            // The confirmed-winning and canceled labels are shown or removed with GONE on every
            // bind, so recycled cards do not keep another row's labels.
            if (model.isConfirmWinning()) {
                updateViewVisibitity(tv_c, View.VISIBLE);
            } else {
                updateViewVisibitity(tv_c, View.GONE);
            }

            if (model.isCancel()) {
                updateViewVisibitity(tv_canceled, View.VISIBLE);
            } else {
                updateViewVisibitity(tv_canceled, View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // The tapped view's tag must hold an Integer position, or the unboxing cast fails.
            performItemClick((int) v.getTag(), v);
        }
    }
}
