// Stand-in for fragmentation-swipeback's SwipeBackLayout (me.yokeyword.fragmentation), written from this app's callers.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps the activity's window content; dragging it from the tracked edge past 40% of its width
 * slides it away and finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT;

    private final ViewDragHelper mHelper;
    private FragmentActivity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private int mEdgeFlag;
    private boolean mFromLeft;

    public SwipeBackLayout(Context context) {
        super(context);
        // This stub draws no edge shadow or scrim; the library's layout draws both while the
        // content is dragged.
        mHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                mFromLeft = mHelper.isEdgeTouched(EDGE_LEFT, pointerId);
                return child == mContentView && mHelper.isEdgeTouched(mEdgeFlag, pointerId);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return child.getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return mFromLeft ? Math.min(child.getWidth(), Math.max(left, 0)) : Math.max(-child.getWidth(), Math.min(left, 0));
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                // The library follows finish with overridePendingTransition(0, 0), so no exit
                // animation plays; this stub leaves the activity's default one.
                if (Math.abs(left) >= child.getWidth()) mActivity.finish();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // Only the drag distance decides here. The library also settles the content away
                // on a fling toward the closing side, whatever the distance.
                boolean away = Math.abs(child.getLeft()) > child.getWidth() * 0.4f;
                mHelper.settleCapturedViewAt(away ? (mFromLeft ? child.getWidth() : -child.getWidth()) : 0, 0);
                invalidate();
            }
        });
        setEdgeOrientation(EDGE_LEFT);
    }

    public void setEdgeOrientation(int orientation) {
        mEdgeFlag = orientation;
        mHelper.setEdgeTrackingEnabled(orientation);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void attachToActivity(FragmentActivity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mContentView = decor.getChildAt(0);
        decor.removeView(mContentView);
        addView(mContentView);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mEnable && mHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) return super.onTouchEvent(event);
        mHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }
}
