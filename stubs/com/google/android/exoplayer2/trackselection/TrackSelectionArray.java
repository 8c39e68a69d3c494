// Stand-in for ExoPlayer 2's TrackSelectionArray (com.google.android.exoplayer2.trackselection), written from this app's callers.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
