package com.meldarel.family.glide;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.f.e_2;
import com.bumptech.glide.j;
import com.bumptech.glide.k;
import com.bumptech.glide.l;

import java.io.File;

/**
 * This uses the same forwarding pattern as GlideRequestOptions: single-letter overrides call named
 * methods, which call super and cast. The casts check only the raw class, because TranscodeType is
 * erased and not verified at runtime.
 */
public class GlideRequestBuilder<TranscodeType> extends j<TranscodeType> implements Cloneable {

    @Override
    public j a(e_2 options) {
        return applyOptions(options);
    }

    @Override
    public j a(l<?, ? super TranscodeType> transitionOptions) {
        return transition(transitionOptions);
    }

    @Override
    public j a(com.bumptech.glide.f.d_2<TranscodeType> requestListener) {
        return listener(requestListener);
    }

    @Override
    public j a(Object model) {
        return loadObject(model);
    }

    @Override
    public j a(String string) {
        return loadString(string);
    }

    @Override
    public j a(Uri uri) {
        return loadUri(uri);
    }

    @Override
    public j a(File file) {
        return loadFile(file);
    }

    @Override
    public j a(Integer resourceId) {
        return loadResId(resourceId);
    }

    @Override
    public j b() {
        return copy();
    }

    /**
     * Returns copy(), so this class itself never throws CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * The constructor is package-private, so only classes in this package, such as
     * GlideRequestManager.asType, can create builders.
     */
    GlideRequestBuilder(com.bumptech.glide.d_2 glide, k requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide,requestManager,transcodeClass,context);
    }

    public GlideRequestBuilder<TranscodeType> applyOptions(e_2 options) {
        return (GlideRequestBuilder<TranscodeType>)super.a(options);
    }
    public GlideRequestBuilder<TranscodeType> transition(l<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>)super.a(transitionOptions);
    }
    public GlideRequestBuilder<TranscodeType> listener(com.bumptech.glide.f.d_2<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>)super.a(requestListener);
    }
    public GlideRequestBuilder<TranscodeType> loadObject(Object model) {
        return (GlideRequestBuilder<TranscodeType>)super.a(model);
    }
    public GlideRequestBuilder<TranscodeType> loadString(String string) {
        return (GlideRequestBuilder<TranscodeType>)super.a(string);
    }
    public GlideRequestBuilder<TranscodeType> loadUri(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>)super.a(uri);
    }

    public GlideRequestBuilder<TranscodeType> loadFile(File file) {
        return (GlideRequestBuilder<TranscodeType>)super.a(file);
    }
    public GlideRequestBuilder<TranscodeType> loadResId(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>)super.a(resourceId);
    }
    public GlideRequestBuilder<TranscodeType> copy() {
        return (GlideRequestBuilder<TranscodeType>) super.b();
    }

}
