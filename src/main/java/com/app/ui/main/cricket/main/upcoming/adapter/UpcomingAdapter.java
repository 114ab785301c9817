/*
 * Binds a list of MatchModel entries into item_fixtures rows by overriding the base adapter's
 * hooks. getDataCount gives the row count, getViewHolder inflates a row, and ViewHolder.setData
 * fills the row for one position from the shared list. The list passed to the constructor is held
 * by reference and is the only state the holders read. Each row shows the series name when
 * present, a lineup badge when the lineup is out, both team logos and names, the match type, and a
 * countdown measured against the application's server date.
 */
package com.app.ui.main.cricket.main.upcoming.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.breleven.R;

import java.util.List;

public class UpcomingAdapter extends AppBaseRecycleAdapter {
    /**
     * Kept by reference, not copied, so changes the caller makes to this list appear on the next
     * rebind.
     */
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
        // A null list yields zero rows rather than an exception.
        return list == null ? 0 : list.size();
    }

    public MatchModel getItem(int pos) {
        // Returns null when no list was given; otherwise an out-of-range pos throws from List.get.
        return list == null ? null : list.get(pos);
    }

    private class ViewHolder extends BaseViewHolder {

        private RelativeLayout rl_lineup_out;
        private TextView tv_series_name;
        private ImageView iv_image_first;
        private ProgressBar pb_image_first;
        private TextView tv_team_one;
        private ImageView iv_image_second;
        private ProgressBar pb_image_second;
        private TextView tv_team_two;
        private TextView tv_match_name;
        private TextView tv_match_type;
        private TextView tv_match_start_time;


        public ViewHolder(View view) {
            super(view);
            tv_series_name = view.findViewById(R.id.tv_series_name);
            iv_image_first = view.findViewById(R.id.iv_image_first);
            pb_image_first = view.findViewById(R.id.pb_image_first);
            tv_team_one = view.findViewById(R.id.tv_team_one);
            iv_image_second = view.findViewById(R.id.iv_image_second);
            pb_image_second = view.findViewById(R.id.pb_image_second);
            tv_team_two = view.findViewById(R.id.tv_team_two);
            tv_match_name = view.findViewById(R.id.tv_match_name);
            tv_match_type = view.findViewById(R.id.tv_match_type);
            tv_match_start_time = view.findViewById(R.id.tv_match_start_time);
            rl_lineup_out = view.findViewById(R.id.rl_lineup_out);
        }

        @Override
        public void setData(int position) {
            // A null list or a null entry ends binding early, which leaves the recycled row
            // showing its previous contents.
            if (list == null) return;
            MatchModel matchModel = list.get(position);
            if (matchModel == null) return;

            // Visibility is set in both branches because holders are reused, so a row that earlier
            // showed a series name must hide it again for a match whose series name is empty.
            if (!matchModel.getSeriesname().isEmpty()) {
                updateViewVisibitity(tv_series_name, View.VISIBLE);
                tv_series_name.setText(matchModel.getSeriesname());
            } else {
                updateViewVisibitity(tv_series_name, View.GONE);
            }

            // The lineup badge appears only when isLineUpOut is true, and it is hidden again
            // otherwise for the same reuse reason.
            if (matchModel.isLineUpOut()) {
                updateViewVisibitity(rl_lineup_out, View.VISIBLE);
            } else {
                updateViewVisibitity(rl_lineup_out, View.GONE);
            }

            ((AppBaseActivity)getContext()).loadImage(getContext(), iv_image_first, pb_image_first, matchModel.getTeam1logo(), R.drawable.dummy_logo);
            ((AppBaseActivity)getContext()).loadImage(getContext(), iv_image_second, pb_image_second, matchModel.getTeam2logo(), R.drawable.dummy_logo);
            tv_match_name.setText(matchModel.getMatchname());
            tv_team_one.setText(matchModel.getTeam1());
            tv_team_two.setText(matchModel.getTeam2());
            tv_match_type.setText(matchModel.capitalize(matchModel.getMtype()));

            // The remaining-time text is computed against the server date held by MyApplication,
            // not against a time taken here.
            tv_match_start_time.setText(matchModel.getRemainTimeText(MyApplication.getInstance().getServerdate()));
            // Upcoming rows always use white countdown text, unlike the live and result adapters,
            // which take the match's timer colour.
            tv_match_start_time.setTextColor(getContext().getResources().getColor(R.color.white));
        }

    }
}
