/*
 * Carries a user's profile between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor share one fixed order: genId, nickName, name, headImg, sex as an int,
 * birthday, money. CREATOR links Android's unparcelling to that constructor. money is a string, so
 * it keeps exactly the text it was set with.
 */
package com.meldarel.family.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's profile; sex 0 man, 1 woman.
 */
public class UserBean implements Parcelable {
    private String genId;
    private String nickName;
    private String name;
    private String headImg;
    /**
     * Defaults to 0 when never set, which the class comment reads as man.
     */
    private int sex;
    private String birthday;
    private String money;

    /**
     * Explicit because the Parcel constructor would otherwise remove the implicit no-argument
     * constructor.
     */
    public UserBean() {
    }

    /**
     * Reads four strings, the int sex, then two strings. Changing the order on one side only
     * shifts every field after the change.
     */
    protected UserBean(Parcel in) {
        genId = in.readString();
        nickName = in.readString();
        name = in.readString();
        headImg = in.readString();
        sex = in.readInt();
        birthday = in.readString();
        money = in.readString();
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Writes in the constructor's order, with sex as the only int, fifth.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(genId);
        dest.writeString(nickName);
        dest.writeString(name);
        dest.writeString(headImg);
        dest.writeInt(sex);
        dest.writeString(birthday);
        dest.writeString(money);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
