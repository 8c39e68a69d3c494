/*
 * Switches a frame between its own content and up to three inflated state overlays. Callers set
 * the layout resources and click listeners, then call build once, after the content children
 * exist. build records those children, inflates each state layout that was set, hidden, and wires
 * the listeners by id. Each show call then makes exactly one group visible: either all content
 * views or a single overlay.
 */
package com.melbetro.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame whose own children are the content. build() inflates the loading, empty and error layouts
 * set before it, hidden, on top of the content; each show method makes one state visible. Views
 * with an id given to setOnclickView, inside those layouts, get its listener.
 */
public class MultiStateView extends FrameLayout {

    /**
     * 0 means no such state; addState then inflates nothing.
     */
    private int loadingRes;
    private int emptyRes;
    private int errorRes;
    /**
     * Keyed by view id and applied only while build inflates the state layouts, so listeners added
     * after build are not wired.
     */
    private final SparseArray<OnClickListener> clickViews = new SparseArray<>();
    /**
     * Holds the children present when build ran; views added later are not switched.
     */
    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;
    private View emptyView;
    private View errorView;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiStateView setLoadingResource(int layoutRes) {
        loadingRes = layoutRes;
        return this;
    }

    public MultiStateView setEmptyResource(int layoutRes) {
        emptyRes = layoutRes;
        return this;
    }

    public MultiStateView setErrorResource(int layoutRes) {
        errorRes = layoutRes;
        return this;
    }

    public MultiStateView setOnclickView(int viewId, OnClickListener listener) {
        clickViews.put(viewId, listener);
        return this;
    }

    public void build() {
        // Collected before the overlays are added, so they never count as content. Calling build
        // again would add the content views a second time and inflate new overlays.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        loadingView = addState(loadingRes);
        emptyView = addState(emptyRes);
        errorView = addState(errorRes);
    }

    private View addState(int layoutRes) {
        if (layoutRes == 0) {
            return null;
        }
        // Inflated with this as parent for layout params but not attached, so the addView below
        // places it last, on top of the content.
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        for (int i = 0; i < clickViews.size(); i++) {
            View target = view.findViewById(clickViews.keyAt(i));
            if (target != null) {
                target.setOnClickListener(clickViews.valueAt(i));
            }
        }
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        // With no loading layout set, loadingView is null, and this behaves like showContent.
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /**
     * null shows the content.
     */
    private void show(View state) {
        for (View view : contentViews) {
            view.setVisibility(state == null ? VISIBLE : GONE);
        }
        // Null entries are states that were never inflated and are skipped.
        for (View view : new View[]{loadingView, emptyView, errorView}) {
            if (view != null) {
                view.setVisibility(view == state ? VISIBLE : GONE);
            }
        }
    }
}
