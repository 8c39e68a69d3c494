/*
 * Connects the ImageWatcher viewer to Glide. load starts a Glide request for the URI, and its
 * target passes each of Glide's start, ready and failure events straight on to the viewer's
 * callback, so the viewer shows the placeholder, the image or the error drawable as Glide reports
 * them.
 */
package com.meldarel.family.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;

/**
 * Loads the image viewer's pictures with Glide.
 */
public class ImageWatcherLoader implements ImageWatcher.Loader {

    @Override
    public void load(Context context, Uri uri, ImageWatcher.LoadCallback lc) {
        // Glide.with(context) ties the request to that context's lifecycle. SimpleTarget asks for
        // the image at its original size.
        Glide.with(context).load(uri).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                lc.onResourceReady(resource);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                lc.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                lc.onLoadFailed(errorDrawable);
            }
        });
    }
}
