/*
 * Carries one full news article between Android components as a Parcelable, including the raw
 * content string that holds its blocks. Seven strings are written first, then the comment and zan
 * counts as ints, and finally haveZan as a single byte. The Parcel constructor reads them back in
 * that same order. Because the boolean travels as a byte, any nonzero byte reads back as true.
 */
package com.meldarel.family.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news article; content is a JSON array of ReleaseNewsBean blocks.
 */
public class NewsDetailBean implements Parcelable {
    private String newsId;
    private String title;
    private String source;
    private String createTime;
    private String cover;
    private String type;
    /**
     * Kept as the raw JSON string; turning it into ReleaseNewsBean blocks is left to the code that
     * reads it.
     */
    private String content;
    /**
     * comment and zan are int counts here, unlike NewsCommentBean, where zan is a string.
     */
    private int comment;
    private int zan;
    private boolean haveZan;

    public NewsDetailBean() {
    }

    /**
     * Reads seven strings, two ints, then the byte. readByte() != 0 turns the stored 1 or 0 back
     * into a boolean.
     */
    protected NewsDetailBean(Parcel in) {
        newsId = in.readString();
        title = in.readString();
        source = in.readString();
        createTime = in.readString();
        cover = in.readString();
        type = in.readString();
        content = in.readString();
        comment = in.readInt();
        zan = in.readInt();
        haveZan = in.readByte() != 0;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    public boolean isHaveZan() {
        return haveZan;
    }

    public void setHaveZan(boolean haveZan) {
        this.haveZan = haveZan;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsId);
        dest.writeString(title);
        dest.writeString(source);
        dest.writeString(createTime);
        dest.writeString(cover);
        dest.writeString(type);
        dest.writeString(content);
        dest.writeInt(comment);
        dest.writeInt(zan);
        // For example, haveZan true writes byte 1, which the constructor reads back as true; false
        // writes 0.
        dest.writeByte((byte) (haveZan ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static CREATOR by name to rebuild an article from a Parcel.
     */
    public static final Creator<NewsDetailBean> CREATOR = new Creator<NewsDetailBean>() {
        @Override
        public NewsDetailBean createFromParcel(Parcel in) {
            return new NewsDetailBean(in);
        }

        @Override
        public NewsDetailBean[] newArray(int size) {
            return new NewsDetailBean[size];
        }
    };
}
