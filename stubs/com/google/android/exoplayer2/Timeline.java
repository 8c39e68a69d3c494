// Stand-in for ExoPlayer 2's Timeline (com.google.android.exoplayer2), written from this app's callers.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
