package com.breleven;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.model.UserModel;
import com.app.preferences.UserPrefs;
import com.app.ui.splash.SplashActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Not a test: starts the app under Robolectric, its host here, as Android would: the launcher
 * (or -Dactivity=class), then each activity of the app that the screen starts, and prints the view
 * tree of the screen it lands on. Surefire's default patterns skip it; run it with
 *   mvn -q test -Dtest=RunApp [-Dactivity=com.app.ui.login.LoginActivity] [-Duser=user.json]
 *       [-Dapi.base.url=http://127.0.0.1:8080/]
 * -Duser stores that user JSON first, as after a login.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void tree() throws Exception {
        String user = System.getProperty("user");
        if (user != null) {
            UserPrefs.getInstance(RuntimeEnvironment.getApplication()).saveLoggedInUser(
                    new Gson().fromJson(new String(Files.readAllBytes(Paths.get(user))), UserModel.class));
        }
        Class<?> first = Class.forName(System.getProperty("activity", SplashActivity.class.getName()));
        Activity activity = launch(new Intent(RuntimeEnvironment.getApplication(), first));
        for (int hops = 0; hops < 10; hops++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) break;
            activity = launch(next);
        }
        System.out.println("=== " + activity.getClass().getName());
        dump(activity.getWindow().getDecorView(), "");
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("--> " + cls.getName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        // let the server's answers arrive
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    private static void dump(View v, String indent) {
        String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
