/*
 * Shows a photo in a PhotoView inside an inflated item_photo layout and exposes that PhotoView so
 * callers can load the image. A tap on the layout, a tap on the photo and a long press on the
 * photo all call the same FinishListener.dismiss; no gesture is handled any other way.
 */
package com.meldarel.family.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meldarel.family.R;
import com.meldarel.family.helper.DensityUtils;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片查看器
 */

public class PhotoLayout extends FrameLayout {
    private View backgroundView;
    private FrameLayout contentLayout;
    private PhotoView photoView;
    /**
     * Field initialisers run after the superclass constructor, so getContext() is available here.
     * On a 1080 px wide screen photoWidth is 810 and photoMargin is 202.5.
     */
    private float photoWidth = DensityUtils.getScreenWidth(getContext()) * 0.75f;
    private float photoMargin = photoWidth / 4f;

    public PhotoLayout(Context context) {
        this(context, null);
    }

    public PhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent and then added, so it gets FrameLayout's default match-parent
        // params rather than those in the XML root.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_photo, null);
        addView(rootView);
        backgroundView = findViewById(R.id.background_view);
        contentLayout = findViewById(R.id.ll_view);
        photoView = findViewById(R.id.photoView);
        this.setOnClickListener(this::onLayoutClick);
        photoView.setOnLongClickListener(this::onLongPress);
        photoView.setOnViewTapListener(this::onViewTap);
    }



    private void onLayoutClick(View view) {
        if (finishListener != null) {
            finishListener.dismiss();
        }
    }

    private boolean onLongPress(View view) {
        if (finishListener != null) {
            finishListener.dismiss();
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    private void onViewTap(View view, float x, float y) {
        if (finishListener != null) {
            finishListener.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Logs each event's masked action, then dispatches it unchanged.
        Log.d("photo", "ev.getActionMasked()==" + ev.getActionMasked());
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Optional; while it is null, all three gestures do nothing.
     */
    private FinishListener finishListener;

    public void setFinishListener(FinishListener listener){
        finishListener = listener;
    }

    public PhotoView getPhotoView() {
        return photoView;
    }

    public interface FinishListener {
        void dismiss();
    }

}
