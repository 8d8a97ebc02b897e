/*
 * Shows the hidden-danger ledger statistics for one enterprise and one time value. It shows the
 * summary counts from RiskControlStatisticsPresenter and a paged list of records from
 * DangerStatisticsPresenter. Pull-to-refresh resets to page 1, and load-more asks for the next
 * page of 20. getListSuccess turns each reply into AnyItem rows of three kinds: type 0 for a
 * record, 1 for an end-of-list footer and 2 for an empty placeholder. MyAdapter draws these rows,
 * and only one record at a time shows its details panel.
 */
package com.brarevex.ge.ui.fragment.riskControl;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.iview.DangerStatisticsListView;
import com.brarevex.ge.iview.RiskControlStatisticsView;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.RiskControlStatisticsBean;
import com.brarevex.ge.model.response.FindStatisticHiddenRecord;
import com.brarevex.ge.presenter.DangerStatisticsPresenter;
import com.brarevex.ge.presenter.RiskControlStatisticsPresenter;
import com.brarevex.ge.ui.activity.twoDuty.DangerInfoTwoActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 隐患台账统计
 */
public class HiddenDangerStatisticsFragment extends BaseFragment implements View.OnClickListener, RiskControlStatisticsView, DangerStatisticsListView {

    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.tv_time,needClick = true)
    TextView tv_time;
    @ViewInject(id = R.id.tv_total_count)
    TextView tv_total_count;
    @ViewInject(id = R.id.tv_finish_count)
    TextView tv_finish_count;
    @ViewInject(id = R.id.tv_not_finish_count)
    TextView tv_not_finish_count;
    @ViewInject(id = R.id.tv_completion_rate)
    TextView tv_completion_rate;

    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Both presenters are created in bindMVP, which must run before any getData or getStatistics
     * call.
     */
    private DangerStatisticsPresenter listPresenter;
    /**
     * Page number sent with the next list request, starting from 1; changed by refresh, load-more
     * and error rollback.
     */
    private int page = 1;
    private int pageSize = 20;
    private int enterId; //企业id
    private String date; //时间
    /**
     * Shown in tv_time only; requests send date under the "time" key.
     */
    private String weekTimeStr;
    private int inspectionType;

    /**
     * Rows shown by MyAdapter, created in initView and cleared whenever page 1 arrives.
     */
    private List<AnyItem> list;
    private MyAdapter adapter;

    /**
     * Called by pull-to-refresh; going back to page 1 makes getListSuccess clear the rows before
     * adding new ones.
     */
    private void reloadData(RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }

    /**
     * Called by load-more; getListError moves page back down if this request fails.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        page++;
        getData();
    }

    /**
     * Sends enterprise id, time, page and pageSize, logging the map as JSON before the request.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("enterId", enterId);
        map.put("time", date);
        map.put("page", page);
        map.put("pageSize", pageSize);
        DebugUtil.gsonString(map);
        listPresenter.getData(map);
    }

    /**
     * The statistics request carries no paging, so refresh and load-more do not repeat it.
     */
    private void getStatistics() {
        Map<String, Object> map = new HashMap<>();
        map.put("enterId", enterId);
        map.put("time", date);
        DebugUtil.gsonString(map);
        statisticsPresenter.getDangerStatistics(map);
    }

    private RiskControlStatisticsPresenter statisticsPresenter;

    /**
     * Packs enterprise id, time and display text into the arguments, which initView reads.
     */
    public static HiddenDangerStatisticsFragment newInstance(int enterId, String time, String weekTimeStr){//这个为静态的方法，方便调用者产生Fragment实例
        HiddenDangerStatisticsFragment fragment = new HiddenDangerStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("enterId", enterId);
        bundle.putString("time", time);
        bundle.putString("weekTimeStr", weekTimeStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * autoRefresh fires the refresh listener, which reloads page 1, while the statistics are
     * fetched again alongside it.
     */
    private void refreshData() {
        page = 1;
        refreshLayout.autoRefresh();
        getStatistics();
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_danger_statistics;//返回fragment布局id
    }

    @Override
    protected void bindMVP() {
        statisticsPresenter = new RiskControlStatisticsPresenter(this);
        listPresenter = new DangerStatisticsPresenter(this);
    }

    @Override
    public void getError(String msg) {
        DebugUtil.toast(msg);
    }

    /**
     * Ends the refresh or load animation, then moves page back down. For example, if page 3 fails,
     * page returns to 2, and the next load-more asks for page 3 again.
     */
    @Override
    public void getListError(String msg) {
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        if (page > 1) {
            page--;
        }
        DebugUtil.toast(msg);
    }


    @Override
    public void getListSuccess(FindStatisticHiddenRecord response) {
        // Any reply without code 1 or without an object only turns off load-more and leaves the
        // rows unchanged.
        if (response.getCode() == 1 && response.getObject() != null) {
            SmartFreshUtil.finishSmart(refreshLayout, page == 1);
            List<FindStatisticHiddenRecord.ObjectBean.ListBean> subList = response.getObject().getList();
            // A full page suggests more data. 20 records keep load-more on, while 7 records or a
            // null list turn it off.
            if(subList != null && subList.size() == pageSize){
                SmartFreshUtil.enableLoadMore(refreshLayout, true);
            }else{
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }

            if (page == 1) {
                this.list.clear();
            }
            if (subList != null && subList.size() > 0) {
                if (page == 1) {
                    // The first record of page 1 starts with its details panel open.
                    subList.get(0).isClose = 1;
                }
                for(FindStatisticHiddenRecord.ObjectBean.ListBean bean : subList){
                    this.list.add(new AnyItem(0, bean));
                }
                // A short page ends the list, so a footer row of type 1 follows it. A page of
                // exactly 20 gets no footer, and an empty later page adds nothing.
                if(subList != null && subList.size() < pageSize){
                    this.list.add(new AnyItem(1, new Object()));
                }
            }
            // No rows at all after page 1 shows a single no-data placeholder of type 2.
            if (this.list.size() == 0) {
                this.list.add(new AnyItem(2, new Object()));
            }
            adapter.notifyDataSetChanged();
        } else {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }

    }

    @Override
    public void getSuccess(RiskControlStatisticsBean.ObjectBean response) {
        // The counts are joined with an empty string because setText with an int would be read as
        // a resource id.
        tv_total_count.setText(response.getTaskTotalCnt() + "");
        tv_finish_count.setText(response.getTaskFinishCnt() + "");
        tv_not_finish_count.setText(response.getTaskNotCnt() + "");
        tv_completion_rate.setText(response.getTaskPre());
    }

    @Override
    public void initView() {
        // Arguments must be present here; a missing enterprise id falls back to 0.
        enterId = getArguments().getInt("enterId", 0);
        date = getArguments().getString("time");
        weekTimeStr = getArguments().getString("weekTimeStr");
        tv_time.setText(weekTimeStr);

        list = new ArrayList<>();
        adapter = new MyAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(adapter);

        getStatistics();
        // The listeners are set before autoRefresh so that the first automatic refresh already
        // loads page 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> reloadData(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                break;
        }
    }

    /**
     * Row type comes from AnyItem.type. 0 inflates a record row, 1 the footer, and any other value
     * the no-data layout. Only record rows are bound with data.
     */
    class MyAdapter extends RecyclerView.Adapter {


        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0:
                    VH1 myItemHolder = (VH1) holder;
                    FindStatisticHiddenRecord.ObjectBean.ListBean bean = (FindStatisticHiddenRecord.ObjectBean.ListBean) anyItem.object;
                    // isClose set to 1 means the details panel is expanded; any other value hides
                    // it.
                    if(bean.isClose == 1){
                        myItemHolder.fl_layout.setVisibility(View.VISIBLE);
                    }else{
                        myItemHolder.fl_layout.setVisibility(View.GONE);
                    }
                    myItemHolder.tv_name.setSelected(true);
                    myItemHolder.tv_detail.setOnClickListener(v -> { // 跳转到详情
                        openDangerDetail(bean,v);
                    });
                    myItemHolder.ll_root.setOnClickListener(v -> { // 展开
                        toggleExpand(bean,v);
                    });
                    myItemHolder.tv_name.setText(bean.getDangerName());

                    // Values outside 1 to 6 fall back to the 未整改 label.
                    Integer hiddenState = Integer.valueOf(bean.getHiddenState());
                    if(hiddenState == 1) { //隐患状态(1未整改2已整改未验收3已整改且验收4整改被否定5隐患被取消6超期未整改
                        myItemHolder.tv_state.setText(Html.fromHtml("隐患状态：" + "<font color=#FF0000>未整改</font>"));
                    } else if(hiddenState == 2) {
                        myItemHolder.tv_state.setText(Html.fromHtml("隐患状态：" + "<font color=#FF9100>已整改未验收</font>"));
                    } else if(hiddenState == 3) {
                        myItemHolder.tv_state.setText(Html.fromHtml("隐患状态：" + "<font color=#5FDD00>已整改且验收</font>"));
                    } else if(hiddenState == 4) {
                        myItemHolder.tv_state.setText(Html.fromHtml("隐患状态：" + "<font color=#FF0000>整改被否定</font>"));
                    } else if(hiddenState == 5) {
                        myItemHolder.tv_state.setText(Html.fromHtml("隐患状态：" + "<font color=#FF9100>隐患被取消</font>"));
                    } else if(hiddenState == 6) {
                        myItemHolder.tv_state.setText(Html.fromHtml("隐患状态：" + "<font color=#FF9100>超期未整改</font>"));
                    } else {
                        myItemHolder.tv_state.setText(Html.fromHtml("隐患状态：" + "<font color=#FF0000>未整改</font>"));
                    }
                    myItemHolder.tv2.setText("发现日期：" + bean.getDiscoverTime()); // 发现日期
                    myItemHolder.tv3.setText("隐患发现人：" + bean.getDiscoverUserName()); // 隐患发现人
                    myItemHolder.tv4.setText("整改期限：" + bean.getRectifyTerm()); // 整改期限
                    // An empty rectify time is shown as 无.
                    myItemHolder.tv5.setText("整改日期：" + (TextUtils.isEmpty(bean.getRectifyTime()) ? "无" : bean.getRectifyTime())); // 整改日期
                    myItemHolder.tv6.setText("隐患整改人：" + bean.getRectifyUserName()); // 隐患整改人
                    myItemHolder.tv1.setText(bean.getDangerPosition());// 隐患地址
                    break;
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case 0:
                    // The layouts are inflated without a parent, so each holder sets full-width,
                    // wrap-content layout params in its own constructor.
                    holder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.danger_statistic_item, null));
                    break;
                case 1:
                    holder = new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
                    break;
                default://加载不到数据
                    holder = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
                    break;
            }
            return holder;
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.tv3)
            TextView tv3;
            @ViewInject(id = R.id.tv4)
            TextView tv4;
            @ViewInject(id = R.id.tv5)
            TextView tv5;
            @ViewInject(id = R.id.tv6)
            TextView tv6;
            @ViewInject(id = R.id.tv_state)
            TextView tv_state;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;

            public VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            //可以是任意的布局，这里的获取view，才能赋值
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Opens DangerInfoTwoActivity with the record's danger number and an empty type.
         */
        private void openDangerDetail(FindStatisticHiddenRecord.ObjectBean.ListBean bean,View v) { // 隐患详情
            IntentUtil.startActivityWithTwoString(getActivity(), DangerInfoTwoActivity.class, "dangerNo", bean.getDangerNo(),"type","");
        }
        /**
         * Opening a record closes every other record row in the list, so only one details panel
         * stays open. Closing a record leaves all panels shut.
         */
        private void toggleExpand(FindStatisticHiddenRecord.ObjectBean.ListBean bean,View v) { // 展开
            if(bean.isClose == 1) {
                bean.isClose= 0;
            } else {
                bean.isClose= 1;
                for (AnyItem item : list) {
                    Object object = item.object;
                    if(object instanceof FindStatisticHiddenRecord.ObjectBean.ListBean) {
                        if(object != bean) {
                            ((FindStatisticHiddenRecord.ObjectBean.ListBean)object).isClose  = 0;
                        }
                    }
                }
            }
            // The whole list is redrawn because opening one row may close rows at other positions.
            notifyDataSetChanged();
        }
    }
}
