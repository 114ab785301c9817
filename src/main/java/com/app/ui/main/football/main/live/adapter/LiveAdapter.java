/*
 * Fills a recycler adapter with live matches, one item_fixtures row per match, from the list given
 * to the constructor. getDataCount supplies the row count and getViewHolder builds each holder.
 * The inner ViewHolder looks up its views once, then setData(position) reads that match from the
 * shared list and fills the row. The list is kept by reference and this class never calls a notify
 * method itself, so callers that change it must refresh the adapter.
 */
package com.app.ui.main.football.main.live.adapter;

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

public class LiveAdapter extends AppBaseRecycleAdapter {
    private List<MatchModel> list;

    public LiveAdapter(List<MatchModel> list) {
        this.list = list;
    }


    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_fixtures));
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty, so zero rows are shown instead of a failure.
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
         * Binds one match into the cached views. The context must be an AppBaseActivity, because
         * both team logos go through its loadImage with the logo view, its progress bar, the logo
         * URL, R.drawable.dummy_logo and 200.
         */
        @Override
        public void setData(int position) {
            // A null list or a null entry returns early, so a recycled row keeps whatever it
            // showed before.
            if (list == null) {
                return;
            }
            final MatchModel matchModel = list.get(position);
            if (matchModel == null) {
                return;
            }

            // getSeriesname must not return null. An empty name hides the label with GONE so it
            // takes no space. Both branches set visibility because holders are reused across rows.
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
                    200);
            ((AppBaseActivity) getContext()).loadImage(getContext(),
                    iv_image_second,
                    pb_image_second,
                    matchModel.getTeam2logo(),
                    R.drawable.dummy_logo,
                    200);

            tv_match_name.setText(matchModel.getMatchname());
            tv_team_one.setText(matchModel.getTeam1());
            tv_team_two.setText(matchModel.getTeam2());
            tv_match_type.setText(matchModel.capitalize(matchModel.getMtype()));


            // Remaining time is computed from the server date held by MyApplication. getTimerColor
            // returns a colour resource id, which getResources().getColor resolves.
            tv_match_start_time.setText(matchModel.getRemainTimeText(MyApplication.getInstance().getServerdate()));


            tv_match_start_time.setTextColor(getContext().getResources().getColor(matchModel.getTimerColor()));


        }
    }

}
