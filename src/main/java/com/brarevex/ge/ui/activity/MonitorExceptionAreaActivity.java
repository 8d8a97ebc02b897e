/*
 * Shows exception totals per area for the area code passed in the "areaCode" extra. The data comes
 * from a single unpaged request made on pull-to-refresh. onDataLoaded replaces the shared list
 * with one row per returned area plus either a no-data row or a footer, and MyAdapter renders it,
 * styling the first row as a full-width bold header. Tapping any other row opens this same screen
 * for that row's area code, and each row's detail link opens MonitorExceptionEnterpriseActivity
 * for its area.
 */
package com.brarevex.ge.ui.activity;

import android.graphics.Typeface;
import android.util.TypedValue;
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
import com.brarevex.ge.model.response.MonitorExceptionAreaRecord;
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

//区域监测异常-区域汇总
public class MonitorExceptionAreaActivity extends BaseActivity {

    public static final String TAG = "MonitorExceptionAreaActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private MyAdapter adapter;

    /**
     * Rows for MyAdapter: type 0 wraps an ObjectBean, type 1 is the no-data placeholder and type 2
     * the footer. MonitorDailyEnterpriseDetailActivity uses these two numbers the other way round.
     */
    private List<AnyItem> list;

    /**
     * The only request input. It is null if the launching intent carries no such extra.
     */
    private String areaCode;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.monitor_exception_area_activity;
    }

    @Override
    public void init() {
        areaCode = getIntent().getStringExtra("areaCode");
        list = new ArrayList<>();
        adapter = new MyAdapter();
    }

    @Override
    public void initView() {
        setTitleStr("区域监测异常汇总");
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
    }

    @Override
    public void initData(){
        // Starts the first load through the refresh listener set in initView.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    private void onRefresh(RefreshLayout layout){
        getData();
    }

    //获取数据
    private void getData() {
        NetClient.request(new ObjectRequest<>(false, MonitorExceptionAreaRecord.Input.buildInput(areaCode),
                record -> onDataLoaded(record), error -> onError(error)));
    }

    private void onDataLoaded(MonitorExceptionAreaRecord record) {
        SmartFreshUtil.finishFresh(refreshLayout);

        // The list is rebuilt only when the code is 1 and the object is non-null. Otherwise the
        // old rows stay and the reply's message is shown.
        if(record.code == 1 && record.object != null){
            list.clear();
            List<MonitorExceptionAreaRecord.ObjectBean> data = record.object;
            if(data != null && data.size() > 0) {
                for (MonitorExceptionAreaRecord.ObjectBean child : data) {
                    list.add(new AnyItem(0, child));
                }
            }
            // Exactly one trailing row is added: the placeholder when no areas came back, or the
            // footer after one or more. For example, 3 areas give 4 rows.
            if(list.size() == 0){
                list.add(new AnyItem(1, new Object()));
            } else {
                list.add(new AnyItem(2, new Object()));
            }
            adapter.notifyDataSetChanged();
        }else{
            DebugUtil.toast(record.message);
        }
    }

    /**
     * Keeps the current rows; it only ends the refresh and shows a toast.
     */
    private void onError(VolleyError error) {
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 maps to the no-data layout and any other non-zero type to the footer,
            // matching what onDataLoaded adds.
            if (viewType == 0) {
                VH1 vh1 = new VH1(View.inflate(parent.getContext(), R.layout.monitor_exception_area_item, null));
                return vh1;
            } else if (viewType == 1) {
                VH2 vh2 = new VH2(View.inflate(parent.getContext(), R.layout.list_holder_no_data_layout, null));
                return vh2;
            } else {
                VH3 vh3 = new VH3(View.inflate(parent.getContext(), R.layout.list_footer_layout, null));
                return vh3;
            }
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            final AnyItem anyItem = list.get(position);
            if (getItemViewType(position) == 0) {
                VH1 vh1 = (VH1) viewHolder;
                final MonitorExceptionAreaRecord.ObjectBean listBean = (MonitorExceptionAreaRecord.ObjectBean) anyItem.object;

                // Both branches set margins, radius, text size and typeface because holders are
                // reused. The first row is edge to edge, square-cornered and 18sp bold; the others
                // are inset 8dp with 4dp corners and 16sp normal text.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vh1.cardview.getLayoutParams();

                if(position == 0){
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;

                    vh1.cardview.setRadius(0f);
                    vh1.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    vh1.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                }else {
                    layoutParams.leftMargin = UIUtil.dip2px(8);
                    layoutParams.rightMargin = UIUtil.dip2px(8);

                    vh1.cardview.setRadius(UIUtil.dip2px(4));
                    vh1.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    vh1.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                // A click on the first row does nothing; only later rows drill down.
                vh1.ll_root.setOnClickListener(v -> onItemClick(position, listBean, v));
                vh1.tv_detail.setOnClickListener(v -> openEnterpriseList(listBean, v));

                vh1.tv_name.setText(listBean.areaName);
                vh1.tv1.setText("所有企业数："+listBean.areaAllEntCnt);
                vh1.tv2.setText("异常企业数："+listBean.areaExpEntCnt);
                vh1.tv3.setText("异常人数："+listBean.areaExpUserCnt);
            }
        }

        /**
         * Opens another instance of this activity for the tapped area, so each level pushes a new
         * screen. Row 0 is skipped.
         */
        private void onItemClick(int position, MonitorExceptionAreaRecord.ObjectBean bean, View v) {
            if(position != 0 ){
                IntentUtil.startActivityWithString(MonitorExceptionAreaActivity.this,MonitorExceptionAreaActivity.class, "areaCode", bean.areaCode);
            }
        }

        /**
         * The detail link works on every row, including the first.
         */
        private void openEnterpriseList(MonitorExceptionAreaRecord.ObjectBean listBean, View v) {
            IntentUtil.startActivityWithString(MonitorExceptionAreaActivity.this,MonitorExceptionEnterpriseActivity.class, "areaCode", listBean.areaCode);

        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.tv3)
            TextView tv3;

            /**
             * Inflated with a null parent, the item needs RecyclerView layout params for full
             * width and content height. The annotated fields are then bound from itemView.
             */
            public VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }
}
