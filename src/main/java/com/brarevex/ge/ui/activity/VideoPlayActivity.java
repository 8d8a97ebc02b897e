/*
 * Plays one video through the VideoPlayerManager library. start passes an AddVideoLogBean as a
 * Parcelable extra. init takes its url and title, and initView finds the player view. initData
 * then builds and starts userPlayer. The back, pause, resume and destroy hooks all use userPlayer,
 * so they depend on showVideo having run first, and each also forwards to the shared
 * VideoPlayerManager instance.
 */
package com.brarevex.ge.ui.activity;

import android.content.Context;
import android.content.Intent;

import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.AddVideoLogBean;
import com.brarevex.ge.ui.base.BaseActivity;

public class VideoPlayActivity extends BaseActivity {

    private VideoPlayerView playerView;
    private static final String ENTRY_BEAN = "bean";

    private String url,title;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.video_education_play_activity;
    }

    public static void start(Context context,  AddVideoLogBean bean) {
        Intent starter = new Intent(context, VideoPlayActivity.class);
        starter.putExtra(ENTRY_BEAN, bean);
        context.startActivity(starter);
    }

    @Override
    public void init() {
        AddVideoLogBean bean = getIntent().getParcelableExtra(ENTRY_BEAN);
        if(bean!=null){
            url = bean.url;
            // Same rule as elsewhere: a url without "http" in it gets the fixed base URL
            // prepended, and an absolute url is kept.
            if(!url.contains("http")){
                url = "http://video.cdn.example/"+bean.url;
            }
            title = bean.title;
        }
    }

    @Override
    public void initView() {
        playerView = findViewById(R.id.exo_play_context_id);
    }

    @Override
    public void initData() {
        showVideo();
    }

    /**
     * Assigned only in showVideo, then used by every lifecycle override below.
     */
    ExoUserPlayer userPlayer;

    /**
     * 单个视频播放
     */
    private void showVideo() {
        playerView.setTitle(title);
        playerView.setWGh(true);
        // Builds, creates and starts the player in one chain, with the possibly prefixed url.
        userPlayer = new VideoPlayerManager.Builder(0,
                playerView)
                .setPlayUri(url)
                .create()
                .startPlayer();

        userPlayer.setSeekBarSeek(true);
    }

    @Override
    public void onBackPressed() {
        // Only a true result finishes the activity with a transition. Otherwise the press is
        // consumed and the activity stays open, because super.onBackPressed is never called.
        if (userPlayer.onBackPressed()) {
            androidx.core.app.ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     *
     * 在activity执行onDestroy时释放播放器资源
     *
     */
    @Override
    public void onDestroy() {
        // Releases this activity's player first, then the shared manager's state.
        super.onDestroy();
        userPlayer.releasePlayers();
        userPlayer.onDestroy();
        VideoPlayerManager.getInstance().onDestroy();
    }

    /**
     *
     *  在activity执行onPause时暂停播放器
     *
     */
    @Override
    public void onPause() {
        super.onPause();
        userPlayer.onPause();
        VideoPlayerManager.getInstance().onPause(true);
    }

    /**
     *
     * 在activity执行onResume时恢复播放器
     *
     */
    @Override
    public void onResume() {
        super.onResume();
        userPlayer.onResume();
        VideoPlayerManager.getInstance().onResume();
    }
}
