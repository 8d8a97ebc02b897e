/*
 * Shows one enterprise's inspection statistics for a single day, with a paged task list below.
 * initView reads enterId, time and dayTimeStr from the arguments set by newInstance, then requests
 * the statistics once and starts the list through SmartRefreshLayout. Pull-to-refresh sets page
 * back to 1 and load-more increments it. Both requests send the same filter map to their
 * presenter. The presenter callbacks use page to decide whether to replace or append the rows, to
 * show the empty view or the no-more-data footer, and to roll back a failed load. Tapping a row
 * opens RiskInspectRecordActivity with that row's bean.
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
import com.brarevex.ge.iview.RiskControlListView;
import com.brarevex.ge.iview.RiskControlStatisticsView;
import com.brarevex.ge.model.bean.RiskControlListBean;
import com.brarevex.ge.model.bean.RiskControlStatisticsBean;
import com.brarevex.ge.presenter.RiskControlListPresenter;
import com.brarevex.ge.presenter.RiskControlStatisticsPresenter;
import com.brarevex.ge.ui.activity.twoDuty.RiskInspectRecordActivity;
import com.brarevex.ge.ui.adapter.RiskControlDayAdapter;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.CollectionUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiskControlDayFragment extends BaseFragment implements View.OnClickListener, RiskControlStatisticsView, RiskControlListView {

    @ViewInject(
            id = R.id.recycler_view
    )
    RecyclerView recycler_view;
    @ViewInject(
            id = R.id.tv_time,
            needClick = true
    )
    TextView tv_time;
    @ViewInject(
            id = R.id.tv_total_count
    )
    TextView tv_total_count;
    @ViewInject(
            id = R.id.tv_finish_count
    )
    TextView tv_finish_count;
    @ViewInject(
            id = R.id.tv_not_finish_count
    )
    TextView tv_not_finish_count;
    @ViewInject(
            id = R.id.tv_completion_rate
    )
    TextView tv_completion_rate;
    @ViewInject(
            id = R.id.ll_no_data
    )
    RelativeLayout ll_no_data;
    @ViewInject(
            id = R.id.refreshLayout
    )
    SmartRefreshLayout refreshLayout;

    private RiskControlDayAdapter mAdapter;

    /**
     * One-based page number sent with each list request. Requests ask for pageSize rows at a time.
     */
    private int page = 1;
    private int pageSize = 20;

    private String dayTimeStr;
    private String date;
    private int inspectionType;
    private int enterId;
    private RiskControlStatisticsPresenter statisticsPresenter;
    private RiskControlListPresenter listPresenter;

    /**
     * Page goes back to 1 before the request, so getListSuccess replaces the rows instead of
     * appending. finishRefresh runs as soon as getData returns.
     */
    private void refreshList(RefreshLayout refresh) {
        page = 1;
        refresh.setEnableLoadMore(true);
        getData();
        refresh.finishRefresh();
    }

    /**
     * The page is incremented before the request, and getListError takes it back. A failed load of
     * page 3 therefore leaves page at 2, and the next load-more asks for page 3 again.
     */
    private void loadMore(RefreshLayout refresh) {
        page++;
        getData();
        refresh.finishLoadMore();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), RiskInspectRecordActivity.class);
        // Sends the adapter item at the tapped position to the record screen under the key "bean".
        intent.putExtra("bean", mAdapter.getItem(position));
        IntentUtil.startAnimWithIntent(getActivity(), intent);
    }

    /**
     * The list query uses inspectionType 1, the enterprise, the day string from the arguments, and
     * paging. For example, page 2 with pageSize 20 requests the second batch of 20.
     */
    private void getData(){
        Map<String, Object> map = new HashMap<>();
        map.put("inspectionType", 1);
        map.put("enterId", enterId);
        map.put("time", date);
        map.put("page", page);
        map.put("pageSize", pageSize);
        DebugUtil.gsonString(map);
        listPresenter.getData(map);
    }

    /**
     * Sends the same filter as getData without paging fields, so the counters cover the whole day.
     */
    private void getStatistics() {
        Map<String, Object> map = new HashMap<>();
        map.put("inspectionType", 1);
        map.put("enterId", enterId);
        map.put("time", date);
        DebugUtil.gsonString(map);
        statisticsPresenter.getData(map);
    }

    /**
     * The bundle keys must match those read in initView. "time" is sent to the server, while
     * dayTimeStr is only displayed in tv_time.
     */
    public static RiskControlDayFragment newInstance(int enterId, String selectedDate, String dayTimeStr){
        RiskControlDayFragment fragment = new RiskControlDayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("enterId", enterId);
        bundle.putString("time", selectedDate);
        bundle.putString("dayTimeStr", dayTimeStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * autoRefresh fires the refresh listener, which reloads page 1 of the list. The statistics are
     * requested separately.
     */
    private void refreshData(){
        page = 1;
        refreshLayout.autoRefresh();
        getStatistics();
    }

    @Override
    protected void bindMVP() {
        statisticsPresenter = new RiskControlStatisticsPresenter(this);
        listPresenter = new RiskControlListPresenter(this);
    }

    @Override
    public void getError(String error) {
        DebugUtil.toast(error);
    }

    @Override
    public void getListError(String error) {
        // Page 1 is never decremented, so a failed refresh stays on page 1.
        if (page > 1) {
            page--;
        }
        DebugUtil.toast(error);
    }

    @Override
    public void getListSuccess(List<RiskControlListBean.ObjectBean.ListBean> list) {
        // There are four outcomes. Rows on page 1 replace the list and clear any no-more-data
        // state. Rows on a later page are appended. No rows on page 1 show the empty view. No rows
        // on a later page mark the end of the list.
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
    public void getSuccess(RiskControlStatisticsBean.ObjectBean data) {
        // The counts are appended to "" to turn them into strings, while the completion rate is
        // shown as returned.
        tv_total_count.setText(data.getTaskTotalCnt()+"");
        tv_finish_count.setText(data.getTaskFinishCnt()+"");
        tv_not_finish_count.setText(data.getTaskNotCnt()+"");
        tv_completion_rate.setText(data.getTaskPre());
    }

    @Override
    public void initView() {
        // The bundle is always set by newInstance, and enterId falls back to 0 if the key is
        // absent.
        enterId = getArguments().getInt("enterId", 0);
        date = getArguments().getString("time");
        dayTimeStr = getArguments().getString("dayTimeStr");
        tv_time.setText(dayTimeStr);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RiskControlDayAdapter();
        recycler_view.setAdapter(mAdapter);
        getStatistics();
        // Both listeners must be registered before autoRefresh, because autoRefresh works only by
        // triggering the refresh listener. That listener performs the first list request.
        refreshLayout.setOnRefreshListener(refresh -> refreshList(refresh));
        refreshLayout.setOnLoadMoreListener(refresh -> loadMore(refresh));
        refreshLayout.autoRefresh();
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_risk_control_day;
    }

}
