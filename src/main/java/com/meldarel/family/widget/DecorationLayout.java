/*
 * Builds both views in code and pins them to the top of the frame. The close button asks the
 * attached ImageWatcherHelper to handle a back press, and it does nothing until attachImageWatcher
 * has been called. As a page-change listener, the layout turns each selected page index into a
 * one-based number; the two scroll callbacks are left empty.
 */
package com.meldarel.family.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.ielse.imagewatcher.ImageWatcherHelper;

/**
 * Drawn over the image viewer: a close button at the top left and the number of the picture
 * shown at the top centre.
 */
public class DecorationLayout extends FrameLayout implements ViewPager.OnPageChangeListener {
    private final TextView closeView;
    private final TextView indexView;
    private ImageWatcherHelper imageWatcher;

    public DecorationLayout(Context context) {
        super(context);
        // 16dp of padding enlarges the close button's touch area and keeps both labels away from
        // the edges.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextSize(24);
        closeView.setTextColor(Color.WHITE);
        closeView.setPadding(padding, padding, padding, padding);
        closeView.setOnClickListener(v -> {
            // The helper is read at click time, so it may be attached after construction.
            if (imageWatcher != null) imageWatcher.handleBackPressed();
        });
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        indexView = new TextView(context);
        indexView.setTextColor(Color.WHITE);
        indexView.setPadding(padding, padding, padding, padding);
        addView(indexView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void attachImageWatcher(ImageWatcherHelper imageWatcher) {
        this.imageWatcher = imageWatcher;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages are numbered from one, so position 0 shows "1"; the label stays empty until the
        // first page selection.
        indexView.setText(String.valueOf(position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
