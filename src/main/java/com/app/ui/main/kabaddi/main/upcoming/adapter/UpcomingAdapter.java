/*
 * Binds a list of upcoming matches to fixtures-style rows in a recycler list, one row per match.
 * The constructor's list is kept by reference and its size is the item count, with null treated as
 * empty. Each holder finds its views once, then setData copies names, logos, match type and
 * remaining time from the match at its position. The remaining time is computed against the
 * application's server date, and its colour is one fixed resource.
 */
package com.app.ui.main.kabaddi.main.upcoming.adapter;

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

    /**
     * Held by reference and may be null; the caller's later changes show only after a notify call
     * on this adapter.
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
        // A null list yields zero rows, so setData's own null check is a second guard.
        return list == null ? 0 : list.size();
    }

    /**
     * Returns null only for a null list; an out-of-range position makes List.get throw
     * IndexOutOfBoundsException.
     */
    public MatchModel getItem(int position) {
        return list == null ? null : list.get(position);
    }

    private class ViewHolder extends BaseViewHolder {

        private TextView tv_series_name, tv_team_one, tv_team_two,
                tv_match_type, tv_match_name, tv_match_start_time;
        private ImageView iv_image_first, iv_image_second;
        private ProgressBar pb_image_first, pb_image_second;

        /**
         * Finding views here keeps each rebind of a recycled row down to setting values.
         */
        public ViewHolder(View converView) {
            super(converView);

            tv_series_name = (TextView) converView.findViewById(R.id.tv_series_name);
            iv_image_first = (ImageView) converView.findViewById(R.id.iv_image_first);
            pb_image_first = (ProgressBar) converView.findViewById(R.id.pb_image_first);
            tv_team_one = (TextView) converView.findViewById(R.id.tv_team_one);
            iv_image_second = (ImageView) converView.findViewById(R.id.iv_image_second);
            pb_image_second = (ProgressBar) converView.findViewById(R.id.pb_image_second);
            tv_team_two = (TextView) converView.findViewById(R.id.tv_team_two);
            tv_match_name = (TextView) converView.findViewById(R.id.tv_match_name);
            tv_match_type = (TextView) converView.findViewById(R.id.tv_match_type);
            tv_match_start_time = (TextView) converView.findViewById(R.id.tv_match_start_time);
        }

        /**
         * getContext() must be an AppBaseActivity, as the logo loading casts it to one.
         */
        @Override
        public void setData(int position) {
            if (list == null)
                return;

            MatchModel modelMatch = list.get(position);

            // On a null entry nothing is reset, so the row keeps its previous content.
            if (modelMatch == null)
                return;

            // The series name must be non-null for isEmpty; when it is empty the line is hidden
            // rather than left blank.
            if (!modelMatch.getSeriesname().isEmpty()) {
                updateViewVisibitity(tv_series_name, View.VISIBLE);
                tv_series_name.setText(modelMatch.getSeriesname());
            } else {
                updateViewVisibitity(tv_series_name, View.GONE);
            }

            ((AppBaseActivity) getContext()).loadImage(getContext(), iv_image_first, pb_image_first, modelMatch.getTeam1logo(), R.drawable.dummy_logo);
            ((AppBaseActivity) getContext()).loadImage(getContext(), iv_image_second, pb_image_second, modelMatch.getTeam2logo(), R.drawable.dummy_logo);
            tv_match_name.setText(modelMatch.getMatchname());
            tv_team_one.setText(modelMatch.getTeam1());
            tv_team_two.setText(modelMatch.getTeam2());
            tv_match_type.setText(modelMatch.capitalize(modelMatch.getMtype()));
            tv_match_start_time.setText(modelMatch.getRemainTimeText(MyApplication.getInstance().getServerdate()));
            // Unlike the text, the colour does not depend on the match and always uses the timer
            // colour resource.
            tv_match_start_time.setTextColor(getContext().getResources().getColor(R.color.color_timer));
        }
    }
}
