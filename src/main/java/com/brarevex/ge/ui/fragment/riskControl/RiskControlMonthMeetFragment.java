/*
 * Lists one enterprise's meetings for a month in a paged list with pull-to-refresh and load-more.
 * Each request is built from the enterprise id, the page fields, and a year and a month cut out of
 * the raw time argument. MonthMeetingPresenter delivers replies to onSuccess and onError, which
 * share the page counter with getData: page 1 replaces the rows, later pages append, and a failed
 * load-more steps the page back. Each row has two buttons. One opens a screen with the
 * participants' names, and the other opens the meeting record by id.
 */
package com.brarevex.ge.ui.fragment.riskControl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarevex.ge.R;
import com.brarevex.ge.iview.MonthMeetingView;
import com.brarevex.ge.model.bean.MonthMeetingBean;
import com.brarevex.ge.presenter.MonthMeetingPresenter;
import com.brarevex.ge.ui.activity.LearnUsersActivity;
import com.brarevex.ge.ui.activity.twoDuty.MeetingRecordActivity;
import com.brarevex.ge.ui.adapter.MonthMeetingAdapter;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.CollectionUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiskControlMonthMeetFragment extends BaseFragment implements View.OnClickListener , MonthMeetingView{

    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;
    @ViewInject(id = R.id.tv_time, needClick = true)
    TextView tv_time;
    @ViewInject(id = R.id.ll_no_data)
    RelativeLayout ll_no_data;
    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MonthMeetingPresenter presenter;
    private MonthMeetingAdapter mAdapter;

    /**
     * One-based page number. onSuccess uses it to choose between replacing and appending the rows.
     */
    private int page = 1;
    private int pageSize = 20;

    private int enterId;
    /**
     * The raw "time" argument, from which getData cuts the year and month on every request.
     */
    private String date;

    private String year;
    private String month;
    private String monthTimeStr;

    private int weekPosition;
    private List<String> list_week = new ArrayList<>();

    /**
     * Resets to page 1 and re-enables load-more after a previous end of data. finishRefresh runs
     * right after the request is issued.
     */
    private void refreshList(RefreshLayout refreshLayout) {
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        getData();
        refreshLayout.finishRefresh();
    }

    /**
     * The page is increased first. onError steps it back, so a failed load-more asks for the same
     * page next time.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        page++;
        getData();
        refreshLayout.finishLoadMore();
    }

    /**
     * 列表项按钮点击：查看参会人员或会议记录
     */
    private void handleChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both values are read from the tapped row before the switch, whichever button was
        // pressed.
        String peopleName = StringUtil.empty(mAdapter.getItem(position).getMeetingPeopleName());
        int meetingId = mAdapter.getItem(position).getId();
        switch (view.getId()) {
            case R.id.tv_look:
                // The participants' names go to the next screen under the key "name".
                IntentUtil.startActivityWithString(getActivity(),
                        LearnUsersActivity.class, "name", peopleName);
                break;

            case R.id.tv_record:
                Intent intent = new Intent(getActivity(), MeetingRecordActivity.class);
                // The meeting is passed by id under the key "id", not as the whole bean.
                intent.putExtra("id", meetingId);
                startActivity(intent);
                break;

        }
    }

    private void getData() {
        // Takes characters 0–3 as the year and 5–6 as the month, skipping the separator at index
        // 4. For a string shaped like yyyy-MM-dd, that gives the yyyy and MM parts. A value
        // shorter than 7 characters throws StringIndexOutOfBoundsException.
        year = date.substring(0, 4);
        month =  date.substring(5, 7);
        Map<String, Object> map = new HashMap<>();
        map.put("enterId", enterId);
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("year", year);
        map.put("months", month);
        DebugUtil.gsonString(map);
        presenter.getData(map);
    }

    public static RiskControlMonthMeetFragment newInstance(int enterId, String time, String monthTimeStr){
        RiskControlMonthMeetFragment riskControlMonthMeetFragment = new RiskControlMonthMeetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("enterId", enterId);
        bundle.putString("time", time);
        bundle.putString("monthTimeStr", monthTimeStr);
        riskControlMonthMeetFragment.setArguments(bundle);
        return riskControlMonthMeetFragment;
    }

    /**
     * autoRefresh fires the refresh listener, so refreshList runs and sets page to 1 again anyway.
     */
    private void refreshData() {
        page = 1;
        refreshLayout.autoRefresh();
    }

    @Override
    protected void bindMVP() {
        // The presenter reports results back to this fragment through the MonthMeetingView
        // interface.
        presenter = new MonthMeetingPresenter(this);
    }

    @Override
    public void initView() {
        enterId = getArguments().getInt("enterId",0);
        date = getArguments().getString("time");

        monthTimeStr = getArguments().getString("monthTimeStr");
        tv_time.setText(monthTimeStr);

        for (int i = 0; i < 12; i++) {
            list_week.add((i + 1) + "");
        }

        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MonthMeetingAdapter();
        recycler_view.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> refreshList(refreshLayout));
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> loadMore(refreshLayout));
        // Runs after both listeners are set, so this first automatic refresh goes through
        // refreshList and loads page 1.
        refreshLayout.autoRefresh();// 刷新

        // Reacts to taps on row child views rather than on whole rows. handleChildClick acts only
        // on tv_look and tv_record.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> handleChildClick(adapter,view,position));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                break;
        }
    }

    @Override
    public void onError(String s) {
        // Only a load-more is rolled back. A failed first page keeps page at 1.
        if (page > 1) {
            page--;
        }
        DebugUtil.toast(s);
    }

    @Override
    public void onSuccess(List<MonthMeetingBean.ObjectBean.ListBean> list) {
        // If a non-empty first page arrives, the rows are replaced and the no-more-data flag is
        // cleared. A non-empty later page is appended. An empty first page shows the empty view.
        // An empty later page ends load-more until the next refresh, without rolling the page
        // back.
        if (CollectionUtil.notEmpty(list)) {
            if (page == 1) {
                refreshLayout.resetNoMoreData();
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
            ll_no_data.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        } else {
            if (page == 1) {
                ll_no_data.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_risk_control_month_meet;
    }

}
