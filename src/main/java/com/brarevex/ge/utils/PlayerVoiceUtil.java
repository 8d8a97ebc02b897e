/*
 * Plays audio from a URL through one shared static ExoPlayer. Each playeVoiceNet call first
 * releases the previous player, so only one clip plays at a time, then builds a fresh player that
 * starts as soon as its source is prepared. release can be called repeatedly because it nulls the
 * field.
 */
package com.brarevex.ge.utils;

import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.brarevex.ge.base.BaseApplication;

public class PlayerVoiceUtil {
    public static SimpleExoPlayer player;
    public static final String TAG = "PlayerVoiceUtil";

    /**
     * DefaultDataSourceFactory serves file, asset and content URIs as well as http, using the
     * context from BaseApplication.
     */
    private static MediaSource buildLocalMediaSource(Uri mUri) {
        // Create a data source factory.
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(BaseApplication.getContext(), "exoplayer-codelab");
        MediaSource mediaSource =
                new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mUri);
        return mediaSource;
    }

    /**
     * HTTP-only factory; the string is the user agent sent with each request.
     */
    private static MediaSource buildNetMediaSource(Uri mUri) {
        // Create a data source factory.
        DefaultHttpDataSourceFactory dataSourceFactory =
                new DefaultHttpDataSourceFactory("exoplayer-codelab");
        MediaSource mediaSource =
                new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mUri);
        return mediaSource;
    }

    public static void playeVoiceNet(String uri) {
        release();
        player = new SimpleExoPlayer.Builder(BaseApplication.getContext()).build();
        player.setPlayWhenReady(true);
        player.prepare(buildNetMediaSource(Uri.parse(uri)));
    }

    public static void release() {
        if (player != null) {
            player.release(); // 释放播放器
            player = null;
        }
    }
}
