package com.app.uitilites;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class Utils {

    public static boolean isDebugBuild(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Logs on every build; callers that log only in a debug build check isDebugBuild first. */
    public static void printLog(Context context, String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
