/*
 * Holds a donor's nickname, head image and amount with getters and setters.
 */
package com.meldarel.family.data.bean;

/**
 * A donor row of a family.
 */
public class DonateListBean {
    private String nickName;
    private String headImg;
    /**
     * The amount is a String as received, so sorting or summing needs parsing first.
     */
    private String money;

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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
