/*
 * Shows short, centred toasts with the Application from ZoarManager as context, so no activity is
 * needed.
 */
package com.melbetro.library.util;

import android.view.Gravity;
import android.widget.Toast;

import com.melbetro.library.ZoarManager;

/**
 * Short toasts in the centre of the screen, shown with the Application as context.
 */
public final class ToastUtils {

    public static void showCentre(String msg) {
        Toast toast = Toast.makeText(ZoarManager.getDefault().getApplication(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCentre(int resId) {
        // Resolves the string first, then goes through the text variant.
        showCentre(ZoarManager.getDefault().getApplication().getString(resId));
    }
}
