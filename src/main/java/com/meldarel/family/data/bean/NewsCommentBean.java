/*
 * Represents a comment on a news item as a CommentItem. Its replies are nested as the same type,
 * so a reply list has the same shape as a comment. canDelete always returns false, so no news
 * comment offers deletion through CommentItem.
 */
package com.meldarel.family.data.bean;

import com.meldarel.family.ui.weight.comment.CommentItem;
import java.util.List;

/**
 * A comment on a news article, with its replies.
 */
public class NewsCommentBean implements CommentItem {
    private String commentId;
    private String nickName;
    private String headImg;
    private String content;
    private String createTime;
    /**
     * zan is a count kept as a string, while haveZan is a separate boolean; changing one leaves
     * the other unchanged.
     */
    private String zan;
    private boolean haveZan;
    /**
     * Replies nest as deep as the data goes, and the list is null until set.
     */
    private List<NewsCommentBean> newsCommentList;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public boolean isHaveZan() {
        return haveZan;
    }

    public void setHaveZan(boolean haveZan) {
        this.haveZan = haveZan;
    }

    public List<NewsCommentBean> getNewsCommentList() {
        return newsCommentList;
    }

    public void setNewsCommentList(List<NewsCommentBean> newsCommentList) {
        this.newsCommentList = newsCommentList;
    }

    @Override
    public boolean canDelete() {
        return false;
    }
}
