/*
 * Plays one video from the URL in the "msg1" extra, looping, through the ExoPlayer-based GSY
 * player manager. Playback pauses and resumes with the activity lifecycle, and the player's back
 * listener closes the screen. releaseAndFinish tears down every player held by GSYVideoManager
 * before leaving, and onDestroy releases this player.
 */
package com.meldarel.family.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.presenter.EmptyPresenter;
import com.meldarel.family.ui.weight.EmptyControlVideo;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 普通播放页面
 */
public class NormalPlayVideoActivity extends BaseActivity<EmptyPresenter> {

    @BindView(R.id.playVideo)
    EmptyControlVideo videoPlayer;
    OrientationUtils orientationUtils;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private boolean isFullScreen = false;//是否全屏播放

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(Bundle savedInstanceState) {
        //EXOPlayer内核
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        // PlayerFactory.setPlayManager above is a static setting, so it is applied before setUp
        // creates this player.
        String url = getIntent().getStringExtra("msg1");
        videoPlayer.setUp(url, true, "");
        videoPlayer.setLooping(true);

        // Playback starts at once, and setLooping makes it restart when it reaches the end.
        videoPlayer.startPlayLogic();
        videoPlayer.setBackListener(() -> exit());
    }

    private void exit() {
        finish();
    }

    @Override
    protected void onResume() {
        // Resume and pause follow the activity, so the video stops while the screen is hidden.
        videoPlayer.onVideoResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        videoPlayer.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public void releaseAndFinish() {
        // Callbacks are detached before every GSY player is released. In full-screen mode on API
        // 21 or later it falls back to the normal back handling; otherwise it finishes after a 10
        // ms post with a fade transition.
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        if (isFullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.onBackPressed();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            }, 10);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player after the base teardown. Both fields are null-checked so teardown
        // still runs when either was never set.
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_normal_play_video;
    }
}
