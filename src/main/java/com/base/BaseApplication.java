package com.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * The application object every screen can reach through {@link #instance}.
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public boolean isDebugBuild() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
