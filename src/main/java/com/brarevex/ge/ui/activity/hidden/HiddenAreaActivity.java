/*
 * Hosts two HiddenNormalFragment pages, keyed "0" and "1", in a ViewPager with a two-tab bar and a
 * sliding indicator. init reads the stored industry list for the user's department kind, initData
 * builds the pages and adapter, and initView wires the right-side layout, tab clicks and the page
 * listener. The ring view opens YearOnYearActivity, passing the stored industry string, the user's
 * area code and which tab is selected. The tab selection state in ll_bar is shared by the page
 * listener and openYearOnYear.
 */
package com.brarevex.ge.ui.activity.hidden;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.photo.util.WindowUtil;
import com.brarevex.ge.R;
import com.brarevex.ge.ui.activity.YearOnYearActivity;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.fragment.hidden.HiddenNormalFragment;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.ScreenUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HiddenAreaActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;
    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    private int itemWid;
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Raw stored string read in init; it is passed on unparsed to YearOnYearActivity.
     */
    private String mKindStr;

    @Override
    public void init() {
        WindowUtil.setupWindow(getWindow());
        setTitleStr("隐患治理");
        // Emergency-department users (isEmergencyDept == 1) read the "list_kind" key, all others
        // "list_kind_min"; openYearOnYear makes the same split when choosing max or min.
        mKindStr = SPUtil.getString(LoginUtil.getUserInfo().isEmergencyDept == 1 ? "list_kind" : "list_kind_min");
    }

    @Override
    public void initData() {
        fragments.add(HiddenNormalFragment.getFragment("0"));
        fragments.add(HiddenNormalFragment.getFragment("1"));
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // Inflates risk_right_layout into the title bar's right side; tv_ring and iv_atten are
        // found only after this call, so the order matters.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout), (position, view) -> {
        });
        TextView ringView = findViewById(R.id.tv_ring);
        ImageView imageAtten = findViewById(R.id.iv_atten);
        imageAtten.setOnClickListener(view -> {
        });
        // The ring view is the only right-side view here whose handler does anything.
        ringView.setOnClickListener(view -> {
            openYearOnYear(view);
        });
        // Two equal tabs, so on a 1080 px screen each tab and the indicator are 540 px wide.
        itemWid = ScreenUtil.getScreenWid() / 2;
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            int index = i;
            ll_bar.getChildAt(i).setOnClickListener(view -> selectPage(index, view));
        }
        view_indicator.getLayoutParams().width = itemWid;
        view_indicator.requestLayout();

        // A limit of 2 is enough to keep both pages alive.
        view_pager.setOffscreenPageLimit(2);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                // E.g. swiping halfway from page 0 with itemWid 540 gives 0.5 × 540 + 0 = 270 px.
                layoutParams.leftMargin = (int) (positionOffset * itemWid) + position * itemWid;
                view_indicator.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ll_bar.getChildAt(0).setSelected(position == 0);
                // Only two tabs are toggled; ll_bar must have at least two children.
                ll_bar.getChildAt(1).setSelected(1 == position);
                // Notifies the fragment that it is now the visible tab.
                fragments.get(position).tabClick();
            }
        });
    }

    private void selectPage(int position, View v) {
        view_pager.setCurrentItem(position, false);
    }

    private void openYearOnYear(View view) {
        String max;
        String min;
        // The stored string goes to "max" for emergency-department users and to "min" for everyone
        // else, with the other left empty.
        if (LoginUtil.getUserInfo().isEmergencyDept == 1) {
            max = mKindStr;
            min = "";
        } else {
            min = mKindStr;
            max = "";
        }
        // Reads the tab highlight rather than the pager index: first tab maps to "1", any other to
        // "2".
        String type = ll_bar.getChildAt(0).isSelected() ? "1" : "2";
        // Sends five string extras; "hidden" is always "true" from this screen.
        IntentUtil.startActivityWithFiveString(this, YearOnYearActivity.class, "areaCode", LoginUtil.getUserInfo().getAreaCode(),
                "max", max, "min", min, "hidden", "true", "hiddenType", type);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.hidden_area_activity;
    }

    @Override
    public void onClick(View v) {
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

}
