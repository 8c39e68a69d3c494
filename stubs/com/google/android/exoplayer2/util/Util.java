// Stand-in for ExoPlayer 2's Util (com.google.android.exoplayer2.util), written from this app's callers.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {

    public static String getUserAgent(Context context, String applicationName) {
        // Leaves out the versions ExoPlayer adds.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
