package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.robolectric.RuntimeEnvironment;

import com.app.model.UserModel;
import com.app.preferences.UserPrefs;
import com.breleven.R;
import com.google.gson.Gson;
import com.rest.WebRequestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The shared test helper: a local server that answers each API path with the JSON given to
 * serve(), a screen started as Android starts it, and waits that idle the main looper until the
 * HTTP answer has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MockWebServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String answer = answers.get(request.getPath().substring(1));
                return answer == null ? new MockResponse().setResponseCode(404).setBody("{\"error\":true,\"message\":\"none\"}")
                        : new MockResponse().setBody(answer);
            }
        });
        server.start();
        System.setProperty(WebRequestHelper.BASE_URL_PROPERTY, server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        System.clearProperty(WebRequestHelper.BASE_URL_PROPERTY);
    }

    /** Answers path (e.g. "user/exist") with json from now on. */
    protected void serve(String path, String json) {
        answers.put(path, json);
    }

    /** The next request the app sent, as "path body". */
    protected String nextRequest() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        return request == null ? null : request.getPath().substring(1) + " " + request.getBody().readUtf8();
    }

    protected <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until condition holds, for at most five seconds. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /** The next activity of this app started from activity, once it has been started. */
    protected Intent waitForStarted(Activity activity) throws InterruptedException {
        waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) shadowOf(activity).getNextStartedActivity();
            return next != null && next.getComponent() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    protected String waitForToast() throws InterruptedException {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps the screen's R.id.iv_edit_pic, grants the storage permission it asks for, and picks a
     * picture in the picker sheet (ProfilePicWithAvatarDialog or ProfilePicDialog): the camera
     * app writes one to the file the app offers it, or the gallery returns one.
     */
    protected void pickPhoto(AppCompatActivity activity, boolean camera) throws Exception {
        boolean asks = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        click(activity, R.id.iv_edit_pic);
        if (asks) {
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            activity.onRequestPermissionsResult(1226, asked, new int[asked.length]); // all PERMISSION_GRANTED
            idle();
        }
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ProfilePicWithAvatarDialog");
        sheet.getView().findViewById(camera ? R.id.ll_camera_lay : R.id.ll_gallery_lay).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // the camera's file is the cache file behind the FileProvider URI offered to it
        // ("content://com.breleven.fileprovider/camera/capture.jpg" is cache/camera/capture.jpg)
        File picture = camera ? new File(activity.getCacheDir(), ((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())
                : new File(activity.getFilesDir(), "picked.jpg");
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, camera ? new Intent() : new Intent().setData(Uri.fromFile(picture)));
        idle();
    }

    protected UserModel storeUser(String json) {
        UserModel user = new Gson().fromJson(json, UserModel.class);
        UserPrefs.getInstance(RuntimeEnvironment.getApplication()).saveLoggedInUser(user);
        return user;
    }

    protected UserModel storedUser() {
        return UserPrefs.getInstance(RuntimeEnvironment.getApplication()).getLoggedInUser();
    }
}
