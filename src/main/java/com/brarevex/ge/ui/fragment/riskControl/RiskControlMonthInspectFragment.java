/*
 * Shows one enterprise's monthly inspection work: a statistics header with total, finished and
 * unfinished counts plus a completion rate, and a paged record list with pull-to-refresh and
 * load-more. Two presenters receive this fragment as their view. Statistics results return through
 * getSuccess and getError, and list results through getListSuccess and getListError. The page
 * field is shared between the request builder and the list callbacks: page 1 replaces the list,
 * higher pages append, and a failed load-more steps the page back. Tapping a row opens a detail
 * screen with that row's bean.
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
import com.brarevex.ge.ui.adapter.RiskControlWeekAdapter;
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

public class RiskControlMonthInspectFragment extends BaseFragment implements View.OnClickListener,
        RiskControlStatisticsView, RiskControlListView {

    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;
    @ViewInject(id = R.id.tv_time, needClick = true)
    TextView tv_time;
    @ViewInject(id = R.id.tv_completion_rate)
    TextView tv_completion_rate;
    @ViewInject(id = R.id.tv_total_count)
    TextView tv_total_count;
    @ViewInject(id = R.id.tv_finish_count)
    TextView tv_finish_count;
    @ViewInject(id = R.id.tv_not_finish_count)
    TextView tv_not_finish_count;
    @ViewInject(id = R.id.ll_no_data)
    RelativeLayout ll_no_data;
    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page number sent to the server. getListSuccess reads it to choose between
     * replacing and appending, so it must still equal the requested page when the reply arrives.
     */
    private int page = 1;
    private int pageSize = 20;

    private RiskControlWeekAdapter mAdapter;

    /**
     * The raw "time" argument. It is sent unchanged in both requests, while monthTimeStr is only
     * displayed in tv_time.
     */
    private String date;
    private int enterId;
    private String monthTimeStr;

    private RiskControlStatisticsPresenter statisticsPresenter;
    private RiskControlListPresenter listPresenter;

    /**
     * Starts again from page 1 and re-enables load-more, which finishLoadMoreWithNoMoreData may
     * have switched off earlier. finishRefresh is called as soon as the request is issued, without
     * waiting for the reply.
     */
    private void refreshList(RefreshLayout refreshLayout) {
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        getData();
        refreshLayout.finishRefresh();
    }

    /**
     * The page is increased before the request. If the request fails, getListError steps it back:
     * page 2 failing returns to 1, so the next load-more asks for page 2 again.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        page++;
        getData();
        refreshLayout.finishLoadMore();
    }

    /**
     * 打开详情页
     */
    private void openRecordDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), RiskInspectRecordActivity.class);
        // Passes the tapped row's bean to the detail screen under the key "bean".
        intent.putExtra("bean",mAdapter.getItem(position));
        IntentUtil.startAnimWithIntent(getActivity(), intent);
    }

    private void getData() {
        // Uses the same inspectionType, enterId and time filters as getStatistics, plus the paging
        // fields.
        Map<String, Object> map = new HashMap<>();
        map.put("inspectionType", 3);
        map.put("enterId", enterId);
        map.put("time", date);
        map.put("page", page);
        map.put("pageSize", pageSize);
        DebugUtil.gsonString(map);
        listPresenter.getData(map);
    }

    /**
     * Sends no paging fields. Pull-to-refresh does not call this, so the header is loaded only
     * from initView and refreshData.
     */
    private void getStatistics() {
        Map<String, Object> map = new HashMap<>();
        map.put("inspectionType", 3);
        map.put("enterId", enterId);
        map.put("time", date);
        DebugUtil.gsonString(map);
        statisticsPresenter.getData(map);
    }

    public static RiskControlMonthInspectFragment newInstance(int enterId, String time, String monthTimeStr){
        RiskControlMonthInspectFragment riskControlMonthInspectFragment = new RiskControlMonthInspectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("enterId", enterId);
        bundle.putString("time", time);
        bundle.putString("monthTimeStr", monthTimeStr);
        riskControlMonthInspectFragment.setArguments(bundle);
        return riskControlMonthInspectFragment;
    }

    /**
     * autoRefresh fires the refresh listener, which reloads list page 1 through refreshList.
     * getStatistics then reloads the header.
     */
    private void refreshData() {
        page = 1;
        refreshLayout.autoRefresh();
        getStatistics();
    }

    @Override
    protected void bindMVP() {
        // Both presenters report back to this fragment through the view interfaces it implements.
        statisticsPresenter = new RiskControlStatisticsPresenter(this);
        listPresenter = new RiskControlListPresenter(this);
    }

    @Override
    public void getError(String s) {
        DebugUtil.toast(s);
    }

    @Override
    public void getListError(String s) {
        // Only a load-more is rolled back. A failed first page leaves page at 1.
        if (page > 1) {
            page--;
        }
        DebugUtil.toast(s);
    }

    @Override
    public void getListSuccess(List<RiskControlListBean.ObjectBean.ListBean> list) {
        // A non-empty first page replaces the rows and clears the no-more-data flag. A non-empty
        // later page appends. An empty first page shows the empty view. An empty later page marks
        // the end, which stops load-more until refreshList re-enables it. The page number is not
        // rolled back in that last case.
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
    public void getSuccess(RiskControlStatisticsBean.ObjectBean bean) {
        // Concatenating with an empty string turns each count into text. A bare int passed to
        // setText would be read as a string resource id.
        tv_total_count.setText(bean.getTaskTotalCnt() + "");
        tv_finish_count.setText(bean.getTaskFinishCnt() + "");
        tv_not_finish_count.setText(bean.getTaskNotCnt() + "");
        tv_completion_rate.setText(bean.getTaskPre());
    }

    @Override
    public void initView() {
        enterId = getArguments().getInt("enterId",0);
        date = getArguments().getString("time");

        monthTimeStr = getArguments().getString("monthTimeStr");
        // Shows the preformatted month label; the raw time value is never displayed.
        tv_time.setText(monthTimeStr);

        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RiskControlWeekAdapter();
        recycler_view.setAdapter(mAdapter);

        // The header request goes out before the list's first load.
        getStatistics();

        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> refreshList(refreshLayout));
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> loadMore(refreshLayout));
        // Shows the refresh animation and triggers the listener set just above, so the first list
        // page loads through refreshList. The listeners must be set before this call.
        refreshLayout.autoRefresh();// 刷新

        // The row position indexes straight into the adapter's data.
        mAdapter.setOnItemClickListener((adapter, view, position) -> openRecordDetail(adapter,view,position));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                break;
        }
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_risk_control_month_inspect;
    }

}
