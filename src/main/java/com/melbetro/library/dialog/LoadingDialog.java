/*
 * A cancelable, centered loading dialog whose content is built when the dialog is first created.
 * onCreate inflates a spinner layout, applies any stored message and starts rotating the image.
 * setMessage works before or after showing: before creation the text is kept and applied in
 * onCreate, and afterwards it updates the TextView directly.
 */
package com.melbetro.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbetro.library.R;
import com.melbetro.library.util.CompatUtils;

public class LoadingDialog extends Dialog {

    public static final int STYLE_HORIZONTAL = 1;

    public static final int STYLE_SPINNER = 0;

    private int mProgressStyle = STYLE_SPINNER;
    private Context mContext;
    private String message;
    private TextView tvMessage;

    /**
     * Gravity is set here, before any content exists, so the window is centered once shown.
     */
    public LoadingDialog(Context context) {
        super(context, R.style.Loading);
        mContext = context;
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on first show, so a message set earlier is applied here.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = null;
        if (mProgressStyle != STYLE_HORIZONTAL) {
            view = inflater.inflate(R.layout.dialog_progress_loading, null);
            ImageView imageView = view.findViewById(R.id.iv_loading);
            tvMessage = view.findViewById(R.id.tv_message);
            // An empty or null message leaves the layout's own text in place.
            if (!TextUtils.isEmpty(message)) {
                tvMessage.setText(message);
            }
            // Rotates a full turn around the image's center.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation
                    .RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(2000);
            // A repeat count of 10 means 11 plays in total. At 2000 ms each, the spinner turns for
            // 22 seconds and then stops, held at its end angle by fillAfter.
            rotateAnimation.setRepeatCount(10);
            rotateAnimation.setFillAfter(true);
            imageView.startAnimation(rotateAnimation);
        }
        setContentView(view);
    }

    /**
     * Resolves the string through CompatUtils, then follows the String path.
     */
    public void setMessage(int messageResId) {
        String message = CompatUtils.getString(messageResId);
        setMessage(message);
    }

    public void setMessage(String message) {
        this.message = message;
        // tvMessage is null until onCreate has run; the message is still stored and applied then.
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }

}
