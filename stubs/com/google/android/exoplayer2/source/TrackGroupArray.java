// Stand-in for ExoPlayer 2's TrackGroupArray (com.google.android.exoplayer2.source), written from this app's callers.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
