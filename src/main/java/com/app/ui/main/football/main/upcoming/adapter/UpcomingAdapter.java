/*
 * Shows upcoming matches, one item_fixtures row each, from a list handed to the constructor.
 * getDataCount and getItem treat a null list as empty. The inner ViewHolder looks up its views
 * once and refills them in setData for each position. The time label here uses the fixed
 * color_timer colour rather than a per-match colour.
 */
package com.app.ui.main.football.main.upcoming.adapter;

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

public class UpcomingAdapter extends AppBaseRecycleAdapter {
    private List<MatchModel> list;

    public UpcomingAdapter(List<MatchModel> list) {
        this.list = list;
    }


    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_fixtures));
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty, giving zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Returns null when no list was given; otherwise position must be in 0..size-1 or List.get
     * throws IndexOutOfBoundsException.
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
        private TextView tv_series_name;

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

        }

        /**
         * Binds the match at position and returns early, leaving old contents, for a null list or
         * null entry. The context must be an AppBaseActivity, since logos load through its
         * loadImage. This call uses the overload without the trailing number that the live and
         * past-result lists pass.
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
            // both branches set visibility because holders are reused.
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
                    R.drawable.dummy_logo);
            ((AppBaseActivity) getContext()).loadImage(getContext(),
                    iv_image_second,
                    pb_image_second,
                    matchModel.getTeam2logo(),
                    R.drawable.dummy_logo);

            tv_match_name.setText(matchModel.getMatchname());
            tv_team_one.setText(matchModel.getTeam1());
            tv_team_two.setText(matchModel.getTeam2());
            tv_match_type.setText(matchModel.capitalize(matchModel.getMtype()));


            // Remaining time is computed from the server date held by MyApplication. The colour is
            // the fixed color_timer resource, not getTimerColor, so every upcoming row shares one
            // colour.
            tv_match_start_time.setText(matchModel.getRemainTimeText(MyApplication.getInstance().getServerdate()));


            tv_match_start_time.setTextColor(getContext().getResources().getColor(R.color.color_timer));


        }
    }

}
