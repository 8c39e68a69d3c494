// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer.utils), written from this app's callers.
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {

    /**
     * This does nothing here, while the library's version stops its orientation-sensor listener.
     */
    public void releaseListener() {
    }
}
