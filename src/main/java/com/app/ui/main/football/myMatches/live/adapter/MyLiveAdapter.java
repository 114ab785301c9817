/*
 * Binds a list of match models to fixture rows for live matches: series name, both team names and
 * logos, match name and type, and a start-time label. The list is fixed at construction. It is
 * read both by getItem and by each ViewHolder's setData, which takes the item for its position and
 * fills the views. The start-time text and its colour come from the match model, using the server
 * date held by the application instance rather than the device clock.
 */
package com.app.ui.main.football.myMatches.live.adapter;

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

public class MyLiveAdapter extends AppBaseRecycleAdapter {
    private List<MatchModel> list;

    public MyLiveAdapter(List<MatchModel> list) {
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
     * Reads the list directly, so callers must pass a position below getDataCount; a null list or
     * an out-of-range index throws.
     */
    public MatchModel getItem(int position) {
        return list.get(position);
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
        private TextView tv_match_start_time, tv_series_name;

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

        @Override
        public void setData(int position) {
            if (list == null) return;
            MatchModel match_item = list.get(position);
            // A null entry returns early, so the row keeps whatever it showed when it was last
            // bound.
            if (match_item == null) return;

            // The series line is removed from the layout with GONE, not just made invisible, so
            // rows without a series take up no space for it.
            if (!match_item.getSeriesname().isEmpty()) {
                updateViewVisibitity(tv_series_name, View.VISIBLE);
                tv_series_name.setText(match_item.getSeriesname());
            } else {
                updateViewVisibitity(tv_series_name, View.GONE);

            }
            ((AppBaseActivity) getContext()).loadImage(getContext(), iv_image_first, pb_image_first, match_item.getTeam1logo(), R.drawable.dummy_logo, 200);
            ((AppBaseActivity) getContext()).loadImage(getContext(), iv_image_second, pb_image_second, match_item.getTeam2logo(), R.drawable.dummy_logo, 200);

            tv_match_name.setText(match_item.getMatchname());
            tv_team_one.setText(match_item.getTeam1());
            tv_team_two.setText(match_item.getTeam2());
            tv_match_type.setText(match_item.capitalize(match_item.getMtype()));
            // Remaining time is measured against the server date. getTimerColor returns a colour
            // resource id, which is resolved to an actual colour on the next line.
            tv_match_start_time.setText(match_item.getRemainTimeText(MyApplication.getInstance().getServerdate()));
            tv_match_start_time.setTextColor(getContext().getResources().getColor(match_item.getTimerColor()));

        }
    }
}
