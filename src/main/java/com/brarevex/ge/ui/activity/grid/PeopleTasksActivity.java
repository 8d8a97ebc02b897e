/*
 * Shows three pages of PeopleTasksFragment in a ViewPager under a three-tab bar, with a sliding
 * indicator that follows the swipe. init computes the tab width, initData builds the fragments and
 * adapter, and initView wires tab clicks and the page listener that moves the indicator and marks
 * the selected tab. The fragments list is shared by the adapter and the page listener, so its
 * order is the tab order. The back arrow finishes the activity.
 */
package com.brarevex.ge.ui.activity.grid;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.fragment.grid.PeopleTasksFragment;
import com.brarevex.ge.utils.ScreenUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class PeopleTasksActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "PeopleTasksActivity";
    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;
    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;
    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    /**
     * Width of one tab and of the indicator, set in init; initView and onPageScrolled read it, so
     * it must be set before either runs.
     */
    private int itemWid;
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void init() {
        setTitleStr("人员任务");
        // Three equal tabs, so a 1080 px screen gives 360 px per tab.
        itemWid = ScreenUtil.getScreenWid() / 3;
    }

    @Override
    public void initData() {
        // Order matters: index 0, 1, 2 must match the tab children in ll_bar and the indices
        // onPageSelected uses.
        fragments.add(PeopleTasksFragment.getFragment(1));
        fragments.add(PeopleTasksFragment.getFragment(2));
        fragments.add(PeopleTasksFragment.getFragment(3));
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // Starts with the first tab highlighted, matching the pager's initial page 0.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            // The lambda needs an effectively final copy of the loop counter, so each tab keeps
            // its own index.
            int index = i;
            ll_bar.getChildAt(i).setOnClickListener(view -> selectPage(index, view));
        }
        // The indicator is sized to one tab; its position is then driven only by leftMargin.
        view_indicator.getLayoutParams().width = itemWid;
        view_indicator.requestLayout();
        // With three pages, a limit of 3 keeps every fragment alive rather than recreating pages
        // when swiping between tabs.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                // Left edge is the tab start plus the swipe fraction, e.g. position 1, offset 0.5,
                // itemWid 360 gives 180 + 360 = 540 px.
                layoutParams.leftMargin = (int) (positionOffset * itemWid) + position * itemWid;
                view_indicator.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Exactly one of the three tabs ends up selected; this assumes ll_bar has at least
                // three children.
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                ll_bar.getChildAt(2).setSelected(2 == position);
                // Tells the newly shown fragment it became the active tab.
                fragments.get(position).tabClick();
            }
        });

    }

    private void selectPage(int position, View v) {
        // Jumps without animation; the page listener then updates the tab highlight.
        view_pager.setCurrentItem(position, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_arrow:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_people_tasks;
    }

    /**
     * Serves pages straight from the fragments list, so the page count always equals the list
     * size.
     */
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
            return fragments.get(position);
        }
    }

}
