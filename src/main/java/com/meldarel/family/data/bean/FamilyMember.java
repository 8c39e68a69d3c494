/*
 * Models one person and their relatives as a nested Parcelable tree. Father, mother and spouse are
 * single members, siblings and children are lists of members, and parceling walks all of them
 * recursively.
 */
package com.meldarel.family.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A node of the family tree: the member, with parents, spouse, siblings and children nested.
 */
public class FamilyMember implements Parcelable {
    private String memberId;
    private String familyId;
    private String memberName;
    private FamilyMember father;
    private FamilyMember mother;
    private FamilyMember spouse;
    private List<FamilyMember> siblings;
    /**
     * Links must form a tree: writing follows every relative, so a member reachable from itself,
     * such as a child whose father is the parent holding it, recurses without end.
     */
    private List<FamilyMember> children;

    public FamilyMember() {
    }

    protected FamilyMember(Parcel in) {
        memberId = in.readString();
        familyId = in.readString();
        memberName = in.readString();
        // The class loader lets the Parcel find FamilyMember by the class name that
        // writeParcelable stored; a null relative comes back as null.
        father = in.readParcelable(FamilyMember.class.getClassLoader());
        mother = in.readParcelable(FamilyMember.class.getClassLoader());
        spouse = in.readParcelable(FamilyMember.class.getClassLoader());
        // A list written as null reads back as null, not empty, so null and empty stay distinct.
        siblings = in.createTypedArrayList(FamilyMember.CREATOR);
        children = in.createTypedArrayList(FamilyMember.CREATOR);
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public FamilyMember getFather() {
        return father;
    }

    public void setFather(FamilyMember father) {
        this.father = father;
    }

    public FamilyMember getMother() {
        return mother;
    }

    public void setMother(FamilyMember mother) {
        this.mother = mother;
    }

    public FamilyMember getSpouse() {
        return spouse;
    }

    public void setSpouse(FamilyMember spouse) {
        this.spouse = spouse;
    }

    public List<FamilyMember> getSiblings() {
        return siblings;
    }

    public void setSiblings(List<FamilyMember> siblings) {
        this.siblings = siblings;
    }

    public List<FamilyMember> getChildren() {
        return children;
    }

    public void setChildren(List<FamilyMember> children) {
        this.children = children;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberId);
        dest.writeString(familyId);
        dest.writeString(memberName);
        // Each relative is written in full, so a member shared by two links becomes two separate
        // copies after unparceling; two siblings holding the same father object yield two fathers.
        dest.writeParcelable(father, flags);
        dest.writeParcelable(mother, flags);
        dest.writeParcelable(spouse, flags);
        // The order here (ids, then father, mother, spouse, siblings, children) must match the
        // parcel constructor.
        dest.writeTypedList(siblings);
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FamilyMember> CREATOR = new Creator<FamilyMember>() {
        @Override
        public FamilyMember createFromParcel(Parcel in) {
            return new FamilyMember(in);
        }

        @Override
        public FamilyMember[] newArray(int size) {
            return new FamilyMember[size];
        }
    };
}
