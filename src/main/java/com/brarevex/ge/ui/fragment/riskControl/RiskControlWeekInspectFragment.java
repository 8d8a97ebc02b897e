/*
 * Shows a header of total, finished and unfinished task counts with a completion rate, above a
 * pull-to-refresh list of inspection records fetched 20 at a time. initView reads enterId, time
 * and weekTimeStr from the arguments that newInstance sets. It then asks the statistics presenter
 * for the header and triggers a refresh whose listener loads page 1 through the list presenter.
 * The page field is state shared by every step: refresh resets it, load-more raises it,
 * getListSuccess reads it to choose between replacing and appending, and getListError steps it
 * back.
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

public class RiskControlWeekInspectFragment extends BaseFragment implements View.OnClickListener,
        RiskControlStatisticsView, RiskControlListView {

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
     * Both presenters get this fragment as their view in bindMVP; statistics results come back
     * through getSuccess/getError, list results through getListSuccess/getListError.
     */
    private RiskControlStatisticsPresenter statisticsPresenter;
    private RiskControlListPresenter listPresenter;

    /**
     * Filled only in initView; date is sent as the "time" parameter of both requests, while
     * weekTimeStr is only displayed.
     */
    private int enterId;
    private String date;
    private String weekTimeStr;

    /**
     * One-based number of the page most recently requested.
     */
    private int page = 1;
    private int pageSize = 20;
    private RiskControlWeekAdapter mAdapter;

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_risk_control_week_inspect;
    }

    @Override
    protected void bindMVP() {
        statisticsPresenter = new RiskControlStatisticsPresenter(this);
        listPresenter = new RiskControlListPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                break;
        }
    }



    @Override
    public void getSuccess(RiskControlStatisticsBean.ObjectBean objectBean) {
        // Appending "" turns each count into a String, so setText shows it as text.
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
        // Needs the arguments Bundle from newInstance, because getArguments() returns null without
        // it; a missing enterId falls back to 0.
        enterId = getArguments().getInt("enterId",0);
        date = getArguments().getString("time");
        weekTimeStr = getArguments().getString("weekTimeStr");
        tv_time.setText(weekTimeStr);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RiskControlWeekAdapter();
        recycler_view.setAdapter(mAdapter);
        getStatistics();
        refreshLayout.setOnRefreshListener(refreshLayout -> reloadFirstPage(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        // autoRefresh fires the refresh listener, so the first page is loaded through
        // reloadFirstPage rather than by calling getData here.
        refreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener((adapter, view, position) -> openRecordDetail(adapter, view, position));
    }

    private void reloadFirstPage(RefreshLayout refreshLayout) {
        page = 1;
        // Load-more is switched back on before reloading, so a fresh first page can be followed by
        // later pages.
        refreshLayout.setEnableLoadMore(true);
        getData();
        // Ends the refresh animation once the request is issued; the list content itself is
        // updated in getListSuccess.
        refreshLayout.finishRefresh();
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        // The page is raised before the request so getData asks for the next one; if it fails,
        // getListError lowers it again.
        page++;
        getData();
        refreshLayout.finishLoadMore();
    }

    private void openRecordDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), RiskInspectRecordActivity.class);
        // The whole list item is handed to the record screen under the key "bean".
        intent.putExtra("bean", mAdapter.getItem(position));
        IntentUtil.startAnimWithIntent(getActivity(), intent);
    }

    /**
     * Sends the same filters as getStatistics plus page and pageSize, using the current value of
     * page.
     */
    private void getData() {
        Map<String, Object> param = new HashMap<>();
        param.put("inspectionType", 2);
        param.put("enterId", enterId);
        param.put("time", date);
        param.put("page", page);
        param.put("pageSize", pageSize);
        DebugUtil.gsonString(param);
        listPresenter.getData(param);
    }

    private void getStatistics() {
        Map<String, Object> param = new HashMap<>();
        param.put("inspectionType", 2);
        param.put("enterId", enterId);
        param.put("time", date);
        DebugUtil.gsonString(param);
        statisticsPresenter.getData(param);
    }

    @Override
    public void getListSuccess(List<RiskControlListBean.ObjectBean.ListBean> listBeanList) {
        // A non-empty result either replaces the list (page 1) or is appended to it; an empty
        // result means "nothing at all" on page 1 and "end reached" on later pages.
        if (CollectionUtil.notEmpty(listBeanList)) {
            if (page == 1) {
                // Clears any earlier "no more data" state so load-more works again after a
                // refresh.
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
                // Marks the list as exhausted, which stops further load-more requests until
                // resetNoMoreData is called.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getListError(String error) {
        // Undoes the increment from loadNextPage: if page 3 fails, page goes back to 2, and the
        // next load-more asks for 3 again; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        DebugUtil.toast(error);
    }

    /**
     * The Bundle keys written here must match those read in initView.
     */
    public static RiskControlWeekInspectFragment newInstance(int enterId, String date,String weekTimeStr) {
        RiskControlWeekInspectFragment fragment = new RiskControlWeekInspectFragment();
        Bundle args = new Bundle();
        args.putInt("enterId", enterId);
        args.putString("time", date);
        args.putString("weekTimeStr", weekTimeStr);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets page and restarts both the list refresh and the header statistics request.
     */
    private void refreshData() {
        page = 1;
        refreshLayout.autoRefresh();
        getStatistics();
    }
}
