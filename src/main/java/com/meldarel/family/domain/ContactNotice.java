/*
 * A plain mutable holder for one contact or group notice. It records who the notice concerns
 * (username, nickname, avatar), an optional group id, free-text reason, message and content, a
 * long timestamp, an int id and a ContactEventType status. Each field is read and written only
 * through its own getter and setter, with no validation, so String fields stay null and the
 * numbers stay zero until set. The nested enum lists the friend, group-invitation and multi-device
 * sync events that the status can take.
 */
package com.meldarel.family.domain;

public class ContactNotice {
    private String username;
    private long timestamp;
    private String nickname;
    /**
     * The status is the only typed field and is how callers tell one kind of notice from another;
     * it stays null until setStatus is called.
     */
    private ContactEventType status;
    private int id;
    private String reason;
    private String avatar;
    /**
     * Nothing here ties groupId to the status, so a friend-type notice can carry a group id or
     * leave it null.
     */
    private String groupId;
    private String message;
    private String content;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public ContactEventType getStatus() {
        return status;
    }

    public void setStatus(ContactEventType status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Constants fall into three runs: one-to-one friend events, group invitation events, and
     * MULTI_DEVICE_ events for contact and group actions done from another terminal. ordinal()
     * follows declaration order, so inserting a constant shifts the ordinal of every constant
     * after it while name() stays the same.
     */
    public enum ContactEventType {
        //邀请加好友
        BEINVITEED,
        //拒绝加好友
        BEREFUSED,
        //接受好友邀请
        BEAGREED,
        //申请加好友
        BEAPPLYED,
        //同意加好友
        AGREED,
        //拒绝加好友
        REFUSED,
        //加入群组邀请
        GROUPINVITATION,
        //加入群组邀请接受
        GROUPINVITATION_ACCEPTED,
        //加入群组邀请拒绝
        GROUPINVITATION_DECLINED,
        /** 多终端同步的联系人事件：接受了 **/
        MULTI_DEVICE_CONTACT_ACCEPT, 
        /** 多终端同步的联系人事件：拒绝了 **/
        MULTI_DEVICE_CONTACT_DECLINE,
        /** 多终端同步的联系人事件：向'我'添加联系人 **/
        MULTI_DEVICE_CONTACT_ADD,
        /** 多终端同步的联系人事件：向'我'删除联系人 **/
        MULTI_DEVICE_CONTACT_BAN,
        /** 多终端同步的联系人事件：向'我"取消删除联系人 **/
        MULTI_DEVICE_CONTACT_ALLOW,
        /** 多终端同步的群组事件：创建了群组 **/
        MULTI_DEVICE_GROUP_CREATE,
        /** 多终端同步的群组事件：销毁了群组 **/
        MULTI_DEVICE_GROUP_DESTROY,
        /**
         * Like their neighbours, these two are multi-device group events, for joining and leaving
         * a group; they have no description of their own.
         */
        MULTI_DEVICE_GROUP_JOIN, 
        MULTI_DEVICE_GROUP_LEAVE,
        /** 多终端同步的群组事件：申请加入群组 **/
        MULTI_DEVICE_GROUP_APPLY,
        /** 多终端同步的群组事件：同意申请加入群组 **/
        MULTI_DEVICE_GROUP_APPLY_ACCEPT,
        /** 多终端同步的群组事件：拒绝申请加入群组 **/
        MULTI_DEVICE_GROUP_APPLY_DECLINE,
        /** 多终端同步的群组事件：邀请''我'加入群组 **/
        MULTI_DEVICE_GROUP_INVITE,
        /** 多终端同步的群组事件：同意'我"加入群组 **/
        MULTI_DEVICE_GROUP_INVITE_ACCEPT,
        /** 多终端同步的群组事件：拒绝'我"加入群组 **/
        MULTI_DEVICE_GROUP_INVITE_DECLINE, 
        /** 多终端同步的群组事件：'我'在群组中删人 **/
        MULTI_DEVICE_GROUP_KICK,
        /** 多终端同步的群组事件：'我'在群组中屏蔽人员 **/
        MULTI_DEVICE_GROUP_BAN,
        /** 多终端同步的群组事件：'我'在群组中取消屏蔽人员 **/
        MULTI_DEVICE_GROUP_ALLOW,
        /** 多终端同步的群组事件：'我'在群组中设置了黑名单 **/
        MULTI_DEVICE_GROUP_BLOCK,
        /** 多终端同步的群组事件：'我'在群组中移除了黑名单 **/
        MULTI_DEVICE_GROUP_UNBLOCK,
        /** 多终端同步的群组事件：'我'转让群组 **/
        MULTI_DEVICE_GROUP_ASSIGN_OWNER,
        /** 多终端同步的群组事件：'我'添加群组管理员 **/
        MULTI_DEVICE_GROUP_ADD_ADMIN,
        /** 多终端同步的群组事件：'我'删除群组管理员 **/
        MULTI_DEVICE_GROUP_REMOVE_ADMIN,
        /**
         * Mute add and remove round out the multi-device group events; the trailing comma before
         * the closing brace is legal Java.
         */
        MULTI_DEVICE_GROUP_ADD_MUTE,
        MULTI_DEVICE_GROUP_REMOVE_MUTE, 
    }
}
