// Stand-in for the Hyphenate (Easemob) chat SDK's EMMessage, written from this app's callers.
package com.hyphenate.chat;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class EMMessage implements Parcelable {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE }

    public enum Direct { SEND, RECEIVE }

    /** A one-to-one message goes to a user, a group message to a group's id. */
    public enum ChatType { Chat, GroupChat }

    private final String msgId;
    private final Type type;
    private final Direct direct;
    private final String from;
    private final String to;
    private final EMTextMessageBody body;
    private boolean unread;
    private final Bundle attributes;
    private ChatType chatType = ChatType.Chat;

    private EMMessage(String msgId, Type type, Direct direct, String from, String to, EMTextMessageBody body, boolean unread,
                      Bundle attributes) {
        this.msgId = msgId;
        this.type = type;
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = body;
        this.unread = unread;
        this.attributes = attributes;
    }

    /** A text message from the signed-in user to username. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(UUID.randomUUID().toString(), Type.TXT, Direct.SEND, EMClient.getInstance().getCurrentUser(), username,
                new EMTextMessageBody(content), false, new Bundle());
    }

    /** The receiver's copy: same id and content, received and unread. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(msgId, type, Direct.RECEIVE, from, to, body, true, new Bundle(attributes));
        copy.chatType = chatType;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /**
     * This getter is typed as the text body because this stub carries text only; the SDK's getBody
     * returns the general EMMessageBody, which callers cast to the body class of the message's
     * type.
     */
    public EMTextMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public synchronized boolean isUnread() {
        return unread;
    }

    public synchronized void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setAttribute(String name, boolean value) {
        attributes.putBoolean(name, value);
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        return attributes.getBoolean(name, defaultValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(type.name());
        dest.writeString(direct.name());
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(body.getMessage());
        dest.writeInt(unread ? 1 : 0);
        dest.writeBundle(attributes);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            return new EMMessage(in.readString(), Type.valueOf(in.readString()), Direct.valueOf(in.readString()), in.readString(),
                    in.readString(), new EMTextMessageBody(in.readString()), in.readInt() == 1,
                    in.readBundle(EMMessage.class.getClassLoader()));
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
