/*
 * Shows a fixed list of five sample companies in a RecyclerView. It uses EnterSorceListAdapter
 * with type 1, so each row shows two scores and a tap opens EnterSorceDetailActivity. initView
 * builds the sample data, turns off pull-to-refresh and load-more, and attaches the layout manager
 * and adapter. Tapping the time card creates a TimePickerUtil whose callback writes the picked
 * string into time_tv.
 */
package com.brarevex.ge.ui.activity.entersorce;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.EnterSorceListBean;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.TimePickerUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EnterSorceListActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(id = R.id.time_cv,needClick = true)
    private CardView time_cv;

    @ViewInject(id = R.id.time_tv)
    private TextView time_tv;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private LinearLayoutManager linearLayoutManager;
    private EnterSorceListAdapter adapter;

    private int page = 1;
    private int pageSize = 20;
    /**
     * The adapter receives this same list object, so rows show whatever it holds. initView fills
     * it before the adapter is created.
     */
    private List<EnterSorceListBean> list = new ArrayList<>();

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initView() {
        setTitleStr("企业评分单位列表");
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Every sample here passes 0 as its last argument. The type 1 adapter binds only the name
        // and two scores.
        EnterSorceListBean bean1 = new EnterSorceListBean("示例企业A",87,90,0);
        EnterSorceListBean bean2 = new EnterSorceListBean("示例企业B",94,98,0);
        EnterSorceListBean bean3 = new EnterSorceListBean("示例企业C",88,79,0);
        EnterSorceListBean bean4 = new EnterSorceListBean("示例企业D",79,82,0);
        EnterSorceListBean bean5 = new EnterSorceListBean("示例企业E",89,77,0);
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        list.add(bean5);

        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        // Type 1 makes the adapter bind two scores per row and open EnterSorceDetailActivity when
        // a row is tapped.
        adapter = new EnterSorceListAdapter(this,list,1);
        recycler_view.setAdapter(adapter);

        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.time_cv) {
            // A new picker is created on each tap and kept in timePickerUtil. Its callback text
            // replaces whatever time_tv showed before.
            timePickerUtil = new TimePickerUtil(this, true, new TimePickerUtil.TimePickClick() {
                @Override
                public void pickClick(String str) {
                    time_tv.setText(str);
                }
            });
        }
    }
    TimePickerUtil timePickerUtil;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.enter_sorce_list_activity;
    }
}
