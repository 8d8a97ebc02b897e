/*
 * Shows two pages of HiddenNormalFragment, created with "0" and "1", in a ViewPager under a
 * two-tab bar with a sliding indicator. initData fills the fragments list and attaches the
 * adapter. initView sizes the indicator to half the screen width, routes tab clicks to selectPage,
 * and registers a page listener. On each page change that listener moves the indicator, updates
 * which tab is selected, writes TwoDutyActivity.hiddenType and calls tabClick on the page's
 * fragment. The adapter writes back the fragment instances the FragmentManager actually shows, so
 * that tabClick reaches the live page.
 */
package com.brarevex.ge.ui.fragment.riskControl;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.activity.twoDuty.TwoDutyActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.fragment.hidden.HiddenNormalFragment;
import com.brarevex.ge.utils.ScreenUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class HiddenDangerTreatmentFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(
            id = R.id.ll_bar
    )
    private LinearLayout ll_bar;
    @ViewInject(
            id = R.id.view_indicator
    )
    private View view_indicator;
    @ViewInject(
            id = R.id.view_pager
    )
    private ViewPager view_pager;
    /**
     * Width of one tab, which is half the screen. It is used both as the indicator's width and as
     * the unit for the indicator's left margin.
     */
    private int itemWid;
    /**
     * Index equals page position. The list is shared by the adapter and by the page listener's
     * tabClick call.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Jumps to the page without animation. Tab selection and indicator position are updated by the
     * page change listener, not here.
     */
    private void selectPage(int i, View view) {
        view_pager.setCurrentItem(i, false);
    }

    public static HiddenDangerTreatmentFragment newInstance(){
        HiddenDangerTreatmentFragment fragment = new HiddenDangerTreatmentFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Page 0 is built with "0" and page 1 with "1".
        fragments.add(HiddenNormalFragment.getFragment("0"));
        fragments.add(HiddenNormalFragment.getFragment("1"));
        MyAdapter myAdapter = new MyAdapter(getChildFragmentManager());
        view_pager.setAdapter(myAdapter);
    }

    @Override
    public void initView() {
        // Integer division, so a 1080-pixel-wide screen gives 540.
        itemWid = ScreenUtil.getScreenWid() / 2;
        // Marks the first tab as selected up front, because no page-change event fires for the
        // initial page 0.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            // A final copy of i is needed because the lambda can't capture the changing loop
            // variable.
            final int position = i;
            ll_bar.getChildAt(i).setOnClickListener(view -> {
                selectPage(position, view);
            });
        }
        view_indicator.getLayoutParams().width = itemWid;
        view_indicator.requestLayout();

        view_pager.setOffscreenPageLimit(2);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                // The margin is the scroll offset plus the whole pages passed. With itemWid 540,
                // position 0 and offset 0.5 give 270, and position 1 with offset 0 gives 540. The
                // cast drops any fraction.
                layoutParams.leftMargin = (int) (positionOffset * itemWid) + position * itemWid;
                view_indicator.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only the first two children of the bar are updated, so the bar must have at
                // least two.
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                // The page index is stored one-based: page 0 sets 1 and page 1 sets 2.
                TwoDutyActivity.hiddenType = position + 1;
                fragments.get(position).tabClick();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_hidden_danger_treatment;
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
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation, super may return a fragment that the FragmentManager already
            // holds, not the one created in initData. Storing it back keeps
            // fragments.get(position) pointing at the displayed page. The cast requires that page
            // to be a BaseFragment.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, (BaseFragment) fragment);
            return fragment;
        }
    }
}
