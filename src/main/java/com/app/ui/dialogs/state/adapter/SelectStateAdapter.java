/*
 * Binds a list of states to recycler rows, showing each state's name in the row's text view; a
 * null list yields zero rows.
 */
package com.app.ui.dialogs.state.adapter;

import android.view.View;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.StateModel;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.List;

public class SelectStateAdapter extends AppBaseRecycleAdapter {

    private List<StateModel> dataList;

    public SelectStateAdapter(List<StateModel> dataList) {
        this.isForDesign = false;
        this.dataList = dataList;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_data_adapter));
    }

    /**
     * Returns 0 for a null list so the base adapter shows no rows.
     */
    public int getDataCount() {
        return (this.dataList == null) ? 0 : this.dataList.size();
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {
        private View ll_view;
        private TextView tv_item;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_item = itemView.findViewById(R.id.tv_item);

            ll_view = itemView.findViewById(R.id.ll_view);
        }

        @Override
        public void setData(int position) {
            // Guards against a null list; otherwise position must lie within the list's size, as
            // getDataCount reports it.
            if (dataList == null)
                return;

            StateModel state = dataList.get(position);
            tv_item.setText(state.getName());
        }
    }

}
