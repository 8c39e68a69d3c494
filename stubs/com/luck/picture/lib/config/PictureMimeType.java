// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib), written from this app's callers.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
