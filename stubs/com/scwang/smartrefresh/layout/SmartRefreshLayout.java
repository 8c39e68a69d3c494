// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull the content down to refresh, up to load more. The header sits above the content and the
 * footer below it; both slide in with the content.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private int[] mPrimaryColors;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullingDown;
    private int mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        if (sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        if (sFooterCreator != null) {
            mFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (mPrimaryColors != null) setPrimaryColors(mPrimaryColors);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(mRefreshing ? headerHeight() : mLoading ? -footerHeight() : mOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return true;
    }

    private boolean drag(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mDownY;
                if (!mDragging && mContent != null && !mRefreshing && !mLoading && Math.abs(dy) > mTouchSlop) {
                    mPullingDown = dy > 0;
                    mDragging = mPullingDown ? mEnableRefresh && !mContent.canScrollVertically(-1)
                            : mEnableLoadMore && !mNoMoreData && !mContent.canScrollVertically(1);
                }
                if (mDragging) {
                    // The content follows the finger at exactly half the distance, with no limit
                    // and no growing resistance, while the library damps the drag more the farther
                    // it goes.
                    moveTo((int) (mPullingDown ? Math.max(0, dy / 2) : Math.min(0, dy / 2)));
                    if (mPullingDown && mMultiPurposeListener != null) {
                        int h = headerHeight();
                        mMultiPurposeListener.onHeaderMoving(mHeader, true, h == 0 ? 1 : mOffset / (float) h, mOffset, h, 2 * h);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) release();
                mDragging = false;
                break;
        }
        return mDragging;
    }

    private void release() {
        if (mPullingDown && mMultiPurposeListener != null) {
            mMultiPurposeListener.onHeaderReleased(mHeader, headerHeight(), 2 * headerHeight());
        }
        if (mPullingDown && mOffset >= headerHeight()) {
            startRefresh();
        } else if (!mPullingDown && -mOffset >= footerHeight()) {
            mLoading = true;
            moveTo(-footerHeight());
            if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
            if (mMultiPurposeListener != null) mMultiPurposeListener.onLoadMore(this);
        } else {
            moveTo(0);
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        moveTo(headerHeight());
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        if (mMultiPurposeListener != null) mMultiPurposeListener.onRefresh(this);
    }

    private int headerHeight() {
        return mHeader == null ? 0 : mHeader.getView().getHeight();
    }

    private int footerHeight() {
        return mFooter == null ? 0 : mFooter.getView().getHeight();
    }

    /**
     * Every move here jumps at once, while the library animates settling back, opening for a
     * refresh and closing when done.
     */
    private void moveTo(int offset) {
        mOffset = offset;
        if (mContent != null) mContent.setTranslationY(offset);
        if (mHeader != null) mHeader.getView().setTranslationY(offset - headerHeight());
        if (mFooter != null) mFooter.getView().setTranslationY(offset + footerHeight());
    }

    /**
     * Starts a refresh as if pulled (the listeners run once the view is attached).
     */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) return false;
        mRefreshing = true;
        // The header opens at once on the next frame, while the library waits briefly and animates
        // the header open.
        post(this::startRefresh);
        return true;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // This returns to rest at once and ignores success, while the library first shows the
        // header's finished state for a moment and then animates back.
        mRefreshing = false;
        moveTo(0);
        return this;
    }

    public RefreshLayout finishLoadMore(boolean success) {
        mLoading = false;
        moveTo(0);
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        // This only blocks pulling up, while the library also switches the footer to its
        // no-more-data state.
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        mPrimaryColors = colors;
        setPrimaryColors(colors);
        return this;
    }

    private void setPrimaryColors(int... colors) {
        if (mHeader != null) mHeader.setPrimaryColors(colors);
        if (mFooter != null) mFooter.setPrimaryColors(colors);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }
}
