/*
 * Shows one enterprise's risk-control records in four tabs (daily control, weekly check, monthly
 * scheduling and hidden-danger statistics) inside a ViewPager linked to a TabLayout. initView
 * reads the enterprise id, name and time strings from the launching intent and sets the name as
 * the title. initFragment then builds the fragments and wires up the pager. The fragments list is
 * shared by the pager adapter and the page listener, which calls tabClick on whichever fragment
 * becomes selected.
 */
package com.brarevex.ge.ui.activity.twoDuty;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.fragment.riskControl.HiddenDangerStatisticsFragment;
import com.brarevex.ge.ui.fragment.riskControl.RiskControlDayFragment;
import com.brarevex.ge.ui.fragment.riskControl.RiskControlMonthFragment;
import com.brarevex.ge.ui.fragment.riskControl.RiskControlWeekFragment;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;

public class RiskControlDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * From the enterId extra, 0 when absent; every tab fragment receives it.
     */
    private int enterId;
    private String enterName;
    private String time;
    /**
     * Per-tab time strings from the intent; the statistics tab reuses weekTimeStr.
     */
    private String dayTimeStr;
    private String weekTimeStr;
    private String monthTimeStr;
    /**
     * Tab titles, matched by index to fragments.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<BaseFragment> fragments;
    @ViewInject(id = R.id.tab_layout)
    private TabLayout tabLayout;
    @ViewInject(id = R.id.viewpager)
    private ViewPager viewPager;

    private void initFragment() {
        fragments = new ArrayList<>();
        titles.add("日管控");
        titles.add("周排查");
        titles.add("月调度");
        titles.add("隐患统计");
        fragments.add(RiskControlDayFragment.newInstance(enterId,time,dayTimeStr));
        fragments.add(RiskControlWeekFragment.newInstance(enterId,time,weekTimeStr));
        fragments.add(RiskControlMonthFragment.newInstance(enterId,time,monthTimeStr));
        fragments.add(HiddenDangerStatisticsFragment.newInstance(enterId,time,weekTimeStr));
        // A limit of 4 covers the three other pages, so no tab fragment is torn down while paging.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentManager may hand back a fragment it already holds, for example after
                // recreation, instead of the one from getItem. Storing it keeps the list pointing
                // at the live instance, so tabClick reaches the fragment actually on screen.
                BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });

        tabLayout.setupWithViewPager(viewPager);
        // On each page change, the newly selected fragment is told through tabClick.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                fragments.get(position).tabClick();
            }
        });
    }

    @Override
    public void initView() {
        enterName = getIntent().getStringExtra("enterName");
        time = getIntent().getStringExtra("time");
        dayTimeStr = getIntent().getStringExtra("dayTimeStr");
        weekTimeStr = getIntent().getStringExtra("weekTimeStr");
        monthTimeStr = getIntent().getStringExtra("monthTimeStr");
        // All extras must be read before initFragment, which passes them into the fragment
        // factories.
        enterId = getIntent().getIntExtra("enterId",0);
        setTitleStr(enterName);
        initFragment();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_risk_detail;
    }

}
