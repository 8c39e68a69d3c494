// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (com.google.android.exoplayer2.upstream), written from this app's callers.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    /**
     * Both arguments are ignored here.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
