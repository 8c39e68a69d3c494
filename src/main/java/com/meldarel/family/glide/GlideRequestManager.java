package com.meldarel.family.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.c.h;
import com.bumptech.glide.c.m;
import com.bumptech.glide.f.e_2;
import com.bumptech.glide.j;
import com.bumptech.glide.k;

import java.io.File;

public class GlideRequestManager extends k {
    @Override
    public j a(Uri uri) {
        return loadUri(uri);
    }

    @Override
    public j a(Class resourceClass) {
        return asType(resourceClass);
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
    public j a(String string) {
        return loadString(string);
    }

    @Override
    public j c() {
        return asBitmap();
    }

    @Override
    public j d() {
        return asGif();
    }

    @Override
    public j e() {
        return asDrawable();
    }

    public GlideRequestManager(com.bumptech.glide.d_2 glide, h lifecycle,
                        m treeNode, Context context){
        super(glide,lifecycle,treeNode,context);
    }

    /**
     * Builds the builder directly rather than through super. The inherited fields a and b fill the
     * glide and context arguments of the GlideRequestBuilder constructor.
     */
    public <ResourceType> GlideRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    /**
     * These casts throw ClassCastException unless the superclass returns GlideRequestBuilder
     * instances; the type argument is not checked at runtime.
     */
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.c();
    }
    public GlideRequestBuilder<com.bumptech.glide.load.d.e.c_2> asGif() {
        return (GlideRequestBuilder<com.bumptech.glide.load.d.e.c_2>) super.d();
    }
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.e();
    }

    public GlideRequestBuilder<Drawable> loadString(String string) {
        return (GlideRequestBuilder<Drawable>) super.a(string);
    }

    public GlideRequestBuilder<Drawable> loadUri(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.a(uri);
    }

    public GlideRequestBuilder<Drawable> loadFile(File file) {
        return (GlideRequestBuilder<Drawable>) super.a(file);
    }
    public GlideRequestBuilder<Drawable> loadResId(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.a(resourceId);
    }

    /**
     * Only GlideRequestOptions ever reaches super.a from here. Any other e_2 is copied into a new
     * GlideRequestOptions through applyOptions first.
     */
    @Override
    protected void a(e_2 defaultRequestOptions) {
        if (defaultRequestOptions instanceof GlideRequestOptions) {
            super.a(defaultRequestOptions);
        } else {
            super.a(new GlideRequestOptions().applyOptions(defaultRequestOptions));
        }
    }
}
