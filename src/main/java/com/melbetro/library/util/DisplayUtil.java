/*
 * Pixel and screen-size helpers based on the system display metrics.
 */
package com.melbetro.library.util;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Uses the system display metrics, so no Context is needed.
 */
public final class DisplayUtil {

    public static int calcStatusBarHeight(Activity activity) {
        return StatusBarUtil.getStatusBarHeight(activity);
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
        // 0.5 = 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
