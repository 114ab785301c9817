/*
 * Shows a vertical list of contest categories, each row holding a nested vertical list of that
 * category's contest pools drawn by ContestsChildAdapter. The row count comes from the category
 * list given at construction. Each bind builds a fresh child adapter and fills it with the
 * category's pools. That child adapter asks this class's getJoinedContestModel whether a pool is
 * joined. A tap on a pool is relayed through performChildItemClick with the category position and
 * the pool position.
 */
package com.app.ui.main.cricket.contests.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.ContestCategoryModel;
import com.app.model.ContestModel;
import com.base.BaseRecycleAdapter;
import com.breleven.R;
import com.utilities.ItemClickSupport;

import java.util.List;

public class ContestsAdapter extends AppBaseRecycleAdapter {

    private Context context;
    private List<ContestCategoryModel> list;

    public ContestsAdapter(Context context, List<ContestCategoryModel> arrayList) {
        this.context = context;
        this.list = arrayList;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_contests));
    }

    /**
     * Returns null here, so every nested pool is styled as not joined; the anonymous child adapter
     * built in setData calls this method, so a subclass override changes the joined-state styling
     * of all nested rows.
     */
    public ContestModel getJoinedContestModel(ContestModel contestModel) {
        return null;
    }

    @Override
    public int getDataCount() {
        return list == null ? 0 : list.size();
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {

        private TextView tv_contests_type;
        private TextView tv_contests_des;
        private RecyclerView recycler_view;
        private ContestsChildAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            recycler_view = itemView.findViewById(R.id.recycler_view);
        }

        @Override
        public void setData(int position) {
            if (list == null) return;
            ContestCategoryModel contestCategoryModel = list.get(position);


            // A new layout manager and child adapter are made on every bind, so a recycled row
            // never keeps the previous category's pools.
            recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            adapter = new ContestsChildAdapter(getContext()) {
                @Override
                public ContestModel getJoinedContestModel(ContestModel contestModel) {
                    return ContestsAdapter.this.getJoinedContestModel(contestModel);
                }
            };
            recycler_view.setAdapter(adapter);
            // The tag records which category this nested list shows; tapping the third pool of
            // category 1 leads to performChildItemClick(1, 2, v).
            recycler_view.setTag(position);
            adapter.updateData(contestCategoryModel.getContestPools());
            ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // The tag is read when the tap happens rather than captured at bind time, so
                    // it reflects the latest position this recycled list was bound to.
                    performChildItemClick((Integer) (recycler_view.getTag()), position, v);
                }
            });

        }

        @Override
        public void onClick(View v) {
            // Expects the clicked view's tag to hold the Integer row position; the cast fails if
            // it holds anything else.
            performItemClick((Integer) (v.getTag()), v);
        }
    }
}
