// Stand-in for ExoPlayer 2's PlaybackParameters (com.google.android.exoplayer2), written from this app's callers.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
