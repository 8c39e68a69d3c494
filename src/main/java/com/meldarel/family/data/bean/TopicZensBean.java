/*
 * Keeps only the nickname attached to one like; no id or time is stored.
 */
package com.meldarel.family.data.bean;

/**
 * A like on a post.
 */
public class TopicZensBean {
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
