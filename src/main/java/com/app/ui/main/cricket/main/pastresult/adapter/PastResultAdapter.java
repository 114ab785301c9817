/*
 * Shows past matches as item_fixtures rows, with an optional loading row after the last match for
 * paging. updateData swaps in a new list, and setLoadMore turns the extra row on or off. While
 * loadMore is true, getDataCount adds one to the list size and getViewType marks position
 * list.size() as VIEW_TYPE_LOAD_MORE. The two-argument getViewHolder then inflates the loading
 * layout for that row. Each match row shows the logos, names and type, a formatted date in the vs
 * slot, and the remaining-time text measured against the application's server date.
 */
package com.app.ui.main.cricket.main.pastresult.adapter;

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

public class PastResultAdapter extends AppBaseRecycleAdapter {

    private List<MatchModel> list;
    /**
     * When true, one loading row follows the last match.
     */
    private boolean loadMore;
    private Context context;


    public PastResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list reference and redraws every row; passing null empties the adapter,
     * because getDataCount returns 0 for a null list.
     */
    public void updateData(List<MatchModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * @param loadMore true = add loading view, false = remove loading view
     */
    public boolean setLoadMore(boolean loadMore) {
        // With no list, nothing changes: loadMore keeps its old value and false is returned.
        if (list == null) return false;
        this.loadMore = loadMore;
        if (loadMore) {
            // The loading row sits at index list.size(), one past the last match; with 10 matches,
            // position 10 is inserted or removed.
            notifyItemInserted(list.size());
        } else {
            notifyItemRemoved(list.size());
        }
        return true;
    }

    @Override
    public int getViewType(int position) {
        // Type 1 is the match row, which is also used whenever no list is set.
        if (list == null) return 1;
        if (loadMore && position == list.size()) return VIEW_TYPE_LOAD_MORE;
        return 1;
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than 1 gets the loading-row holder.
        if (1 == viewType) {
            return new ViewHolder(inflateLayout(R.layout.item_fixtures));
        }
        return new LoadMoreViewHolder(inflateLayout(R.layout.adapter_item_load_more));
    }

    @Override
    public BaseViewHolder getViewHolder() {
        // Holders here come from the overload that takes the view type; this no-argument form
        // returns null.
        return null;
    }

    @Override
    public int getDataCount() {
        // For example, 10 matches with loadMore true give 11 rows, and with loadMore false give
        // 10.
        return list == null ? 0 : loadMore ? list.size() + 1 : list.size();
    }

    public MatchModel getItem(int pos) {
        return list == null ? null : list.get(pos);
    }

    private class ViewHolder extends BaseViewHolder {

        private ImageView iv_image_first, iv_image_second;
        private ProgressBar pb_image_first, pb_image_second;
        private TextView tv_team_one, tv_team_two, tv_match_name, tv_match_type, tv_match_start_time, tv_series_name, tv_vs;

        public ViewHolder(View v) {
            super(v);
            tv_series_name = v.findViewById(R.id.tv_series_name);
            iv_image_first = v.findViewById(R.id.iv_image_first);
            pb_image_first = v.findViewById(R.id.pb_image_first);
            tv_team_one = v.findViewById(R.id.tv_team_one);
            iv_image_second = v.findViewById(R.id.iv_image_second);
            pb_image_second = v.findViewById(R.id.pb_image_second);
            tv_team_two = v.findViewById(R.id.tv_team_two);
            tv_match_name = v.findViewById(R.id.tv_match_name);
            tv_match_type = v.findViewById(R.id.tv_match_type);
            tv_vs = v.findViewById(R.id.tv_vs);
            tv_match_start_time = v.findViewById(R.id.tv_match_start_time);
            tv_match_start_time.setPadding(15, 5, 15, 5);




        }

        @Override
        public void setData(int position) {
            if (list == null) return;
            MatchModel matchModel = list.get(position);
            if (matchModel == null) return;
            // Visibility is set in both branches because rows are recycled, so a hidden series
            // label cannot carry over to the next match.
            if (!matchModel.getSeriesname().isEmpty()) {
                updateViewVisibitity(tv_series_name, View.VISIBLE);
                tv_series_name.setText(matchModel.getSeriesname());
            }else {
                updateViewVisibitity(tv_series_name, View.GONE);
            }

            ((AppBaseActivity) getContext()).loadImage(
                    getContext(), iv_image_first, pb_image_first,
                    matchModel.getTeam1logo(), R.drawable.dummy_logo, -1
            );

            ((AppBaseActivity) getContext()).loadImage(
                    getContext(), iv_image_second, pb_image_second,
                    matchModel.getTeam2logo(), R.drawable.dummy_logo, -1
            );

            tv_match_name.setText(matchModel.getMatchname());
            tv_team_one.setText(matchModel.getTeam1());
            tv_team_two.setText(matchModel.getTeam2());
            tv_match_type.setText(matchModel.capitalize(matchModel.getMtype()));
            // The vs slot shows the match date from getFormattedDate(1), capitalised, in place of
            // a fixed separator.
            tv_vs.setText(matchModel.capitalize(matchModel.getFormattedDate(1)));
            // The remaining-time text is computed against the server date that UpcomingFragment
            // stores on each successful match-list response.
            tv_match_start_time.setText(matchModel.getRemainTimeText(MyApplication.getInstance().getServerdate()));



            // Matches under review or cancelled lose the badge background and use the model's own
            // timer colour; all others get the timer background with green text.
            if (matchModel.isUnderReview() || matchModel.isCanceled()) {
                tv_match_start_time.setBackgroundResource(R.drawable.bg_null);
                tv_match_start_time.setTextColor(getContext().getResources().getColor(matchModel.getTimerColor()));
            } else {
                tv_match_start_time.setBackgroundResource(R.drawable.bg_timer);
                tv_match_start_time.setTextColor(getContext().getResources().getColor(R.color.colorGreen));
            }

        }
    }

}
