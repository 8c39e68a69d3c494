/*
 * Builds one CommentWidget per CommentItem each time setComments runs, discarding the previous
 * rows. Each row's handlers read the listener fields at click time, so listeners set after the
 * rows were built still receive events. setCommentList is the entry point for NewsCommentBean
 * lists and drops the boolean result.
 */
package com.meldarel.family.ui.weight.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meldarel.family.data.bean.NewsCommentBean;

import java.util.List;

/**
 * A column of comment rows. A tap on a row goes to OnCommentItemClickListener, a long press to
 * OnCommentWidgetItemClickListener with the row's text.
 */
public class CommentContentsLayout extends LinearLayout {

    private OnCommentItemClickListener onCommentItemClickListener;
    private OnCommentWidgetItemClickListener onCommentWidgetItemClickListener;

    public CommentContentsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the rows with one per comment. Returns whether any row is shown.
     */
    public boolean setComments(List<? extends CommentItem> comments) {
        // Old rows go first, so a null or empty list leaves the layout empty and returns false.
        removeAllViews();
        if (comments == null) return false;
        for (CommentItem item : comments) {
            CommentWidget widget = new CommentWidget(getContext(), item);
            // The listener is looked up when the click happens rather than captured, so one set
            // later still takes effect.
            widget.setOnClickListener(v -> {
                if (onCommentItemClickListener != null) onCommentItemClickListener.onCommentItemClick(widget);
            });
            widget.setOnLongClickListener(v -> {
                if (onCommentWidgetItemClickListener != null) {
                    // The text passed on is the widget's full styled text, including the name
                    // prefix.
                    onCommentWidgetItemClickListener.onCommentWidgetItemClick(v, item, widget.getText());
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
            addView(widget);
        }
        return getChildCount() > 0;
    }

    public void setCommentList(List<NewsCommentBean> comments) {
        // Accepted because NewsCommentBean is a CommentItem; the boolean result is dropped.
        setComments(comments);
    }

    /** Only mode 0 (every comment shown) exists. */
    public void setMode(int mode) {
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener l) {
        onCommentItemClickListener = l;
    }

    public void setOnCommentWidgetItemClickListener(OnCommentWidgetItemClickListener l) {
        onCommentWidgetItemClickListener = l;
    }

    public interface OnCommentItemClickListener {
        void onCommentItemClick(CommentWidget widget);
    }

    public interface OnCommentWidgetItemClickListener {
        void onCommentWidgetItemClick(View v, CommentItem item, CharSequence originContent);
    }
}
