/*
 * A plain stand-in for the Unity engine's activity (Unity is not on Maven).
 * It only shows a text so the screen can open; RngOveriderActivity overrides
 * onCreate and onBackPressed, which Activity already provides.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Unity game");
        view.setGravity(Gravity.CENTER);
        setContentView(view);
    }
}
