package com.imagePicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A picture picked from the camera or the gallery, held as a file of its own.
 */
public class FileInformation {
    private static final String TAG = "FileInformation";

    private final String filePath;

    public FileInformation(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Writes the picture, turned upright and scaled down to fit maxWidth x maxHeight (never scaled
     * up), as a JPEG to the app's cache under images/fileName.jpg and returns that file's path.
     * fileName may hold a folder, e.g. "large/_profile_pic_1". If the picture cannot be read or the
     * file cannot be written, the picked file's own path is returned.
     */
    public String getBitmapPathForUpload(Context context, int maxWidth, int maxHeight, String fileName) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            Log.e(TAG, "Not a picture: " + filePath);
            return filePath;
        }

        int rotation = getRotation();
        // A picture turned by 90 or 270 degrees swaps its width and height once upright.
        int width = rotation % 180 == 0 ? bounds.outWidth : bounds.outHeight;
        int height = rotation % 180 == 0 ? bounds.outHeight : bounds.outWidth;

        // Decode at the largest power-of-two reduction that still covers the wanted size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= maxWidth && height / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            Log.e(TAG, "Cannot decode " + filePath);
            return filePath;
        }

        float scale = Math.min(1f, Math.min((float) maxWidth / width * options.inSampleSize,
                (float) maxHeight / height * options.inSampleSize));
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        matrix.postScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        File outFile = new File(context.getCacheDir(), "images/" + fileName + ".jpg");
        File folder = outFile.getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "Cannot write " + outFile + " " + e);
            return filePath;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (result != bitmap) result.recycle();
            bitmap.recycle();
        }
        return outFile.getAbsolutePath();
    }

    /** The clockwise turn, in degrees, that the camera noted in the picture's EXIF data. */
    private int getRotation() {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
