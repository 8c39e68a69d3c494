/*
 * Holds one family tree's summary and carries it between Android components as a Parcelable.
 * writeToParcel writes the eight fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR hands unparcelling to that constructor, so all three must
 * change together. The counts and wallet are kept as strings, exactly as set.
 */
package com.meldarel.family.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A family (one tree): type 1 paternal, 0 maternal; role is the caller's role in it.
 */
public class FamilyTreeInfoBean implements Parcelable {
    private String familyId;
    private String name;
    /**
     * Stays 0 until set, which the class comment reads as maternal.
     */
    private int type;
    private String role;
    private String createTime;
    private String addedNum;
    private String actNum;
    private String wallet;

    /**
     * Kept explicit because declaring the Parcel constructor removes Java's implicit no-argument
     * one; callers build an empty instance here and fill it through the setters.
     */
    public FamilyTreeInfoBean() {
    }

    /**
     * Reads seven strings and one int, with the int third, in writeToParcel's order. Moving a read
     * without the matching write shifts every later field.
     */
    protected FamilyTreeInfoBean(Parcel in) {
        familyId = in.readString();
        name = in.readString();
        type = in.readInt();
        role = in.readString();
        createTime = in.readString();
        addedNum = in.readString();
        actNum = in.readString();
        wallet = in.readString();
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAddedNum() {
        return addedNum;
    }

    public void setAddedNum(String addedNum) {
        this.addedNum = addedNum;
    }

    public String getActNum() {
        return actNum;
    }

    public void setActNum(String actNum) {
        this.actNum = actNum;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(familyId);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(role);
        dest.writeString(createTime);
        dest.writeString(addedNum);
        dest.writeString(actNum);
        dest.writeString(wallet);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FamilyTreeInfoBean> CREATOR = new Creator<FamilyTreeInfoBean>() {
        @Override
        public FamilyTreeInfoBean createFromParcel(Parcel in) {
            return new FamilyTreeInfoBean(in);
        }

        @Override
        public FamilyTreeInfoBean[] newArray(int size) {
            return new FamilyTreeInfoBean[size];
        }
    };
}
