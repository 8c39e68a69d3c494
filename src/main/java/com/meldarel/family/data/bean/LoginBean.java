/*
 * Plain holder for the login result: user id (genId), session token, nickname, avatar image and
 * role, all strings.
 */
package com.meldarel.family.data.bean;

/**
 * What login answers: the user's id, token and profile.
 */
public class LoginBean {
    /**
     * Every field starts null and changes only through its setter; nothing here checks that a
     * token or id was present.
     */
    private String genId;
    private String token;
    private String nickName;
    private String headImg;
    private String role;

    public String getGenId() {
        return genId;
    }

    public void setGenId(String genId) {
        this.genId = genId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
