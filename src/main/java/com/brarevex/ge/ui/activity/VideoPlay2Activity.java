/*
 * Plays a single video full screen in a MyJzvdStd player. start packs a title and a path into
 * intent extras. init reads them and turns relative paths into full URLs. initView then sets up
 * the player, starts it by clicking its start button and restarts it on completion. init must run
 * before initView, because setUp uses mVideoPath. The pause, resume and destroy hooks drive the
 * Jzvd static state and release the media interface.
 */
package com.brarevex.ge.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JZMediaInterface;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.video.widget.MyJzvdStd;

/**
 * desc   : 视频播放
 */
public class VideoPlay2Activity extends BaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_VIDEO_PATH = "videoPath";

    private MyJzvdStd mJzvdStd;

    private String mTitle;
    private String mVideoPath;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.activity_video_paly_2;
    }

    /**
     * Builds an explicit intent, so the caller only supplies the title and the path.
     */
    public static void start(Context context,String pageTitle, String videoPath) {
        Intent starter = new Intent(context, VideoPlay2Activity.class);
        starter.putExtra(EXTRA_TITLE, pageTitle);
        starter.putExtra(EXTRA_VIDEO_PATH, videoPath);
        context.startActivity(starter);
    }

    @Override
    public void init() {

        Intent intent = getIntent();
        if(intent!=null){
            mTitle = intent.getStringExtra(EXTRA_TITLE);
            mVideoPath = intent.getStringExtra(EXTRA_VIDEO_PATH);
        }

        // A null or empty path returns early with mVideoPath unchanged, and that value still
        // reaches setUp later.
        if(TextUtils.isEmpty(mVideoPath)){
            return;
        }

        if(!mVideoPath.contains("http")){
            mVideoPath = "http://video.cdn.example/"+mVideoPath;
        }
        // Logs the final path at error level under the tag "VideoPlayActivity", not this class's
        // name.
        Log.e("VideoPlayActivity",mVideoPath);
    }

    @Override
    public void initView() {
        mJzvdStd = (MyJzvdStd) findViewById(R.id.jz_video);
        mJzvdStd.setUp(mVideoPath, mTitle);

        // Right 60 and bottom 30 are pixels. onPlaying applies the same padding again each time
        // playback is reported.
        mJzvdStd.bottomContainer.setPadding(0,0,60,30);

        mJzvdStd.setScreenFullscreen();
        // Clicking the start button programmatically begins playback without a tap from the user.
        mJzvdStd.startButton.performClick();
        mJzvdStd.setOnCompleteListener(new MyJzvdStd.OnCompleteListener() {
            @Override
            public void onComplete() {
                // After completion it goes full screen again and clicks start again, so the video
                // plays over.
                mJzvdStd.setScreenFullscreen();
                mJzvdStd.startButton.performClick();
            }

            @Override
            public void onPlaying() {
                // Shows the bottom controls but hides the fullscreen button and the title whenever
                // the player reports that it is playing.
                mJzvdStd.bottomContainer.setPadding(0,0,60,30);
                mJzvdStd.bottomContainer.setVisibility(View.VISIBLE);
                mJzvdStd.fullscreenButton.setVisibility(View.GONE);
                mJzvdStd.titleTextView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Any exception while releasing is printed and swallowed, so super.onDestroy still runs.
        try {
            if(mJzvdStd!=null){
                JZMediaInterface mediaInterface = mJzvdStd.mediaInterface;
                // When the player has no media interface, the static Jzvd.goOnPlayOnPause() call is used
                // instead.
                if(mediaInterface!=null){
                    mediaInterface.release();
                }else{
                    Jzvd.goOnPlayOnPause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Jzvd.goOnPlayOnPause() runs before super.onPause. Jzvd.goOnPlayOnResume() runs after super.onResume.
        Jzvd.goOnPlayOnPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }
}
