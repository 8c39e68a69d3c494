/*
 * Draws an image span vertically centred in its text line instead of sitting on the baseline.
 * getSize reshapes the line's font metrics around the drawable's height, and draw then translates
 * the canvas so the drawable sits midway between the line's top and bottom.
 */
package com.meldarel.family.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 重新实行行距
 */

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId, ImageSpan.ALIGN_BASELINE);
    }

    /**
     * When fm is non-null the metrics are replaced so that descent minus ascent equals the
     * drawable height. For example, font height 40 and drawable height 60 give centerY 10, top 20
     * and bottom 40, so ascent = top = -40 and descent = bottom = 20. The drawable's right bound
     * is returned as the span width.
     */
    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            int centerY = fontHeight / 4;
            int top = drHeight / 2 - centerY;
            int bottom = drHeight / 2 + centerY;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;

    }


    /**
     * Centres the drawable in the line box and wraps the translation in save and restore so later
     * text drawing is not shifted.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {

        Drawable drawable = getDrawable();
        canvas.save();
        int transY = 0;
        // 指定绘制的时候。图片偏移的 Y 的坐标。
        {
            // For example, line top 0, bottom 60 and a drawable bound bottom of 40 give transY =
            // (60 - 40) / 2 + 0 = 10.
            transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
        }

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();

    }

}
