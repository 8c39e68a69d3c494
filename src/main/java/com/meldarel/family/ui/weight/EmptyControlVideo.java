/*
 * A GSYVideoPlayer variant with the empty_control_video layout and no touch controls. It ignores
 * double taps, swipes, and seek, volume or brightness gestures. Its only interaction is a back
 * button, which is forwarded to an optional BackListener.
 */
package com.meldarel.family.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.meldarel.family.R;

/**
 * 纯影像视频播放器
 */

public class EmptyControlVideo extends StandardGSYVideoPlayer {



    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The layout returned by getLayoutId must contain rl_back, because its view is looked up
        // directly here.
        findViewById(R.id.rl_back).setOnClickListener(this::onBackClick);
    }

    /**
     * The empty body replaces the default double-tap action, so double taps do nothing.
     */
    @Override
    protected void touchDoubleUp() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 注释调屏幕触摸滑动事件
        return false;
    }


    /**
     * Optional; while it is null, tapping back has no effect.
     */
    private BackListener backListener;

    private void onBackClick(View v){
        if (backListener != null) {
            backListener.back();
        }
    }

    public void setBackListener(BackListener listener){
        this.backListener = listener;
    }

    public interface BackListener {
        void back();
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The superclass logic runs first, and the three gesture flags are cleared afterwards so
        // the move cannot seek or change volume or brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // 不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;
        // 不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;
        // 不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

}
