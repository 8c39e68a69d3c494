// Stand-in for the Hyphenate (Easemob) chat SDK's EMGroupManager, written from this app's callers: groups, their
// members, invitations and applications kept in memory for every user of the in-process chat service. No screen of
// the app creates, invites to or applies to a group: other users' clients do (createGroup, inviteUser,
// applyJoinToGroup), and this user answers.
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EMGroupManager {
    final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    /** Open invitations and applications, as "groupId/inviter/invitee" and "groupId/applicant". */
    private final Set<String> pending = new HashSet<>();

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Groups are kept on the in-process service, so there is nothing to load. */
    public void loadAllGroups() {
    }

    /** The groups the signed-in user is a member of, oldest first. */
    public synchronized List<EMGroup> getAllGroups() {
        List<EMGroup> mine = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (group.members.contains(EMClient.getInstance().getCurrentUser())) {
                mine.add(group);
            }
        }
        return mine;
    }

    /** The group, or null if there is none with that id. */
    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    /** The group's members, none if there is no such group. */
    synchronized List<String> members(String groupId) {
        EMGroup group = groups.get(groupId);
        return group == null ? new ArrayList<>() : new ArrayList<>(group.members);
    }

    /** The signed-in user makes a group it owns, with allMembers in it. */
    public synchronized EMGroup createGroup(String groupName, String[] allMembers) throws HyphenateException {
        EMGroup group = new EMGroup(UUID.randomUUID().toString(), groupName, EMClient.getInstance().requireUser());
        for (String member : allMembers) {
            group.members.add(member);
        }
        groups.put(group.getGroupId(), group);
        return group;
    }

    /** The signed-in user asks each user to join the group; each hears of it. */
    public void inviteUser(String groupId, String[] beInvitedUsernames, String reason) throws HyphenateException {
        String me = EMClient.getInstance().requireUser();
        EMGroup group = group(groupId);
        for (String invitee : beInvitedUsernames) {
            synchronized (this) {
                pending.add(groupId + "/" + me + "/" + invitee);
            }
            notify(invitee, l -> l.onInvitationReceived(groupId, group.getGroupName(), me, reason));
        }
    }

    /** The signed-in user asks to join the group; its owner hears of it. */
    public void applyJoinToGroup(String groupId, String reason) throws HyphenateException {
        String me = EMClient.getInstance().requireUser();
        EMGroup group = group(groupId);
        synchronized (this) {
            pending.add(groupId + "/" + me);
        }
        notify(group.owner, l -> l.onRequestToJoinReceived(groupId, group.getGroupName(), me, reason));
    }

    /** The owner lets the applicant in. */
    public synchronized void acceptApplication(String username, String groupId) throws HyphenateException {
        // The applicant hears nothing here, in acceptApplication or in declineApplication below,
        // while the SDK tells an applicant of the owner's answer through EMGroupChangeListener's
        // onApplicationAccepted or onApplicationDeclined.
        answer(groupId, groupId + "/" + username).members.add(username);
    }

    public void declineApplication(String username, String groupId, String reason) throws HyphenateException {
        answer(groupId, groupId + "/" + username);
    }

    /** The signed-in user joins the group; the inviter hears of it. */
    public void acceptInvitation(String groupId, String inviter) throws HyphenateException {
        String me = EMClient.getInstance().requireUser();
        EMGroup group = answer(groupId, groupId + "/" + inviter + "/" + me);
        synchronized (this) {
            group.members.add(me);
        }
        notify(inviter, l -> l.onInvitationAccepted(groupId, me, null));
    }

    public void declineInvitation(String groupId, String inviter, String reason) throws HyphenateException {
        String me = EMClient.getInstance().requireUser();
        answer(groupId, groupId + "/" + inviter + "/" + me);
        notify(inviter, l -> l.onInvitationDeclined(groupId, me, reason));
    }

    /** Closes an open invitation or application of the group. */
    private synchronized EMGroup answer(String groupId, String request) throws HyphenateException {
        EMGroup group = group(groupId);
        if (!pending.remove(request)) {
            throw new HyphenateException("No open request: " + request);
        }
        return group;
    }

    private synchronized EMGroup group(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException("Group not found: " + groupId);
        }
        return group;
    }

    private void notify(String user, Consumer<EMGroupChangeListener> event) {
        EMClient.getInstance().deliver(user, () -> {
            for (EMGroupChangeListener listener : listeners) {
                event.accept(listener);
            }
        });
    }
}
