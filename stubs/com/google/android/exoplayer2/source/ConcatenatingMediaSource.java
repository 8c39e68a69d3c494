// Stand-in for ExoPlayer 2's ConcatenatingMediaSource (com.google.android.exoplayer2.source), written from this app's callers.
package com.google.android.exoplayer2.source;

import java.util.ArrayList;
import java.util.List;

public class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> sources = new ArrayList<>();

    public void addMediaSource(MediaSource source) {
        sources.add(source);
    }

    public void clear() {
        sources.clear();
    }
}
