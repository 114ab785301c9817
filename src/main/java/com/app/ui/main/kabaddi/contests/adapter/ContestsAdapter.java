/*
 * Binds a vertical list of contest categories, with each row holding a nested RecyclerView of that
 * category's contest pools drawn by ContestsChildAdapter. Each row builds a fresh child adapter
 * whose joined-contest lookup is forwarded to this adapter's getJoinedContestModel, so overriding
 * that one method controls the joined state of every nested card. Clicks inside a nested list are
 * reported upward as a pair: the category position, read from the row's tag, and the pool
 * position.
 */
package com.app.ui.main.kabaddi.contests.adapter;

import android.content.Context;
import android.view.View;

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
    /**
     * Categories in display order. A null list is treated as empty by both the count and the
     * binder.
     */
    private List<ContestCategoryModel> list;

    public ContestsAdapter(Context context, List<ContestCategoryModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_contests));
    }

    @Override
    public int getDataCount() {
        return list == null ? 0 : list.size();
    }

    private class ViewHolder extends BaseViewHolder
    {
        private RecyclerView recycler_view;

        private ContestsChildAdapter adapter;
        public ViewHolder(View itemView) {
            super(itemView);
            recycler_view = itemView.findViewById(R.id.recycler_view);
        }

        @Override
        public void setData(int position)
        {
            if (list == null) {
                return;
            }
            // The layout manager and child adapter are recreated on every bind, so a recycled row
            // never keeps the previous category's pools or click wiring.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recycler_view.setLayoutManager(linearLayoutManager);

            adapter = new ContestsChildAdapter(getContext()) {

                @Override
                public ContestModel getJoinedContestModel(ContestModel contestModel) {
                    // Delegates to the outer adapter at call time, so an override on a
                    // ContestsAdapter subclass is seen by every nested card.
                    return ContestsAdapter.this.getJoinedContestModel(contestModel);
                }
            };
            recycler_view.setAdapter(adapter);

            ContestCategoryModel contestCategoryModel = list.get(position);
            // The category index is stored on the nested RecyclerView so the click callback below
            // can read it back. The callback's own position parameter is the pool index inside
            // that category.
            recycler_view.setTag(position);
            adapter.updateData(contestCategoryModel.getContestPools());
            // bind click for touchListener of data/item
            ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    performChildItemClick((Integer) recycler_view.getTag(), position, v);
                }
            });
            if (position == 0) {
                List<ContestModel> list = contestCategoryModel.getContestPools();
                int size = list == null ? 0 : list.size();
                if (size > 0) {

                }
            }

        }

        @Override
        public void onClick(View v)
        {
            performItemClick((Integer) v.getTag(), v);
        }
    }

    /**
     * Returns null here, so unless a subclass overrides it, no pool is shown as joined.
     */
    public ContestModel getJoinedContestModel(ContestModel contestModel) {
        return null;
    }

}
