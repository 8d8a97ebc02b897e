/*
 * Hosts two paged tabs, a danger-record list and a check-record list, under a two-item bar with a
 * sliding indicator. init picks the title from the "type" extra and computes the tab width.
 * initData builds the fragments and the pager adapter. initView connects bar clicks to the pager,
 * and pager scrolling back to the indicator position and the bar selection. Every page selection
 * also calls tabClick on the page that is now shown.
 */
package com.brarevex.ge.ui.activity.safe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.fragment.safe.CheckRecordFragment;
import com.brarevex.ge.ui.fragment.safe.DangerRecordFragment;
import com.brarevex.ge.utils.ScreenUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheckRecordActivity extends BaseActivity {

    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Width of one tab, half the screen width; both the indicator width and its left margin are
     * derived from it.
     */
    private int itemWid;


    /**
     * Jumps without animation; the pager's page-change listener then updates the bar selection and
     * the indicator.
     */
    private void onBarItemClick(int pos, View view) {
        view_pager.setCurrentItem(pos, false);
    }

    @Override
    public void init() {
        // Only "2" selects the first title; any other value, or a missing extra, selects the
        // second.
        String type = getIntent().getStringExtra("type");
        if ("2".equals(type)) {
            setTitleStr("安全检查");
        } else {
            setTitleStr("检查记录");
        }
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout), (index, view) -> {
        });
        TextView tv_ring = findViewById(R.id.tv_ring);
        ImageView iv_atten = findViewById(R.id.iv_atten);
        tv_ring.setVisibility(View.GONE);
        iv_atten.setOnClickListener(v -> {

        });
        // For example, a 1080-pixel screen gives itemWid = 540. initView reads this value, so it
        // must be set before the indicator is sized.
        itemWid = ScreenUtil.getScreenWid() / 2;
    }

    @Override
    public void initData() {
        // The order here sets the tab order: page 0 is the danger records and page 1 is the check
        // records, matching bar children 0 and 1.
        fragments.add(new DangerRecordFragment());
        fragments.add(new CheckRecordFragment());
        view_pager.setAdapter(new MyAdapter(getSupportFragmentManager()));

    }

    @Override
    public void initView() {
        // The first bar item starts selected because the pager opens on page 0.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            int finalI = i;
            ll_bar.getChildAt(i).setOnClickListener(v -> onBarItemClick(finalI, v));
        }
        // A limit of 2 covers both pages, so neither fragment is torn down when the user switches
        // tabs.
        view_pager.setOffscreenPageLimit(2);

        view_indicator.getLayoutParams().width = itemWid;
        view_indicator.requestLayout();
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                // Margin = (position + offset) × itemWid. With itemWid 540, dragging halfway from
                // page 0 (position 0, offset 0.5) gives 270, and page 1 at rest gives 540.
                params.leftMargin = (int) (positionOffset * itemWid) + position * itemWid;
                view_indicator.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Assumes exactly two bar children; the selected state follows the page however it
                // was reached, by a swipe or by a bar click.
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);

                // Lets the fragment react to becoming visible; position indexes the same list the
                // adapter serves.
                fragments.get(position).tabClick();
            }
        });
    }

    @Override
    public void setThemeAndLayoutId() {
        super.setThemeAndLayoutId();
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.check_record_activity;
    }


    /**
     * Serves the prebuilt fragment instances in list order; the list has to be filled before
     * setAdapter is called.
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
