/*
 * Shows daily epidemic monitoring totals for the area code passed in the launching intent, one
 * card per returned area, with no paging. Pull-to-refresh calls getData, whose reply goes to
 * onListLoaded, which rebuilds the shared AnyItem list; here type 0 is an area, 1 the no-data
 * placeholder and 2 the footer, the reverse of the enterprise screen's 1 and 2. The first row is
 * drawn as a header and ignores taps, while tapping another row opens this same screen for that
 * row's area code. Each row's detail link opens the enterprise list for its area.
 */
package com.brarevex.ge.ui.activity;

import android.graphics.Typeface;
import android.util.TypedValue;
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
import com.brarevex.ge.model.response.EpidemicMonitorDailyAreaRecord;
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

public class EpidemicMonitorDailyAreaActivity extends BaseActivity{
    public static final String TAG = "EpidemicMonitorDailyAreaActivity";
    /**
     * Area rows followed by exactly one footer or placeholder row; replaced whole on each
     * successful load.
     */
    private List<AnyItem> list;
    private String areaCode;
    private MyAdapter adapter;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * A reply with a non-1 code or no object shows the server message and keeps the old rows.
     * Otherwise the rows are rebuilt: for example 3 areas give 3 type-0 rows plus a footer, 4 rows
     * in all, while 0 areas give only the placeholder.
     */
    private void onListLoaded(EpidemicMonitorDailyAreaRecord response){
        // The refresh indicator is finished first so it stops whether or not the reply is usable.
        SmartFreshUtil.finishFresh(refreshLayout);
        if(response.code != 1 || response.object == null){
            DebugUtil.toast(response.message);
            return;
        }
        // Clearing before adding makes each refresh replace the list rather than extend it.
        list.clear();
        List<EpidemicMonitorDailyAreaRecord.ObjectBean> object = response.object;
        if(object != null && object.size() > 0){
            for (EpidemicMonitorDailyAreaRecord.ObjectBean bean : object) {
                list.add(new AnyItem(0, bean));
            }
        }
        if(list.size() == 0){
            list.add(new AnyItem(1, new Object()));
        }else{
            list.add(new AnyItem(2, new Object()));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The rows already shown stay on screen after a network failure.
     */
    private void onRequestError(VolleyError volleyError){
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

    private void getData(){
        NetClient.request(new ObjectRequest<>(false, EpidemicMonitorDailyAreaRecord.Input.buildInput(areaCode),
                response -> EpidemicMonitorDailyAreaActivity.this.onListLoaded(response),
                volleyError -> EpidemicMonitorDailyAreaActivity.this.onRequestError(volleyError)));
    }

    private void onRefresh(RefreshLayout smartRefresh){
        getData();
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Row 0 is the summary of the current area, so tapping it does nothing; other rows open a
         * new instance of this activity scoped to that row's areaCode, drilling down one level per
         * screen.
         */
        private void onAreaClick(int pos,EpidemicMonitorDailyAreaRecord.ObjectBean item,View v){
            if(pos == 0){
                return;
            }
            IntentUtil.startActivityWithString(EpidemicMonitorDailyAreaActivity.this, EpidemicMonitorDailyAreaActivity.class, "areaCode", item.areaCode);
        }

        /**
         * Unlike the row tap, this also works on row 0, opening the enterprise list for the
         * current area.
         */
        private void onDetailClick(EpidemicMonitorDailyAreaRecord.ObjectBean item,View v){
            IntentUtil.startActivityWithString(EpidemicMonitorDailyAreaActivity.this, EpidemicMonitorDailyEnterpriseActivity.class, "areaCode", item.areaCode);
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int pos) {
            return list.get(pos).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            AnyItem anyItem = list.get(pos);
            int itemViewType = getItemViewType(pos);
            if(itemViewType == 0){
                VH1 vh1 = (VH1) holder;
                EpidemicMonitorDailyAreaRecord.ObjectBean item = (EpidemicMonitorDailyAreaRecord.ObjectBean) anyItem.object;
                // The card's margins are edited on its existing FrameLayout parameters, so the
                // card must sit directly in a FrameLayout. Every style property is set in both
                // branches because a recycled holder may still carry the other style.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vh1.cardview.getLayoutParams();
                // The first row is the summary of the whole area and is styled as a header
                if(pos == 0){
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    vh1.cardview.setRadius(0);
                    vh1.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    vh1.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else{
                    layoutParams.leftMargin = UIUtil.dip2px(8.0D);
                    layoutParams.rightMargin = UIUtil.dip2px(8.0D);
                    vh1.cardview.setRadius(UIUtil.dip2px(4.0D));
                    vh1.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    vh1.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // pos is captured at bind time; the list only changes through full rebuilds
                // followed by notifyDataSetChanged, which rebinds every row.
                vh1.ll_root.setOnClickListener(v -> onAreaClick(pos,item,v));
                vh1.tv_detail.setOnClickListener(v -> onDetailClick(item,v));
                vh1.tv_name.setText(item.areaName);
                vh1.tv1.setText("应监测人数："+item.yjcrs);
                vh1.tv2.setText("实监测人数："+item.sjcrs);
                vh1.tv3.setText("正常人数："+item.zcrs);
                vh1.tv4.setText("异常人数："+item.ycrs);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Type 0 maps to the area card, 1 to the no-data layout, and anything else, here the
            // footer type 2, to the footer layout.
            switch (i){
                case 0:
                    return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.epidemic_monitor_daily_area_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }
            return new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, null));
        }

        class VH1 extends RecyclerView.ViewHolder{

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.tv3)
            TextView tv3;
            @ViewInject(id = R.id.tv4)
            TextView tv4;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            public VH1(View itemView) {
                super(itemView);
                // Inflating with a null parent leaves the row without layout parameters, so each
                // holder sets full width and wrapped height itself.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder{
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder{
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }

    @Override
    public void init() {
        // Each drilled-down screen reads its own areaCode here; a missing extra leaves it null,
        // and that null is passed to buildInput.
        areaCode = getIntent().getStringExtra("areaCode");
        list = new ArrayList<>();
        adapter = new MyAdapter();
    }

    @Override
    public void initData() {
        // Starts the initial load through the refresh layout, whose listener set in initView calls
        // getData.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        setTitleStr("区域疫情监测日报");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.epidemic_monitor_daily_area_activity;
    }
}
