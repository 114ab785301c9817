package com.app.ui.dialogs.cityDialog;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.CityModel;
import com.app.ui.dialogs.city.adapter.SelectCityAdapter;
import com.app.ui.dialogs.dataDialog.DataDialog;

import java.util.List;

/**
 * Lists the cities of the chosen state by name to pick one.
 */
public class CityDialog extends DataDialog<CityModel> {

    public CityDialog() {
    }

    public CityDialog(String title) {
        super(title);
    }

    @Override
    public AppBaseRecycleAdapter getAdapter(List<CityModel> dataList) {
        return new SelectCityAdapter(dataList);
    }
}
