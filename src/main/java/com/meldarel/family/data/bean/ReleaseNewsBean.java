/*
 * Describes one content block of a news article and carries it as a Parcelable: text, an image
 * URL, a video URL and a flag that marks the block as video. The three strings are written first
 * and the flag last as one byte. The constructor reads them in that same order.
 */
package com.meldarel.family.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One block of a news article: text, an image, or a video with its cover image.
 */
public class ReleaseNewsBean implements Parcelable {
    private String content;
    private String imageUrl;
    private String videoUrl;
    /**
     * The flag is separate from videoUrl and nothing here ties them together, so a block can hold
     * a video URL while the flag is false.
     */
    private boolean video;

    public ReleaseNewsBean() {
    }

    protected ReleaseNewsBean(Parcel in) {
        content = in.readString();
        imageUrl = in.readString();
        videoUrl = in.readString();
        // readByte() != 0 restores the flag that was written as 1 or 0.
        video = in.readByte() != 0;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeString(videoUrl);
        dest.writeByte((byte) (video ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static CREATOR by name to rebuild blocks, singly or as typed arrays.
     */
    public static final Creator<ReleaseNewsBean> CREATOR = new Creator<ReleaseNewsBean>() {
        @Override
        public ReleaseNewsBean createFromParcel(Parcel in) {
            return new ReleaseNewsBean(in);
        }

        @Override
        public ReleaseNewsBean[] newArray(int size) {
            return new ReleaseNewsBean[size];
        }
    };
}
