// Stand-in for ExoPlayer 2's ExoPlaybackException (com.google.android.exoplayer2), written from this app's callers.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
}
