// Stand-in for ExoPlayer 2's Log (com.google.android.exoplayer2.util), written from this app's callers.
package com.google.android.exoplayer2.util;

public final class Log {

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
