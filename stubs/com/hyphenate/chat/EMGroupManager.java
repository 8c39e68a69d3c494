// Stand-in for the Hyphenate (Easemob) chat SDK's EMGroupManager, written from this app's callers. Nothing in the app
// creates a group, so the in-process chat service has none and every group request names an unknown group.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {
    /** No groups to load. */
    public void loadAllGroups() {
    }

    public List<EMGroup> getAllGroups() {
        return new ArrayList<>();
    }

    public void acceptApplication(String username, String groupId) throws HyphenateException {
        throw noGroup(groupId);
    }

    public void acceptInvitation(String groupId, String inviter) throws HyphenateException {
        throw noGroup(groupId);
    }

    public void declineApplication(String username, String groupId, String reason) throws HyphenateException {
        throw noGroup(groupId);
    }

    public void declineInvitation(String groupId, String inviter, String reason) throws HyphenateException {
        throw noGroup(groupId);
    }

    private static HyphenateException noGroup(String groupId) {
        return new HyphenateException("Group not found: " + groupId);
    }
}
