package com.meldarel.family.data.bean;

/**
 * A user that a tree member can be bound to.
 */
public class BindUserBean {
    private String genId;
    private String nickName;
    private String headImg;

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
}
