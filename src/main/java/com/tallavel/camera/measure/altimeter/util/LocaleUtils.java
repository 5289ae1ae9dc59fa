package com.tallavel.camera.measure.altimeter.util;

import android.app.Activity;
import android.view.WindowManager;

public class LocaleUtils {

    /**
     * A window that is not full screen starts below the status bar, so its metrics leave the
     * status bar out and the caller adds its height to find the screen's centre.
     */
    public static boolean shouldOffsetStatusBar(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }
}
