/*
 * Each initialView call creates a new hidden ProgressBar; start and stop only toggle that view's
 * visibility.
 */
package com.meldarel.family.widget;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.github.ielse.imagewatcher.ImageWatcher;

/**
 * The spinner the image viewer shows over a picture until it has loaded or failed.
 */
public class ImageWatcherErrorHolder implements ImageWatcher.LoadingUIProvider {

    @Override
    public View initialView(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        // Created hidden so that the spinner appears only between start and stop.
        progressBar.setVisibility(View.GONE);
        return progressBar;
    }

    @Override
    public void start(View loadView) {
        loadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stop(View loadView) {
        loadView.setVisibility(View.GONE);
    }
}
