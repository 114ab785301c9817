/*
 * Shows live matches as rows of the item_fixtures layout: both team logos, team names, match name
 * and type, with the time badge always reading "LIVE" in white on a green background. The
 * constructor keeps the caller's list reference rather than a copy, so later changes to that list
 * appear once the adapter is notified. getDataCount, getItem and setData all read that one list
 * and treat null as empty.
 */
package com.app.ui.main.cricket.main.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.breleven.R;

import java.util.List;

public class LiveAdapter extends AppBaseRecycleAdapter{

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
        // A null list gives zero rows, so nothing is bound until a real list is supplied.
        return list == null ? 0 : list.size();
    }

    public MatchModel getItem(int pos) {
        // Returns null only for a missing list; a position outside the list throws from List.get.
        return list == null ? null : list.get(pos);
    }

    /**
     * Looks up every child view once per inflated row, so that setData only fills in values when a
     * recycled row is bound again.
     */
    private class ViewHolder extends BaseViewHolder {

        private ImageView iv_image_first, iv_image_second;
        private ProgressBar pb_image_first, pb_image_second;
        private TextView tv_team_one, tv_team_two, tv_match_name, tv_match_type, tv_match_start_time, tv_series_name;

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
            tv_match_start_time = v.findViewById(R.id.tv_match_start_time);
            // Padding is in pixels and is set once per inflated row, because setData changes the
            // badge's text and background but not its spacing.
            tv_match_start_time.setPadding(15, 5, 15, 5);
        }

        @Override
        public void setData(int position) {
            if (list == null) return;
            MatchModel matchModel = list.get(position);
            if (matchModel == null) return;
            // Both branches set the visibility because rows are recycled: a series label hidden
            // for one match would stay hidden for the next without the VISIBLE branch.
            if (!matchModel.getSeriesname().isEmpty()) {
                updateViewVisibitity(tv_series_name, View.VISIBLE);
                tv_series_name.setText(matchModel.getSeriesname());
            }else {
                updateViewVisibitity(tv_series_name, View.GONE);
            }

            ((AppBaseActivity) getContext()).loadImage(getContext(), iv_image_first, pb_image_first, matchModel.getTeam1logo(), R.drawable.dummy_logo, 200);
            ((AppBaseActivity) getContext()).loadImage(getContext(), iv_image_second, pb_image_second, matchModel.getTeam2logo(), R.drawable.dummy_logo, 200);
            tv_match_name.setText(matchModel.getMatchname());
            tv_team_one.setText(matchModel.getTeam1());
            tv_team_two.setText(matchModel.getTeam2());
            tv_match_type.setText(matchModel.capitalize(matchModel.getMtype()));
            // The badge text, colour and background are set on every bind, so a recycled row
            // always shows the live style.
            tv_match_start_time.setText("LIVE");
            tv_match_start_time.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            tv_match_start_time.setBackgroundResource(R.drawable.bg_green);
        }
    }

}
