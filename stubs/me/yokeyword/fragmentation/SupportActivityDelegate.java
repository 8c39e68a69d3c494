// Stand-in for Fragmentation's SupportActivityDelegate (me.yokeyword.fragmentation), written from this app's callers.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Back handling for an activity whose fragments sit on the support FragmentManager: back pops the
 * top fragment while more than one is stacked, otherwise it finishes the activity.
 */
public class SupportActivityDelegate {
    private final ISupportActivity mSupport;
    private final FragmentActivity mActivity;
    private FragmentAnimator mFragmentAnimator;

    public SupportActivityDelegate(ISupportActivity support) {
        mSupport = support;
        mActivity = (FragmentActivity) support;
    }

    public void onCreate(Bundle savedInstanceState) {
        mFragmentAnimator = mSupport.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    /**
     * The library blocks touches only while it runs a fragment transition; none runs here.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public void onBackPressed() {
        // Goes straight to onBackPressedSupport in this stub; the library first hands back to the
        // active fragment and stops there if that fragment consumes it.
        mSupport.onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(mActivity);
        }
    }

    /**
     * No animation resources ship with this stand-in, so the default animator has none.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        // The library's delegate returns a DefaultVerticalAnimator here.
        return new FragmentAnimator();
    }
}
