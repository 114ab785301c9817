/*
 * Binds live MatchModel entries into item_fixtures rows through the base adapter's hooks.
 * getDataCount sizes the list, getViewHolder inflates a row, and ViewHolder.setData fills one
 * position from the list given to the constructor. Rows match the upcoming adapter's layout but
 * have no lineup badge. loadImage receives 200 as an extra argument, and the countdown takes the
 * match's own timer colour.
 */
package com.app.ui.main.cricket.myMatches.live.adapter;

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
    /**
     * Held by reference; a null list counts as zero rows.
     */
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

    public MatchModel getItem(int pos) {
        // Callers must pass a position below getDataCount, and only after a list has been set.
        return list.get(pos);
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


        public ViewHolder(View view) {
            super(view);
            iv_image_first = view.findViewById(R.id.iv_image_first);
            pb_image_first = view.findViewById(R.id.pb_image_first);
            tv_team_one = view.findViewById(R.id.tv_team_one);
            iv_image_second = view.findViewById(R.id.iv_image_second);
            pb_image_second = view.findViewById(R.id.pb_image_second);
            tv_team_two = view.findViewById(R.id.tv_team_two);
            tv_match_name = view.findViewById(R.id.tv_match_name);
            tv_match_type = view.findViewById(R.id.tv_match_type);
            tv_match_start_time = view.findViewById(R.id.tv_match_start_time);
            tv_series_name = view.findViewById(R.id.tv_series_name);
        }

        @Override
        public void setData(int position) {
            // A null list or a null entry stops binding and leaves the recycled row's old
            // contents.
            if (list == null) return;
            MatchModel matchModel = list.get(position);
            if (matchModel == null) return;

            // Series name visibility is reset in both branches because the holder may have shown a
            // different match before.
            if (!matchModel.getSeriesname().isEmpty()) {
                updateViewVisibitity(tv_series_name, View.VISIBLE);
                tv_series_name.setText(matchModel.getSeriesname());
            } else {
                updateViewVisibitity(tv_series_name, View.GONE);
            }

            ((AppBaseActivity)getContext()).loadImage(getContext(), iv_image_first, pb_image_first, matchModel.getTeam1logo(), R.drawable.dummy_logo,200);
            ((AppBaseActivity)getContext()).loadImage(getContext(), iv_image_second, pb_image_second, matchModel.getTeam2logo(), R.drawable.dummy_logo,200);
            tv_match_name.setText(matchModel.getMatchname());
            tv_team_one.setText(matchModel.getTeam1());
            tv_team_two.setText(matchModel.getTeam2());
            tv_match_type.setText(matchModel.capitalize(matchModel.getMtype()));
            // The countdown is measured against the server date from MyApplication.
            tv_match_start_time.setText(matchModel.getRemainTimeText(MyApplication.getInstance().getServerdate()));
            // getTimerColor supplies a colour resource id, which is resolved through the context's
            // resources.
            tv_match_start_time.setTextColor(getContext().getResources().getColor(matchModel.getTimerColor()));
        }

    }
}
