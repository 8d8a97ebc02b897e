// Plain stand-in for VideoPlayModule (chuangyuan.ycj.videolibrary, JitPack-only, not served): the player view.
// It holds a platform VideoView that receives the video address, a preview image shown until
// playback starts, and a title line.
package chuangyuan.ycj.videolibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Shows a video in a platform VideoView, under a full-size preview image that hides once the video
 * is prepared and a title along the top. setWGh and setShowBack do nothing here.
 */
public class VideoPlayerView extends FrameLayout {

    private final VideoView mVideoView;
    private final ImageView mPreviewImage;
    private final TextView mTitle;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mPreviewImage = new ImageView(context);
        mPreviewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mPreviewImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setPadding(24, 16, 24, 16);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mVideoView.setMediaController(new MediaController(context));
        mVideoView.setOnPreparedListener(mp -> mPreviewImage.setVisibility(View.GONE));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Whether the fullscreen switch is offered. */
    public void setWGh(boolean show) {
    }

    public void setShowBack(boolean showBack) {
    }

    public ImageView getPreviewImage() {
        return mPreviewImage;
    }

    public VideoView getVideoView() {
        return mVideoView;
    }

    public void setVideoUri(Uri uri) {
        mVideoView.setVideoURI(uri);
    }
}
