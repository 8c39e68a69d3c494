/*
 * Holds a name and a phone number, fixed at construction with no setters, and parcels both
 * strings.
 */
package com.meldarel.family.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A phone contact (name and number) read from the address book.
 */
public class ContactsInfo implements Parcelable {
    private String name;
    /**
     * Kept as text, so spacing, a leading plus or leading zeros in the number survive.
     */
    private String phoneNumber;

    public ContactsInfo(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    protected ContactsInfo(Parcel in) {
        // Reads name before phoneNumber, matching writeToParcel; swapping either side would
        // exchange the two values.
        name = in.readString();
        phoneNumber = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phoneNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable so Android can rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<ContactsInfo> CREATOR = new Creator<ContactsInfo>() {
        @Override
        public ContactsInfo createFromParcel(Parcel in) {
            return new ContactsInfo(in);
        }

        @Override
        public ContactsInfo[] newArray(int size) {
            return new ContactsInfo[size];
        }
    };
}
