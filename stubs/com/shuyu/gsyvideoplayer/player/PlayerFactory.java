// Stand-in for GSYVideoPlayer's PlayerFactory (com.shuyu.gsyvideoplayer.player), written from this app's callers.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    /**
     * The stored class is never read here, while the library uses it to choose the playback
     * engine.
     */
    private static Class<?> playManager;

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }
}
