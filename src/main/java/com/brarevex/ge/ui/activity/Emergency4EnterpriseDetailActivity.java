/*
 * Shows one enterprise's emergency drill records as a paged, pull-to-refresh list, for the
 * enterprise id passed in the launching intent. Refresh and load-more both go to getData, which
 * sends a Volley request through NetClient and hands the parsed record and its page number to
 * onRecordLoaded or onRequestError. onRecordLoaded turns each page's rows into typed AnyItem
 * entries in list, which the inner MyAdapter reads directly, and moves page on for the next
 * load-more. Tapping a row expands its detail panel and collapses the others, and tapping its file
 * text opens AttaReadActivity with the attachment addresses.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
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
import com.google.gson.reflect.TypeToken;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindEmergency4EnterpriseDetailRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.PlayerVoiceUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.UIUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class Emergency4EnterpriseDetailActivity extends BaseActivity {

    public static final String TAG = "Emergency4EnterpriseDetailActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private LoadingDialog loadingDialog;

    /**
     * Shared with MyAdapter: each entry's type picks the view holder, and its object carries the
     * row bean for type 0 or a plain Object for the footer and placeholder.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    private String enterpriseId;

    /**
     * Next page a load-more will request. onRecordLoaded resets it to the page just received and
     * then adds one, so after a first-page load it is 2.
     */
    private int page = 1;
    /**
     * Rows asked for per request. A page of exactly this many rows enables load-more, and a
     * shorter non-empty page gets the end-of-list footer.
     */
    private int pageSize = 20;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency4_enterprise_detail_activity;
    }

    @Override
    public void init() {
        list = new ArrayList<>();
        // getStringExtra returns null when the extra is absent; the value is sent unchanged with
        // every request.
        enterpriseId =this.getIntent().getStringExtra("enterpriseId");
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        setTitleStr("应急演练详情");
        // Both gestures lead to getData: refresh always asks for page 1, and load-more asks for
        // the stored page.
        refreshLayout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> onLoadMore(refreshlayout));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(myAdapter);

        // Runs after the listeners and adapter are attached, so the refresh it starts goes through
        // onRefresh into a ready list.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayerVoiceUtil.release();
    }

    /**
     * Handles a network response for pageNo. With pageSize 20, a page 1 of 20 rows clears the
     * list, adds 20 records, enables load-more and sets page to 2. A following page 2 of 7 rows
     * appends 7 records plus a footer and disables load-more. A page 1 with no rows leaves only
     * the empty placeholder.
     */
    private void onRecordLoaded(FindEmergency4EnterpriseDetailRecord record,int pageNo){
        this.page = pageNo;
        loadingDialog.dismiss();
        // The pull indicator is finished before the result is checked, so it also stops on failure
        // codes; the flag is true for first-page requests.
        SmartFreshUtil.finishSmart(refreshLayout,page==1);
        if (record != null && record.code==1) {
            FindEmergency4EnterpriseDetailRecord.ObjectBean objectBean = record.object;
            if(objectBean != null){
                List<FindEmergency4EnterpriseDetailRecord.ObjectBean.ListBean> rows = objectBean.list;
                if(rows != null && rows.size() == pageSize){
                    SmartFreshUtil.enableLoadMore(refreshLayout,true);
                }else {
                    SmartFreshUtil.enableLoadMore(refreshLayout,false);
                }
                // Only a first-page result replaces the list; later pages append to it.
                if(page == 1){
                    list.clear();
                }
                // view types: 0 = record, 1 = end-of-list footer, 2 = empty placeholder
                if(rows != null && rows.size() > 0){
                    for(FindEmergency4EnterpriseDetailRecord.ObjectBean.ListBean bean : rows){
                        list.add(new AnyItem(0,bean));
                    }
                    if(rows != null && rows.size() < pageSize){
                        list.add(new AnyItem(1,new Object()));
                    }
                }
                // The placeholder is added only when nothing at all is listed, so an empty later
                // page leaves the earlier rows as they are, though page still advances.
                if(list.size() == 0){
                    list.add(new AnyItem(2,new Object()));
                }
                myAdapter.notifyDataSetChanged();
                page ++;
            }else {
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
            }
        } else {
            // A null record or a code other than 1 keeps the list unchanged and stops load-more.
            // The server message is shown only when a record came back.
            if (record != null) {
                DebugUtil.toast(record.message);
            }
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }
    }

    /**
     * On a network failure page is not changed, so the next load-more asks for the same page
     * again. The finish flag follows pageNo, as in onRecordLoaded.
     */
    private void onRequestError(VolleyError volleyError, int pageNo) {
        this.loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout,pageNo==1);
        DebugUtil.toast("网络异常~");
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        getData(1);
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        getData(page);
    }
    public void getData(int pageNo){
        // Both callbacks capture pageNo, so each response is handled with the page it was
        // requested for. Page number and size are sent as strings.
        NetClient.request(new ObjectRequest<>(
                false,
                FindEmergency4EnterpriseDetailRecord.Input.buildInput(enterpriseId,""+pageNo, "" + pageSize),
                response -> onRecordLoaded(response,pageNo),
                error -> onRequestError(error, pageNo)));
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            AnyItem item = list.get(position);
            return item.type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
            AnyItem item = list.get(position);
            // Only record rows are bound; the footer and placeholder layouts show fixed content.
            if(getItemViewType(position) == 0) {
                VH1 holder = (VH1) vh;
                FindEmergency4EnterpriseDetailRecord.ObjectBean.ListBean bean = (FindEmergency4EnterpriseDetailRecord.ObjectBean.ListBean) item.object;
                holder.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                holder.fl_layout.setFocusable(true);
                holder.fl_layout.setClickable(true);

                // Both branches set the margin because recycled holders keep the last value: the
                // first row gets 12 dp above it and every other row 2 dp.
                if (position == 0) {
                    ((FrameLayout.LayoutParams)holder.cardview.getLayoutParams()).topMargin = UIUtil.dip2px(12);
                } else {
                    ((FrameLayout.LayoutParams)holder.cardview.getLayoutParams()).topMargin = UIUtil.dip2px(2);
                }
                // An isClose of 1 shows the detail panel and marks the title selected. The flag
                // lives on the bean, so it survives view recycling.
                if (bean.isClose == 1) {
                    holder.fl_layout.setVisibility(View.VISIBLE);
                    holder.tv_name.setSelected(true);
                } else {
                    holder.fl_layout.setVisibility(View.GONE);
                    holder.tv_name.setSelected(false);
                }

                // Listeners are set on every bind so that a recycled holder acts on the bean it
                // now shows.
                holder.ll_root.setOnClickListener(v -> toggleItemClose(bean, v));

                holder.tv_name.setText(bean.drillName);
                if(bean.state == 1){
                    holder.tv1.setText("已演练");
                    holder.tv1.setBackgroundResource(R.drawable.bg_drawable_blue);
                }else {
                    holder.tv1.setText("未演练");
                    holder.tv1.setBackgroundResource(R.drawable.bg_drawable_red);
                }
                holder.tv2.setText("演练日期："+bean.drillTime);
                holder.tv3.setText("演练地点："+bean.drillAddress);
                holder.tv4.setText("关联部门："+bean.departmentIds);
                // A null or empty evaluation shows as nothing after the label.
                holder.tv5.setText("演练评价："+(TextUtils.isEmpty(bean.drillAppraising) ? "" : bean.drillAppraising));
                holder.tv6.setText(bean.drillFile);
                holder.tv6.setOnClickListener(v->{
                    openDrillFiles(bean,v);
                });
            }
        }
        /**
         * Expects drillFileAddress to be a JSON array of strings. A parse exception, or a null or
         * empty result, shows a retry-after-refresh toast and opens nothing. Otherwise the list
         * goes to AttaReadActivity under the extra key "list".
         */
        private void openDrillFiles(FindEmergency4EnterpriseDetailRecord.ObjectBean.ListBean bean, View v){
            ArrayList<String> attaList;
            try {
                attaList = GsonUtil.getGson().fromJson(bean.drillFileAddress,new TypeToken<ArrayList<String>>() {}.getType());
                if(attaList == null || attaList.size() == 0){
                    DebugUtil.toast("请刷新后重试~");
                    return;
                }
            } catch(Exception e) {
                e.printStackTrace();
                DebugUtil.toast("请刷新后重试~");
                return;
            }
            Intent intent = new Intent(Emergency4EnterpriseDetailActivity.this, AttaReadActivity.class);
            intent.putStringArrayListExtra("list",attaList);
            Emergency4EnterpriseDetailActivity.this.startActivity(intent);
            IntentUtil.startAnim(Emergency4EnterpriseDetailActivity.this);
        }
        // expands the tapped item and collapses all others, or collapses it if already open
        private void toggleItemClose(FindEmergency4EnterpriseDetailRecord.ObjectBean.ListBean bean, View v){
            if(bean.isClose == 1){
                bean.isClose = 0;
            }else {
                bean.isClose = 1;
                // Keeps at most one row open. Footer and placeholder entries hold a plain Object,
                // so the instanceof check skips them.
                for(AnyItem item : list){
                    if(item.object instanceof FindEmergency4EnterpriseDetailRecord.ObjectBean.ListBean){
                        if(item.object != bean){
                            ((FindEmergency4EnterpriseDetailRecord.ObjectBean.ListBean)item.object).isClose = 0;
                        }
                    }
                }
            }
            // Visibility is applied only in onBindViewHolder, so every row is rebound to show the
            // new flags.
            notifyDataSetChanged();

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            // Any type other than 0 or 1, including 2, gets the empty-data placeholder.
            switch(viewType){
                case 0:
                    // Inflated without a parent, so the root gets no layout params from XML, and
                    // each holder sets its own.
                    vh = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency4_enterprise_detail_item,null));
                    break;
                case 1:
                    vh = new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout,null));
                    break;
                default:
                    vh = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout,null));
                    break;
            }
            return vh;
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                // The row spans the list width and fits its content height.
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

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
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
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;

            public VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

    }

}
