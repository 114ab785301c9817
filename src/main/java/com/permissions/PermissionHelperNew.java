/*
 * Runs the storage permission request and reports its outcome to a listener kept in a static
 * field. needStoragePermission stores the listener and starts the system request. The activity
 * must then pass its permission result to onSpecificRequestPermissionsResult, which reports either
 * the first refused permission or success. The two dialogs follow a refusal: one opens the app's
 * settings page, and the other asks again for a single permission.
 */
package com.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for run-time permissions and hands the answer to the listener that asked, which need not
 * be the activity.
 */
public class PermissionHelperNew {
    /**
     * Passed to requestPermissions, and the system hands it back with the result that later
     * reaches onSpecificRequestPermissionsResult.
     */
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 1226;
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set only when a request is started and never cleared, so every later forwarded result
     * reaches the last stored listener, whatever its request code.
     */
    private static OnSpecificPermissionGranted pendingListener;
    /**
     * Compared by reference, so only the very same array object counts as already handled; an
     * equal but new array is reported again.
     */
    private static int[] lastGrantResults;

    public interface OnSpecificPermissionGranted {
        void onPermissionGranted(boolean isGranted, boolean withNeverAsk, String permission, int requestCode);
    }

    /** Returns true when the storage permission had to be asked for; the listener hears the answer. */
    public static boolean needStoragePermission(Activity activity, OnSpecificPermissionGranted listener) {
        // The first missing permission triggers a request for both. When all are held, nothing is
        // asked and the listener is not called.
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingListener = listener;
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_PERMISSION_REQUEST_CODE);
                return true;
            }
        }
        return false;
    }

    public static void onSpecificRequestPermissionsResult(Activity activity, int requestCode,
                                                          String[] permissions, int[] grantResults) {
        OnSpecificPermissionGranted listener = pendingListener;
        // An empty permissions array, which Android delivers for an interrupted request, is
        // ignored.
        if (listener == null || permissions.length == 0) return;
        // AppBaseActivity forwards every answer, and a screen may forward the same one again.
        if (grantResults == lastGrantResults) return;
        lastGrantResults = grantResults;
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant result counts as a refusal. For [READ, WRITE] with results [GRANTED,
            // DENIED], the listener gets false with WRITE. neverAsk is true when the system would
            // no longer show a rationale after this refusal.
            if (grantResults.length <= i || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                boolean neverAsk = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                listener.onPermissionGranted(false, neverAsk, permissions[i], requestCode);
                return;
            }
        }
        // Success names only the first permission in the result.
        listener.onPermissionGranted(true, false, permissions[0], requestCode);
    }

    /** The permission can now only be given in the app's settings: offers to open them. */
    public static void showNeverAskAlert(Activity activity, boolean isCancelable, int requestCode) {
        new AlertDialog.Builder(activity)
                .setMessage("Permission is needed for this. Please allow it in the app settings.")
                .setCancelable(isCancelable)
                .setPositiveButton("Settings", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Retry asks again for just this permission with the caller's code, so its answer comes back
     * through the activity's permission result like the first one.
     */
    public static void showSpecificDenyAlert(Activity activity, String permission, int requestCode, boolean isCancelable) {
        new AlertDialog.Builder(activity)
                .setMessage("Permission is needed for this.")
                .setCancelable(isCancelable)
                .setPositiveButton("Retry", (dialog, which) ->
                        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
