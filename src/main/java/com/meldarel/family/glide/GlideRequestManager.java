/*
 * Installs a RequestManager whose builders are GlideRequestBuilder and whose default options,
 * whenever they pass through setRequestOptions, are GlideRequestOptions. as is overridden to reach
 * asType, which constructs the builder itself. asBitmap, asGif, asDrawable and the load overloads
 * call super and cast, so those casts depend on the superclass creating its builders through the
 * overridden as. Each inherited load override forwards to a typed method that returns a Drawable
 * builder.
 */
package com.meldarel.family.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequestManager extends RequestManager {
    @Override
    public RequestBuilder load(Uri uri) {
        // load(Uri), load(File), load(Integer) and load(String) all return the Drawable-typed
        // builder of their named method, declared here as the raw RequestBuilder.
        return loadUri(uri);
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public RequestBuilder load(File file) {
        return loadFile(file);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return loadResId(resourceId);
    }

    @Override
    public RequestBuilder load(String string) {
        return loadString(string);
    }

    public GlideRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle,
                        RequestManagerTreeNode treeNode, Context context){
        super(glide,lifecycle,treeNode,context);
    }

    /**
     * Builds the builder directly rather than through super. The inherited fields glide and context
     * fill the glide and context arguments of the GlideRequestBuilder constructor.
     */
    public <ResourceType> GlideRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        // this is handed to the builder as its RequestManager, so the new request belongs to this
        // manager.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * The cast succeeds only if super.asBitmap obtains its builder through as(), which this class
     * routes to asType; otherwise it throws ClassCastException. The asGif, asDrawable and load
     * casts below rest on the same condition.
     */
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    public GlideRequestBuilder<Drawable> loadString(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    public GlideRequestBuilder<Drawable> loadUri(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    public GlideRequestBuilder<Drawable> loadFile(File file) {
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }
    public GlideRequestBuilder<Drawable> loadResId(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    /**
     * Only GlideRequestOptions ever reaches super.setRequestOptions from here. Any other
     * RequestOptions is copied into a new GlideRequestOptions through applyOptions first.
     */
    @Override
    protected void setRequestOptions(RequestOptions defaultRequestOptions) {
        if (defaultRequestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(defaultRequestOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().applyOptions(defaultRequestOptions));
        }
    }
}
