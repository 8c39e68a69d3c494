/*
 * AppCompat activity that forwards its lifecycle, touch and back events to Fragmentation's
 * SupportActivityDelegate and a swipe-back delegate. This gives subclasses fragment stack handling
 * and edge-swipe closing without any extra wiring.
 */
package com.meldarel.family.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import me.yokeyword.fragmentation.SwipeBackLayout;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SwipeBackActivity extends AppCompatActivity implements me.yokeyword.fragmentation_swipeback.core.ISwipeBackActivity, me.yokeyword.fragmentation.ISupportActivity {
    /**
     * Both delegates are built at field initialisation with this activity, so they exist before
     * onCreate forwards to them.
     */
    final me.yokeyword.fragmentation.SupportActivityDelegate fragmentationDelegate = new me.yokeyword.fragmentation.SupportActivityDelegate(this);
    final me.yokeyword.fragmentation_swipeback.core.SwipeBackActivityDelegate swipeBackDelegate = new me.yokeyword.fragmentation_swipeback.core.SwipeBackActivityDelegate(this);
    @Override
    public me.yokeyword.fragmentation.SupportActivityDelegate getSupportDelegate() {
        return fragmentationDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwarded after super.onCreate, with the fragmentation delegate first and then the
        // swipe-back delegate.
        fragmentationDelegate.onCreate(savedInstanceState);
        swipeBackDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        fragmentationDelegate.onPostCreate(savedInstanceState);
        swipeBackDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Only the fragmentation delegate is told before super.onDestroy; the swipe-back delegate
        // gets no destroy call here.
        fragmentationDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If the delegate consumes the event and returns true, normal dispatch is skipped.
        return fragmentationDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    final public void onBackPressed() {
        fragmentationDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        fragmentationDelegate.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return fragmentationDelegate.onCreateFragmentAnimator();
    }


    /**
     * Returns the swipe layout from the delegate; BaseActivity uses it to set the edge in
     * onCreate.
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackDelegate.getSwipeBackLayout();
    }

    public void setSwipeBackEnabled(boolean enable) {
        swipeBackDelegate.setSwipeBackEnable(enable);
    }

    @Override
    public boolean swipeBackPriority() {
        return true;
    }
}
