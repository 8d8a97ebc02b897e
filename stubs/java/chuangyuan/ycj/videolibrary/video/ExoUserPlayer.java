// Plain stand-in for VideoPlayModule (chuangyuan.ycj.videolibrary, JitPack-only, not served): a player bound to one VideoPlayerView;
// it hands the address to the view's VideoView and starts, pauses and releases it.
package chuangyuan.ycj.videolibrary.video;

import android.net.Uri;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class ExoUserPlayer {

    private final VideoPlayerView mPlayerView;
    private final Uri mUri;
    private int mPosition;
    private boolean mWasPlaying;

    ExoUserPlayer(VideoPlayerView playerView, Uri uri) {
        mPlayerView = playerView;
        mUri = uri;
        if (uri != null) {
            playerView.setVideoUri(uri);
        }
    }

    public ExoUserPlayer startPlayer() {
        if (mUri != null) {
            mPlayerView.getVideoView().start();
        }
        return this;
    }

    /** Whether the user may seek (the VideoView's own controller handles seeking here). */
    public void setSeekBarSeek(boolean enabled) {
    }

    /** True when the host may leave the screen (the player has nothing to close first). */
    public boolean onBackPressed() {
        return true;
    }

    public void onPause() {
        if (mPlayerView.getVideoView().isPlaying()) {
            mWasPlaying = true;
            mPosition = mPlayerView.getVideoView().getCurrentPosition();
            mPlayerView.getVideoView().pause();
        }
    }

    public void onResume() {
        if (mWasPlaying) {
            mWasPlaying = false;
            mPlayerView.getVideoView().seekTo(mPosition);
            mPlayerView.getVideoView().start();
        }
    }

    public void releasePlayers() {
        mPlayerView.getVideoView().stopPlayback();
    }

    public void onDestroy() {
        releasePlayers();
        VideoPlayerManager.getInstance().forget(this);
    }
}
