/*
 * Closes the soft keyboard for an activity.
 */
package com.melbetro.library.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardHelper {

    /**
     * Hides the soft keyboard of the activity's focused view (or its window).
     */
    public static void hideSoftInputMethod(Activity activity) {
        // Every view in the window carries the same window token, so the decor view serves when
        // nothing has focus.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
