/*
 * Holds one post's author, text, media links, creation time, like flag, and its comment and like
 * lists as plain fields with getters and setters.
 */
package com.meldarel.family.data.bean;

import java.util.List;

/**
 * A friend-circle post with its comments and likes.
 */
public class DynamicBean {
    private String topicId;
    private String genId;
    private String nickName;
    private String headImg;
    private String content;
    /**
     * Kept as text and never parsed here, so sorting by it compares strings, not times.
     */
    private String createTime;
    /**
     * imageUrl, videoUrl and url are separate strings; a post may set any of them, and each is
     * null until set.
     */
    private String imageUrl;
    private String videoUrl;
    private String url;
    private boolean haveZan;
    private List<TopicCommentsBean> topicComments;
    private List<TopicZensBean> topicZens;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getGenId() {
        return genId;
    }

    public void setGenId(String genId) {
        this.genId = genId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isHaveZan() {
        return haveZan;
    }

    public void setHaveZan(boolean haveZan) {
        this.haveZan = haveZan;
    }

    /**
     * Returns the stored list itself, so adding a comment through it changes this bean; null if no
     * list was set.
     */
    public List<TopicCommentsBean> getTopicComments() {
        return topicComments;
    }

    public void setTopicComments(List<TopicCommentsBean> topicComments) {
        this.topicComments = topicComments;
    }

    /**
     * Like getTopicComments, this returns the live list, or null.
     */
    public List<TopicZensBean> getTopicZens() {
        return topicZens;
    }

    /**
     * Replaces the list reference; the old list is not merged into the new one.
     */
    public void setTopicZens(List<TopicZensBean> topicZens) {
        this.topicZens = topicZens;
    }
}
