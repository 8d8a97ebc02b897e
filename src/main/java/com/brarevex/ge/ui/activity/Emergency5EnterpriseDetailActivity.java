/*
 * Shows one enterprise's safety responsibility records, with position, department and duty, as a
 * paged, pull-to-refresh list for the enterprise id from the launching intent. Refresh and
 * load-more both call getData, whose Volley request through NetClient returns to onRecordLoaded or
 * onRequestError. onRecordLoaded fills list with typed AnyItem entries that the inner MyAdapter
 * reads, and moves page on for the next load-more. Tapping a row expands its detail panel and
 * collapses any other open row.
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
import com.brarevex.ge.model.response.FindEmergency5EnterpriseDetailRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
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

public class Emergency5EnterpriseDetailActivity extends BaseActivity {

    public static final String TAG = "Emergency4EnterpriseDetailActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private LoadingDialog loadingDialog;

    /**
     * Also read by MyAdapter. The entry type selects the holder, and object is the row bean only
     * for type 0.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    private String enterpriseId;

    /**
     * Page the next load-more requests. On success it is set from the received page and then
     * increased by one.
     */
    private int page = 1;
    /**
     * Page size sent with every request. A full page of 20 rows turns load-more on, and a shorter
     * non-empty page ends with a footer.
     */
    private int pageSize = 20;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency5_enterprise_detail_activity;
    }

    @Override
    public void init() {
        list = new ArrayList<>();
        enterpriseId =this.getIntent().getStringExtra("enterpriseId");
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        setTitleStr("安全生产责任制详情");
        refreshLayout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> onLoadMore(refreshlayout));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(myAdapter);

        // Runs after the listeners and adapter are in place, so its refresh reaches onRefresh.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayerVoiceUtil.release();
    }

    /**
     * With pageSize 20, a first page of 20 rows replaces the list, enables load-more and leaves
     * page at 2. A second page of 5 rows then appends 5 records and a footer and turns load-more
     * off. On a null record or a failure code the list is left untouched.
     */
    private void onRecordLoaded(FindEmergency5EnterpriseDetailRecord record,int pageNo){
        this.page = pageNo;
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout,page==1);
        if (record != null && record.code==1) {
            FindEmergency5EnterpriseDetailRecord.ObjectBean objectBean = record.object;
            if(objectBean != null){
                List<FindEmergency5EnterpriseDetailRecord.ObjectBean.ListBean> rows = objectBean.list;
                if(rows != null && rows.size() == pageSize){
                    SmartFreshUtil.enableLoadMore(refreshLayout,true);
                }else {
                    SmartFreshUtil.enableLoadMore(refreshLayout,false);
                }
                // Only page 1 replaces the list; later pages append.
                if(page == 1){
                    list.clear();
                }
                // view types: 0 = record, 1 = end-of-list footer, 2 = empty placeholder
                if(rows != null && rows.size() > 0){
                    for(FindEmergency5EnterpriseDetailRecord.ObjectBean.ListBean bean : rows){
                        list.add(new AnyItem(0,bean));
                    }
                    if(rows != null && rows.size() < pageSize){
                        list.add(new AnyItem(1,new Object()));
                    }
                }
                // The empty placeholder is added only when the list holds nothing after the merge.
                if(list.size() == 0){
                    list.add(new AnyItem(2,new Object()));
                }
                myAdapter.notifyDataSetChanged();
                page ++;
            }else {
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
            }
        } else {
            if (record != null) {
                DebugUtil.toast(record.message);
            }
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }
    }

    /**
     * Page is left as it was, so retrying load-more asks for the same page. Here the finish flag
     * is taken from whether refreshLayout is still refreshing, because the page number is not
     * passed to this handler.
     */
    private void onRequestError(VolleyError volleyError) {
        this.loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout,refreshLayout.isRefreshing());
        DebugUtil.toast("网络异常~");
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        getData(1);
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        getData(page);
    }
    /**
     * The lambdas capture pageNo, so a response is processed for the page it was requested for.
     * Both numbers are sent as strings.
     */
    public void getData(int pageNo){
        NetClient.request(new ObjectRequest<>(
                false,
                FindEmergency5EnterpriseDetailRecord.Input.buildInput(enterpriseId,""+pageNo, "" + pageSize),
                response -> onRecordLoaded(response,pageNo),
                error -> onRequestError(error)));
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
            // Footer and placeholder rows need no binding.
            if(getItemViewType(position) == 0) {
                VH1 holder = (VH1) vh;
                FindEmergency5EnterpriseDetailRecord.ObjectBean.ListBean bean = (FindEmergency5EnterpriseDetailRecord.ObjectBean.ListBean) item.object;
                holder.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                holder.fl_layout.setFocusable(true);
                holder.fl_layout.setClickable(true);

                // Set in both branches because holders are recycled: 12 dp above the first row and
                // 2 dp above the rest.
                if (position == 0) {
                    ((FrameLayout.LayoutParams)holder.cardview.getLayoutParams()).topMargin = UIUtil.dip2px(12);
                } else {
                    ((FrameLayout.LayoutParams)holder.cardview.getLayoutParams()).topMargin = UIUtil.dip2px(2);
                }
                // The expanded state is kept on the bean as an isClose of 1, not on the holder, so
                // a row scrolled away and back stays expanded.
                if (bean.isClose == 1) {
                    holder.fl_layout.setVisibility(View.VISIBLE);
                    holder.tv_name.setSelected(true);
                } else {
                    holder.fl_layout.setVisibility(View.GONE);
                    holder.tv_name.setSelected(false);
                }

                // Set on each bind so that a recycled holder toggles the bean it is now showing.
                holder.ll_root.setOnClickListener(v -> toggleItemClose(bean, v));
                holder.tv_name.setText("职位名称："+bean.appoName);
                holder.tv1.setText("部门名称："+bean.deptName);
                holder.tv2.setText("职责："+bean.duty);
            }
        }

        // expands the tapped item and collapses all others, or collapses it if already open
        private void toggleItemClose(FindEmergency5EnterpriseDetailRecord.ObjectBean.ListBean bean, View v){
            if(bean.isClose == 1){
                bean.isClose = 0;
            }else {
                bean.isClose = 1;
                // Closes every other record row. Footer and placeholder objects fail the
                // instanceof check and are skipped.
                for(AnyItem item : list){
                    if(item.object instanceof FindEmergency5EnterpriseDetailRecord.ObjectBean.ListBean){
                        if(item.object != bean){
                            ((FindEmergency5EnterpriseDetailRecord.ObjectBean.ListBean)item.object).isClose = 0;
                        }
                    }
                }
            }
            // Visibility is applied only in onBindViewHolder, so a full rebind is needed for the
            // new flags to show.
            notifyDataSetChanged();

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            // Types other than 0 and 1 fall through to the placeholder layout.
            switch(viewType){
                case 0:
                    // No parent is given to inflate, so the root's XML layout params are dropped
                    // and each holder assigns its own.
                    vh = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency5_enterprise_detail_item,null));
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
                // Full width and content height.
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
