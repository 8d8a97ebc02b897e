/*
 * Hosts three SecondBoardFragment pages in a ViewPager under a row of three tab views, with a
 * sliding indicator line and three count badges. init builds the fragments and the indicator
 * width. initView wires up the pager, the indicator tracking and the tab clicks. initData asks the
 * server for the badge counts, but only when the logged-in user has a non-empty industryMax. A
 * change of page, whether from a swipe or a tab tap, goes through onPageSelected, which highlights
 * the tab and calls tabClick on the matching fragment.
 */
package com.brarevex.ge.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.SecondBoardCountRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.fragment.board.SecondBoardFragment;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.ScreenUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class SecondBoardActivity extends BaseActivity {
    public static final String TAG = "HomeBoardActivity";
    @ViewInject(id = R.id.ll_mission_top_layout)
    private LinearLayout ll_mission_top_layout;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;
    @ViewInject(id = R.id.fl_pop1)
    private FrameLayout fl_pop1;
    @ViewInject(id = R.id.tv_pop1)
    private TextView tv_pop1;
    @ViewInject(id = R.id.fl_pop2)
    private FrameLayout fl_pop2;
    @ViewInject(id = R.id.tv_pop2)
    private TextView tv_pop2;
    @ViewInject(id = R.id.fl_pop3)
    private FrameLayout fl_pop3;
    @ViewInject(id = R.id.tv_pop3)
    private TextView tv_pop3;
    /**
     * Width of one tab slot and of the indicator line: a third of the screen width. For example,
     * 1080 px gives 360.
     */
    private int itemWid;
    /**
     * Filled once in init, in tab order. MyAdapter serves these same instances and onPageSelected
     * indexes them by page position, so their order must match the tab views.
     */
    private List<SecondBoardFragment> fragmentList=new ArrayList<>();

    /**
     * Sends the enterprise id, industryMax and user id. A reply goes to onBoardCountLoaded and a
     * failure hides all three badges.
     */
    private void getBoardCount(LoginRecord.object object){
        NetClient.request(new ObjectRequest<>(false, SecondBoardCountRecord.Input.buildInput(String.valueOf(object.getEnterpriseId()),object.industryMax,String.valueOf(object.id)), record -> onBoardCountLoaded(record), error -> onBoardCountError(error)));
    }

    private void onBoardCountLoaded(SecondBoardCountRecord record) {
        // A missing or unsuccessful reply hides the badges as GONE. A zero count below uses
        // INVISIBLE instead, which keeps the badge's space in the layout.
        if (record == null || record.code != 1 || record.object == null) {
            hideBoardNum();
            return;
        }
        SecondBoardCountRecord.ObjectBean objectBean = record.object;
        int dispatchedQuantity = objectBean.plannedQuantity;
        fl_pop1.setVisibility(dispatchedQuantity>0?View.VISIBLE:View.INVISIBLE);
        tv_pop1.setText(String.valueOf(dispatchedQuantity));
        int notManyQuantity = objectBean.quantityBeRectified;
        fl_pop2.setVisibility(notManyQuantity>0?View.VISIBLE:View.INVISIBLE);
        tv_pop2.setText(String.valueOf(notManyQuantity));
        int notInspectionQuantity = objectBean.quantityBeReviewed;
        fl_pop3.setVisibility(notInspectionQuantity>0?View.VISIBLE:View.INVISIBLE);
        tv_pop3.setText(String.valueOf(notInspectionQuantity));
    }

    private void onBoardCountError(VolleyError error) {
        hideBoardNum();
    }

    /**
     * Jumps without animation. ViewPager still calls onPageSelected when the page actually
     * changes, and that call updates the tab highlight.
     */
    private void onTabClick(int pos, View view) {
        view_pager.setCurrentItem(pos,false);
    }

    private void hideBoardNum() {
        fl_pop1.setVisibility(View.GONE);
        fl_pop2.setVisibility(View.GONE);
        fl_pop3.setVisibility(View.GONE);
    }

    @Override
    public void init() {
        setTitleStr("任务看板");
        fragmentList.add(SecondBoardFragment.getBoardsFragment(0));
        fragmentList.add(SecondBoardFragment.getBoardsFragment(1));
        fragmentList.add(SecondBoardFragment.getBoardsFragment(2));
        // Computed here because initView reads it to size the indicator.
        itemWid = ScreenUtil.getScreenWid() / 3;
    }

    @Override
    public void initData() {
        LoginRecord.object object = LoginUtil.getUserInfo();
        // Counts are fetched only for a logged-in user with an industryMax. Otherwise the badges
        // keep whatever visibility the layout gives them.
        if(object!=null&& !TextUtils.isEmpty(object.industryMax)){
            getBoardCount(object);
        }
    }

    @Override
    public void initView() {
        view_pager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // With a limit of 2 and three pages, all three fragments stay alive whichever page is
        // showing.
        view_pager.setOffscreenPageLimit(2);
        view_indicator.getLayoutParams().width = itemWid;
        view_indicator.requestLayout();
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams)view_indicator.getLayoutParams();
                // The left margin is (position + offset) × itemWid. For example, position 0 with
                // offset 0.5 and itemWid 360 gives 180, halfway toward tab 1.
                linearParams.leftMargin = (int) (itemWid * positionOffset) + position* itemWid;
                view_indicator.setLayoutParams(linearParams);
            }
            @Override
            public void onPageSelected(int position) {
                selTab(position);
                fragmentList.get(position).tabClick();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Tab 0 is highlighted by hand because attaching the adapter does not fire onPageSelected
        // for the first page.
        selTab(0);
        for (int i = 0; i < ll_mission_top_layout.getChildCount(); i++) {
            final int pos=i;
            ll_mission_top_layout.getChildAt(i).setOnClickListener(v-> onTabClick(pos,v));
        }

    }


    /**
     * Assumes the tab row has exactly three children, at indexes 0 to 2, matching the three
     * fragments.
     */
    private void selTab(int position) {
        ll_mission_top_layout.getChildAt(0).setSelected(position == 0);
        ll_mission_top_layout.getChildAt(1).setSelected(1 == position);
        ll_mission_top_layout.getChildAt(2).setSelected(2 == position);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.second_board_activity;
    }

    private class MyAdapter extends FragmentPagerAdapter {
         MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances, so getItem creates no new fragment per call.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
