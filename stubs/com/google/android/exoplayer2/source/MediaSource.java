// Stand-in for ExoPlayer 2's MediaSource (com.google.android.exoplayer2.source), written from this app's callers.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
