package com.imagePicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the camera or the gallery for a fragment and turns the result that the fragment gets back
 * into a FileInformation. The camera writes into one fixed file in the app's cache (shared with it
 * through the FileProvider), so a capture is found again even if the fragment was made anew.
 */
public class CameraGallerySelectorHelper {
    private static final String TAG = "CameraGallerySelector";
    public static final int REQUEST_CAMERA = 1301;
    public static final int REQUEST_GALLERY = 1302;

    private static File getCameraFile(Context context) {
        File folder = new File(context.getCacheDir(), "camera");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, "capture.jpg");
    }

    public void callCamera(Fragment fragment) {
        Context context = fragment.requireContext();
        File cameraFile = getCameraFile(context);
        // An old capture must not pass for a new one when the camera writes nothing.
        cameraFile.delete();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            fragment.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No camera app found", Toast.LENGTH_SHORT).show();
        }
    }

    public void callGallery(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            fragment.startActivityForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.requireContext(), "No gallery app found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the picked picture, or null when the pick was cancelled, failed, or the result is
     * not one of this helper's requests. A gallery pick is copied into the app's cache first.
     */
    public FileInformation handleOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activity == null || resultCode != Activity.RESULT_OK) {
            return null;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                File cameraFile = getCameraFile(activity);
                if (cameraFile.exists() && cameraFile.length() > 0) {
                    return new FileInformation(cameraFile.getAbsolutePath());
                }
                return null;
            case REQUEST_GALLERY:
                if (data == null || data.getData() == null) {
                    return null;
                }
                return copyToCache(activity, data.getData());
        }
        return null;
    }

    private FileInformation copyToCache(Context context, Uri uri) {
        File folder = new File(context.getCacheDir(), "gallery");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = in.read(buffer)) > -1) {
                out.write(buffer, 0, bytesRead);
            }
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "Cannot read " + uri + " " + e);
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return new FileInformation(file.getAbsolutePath());
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
