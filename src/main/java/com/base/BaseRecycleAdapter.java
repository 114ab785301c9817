/*
 * Base adapter that passes item count, view type and holder creation to subclass hooks, and binds
 * each row by calling its holder's setData with the position. It keeps the RecyclerView it is
 * attached to and the last parent passed to onCreateViewHolder, so that getContext, inflateLayout
 * and the click helpers work from inside holders. Clicks go to the ItemClickSupport found on that
 * RecyclerView, if there is one.
 */
package com.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.utilities.ItemClickSupport;

/**
 * A RecyclerView adapter whose rows are BaseViewHolders filled by setData(position). Clicks that a
 * row hands to performItemClick reach the ItemClickSupport attached to the RecyclerView.
 */
public abstract class BaseRecycleAdapter extends RecyclerView.Adapter<BaseRecycleAdapter.BaseViewHolder> {
    /**
     * A view type for a load-more row; LoadMoreViewHolder binds nothing in setData.
     */
    public static final int VIEW_TYPE_LOAD_MORE = 404;
    protected boolean isForDesign;
    private RecyclerView recyclerView;
    private ViewGroup parent;

    public abstract BaseViewHolder getViewHolder();

    public abstract int getDataCount();

    /**
     * By default parent and viewType are ignored and every row gets the holder from
     * getViewHolder(); override this when rows differ by type.
     */
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder();
    }

    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        // Null until onAttachedToRecyclerView has run, so inflateLayout and the click helpers
        // depend on the adapter being attached first.
        return recyclerView == null ? null : recyclerView.getContext();
    }

    public View inflateLayout(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept so that inflateLayout can build new rows with this parent's layout params without
        // attaching them to it.
        this.parent = parent;
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    public void performItemClick(int position, View view) {
        // When get returns null, the click is dropped without error.
        ItemClickSupport itemClickSupport = ItemClickSupport.get(recyclerView);
        if (itemClickSupport != null) itemClickSupport.onItemClicked(recyclerView, position, view);
    }

    public void performChildItemClick(int parentPosition, int childPosition, View view) {
        ItemClickSupport itemClickSupport = ItemClickSupport.get(recyclerView);
        if (itemClickSupport != null) {
            itemClickSupport.onChildItemClicked(recyclerView, parentPosition, childPosition, view);
        }
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setData(int position);

        @Override
        public void onClick(View v) {
        }
    }

    public class LoadMoreViewHolder extends BaseViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position) {
        }
    }
}
