/*
 * Holds a country row's cn and en texts, its calling code and a hot flag. The row can be filled
 * through setters after the empty constructor and passed as a Parcelable.
 */
package com.meldarel.family.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country calling code row; hot marks the entry pinned at the top.
 */
public class CountryBean implements Parcelable {
    private String cn;
    private String en;
    /**
     * A string, so a leading plus or zeros stay as given.
     */
    private String code;
    private boolean hot;

    public CountryBean() {
    }

    protected CountryBean(Parcel in) {
        cn = in.readString();
        en = in.readString();
        code = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written below.
        hot = in.readByte() != 0;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cn);
        dest.writeString(en);
        dest.writeString(code);
        // The boolean goes in as one byte, 1 or 0; the order cn, en, code, hot must match the
        // parcel constructor.
        dest.writeByte((byte) (hot ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CountryBean> CREATOR = new Creator<CountryBean>() {
        @Override
        public CountryBean createFromParcel(Parcel in) {
            return new CountryBean(in);
        }

        @Override
        public CountryBean[] newArray(int size) {
            return new CountryBean[size];
        }
    };
}
