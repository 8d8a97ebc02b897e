/*
 * Works like the inspection fragment: a count header with a completion rate above a paged
 * pull-to-refresh list, here of reports, using the same layout. initView takes enterId, time and
 * weekTimeStr from the newInstance arguments and requests statistics. It then auto-refreshes to
 * load page 1 through the report presenter. The page field is shared by refresh, load-more and the
 * onSuccess/onError callbacks, which decide whether to replace, append or roll back. Unlike the
 * inspection fragment, requests carry no inspectionType, and tapping an item opens the detail
 * screen with only the item's id.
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
import com.brarevex.ge.iview.WeekInspectReportView;
import com.brarevex.ge.iview.WeekReportStatisticsView;
import com.brarevex.ge.model.bean.RiskControlStatisticsBean;
import com.brarevex.ge.presenter.WeekInspectReportBean;
import com.brarevex.ge.presenter.WeekInspectReportPresenter;
import com.brarevex.ge.presenter.WeekReportStatisticsPresenter;
import com.brarevex.ge.ui.activity.twoDuty.ReportDetailActivity;
import com.brarevex.ge.ui.adapter.WeekInspectReportAdapter;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.CollectionUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiskControlWeekReportFragment extends BaseFragment
        implements View.OnClickListener, WeekReportStatisticsView, WeekInspectReportView {

    @ViewInject(id = R.id.tv_total_count)
    TextView tv_total_count;

    @ViewInject(id = R.id.tv_finish_count)
    TextView tv_finish_count;

    @ViewInject(id = R.id.tv_not_finish_count)
    TextView tv_not_finish_count;

    @ViewInject(id = R.id.tv_completion_rate)
    TextView tv_completion_rate;

    @ViewInject(id = R.id.tv_time, needClick = true)
    TextView tv_time;

    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;

    @ViewInject(id = R.id.ll_no_data)
    RelativeLayout ll_no_data;

    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in bindMVP; the statistics presenter answers through getSuccess/getError and the
     * report presenter through onSuccess/onError.
     */
    private WeekReportStatisticsPresenter statisticsPresenter;
    private WeekInspectReportPresenter reportPresenter;

    private int enterId;
    private String date;
    private String weekTimeStr;

    /**
     * One-based number of the page last requested; pageSize is sent unchanged with every list
     * request.
     */
    private int page = 1;
    private int pageSize = 20;
    private WeekInspectReportAdapter mAdapter;

    @Override
    public void setLayoutId() {
        // Shares its layout with RiskControlWeekInspectFragment, so the injected view ids are the
        // same.
        layoutId = R.layout.fragment_risk_control_week_inspect;
    }

    @Override
    protected void bindMVP() {
        statisticsPresenter = new WeekReportStatisticsPresenter(this);
        reportPresenter = new WeekInspectReportPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                break;
        }
    }



    /**
     * The header reuses the statistics bean type of the inspection screen, and each count is
     * turned into a String before being set.
     */
    @Override
    public void getSuccess(RiskControlStatisticsBean.ObjectBean objectBean) {
        tv_total_count.setText(objectBean.getTaskTotalCnt()+"");
        tv_finish_count.setText(objectBean.getTaskFinishCnt()+"");
        tv_not_finish_count.setText(objectBean.getTaskNotCnt()+"");
        tv_completion_rate.setText(objectBean.getTaskPre());
    }

    @Override
    public void getError(String error) {
        DebugUtil.toast(error);
    }

    @Override
    public void initView() {
        // Assumes the fragment was built by newInstance, since getArguments() returns null without
        // a Bundle; enterId defaults to 0.
        enterId = getArguments().getInt("enterId",0);
        date = getArguments().getString("time");
        weekTimeStr = getArguments().getString("weekTimeStr");
        tv_time.setText(weekTimeStr);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new WeekInspectReportAdapter();
        recycler_view.setAdapter(mAdapter);
        getStatistics();
        refreshLayout.setOnRefreshListener(refreshLayout -> reloadFirstPage(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        // Triggers the refresh listener, which loads page 1.
        refreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener((adapter, view, position) -> openReportDetail(adapter, view, position));
    }

    private void reloadFirstPage(RefreshLayout refreshLayout) {
        page = 1;
        // Load-more is re-enabled on every refresh so paging can start over.
        refreshLayout.setEnableLoadMore(true);
        getData();
        refreshLayout.finishRefresh();
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        // Raised before the request so getData fetches the following page; onError rolls it back
        // on failure.
        page++;
        getData();
        refreshLayout.finishLoadMore();
    }

    private void openReportDetail(BaseQuickAdapter adapter, View view, int position) {
        // Only the report's id is passed on, under the key "id".
        int id = mAdapter.getItem(position).getId();
        Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
        intent.putExtra("id", id);
        getActivity().startActivity(intent);
    }

    /**
     * Sends the same enterId and time as the statistics request, plus the paging values.
     */
    private void getData() {
        Map<String, Object> param = new HashMap<>();
        param.put("enterId", enterId);
        param.put("time", date);
        param.put("page", page);
        param.put("pageSize", pageSize);
        DebugUtil.gsonString(param);
        reportPresenter.getData(param);
    }

    private void getStatistics() {
        Map<String, Object> param = new HashMap<>();
        param.put("enterId", enterId);
        param.put("time", date);
        DebugUtil.gsonString(param);
        statisticsPresenter.getData(param);
    }

    public static RiskControlWeekReportFragment newInstance(int enterId, String date,String weekTimeStr) {
        RiskControlWeekReportFragment fragment = new RiskControlWeekReportFragment();
        Bundle args = new Bundle();
        args.putInt("enterId", enterId);
        args.putString("time", date);
        args.putString("weekTimeStr", weekTimeStr);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts both requests again from page 1.
     */
    private void refreshData() {
        page = 1;
        refreshLayout.autoRefresh();
        getStatistics();
    }

    @Override
    public void onError(String error) {
        // Keeps page pointing at the last page that loaded: a failure on page 2 returns it to 1,
        // so the next load-more retries page 2.
        if (page > 1) {
            page--;
        }
        DebugUtil.toast(error);
    }

    @Override
    public void onSuccess(List<WeekInspectReportBean.ObjectBean.ListBean> listBeanList) {
        // Page 1 results replace the adapter contents and later pages are appended; an empty page
        // 1 shows the no-data view, and an empty later page ends paging.
        if (CollectionUtil.notEmpty(listBeanList)) {
            if (page == 1) {
                // Clears any earlier end-of-list state left by finishLoadMoreWithNoMoreData.
                refreshLayout.resetNoMoreData();
                mAdapter.setNewData(listBeanList);
            } else {
                mAdapter.addData(listBeanList);
            }
            ll_no_data.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        } else {
            if (page == 1) {
                ll_no_data.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            } else {
                // Tells the refresh layout there is nothing more to load, so further scroll-ups do
                // not request more pages.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
