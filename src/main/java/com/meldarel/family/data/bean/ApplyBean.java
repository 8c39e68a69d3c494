/*
 * Holds one join request's ids, applicant name and state with getters and setters.
 */
package com.meldarel.family.data.bean;

/**
 * A request to join a family; state 0 pending, 1 agreed, 2 refused.
 */
public class ApplyBean {
    private String joinId;
    private String familyId;
    private String name;
    /**
     * A plain int with no check, so a value outside the three listed is stored as is; unset it is
     * 0, which reads as pending.
     */
    private int state;

    public String getJoinId() {
        return joinId;
    }

    public void setJoinId(String joinId) {
        this.joinId = joinId;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
