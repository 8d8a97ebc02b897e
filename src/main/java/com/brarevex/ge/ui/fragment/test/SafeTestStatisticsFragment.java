/*
 * Shows test statistics grouped by area for a month range and loads them page by page through
 * SafeTestStatisticsPresenter, which replies through getSuccess or getError. The page field drives
 * both the request and how the reply is merged: page 1 replaces the rows and expands the first
 * one, later pages append. Rows are AnyItem values whose type numbers differ from
 * SafeTestFragment's: here 0 is a record, 1 the footer after the last page and 2 the no-data
 * placeholder. The inner adapter reads the fragment's list field directly, keeps at most one
 * record expanded, and opens a detail screen or a drill-down statistics screen for an area. The
 * month range is picked with two chained pickers, start then end.
 */
package com.brarevex.ge.ui.fragment.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.iview.SafeTestStatisticsView;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.SafeTestStatisticsBean;
import com.brarevex.ge.presenter.SafeTestStatisticsPresenter;
import com.brarevex.ge.ui.activity.test.activity.SafeTestStatisticsActivity;
import com.brarevex.ge.ui.activity.test.activity.SafeTestStatisticsDetailActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.DateUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.TimePickerUtil;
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
 * As the SafeTestStatisticsView, this class receives the presenter's results in getSuccess and
 * getError.
 */
public class SafeTestStatisticsFragment extends BaseFragment implements View.OnClickListener,SafeTestStatisticsView {


    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * These two views are both the tap targets for the month pickers and the source of startMonth
     * and endMonth, which are also passed on to the screens opened from a row.
     */
    @ViewInject(id = R.id.tv_start_time, needClick = true)
    TextView tv_start_time;
    @ViewInject(id = R.id.tv_end_time, needClick = true)
    TextView tv_end_time;

    TimePickerUtil timePickerUtil;

    /**
     * MyAdapter is an inner class and reads the outer list field on every call instead of keeping
     * its own copy.
     */
    private MyAdapter adapter;
    private int page = 1;
    private int pageSize = 20;

    /**
     * The request carries the page. It also tells getSuccess whether to replace the list and open
     * the first row, or to append.
     */
    private void reloadFirstPage(RefreshLayout refreshLayout){
        page = 1;
        getData();
    }
    /**
     * getError takes back this increment when the request fails, so the next load-more retries the
     * same page.
     */
    private void loadNextPage(RefreshLayout refreshLayout){
        page++;
        getData();
    }

    /**
     * Taken from the logged-in user in initView, before the first autoRefresh, so the first
     * request already carries it.
     */
    private String areaCode;
    private void getData() {
        // Field texts are sent as is, so an empty month field goes out as an empty string.
        Map<String,Object> params = new HashMap<>();
        params.put("areaCode",areaCode);
        params.put("loginUserId", LoginUtil.getUserInfo().id);
        params.put("startMonth", tv_start_time.getText().toString());
        params.put("endMonth", tv_end_time.getText().toString());
        params.put("page", page);
        params.put("pageSize", pageSize);
        DebugUtil.gsonString(params);
        // The presenter is created in bindMVP; its answer arrives later in getSuccess or getError,
        // never as a return value.
        presenter.getData(params);
    }

    public static SafeTestStatisticsFragment newInstance(){
        SafeTestStatisticsFragment fragment = new SafeTestStatisticsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_safe_test_statistics;
    }

    private SafeTestStatisticsPresenter presenter;
    @Override
    protected void bindMVP() {
        this.presenter = new SafeTestStatisticsPresenter(this);
    }

    @Override
    public void getError(String error) {
        // Passes whether this was the first page. page is rolled back only above 1, so it never
        // drops below 1; for example, a failed load of page 3 sets it back to 2.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        if (page > 1) {
            page--;
        }
        DebugUtil.toast(error);
    }

    @Override
    public void getSuccess(SafeTestStatisticsBean data) {
        // When the code is not 1 or there is no object, the indicator is finished, load-more is
        // turned off and the current rows stay as they are.
        if (data.getCode() == 1 && data.getObject() != null){
            SmartFreshUtil.finishSmart(refreshLayout,page == 1);
            List<SafeTestStatisticsBean.ObjectBean.ListBean> recordList = data.getObject().getList();
            // Load-more stays on only after a full page; a short or missing list turns it off.
            if (recordList != null && recordList.size() == pageSize){
                SmartFreshUtil.enableLoadMore(refreshLayout,true);
            }else {
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
            }
            // Only the first page clears the rows, so later pages always append after what is
            // already loaded.
            if (page == 1){
                list.clear();
            }
            if (recordList != null && recordList.size() > 0){
                if (page == 1) {
                    recordList.get(0).isClose = 1;     // 默认打开第一项
                }
                for (SafeTestStatisticsBean.ObjectBean.ListBean record : recordList){
                    list.add(new AnyItem(0,record));
                }
                // The footer is added only when some records came back but fewer than pageSize.
                // Example: 12 records gives 12 rows plus the footer, 20 gives no footer, and 0 on
                // a later page adds nothing.
                if (recordList != null && recordList.size() < pageSize){
                    list.add(new AnyItem(1,new Object()));     // 没有更多了
                }
            }
            // The list can only be empty here when the first page came back with no records,
            // because later pages keep the earlier rows.
            if (list.size() == 0){
                list.add(new AnyItem(2,new Object()));    // 暂无数据
            }
            adapter.notifyDataSetChanged();
        }else {
            SmartFreshUtil.finishSmart(refreshLayout,page == 1);
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }
    }

    @Override
    public void initView() {
        areaCode = LoginUtil.getUserInfo().areaCode;
        adapter = new MyAdapter();
        // The list is created after the adapter; this works because the adapter looks the field up
        // each time and guards against it being null.
        list = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> reloadFirstPage(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        refreshLayout.autoRefresh();
    }

    private List<AnyItem> list;
    class MyAdapter extends RecyclerView.Adapter {


        @Override
        public int getItemCount() {
            // The null check covers calls made before initView has created the list.
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            switch (getItemViewType(position)){
                case 0:
                    // The cast relies on onCreateViewHolder giving type 0 a VH1; only type 0 items
                    // carry a ListBean in object.
                    VH1 vh1= (VH1) holder;

                    SafeTestStatisticsBean.ObjectBean.ListBean record = (SafeTestStatisticsBean.ObjectBean.ListBean) item.object;
                    vh1.tv_name.setText(StringUtil.empty(record.getAreaName()));
                    vh1.tv_count.setText(record.getExamCount()+"");
                    vh1.tv_unit_count.setText(record.getExamEnterCount()+"");
                    vh1.tv_test_count.setText(record.getExamPersonCount()+"");
                    vh1.tv_pass_count.setText(record.getPassExamPersonCount()+"");
                    vh1.tv_no_pass_count.setText(record.getUnPassCount()+"");
                    // The rate from getPre is shown with a percent sign added and no formatting.
                    vh1.tv_pass_rate.setText(record.getPre()+"%");

                    // An isClose value of 1 shows ll_layout and selects the arrow; any other value
                    // hides it. Both branches set state because holders are reused between rows.
                    if(record.isClose == 1){
                        vh1.ll_layout.setVisibility(View.VISIBLE);
                        vh1.iv_arrow.setSelected(true);
                    } else {
                        vh1.ll_layout.setVisibility(View.GONE);
                        vh1.iv_arrow.setSelected(false);
                    }
                    // Click listeners are set again on every bind so that a reused holder acts on
                    // the record now shown rather than an older one.
                    vh1.ll_root.setOnClickListener(v -> {
                        toggleExpanded(record,v);
                    });
                    vh1.tv_detail.setOnClickListener(v -> {
                        openDetail(record,v);
                    });
                    // The first position never offers the drill-down button. Visibility is set on
                    // both branches for reused holders, and the listener is only set when the
                    // button is shown.
                    if (position != 0){
                        vh1.tv_next.setVisibility(View.VISIBLE);
                        vh1.tv_next.setOnClickListener(v -> {
                            openStatisticsActivity(record,v);
                        });
                    }else {
                        vh1.tv_next.setVisibility(View.GONE);
                    }
                    break;
                // Footer and placeholder items have nothing to bind.
                case 1:
                    VH2 vh2 = (VH2) holder;
                    break;
                case 2:
                    VH3 vh3 = (VH3) holder;
                    break;
            }
        }

        /**
         * Opens the statistics screen for the row's area with the current month texts as startTime
         * and endTime.
         */
        private void openStatisticsActivity(SafeTestStatisticsBean.ObjectBean.ListBean record, View v) {
            Intent intent = new Intent(getActivity(), SafeTestStatisticsActivity.class);
            intent.putExtra("areaCode", record.getAreaCode());
            intent.putExtra("areaName", record.getAreaName());
            intent.putExtra("startTime", tv_start_time.getText().toString());
            intent.putExtra("endTime", tv_end_time.getText().toString());
            startActivity(intent);
        }

        /**
         * Like openStatisticsActivity, but also passes the row's govId and opens the detail
         * screen.
         */
        private void openDetail(SafeTestStatisticsBean.ObjectBean.ListBean record, View v) {
            Intent intent = new Intent(getActivity(), SafeTestStatisticsDetailActivity.class);
            intent.putExtra("areaCode", record.getAreaCode());
            intent.putExtra("areaName", record.getAreaName());
            intent.putExtra("govId", record.getGovId());
            intent.putExtra("startTime", tv_start_time.getText().toString());
            intent.putExtra("endTime", tv_end_time.getText().toString());
            startActivity(intent);
        }

        // 展开/收起
        private void toggleExpanded(SafeTestStatisticsBean.ObjectBean.ListBean record, View v) {
            if(record.isClose == 1){
                record.isClose = 0;
            } else {
                record.isClose = 1;
                for (AnyItem item : list){
                    Object object = item.object;
                    // Records are compared by identity. Footer and placeholder items hold a plain
                    // Object and fail the instanceof check.
                    if(object instanceof SafeTestStatisticsBean.ObjectBean.ListBean && object != record){
                        ((SafeTestStatisticsBean.ObjectBean.ListBean)object).isClose = 0;
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An unknown view type falls back to the no-data layout, the same as type 2.
            switch (viewType){
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_safe_test_statistics, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
                case 2:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }
            return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
        }

        /**
         * Its fields are filled by ViewInjectUtil.initNotInActivity in the constructor, from views
         * inside itemView.
         */
        class VH1 extends RecyclerView.ViewHolder{

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;

            @ViewInject(id = R.id.tv_count)
            TextView tv_count;

            @ViewInject(id = R.id.tv_unit_count)
            TextView tv_unit_count;

            @ViewInject(id = R.id.tv_test_count)
            TextView tv_test_count;

            @ViewInject(id = R.id.tv_pass_count)
            TextView tv_pass_count;

            @ViewInject(id = R.id.tv_no_pass_count)
            TextView tv_no_pass_count;

            @ViewInject(id = R.id.tv_pass_rate)
            TextView tv_pass_rate;

            @ViewInject(id = R.id.iv_arrow)
            ImageView iv_arrow;

            @ViewInject(id = R.id.ll_layout)
            LinearLayout ll_layout;

            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;

            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;

            @ViewInject(id = R.id.tv_next)
            TextView tv_next;

            public VH1(View itemView) {
                super(itemView);
                // Set here because inflating with a null parent drops the layout parameters of the XML root.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {

            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping either month field starts the same flow: the start picker first, then an end
        // picker opened from its callback. The start text is set at once, before the end is
        // chosen.
        switch (v.getId()){
            case R.id.tv_end_time:
            case R.id.tv_start_time:
                new TimePickerUtil(getActivity(), false, "开始时间", new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String date) {
                        tv_start_time.setText(date);
                        new TimePickerUtil(getActivity(), false, "结束时间", new TimePickerUtil.TimePickClick() {
                            @Override
                            public void pickClick(String date) {
                                // The compare uses mode 2 here. A result of 1 rejects the range.
                                if(DateUtil.getTimeCompareSize(tv_start_time.getText().toString(),date,2)==1){
                                    // On a rejected range both fields are cleared and nothing is
                                    // reloaded, so the rows still reflect the previous range.
                                    tv_start_time.setText("");
                                    tv_end_time.setText("");
                                    DebugUtil.toast("结束时间不能小于开始时间");
                                    return;
                                }
                                tv_end_time.setText(date);
                                // reloadFirstPage sets page to 1 again when autoRefresh triggers
                                // it.
                                page = 1;
                                refreshLayout.autoRefresh();
                            }
                        });
                    }
                });
                break;
        }
    }

}
