/*
 * Read-only row data with no setters: the fields keep their defaults (null, false) unless
 * something writes them directly.
 */
package com.meldarel.family.data.bean;

/**
 * A text row with an unread badge and a content row that can be hidden.
 */
public class MsgBean {
    private String text;
    private boolean show;
    private boolean visible;

    public String getText() {
        return text;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isVisible() {
        return visible;
    }
}
