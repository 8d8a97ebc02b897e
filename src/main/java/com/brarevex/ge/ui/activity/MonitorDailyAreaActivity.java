/*
 * Shows per-area reporting counts for the area code passed in the launching intent, one level of
 * areas per screen. A pull-to-refresh, first started from initData, reaches getData, which sends a
 * request built from areaCode. onDataLoaded then rebuilds the shared list of typed AnyItem rows
 * and tells MyAdapter to redraw. MyAdapter maps each row's type to a layout: an area card, a
 * no-data placeholder or a footer. Tapping an area card other than the first opens this same
 * screen for that area's code, and its detail link opens the enterprise list for the area.
 */
package com.brarevex.ge.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.MonitorDailyAreaRecord;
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

/**
 * Opens with the "areaCode" string extra and keeps no paging state: every refresh reloads the full
 * list.
 */
public class MonitorDailyAreaActivity extends BaseActivity {
    public static final String TAG = "MonitorDailyAreaActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Rows read by MyAdapter. They are cleared and rebuilt on each successful load and left as
     * they were on any failure.
     */
    private List<AnyItem> list;
    private MyAdapter adapter;
    /**
     * Taken from the intent; it is null if the extra is absent, and it is passed unchanged to the
     * request builder.
     */
    private String areaCode;

    @Override
    public void init() {
        areaCode = getIntent().getStringExtra("areaCode");
        list = new ArrayList<>();
        adapter = new MyAdapter();
    }

    @Override
    public void initView() {
        setTitleStr("区域员工监测日报");
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        // Every refresh, including the first one, lands in onRefresh and reloads everything.
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void initData() {
        // The first load goes through the refresh layout, and the listener registered in initView
        // then reaches getData.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.monitor_daily_area_activity;
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        getData();
    }

    /**
     * The refresh indicator is stopped before any checks so that it ends on both paths. A code
     * other than 1 or a null object keeps the old rows on screen and only toasts the server's
     * message.
     */
    private void onDataLoaded(MonitorDailyAreaRecord record) {
        SmartFreshUtil.finishFresh(refreshLayout);
        if (record.code != 1 || record.object == null) {
            DebugUtil.toast(record.message);
            return;
        }
        // For example, three areas in the response give rows of types [0, 0, 0, 2], four entries,
        // while an empty response gives the single row [1].
        list.clear();
        List<MonitorDailyAreaRecord.ObjectBean> object = record.object;
        if (object != null && object.size() > 0) {
            for (MonitorDailyAreaRecord.ObjectBean objectBean : object) {
                list.add(new AnyItem(0, objectBean));
            }
        }
        // 0: area item, 1: no data placeholder, 2: list footer
        if (list.size() == 0) {
            list.add(new AnyItem(1, new Object()));
        } else {
            list.add(new AnyItem(2, new Object()));
        }
        // A full redraw, because the list can shrink or change its row types between loads.
        adapter.notifyDataSetChanged();
    }

    /**
     * The current rows stay on screen; only the indicator stops and a network-error toast is
     * shown.
     */
    private void onLoadError(VolleyError volleyError) {
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

    /**
     * Nothing here cancels an earlier request, so overlapping refreshes each rebuild the list when
     * they return.
     */
    private void getData() {
        BaseInput<MonitorDailyAreaRecord> input = MonitorDailyAreaRecord.Input.buildInput(areaCode);
        NetClient.request(new ObjectRequest<>(
                false,
                input,
                record -> onDataLoaded(record),
                volleyError -> onLoadError(volleyError)));
    }

    /**
     * A raw adapter reading the activity's list directly, with the row type taken from
     * AnyItem.type.
     */
    class MyAdapter extends RecyclerView.Adapter {


        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The expected values are 0 (area), 1 (placeholder) and 2 (footer).
            return list.get(position).type;
        }

        @Override
        public @NonNull
        RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    // Inflating with a null parent drops the XML root's layout params, so each
                    // holder's constructor sets its own.
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.monitor_daily_area_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
                case 2:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
                default:
                    // Any unknown type renders as the footer instead of failing.
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            int type = getItemViewType(position);
            if (type == 0) {
                final VH1 vh = (VH1) holder;
                final MonitorDailyAreaRecord.ObjectBean item = (MonitorDailyAreaRecord.ObjectBean) anyItem.object;
                // The cast requires the card's parent in the item layout to be a FrameLayout. The
                // params object is changed in place.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vh.cardview.getLayoutParams();
                // Row 0 is styled as a header: full width, square corners and an 18sp bold name.
                // Holders are recycled, so the else branch must reset every property the header
                // changes, or a reused header view would keep its bold, edge-to-edge look.
                if (position == 0) {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    vh.cardview.setRadius(0);
                    vh.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    vh.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    layoutParams.leftMargin = UIUtil.dip2px(8.0);
                    layoutParams.rightMargin = UIUtil.dip2px(8.0);
                    vh.cardview.setRadius(UIUtil.dip2px(4.0));
                    vh.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    vh.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // The position is captured at bind time. This stays correct because every load
                // re-notifies the whole data set.
                vh.ll_root.setOnClickListener(view -> onItemClick(position, item, view));
                vh.tv_detail.setOnClickListener(view -> onDetailClick(item, view));
                vh.tv_name.setText(item.areaName);
                // The labels read total enterprises, reporting enterprises and reporting
                // employees, each followed by the raw field value.
                vh.tv1.setText("企业总数：" + item.areaEnterCnt);
                vh.tv2.setText("上报企业数：" + item.reportEnterCnt);
                vh.tv3.setText("上报员工数：" + item.reportEmpCnt);
            }

        }

        /**
         * Row 0, the header, opens nothing. Any other row opens another instance of this activity
         * with that row's areaCode, stacking one screen per level on the back stack.
         */
        private void onItemClick(int position, MonitorDailyAreaRecord.ObjectBean item, View view) {
            if (position != 0) {
                // 继续查看下一级区域 areaCode
                IntentUtil.startActivityWithString(MonitorDailyAreaActivity.this, MonitorDailyAreaActivity.class, "areaCode", item.areaCode);
            }
        }


        /**
         * Works for every row, including the header, and opens the enterprise list for the row's
         * areaCode.
         */
        private void onDetailClick(MonitorDailyAreaRecord.ObjectBean item, View view) {
            // 查看区域企业明细 areaCode
            IntentUtil.startActivityWithString(MonitorDailyAreaActivity.this, MonitorDailyEnterpriseActivity.class, "areaCode", item.areaCode);
        }

        /**
         * Holder for the footer row, type 2 or any unknown type.
         */
        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                // Set here because the view was inflated with a null parent, which drops the layout
                // params of the XML root.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }

        }

        /**
         * Holder for the no-data placeholder row, type 1.
         */
        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }

        }

        /**
         * Holder for an area card, type 0. Its annotated fields are filled from the inflated view
         * by ViewInjectUtil.
         */
        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.tv3)
            TextView tv3;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.cardview)
            CardView cardview;


            public VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }


        }
    }

}
