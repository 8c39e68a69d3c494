/*
 * Extends Glide's RequestOptions so that option chains return GlideRequestOptions. Fifteen
 * inherited methods are overridden with the base return type and forward to differently named
 * final methods. sizeMultiplier, diskCacheStrategy, priority, downsample, optionalCenterCrop and
 * centerCrop instead keep the inherited names and parameters but declare the narrower return type.
 * The class is final, so no subclass can redirect this forwarding.
 * GlideRequestManager.setRequestOptions relies on applyOptions to turn other options into this
 * class.
 */
package com.meldarel.family.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every override forwards to a named final method. That method calls the same super
 * method and casts the result to GlideRequestOptions. The named methods must call super, not this:
 * a plain call would dispatch back to the override and recurse until the stack overflows.
 */
public  final class GlideRequestOptions extends RequestOptions implements Cloneable  {

    /**
     * The declared type is RequestOptions, but the value returned is the GlideRequestOptions
     * produced by cloneOptions.
     */
    @Override
    public RequestOptions clone() {
        return cloneOptions();
    }

    @Override
    public RequestOptions placeholder(int resourceId) {
        return withPlaceholder(resourceId);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return overrideSize(width,height);
    }

    /**
     * Calls through a RequestOptions reference, such as one held by Glide itself, land here and
     * still yield a GlideRequestOptions at runtime.
     */
    @Override
    public RequestOptions apply(RequestOptions options) {
        return applyOptions(options);
    }

    /**
     * The raw Option drops the link between option type and value type, so a mismatched value is not
     * caught at compile time. setOption keeps that link for direct callers.
     */
    @Override
    public RequestOptions set(Option option, Object object) {
        return setOption(option,object);
    }

    @Override
    public RequestOptions useAnimationPool(boolean flag) {
        return withAnimationPool(flag);
    }

    @Override
    public RequestOptions error(int value) {
        return withError(value);
    }

    @Override
    public RequestOptions signature(Key signature) {
        return withSignature(signature);
    }

    @Override
    public RequestOptions transform(Transformation<Bitmap> transformation) {
        return withBitmapTransform(transformation);
    }

    @Override
    public RequestOptions decode(Class<?> resourceClass) {
        return withResourceClass(resourceClass);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean flag) {
        return withSkipMemoryCache(flag);
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return withOptionalFitCenter();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return withOptionalCenterInside();
    }

    @Override
    public RequestOptions lock() {
        return lockOptions();
    }

    @Override
    public RequestOptions autoClone() {
        return autoCloneOptions();
    }



    /**
     * Same name and parameters as the RequestOptions method, so this overrides it with a covariant
     * return, and a call through a RequestOptions reference runs this body too.
     */
    public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public final GlideRequestOptions withAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    public final GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }


    /**
     * Every cast from here on relies on the super call returning an object of this class; a plain
     * RequestOptions would raise ClassCastException at the cast.
     */
    public final GlideRequestOptions withPlaceholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    public final GlideRequestOptions withError(int value) {
        return (GlideRequestOptions) super.error(value);
    }

    public final GlideRequestOptions withSkipMemoryCache(boolean flag) {
        return (GlideRequestOptions) super.skipMemoryCache(flag);
    }
    public final GlideRequestOptions overrideSize(int width, int height) {
        return (GlideRequestOptions) super.override(width,height);
    }
    public final GlideRequestOptions withSignature(Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    public final GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * Unlike the raw set override, T ties the option to its value, so passing a String for an
     * Option<Integer> fails to compile here.
     */
    public final <T> GlideRequestOptions setOption(Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option,value);
    }

    public final GlideRequestOptions withResourceClass(Class<?> resourceClass) {
        return (GlideRequestOptions)super.decode(resourceClass);
    }
    public final GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions)super.downsample(downsampleStrategy);
    }

    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions)super.optionalCenterCrop();
    }

    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions)super.centerCrop();
    }

    public final GlideRequestOptions withOptionalFitCenter() {
        return (GlideRequestOptions)super.optionalFitCenter();
    }

    public final GlideRequestOptions withOptionalCenterInside() {
        return (GlideRequestOptions)super.optionalCenterInside();
    }

    public final GlideRequestOptions withBitmapTransform(Transformation<Bitmap> transform) {
        return (GlideRequestOptions)super.transform(transform);
    }

    /**
     * GlideRequestManager calls this on a new instance to carry the settings of a foreign
     * RequestOptions into this class before storing them.
     */
    public final GlideRequestOptions applyOptions(RequestOptions other) {
        return (GlideRequestOptions)super.apply(other);
    }

    /**
     * lockOptions and autoCloneOptions keep this class through their casts, so a locked or
     * auto-cloning chain still yields GlideRequestOptions.
     */
    public final GlideRequestOptions lockOptions(){
        return (GlideRequestOptions) super.lock();
    }

    public final GlideRequestOptions autoCloneOptions(){
        return (GlideRequestOptions) super.autoClone();
    }

}
