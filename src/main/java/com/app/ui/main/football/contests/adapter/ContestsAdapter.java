/*
 * Shows a vertical list of contest categories, and each row holds its own nested RecyclerView of
 * contests filled by a ContestsChildAdapter. The list passed to the constructor is kept by
 * reference and read on every bind, and a null list counts as zero rows. A tap on a nested contest
 * is reported with both the category position and the contest position. Each child adapter's
 * joined-contest lookup is routed back to this outer adapter.
 */
package com.app.ui.main.football.contests.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.ContestCategoryModel;
import com.app.model.ContestModel;
import com.breleven.R;
import com.utilities.ItemClickSupport;

import java.util.List;

public class ContestsAdapter extends AppBaseRecycleAdapter
{
    private List<ContestCategoryModel> list;
    private Context context;

    public ContestsAdapter(Context context, List<ContestCategoryModel> list)
    {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder getViewHolder()
    {
        return new ContestsAdapter.ViewHolder(inflateLayout(R.layout.item_contests));
    }

    /**
     * Every child adapter asks this hook about each contest. Here it returns null, so child rows
     * show the not-joined state unless a subclass overrides it.
     */
    public ContestModel getJoinedContestModel(ContestModel contestModel)
    {
        return null;
    }

    @Override
    public int getDataCount()
    {
        return (null==list? 0:list.size());
    }

    private class ViewHolder extends BaseViewHolder
    {
        private TextView tv_contests_des,tv_contests_type;
        private RecyclerView recycler_view;
        private ContestsChildAdapter adapter;

        public ViewHolder(View itemView)
        {
            super(itemView);
            this.recycler_view = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        }

        @Override
        public void setData(int position)
        {
            if(null==list){
                return;
            }
            ContestCategoryModel model=list.get(position);

            // A new layout manager and child adapter are made on every bind, so a recycled row
            // never keeps the previous category's adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recycler_view.setLayoutManager(layoutManager);
            adapter=new ContestsChildAdapter(getContext())
            {
                @Override
                public ContestModel getJoinedContestModel(ContestModel contestModel)
                {
                    return ContestsAdapter.this.getJoinedContestModel(contestModel);
                }
            };
            recycler_view.setAdapter(adapter);
            // The tag records which category this row now shows, and the click listener below
            // reads it at click time.
            recycler_view.setTag(position);
            adapter.updateData(model.getContestPools());

            ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int i, View v) {
                    performChildItemClick((int) recycler_view.getTag(),i,v);
                }
            });
        }

        @Override
        public void onClick(View v)
        {
            // The clicked view's tag must hold an Integer position, or the unboxing cast fails.
            performItemClick((int)v.getTag(),v);
        }
    }
}
