package com.meldarel.family.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.f.e_2;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.b.i;
import com.bumptech.glide.load.d.a.j;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.l;

/**
 * Every single-letter override forwards to a named final method. That method calls the same super
 * method and casts the result to GlideRequestOptions. The named methods must call super, not this:
 * a plain call would dispatch back to the override and recurse until the stack overflows.
 */
public  final class GlideRequestOptions extends e_2 implements Cloneable  {

    @Override
    public e_2 a() {
        return cloneOptions();
    }

    @Override
    public e_2 a(float sizeMultiplier) {
        return sizeMultiplier(sizeMultiplier);
    }

    @Override
    public e_2 a(int sizeMultiplier) {
        return withIntOption(sizeMultiplier);
    }

    @Override
    public e_2 a(int width, int height) {
        return overrideSize(width,height);
    }

    @Override
    public e_2 a(e_2 options) {
        return applyOptions(options);
    }

    @Override
    public e_2 a(h_2 priority) {
        return priority(priority);
    }

    @Override
    public e_2 a(j downsampleStrategy) {
        return downsample(downsampleStrategy);
    }

    /**
     * The raw h drops the link between option type and value type, so a mismatched value is not
     * caught at compile time. setOption keeps that link for direct callers.
     */
    @Override
    public e_2 a(h option, Object object) {
        return setOption(option,object);
    }

    @Override
    public e_2 a(boolean isCacheable) {
        return withBooleanFlag(isCacheable);
    }

    @Override
    public e_2 b(int value) {
        return withIntOptionNoClone(value);
    }

    @Override
    public e_2 b(i diskCacheStrategy) {
        return diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public e_2 b(g transformation) {
        return withTransformation(transformation);
    }

    @Override
    public e_2 b(l<Bitmap> transformation) {
        return withBitmapTransform(transformation);
    }

    @Override
    public e_2 b(Class<?> resourceClass) {
        return withResourceClass(resourceClass);
    }

    @Override
    public e_2 b(boolean flag) {
        return withBooleanFlagNoClone(flag);
    }

    /**
     * Returns cloneOptions(), so this class itself never throws CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneOptions();
    }

    @Override
    public e_2 d() {
        return dontAnimate();
    }

    @Override
    public e_2 e() {
        return dontTransform();
    }

    @Override
    public e_2 f() {
        return onlyRetrieveFromCache();
    }

    @Override
    public e_2 g() {
        return skipMemoryCache();
    }

    @Override
    public e_2 h() {
        return useAnimationPool();
    }

    @Override
    public e_2 i() {
        return disallowHardware();
    }



    /**
     * Each cast below throws ClassCastException if the superclass method returns anything that is
     * not a GlideRequestOptions.
     */
    public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.a(sizeMultiplier);
    }

    public final GlideRequestOptions withBooleanFlag(boolean isCacheable) {
        return (GlideRequestOptions) super.a(isCacheable);
    }

    public final GlideRequestOptions diskCacheStrategy(i diskCacheStrategy) {
        return (GlideRequestOptions) super.b(diskCacheStrategy);
    }

    public final GlideRequestOptions priority(h_2 priority) {
        return (GlideRequestOptions) super.a(priority);
    }


    public final GlideRequestOptions withIntOption(int sizeMultiplier) {
        return (GlideRequestOptions) super.a(sizeMultiplier);
    }

    public final GlideRequestOptions withIntOptionNoClone(int value) {
        return (GlideRequestOptions) super.b(value);
    }

    public final GlideRequestOptions withBooleanFlagNoClone(boolean flag) {
        return (GlideRequestOptions) super.b(flag);
    }
    public final GlideRequestOptions overrideSize(int width, int height) {
        return (GlideRequestOptions) super.a(width,height);
    }
    public final GlideRequestOptions withTransformation(g transformation) {
        return (GlideRequestOptions) super.b(transformation);
    }

    public final GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.a();
    }

    public final <T> GlideRequestOptions setOption(h<T> option, T value) {
        return (GlideRequestOptions) super.a(option,value);
    }

    public final GlideRequestOptions withResourceClass(Class<?> resourceClass) {
        return (GlideRequestOptions)super.b(resourceClass);
    }
    public final GlideRequestOptions downsample(j downsampleStrategy) {
        return (GlideRequestOptions)super.a(downsampleStrategy);
    }

    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions)super.d();
    }

    public final GlideRequestOptions dontTransform() {
        return (GlideRequestOptions)super.e();
    }

    public final GlideRequestOptions onlyRetrieveFromCache() {
        return (GlideRequestOptions)super.f();
    }

    public final GlideRequestOptions skipMemoryCache() {
        return (GlideRequestOptions)super.g();
    }

    public final GlideRequestOptions withBitmapTransform(l<Bitmap> transform) {
        return (GlideRequestOptions)super.b(transform);
    }

    public final GlideRequestOptions applyOptions(e_2 other) {
        return (GlideRequestOptions)super.a(other);
    }

    public final GlideRequestOptions useAnimationPool(){
        return (GlideRequestOptions) super.h();
    }

    public final GlideRequestOptions disallowHardware(){
        return (GlideRequestOptions) super.i();
    }

}
