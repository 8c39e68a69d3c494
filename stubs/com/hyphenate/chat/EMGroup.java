// Stand-in for the Hyphenate (Easemob) chat SDK's EMGroup, written from this app's callers (no group is ever
// created in-process: see EMGroupManager).
package com.hyphenate.chat;

public class EMGroup {
    private String groupId;
    private String groupName;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
