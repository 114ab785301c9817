package com.utilities;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read from the system's display metrics.
 */
public class DeviceScreenUtil {
    private static final DeviceScreenUtil instance = new DeviceScreenUtil();

    public static DeviceScreenUtil getInstance() {
        return instance;
    }

    private DisplayMetrics getMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public int getWidth() {
        return getMetrics().widthPixels;
    }

    /** The given fraction of the screen width, in pixels. */
    public int getWidth(float fraction) {
        return Math.round(getWidth() * fraction);
    }

    public float convertDpToPixel(float dp) {
        return dp * getMetrics().density;
    }
}
