/*
 * Infers the soft keyboard's state on every global layout pass. It compares the window's visible
 * frame bottom with the display height, hides this layout while the keyboard appears to be open
 * and shows it otherwise, and reports the result to a listener. The context must be an Activity,
 * because the window is read through a cast.
 */
package com.meldarel.family.ui.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class KeyboardLayout extends LinearLayout {
    private boolean keyboardShowing = false;
    private int keyboardHeight = 0;

    private KeyboardListener keyboardListener;

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The observer is attached in the constructor, so detection starts as soon as the view is
        // laid out.
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }
    public KeyboardListener getKeyboardListener() {
        return this.keyboardListener;
    }
    public int getKeyboardHeight() {
        return keyboardHeight;
    }
    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Cached after the first non-zero lookup and reused on later layout passes.
         */
        int screenHeight = 0;

        private int getScreenHeight() {
            if(screenHeight > 0) {
                return screenHeight;
            }

            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            screenHeight = windowManager.getDefaultDisplay().getHeight();
            return screenHeight;
        }

        /**
         * Runs on every layout pass, so the listener is notified repeatedly even when the state
         * has not changed.
         */
        public void onGlobalLayout() {
            // 获取当前根视图在屏幕上显示的大小
            Rect r = new Rect();
            ((Activity)getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = getScreenHeight();
            //高度1/5则认为键盘弹出
            int heightDifference = screenHeight - r.bottom;
            // Uses a one-fifth threshold. With a 1920 px screen the threshold is 384: r.bottom
            // 1100 gives a difference of 820, which counts as showing, while r.bottom 1800 gives
            // 120, which does not.
            boolean showing =  Math.abs(heightDifference) > screenHeight / 5;
            if (showing) {
                // Updated only while showing, so getKeyboardHeight keeps the last open height
                // after the keyboard closes.
                keyboardHeight = heightDifference;
                KeyboardLayout.this.setVisibility(View.GONE);
            }else{
                KeyboardLayout.this.setVisibility(View.VISIBLE);
            }

            keyboardShowing = showing;
            if (null != keyboardListener) {
                // Receives the raw difference even when hidden, so the value can be small or
                // negative then.
                keyboardListener.onKeyboardStateChanged(showing, heightDifference);
            }
        }
    }


    public interface KeyboardListener {
        void onKeyboardStateChanged(boolean isShow, int keyboardHeight);
    }

}
