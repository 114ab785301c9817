/*
 * Lists finished matches as fixture rows and can append one extra loading row after them for
 * paging. updateData replaces the match list wholesale, and setLoadMore toggles the trailing row.
 * getDataCount, getViewType and getViewHolder(parent, viewType) all use the same loadMore flag and
 * list size, so the extra slot sits at index list.size(). updateData must run before setLoadMore,
 * which does nothing while the list is null. Each match row also shows a formatted date and a
 * status badge styled by review and cancel state.
 */
package com.app.ui.main.football.myMatches.result.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.breleven.R;

import java.util.List;

public class MyResultAdapter extends AppBaseRecycleAdapter {

    private Context context;
    private List<MatchModel> list;
    /**
     * When true, one row beyond the matches is counted and rendered as the loading row.
     */
    private boolean loadMore;

    public MyResultAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<MatchModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns false and leaves the flag untouched if no list has been set yet. The change is
     * announced at index list.size(), the slot just past the last match, so only that row animates
     * in or out. Example: with 10 matches, enabling inserts position 10 and disabling removes it.
     */
    public boolean setLoadMore(boolean loadMore) {
        if (list == null) return false;
        this.loadMore = loadMore;
        if (loadMore) {
            notifyItemInserted(list.size());
        } else {
            notifyItemRemoved(list.size());
        }
        return true;
    }

    @Override
    public int getViewType(int position) {
        if (list == null) return 1;
        // Only the trailing slot becomes the loading row; every match position maps to type 1.
        if (loadMore && position == list.size()) return VIEW_TYPE_LOAD_MORE;
        return 1;
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 gets the load-more layout.
        if (1 == viewType) {
            return new ViewHolder(inflateLayout(R.layout.item_fixtures));
        } else {
            return new LoadMoreViewHolder(inflateLayout(R.layout.adapter_item_load_more));
        }
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return null;
    }

    @Override
    public int getDataCount() {
        if (list == null) return 0;
        int count = list.size();
        // With 10 matches and loadMore on, this returns 11.
        return loadMore ? count + 1 : count;
    }

    public MatchModel getItem(int position){
        return list.get(position);
    }

    private class ViewHolder extends BaseViewHolder {
        private ImageView iv_image_first;
        private ProgressBar pb_image_first;
        private TextView tv_team_one;

        private ImageView iv_image_second;
        private ProgressBar pb_image_second;
        private TextView tv_team_two;
        private TextView tv_series_name;
        private TextView tv_vs;
        private TextView tv_match_name;
        private TextView tv_match_type;
        private TextView tv_match_start_time;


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
            // setPadding takes pixels, so the badge padding does not scale with screen density.
            tv_match_start_time.setPadding(15,5,15,5);

            tv_series_name = itemView.findViewById(R.id.tv_series_name);
            tv_vs = itemView.findViewById(R.id.tv_vs);
        }

        @Override
        public void setData(int position) {
            if (list == null) return;
            MatchModel match_item = list.get(position);
            if (match_item == null) return;

            if (!match_item.getSeriesname().isEmpty()){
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
            // getFormattedDate(1) fills the view named tv_vs, so result rows show a date in that
            // spot.
            tv_vs.setText(match_item.capitalize(match_item.getFormattedDate(1)));

            tv_match_start_time.setText(match_item.getRemainTimeText(MyApplication.getInstance().getServerdate()));
            // Settled matches get a green badge with white text. Matches under review or canceled
            // lose the badge background and take their text colour from getTimerColor.
            if(!match_item.isUnderReview() && !match_item.isCanceled()){
                tv_match_start_time.setBackgroundResource(R.drawable.bg_green);
                tv_match_start_time.setTextColor(getContext().getResources().getColor(R.color.color_white));
            }else {
                tv_match_start_time.setBackgroundResource(R.drawable.bg_null);
                tv_match_start_time.setTextColor(getContext().getResources().getColor(match_item.getTimerColor()));
            }
        }
    }
}
