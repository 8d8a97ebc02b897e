/*
 * Shows a week's inspection list and weekly report as two swipeable pages under a two-tab bar with
 * a sliding underline. The enterprise id, the raw time value and the week label travel as
 * arguments. initView reads them back and wires tab clicks, the indicator and the page listener.
 * initData then passes the same three values to both child pages, so initView must run before
 * initData. The fragments list feeds both the pager adapter and the tabClick dispatch in
 * onPageSelected.
 */
package com.brarevex.ge.ui.fragment.riskControl;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.ScreenUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class RiskControlWeekFragment extends BaseFragment implements View.OnClickListener{

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;
    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;
    /**
     * Child pages in tab order: the inspection page at index 0 and the report page at index 1.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Half the screen width, one slot per tab. It is used as the indicator width and as the step
     * of its left margin.
     */
    private int itemWid;

    private int enterId;
    private String time;
    private String weekTimeStr;

    /**
     * Switches pages without animation. onPageSelected updates the tab highlight and calls
     * tabClick.
     */
    private void selectPage(int position, View v) {
        view_pager.setCurrentItem(position, false);
    }

    /**
     * Stores the three values under the same keys that initView reads.
     */
    public static RiskControlWeekFragment newInstance(int enterId, String time, String weekTimeStr){
        RiskControlWeekFragment riskControlWeekFragment = new RiskControlWeekFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("enterId", enterId);
        bundle.putString("time", time);
        bundle.putString("weekTimeStr", weekTimeStr);
        riskControlWeekFragment.setArguments(bundle);
        return riskControlWeekFragment;
    }

    @Override
    public void initData() {
        // Both children share the same id, time and week label. The add order must match ll_bar's
        // child order, because tabs and pages are paired by index.
        fragments.add(RiskControlWeekInspectFragment.newInstance(enterId, time, weekTimeStr));
        fragments.add(RiskControlWeekReportFragment.newInstance(enterId, time, weekTimeStr));

        // The pages are managed by this fragment's child fragment manager.
        FragmentPagerAdapter myAdapter = new MyAdapter(getChildFragmentManager());
        view_pager.setAdapter(myAdapter);
    }

    @Override
    public void initView() {
        // getArguments() is not null-checked, so the fragment must be built with newInstance. A
        // missing id becomes 0.
        enterId = getArguments().getInt("enterId",0);
        time = getArguments().getString("time");
        weekTimeStr = getArguments().getString("weekTimeStr");

        itemWid = ScreenUtil.getScreenWid() / 2;
        // Highlights the first tab to match the pager's starting page.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            // Each click lambda captures its own copy of the index.
            int position = i;
            ll_bar.getChildAt(i).setOnClickListener(v -> selectPage(position, v));
        }
        // Edits the params in place, then requestLayout applies the new width.
        view_indicator.getLayoutParams().width = itemWid;
        view_indicator.requestLayout();
        // Keeps both pages alive, so switching tabs never rebuilds either page's view.
        view_pager.setOffscreenPageLimit(2);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                // The margin follows the finger. With itemWid 540 on page 0 at offset 0.25, it is
                // 135; settled on page 1, it is 540.
                layoutParams.leftMargin = (int) (itemWid * positionOffset) + itemWid * position;
                view_indicator.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Updates exactly two tab children, so the bar must contain at least two.
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                // Calls tabClick on the page now shown, looked up by the same index.
                fragments.get(position).tabClick();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_risk_control_week;
    }

    /**
     * Count and order come straight from the fragments list.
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
