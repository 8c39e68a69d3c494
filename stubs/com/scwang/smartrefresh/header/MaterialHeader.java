// Stand-in for SmartRefreshHeader's MaterialHeader (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * A spinning circle shown while the content is pulled down and while refreshing.
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar mProgress;

    public MaterialHeader(Context context) {
        super(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        mProgress = new ProgressBar(context);
        int pad = size / 8;
        mProgress.setPadding(pad, pad, pad, pad);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
        setMinimumHeight(size * 2);
    }

    public MaterialHeader setColorSchemeResources(int... colorIds) {
        // Only the first color is used, and it stays fixed, while the library's spinner cycles
        // through all the colors it is given.
        mProgress.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorIds[0])));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(colors[0]);
        mProgress.setBackground(circle);
    }
}
