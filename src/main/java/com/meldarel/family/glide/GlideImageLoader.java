package com.meldarel.family.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.f.e_2;

public class GlideImageLoader {

    public static void loadImage( Context context,String imgUrl, ImageView imageView){

        // A null or empty URL leaves the ImageView untouched, so it keeps whatever it showed
        // before.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        com.bumptech.glide.d_2
                .b(context)
                .a(imgUrl)
                .a(imageView);
    }

    /**
     * The suppression covers the discarded return values of options.e() and a(placeholder).
     */
    @SuppressLint("CheckResult")
    public static void loadImageWithPlaceholder( Context context,String imgUrl,int placeholder, ImageView imageView){
        e_2   options = new e_2();
        options.e().a(placeholder);


        com.bumptech.glide.d_2
                .b(context)
                .a(imgUrl)
                .a(options)
                .a(imageView);
    }
}
