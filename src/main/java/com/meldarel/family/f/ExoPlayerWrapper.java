/*
 * Wraps an ExoPlayer that plays one URL at a time, and listens to its own player only to log
 * errors. The constructor runs init, which creates the player, an empty concatenating source and a
 * data source factory. loadUrl replaces the playlist and prepares it paused, then play and pause
 * toggle playWhenReady. After destroy the player reference is null, so any further call throws.
 */
package com.meldarel.family.f;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.meldarel.family.R;

public class ExoPlayerWrapper implements Player.EventListener {
    private ConcatenatingMediaSource mediaSource;
    private SimpleExoPlayer player;
    private DataSource.Factory dataSourceFactory;
    private Context context;

    public ExoPlayerWrapper(Context context) {
        init(context);
    }

    public void init(Context context){
        this.context = context;
        player = ExoPlayerFactory.newSimpleInstance(context);
        mediaSource = new ConcatenatingMediaSource();
        // The user agent for network requests is built from the app name string.
        dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getResources().getString(R.string.app_name)));
        player.addListener(this);
    }

    public void loadUrl(String url){
        // The playlist is cleared first, so it only ever holds the most recent URL.
        mediaSource.clear();
        ExtractorMediaSource source = new ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(url));

        this.mediaSource.addMediaSource(source);

        // The source is prepared with playWhenReady false, so it loads and buffers but does not
        // start until play is called.
        player.setPlayWhenReady(false);
        player.prepare(mediaSource);
    }

    public void play(){
        player.setPlayWhenReady(true);
    }

    public void pause(){
        if (isPlaying()){
            player.setPlayWhenReady(false);
        }
    }

    public void release(){
        // Releases the player but keeps the reference. Unlike destroy, calls made afterwards reach
        // a released player rather than a null one.
        player.release();
    }

    public void destroy(){
        player.release();
        player = null;
        context = null;
    }

    public boolean isPlaying(){
        // Counts as playing only while buffering or ready with playWhenReady set; the idle and
        // ended states always return false.
        switch (player.getPlaybackState()){
            case Player.STATE_BUFFERING:
            case Player.STATE_READY:{
               return player.getPlayWhenReady();
            }
        }

        return false;
    }

    /**
     * Only onPlayerError does any work; the other event callbacks are empty.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.d("exo", error.getMessage());
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }
}
