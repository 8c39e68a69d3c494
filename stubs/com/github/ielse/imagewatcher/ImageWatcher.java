// Stand-in for ImageWatcher (com.github.ielse.imagewatcher), written from this app's callers.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen pager of pictures on black. A tap or back closes it; a long press is reported.
 */
public class ImageWatcher extends FrameLayout {
    public static final int STATE_ENTER_DISPLAYING = 3;
    public static final int STATE_EXIT_HIDING = 4;

    private final ViewPager mPager;
    private Loader mLoader;
    private int mErrorImageRes;
    private LoadingUIProvider mLoadingUIProvider;
    private OnPictureLongPressListener mLongPressListener;
    private final List<OnStateChangedListener> mStateListeners = new ArrayList<>();
    private final List<ViewPager.OnPageChangeListener> mPageListeners = new ArrayList<>();
    private List<Uri> mUrls = new ArrayList<>();

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public void setLoader(Loader loader) {
        mLoader = loader;
    }

    public void setErrorImageRes(int errorImageRes) {
        mErrorImageRes = errorImageRes;
    }

    public void setLoadingUIProvider(LoadingUIProvider loadingUIProvider) {
        mLoadingUIProvider = loadingUIProvider;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        mLongPressListener = listener;
    }

    public void addOnStateChangedListener(OnStateChangedListener listener) {
        mStateListeners.add(listener);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageListeners.add(listener);
        mPager.addOnPageChangeListener(listener);
    }

    /**
     * Shows the pictures at once, with no opening animation and no pinch-zoom or drag gestures,
     * unlike the library's viewer, which animates in from the clicked thumbnail.
     */
    public void show(List<Uri> urlList, int initPos) {
        mUrls = urlList;
        mPager.setAdapter(new ImagePagerAdapter());
        mPager.setCurrentItem(initPos, false);
        setVisibility(VISIBLE);
        for (ViewPager.OnPageChangeListener l : mPageListeners) l.onPageSelected(initPos);
        notifyState(STATE_ENTER_DISPLAYING, 1f);
    }

    /**
     * Closes the viewer if it is showing; returns whether it was.
     */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) return false;
        notifyState(STATE_EXIT_HIDING, 0f);
        setVisibility(GONE);
        return true;
    }

    /**
     * Each state change gives one update with a fixed value (1 on entering, 0 on leaving) and a
     * null ImageView, whereas the library reports its animation's progress over many updates with
     * the clicked view.
     */
    private void notifyState(int state, float animatedValue) {
        int pos = mPager.getCurrentItem();
        Uri uri = pos < mUrls.size() ? mUrls.get(pos) : null;
        for (OnStateChangedListener l : mStateListeners) {
            l.onStateChangeUpdate(this, null, pos, uri, animatedValue, state);
            l.onStateChanged(this, pos, uri, state);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(container.getContext());
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            View loadingView = mLoadingUIProvider == null ? null : mLoadingUIProvider.initialView(container.getContext());
            if (loadingView != null) page.addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            Uri uri = mUrls.get(position);
            imageView.setOnClickListener(v -> handleBackPressed());
            imageView.setOnLongClickListener(v -> {
                if (mLongPressListener != null) mLongPressListener.onPictureLongPress(imageView, uri, position);
                return mLongPressListener != null;
            });
            if (mLoader != null) mLoader.load(container.getContext(), uri, new LoadCallback() {
                @Override
                public void onResourceReady(Drawable resource) {
                    if (loadingView != null) mLoadingUIProvider.stop(loadingView);
                    imageView.setImageDrawable(resource);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    if (loadingView != null) mLoadingUIProvider.start(loadingView);
                    imageView.setImageDrawable(placeholder);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (loadingView != null) mLoadingUIProvider.stop(loadingView);
                    if (errorDrawable != null) imageView.setImageDrawable(errorDrawable);
                    else if (mErrorImageRes != 0) imageView.setImageResource(mErrorImageRes);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface LoadingUIProvider {
        View initialView(Context context);

        void start(View loadView);

        void stop(View loadView);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }
}
