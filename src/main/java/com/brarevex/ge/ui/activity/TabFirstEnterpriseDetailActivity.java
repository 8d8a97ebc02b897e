/*
 * Shows details for one enterprise, identified by the "enterNo" intent extra, as three swipeable
 * tabs plus a link to a year-on-year view. init reads the extra and measures a tab width of one
 * third of the screen. initData builds the three fragments for that enterprise and attaches them
 * to the pager. initView wires the tab bar and a sliding indicator to the pager. The adapter and
 * the page listener share the fragments list, so its order must match the order of the bar's
 * children.
 */
package com.brarevex.ge.ui.activity;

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
import com.brarevex.ge.ui.fragment.company.CompanyDangerFragment;
import com.brarevex.ge.ui.fragment.company.CompanyInfoFragment;
import com.brarevex.ge.ui.fragment.company.CompanyUrgeFragment;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.ScreenUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabFirstEnterpriseDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "TabFirstEnterpriseDetailActivity";

    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;
    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    /**
     * Indexed by page position, and read by both the adapter and onPageSelected, so entry i
     * belongs to bar child i.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private String enterNo;
    private int itemWid;

    @Override
    public void init() {
        setTitleStr("单位列表详情");
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout), (position, view) -> {

        });
        enterNo = getIntent().getStringExtra("enterNo");

        TextView tv_ring = (TextView) findViewById(R.id.tv_ring);
        ImageView iv_atten = (ImageView) findViewById(R.id.iv_atten);
        tv_ring.setOnClickListener(this::openYearOnYear);
        iv_atten.setOnClickListener(view -> {

        });

        // Integer division: a 1080-pixel screen gives 360, which is the width of one tab and of
        // the indicator.
        itemWid = ScreenUtil.getScreenWid() / 3;

    }

    private void openYearOnYear(View view) {
        IntentUtil.startActivityWithString(this,YearOnYearActivity.class,"enterNo",enterNo);
    }

    @Override
    public void initData() {
        // Each fragment gets its own index and the enterprise number read in init, so init must
        // run before this.
        fragments.add(CompanyInfoFragment.getFragment(0,enterNo));
        fragments.add(CompanyDangerFragment.getFragment(1,enterNo));
        fragments.add(CompanyUrgeFragment.getFragment(2,enterNo));
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
    }

    @Override
    public void initView() {
        ll_bar.getChildAt(0).setSelected(true);
        for(int i = 0; i < ll_bar.getChildCount(); i++){
            int index = i;
            ll_bar.getChildAt(i).setOnClickListener((view)->selectPage(index,view));
        }
        // A limit of 3 covers all three pages, so no tab fragment is destroyed while swiping.
        view_pager.setOffscreenPageLimit(3);
        // Uses itemWid from init; if it were still 0 the indicator would have no width.
        view_indicator.getLayoutParams().width = itemWid;
        view_indicator.requestLayout();
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                FrameLayout.LayoutParams layoutParams =
                        (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                // The margin follows the finger: at position 1 with offset 0.5 and itemWid 360,
                // leftMargin is 180 + 360 = 540, halfway between the second and third tabs.
                layoutParams.leftMargin = (int) (positionOffset * itemWid) + position *itemWid;
                view_indicator.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Assumes the bar has at least three children. Exactly one of them is marked
                // selected, and the new page's fragment is told through tabClick.
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected( 1 == position);
                ll_bar.getChildAt(2).setSelected(2 == position);
                fragments.get(position).tabClick();
            }
        });
    }


    private void selectPage(int position,View view){
        // Jumps without animation; the pager's page listener then updates the bar's selection
        // state, so this method leaves it alone.
        view_pager.setCurrentItem(position,false);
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
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.tab_first_search_detail_activity;
    }


}
