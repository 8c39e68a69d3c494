// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib), written from this app's callers.
package com.luck.picture.lib.entity;

/**
 * A picked picture or video: its file path, the cropped copy's path (if any) and its MIME type,
 * e.g. "image/jpeg".
 */
public class LocalMedia {
    private String path;
    private String cutPath;
    private String pictureType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }
}
