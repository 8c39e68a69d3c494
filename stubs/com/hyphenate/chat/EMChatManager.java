// Stand-in for the Hyphenate (Easemob) chat SDK's EMChatManager, written from this app's callers: every user's
// conversations kept in memory; a sent message lands in both users' conversations.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /** Owner to (other user to conversation). */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();

    /** Conversations are kept in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversation(EMClient.getInstance().getCurrentUser(), id, createIfNotExists);
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        Map<String, EMConversation> mine = conversations.get(EMClient.getInstance().getCurrentUser());
        if (mine != null) {
            for (EMConversation conversation : mine.values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    /** A message made while nobody was signed in has no sender and is not sent. */
    public void sendMessage(EMMessage message) {
        if (message.getFrom() == null) {
            return;
        }
        final EMMessage received = message.receivedCopy();
        conversation(message.getFrom(), message.getTo(), true).add(message);
        conversation(message.getTo(), message.getFrom(), true).add(received);
        EMClient.getInstance().deliver(message.getTo(), () -> {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(Collections.singletonList(received));
            }
        });
    }

    /** Takes a sent message out of both users' conversations; the receiver's listeners hear of it. */
    public void recallMessage(EMMessage message) throws HyphenateException {
        EMClient.getInstance().requireUser();
        conversation(message.getFrom(), message.getTo(), true).removeMessage(message.getMsgId());
        conversation(message.getTo(), message.getFrom(), true).removeMessage(message.getMsgId());
        EMClient.getInstance().deliver(message.getTo(), () -> {
            for (EMMessageListener listener : listeners) {
                listener.onMessageRecalled(Collections.singletonList(message));
            }
        });
    }

    private synchronized EMConversation conversation(String owner, String other, boolean create) {
        Map<String, EMConversation> map = conversations.computeIfAbsent(owner, k -> new HashMap<>());
        if (create && !map.containsKey(other)) {
            map.put(other, new EMConversation());
        }
        return map.get(other);
    }
}
