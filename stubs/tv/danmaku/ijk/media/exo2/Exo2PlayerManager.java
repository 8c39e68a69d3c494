// Stand-in for GSYVideoPlayer's exo2 module Exo2PlayerManager (tv.danmaku.ijk.media.exo2), written from this app's callers.
package tv.danmaku.ijk.media.exo2;

/**
 * Empty body in this stub, unlike GSYVideoPlayer's Exo2PlayerManager, which runs playback through
 * ExoPlayer.
 */
public class Exo2PlayerManager {
}
