/*
 * Changes the status bar of an activity's window. The colour is set through window flags, the icon
 * shade through the decor view's system UI flags, and a transparent overlay mode shifts a chosen
 * view below the bar. Each step is gated on the API level where its calls exist, so on older
 * versions the methods do nothing or only part of their work.
 */
package com.melbetro.library.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode. Light mode means dark icons (Android M and later).
 */
public final class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; an id of 0 means it was not found, and the
        // result is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * White status bar with dark icons.
     */
    public static void setNormalLightMode(Activity activity) {
        // The whole method is gated on M, so below it the bar keeps both its colour and its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawStatusBar(activity.getWindow(), Color.WHITE);
            setLightMode(activity);
        }
    }

    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // OR keeps the other system UI flags already set and only adds the light flag.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // AND NOT clears only the light flag, which brings back light icons without touching
            // other flags.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Transparent status bar with the content drawn under it; needOffsetView, when given, is moved
     * down by the status bar height.
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawStatusBar(activity.getWindow(), Color.TRANSPARENT);
            View decor = activity.getWindow().getDecorView();
            // LAYOUT_FULLSCREEN lets the content lay out under the status bar, and LAYOUT_STABLE
            // keeps the insets steady when bars change.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Runs on every API level and adds to the current margin, so calling it twice for the same
        // view shifts it twice. The view's layout params must be MarginLayoutParams for the cast.
        if (needOffsetView != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            params.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(params);
        }
    }

    private static void drawStatusBar(Window window, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A translucent status flag would override the colour, so it is cleared;
            // setStatusBarColor only takes effect with DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
