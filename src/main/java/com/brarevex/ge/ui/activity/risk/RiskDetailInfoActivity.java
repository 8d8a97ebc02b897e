/*
 * Shows one dangerNo's details as three fragment pages under a three-tab bar with a sliding
 * indicator. init reads the dangerNo and creates the loading dialog. initData builds the
 * fragments, attaches them through MyAdapter and sends one detail request, and a successful reply
 * is handed to all three fragments through showData. A tab click moves the pager; the pager's
 * listener then moves the indicator, updates the tab selection and calls that page fragment's
 * tabClick. The adapter and the listener share the fragments list, so its order decides which tab
 * maps to which page.
 */
package com.brarevex.ge.ui.activity.risk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.DangerDetailRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.fragment.company.RiskAcceptFragment;
import com.brarevex.ge.ui.fragment.company.RiskDangerFragment;
import com.brarevex.ge.ui.fragment.company.RiskRectifyFragment;
import com.brarevex.ge.utils.ScreenUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RiskDetailInfoActivity extends BaseActivity {
    public final static String TAG = "RiskDetailInfoActivity";

    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;

    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    /**
     * Page order 0, 1 and 2 matches the ll_bar children used for tab selection.
     */
    private List<BaseFragment> fragments=new ArrayList<>();

    private RiskDangerFragment mRiskDangerFragment;
    private RiskRectifyFragment mRiskRectifyFragment;
    private RiskAcceptFragment mRiskAcceptFragment;

    private String dangerNo;

    /**
     * Width of one tab in pixels, a third of the screen; it sizes the indicator and scales its
     * offset.
     */
    private int itemWid;

    private LoadingDialog loadingDialog;

    /**
     * A null reply, a code other than 1 or a null object falls through the empty branch to the
     * no-data toast; only the success branch returns early. All three fragments get the same
     * object, and each fragment is null-checked first.
     */
    private void onDetailLoaded(DangerDetailRecord record) {
        loadingDialog.dismiss();
        if (record==null || record.code!=1 || record.object==null){

        }else {
            if (mRiskDangerFragment != null){
                mRiskDangerFragment.showData(record.object);
            }
            if (mRiskRectifyFragment != null){
                mRiskRectifyFragment.showData(record.object);
            }
            if (mRiskAcceptFragment != null){
                mRiskAcceptFragment.showData(record.object);
            }
            return;
        }
        DebugUtil.toast("没有数据~");
    }

    private void onLoadError(VolleyError error){
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    /**
     * Jumps without animation; the page change listener then updates the tab selection and the
     * indicator.
     */
    private void onTabSelected(int index,View v){
        view_pager.setCurrentItem(index,false);
    }

    public void getData() {
        // Uses the dialog created in init, so getData must not run before init; both reply
        // handlers dismiss it.
        loadingDialog.show();
        NetClient.request(new ObjectRequest<>(false,
                DangerDetailRecord.Input.buildInput(dangerNo),
                (DangerDetailRecord record) -> onDetailLoaded(record),
                (VolleyError error) -> onLoadError(error)));
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme= APP_THEME.WHITE_BULE_THEME;
        activity_layoutId=R.layout.risk_detail_info_activity;
    }

    @Override
    public void init() {
        setTitleStr("隐患详情");
        dangerNo=getIntent().getStringExtra("dangerNo");

        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout),
                (index,v)->{
                });
        TextView tv_ring = findViewById(R.id.tv_ring);
        ImageView iv_atten = findViewById(R.id.iv_atten);
        tv_ring.setVisibility(View.GONE);
        iv_atten.setOnClickListener(v -> {
        });


        // Example: a 1080-pixel-wide screen gives 360 pixels per tab.
        itemWid= ScreenUtil.getScreenWid()/3;
        loadingDialog=new LoadingDialog(this,-1,null);
    }

    @Override
    public void initData() {


        mRiskDangerFragment = new RiskDangerFragment();
        mRiskRectifyFragment = new RiskRectifyFragment();
        mRiskAcceptFragment = new RiskAcceptFragment();


        fragments.add(mRiskDangerFragment);
        fragments.add(mRiskRectifyFragment);
        fragments.add(mRiskAcceptFragment);


        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(myAdapter);

        getData();


    }


    @Override
    public void initView() {


        // The first tab starts selected to match page 0.
        ll_bar.getChildAt(0).setSelected(true);

        for (int i = 0; i < ll_bar.getChildCount(); i++) {

            // Copied into an effectively final local so each lambda keeps its own tab index.
            int index=i;
            ll_bar.getChildAt(i).setOnClickListener(v -> onTabSelected(index,v));

        }

        // With three pages this keeps every page alive, so a fragment is not destroyed when
        // another tab is shown.
        view_pager.setOffscreenPageLimit(3);

        //设置指示器宽度
        view_indicator.getLayoutParams().width=itemWid;
        view_indicator.requestLayout();

        //页面滑动监听
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                super.onPageScrolled(arg0, arg1, arg2);

                // The left margin follows the drag: page index times tab width, plus the fraction
                // scrolled times tab width. Example: itemWid 360, position 1 and offset 0.5 give
                // 180 + 360 = 540.
                FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                layoutParams.leftMargin= (int) (arg1*itemWid)+arg0*itemWid;
                view_indicator.setLayoutParams(layoutParams);

            }

            @Override
            public void onPageSelected(int arg0) {
                super.onPageSelected(arg0);

                // Needs ll_bar to have at least three children, one per page.
                ll_bar.getChildAt(0).setSelected(arg0==0);
                ll_bar.getChildAt(1).setSelected(1==arg0);
                ll_bar.getChildAt(2).setSelected(2==arg0);
                fragments.get(arg0).tabClick();
            }
        });
    }


    class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initData, so the pages shown are the same objects
            // that receive showData.
            return fragments.get(position);
        }
    }

}
