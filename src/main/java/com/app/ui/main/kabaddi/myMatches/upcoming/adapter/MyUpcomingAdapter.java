/*
 * Binds a list of matches to rows of the item_fixtures layout. The base adapter gets holders from
 * getViewHolder and the row count from getDataCount. Each holder's setData reads the match at its
 * position and fills in the team names and logos, the match name and type, an optional series
 * label, and a countdown whose text and color come from the match model. Logos load through the
 * hosting AppBaseActivity, so the context must be one.
 */
package com.app.ui.main.kabaddi.myMatches.upcoming.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.List;

public class MyUpcomingAdapter extends AppBaseRecycleAdapter {

    /**
     * Stored as given, so later changes to this list show once the adapter is redrawn.
     */
    private List<MatchModel> list;

    public MyUpcomingAdapter(List<MatchModel> list) {
        this.list = list;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_fixtures));
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero rows instead of failing.
        return (list==null)?0:list.size();
    }

    public MatchModel getItem(int position){
        // Unlike getDataCount this does not check for a null list; it assumes a non-null list and
        // a position below the row count.
        return list.get(position);
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {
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

        @Override
        public void setData(int position) {
            // With no list or no match at this position the row is left as it was, so a reused
            // holder keeps its earlier content.
            if(list==null)return;

            MatchModel matchModel=list.get(position);

            if(matchModel==null)return;

            // The series label is shown only for a non-empty name; otherwise it is set to GONE, so
            // it takes no space in the row.
            if(!matchModel.getSeriesname().isEmpty()){
                updateViewVisibitity(tv_series_name,View.VISIBLE);
                tv_series_name.setText(matchModel.getSeriesname());
            }else{updateViewVisibitity(tv_series_name,View.GONE); }

            ((AppBaseActivity)getContext()).loadImage(getContext(),iv_image_first,pb_image_first, matchModel.getTeam1logo(), R.drawable.dummy_logo);
            ((AppBaseActivity)getContext()).loadImage(getContext(),iv_image_second,pb_image_second, matchModel.getTeam2logo(), R.drawable.dummy_logo);
            tv_match_name.setText(matchModel.getMatchname());
            tv_team_one.setText(matchModel.getTeam1());
            tv_team_two.setText(matchModel.getTeam2());
            tv_match_type.setText(matchModel.capitalize(matchModel.getMtype()));
            // The remaining time is computed against the server date held by MyApplication rather
            // than the device clock. The next line colors it with the color resource the model
            // picks.
            tv_match_start_time.setText(matchModel.getRemainTimeText(MyApplication.getInstance().getServerdate()));
            tv_match_start_time.setTextColor(getContext().getResources().getColor(matchModel.getTimerColor()));
        }
    }

}
