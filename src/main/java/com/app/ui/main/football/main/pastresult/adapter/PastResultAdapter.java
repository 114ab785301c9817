/*
 * Shows a paged list of finished matches with an optional trailing load-more row. updateData swaps
 * in a new list and redraws every row, and setLoadMore turns the footer on or off. getDataCount,
 * getViewType and getViewHolder(parent, viewType) agree on the footer: while loadMore is on, the
 * row at index list.size() is VIEW_TYPE_LOAD_MORE and gets a LoadMoreViewHolder, and every other
 * row is type 1 with a match ViewHolder. setLoadMore has no effect until updateData has supplied a
 * list.
 */
package com.app.ui.main.football.main.pastresult.adapter;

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

    private Context context;
    /**
     * True while the footer row is present; it adds one to the row count.
     */
    private boolean loadMore;
    private List<MatchModel> list;

    public PastResultAdapter(Context context) {
        this.context = context;
    }


    /**
     * Replaces the list reference and refreshes all rows. loadMore keeps its current value, so a
     * footer that is already on stays after the swap.
     */
    public void updateData(List<MatchModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns false and leaves the flag unchanged when no list is set yet. The footer sits just
     * past the last match, so with 10 matches it is inserted or removed at index 10.
     */
    public boolean setLoadMore(boolean loadMore) {
        if (list == null) {
            return false;
        }
        this.loadMore = loadMore;
        if (loadMore) {
            notifyItemInserted(list.size());
        } else {
            notifyItemRemoved(list.size());
        }
        return true;
    }

    /**
     * With a null list every position is type 1. For example, 10 matches with loadMore on give
     * type 1 for positions 0..9 and VIEW_TYPE_LOAD_MORE for 10.
     */
    @Override
    public int getViewType(int position) {
        if (list == null) {
            return 1;
        }
        // the extra row after the last match is the load-more indicator
        if (loadMore && position == list.size()) {
            return VIEW_TYPE_LOAD_MORE;
        }
        return 1;
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 falls through to the load-more layout.
        if (1 == viewType) {
            return new ViewHolder(inflateLayout(R.layout.item_fixtures));
        } else {
            return new LoadMoreViewHolder(inflateLayout(R.layout.adapter_item_load_more));
        }
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return null;
    }

    @Override
    public int getDataCount() {
        // Adds one row for the footer: 10 matches with loadMore on give 11 rows, and a null list
        // gives 0.
        return list == null ? 0 : (loadMore ? list.size() + 1 : list.size());
    }

    /**
     * Index list.size() is the footer, not a match, so List.get throws there. Valid match
     * positions are 0..size-1, and a null list yields null.
     */
    public MatchModel getItem(int position) {
        return list == null ? null : list.get(position);
    }


    private class ViewHolder extends BaseViewHolder {
        private ImageView iv_image_first;
        private ProgressBar pb_image_first;
        private TextView tv_team_one;
        private ImageView iv_image_second;
        private ProgressBar pb_image_second;
        private TextView tv_team_two;
        private TextView tv_match_name;
        private TextView tv_match_type;
        private TextView tv_match_start_time;
        private TextView tv_series_name, tv_vs;

        public ViewHolder(View itemView) {
            super(itemView);


            iv_image_first = (ImageView) itemView.findViewById(R.id.iv_image_first);
            pb_image_first = (ProgressBar) itemView.findViewById(R.id.pb_image_first);
            tv_team_one = (TextView) itemView.findViewById(R.id.tv_team_one);
            iv_image_second = (ImageView) itemView.findViewById(R.id.iv_image_second);
            pb_image_second = (ProgressBar) itemView.findViewById(R.id.pb_image_second);
            tv_team_two = (TextView) itemView.findViewById(R.id.tv_team_two);
            tv_match_name = (TextView) itemView.findViewById(R.id.tv_match_name);
            tv_match_type = (TextView) itemView.findViewById(R.id.tv_match_type);
            tv_match_start_time = (TextView) itemView.findViewById(R.id.tv_match_start_time);
            tv_series_name = (TextView) itemView.findViewById(R.id.tv_series_name);
            tv_vs = (TextView) itemView.findViewById(R.id.tv_vs);

            // setPadding takes pixels, so the time label gets room inside the background that
            // setData applies.
            tv_match_start_time.setPadding(15,5,15,5);
        }

        /**
         * Binds the match at position and returns early, keeping old contents, for a null list or
         * null entry. The context must be an AppBaseActivity for loadImage, and here the logos are
         * passed with -1 as the last argument.
         */
        @Override
        public void setData(int position) {
            if (list == null) {
                return;
            }
            final MatchModel matchModel = list.get(position);
            if (matchModel == null) {
                return;
            }

            // getSeriesname must not return null. An empty name hides the label with GONE, and
            // both branches set visibility because holders are recycled.
            if (!matchModel.getSeriesname().isEmpty()) {
                updateViewVisibitity(tv_series_name, View.VISIBLE);
                tv_series_name.setText(matchModel.getSeriesname());
            } else {
                updateViewVisibitity(tv_series_name, View.GONE);
            }


            ((AppBaseActivity) getContext()).loadImage(getContext(),
                    iv_image_first,
                    pb_image_first,
                    matchModel.getTeam1logo(),
                    R.drawable.dummy_logo,
                    -1);
            ((AppBaseActivity) getContext()).loadImage(getContext(),
                    iv_image_second,
                    pb_image_second,
                    matchModel.getTeam2logo(),
                    R.drawable.dummy_logo,
                    -1);

            tv_match_name.setText(matchModel.getMatchname());
            tv_team_one.setText(matchModel.getTeam1());
            tv_team_two.setText(matchModel.getTeam2());
            tv_match_type.setText(matchModel.capitalize(matchModel.getMtype()));


            // The vs label is reused to show the match date from getFormattedDate(1), capitalized.
            tv_vs.setText(matchModel.capitalize(matchModel.getFormattedDate(1)));
            tv_match_start_time.setText(matchModel.getRemainTimeText(MyApplication.getInstance().getServerdate()));


            // Under-review or canceled matches get bg_null and the model's timer colour, and every
            // other match gets bg_green with white text. Both branches set background and colour,
            // so a recycled row never keeps the previous match's styling.
            if(matchModel.isUnderReview() || matchModel.isCanceled()) {
                tv_match_start_time.setBackgroundResource(R.drawable.bg_null);
                tv_match_start_time.setTextColor(getContext().getResources().getColor(matchModel.getTimerColor()));
            } else {
                tv_match_start_time.setBackgroundResource(R.drawable.bg_green);
                tv_match_start_time.setTextColor(getContext().getResources().getColor(R.color.color_white));
            }


        }
    }

}
