package com.app.ui.splash;

import android.content.Intent;

import com.app.appbase.AppBaseActivity;
import com.app.ui.aafinal.main.dashboard.DashboardActivity;
import com.app.ui.login.LoginActivity;
import com.breleven.R;

/**
 * The launcher: a stored user goes straight to the dashboard, anyone else to login.
 */
public class SplashActivity extends AppBaseActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        Class<?> next = getUserModel() != null ? DashboardActivity.class : LoginActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }
}
