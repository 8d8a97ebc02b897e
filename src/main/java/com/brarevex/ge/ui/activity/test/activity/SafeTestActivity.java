/*
 * Hosts two pages in a ViewPager: the exam list (SafeTestFragment) at position 0 and statistics
 * (SafeTestStatisticsFragment) at position 1. A RadioGroup acts as the tab bar and is kept in sync
 * in both directions. Swiping fires onPageSelected, which checks the matching radio button and
 * shows the add button only on the exam page. Checking a radio button calls switchPage, which
 * moves the pager. The two listeners do not loop, because moving to the page already shown does
 * not report a new selection. The back view closes the screen, and the add button opens
 * SafeAddTestActivity.
 */
package com.brarevex.ge.ui.activity.test.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.fragment.test.SafeTestFragment;
import com.brarevex.ge.ui.fragment.test.SafeTestStatisticsFragment;
import com.brarevex.ge.utils.inject.ViewInject;

public class SafeTestActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(id = R.id.back_ll, needClick = true)
    LinearLayout back;

    @ViewInject(id = R.id.vp)
    ViewPager vp;

    @ViewInject(id = R.id.rg)
    RadioGroup rg;

    /**考试RadioButton*/
    @ViewInject(id = R.id.safe_rb,needClick = true)
    RadioButton safe_rb;
    /**统计RadioButton*/
    @ViewInject(id = R.id.statistics_rb,needClick = true)
    RadioButton statistics_rb;

    /**
     * Shown only while page 0 is selected; onPageSelected hides it on the statistics page.
     */
    @ViewInject(id = R.id.iv_add, needClick = true)
    ImageView iv_add;

    @Override
    public void initView() {
        // getItem is asked only for positions the fragment manager does not already hold, so each
        // newInstance call creates the fragment for a page the first time it is needed.
        FragmentPagerAdapter fmPagerAdpater = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return SafeTestFragment.newInstance();
                    case 1:
                        return SafeTestStatisticsFragment.newInstance();
                }
                // Fallback for positions outside 0 and 1; with getCount fixed at 2 the pager never
                // requests one.
                return new Fragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        };

        vp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A limit of 3 exceeds the single neighbouring page, so both fragments stay alive and keep
        // their state when switching tabs.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(fmPagerAdpater);
        // This runs before the page listener is added, so no onPageSelected fires here and the
        // starting radio state and add button visibility come from the layout.
        vp.setCurrentItem(0);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rg.check(R.id.safe_rb);
                        // Both buttons are also set directly, so exactly one appears checked even
                        // if the group's own state lags.
                        safe_rb.setChecked(true);
                        statistics_rb.setChecked(false);
                        iv_add.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        rg.check(R.id.statistics_rb);
                        safe_rb.setChecked(false);
                        statistics_rb.setChecked(true);
                        iv_add.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping a tab reaches the pager only through this listener; switchPage ignores ids other
        // than the two tab buttons.
        rg.setOnCheckedChangeListener((radioGroup, i) -> {
            switchPage(radioGroup,i);
        });

    }

    private void switchPage(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.safe_rb:
                vp.setCurrentItem(0);
                break;
            case R.id.statistics_rb:
                vp.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.activity_safe_test;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(this, SafeAddTestActivity.class));
                break;
            default:
        }
    }

}
