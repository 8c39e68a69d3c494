/*
 * String get and put on the shared preferences held by ZoarManager.
 */
package com.melbetro.library.util;

import com.melbetro.library.ZoarManager;

/**
 * Reads and writes the preferences file named by ZoarManager.setSpName.
 */
public final class SpUtils {

    public static String getString(String key, String defValue) {
        return ZoarManager.getDefault().getSharedPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, while the new value can be read back from memory
        // at once.
        ZoarManager.getDefault().getSharedPreferences().edit().putString(key, value).apply();
    }
}
