/*
 * Runs the Unity player as an Android activity that logs its creation, ignores the back button,
 * and offers two methods that only write a log line.
 */
package com.app.ui.unity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

public class RngOveriderActivity extends UnityPlayerActivity {

    public static final String TAG = "RngOveriderActivity:-->";

    /**
     * Skipping super means the inherited back handling never runs.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "Created!");
    }

    public void sendDataAndroid(String param) {
        Log.e(TAG, "==sendDataAndroid");
    }
    public void ButtonCloseSendData() {
        Log.d("ButtonCloseSendData", "Error");
    }

}
