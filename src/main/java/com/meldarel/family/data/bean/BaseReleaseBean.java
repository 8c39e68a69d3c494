/*
 * Carries an article draft as a Parcelable. The constructor sets the text fields and the block
 * list, newsId is set afterwards, and the parcel constructor rebuilds the same fields in write
 * order.
 */
package com.meldarel.family.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A news article being written: title, cover, block, source and its content blocks.
 */
public class BaseReleaseBean implements Parcelable {
    private String title;
    private String headImageUrl;
    private String block;
    private String source;
    private List<ReleaseNewsBean> data;
    /**
     * Not taken by the constructor, so a draft built from scratch has a null newsId until
     * setNewsId.
     */
    private String newsId;

    public BaseReleaseBean(String title, String headImageUrl, String block, String source, List<ReleaseNewsBean> data) {
        this.title = title;
        this.headImageUrl = headImageUrl;
        this.block = block;
        this.source = source;
        this.data = data;
    }

    protected BaseReleaseBean(Parcel in) {
        title = in.readString();
        headImageUrl = in.readString();
        block = in.readString();
        source = in.readString();
        // Must read in exactly the order writeToParcel writes; a null list written there comes
        // back as null here.
        data = in.createTypedArrayList(ReleaseNewsBean.CREATOR);
        newsId = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    /**
     * Apart from newsId, the only field with a setter; title, block and source are fixed at
     * construction.
     */
    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getBlock() {
        return block;
    }

    public String getSource() {
        return source;
    }

    public List<ReleaseNewsBean> getData() {
        return data;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(headImageUrl);
        dest.writeString(block);
        dest.writeString(source);
        // Each ReleaseNewsBean is written through its own writeToParcel, so that class's field
        // order governs the nested data.
        dest.writeTypedList(data);
        dest.writeString(newsId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to recreate the bean from a Parcel.
     */
    public static final Creator<BaseReleaseBean> CREATOR = new Creator<BaseReleaseBean>() {
        @Override
        public BaseReleaseBean createFromParcel(Parcel in) {
            return new BaseReleaseBean(in);
        }

        @Override
        public BaseReleaseBean[] newArray(int size) {
            return new BaseReleaseBean[size];
        }
    };
}
