/*
 * Shows one media item, chosen from a UrlBean in the arguments, as either a zoomable picture or a
 * video. init copies the bean's type, url, hash code, index and file path into fields, and
 * initView uses the url to pick the picture or the video view. Pictures that carry a local file
 * path also show an edit button, which hands the hash code, index and path to ImageEditActivity.
 * Playback follows the fragment lifecycle through the shared VideoPlayerManager instance.
 */
package com.brarevex.ge.ui.fragment.player;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import uk.co.senab.photoview.PhotoView;
import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.UrlBean;
import com.brarevex.ge.ui.activity.ImageEditActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.GlideUtil;
import com.brarevex.ge.utils.inject.ViewInject;

public class PlayerFragment extends BaseFragment implements View.OnClickListener{

    public static final String TAG = "PlayerFragment";
    @ViewInject(id = R.id.exo_play_context_id)
    private VideoPlayerView playerView;
    @ViewInject(id = R.id.photoview)
    private PhotoView photoview;
    @ViewInject(id = R.id.ll_edit,needClick = true)
    private LinearLayout ll_edit;

    /**
     * index comes from the arguments; localindex and localHascode come from the bean and are only
     * passed on to the edit screen.
     */
    private int index;
    private int type;
    private String url;
    private int localindex;
    private int localHascode;
    /**
     * Path of the local file behind the picture; when it is empty, the edit button stays hidden.
     */
    private String localFilePath;



    /**
     * Stores the position and the bean in the arguments so that init can read them back after the
     * fragment is recreated.
     */
    public static PlayerFragment getInstance(UrlBean url, int index) {
        PlayerFragment playerFragment = new PlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putParcelable("bean", url);

        playerFragment.setArguments(bundle);
        return playerFragment;
    }

    /**
     * The choice rests on the url alone; anything GlideUtil does not treat as a picture is played
     * as video.
     */
    private boolean isPic(){
        return GlideUtil.isPic(url);
    }

    /**
     * Hides the back button and title, builds a player for the url with seeking turned off, and
     * loads a video frame into the preview image.
     */
    private void showVideo(){
        playerView.setShowBack(false);
        playerView.setTitle("");
        playerView.setWGh(false);
        new VideoPlayerManager.Builder(0, playerView)
                .setPlayUri(url)
                .create()
                .setSeekBarSeek(false);
        GlideUtil.loadVideoFrame(getActivity(),url,-1,playerView.getPreviewImage());
    }

    @Override
    public void init() {
        // When there are no arguments or no bean, url stays null and every other field keeps its
        // default.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            UrlBean bean = getArguments().getParcelable("bean");
            if (bean != null){
                type = bean.type;
                url = bean.url;
                localHascode = bean.hascode;
                localindex = bean.index;
                localFilePath = bean.filePath;
            }
        }
        // URLs that GlideUtil marks as needing a header get a fixed base address put in front of
        // them before loading.
        if (GlideUtil.isNetPicNeedHeader(url)){
            url = "http://media.example/" + url;
        }
    }

    @Override
    public void initView() {
        // initView reads url, so init must have run before it.
        if (!isPic()){
            photoview.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            showVideo();
        }else {
            photoview.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
            GlideUtil.loadPic(getActivity(),url,-1,photoview);
            // Editing is offered only for pictures with a local file path; video never shows the
            // button.
            if (!TextUtils.isEmpty(localFilePath)){
                ll_edit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_edit:
                Intent editIntent = new Intent();
                editIntent.setClass(getContext(),ImageEditActivity.class);
                editIntent.putExtra("hashCode", localHascode);
                editIntent.putExtra("index", localindex);
                editIntent.putExtra("filepath", localFilePath);
                // The host activity is finished right after the editor starts, so the editor
                // replaces the viewer instead of sitting on top of it.
                getActivity().startActivity(editIntent);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.player_fragment;//返回fragment布局id
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player manager is shared, so each lifecycle event here is passed on to that single
        // instance.
        VideoPlayerManager.getInstance().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().onPause(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlayerManager.getInstance().onResume();
    }
}
