// Plain stand-in for VideoPlayModule (chuangyuan.ycj.videolibrary, JitPack-only, not served): keeps the current player so screens can pause,
// resume and release it; its Builder makes a player for a view and an address.
package chuangyuan.ycj.videolibrary.video;

import android.net.Uri;
import android.text.TextUtils;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    private ExoUserPlayer mCurrent;

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    /** Pauses the current player; isReset has no further effect here. */
    public void onPause(boolean isReset) {
        if (mCurrent != null) {
            mCurrent.onPause();
        }
    }

    public void onResume() {
        if (mCurrent != null) {
            mCurrent.onResume();
        }
    }

    public void onDestroy() {
        if (mCurrent != null) {
            ExoUserPlayer player = mCurrent;
            mCurrent = null;
            player.releasePlayers();
        }
    }

    void forget(ExoUserPlayer player) {
        if (mCurrent == player) {
            mCurrent = null;
        }
    }

    public static class Builder {
        private final VideoPlayerView mPlayerView;
        private Uri mUri;

        /** type: the player kind (0 = the default player). */
        public Builder(int type, VideoPlayerView playerView) {
            mPlayerView = playerView;
        }

        public Builder setPlayUri(String uri) {
            mUri = TextUtils.isEmpty(uri) ? null : Uri.parse(uri);
            return this;
        }

        public ExoUserPlayer create() {
            VideoPlayerManager manager = getInstance();
            if (manager.mCurrent != null) {
                manager.mCurrent.releasePlayers();
            }
            manager.mCurrent = new ExoUserPlayer(mPlayerView, mUri);
            return manager.mCurrent;
        }
    }
}
