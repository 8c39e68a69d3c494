package com.melbetro.library.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Rounded solid-colour backgrounds: new ShapeHelper.Bulider().setColor(..).setRadius(..).bulid(view).
 */
public class ShapeHelper {

    public static class Bulider {

        private int color;
        private float density = 1;
        private int radius;

        public Bulider setColor(Context context, int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            density = context.getResources().getDisplayMetrics().density;
            return this;
        }

        /**
         * In dp.
         */
        public Bulider setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public void bulid(View view) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            drawable.setCornerRadius(radius * density);
            view.setBackground(drawable);
        }
    }
}
