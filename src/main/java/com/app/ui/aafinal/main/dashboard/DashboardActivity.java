package com.app.ui.aafinal.main.dashboard;

import com.app.appbase.AppBaseActivity;
import com.breleven.R;

/**
 * The home screen after login.
 */
public class DashboardActivity extends AppBaseActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_dashboard;
    }
}
