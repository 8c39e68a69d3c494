/*
 * Builds its styled text once, in the constructor, from the CommentItem it keeps. getData hands
 * that item back to listeners that receive the widget.
 */
package com.meldarel.family.ui.weight.comment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * One comment row: the author's name in blue, then the text.
 */
public class CommentWidget extends AppCompatTextView {

    private final CommentItem data;

    public CommentWidget(Context context, CommentItem data) {
        super(context);
        this.data = data;
        // A null name or content becomes empty text; with an empty name the colour span covers
        // nothing and the row starts with ": ".
        String name = data.getNickName() == null ? "" : data.getNickName();
        SpannableString text = new SpannableString(name + ": " + (data.getContent() == null ? "" : data.getContent()));
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#576B95")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
        setTextColor(Color.parseColor("#333333"));
        setTextSize(14);
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        // Padding is 3dp top and bottom and 6dp left and right.
        setPadding(pad * 2, pad, pad * 2, pad);
    }

    public CommentItem getData() {
        return data;
    }
}
