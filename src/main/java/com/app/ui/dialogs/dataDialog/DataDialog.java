/*
 * Shows a titled list and reports which row is tapped. The caller creates a subclass with a title,
 * which is stored in the arguments under KEY_TITLE. The caller then calls setDataList and
 * setOnItemSelectedListeners before showing it. initializeComponent sets the title, a vertical
 * LinearLayoutManager, tap handling and the subclass's adapter. A tap reports only the row's
 * position; the caller turns that into an item with getItem.
 */
package com.app.ui.dialogs.dataDialog;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseDialogFragment;
import com.app.appbase.AppBaseRecycleAdapter;
import com.base.BaseFragment;
import com.breleven.R;
import com.utilities.ItemClickSupport;

import java.util.List;

/**
 * A titled list to pick one item from. A tap on a row tells the OnItemSelectedListener its
 * position; the subclass gives the adapter that draws the rows.
 */
public abstract class DataDialog<T> extends AppBaseDialogFragment {
    private static final String KEY_TITLE = "title";

    /**
     * The list and listener are plain fields, not arguments. A dialog that Android rebuilds has
     * neither.
     */
    private List<T> dataList;
    private OnItemSelectedListener onItemSelectedListener;
    TextView tv_title;
    RecyclerView recycler_view;

    public DataDialog() {
    }

    /**
     * The title goes into the arguments bundle, so unlike the list it survives when the fragment
     * is rebuilt.
     */
    public DataDialog(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        setArguments(bundle);
    }

    public abstract AppBaseRecycleAdapter getAdapter(List<T> dataList);

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public void setOnItemSelectedListeners(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** The item at position, or null when there is none. */
    public T getItem(int position) {
        // Example: with 3 items, positions 0 to 2 return items, while -1 or 3 return null instead
        // of throwing.
        if (dataList == null || position < 0 || position >= dataList.size()) {
            return null;
        }
        return dataList.get(position);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_data;
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment fragment) {
        return -1;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        // A dialog that Android made anew has lost its list and listener: nothing to pick from.
        if (dataList == null) {
            dismiss();
            return;
        }
        tv_title = getView().findViewById(R.id.tv_title);
        // A dialog made with the no-argument constructor has no arguments and shows an empty
        // title.
        tv_title.setText(getArguments() == null ? "" : getArguments().getString(KEY_TITLE));
        recycler_view = getView().findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, android.view.View v) {
                // Without a listener a tap does nothing, and the dialog stays open. The dialog
                // never dismisses itself on a tap.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelectedListener(position);
                }
            }
        });
        // The list goes to the subclass's adapter only here, after the null check, so getAdapter
        // is never given a null list.
        recycler_view.setAdapter(getAdapter(dataList));
    }

    /**
     * The listener gets only the position. getItem maps it to the item.
     */
    public interface OnItemSelectedListener {
        void onItemSelectedListener(int position);
    }
}
