/*
 * Builds file-system paths for media the app stores: fixed folders in the app cache and on
 * external storage, plus timestamped names for images, videos and stories. The cache-based fields
 * are computed when the class loads, from the application instance, so that instance must exist
 * before any member is used. The temp, app and story getters create their folder if it is missing.
 * The audio and sticker folders are only named here, never created.
 */
package com.app.uitilites;

import android.os.Environment;

import com.app.ui.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Constant {
    public static final String root = Environment.getExternalStorageDirectory().toString();
    private static final String appdir = Environment.getExternalStorageDirectory().toString() + "/PaisaPlay";
    public static final String Extensionacc = ".aac";
    private static File cacheDir= MyApplication.getInstance().getCacheDir();
    public static final String audiodir = cacheDir + "/audio/";
    public static final String stickerdir = Constant.cacheDir + "/sticker/";
    private static final String tempdir = cacheDir + "/temp/";

    public static String getTempdir() {
        File dir = new File(tempdir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return tempdir;
    }

    /**
     * For example, "42" and ".aac" give the cache path plus /audio/42.aac.
     */
    public static String getAudioFileName(String audio_id,String extension) {
        // Uses the same folder prefix as audiodir, so the returned files sit in that folder.
        return cacheDir + "/audio/" + audio_id + extension;
    }

    public static String getStickerFileName(String stickerid, String extension) {
        return stickerdir + stickerid + extension;
    }

    public static String getVideoFileName(String filename) {

        String prefix = "VID-";
        // A non-null argument replaces the default prefix but does not name the whole file. The
        // timestamp has one-second resolution, so two calls within the same second return the same
        // name.
        if (filename != null) {
            prefix = filename;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());
        return prefix + timeStamp + ".mp4";
    }

    public static String getImageFileName(String filename) {

        String prefix = "IMG-";
        if (filename != null) {
            prefix = filename;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());
        return prefix + timeStamp + ".png";
    }

    public static String getAppdir() {
        File dir = new File(appdir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return appdir;
    }
    public static String getStoryFileName() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());
        // The name is "VID-" plus the timestamp, placed under the Story subfolder of the app
        // folder, which is created before the path is returned.
        String mediaFileName =  getAppdir()+"/Story/"+"VID-" + timeStamp + ".mp4";
        File dir = new File( getAppdir()+"/Story/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return mediaFileName;
    }

}
