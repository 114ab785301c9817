/*
 * Singleton that caches the logged-in UserModel in memory and saves it as Gson JSON in a private
 * SharedPreferences file, next to a separate login token. getLoggedInUser parses the stored JSON
 * once and reuses that object. saveLoggedInUser and clearLoggedInUser change both the cache and
 * the file, then call each registered listener, passing null after a clear. Writes use apply, so
 * the file is written asynchronously while this instance already returns the new value.
 */
package com.app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.model.UserModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user, kept as JSON in SharedPreferences. Listeners hear of every change.
 */
public class UserPrefs {
    private static final String PREFS_NAME = "user_prefs";
    private static final String KEY_LOGGED_IN_USER = "logged_in_user";
    private static final String KEY_FANTASY_LOGIN_TOKEN = "fantasy_login_token";
    private static UserPrefs instance;

    public interface UserPrefsListener {
        void loggedInUserUpdate(UserModel userModel);
    }

    private final Context context;
    private final SharedPreferences preferences;
    private final List<UserPrefsListener> listeners = new ArrayList<>();
    private UserModel loggedInUser;

    private UserPrefs(Context context) {
        // The application context is kept so that the long-lived singleton does not hold an
        // Activity in memory.
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized UserPrefs getInstance(Context context) {
        // A new instance is built when the application context differs, which drops the cached
        // user and every listener registered on the old one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UserPrefs(context);
        }
        return instance;
    }

    public void addListener(UserPrefsListener listener) {
        // A listener already present, compared with equals, is not added again, so each change
        // calls it only once.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(UserPrefsListener listener) {
        listeners.remove(listener);
    }

    /** The stored user; every caller gets the same instance until the next save or clear. */
    public UserModel getLoggedInUser() {
        if (loggedInUser == null) {
            String json = preferences.getString(KEY_LOGGED_IN_USER, null);
            // With nothing stored this returns null. Because the cache then stays null, the
            // preferences are read again on the next call.
            loggedInUser = json == null ? null : new Gson().fromJson(json, UserModel.class);
        }
        return loggedInUser;
    }

    public void saveLoggedInUser(UserModel userModel) {
        loggedInUser = userModel;
        preferences.edit().putString(KEY_LOGGED_IN_USER, new Gson().toJson(userModel)).apply();
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (UserPrefsListener listener : new ArrayList<>(listeners)) {
            listener.loggedInUserUpdate(userModel);
        }
    }

    public void updateLoggedInUser(UserModel userModel) {
        saveLoggedInUser(userModel);
    }

    public void clearLoggedInUser() {
        loggedInUser = null;
        // Both keys are removed in one edit, so the login token is cleared together with the user
        // entry.
        preferences.edit().remove(KEY_LOGGED_IN_USER).remove(KEY_FANTASY_LOGIN_TOKEN).apply();
        for (UserPrefsListener listener : new ArrayList<>(listeners)) {
            listener.loggedInUserUpdate(null);
        }
    }

    public void setFantasyLoginToken(String token) {
        // Stored without touching the cached user or calling listeners; clearLoggedInUser removes
        // it again.
        preferences.edit().putString(KEY_FANTASY_LOGIN_TOKEN, token).apply();
    }
}
