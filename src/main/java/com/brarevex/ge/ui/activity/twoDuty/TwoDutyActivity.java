/*
 * Hosts a screen that embeds a RiskControlFragment in the ll_content container, works out an area
 * code and a kind string, and opens YearOnYearActivity from a view in the title bar's right area.
 * The area code comes from the launching intent's "areaCode" extra, or from the logged-in user's
 * area when that extra is missing or empty. The kind string is read from SPUtil under a key chosen
 * by the user's isEmergencyDept flag. initFragment sets up a two-page tabbed ViewPager whose page
 * listener stores the selected index in type, and openYearOnYearPage sends different extras
 * depending on that index.
 */
package com.brarevex.ge.ui.activity.twoDuty;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brarevex.ge.R;
import com.brarevex.ge.ui.activity.YearOnYearActivity;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.fragment.riskControl.HiddenDangerTreatmentFragment;
import com.brarevex.ge.ui.fragment.riskControl.RiskControlFragment;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.Collections;

public class TwoDutyActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.tab_layout)
    private TabLayout tabLayout;
    @ViewInject(id = R.id.viewpager)
    private ViewPager viewPager;
    @ViewInject(id = R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Held only so initView can add riskControlFragment and commit in one transaction.
     */
    private FragmentTransaction transaction;
    private RiskControlFragment riskControlFragment;
    /**
     * Parallel to titles: entry i of fragments is the page whose tab label is entry i of titles,
     * so both lists must stay the same length for the adapter.
     */
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles = new ArrayList<>();

    private String areaCode;
    private String mKindStr;

    /**
     * Index of the selected pager page; it starts at 0 and changes only in the page-change
     * listener, and openYearOnYearPage branches on whether it is 0.
     */
    private int type;

    /**
     * Static, so its value is shared by all instances; it is sent as the string extra "hiddenType"
     * when a page other than the first is selected.
     */
    public static int hiddenType ;



    /**
     * Builds the two pages in a fixed order, risk control at index 0 and hidden danger treatment
     * at index 1, and wires the adapter, tabs and page listener to the same two lists.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        titles.add("风险管控");
        titles.add("隐患治理");
        fragments.add(RiskControlFragment.newInstance());
        fragments.add(HiddenDangerTreatmentFragment.newInstance());

        // With only two pages, a limit of 2 keeps both fragments attached instead of recreating
        // one on each swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });

        // Tabs take their labels from getPageTitle, so titles must be filled before this call.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Remembered for openYearOnYearPage: 0 sends the plain request, and any other
                // index adds the hidden extras.
                type = position;
                // Lets the newly shown fragment react to being selected; position is a valid index
                // here because the adapter count is fragments.size().
                fragments.get(position).tabClick();
            }
        });

    }
    @Override
    public void initView() {
        setTitleStr("两个责任");
        riskControlFragment = new RiskControlFragment();
        // This fragment goes straight into ll_content, separately from the pager's fragments.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.ll_content, riskControlFragment);
        transaction.commit();


        areaCode = getIntent().getStringExtra("areaCode");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(areaCode)){
            areaCode = LoginUtil.getUserInfo().getAreaCode();
        }
        int isEmergencyDept = LoginUtil.getUserInfo().isEmergencyDept;
        // isEmergencyDept 1 reads "list_kind"; any other value reads "list_kind_min".
        mKindStr = SPUtil.getString(isEmergencyDept==1?"list_kind":"list_kind_min");
        // The index callback does nothing; clicks on the right-side views are handled by the
        // listeners set below.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout),
                (index, v) -> {});
        TextView view = (TextView) findViewById(R.id.tv_ring);
        ImageView atten = (ImageView)findViewById(R.id.iv_atten);
        atten.setOnClickListener(v -> {

        });
        view.setOnClickListener(v -> openYearOnYearPage(v));
    }

    /**
     * Puts mKindStr into exactly one of max or min and leaves the other empty: with
     * isEmergencyDept 1 and mKindStr "k", max is "k" and min is ""; otherwise max is "" and min is
     * "k".
     */
    private void openYearOnYearPage(View v) {
        String maxStr = "" ;
        String minStr = "" ;
        int isEmergencyDept = LoginUtil.getUserInfo().isEmergencyDept;
        if (isEmergencyDept==1) {
            maxStr = mKindStr ;
        } else {
            minStr = mKindStr ;
        }
        // On the first page, the area code worked out in initView is used, including one taken
        // from the intent.
        if (type==0){
            IntentUtil.startActivityWithThreeString(TwoDutyActivity.this, YearOnYearActivity.class ,
                    "areaCode",areaCode,"max",maxStr,"min",minStr);
        } else {
            // Other pages always use the logged-in user's area code, ignoring any intent extra.
            // They also add hidden "true" and hiddenType as text, so hiddenType 2 becomes "2".
            String areaId = LoginUtil.getUserInfo().getAreaCode();
            IntentUtil.startActivityWithFiveString(TwoDutyActivity.this, YearOnYearActivity.class,
                    "areaCode", areaId, "max",
                    maxStr, "min", minStr, "hidden", "true","hiddenType",hiddenType+"");
        }
    }




    @Override
    public void setThemeAndLayoutId() {
        // Inherited fields that select the white-blue theme and the activity_two_duty layout.
        activity_theme=APP_THEME.WHITE_BULE_THEME;
        activity_layoutId= R.layout.activity_two_duty;
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }

    }
}
