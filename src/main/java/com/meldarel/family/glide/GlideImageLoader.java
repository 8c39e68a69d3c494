/*
 * Loads an image URL into an ImageView through Glide, either as given or center-cropped over a
 * placeholder resource. Each call builds a fresh request, and the two methods share no state.
 */
package com.meldarel.family.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader {

    public static void loadImage( Context context,String imgUrl, ImageView imageView){

        // TextUtils.isEmpty is true for both null and "", so no request starts and the view keeps
        // whatever it already showed.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        com.bumptech.glide.Glide
                .with(context)
                .load(imgUrl)
                .into(imageView);
    }

    /**
     * The suppression covers the discarded return values of options.centerCrop() and placeholder(placeholder).
     */
    @SuppressLint("CheckResult")
    public static void loadImageWithPlaceholder( Context context,String imgUrl,int placeholder, ImageView imageView){
        RequestOptions   options = new RequestOptions();
        options.centerCrop().placeholder(placeholder);


        // imgUrl reaches Glide here without the empty check that loadImage makes.
        com.bumptech.glide.Glide
                .with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }
}
