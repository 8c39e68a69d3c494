/*
 * Carries one family's map entry between Android components as a Parcelable: id, name, full
 * address, its province and city parts, and additivesId. All six fields are strings, written and
 * read in one order. A field added on one side must be added at the same position on the other.
 */
package com.meldarel.family.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A family on the map, with its address split into province and city.
 */
public class MapListBean implements Parcelable {
    private String familyId;
    private String name;
    private String addr;
    private String province;
    private String city;
    private String additivesId;

    /**
     * Explicit because the Parcel constructor would otherwise leave the class without a
     * no-argument constructor.
     */
    public MapListBean() {
    }

    /**
     * Six readString calls in writeToParcel's order. A field that was written as null comes back
     * as null.
     */
    protected MapListBean(Parcel in) {
        familyId = in.readString();
        name = in.readString();
        addr = in.readString();
        province = in.readString();
        city = in.readString();
        additivesId = in.readString();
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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdditivesId() {
        return additivesId;
    }

    public void setAdditivesId(String additivesId) {
        this.additivesId = additivesId;
    }

    /**
     * The order is familyId, name, addr, province, city, additivesId, and the Parcel constructor
     * depends on it exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(familyId);
        dest.writeString(name);
        dest.writeString(addr);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(additivesId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static CREATOR by name to rebuild map entries, singly or as typed arrays.
     */
    public static final Creator<MapListBean> CREATOR = new Creator<MapListBean>() {
        @Override
        public MapListBean createFromParcel(Parcel in) {
            return new MapListBean(in);
        }

        @Override
        public MapListBean[] newArray(int size) {
            return new MapListBean[size];
        }
    };
}
