/*
 * Subclasses Glide's RequestBuilder so that chained calls can hand back a GlideRequestBuilder
 * instead of the base type. The inherited apply, load overloads and clone are overridden to reach
 * typed counterparts. transition and listener are offered only in that typed form. Instances come
 * from GlideRequestManager.asType, so builders obtained through that manager are of this class.
 */
package com.meldarel.family.glide;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * This uses the same forwarding pattern as GlideRequestOptions: overrides call named
 * methods, which call super and cast. The casts check only the raw class, because TranscodeType is
 * erased and not verified at runtime.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * The declared return is the raw RequestBuilder, but the object returned is the cast
     * GlideRequestBuilder, so a caller may cast it back to the typed form.
     */
    @Override
    public RequestBuilder apply(RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public RequestBuilder load(Object model) {
        return loadObject(model);
    }

    @Override
    public RequestBuilder load(String string) {
        return loadString(string);
    }

    @Override
    public RequestBuilder load(Uri uri) {
        return loadUri(uri);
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
    public RequestBuilder clone() {
        return copy();
    }

    /**
     * Package-private, so only code in com.meldarel.family.glide can construct a builder; the four
     * arguments pass straight to RequestBuilder.
     */
    GlideRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide,requestManager,transcodeClass,context);
    }

    public GlideRequestBuilder<TranscodeType> applyOptions(RequestOptions options) {
        return (GlideRequestBuilder<TranscodeType>)super.apply(options);
    }
    public GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>)super.transition(transitionOptions);
    }
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>)super.listener(requestListener);
    }
    public GlideRequestBuilder<TranscodeType> loadObject(Object model) {
        return (GlideRequestBuilder<TranscodeType>)super.load(model);
    }
    public GlideRequestBuilder<TranscodeType> loadString(String string) {
        return (GlideRequestBuilder<TranscodeType>)super.load(string);
    }
    public GlideRequestBuilder<TranscodeType> loadUri(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>)super.load(uri);
    }

    public GlideRequestBuilder<TranscodeType> loadFile(File file) {
        return (GlideRequestBuilder<TranscodeType>)super.load(file);
    }
    public GlideRequestBuilder<TranscodeType> loadResId(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>)super.load(resourceId);
    }
    /**
     * clone and copy give the same result; the cast needs super.clone() to return an object of
     * this class, and anything else throws ClassCastException.
     */
    public GlideRequestBuilder<TranscodeType> copy() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

}
