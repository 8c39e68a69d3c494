/*
 * Gives a view a solid background with rounded corners, built from a colour resource and a radius
 * in dp.
 */
package com.melbetro.library.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Rounded solid-colour backgrounds: new ShapeHelper.Builder().setColor(..).setRadius(..).build(view).
 */
public class ShapeHelper {

    public static class Builder {

        private int color;
        /**
         * Stays 1 until setColor runs, so a radius set without a colour is used as raw pixels.
         */
        private float density = 1;
        private int radius;

        public Builder setColor(Context context, int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            // The density is taken here, so setColor must be called for the dp conversion to
            // apply.
            density = context.getResources().getDisplayMetrics().density;
            return this;
        }

        /**
         * In dp.
         */
        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        /**
         * Each call creates a new drawable, so one builder can style several views.
         */
        public void build(View view) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            // dp times density gives pixels: radius 8 at density 3 is 24 px.
            drawable.setCornerRadius(radius * density);
            view.setBackground(drawable);
        }
    }
}
