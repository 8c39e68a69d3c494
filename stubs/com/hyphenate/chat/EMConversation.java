// Stand-in for the Hyphenate (Easemob) chat SDK's EMConversation, written from this app's callers.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds messages only in memory, unlike the Hyphenate SDK, whose conversations persist in its
 * local database.
 */
public class EMConversation {
    public enum EMConversationType { Chat }

    private final List<EMMessage> messages = new ArrayList<>();

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    public synchronized void removeMessage(String msgId) {
        messages.removeIf(message -> message.getMsgId().equals(msgId));
    }

    synchronized void add(EMMessage message) {
        messages.add(message);
    }
}
