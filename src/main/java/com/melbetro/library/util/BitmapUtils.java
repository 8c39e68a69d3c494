/*
 * Thin alias that forwards to FileUtils, which writes the thumbnail file.
 */
package com.melbetro.library.util;

public final class BitmapUtils {

    /**
     * Same as FileUtils.getVideoThumb.
     */
    public static String getVideoThumb(String videoPath) {
        return FileUtils.getVideoThumb(videoPath);
    }
}
