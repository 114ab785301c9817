/*
 * Shows finished matches in a recycler list that can grow page by page, with an optional trailing
 * load-more row. Data arrives through updateData, which swaps in a new list and redraws
 * everything. setLoadMore then adds or removes the footer, and both getDataCount and getViewType
 * read that flag so the row count and row types stay aligned. The view-type overload builds a
 * match holder for type 1 and a load-more holder for any other type. Match rows show the date in
 * the vs slot and style the status text by whether the match is under review or cancelled.
 */
package com.app.ui.main.kabaddi.main.pastresult.adapter;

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

public class PastResultAdapter extends AppBaseRecycleAdapter {

    private List<MatchModel> list;
    /**
     * When true, one extra row sits at index list.size(), right after the last match.
     */
    private boolean loadMore;
    private Context context;

    public PastResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, not copied, and notifyDataSetChanged rebinds every row.
     */
    public void updateData(List<MatchModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns false and leaves the flag unchanged when no list has been set yet. Otherwise it
     * notifies an insert or a removal at list.size(), which is the footer's position.
     */
    public boolean setLoadMore(boolean loadMore) {
        if (list == null)
            return false;

        this.loadMore = loadMore;

        if (loadMore) {
            notifyItemInserted(list.size());
        } else {
            notifyItemRemoved(list.size());
        }
        return true;
    }

    // 1 = match item, 404 = trailing load-more row
    @Override
    public int getViewType(int position) {
        // With no list the count is zero, so this branch never ends up building a row.
        if (list == null) {
            return 1;
        } else if (loadMore && (position == list.size())) {
            return VIEW_TYPE_LOAD_MORE;
        } else {
            return 1;
        }
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1, which in practice is the load-more type, gets the load-more
        // holder.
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
        // Example: 10 matches with loadMore true gives 11 rows, and position 10 is the footer.
        // With loadMore false it gives 10 rows.
        return list == null ? 0 : (loadMore ? list.size() + 1 : list.size());
    }

    /**
     * The footer position equals list.size(), which lies outside the list, so List.get throws
     * there.
     */
    public MatchModel getItem(int position) {
        return list == null ? null : list.get(position);
    }

    private class ViewHolder extends BaseViewHolder {

        private TextView tv_series_name, tv_team_one, tv_team_two,
                tv_match_type, tv_match_name, tv_match_start_time, tv_vs;
        private ImageView iv_image_first, iv_image_second;
        private ProgressBar pb_image_first, pb_image_second;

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
            tv_vs = (TextView) converView.findViewById(R.id.tv_vs);

            // Padding is in pixels and gives the status text room inside the background drawable
            // that setData applies.
            tv_match_start_time.setPadding(15,5,15,5);
        }

        /**
         * getContext() must be an AppBaseActivity, because the logo loading casts it to one. A
         * null entry returns early without resetting any view.
         */
        @Override
        public void setData(int position) {
            if (list == null)
                return;

            MatchModel modelMatch = list.get(position);

            if (modelMatch == null)
                return;

            // The series name must be non-null, since isEmpty is called on it directly. An empty
            // name hides the line.
            if (!modelMatch.getSeriesname().isEmpty()) {
                updateViewVisibitity(tv_series_name, View.VISIBLE);
                tv_series_name.setText(modelMatch.getSeriesname());
            } else {
                updateViewVisibitity(tv_series_name, View.GONE);
            }

            ((AppBaseActivity) getContext()).loadImage(getContext(), iv_image_first, pb_image_first, modelMatch.getTeam1logo(), R.drawable.dummy_logo, -1);
            ((AppBaseActivity) getContext()).loadImage(getContext(), iv_image_second, pb_image_second, modelMatch.getTeam2logo(), R.drawable.dummy_logo, -1);
            tv_match_name.setText(modelMatch.getMatchname());
            tv_team_one.setText(modelMatch.getTeam1());
            tv_team_two.setText(modelMatch.getTeam2());
            tv_match_type.setText(modelMatch.capitalize(modelMatch.getMtype()));
            // The vs slot shows the capitalised formatted match date here instead of fixed text.
            tv_vs.setText(modelMatch.capitalize(modelMatch.getFormattedDate(1)));
            tv_match_start_time.setText(modelMatch.getRemainTimeText(MyApplication.getInstance().getServerdate()));
            // Under-review or cancelled matches get no background and the model's timer colour.
            // Every other match gets a green background with white text, so both branches must set
            // the background and the colour.
            if (modelMatch.isUnderReview() || modelMatch.isCanceled()) {
                tv_match_start_time.setBackgroundResource(R.drawable.bg_null);
                tv_match_start_time.setTextColor(getContext().getResources().getColor(modelMatch.getTimerColor()));
            } else {
                tv_match_start_time.setBackgroundResource(R.drawable.bg_green);
                tv_match_start_time.setTextColor(getContext().getResources().getColor(R.color.color_white));
            }
        }
    }
}
