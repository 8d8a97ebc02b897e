/*
 * Shows a swipeable pager over the media entries passed as the "list" extra, opening at the
 * "index" extra. initView builds one PlayerFragment per entry up front, and the adapter hands
 * those same instances to the pager. A page listener keeps the title counter and name in step with
 * the selected page, and it pauses playback through VideoPlayerManager whenever the scroll state
 * changes. The back view finishes the activity.
 */
package com.brarevex.ge.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;

import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.UrlBean;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.fragment.player.PlayerFragment;
import com.brarevex.ge.ui.widget.ImageOriginPager;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class GalleryActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "GalleryActivity";

    @ViewInject(id = R.id.view_pager)
    private ImageOriginPager view_pager;

    @ViewInject(id = R.id.tv_title_back, needClick = true)
    private TextView tv_title_back;
    @ViewInject(id = R.id.tv_title_name)
    private TextView tv_title_name;
    @ViewInject(id = R.id.tv_title_title)
    private TextView tv_title_title;


    /**
     * Index-aligned with urlList, so fragment i shows entry i.
     */
    private List<PlayerFragment> fragmentList;
    private List<UrlBean> urlList;
    private int index;

    @Override
    public void init() {
        Intent intent = getIntent();
        urlList = intent.getParcelableArrayListExtra("list");
        index = intent.getIntExtra("index", 0);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        fragmentList = new ArrayList<>();
        for(int i=0; i<urlList.size(); i++){
            fragmentList.add(PlayerFragment.getInstance(urlList.get(i), i));
        }
        view_pager.setAdapter(new PageAdapter(getSupportFragmentManager()));


        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: selecting position 2 of 5 shows 3/5.
                tv_title_title.setText(position + 1 + "/" + fragmentList.size());
                tv_title_name.setText(urlList.get(position).name);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Runs on every scroll state change, including when a drag starts, so playback is
                // paused before the user leaves a page.
                VideoPlayerManager.getInstance().onPause(true);
            }

        });

        tv_title_title.setText(1 + "/" + fragmentList.size());
        // Passing false jumps without animation. The name is then read from urlList at index
        // directly.
        view_pager.setCurrentItem(index, false);
        tv_title_name.setText(urlList.get(index).name);
    }

    class PageAdapter extends FragmentPagerAdapter {

        PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList != null ? fragmentList.size() : 0;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back: {
                finish();
            }
            break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.gallery_activity;
    }
}
