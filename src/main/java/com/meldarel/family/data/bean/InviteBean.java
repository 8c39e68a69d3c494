/*
 * Carries one invitation between Android components as a Parcelable: three strings and then the
 * int state, written and read in one fixed order.
 */
package com.meldarel.family.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An invitation to join a family; state 0 pending, 1 agreed, 2 refused.
 */
public class InviteBean implements Parcelable {
    private String joinId;
    private String inviteName;
    private String familyName;
    /**
     * Stays 0 until set, which the class comment counts as pending.
     */
    private int state;

    /**
     * Explicit because the Parcel constructor would otherwise leave the class with no no-argument
     * constructor.
     */
    public InviteBean() {
    }

    /**
     * Mirrors writeToParcel: joinId, inviteName, familyName, then state. A change on one side only
     * misreads every following field.
     */
    protected InviteBean(Parcel in) {
        joinId = in.readString();
        inviteName = in.readString();
        familyName = in.readString();
        state = in.readInt();
    }

    public String getJoinId() {
        return joinId;
    }

    public void setJoinId(String joinId) {
        this.joinId = joinId;
    }

    public String getInviteName() {
        return inviteName;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(joinId);
        dest.writeString(inviteName);
        dest.writeString(familyName);
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild invitations and typed arrays of them.
     */
    public static final Creator<InviteBean> CREATOR = new Creator<InviteBean>() {
        @Override
        public InviteBean createFromParcel(Parcel in) {
            return new InviteBean(in);
        }

        @Override
        public InviteBean[] newArray(int size) {
            return new InviteBean[size];
        }
    };
}
