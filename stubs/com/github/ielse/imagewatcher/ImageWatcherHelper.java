// Stand-in for ImageWatcher's ImageWatcherHelper (com.github.ielse.imagewatcher), written from this app's callers.
package com.github.ielse.imagewatcher;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Builds an ImageWatcher for an activity and lays it over the activity's content when shown.
 */
public class ImageWatcherHelper {
    private final FragmentActivity holder;
    private final ImageWatcher mImageWatcher;
    private View otherView;

    private ImageWatcherHelper(FragmentActivity activity, ImageWatcher.Loader loader) {
        holder = activity;
        mImageWatcher = new ImageWatcher(activity);
        mImageWatcher.setLoader(loader);
    }

    public static ImageWatcherHelper with(FragmentActivity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /**
     * The viewer covers the whole window without an opening animation from the thumbnail, so the
     * status-bar offset that animation would use is not needed.
     */
    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int errorImageRes) {
        mImageWatcher.setErrorImageRes(errorImageRes);
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        mImageWatcher.setOnPictureLongPressListener(listener);
        return this;
    }

    public ImageWatcherHelper addOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        mImageWatcher.addOnStateChangedListener(listener);
        return this;
    }

    /**
     * A view shown over the pictures while the viewer is open.
     */
    public ImageWatcherHelper setOtherView(View otherView) {
        this.otherView = otherView;
        return this;
    }

    public ImageWatcherHelper addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mImageWatcher.addOnPageChangeListener(listener);
        return this;
    }

    public ImageWatcherHelper setLoadingUIProvider(ImageWatcher.LoadingUIProvider provider) {
        mImageWatcher.setLoadingUIProvider(provider);
        return this;
    }

    public void show(List<Uri> urlList, int initPos) {
        if (mImageWatcher.getParent() == null) {
            ViewGroup content = holder.findViewById(android.R.id.content);
            content.addView(mImageWatcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (otherView != null) mImageWatcher.addView(otherView);
        }
        mImageWatcher.show(urlList, initPos);
    }

    public boolean handleBackPressed() {
        return mImageWatcher.handleBackPressed();
    }
}
