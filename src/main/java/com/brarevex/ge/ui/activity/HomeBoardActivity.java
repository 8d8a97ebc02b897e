/*
 * Shows two board pages side by side in a ViewPager, with a two-tab row above them and an
 * indicator bar that slides under the tabs. init creates the two HomeBoardFragment pages
 * (arguments 0 and 1) and takes half the screen width as one tab's width. initView sets that width
 * on the indicator and moves the indicator by its left margin as the pager scrolls. A page
 * selected by swipe or by tap marks its tab selected and calls tabClick on that fragment. Activity
 * results go to every fragment in the list.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.ge.R;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.fragment.board.HomeBoardFragment;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.ScreenUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class HomeBoardActivity extends BaseActivity  {
    public static final String TAG = "HomeBoardActivity";
    @ViewInject(
            id = R.id.ll_mission_top_layout
    )
    private LinearLayout ll_mission_top_layout;

    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    /**
     * Owned by this activity and read by MyAdapter for both count and items, so the order of the
     * adds in init fixes the page order.
     */
    private List<HomeBoardFragment> fragmentList = new ArrayList<>();

    @ViewInject(id = R.id.tv_pop1)
    private TextView tv_pop1;
    @ViewInject(id = R.id.tv_pop2)
    private TextView tv_pop2;

    @ViewInject(id = R.id.fl_pop1)
    private FrameLayout fl_pop1;
    @ViewInject(id = R.id.fl_pop2)
    private FrameLayout fl_pop2;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.home_board_activity;
    }

    /**
     * One tab's width in pixels, half the screen width; it is both the indicator's width and the
     * step of its offset per page.
     */
    private int itemWid;

    @Override
    public void init() {
        setTitleStr("辖属任务看板");
        fragmentList.add(HomeBoardFragment.getBoardsFragment(0));
        fragmentList.add(HomeBoardFragment.getBoardsFragment(1));
        itemWid = ScreenUtil.getScreenWid()/2;
    }

    @Override
    public void initData() {
        // With no stored login user the board count lookup is skipped.
        LoginRecord.object objectBean = LoginUtil.getUserInfo();
        if(objectBean==null){
            return;
        }
        getBoardCount(objectBean);
    }

    @Override
    public void initView() {
        view_pager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // With only two pages, a limit of 2 keeps both fragments attached while the other page is
        // shown.
        view_pager.setOffscreenPageLimit(2);
        view_indicator.getLayoutParams().width = itemWid;
        view_indicator.requestLayout();
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                FrameLayout.LayoutParams params =
                        (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                // i is the left page of the scroll and v its fraction from 0 to 1. With itemWid
                // 540, i=0 and v=0.5 give leftMargin 270, and settling on page 1 (i=1, v=0) gives
                // 540.
                params.leftMargin = (int)(v*itemWid)+i*itemWid;
                view_indicator.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int i) {
                selTab(i);
                fragmentList.get(i).tabClick();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        int count = 0;
        // Marks tab 0 as selected up front to match the pager's starting page.
        selTab(count);
        while (count < ll_mission_top_layout.getChildCount()) {
            // A copy of count is needed because the lambda can only capture an effectively final
            // variable.
            final int finalCount = count;
            ll_mission_top_layout.getChildAt(count).setOnClickListener(view -> onTabClick(finalCount, view));
            count++;
        }
    }

    private void onTabClick(int position, View v) {
        // With false the pager jumps without animating, and the page listener still updates the
        // tabs.
        view_pager.setCurrentItem(position,false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every fragment gets each result, whatever its request code, so each fragment has to pick
        // out its own.
        for(HomeBoardFragment fragment:fragmentList){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    private void hideBoardNum(){
        fl_pop1.setVisibility(View.GONE);
        fl_pop2.setVisibility(View.GONE);
    }

    private void getBoardCount(LoginRecord.object objectBean) {
    }

    /**
     * Only children 0 and 1 are updated, so the tab row must hold at least two children.
     */
    private void selTab(int index) {
        ll_mission_top_layout.getChildAt(0).setSelected(index == 0);
        ll_mission_top_layout.getChildAt(1).setSelected(1 == index);
    }
}
