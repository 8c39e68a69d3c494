/*
 * Holds one membership row with getters and setters: three ids, the member's nickname and head
 * image, and a role string.
 */
package com.meldarel.family.data.bean;

/**
 * A user's role in a family (admin or user).
 */
public class FamilyInfoBean {
    /**
     * genFamilyId, genId and familyId are separate ids; this class never links or checks them.
     */
    private String genFamilyId;
    private String genId;
    private String familyId;
    private String nickName;
    private String headImg;
    /**
     * A free string, not an enum, so callers compare text and any value the reply sends is kept.
     */
    private String role;

    public String getGenFamilyId() {
        return genFamilyId;
    }

    public void setGenFamilyId(String genFamilyId) {
        this.genFamilyId = genFamilyId;
    }

    public String getGenId() {
        return genId;
    }

    public void setGenId(String genId) {
        this.genId = genId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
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
