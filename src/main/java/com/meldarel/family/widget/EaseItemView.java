/*
 * Adds no code to AppCompatTextView; title, icon and arrow all come from layout attributes, and
 * callers change the title through setText.
 */
package com.meldarel.family.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A clickable settings row: title from android:text, icon and arrow from android:drawableLeft /
 * android:drawableRight.
 */
public class EaseItemView extends AppCompatTextView {

    public EaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
