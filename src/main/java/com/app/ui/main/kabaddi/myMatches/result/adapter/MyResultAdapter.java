/*
 * Shows finished matches as fixture cards and can add a load-more row after the last card for
 * paging. The list is set or replaced through updateData. setLoadMore turns the footer on or off
 * at index list.size(). getDataCount and getViewType both read the same loadMore flag, so the row
 * count and the row types stay consistent. View type 1 builds a match card and any other type
 * builds the load-more holder. Each card adds a formatted date and a status badge whose look
 * depends on whether the match is under review or canceled.
 */
package com.app.ui.main.kabaddi.myMatches.result.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.breleven.R;

import java.util.List;

public class MyResultAdapter extends AppBaseRecycleAdapter {
    private Context context;
    private List<MatchModel> list;
    /**
     * When true, one extra footer row sits at index list.size(), just past the last match.
     */
    private boolean loadMore;

    public MyResultAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<MatchModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns false and leaves the flag alone while no list is set. Otherwise it stores the flag
     * and reports an insert or removal at index list.size(), the footer slot. For example, with 10
     * matches the footer goes in or out at index 10.
     */
    public boolean setLoadMore(boolean isShow) {
        if (list == null) {
            return false;
        }
        this.loadMore = isShow;
        if (loadMore) {
            notifyItemInserted(list.size());
        } else {
            notifyItemRemoved(list.size());
        }
        return true;
    }

    @Override
    public int getViewType(int position) {
        // With no list the count is zero anyway, so returning the card type here only keeps the
        // method total.
        if (list == null) {
            return 1;
        }
        // Only the index one past the last match, and only while loadMore is on, is the footer;
        // every other index is a match card.
        if (loadMore && position == list.size()) {
            return VIEW_TYPE_LOAD_MORE;
        } else {
            return 1;
        }
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gives a match card; any other value, which means VIEW_TYPE_LOAD_MORE here, gives
        // the load-more holder.
        if (1 == viewType) {
            return new ViewHolder(inflateLayout(R.layout.item_fixtures));
        } else {
            return new LoadMoreViewHolder(inflateLayout(R.layout.adapter_item_load_more));
        }
    }

    /**
     * Holders for this adapter come from the two-argument overload above; this one returns null.
     */
    @Override
    public BaseViewHolder getViewHolder() {
        return null;
    }

    @Override
    public int getDataCount() {
        // Adds one row for the footer while loadMore is on: 10 matches give 11 rows, or 10 when it
        // is off.
        return list == null ? 0 : loadMore ? list.size() + 1 : list.size();
    }

    /**
     * The position must be below list.size(); the footer index has no model behind it.
     */
    public MatchModel getItem(int position) {
        return list.get(position);
    }

    private class ViewHolder extends BaseViewHolder {
        private ImageView iv_image_first, iv_image_second;
        private TextView tv_team_one, tv_team_two, tv_match_name, tv_match_type, tv_match_start_time, tv_series_name, tv_vs;
        private ProgressBar pb_image_first, pb_image_second;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_image_first = itemView.findViewById(R.id.iv_image_first);
            pb_image_first = itemView.findViewById(R.id.pb_image_first);
            tv_team_one = itemView.findViewById(R.id.tv_team_one);
            iv_image_second = itemView.findViewById(R.id.iv_image_second);
            pb_image_second = itemView.findViewById(R.id.pb_image_second);
            tv_team_two = itemView.findViewById(R.id.tv_team_two);
            tv_match_name = itemView.findViewById(R.id.tv_match_name);
            tv_match_type = itemView.findViewById(R.id.tv_match_type);
            tv_match_start_time = itemView.findViewById(R.id.tv_match_start_time);
            // The padding is in pixels and is set once per holder. It gives room around the badge
            // background that setData applies.
            tv_match_start_time.setPadding(15, 5, 15, 5);
            tv_series_name = itemView.findViewById(R.id.tv_series_name);
            tv_vs = itemView.findViewById(R.id.tv_vs);
        }

        @Override
        public void setData(int position) {
            if (list == null) {
                return;
            }

            MatchModel matchModel = list.get(position);
            if (matchModel == null) {
                return;
            }
            if (!matchModel.getSeriesname().isEmpty()) {
                updateViewVisibitity(tv_series_name, View.VISIBLE);
                tv_series_name.setText(matchModel.getSeriesname());
            } else {
                updateViewVisibitity(tv_series_name, View.GONE);
            }
            ((AppBaseActivity) getContext()).loadImage(getContext(), iv_image_first, pb_image_first, matchModel.getTeam1logo(), R.drawable.dummy_logo, 200);
            ((AppBaseActivity) getContext()).loadImage(getContext(), iv_image_second, pb_image_second, matchModel.getTeam2logo(), R.drawable.dummy_logo, 200);
            tv_match_name.setText(matchModel.getMatchname());
            tv_team_one.setText(matchModel.getTeam1());
            tv_team_two.setText(matchModel.getTeam2());
            tv_match_type.setText(matchModel.capitalize(matchModel.getMtype()));
            // The date text is shown in the spot next to the team names and passed through
            // capitalize.
            tv_vs.setText(matchModel.capitalize(matchModel.getFormattedDate(1)));
            tv_match_start_time.setText(matchModel.getRemainTimeText(MyApplication.getInstance().getServerdate()));
            // Under-review or canceled matches get no badge and the model's status color; all
            // others get a green badge with white text. Both branches set the background and the
            // color, so a reused card never keeps the other look.
            if (matchModel.isUnderReview() || matchModel.isCanceled()){
                tv_match_start_time.setBackgroundResource(R.drawable.bg_null);
                tv_match_start_time.setTextColor(getContext().getResources().getColor(matchModel.getTimerColor()));
            } else {
                tv_match_start_time.setBackgroundResource(R.drawable.bg_green);
                tv_match_start_time.setTextColor(getContext().getResources().getColor(R.color.color_white));
            }
        }
    }

}
