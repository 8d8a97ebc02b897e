/*
 * Shows a month's inspection list and meeting list as two swipeable pages under a two-tab bar with
 * a sliding underline. newInstance stores the enterprise id, the raw time value and the month
 * label as arguments. initView reads them back and wires tab clicks, the indicator width and the
 * page-change listener. initData then builds both child pages from those fields, so initView must
 * have run first or the children get a zero id and null strings. The fragments list is the single
 * source for the pager adapter and for tabClick dispatch.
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

public class RiskControlMonthFragment extends BaseFragment implements View.OnClickListener{

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;
    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;
    /**
     * Child pages in tab order: index 0 is the inspection page and index 1 the meeting page. The
     * adapter serves pages from this list and onPageSelected looks pages up in it by position.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Pixel width of one tab slot: half the screen, because the bar has two tabs. It sets both the
     * indicator's width and its offset per page.
     */
    private int itemWid;

    private int enterId;
    private String time;
    private String monthTimeStr;

    /**
     * Jumps without animation. The tab highlight and tabClick are then handled by the
     * onPageSelected listener registered in initView, not here.
     */
    private void selectPage(int position, View v) {
        view_pager.setCurrentItem(position, false);
    }

    /**
     * The three values go into the argument Bundle under "enterId", "time" and "monthTimeStr".
     * initView reads them back under exactly these keys, so renaming one side alone breaks it.
     */
    public static RiskControlMonthFragment newInstance(int enterId, String time, String monthTimeStr){
        RiskControlMonthFragment riskControlMonthFragment = new RiskControlMonthFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("enterId", enterId);
        bundle.putString("time", time);
        bundle.putString("monthTimeStr", monthTimeStr);
        riskControlMonthFragment.setArguments(bundle);
        return riskControlMonthFragment;
    }

    @Override
    public void initData() {
        // Both children get the same three values. The order of these two adds must match the
        // order of ll_bar's children, since onPageSelected pairs page 0 with tab 0 and page 1 with
        // tab 1.
        fragments.add(RiskControlMonthInspectFragment.newInstance(enterId, time, monthTimeStr));
        fragments.add(RiskControlMonthMeetFragment.newInstance(enterId, time, monthTimeStr));

        // Uses the child fragment manager so the two pages live inside this fragment rather than
        // in the activity.
        FragmentPagerAdapter myAdapter = new MyAdapter(getChildFragmentManager());
        view_pager.setAdapter(myAdapter);
    }

    @Override
    public void initView() {
        // Falls back to 0 when no id was stored. getArguments() is used without a null check, so
        // the fragment must be created through newInstance.
        enterId = getArguments().getInt("enterId",0);
        time = getArguments().getString("time");
        monthTimeStr = getArguments().getString("monthTimeStr");

        // For example, a 1080 px wide screen gives a 540 px slot.
        itemWid = ScreenUtil.getScreenWid() / 2;
        // Initial highlight for page 0. Later changes come only from onPageSelected.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            // The lambda captures a per-iteration copy, so each tab keeps its own index instead of
            // the loop's final value.
            int position = i;
            ll_bar.getChildAt(i).setOnClickListener(v -> selectPage(position, v));
        }
        // Changes the existing layout params in place. requestLayout is what makes the new width
        // take effect.
        view_indicator.getLayoutParams().width = itemWid;
        view_indicator.requestLayout();
        // With only two pages, a limit of 2 keeps both pages alive, so swiping back does not
        // rebuild the other page's view.
        view_pager.setOffscreenPageLimit(2);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                // Moves the underline in step with the swipe. With itemWid 540, halfway from page
                // 0 (position 0, offset 0.5) gives 270, and resting on page 1 gives 540.
                layoutParams.leftMargin = (int) (itemWid * positionOffset) + itemWid * position;
                view_indicator.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only children 0 and 1 are updated, so the bar must hold at least two children.
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                // Calls tabClick on the child at the same index as the newly selected page.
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
        layoutId = R.layout.fragment_risk_control_month;
    }

    /**
     * Pages come directly from the fragments list, so both the count and the order follow it.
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
