/*
 * Shows finished matches as item_fixtures rows, plus an optional load-more footer after the last
 * match. updateData swaps in a new list and rebinds everything. setLoadMore toggles the footer,
 * which getDataCount counts as one extra row and getViewType reports at index list.size().
 * getViewHolder(parent, viewType) inflates a match row for view type 1 and the load-more layout
 * for any other type. Each match row shows the formatted date and a status label whose background
 * and colour depend on whether the match is under review or cancelled.
 */
package com.app.ui.main.cricket.myMatches.result.adapter;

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

    /**
     * Null until updateData is called; the count, view type and binding paths treat null as no
     * rows.
     */
    private List<MatchModel> list;
    private Context context;
    /**
     * When true, one footer row follows the data rows.
     */
    private boolean loadMore;

    public MyResultAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<MatchModel> list) {
        this.list = list;
        // A full refresh is used because the whole list is replaced at once.
        notifyDataSetChanged();
    }

    public boolean setLoadMore(boolean enable) {
        // Without a list there is no footer position, so the flag stays unchanged and false is
        // returned.
        if (list == null) return false;
        this.loadMore = enable;
        if (enable) {
            // The footer sits at index list.size(); e.g. with 10 matches it is inserted at
            // position 10 and getDataCount becomes 11.
            notifyItemInserted(list.size());
        } else {
            // Removal reports the same index, so the list size must not have changed since the
            // footer was inserted.
            notifyItemRemoved(list.size());
        }
        return true;
    }


    @Override
    public int getViewType(int position) {
        // With no list, every position is reported as a match row.
        if (list == null) return 1;
        // 404 marks the load-more footer row
        else if (this.loadMore && position == list.size()) return VIEW_TYPE_LOAD_MORE;
        return 1;
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1, including the load-more type, gets the footer holder.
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
        if (list == null) {
            return 0;
        } else if (this.loadMore) {
            // One extra row for the footer.
            return list.size() + 1;
        }
        return list.size();
    }

    public MatchModel getItem(int pos) {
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
        private TextView tv_vs;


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
            tv_vs = view.findViewById(R.id.tv_vs);
            // Padding is set in pixels once when the holder is created and is kept across reuse,
            // so setData never needs to reset it.
            tv_match_start_time.setPadding(15,5,15,5);
        }

        @Override
        public void setData(int position) {
            if (list == null) return;
            MatchModel matchModel = list.get(position);
            if (matchModel == null) return;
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
            // The vs label is replaced by the capitalised result of getFormattedDate(1).
            tv_vs.setText(matchModel.capitalize(matchModel.getFormattedDate(1)));
            tv_match_start_time.setText(matchModel.getRemainTimeText(MyApplication.getInstance().getServerdate()));

            // Under-review or cancelled matches get a plain background and the timer colour; any
            // other result gets the green background with white text. Each branch sets both the
            // background and the colour, so a reused row drops its earlier styling.
            if (matchModel.isUnderReview() || matchModel.isCanceled()) {
                tv_match_start_time.setBackgroundResource(R.drawable.bg_null);
                tv_match_start_time.setTextColor(getContext().getResources().getColor(matchModel.getTimerColor()));
            }else {
                tv_match_start_time.setBackgroundResource(R.drawable.bg_green);
                tv_match_start_time.setTextColor(getContext().getResources().getColor(R.color.color_white));
            }
        }

    }
}
