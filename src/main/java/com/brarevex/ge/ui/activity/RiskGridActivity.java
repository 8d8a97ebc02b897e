/*
 * Shows five pages of RiskGridFragment for one enterprise in a ViewPager, with the tab views in
 * the header's ll_level row kept in step with the current page. It also requests a
 * DangerCountRecord and passes its object to the header's showPop. mEnterNo is read from the
 * "enterNo" extra in init and then given to every fragment and to the count request, so init must
 * have run before initData. Tapping a tab changes the page. A page change updates the tab
 * highlight and calls tabClick on that page's fragment.
 */
package com.brarevex.ge.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.DangerCountRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.fragment.riskgrid.RiskGridFragment;
import com.brarevex.ge.ui.widget.RiskGridManagementHeadLayout;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class RiskGridActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "RiskGridActivity";

    @ViewInject(id = R.id.head_layout)
    private RiskGridManagementHeadLayout head_layout;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    private LinearLayout ll_bar;
    private TextView titleView;

    /**
     * Enterprise key from the "enterNo" extra, passed unchanged to every fragment and to the count
     * request; it is null when the extra is absent.
     */
    private String mEnterNo;

    /**
     * Success needs all three: a non-null response, code 1 and a non-null object. Code 1 with a
     * null object shows the "no data" toast. A null response or any other code shows the network
     * toast.
     */
    private void onCountLoaded(DangerCountRecord response) {
        if (response == null || response.code != 1 || response.object == null) {
            if (response != null && response.code == 1) {
                DebugUtil.toast("没有数据~");
            } else {
                DebugUtil.toast("网络异常~");
            }
            return;
        }
        head_layout.showPop(response.object);
    }

    /**
     * Jumps to the page without animation. The tab highlight is not set here; the page-change
     * listener in initView updates it.
     */
    private void onTabSelected(int index, android.view.View v) {
        view_pager.setCurrentItem(index, false);
    }

    /**
     * The count is fetched once per initData; a transport error only shows a toast, and there is
     * no retry.
     */
    private void getData() {
        BaseInput<DangerCountRecord> input = DangerCountRecord.Input.buildInput(mEnterNo);
        NetClient.request(new ObjectRequest<DangerCountRecord>(false, input,this::onCountLoaded,error -> DebugUtil.toast("网络异常~")));
    }

    @Override
    public void init() {
        String name = getIntent().getStringExtra("name");
        mEnterNo = getIntent().getStringExtra("enterNo");
        setTitleStr(name);
        titleView = findViewById(R.id.tv33);
    }


    /**
     * List order is the page order: entry i is pager position i, tab child i in ll_bar and the
     * index used in onPageSelected.
     */
    private List<BaseFragment> fragments=new ArrayList<>();
    @Override
    public void initData() {
        // The first page gets index 0 and an empty label; the other four get indexes 1–4, each
        // with its own numeral label.
        fragments.add(RiskGridFragment.getRiskGridFragment(0, "", mEnterNo));
        fragments.add(RiskGridFragment.getRiskGridFragment(1, "Ⅰ", mEnterNo));
        fragments.add(RiskGridFragment.getRiskGridFragment(2, "Ⅱ", mEnterNo));
        fragments.add(RiskGridFragment.getRiskGridFragment(3, "Ⅲ", mEnterNo));
        fragments.add(RiskGridFragment.getRiskGridFragment(4, "Ⅳ", mEnterNo));
        // The adapter reads the list on demand, so the list must be filled before setAdapter, as
        // it is here.
        MyAdapter myAdapter=new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(myAdapter);
        getData();

    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_BULE_THEME;
        this.activity_layoutId = R.layout.risk_grid_activity;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {

        // Each child of ll_level is treated as one tab in page order; onPageSelected addresses
        // children 0–4 directly, so the row needs at least five children.
        ll_bar = head_layout.ll_level;
        //选择栏目
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            final int index = i;
            ll_bar.getChildAt(i).setOnClickListener(v -> onTabSelected(index, v));
        }
        // Keeps up to three pages alive on each side of the current one. From position 2, all five
        // pages stay; from position 0, pages 0–3 stay and page 4 may be destroyed.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ll_bar.getChildAt(0).setSelected(0 == position);
                ll_bar.getChildAt(1).setSelected(1 == position);
                ll_bar.getChildAt(2).setSelected(2 == position);
                ll_bar.getChildAt(3).setSelected(3 == position);
                ll_bar.getChildAt(4).setSelected(4 == position);
                // Runs on every page change, whether it comes from a swipe or a tab tap.
                fragments.get(position).tabClick();
            }
        });
    }


    /**
     * Hands back the prebuilt fragment instances from the fragments list by position.
     */
    class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
