/*
 * Shows the user's upcoming matches as rows in a recycler list, one row per MatchModel, using the
 * item_fixtures layout. The base adapter calls getViewHolder to build a holder and getDataCount to
 * size the list. Each holder looks up its views once, and setData fills them from the model at its
 * position: the series label, both team logos, the team and match names, the capitalized match
 * type, and a countdown against the application's server date in the model's timer color.
 */
package com.app.ui.main.football.myMatches.upcoming.adapter;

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
     * The caller's list itself is stored, not a copy, so later changes to it are seen on the next
     * bind.
     */
    private List<MatchModel> list;
    public MyUpcomingAdapter(List<MatchModel> list){
        this.list=list;
    }
    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_fixtures));
    }

    @Override
    public int getDataCount() {
        // A null list yields zero rows, so setData is never reached for it.
        return list==null?0:list.size();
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

            iv_image_first=itemView.findViewById(R.id.iv_image_first);
            pb_image_first=itemView.findViewById(R.id.pb_image_first);
            tv_team_one=itemView.findViewById(R.id.tv_team_one);
            iv_image_second=itemView.findViewById(R.id.iv_image_second);
            pb_image_second=itemView.findViewById(R.id.pb_image_second);
            tv_team_two=itemView.findViewById(R.id.tv_team_two);


            tv_match_name=itemView.findViewById(R.id.tv_match_name);
            tv_match_type=itemView.findViewById(R.id.tv_match_type);
            tv_match_start_time=itemView.findViewById(R.id.tv_match_start_time);
            tv_series_name=itemView.findViewById(R.id.tv_series_name);
        }

        /**
         * The holder's context must be an AppBaseActivity, because both logo loads cast to it.
         * Each load gets its own progress bar and falls back to dummy_logo.
         */
        @Override
        public void setData(int pos) {
            if (list == null) return;
            MatchModel model=list.get(pos);
            if(model==null) return;
            // getSeriesname must not return null here. An empty name sets the label to GONE so it
            // takes no space in the row.
            if(!model.getSeriesname().isEmpty()) {
                updateViewVisibitity(tv_series_name, View.VISIBLE);
                tv_series_name.setText(model.getSeriesname());
            }else updateViewVisibitity(tv_series_name,View.GONE);
            ((AppBaseActivity)getContext()).loadImage(getContext(),iv_image_first,pb_image_first,model.getTeam1logo(), R.drawable.dummy_logo);
            ((AppBaseActivity)getContext()).loadImage(getContext(),iv_image_second,pb_image_second,model.getTeam2logo(), R.drawable.dummy_logo);
            tv_match_name.setText(model.getMatchname());
            tv_team_one.setText(model.getTeam1());
            tv_team_two.setText(model.getTeam2());
            tv_match_type.setText(model.capitalize(model.getMtype()));
            // The remaining time is measured from the server date held by MyApplication, not the
            // device clock.
            tv_match_start_time.setText(model.getRemainTimeText(MyApplication.getInstance().getServerdate()));
            // getTimerColor supplies a color resource id, which is resolved to a color value here.
            tv_match_start_time.setTextColor(getContext().getResources().getColor(model.getTimerColor()));
        }
    }
    /**
     * There is no null or range check here, so a null list or a bad position throws.
     */
    public MatchModel getItem(int position) {
        return list.get(position);
    }
}
