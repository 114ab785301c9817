/*
 * Shows a list of upcoming matches, one row per match, using the fixtures row layout. The base
 * adapter gets the row count from getDataCount and builds rows through getViewHolder. It then
 * calls each ViewHolder's setData with a position, which fills in team names and logos, the match
 * name and type, the series name and the time left before the start. The adapter keeps the list it
 * was given rather than a copy, and a null list counts as zero rows.
 */
package com.app.ui.main.cricket.myMatches.upcoming.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.breleven.R;

import java.util.List;

public class MyUpcomingAdapter extends AppBaseRecycleAdapter {

    /**
     * May be null. getDataCount and setData both check for null before using it; getItem does not.
     */
    private List<MatchModel> list;

    public MyUpcomingAdapter(List<MatchModel> list) {
        this.list = list;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_fixtures));
    }

    @Override
    public int getDataCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Indexes the list directly, so the caller needs a non-null list and a position inside 0 to
     * getDataCount() - 1.
     */
    public MatchModel getItem(int index) {
        return list.get(index);
    }

    /**
     * Looks up all row views once when the row is built, so that setData only updates them each
     * time the row is reused for another match.
     */
    private class ViewHolder extends BaseViewHolder {
        private ImageView iv_image_first, iv_image_second;
        private ProgressBar pb_image_first, pb_image_second;
        private TextView tv_team_one, tv_team_two, tv_match_name, tv_match_type, tv_match_start_time, tv_series_name;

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
            tv_series_name = itemView.findViewById(R.id.tv_series_name);
        }

        /**
         * Leaves the row untouched when the list or the model at the position is null. Such a row
         * keeps whatever it last showed.
         */
        @Override
        public void setData(int position) {
            if (list == null) {
                return;
            }
            MatchModel matchModel = list.get(position);
            if (matchModel == null) {
                return;
            }

            // The series name is shown only when it is non-empty, and its view is hidden otherwise
            // so a reused row does not show the previous match's series. getSeriesname must not
            // return null here.
            if (!matchModel.getSeriesname().isEmpty()) {
                updateViewVisibitity(tv_series_name, View.VISIBLE);
                tv_series_name.setText(matchModel.getSeriesname());
            } else {
                updateViewVisibitity(tv_series_name, View.GONE);
            }

            ((AppBaseActivity) getContext()).loadImage(getContext(), iv_image_first, pb_image_first, matchModel.getTeam1logo(), R.drawable.dummy_logo);
            ((AppBaseActivity) getContext()).loadImage(getContext(), iv_image_second, pb_image_second, matchModel.getTeam2logo(), R.drawable.dummy_logo);

            tv_match_name.setText(matchModel.getMatchname());
            tv_team_one.setText(matchModel.getTeam1());
            tv_team_two.setText(matchModel.getTeam2());

            tv_match_type.setText(matchModel.capitalize(matchModel.getMtype()));
            // The time left is measured against the server date held by the application instance,
            // not the device clock.
            tv_match_start_time.setText(matchModel.getRemainTimeText(MyApplication.getInstance().getServerdate()));
        }
    }


}
