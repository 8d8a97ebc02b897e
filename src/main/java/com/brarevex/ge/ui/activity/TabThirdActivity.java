/*
 * Hosts three document pages in a ViewPager under a three-tab bar with a sliding indicator. init
 * sets itemWid to a third of the screen width, initData builds the pages with
 * DocumentFragment.getFragment 1, 2 and 3 and attaches the adapter, and initView wires the tab
 * clicks and the page listener. A tab tap switches pages without animation; the page listener then
 * updates the tab selection, calls tabClick on the selected fragment, and moves the indicator as
 * the pager scrolls.
 */
package com.brarevex.ge.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.photo.util.WindowUtil;
import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.fragment.document.DocumentFragment;
import com.brarevex.ge.utils.ScreenUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 公文通知界面
 */

public class TabThirdActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "TabThirdActivity";
    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;
    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;

    /**
     * The order must match the ll_bar children, because the same index is used for the tab, the
     * page and the fragment.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private int itemWid;

    @Override
    public void init() {
        WindowUtil.setWindowStyle(getWindow());
        setTitleStr("公文通知");
        // Width of one tab slot, shared by the indicator's width and its offset.
        itemWid = ScreenUtil.getScreenWid() / 3;
    }

    @Override
    public void initData() {
        fragments.add(DocumentFragment.getFragment(1));
        fragments.add(DocumentFragment.getFragment(2));
        fragments.add(DocumentFragment.getFragment(3));
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);

    }

    @Override
    public void initView() {
        // The first tab is marked by hand because ViewPager does not call onPageSelected for the
        // initial page 0.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            final int index = i;
            ll_bar.getChildAt(i).setOnClickListener((View v) -> {
                onTabClick(index, v);
            });
        }
        // Needs init to have run so that itemWid is set.
        view_indicator.getLayoutParams().width = itemWid;
        view_indicator.requestLayout();
        // With three pages, a limit of 3 keeps every fragment alive instead of recreating them.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Assumes ll_bar has at least three children.
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                ll_bar.getChildAt(2).setSelected(2 == position);
                fragments.get(position).tabClick();
            }

            @Override
            public void onPageScrolled(int position, float percent, int positionOffsetPixels) {
                super.onPageScrolled(position, percent, positionOffsetPixels);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                // The offset is (position + percent) × itemWid; for example, with itemWid 360,
                // position 1 and percent 0.5, it is 180 + 360 = 540px.
                layoutParams.leftMargin = (int) (percent * itemWid) + position * itemWid;
                view_indicator.setLayoutParams(layoutParams);
            }
        });
    }


    private void onTabClick(int index, View v) {
        // Without smooth scrolling; onPageSelected still fires for a page change and updates the
        // tabs.
        view_pager.setCurrentItem(index, false);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.tab_third_activity;
    }

    class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initData rather than creating new ones.
            return fragments.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back_arrow) {
            finish();
        }
    }
}
