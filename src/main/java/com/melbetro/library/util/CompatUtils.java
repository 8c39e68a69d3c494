/*
 * Thin wrappers over Context and ContextCompat for colours, strings, string arrays and the app's
 * version code. The one-argument getString reads through the Application held by ZoarManager, so
 * it only works once that manager has it.
 */
package com.melbetro.library.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.melbetro.library.ZoarManager;

/**
 * The methods without a Context use the Application held by ZoarManager.
 */
public final class CompatUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static String getString(int resId) {
        return getString(ZoarManager.getDefault().getApplication(), resId);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String[] getStringArray(Context context, int arrayRes) {
        return context.getResources().getStringArray(arrayRes);
    }

    /**
     * 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            // Flag 0 asks for the basic package info only; versionCode is the integer version of
            // the running app.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
