package com.meldarel.family.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import me.yokeyword.fragmentation.SwipeBackLayout;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Forwards lifecycle, touch and back events to the two me.yokeyword delegates.
 */
public class SwipeBackActivity extends AppCompatActivity implements me.yokeyword.a.a.a_2, me.yokeyword.fragmentation.b_2 {
    final me.yokeyword.fragmentation.e_2 fragmentationDelegate = new me.yokeyword.fragmentation.e_2(this);
    final me.yokeyword.a.a.b_2 swipeBackDelegate = new me.yokeyword.a.a.b_2(this);
    @Override
    public me.yokeyword.fragmentation.e_2 n() {
        return fragmentationDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both delegates receive the saved state only after super.onCreate has run.
        super.onCreate(savedInstanceState);
        fragmentationDelegate.a(savedInstanceState);
        swipeBackDelegate.a(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        fragmentationDelegate.b(savedInstanceState);
        swipeBackDelegate.b(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Delegate teardown runs before super.onDestroy.
        fragmentationDelegate.e();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate sees each touch first; when it returns true, normal view dispatch is
        // skipped.
        return fragmentationDelegate.a(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    final public void onBackPressed() {
        fragmentationDelegate.c();
    }

    @Override
    public void o() {
        fragmentationDelegate.d();
    }

    @Override
    public FragmentAnimator p() {
        return fragmentationDelegate.b();
    }


    /**
     * BaseActivity.onCreate calls this after this class's onCreate has run.
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackDelegate.a();
    }

    public void setSwipeBackEnabled(boolean enable) {
        swipeBackDelegate.a(enable);
    }

    @Override
    public boolean r() {
        return true;
    }
}
