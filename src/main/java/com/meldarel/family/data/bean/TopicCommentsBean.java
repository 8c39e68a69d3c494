/*
 * Represents a comment on a post as a CommentItem and keeps the commenter's genId, so delete
 * rights are decided locally.
 */
package com.meldarel.family.data.bean;

import com.meldarel.family.helper.UserPrefs;
import com.meldarel.family.ui.weight.comment.CommentItem;

/**
 * A comment on a post; its author may delete it.
 */
public class TopicCommentsBean implements CommentItem {
    private String commentId;
    private String genId;
    private String nickName;
    private String content;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getGenId() {
        return genId;
    }

    public void setGenId(String genId) {
        this.genId = genId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public boolean canDelete() {
        // True only when genId is not null and equals what UserPrefs.getStoredGenId returns; a
        // null genId gives false without making that call. For example, genId "a" with stored "a"
        // allows deletion, and "a" with "b" does not.
        return genId != null && genId.equals(UserPrefs.getStoredGenId());
    }
}
