// Stand-in for the Hyphenate (Easemob) chat SDK's EMChatManager, written from this app's callers: every user's
// conversations kept in memory; a sent message lands in the sender's and its receivers' conversations.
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

    /**
     * The type is ignored, whereas the SDK creates the conversation with that type.
     */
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

    /**
     * A message made while nobody was signed in has no sender and is not sent. A one-to-one message lands in the
     * receiver's conversation with the sender, a group message in the group's conversation of every other member.
     */
    public void sendMessage(EMMessage message) {
        if (message.getFrom() == null) {
            return;
        }
        // Everything here happens synchronously on the caller's thread, where the SDK sends in the
        // background.
        final EMMessage received = message.receivedCopy();
        conversation(message.getFrom(), message.getTo(), true).add(message);
        for (String receiver : receivers(message)) {
            conversation(receiver, conversationId(message), true).add(received);
            EMClient.getInstance().deliver(receiver, () -> {
                for (EMMessageListener listener : listeners) {
                    listener.onMessageReceived(Collections.singletonList(received));
                }
            });
        }
    }

    /** Takes a sent message out of the sender's and the receivers' conversations; the receivers' listeners hear of it. */
    public void recallMessage(EMMessage message) throws HyphenateException {
        EMClient.getInstance().requireUser();
        conversation(message.getFrom(), message.getTo(), true).removeMessage(message.getMsgId());
        for (String receiver : receivers(message)) {
            conversation(receiver, conversationId(message), true).removeMessage(message.getMsgId());
            EMClient.getInstance().deliver(receiver, () -> {
                for (EMMessageListener listener : listeners) {
                    listener.onMessageRecalled(Collections.singletonList(message));
                }
            });
        }
    }

    /** The users a message reaches: the one-to-one receiver, or the group's members but the sender. */
    private List<String> receivers(EMMessage message) {
        if (message.getChatType() != EMMessage.ChatType.GroupChat) {
            return Collections.singletonList(message.getTo());
        }
        List<String> members = EMClient.getInstance().groupManager().members(message.getTo());
        members.remove(message.getFrom());
        return members;
    }

    /** A receiver's conversation is the group's, or the one with the sender. */
    private static String conversationId(EMMessage message) {
        return message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
    }

    private synchronized EMConversation conversation(String owner, String other, boolean create) {
        Map<String, EMConversation> map = conversations.computeIfAbsent(owner, k -> new HashMap<>());
        if (create && !map.containsKey(other)) {
            map.put(other, new EMConversation());
        }
        return map.get(other);
    }
}
