/*
 * Adds only a row adapter to DataDialog for StateModel items: getAdapter wraps the dialog's data
 * list in a SelectStateAdapter, and both constructors defer to DataDialog.
 */
package com.app.ui.dialogs.stateDailog;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.StateModel;
import com.app.ui.dialogs.dataDialog.DataDialog;
import com.app.ui.dialogs.state.adapter.SelectStateAdapter;

import java.util.List;

/**
 * Lists the states by name to pick one.
 */
public class StateDialog extends DataDialog<StateModel> {

    public StateDialog() {
    }

    public StateDialog(String title) {
        super(title);
    }

    @Override
    public AppBaseRecycleAdapter getAdapter(List<StateModel> dataList) {
        return new SelectStateAdapter(dataList);
    }
}
