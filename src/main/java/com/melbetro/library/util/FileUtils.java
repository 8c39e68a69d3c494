/*
 * Creates a JPEG thumbnail of a video file in the app cache and returns its path.
 */
package com.melbetro.library.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.melbetro.library.ZoarManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {

    /**
     * Saves the first frame of the video as a JPEG in the app's cache folder and returns its path;
     * null when no frame can be read or written.
     */
    public static String getVideoThumb(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            // Released as soon as the frame is in memory; the bitmap stays usable afterwards.
            retriever.release();
            if (frame == null) {
                return null;
            }
            // Named by the current time in milliseconds, so each call normally writes a new file,
            // and earlier thumbnails stay in the cache folder.
            File file = new File(ZoarManager.getDefault().getApplication().getCacheDir(),
                    "thumb_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 90 of 100; try-with-resources closes the stream even if compressing
                // throws.
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
