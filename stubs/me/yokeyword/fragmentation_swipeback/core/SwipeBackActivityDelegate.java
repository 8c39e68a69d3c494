// Stand-in for fragmentation-swipeback's SwipeBackActivityDelegate (me.yokeyword.fragmentation_swipeback), written from this app's callers.
package me.yokeyword.fragmentation_swipeback.core;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import me.yokeyword.fragmentation.SwipeBackLayout;

public class SwipeBackActivityDelegate {
    private final FragmentActivity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityDelegate(ISwipeBackActivity swipeBackActivity) {
        mActivity = (FragmentActivity) swipeBackActivity;
    }

    public void onCreate(Bundle savedInstanceState) {
        // The window keeps its background here; the library makes it transparent so the activity
        // beneath shows during a swipe.
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
    }

    public void onPostCreate(Bundle savedInstanceState) {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }
}
