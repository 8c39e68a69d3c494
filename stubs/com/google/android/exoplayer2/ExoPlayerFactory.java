// Stand-in for ExoPlayer 2's ExoPlayerFactory (com.google.android.exoplayer2), written from this app's callers.
package com.google.android.exoplayer2;

import android.content.Context;

public class ExoPlayerFactory {

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer();
    }
}
