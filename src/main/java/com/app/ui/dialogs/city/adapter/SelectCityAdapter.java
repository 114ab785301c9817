/*
 * Shows one city name per row from the list given to the constructor. getDataCount gives zero rows
 * for a null list. Each row shows its CityModel's name in tv_item.
 */
package com.app.ui.dialogs.city.adapter;

import android.view.View;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.CityModel;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.List;

/**
 * Shows the name of each CityModel in an item_data_adapter row, like SelectStateAdapter does for
 * states.
 */
public class SelectCityAdapter extends AppBaseRecycleAdapter {

    private List<CityModel> dataList;

    public SelectCityAdapter(List<CityModel> dataList) {
        this.isForDesign = false;
        // Keeps the caller's list itself. Later edits show up only after the adapter is notified.
        this.dataList = dataList;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_data_adapter));
    }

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
            // With a null list the count is already zero, so this check only matters if the list
            // field were cleared while rows are bound.
            if (dataList == null)
                return;

            CityModel city = dataList.get(position);
            // Shows getName exactly as the model returns it.
            tv_item.setText(city.getName());
        }
    }
}
