/*
 * Bundles a member's details with the list of stories about them and sends both through a Parcel.
 * The outer class writes the details as one nested Parcelable and the stories as a typed list, and
 * each nested class writes its own fields in its own fixed order. Reading reverses that path.
 * readParcelable rebuilds the details through FamilyMemberInfoBean's CREATOR, and
 * createTypedArrayList calls DeedsUserMembersBean.CREATOR once per element.
 */
package com.meldarel.family.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A tree member's details and the stories (deeds) written about them.
 */
public class MemberBean implements Parcelable {
    /**
     * May be null: writeParcelable records a null marker, and readParcelable then returns null.
     */
    private FamilyMemberInfoBean familyMemberInfo;
    /**
     * writeTypedList writes -1 for a null list, and createTypedArrayList reads that back as null.
     * A null list therefore stays null instead of becoming empty.
     */
    private List<DeedsUserMembersBean> deedsUserMembers;

    /**
     * Explicit because the Parcel constructor would otherwise remove the implicit no-argument
     * constructor.
     */
    public MemberBean() {
    }

    /**
     * The details must be read before the stories because writeToParcel writes them first.
     * readParcelable reads the class name that writeParcelable stored and loads that class through
     * the class loader passed here.
     */
    protected MemberBean(Parcel in) {
        familyMemberInfo = in.readParcelable(FamilyMemberInfoBean.class.getClassLoader());
        deedsUserMembers = in.createTypedArrayList(DeedsUserMembersBean.CREATOR);
    }

    public FamilyMemberInfoBean getFamilyMemberInfo() {
        return familyMemberInfo;
    }

    public void setFamilyMemberInfo(FamilyMemberInfoBean familyMemberInfo) {
        this.familyMemberInfo = familyMemberInfo;
    }

    public List<DeedsUserMembersBean> getDeedsUserMembers() {
        return deedsUserMembers;
    }

    public void setDeedsUserMembers(List<DeedsUserMembersBean> deedsUserMembers) {
        this.deedsUserMembers = deedsUserMembers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed on to the nested write, so the outer call's write flags also apply to
        // the details.
        dest.writeParcelable(familyMemberInfo, flags);
        // Each story is written by its own writeToParcel. A null element is written as a marker
        // and comes back as a null entry in the list.
        dest.writeTypedList(deedsUserMembers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static CREATOR by name to rebuild a member and its stories.
     */
    public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
        @Override
        public MemberBean createFromParcel(Parcel in) {
            return new MemberBean(in);
        }

        @Override
        public MemberBean[] newArray(int size) {
            return new MemberBean[size];
        }
    };

    /**
     * A story (deed) about a member; visible is 1 when the story is public.
     */
    public static class DeedsUserMembersBean implements Parcelable {
        private String deedsId;
        private String title;
        private String time;
        private String addr;
        private String desc;
        private int visible;

        /**
         * Explicit for the same reason as the outer class: the Parcel constructor would otherwise
         * remove the no-argument one.
         */
        public DeedsUserMembersBean() {
        }

        /**
         * Reads five strings, then the int visible, matching writeToParcel. Inserting a field in
         * one place only shifts every read after it.
         */
        protected DeedsUserMembersBean(Parcel in) {
            deedsId = in.readString();
            title = in.readString();
            time = in.readString();
            addr = in.readString();
            desc = in.readString();
            visible = in.readInt();
        }

        public String getDeedsId() {
            return deedsId;
        }

        public void setDeedsId(String deedsId) {
            this.deedsId = deedsId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getVisible() {
            return visible;
        }

        public void setVisible(int visible) {
            this.visible = visible;
        }

        /**
         * The order is deedsId, title, time, addr, desc, then visible, and the constructor reads
         * in exactly that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(deedsId);
            dest.writeString(title);
            dest.writeString(time);
            dest.writeString(addr);
            dest.writeString(desc);
            dest.writeInt(visible);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * createTypedArrayList in the outer class calls this CREATOR once per story.
         */
        public static final Creator<DeedsUserMembersBean> CREATOR = new Creator<DeedsUserMembersBean>() {
            @Override
            public DeedsUserMembersBean createFromParcel(Parcel in) {
                return new DeedsUserMembersBean(in);
            }

            @Override
            public DeedsUserMembersBean[] newArray(int size) {
                return new DeedsUserMembersBean[size];
            }
        };
    }

    /**
     * A member's details; alive is "1" or "0", pay 1 when the details are paid for.
     */
    public static class FamilyMemberInfoBean implements Parcelable {
        private String birthday;
        private String phone;
        private String email;
        /**
         * The only int among the details; every other field is a string and starts as null.
         */
        private int pay;
        private String tag;
        private String desc;
        private String rank;
        private String alive;
        private String deathTime;

        /**
         * Explicit so that an empty details object can be built and filled through the setters.
         */
        public FamilyMemberInfoBean() {
        }

        /**
         * Reads three strings, the int pay, then five strings. pay sits between email and tag on
         * both sides and must stay there.
         */
        protected FamilyMemberInfoBean(Parcel in) {
            birthday = in.readString();
            phone = in.readString();
            email = in.readString();
            pay = in.readInt();
            tag = in.readString();
            desc = in.readString();
            rank = in.readString();
            alive = in.readString();
            deathTime = in.readString();
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        /**
         * Returns the raw string, which is null until set, so compare it with equals rather than
         * treating it as a number.
         */
        public String getAlive() {
            return alive;
        }

        public void setAlive(String alive) {
            this.alive = alive;
        }

        public String getDeathTime() {
            return deathTime;
        }

        public void setDeathTime(String deathTime) {
            this.deathTime = deathTime;
        }

        /**
         * Write order is birthday, phone, email, pay, tag, desc, rank, alive, deathTime, matching
         * the constructor read for read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(birthday);
            dest.writeString(phone);
            dest.writeString(email);
            dest.writeInt(pay);
            dest.writeString(tag);
            dest.writeString(desc);
            dest.writeString(rank);
            dest.writeString(alive);
            dest.writeString(deathTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable in the outer class resolves to this CREATOR to rebuild the details.
         */
        public static final Creator<FamilyMemberInfoBean> CREATOR = new Creator<FamilyMemberInfoBean>() {
            @Override
            public FamilyMemberInfoBean createFromParcel(Parcel in) {
                return new FamilyMemberInfoBean(in);
            }

            @Override
            public FamilyMemberInfoBean[] newArray(int size) {
                return new FamilyMemberInfoBean[size];
            }
        };
    }
}
