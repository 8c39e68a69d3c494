/*
 * Holds one user's profile header (background image, avatar, nickname and signature) together with
 * that user's posts as DynamicBean entries.
 */
package com.meldarel.family.data.bean;

import java.util.List;

/**
 * One user's friend-circle page: profile header and own posts.
 */
public class OneAboutBean {
    private String bgImg;
    private String headImg;
    private String nickName;
    private String sign;
    /**
     * Set independently of the header fields, so the header can be filled while this list is still
     * null.
     */
    private List<DynamicBean> topicVoList;

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public List<DynamicBean> getTopicVoList() {
        return topicVoList;
    }

    public void setTopicVoList(List<DynamicBean> topicVoList) {
        this.topicVoList = topicVoList;
    }
}
