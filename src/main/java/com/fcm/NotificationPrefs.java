/*
 * Reads the stored push token from a private preferences file, through one shared instance that
 * holds the application context.
 */
package com.fcm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device's push-notification token, kept in SharedPreferences.
 */
public class NotificationPrefs {
    private static final String PREFS_NAME = "notification_prefs";
    private static final String KEY_NOTIFICATION_TOKEN = "notification_token";
    private static NotificationPrefs instance;

    private final Context context;
    private final SharedPreferences preferences;

    private NotificationPrefs(Context context) {
        // Holding the application context instead of the caller's keeps the shared instance from
        // holding on to an activity.
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized NotificationPrefs getInstance(Context context) {
        // Rebuilds the instance only when the application context differs from the one held;
        // synchronized keeps two threads from each building one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new NotificationPrefs(context);
        }
        return instance;
    }

    /** The stored token, or "" when none was stored. */
    public String getNotificationToken() {
        return preferences.getString(KEY_NOTIFICATION_TOKEN, "");
    }
}
