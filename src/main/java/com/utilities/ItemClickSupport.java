/*
 * Gives RecyclerView rows a click callback with their adapter position. An instance stores itself
 * as a tag on the list, so addTo reuses it. While an OnItemClickListener is set, it puts one
 * shared click listener on each row as the row attaches. Rows already attached when the listener
 * is first set get none until they attach again.
 */
package com.utilities;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.breleven.R;

/**
 * Row clicks for a RecyclerView: a tap on a row, or a view that the adapter hands on, reaches the
 * OnItemClickListener with the row's position.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
            // NO_POSITION, as when the row is being removed or the adapter has not yet laid out a
            // change, drops the click.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClicked(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // get reads this tag back, which is how addTo finds an earlier instance.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Setting the listener here replaces any click listener the adapter set on the
                // row's root view.
                if (onItemClickListener != null) view.setOnClickListener(rowClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        ItemClickSupport support = get(recyclerView);
        // Reusing the tagged instance keeps a second call from adding another attach listener.
        return support != null ? support : new ItemClickSupport(recyclerView);
    }

    public static ItemClickSupport get(RecyclerView recyclerView) {
        return recyclerView == null ? null : (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    /**
     * Public so an adapter can forward a click on an inner view with its row's position; it does
     * nothing while no listener is set.
     */
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        if (onItemClickListener != null) onItemClickListener.onItemClicked(recyclerView, position, v);
    }

    /** A click inside a nested list: the outer row's position and the inner row's position. */
    public void onChildItemClicked(RecyclerView recyclerView, int parentPosition, int childPosition, View v) {
    }
}
