/*
 * Supplies what CommentWidget reads to build a row; CommentWidget itself never reads canDelete.
 */
package com.meldarel.family.ui.weight.comment;

/**
 * A comment that CommentContentsLayout shows as "nickName: content".
 */
public interface CommentItem {

    String getNickName();

    String getContent();

    /** Whether the current user may delete it (a tap then deletes instead of replying). */
    boolean canDelete();
}
