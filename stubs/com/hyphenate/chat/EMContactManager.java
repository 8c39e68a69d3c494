// Stand-in for the Hyphenate (Easemob) chat SDK's EMContactManager, written from this app's callers: contacts and
// friend requests kept in memory for every user of the in-process chat service.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EMContactManager {
    final List<EMContactListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Set<String>> contacts = new HashMap<>();
    /** Invitee to the users whose friend requests wait for an answer. */
    private final Map<String, Set<String>> invitations = new HashMap<>();

    /** Adds a listener; each registered listener hears every contact event. */
    public void setContactListener(EMContactListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addContact(String toAddUsername, String reason) throws HyphenateException {
        String me = EMClient.getInstance().requireUser();
        synchronized (this) {
            set(invitations, toAddUsername).add(me);
        }
        notify(toAddUsername, l -> l.onContactInvited(me, reason));
    }

    public void acceptInvitation(String username) throws HyphenateException {
        String me = EMClient.getInstance().requireUser();
        synchronized (this) {
            if (!set(invitations, me).remove(username)) {
                throw new HyphenateException("No friend request from " + username);
            }
            set(contacts, me).add(username);
            set(contacts, username).add(me);
        }
        notify(me, l -> l.onContactAdded(username));
        notify(username, l -> {
            l.onFriendRequestAccepted(me);
            l.onContactAdded(me);
        });
    }

    public void declineInvitation(String username) throws HyphenateException {
        String me = EMClient.getInstance().requireUser();
        synchronized (this) {
            if (!set(invitations, me).remove(username)) {
                throw new HyphenateException("No friend request from " + username);
            }
        }
        notify(username, l -> l.onFriendRequestDeclined(me));
    }

    public synchronized List<String> getAllContactsFromServer() throws HyphenateException {
        return new ArrayList<>(set(contacts, EMClient.getInstance().requireUser()));
    }

    /** Nothing in the app puts anyone on a blacklist. */
    public List<String> getBlackListUsernames() {
        return new ArrayList<>();
    }

    private static Set<String> set(Map<String, Set<String>> map, String user) {
        return map.computeIfAbsent(user, k -> new HashSet<>());
    }

    private void notify(String user, Consumer<EMContactListener> event) {
        EMClient.getInstance().deliver(user, () -> {
            for (EMContactListener listener : listeners) {
                event.accept(listener);
            }
        });
    }
}
