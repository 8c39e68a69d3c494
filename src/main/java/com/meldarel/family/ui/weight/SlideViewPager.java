/*
 * A ViewPager whose swipe paging can be turned off. The flag comes from the isSlide XML attribute
 * or from setSlide, and touch paging is off unless one of them enables it.
 */
package com.meldarel.family.ui.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meldarel.family.R;

/**
 * 控制ViewPager是否可滑动
 */

public class SlideViewPager extends ViewPager {

    /**
     * The default stays false for the one-argument constructor, so swipe paging is disabled there.
     */
    private boolean slideEnabled = false;

    public SlideViewPager(Context context) {
        super(context);
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideViewPager);
        slideEnabled = typedArray.getBoolean(R.styleable.SlideViewPager_isSlide, false);
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
            // When disabled, returning false here and from onInterceptTouchEvent leaves touches to
            // the children, and the pager never starts a drag.
            return slideEnabled ? super.onTouchEvent(event) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slideEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

    /**
     * Takes effect from the next touch event.
     */
    public void setSlide(boolean enabled){
        this.slideEnabled = enabled;
    }

}
