/*
 * Shows a paged, pull-to-refresh list of enterprises with their warning counts, filtered by the
 * area code, year, month and industry passed in the launching intent. A refresh resets page to 1
 * and a load-more keeps it; both call getData, whose request hands the result to onDataLoaded or
 * onLoadError. onDataLoaded turns the server rows into AnyItem entries of type 0, adds a type 1
 * footer when a page comes back short, and adds a type 2 placeholder when no rows exist; the
 * nested adapter then picks the holder and layout by that type. Tapping a row expands it and
 * collapses the others, and its detail link opens TabSmsActivity.
 */
package com.brarevex.ge.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.SmsEnterpriseRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.UIUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TabSmsEnterpriseActivity extends BaseActivity {

    public static final String TAG = "TabSmsEnterpriseActivity";
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Rows the adapter reads directly; each AnyItem's type picks the holder, and its object is a
     * ListBean for type 0 or a bare Object for the footer and placeholder.
     */
    private List<AnyItem> list;
    private MyAdapter adapter;
    private String areaCode;
    private String year;
    private String month;
    private String regMainIndustries;
    /**
     * Next page to request: starts at 1, reset by refresh, and advanced only after a successful
     * response with a body, so a failed request is retried on the same page.
     */
    private int page = 1;
    /**
     * Sent as the page size and also compared with the returned row count, where a full page means
     * more rows may follow.
     */
    private int pageSize = 10;

    @Override
    public void init() {
        // Filter values from the intent; getStringExtra yields null for any extra the caller left
        // out, and they go to the request unchanged.
        areaCode = getIntent().getStringExtra("areaCode");
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        regMainIndustries = getIntent().getStringExtra("regMainIndustries");
        list = new ArrayList<>();
        adapter = new MyAdapter();
    }

    @Override
    public void initView() {
        setTitleStr("预警提醒单位列表");
        refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            onLoadMore();
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);
        // Runs after both listeners are set, so a refresh started here reaches onRefresh.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    private void onRefresh() {
        // Reset before getData so the request asks for the first page and onDataLoaded clears the
        // old rows.
        page = 1;
        getData();
    }

    private void onLoadMore() {
        getData();
    }

    private void getData() {
        // page and pageSize go as strings; page is read when the request is built, not when the
        // response arrives.
        ObjectRequest<SmsEnterpriseRecord> request = new ObjectRequest<>(false, SmsEnterpriseRecord.Input.buildInput(areaCode, year, month, regMainIndustries,
                page + "", pageSize + ""), (SmsEnterpriseRecord response) -> {
            onDataLoaded(response);
        }, (VolleyError error) -> {
            onLoadError(error);
        });
        NetClient.request(request);
    }

    private void onDataLoaded(SmsEnterpriseRecord response) {
        // page == 1 here is true for a refresh or the first load, because page is only incremented
        // further down.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        if (response != null && response.getCode() == 1) {
            if (response.getObject() != null) {
                List<SmsEnterpriseRecord.ObjectBean.ListBean> list_api = response.getObject().getList();
                // Exactly pageSize rows keep load-more on, while fewer rows or a null list turn it
                // off; with pageSize 10, 10 rows enable it and 7 rows disable it.
                if(list_api != null && list_api.size() == pageSize){
                    SmartFreshUtil.enableLoadMore(refreshLayout, true);
                }
                else{
                    SmartFreshUtil.enableLoadMore(refreshLayout, false);
                }
                // Only a first-page load clears the list, so later pages append after the existing
                // rows.
                if(page == 1){
                    list.clear();
                }
                if(list_api != null && list_api.size() > 0){
                    for(SmsEnterpriseRecord.ObjectBean.ListBean item : list_api){
                        list.add(new AnyItem(0, item));
                    }
                    // A short, non-empty page marks the end with a footer; for example, page 1
                    // returning 7 rows gives 7 rows plus a footer, and page becomes 2.
                    if(list_api != null && list_api.size() < pageSize){
                        list.add(new AnyItem(1, new Object()));
                    }
                }
                // The placeholder appears only when no rows exist at all, such as a refresh that
                // returns an empty list.
                if(list.size() == 0){
                    list.add(new AnyItem(2, new Object()));
                }
                adapter.notifyDataSetChanged();
                // Incremented after the rows are applied, so the next load-more asks for the
                // following page.
                page++;
            } else {
                // A success code without an object turns load-more off and leaves both the list
                // and page untouched.
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
        } else {
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }
    }

    private void onLoadError(VolleyError error) {
        // page is not advanced, so the next load-more requests the same page again.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        DebugUtil.toast("网络异常~");
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.tab_sms_enterprise_activity;
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_count)
            TextView tv_count;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.tv3)
            TextView tv3;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.cardview)
            CardView cardview;

            public VH1(View view) {
                super(view);
                // The view is inflated with a null parent, so its XML root layout params are lost.
                // MATCH_PARENT/WRAP_CONTENT restore full width and wrapped height.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Resolves the @ViewInject fields above against the inflated row.
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {

            public VH3(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // 0 is an enterprise row, 1 the end footer and 2 the no-data placeholder.
            return list.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.sms_area_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
                // Any type other than 0 or 1, in practice the type 2 placeholder, gets the no-data
                // layout.
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            // Only type 0 rows carry data to bind; the footer and placeholder layouts are shown as
            // inflated.
            if(getItemViewType(position) == 0){
                VH1 vh = (VH1)holder;
                SmsEnterpriseRecord.ObjectBean.ListBean object = (SmsEnterpriseRecord.ObjectBean.ListBean)item.object;
                // fl_layout state is set on every bind because holders are reused across rows.
                vh.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                vh.fl_layout.setFocusable(true);
                vh.fl_layout.setClickable(true);
                // The margin is reassigned on every bind because a recycled holder may come from
                // another position; the first row gets a 12dp gap and the others get 2dp, and the
                // cast needs cardview's parent to be a FrameLayout.
                if(position == 0){
                    ((FrameLayout.LayoutParams)vh.cardview.getLayoutParams()).topMargin = UIUtil.dip2px(12.0);
                }
                else{
                    ((FrameLayout.LayoutParams)vh.cardview.getLayoutParams()).topMargin = UIUtil.dip2px(2.0);
                }
                // isClose 1 shows fl_layout and selects tv_name, and 0 hides it; the flag lives on
                // the bean, so it survives scrolling and recycling but not a refresh, which loads
                // new beans.
                if(object.isClose == 1){
                    vh.fl_layout.setVisibility(View.VISIBLE);
                    vh.tv_name.setSelected(true);
                }
                else{
                    vh.fl_layout.setVisibility(View.GONE);
                    vh.tv_name.setSelected(false);
                }
                // Listeners are replaced on each bind so they capture this position's bean rather
                // than one from an earlier binding.
                vh.ll_root.setOnClickListener((View v) -> {
                    toggleClose(object,v);
                });
                vh.tv_detail.setOnClickListener((View v) -> {
                    openDetail(object,v);
                });
                vh.tv_name.setText(object.getEnterpriseName());
                vh.tv_count.setText("预警总数：" + object.getNumCount());
                vh.tv1.setText("隐患预警提醒数：" + object.getHidden());
                vh.tv2.setText("管理预警提醒数：" + object.getControlCount());
                vh.tv3.setText("在线监测预警数：" + object.getOnlineCount());
            }
        }

        // Expands the tapped item and collapses all others
        private void toggleClose(SmsEnterpriseRecord.ObjectBean.ListBean object,View v){
            // Tapping an expanded row collapses only that row; tapping a collapsed row expands it
            // and sets isClose to 0 on every other ListBean in the list, comparing by reference.
            if(object.isClose == 1){
                object.isClose = 0;
            } else {
                object.isClose = 1;
                for(AnyItem otherItem : list){
                    if(otherItem.object instanceof SmsEnterpriseRecord.ObjectBean.ListBean){
                        Object otherObject = otherItem.object;
                        if(otherObject != object){
                            ((SmsEnterpriseRecord.ObjectBean.ListBean)otherObject).isClose = 0;
                        }
                    }
                }
            }
            // Rebinds everything, since any row's expanded state may have changed.
            notifyDataSetChanged();
        }

        private void openDetail(SmsEnterpriseRecord.ObjectBean.ListBean object,View v) {
            // Passes enterpriseId as a string together with this screen's year and month; areaCode
            // and regMainIndustries are not forwarded.
            IntentUtil.startActivityWithThreeString(TabSmsEnterpriseActivity.this, TabSmsActivity.class,
                    "enterpriseId",object.getEnterpriseId() + "","year",year,"month",month);
        }
    }
}
