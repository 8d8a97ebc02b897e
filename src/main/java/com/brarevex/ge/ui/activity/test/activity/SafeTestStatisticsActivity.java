/*
 * Shows exam statistics per area for one area and month range passed in through the Intent, with
 * drill-down into child areas. initView reads the area code, name and months, locks the month
 * views and starts a refresh. refreshFirstPage and loadNextPage set page and call getData, which
 * hands a request map to SafeTestStatisticsPresenter. The presenter answers through getSuccess or
 * getError, which rebuild the AnyItem list that the inner MyAdapter renders. Tapping a row expands
 * it, and its buttons open a detail screen or a new instance of this screen for that area,
 * carrying the same months.
 */
package com.brarevex.ge.ui.activity.test.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.iview.SafeTestStatisticsView;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.SafeTestStatisticsBean;
import com.brarevex.ge.presenter.SafeTestStatisticsPresenter;
import com.brarevex.ge.ui.base.BaseActivity;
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

import org.apache.commons.lang3.StringUtils;

/**
 *
 * 考试统计
 */
public class SafeTestStatisticsActivity extends BaseActivity implements View.OnClickListener, SafeTestStatisticsView {
    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;
    @ViewInject(id = R.id.cv_invigilate_unit)
    CardView cv_invigilate_unit;
    /**
     * needClick = true wires this view, and the two month views below, to onClick.
     */
    @ViewInject(id = R.id.invigilate_iv_search,needClick = true)
    ImageView invigilate_iv_search;
    @ViewInject(id = R.id.tv_start_time,needClick = true)
    TextView tv_start_time;
    @ViewInject(id = R.id.tv_end_time,needClick = true)
    TextView tv_end_time;
    @ViewInject(id = R.id.et_invigilate_name)
    EditText et_invigilate_name;
    /**
     * Created in bindMvp with this activity as the view that receives getSuccess and getError.
     */
    private SafeTestStatisticsPresenter presenter;
    private MyAdapter adapter;
    /**
     * Created in initView. Type 0 entries hold a ListBean, type 1 is the end-of-list footer and
     * type 2 is the no-data placeholder, matching MyAdapter's view types.
     */
    private List<AnyItem> list;
    TimePickerUtil timePickerUtil;

    /**
     * 1-based. getSuccess and getError compare it with 1 to tell a first page from a load-more,
     * and step it back after a failed load-more.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Read from the Intent in initView and sent unchanged with every page.
     */
    private String areaCode;
    private String areaName;
    /**
     * Copied into the month text views in initView; getData reads the views, not these fields.
     */
    private String startTime;
    private String endTime;

    /**
     * Load-more is not re-enabled here; getSuccess decides it from the row count of the reply.
     */
    private void refreshFirstPage(RefreshLayout refreshLayout){
        page = 1;
        getData();
    }


    private void loadNextPage(RefreshLayout refreshLayout){
        page ++;
        getData();
    }

    /**
     * The area, the user, the month range and the page go into the request. The months are read
     * from the text views, which initView fills from the Intent.
     */
    private void getData(){
        Map<String,Object> map = new HashMap<>();
        map.put("areaCode",areaCode);
        map.put("loginUserId",LoginUtil.getUserInfo().id);
        map.put("startMonth",tv_start_time.getText().toString());
        map.put("endMonth",tv_end_time.getText().toString());
        map.put("page", page);
        map.put("pageSize", pageSize);
        DebugUtil.gsonString(map);
        presenter.getData(map);
    }

    @Override
    protected void bindMvp() {
        presenter=new SafeTestStatisticsPresenter(this);
    }

    @Override
    public void getError(String error) {
        // The flag passed is whether the failed request was the first page. A load-more page is
        // then stepped back, so the next attempt asks for the same page again.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        if (page > 1) {
            page--;
        }
        DebugUtil.toast(error);
    }

    @Override
    public void getSuccess(SafeTestStatisticsBean result) {
        // Inside this branch the local list is the response page, and this.list is the adapter's
        // data.
        if(result.getCode() == 1 && result.getObject() != null){
            SmartFreshUtil.finishSmart(refreshLayout,page==1);
            List<SafeTestStatisticsBean.ObjectBean.ListBean> list = result.getObject().getList();
            // Load-more stays on only after a full page. With pageSize 20, 20 rows keep it on,
            // while 19 rows or a null list turn it off.
            if(list != null && list.size() == pageSize){
                SmartFreshUtil.enableLoadMore(refreshLayout,true);
            }else {
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
            }
            if(page == 1){
                this.list.clear();
            }
            if(list != null && list.size() > 0){
                if(page == 1){
                    // The first row of page 1 is marked open, so it renders expanded on load.
                    list.get(0).isClose = 1;
                }
                for(SafeTestStatisticsBean.ObjectBean.ListBean item : list){
                    this.list.add(new AnyItem(0,item));
                }
                // A short, non-empty page ends the list with a type 1 footer; for example, page 2
                // with 8 rows adds 8 rows and one footer. An empty later page adds neither rows
                // nor footer.
                if(list != null && list.size() < pageSize){
                    this.list.add(new AnyItem(1,new Object()));
                }
            }
            // The type 2 placeholder appears only when the whole list is empty, for example page 1
            // with no rows.
            if(this.list.size() == 0){
                this.list.add(new AnyItem(2,new Object()));
            }
            adapter.notifyDataSetChanged();
        }else {
            // A failed code or missing object keeps the current rows, steps a load-more page back
            // and turns load-more off.
            SmartFreshUtil.finishSmart(refreshLayout,page==1);
            if(page > 1){
                page --;
            }
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }
    }

    @Override
    public void initView() {
        areaName = getIntent().getStringExtra("areaName");
        setTitleStr(areaName);
        // The invigilator filter card is hidden on this screen.
        cv_invigilate_unit.setVisibility(View.GONE);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
        // The month views are disabled, so each request sends the range received through the
        // Intent, and drill-down passes that same range on.
        tv_start_time.setEnabled(false);
        tv_end_time.setEnabled(false);
        areaCode = getIntent().getStringExtra("areaCode");
        // MyAdapter reads the list field on every call, so creating the list after the adapter
        // still works.
        adapter = new MyAdapter();
        list = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::refreshFirstPage);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);
        // Listeners and adapter are set before autoRefresh so the first load goes through
        // refreshFirstPage.
        refreshLayout.autoRefresh();
        et_invigilate_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DebugUtil.log("kl=",s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_safe_test_statistics;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_start_time:
                timePickerUtil=new TimePickerUtil(SafeTestStatisticsActivity.this, false, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        // A picked start month is rejected with a toast when comparing it with the
                        // end month returns 1. Otherwise it only replaces the text and does not
                        // reload.
                        if (StringUtils.isNoneBlank(tv_end_time.getText().toString())) {
                            if(DateUtil.getTimeCompareSize(time,tv_end_time.getText().toString(),1) == 1){
                                DebugUtil.toast("结束时间不能小于开始时间");
                                return;
                            }
                        }
                        tv_start_time.setText(time);
                    }
                });
                break;
            case R.id.tv_end_time:

                timePickerUtil=new TimePickerUtil(SafeTestStatisticsActivity.this, false, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        if (StringUtils.isNoneBlank(tv_start_time.getText().toString())) {
                            // Runs the same check for a picked end month, with the current start
                            // month as the first argument.
                            if(DateUtil.getTimeCompareSize(tv_start_time.getText().toString(),time,1) == 1){
                                DebugUtil.toast("结束时间不能小于开始时间");
                                return;
                            }
                        }
                        tv_end_time.setText(time);
                    }
                });
                break;
            case R.id.invigilate_iv_search:
                // When both months are set and the comparison returns 1, the search stops with a
                // toast. Otherwise the list reloads through the refresh helper.
                if (StringUtils.isNoneBlank(tv_start_time.getText().toString()) && StringUtils.isNoneBlank(tv_end_time.getText().toString())) {
                    if(DateUtil.getTimeCompareSize(tv_start_time.getText().toString(),tv_end_time.getText().toString(),1) == 1){
                        DebugUtil.toast("结束时间不能小于开始时间");
                        return;
                    }
                }
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;
        }
    }

    private void setData(){


    }

    /**
     * Renders the outer list by AnyItem.type: 0 is a statistics row, 1 the footer and 2 the
     * no-data placeholder. Any other type also gets the placeholder layout.
     */
    class MyAdapter extends RecyclerView.Adapter{

        @Override
        public int getItemCount() {
            // Reads the outer list field on every call, so it guards against null until initView
            // assigns it.
            return list!=null?list.size():0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType){
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_safe_test_statistics,null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout,null));
                case 2:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout,null));
            }
            return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout,null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only type 0 needs binding; the footer and placeholder rows carry no data.
            int viewType = getItemViewType(position);
            AnyItem item = list.get(position);
            switch (viewType){
                case 0:
                    VH1 vh1 = (VH1) holder;
                    SafeTestStatisticsBean.ObjectBean.ListBean ent = (SafeTestStatisticsBean.ObjectBean.ListBean) item.object;
                    vh1.tv_name.setText(StringUtil.empty(ent.getAreaName()));
                    // Counts are turned into text by concatenating an empty string. The rate gets
                    // a percent sign, so a rate of 85 shows as 85%.
                    vh1.tv_count.setText(ent.getExamCount() + "");
                    vh1.tv_unit_count.setText(ent.getExamEnterCount() + "");
                    vh1.tv_test_count.setText(ent.getExamPersonCount() + "");
                    vh1.tv_pass_count.setText(ent.getPassExamPersonCount() + "");
                    vh1.tv_no_pass_count.setText(ent.getUnPassCount() + "");
                    vh1.tv_pass_rate.setText(ent.getPre() + "%");
                    // isClose == 1 means expanded: the detail block shows and the arrow is
                    // selected. The flag lives on the bean, so it survives rebinding and
                    // scrolling.
                    if(ent.isClose == 1){
                        vh1.ll_layout.setVisibility(View.VISIBLE);
                        vh1.iv_arrow.setSelected(true);
                    }else {
                        vh1.ll_layout.setVisibility(View.GONE);
                        vh1.iv_arrow.setSelected(false);
                    }
                    // Listeners are set on each bind because RecyclerView reuses holders for other
                    // rows.
                    vh1.ll_root.setOnClickListener(v -> toggleExpand(ent,v));
                    vh1.tv_detail.setOnClickListener(v -> openDetail(ent,v));
                    // The row at position 0 gets no drill-down button; every later row can open
                    // its own area's statistics.
                    if(position != 0){
                        vh1.tv_next.setVisibility(View.VISIBLE);
                        vh1.tv_next.setOnClickListener(v -> openChildStatistics(ent,v));
                    }else {
                        vh1.tv_next.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    break;
                case 2:
                    break;
            }
        }


        /**
         * Opening a row closes every other statistics row, compared by reference, so only the
         * tapped one stays open. Tapping an open row just closes it, and the whole list is redrawn
         * afterwards.
         */
        private void toggleExpand(SafeTestStatisticsBean.ObjectBean.ListBean data, View view){
            if(data.isClose == 1){
                data.isClose = 0;
            }else {
                data.isClose = 1;
                for(AnyItem item : list){
                    if(item.object instanceof SafeTestStatisticsBean.ObjectBean.ListBean){
                        if(item.object != data){
                            ((SafeTestStatisticsBean.ObjectBean.ListBean) item.object).isClose = 0;
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }

        private void openDetail(SafeTestStatisticsBean.ObjectBean.ListBean ent, View view) {
            // The detail screen gets the row's area code and name and the month range currently
            // shown.
            Intent intent = new Intent(SafeTestStatisticsActivity.this,SafeTestStatisticsDetailActivity.class);
            intent.putExtra("areaCode",ent.getAreaCode());
            intent.putExtra("areaName",ent.getAreaName());
            intent.putExtra("startTime",tv_start_time.getText().toString());
            intent.putExtra("endTime",tv_end_time.getText().toString());
            startActivity(intent);
        }

        private void openChildStatistics(SafeTestStatisticsBean.ObjectBean.ListBean ent, View view) {

            // Starts a new instance of this activity for the row's area with the same months, so
            // each level of areas opens on top of its parent.
            Intent intent = new Intent(SafeTestStatisticsActivity.this,SafeTestStatisticsActivity.class);
            intent.putExtra("areaCode",ent.getAreaCode());
            intent.putExtra("areaName",ent.getAreaName());
            intent.putExtra("startTime",tv_start_time.getText().toString());
            intent.putExtra("endTime",tv_end_time.getText().toString());
            startActivity(intent);
        }

        class VH1 extends RecyclerView.ViewHolder{
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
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
            @ViewInject(id = R.id.tv_next)
            TextView tv_next;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;



            public VH1(View itemView) {
                super(itemView);
                // Rows are inflated without a parent, so no layout params come from the XML.
                // Setting them here gives full width and content height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        /**
         * The footer and placeholder holders bind nothing; they only set full-width layout params
         * as VH1 does.
         */
        class VH2 extends RecyclerView.ViewHolder{

            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder{

            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }
    }


}
