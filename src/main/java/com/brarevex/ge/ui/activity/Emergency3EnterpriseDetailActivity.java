/*
 * Shows a paged, expandable list of emergency supplies for one enterprise and loads it the same
 * way as the plan-detail screen. Refresh and load-more call getData, whose callbacks rebuild or
 * extend the shared AnyItem list and advance page. A full page of 20 rows keeps load-more on; a
 * shorter page ends the list with a footer, and an empty result shows a placeholder. MyAdapter
 * draws supply rows, the footer and the placeholder by type, and tapping a row opens its detail
 * panel while closing the others.
 */
package com.brarevex.ge.ui.activity;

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
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindEmergency3EnterpriseDetailRecord;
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

// 应急物资 - 细项
public class Emergency3EnterpriseDetailActivity extends BaseActivity {

    public static final String TAG = Emergency3EnterpriseDetailActivity.class.getSimpleName();

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Comes from the "enterpriseId" intent extra and is sent with every page request; it is null
     * if the extra was missing.
     */
    private String enterpriseId;
    /**
     * Mixed rows tagged by AnyItem type: 0 for a supply bean, 1 for the footer, 2 for the no-data
     * placeholder.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    /**
     * Next page to request; set from the answered page and then incremented in onListLoaded.
     */
    private int page = 1;
    /**
     * Exactly this many rows in a response keeps load-more enabled; fewer rows end the list.
     */
    private int pageSize = 20;
    private LoadingDialog loadingDialog;


    /**
     * Trace: page 1 returns 20 rows, so the list is cleared and refilled, load-more stays on and
     * page becomes 2. Page 2 returns 0 rows, so nothing is appended, no footer is added, load-more
     * turns off and page becomes 3.
     */
    private void onListLoaded(int requestPage, FindEmergency3EnterpriseDetailRecord record) {
        page = requestPage;
        loadingDialog.dismiss();
        // The flag tells the helper whether to finish a refresh or a load-more.
        SmartFreshUtil.finishSmart(refreshLayout,page==1);
        if (record != null && record.code == 1) {
            FindEmergency3EnterpriseDetailRecord.ObjectBean object = record.object;
            if (object != null) {
                List<FindEmergency3EnterpriseDetailRecord.ObjectBean.ListBean> myList = object.list;

                // A null list counts as short, so load-more is switched off.
                if (myList != null && myList.size() == pageSize) {
                    SmartFreshUtil.enableLoadMore(refreshLayout,true);
                } else {
                    SmartFreshUtil.enableLoadMore(refreshLayout,false);
                }

                // Only a first-page answer discards old rows, including any earlier footer or
                // placeholder.
                if (page == 1){
                    list.clear();
                }
                if (myList != null && myList.size() > 0) {
                    for (FindEmergency3EnterpriseDetailRecord.ObjectBean.ListBean bean : myList) {
                        list.add(new AnyItem(0,bean));
                    }
                    // The footer marks the end only when the last page brought at least one row.
                    if (myList != null && myList.size() < pageSize){
                        list.add(new AnyItem(1,new Object()));
                    }
                }
                // The placeholder is added only if the list is still empty after this response,
                // such as an empty first page.
                if (list.size() == 0){
                    list.add(new AnyItem(2,new Object()));
                }

                myAdapter.notifyDataSetChanged();
                // Page is not advanced when the response has no object or an error code; load-more
                // is disabled in both of those branches.
                page++;

            } else {
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
            }
        } else {
            // Code 1 is success; anything else shows the server message if a record exists and
            // stops further paging.
            if (record != null) {
                DebugUtil.toast(record.message);
            }
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }
    }

    /**
     * Leaves the list and page unchanged. requestPage tells the helper whether a refresh or a
     * load-more was interrupted.
     */
    private void onLoadFailed(int requestPage, VolleyError error) {
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout,requestPage==1);

        DebugUtil.toast("网络异常~");
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the page after the rows already shown, as advanced by the last successful load.
        getData(page);
    }

    public void getData(int page) {
        // The parameter shadows the page field and is captured by both callbacks, so each knows
        // which page it answers.
        NetClient.request(new ObjectRequest<>(false, FindEmergency3EnterpriseDetailRecord.Input.buildInput(enterpriseId, page+"", pageSize+""), record -> onListLoaded(page,record), error -> onLoadFailed(page,error)));
    }

    @Override
    public void init() {
        list = new ArrayList<>();

        enterpriseId = getIntent().getStringExtra("enterpriseId");

        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("应急物资详情");
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(myAdapter);
        // The first load starts from this automatic refresh; nothing else here requests data at
        // startup.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayerVoiceUtil.release();
    }


    /**
     * Only type-0 rows get bound data; the footer and placeholder are static layouts.
     */
    class MyAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            // Layouts are inflated with no parent, so each holder sets its own full-width,
            // wrap-content params. Unknown types fall back to the placeholder.
            switch (type){
                case 0:
                    return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.emergency3_enterprise_detail_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, null));
                case 2:
                default:
                    return new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }
        }

        class VH3 extends RecyclerView.ViewHolder {

            public VH3(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;

            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.tv3)
            TextView tv3;
            @ViewInject(id = R.id.tv4)
            TextView tv4;

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;

            public VH1(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The AnyItem type tag doubles as the view type and must match the cases in
            // onCreateViewHolder.
            AnyItem anyItem = list.get(position);
            return anyItem.type;
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        // Expands the clicked item and collapses all others
        private void onItemClick(FindEmergency3EnterpriseDetailRecord.ObjectBean.ListBean bean , View view){
            // isClose == 1 marks an open panel. Opening one resets all other supply beans to 0,
            // compared by identity, while closing one changes only that bean.
            if (bean.isClose == 1){
                bean.isClose = 0;
            } else {
                bean.isClose = 1;
                for (AnyItem item : list){
                    Object itemObject = item.object;
                    if(itemObject instanceof FindEmergency3EnterpriseDetailRecord.ObjectBean.ListBean ){
                        FindEmergency3EnterpriseDetailRecord.ObjectBean.ListBean otherBean = (FindEmergency3EnterpriseDetailRecord.ObjectBean.ListBean)item.object;
                        if (itemObject != bean){
                            otherBean.isClose = 0;
                        }
                    }
                }
            }
            // Rebinds every row because other rows may have been closed by the loop.
            notifyDataSetChanged();

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHodler, int position) {
            AnyItem anyItem = list.get(position);
            int type = getItemViewType(position);
            switch (type){
                case 0:
                    VH1 vh1 = (VH1)viewHodler;
                    // Every view property below is set on each bind, in both branches, because
                    // holders are reused across rows.
                    FindEmergency3EnterpriseDetailRecord.ObjectBean.ListBean o = (FindEmergency3EnterpriseDetailRecord.ObjectBean.ListBean)anyItem.object;

                    vh1.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                    vh1.fl_layout.setFocusable(true);
                    vh1.fl_layout.setClickable(true);
                    // The first row gets a 12dp top margin and the others 2dp.
                    if (position == 0){
                        ((FrameLayout.LayoutParams)vh1.cardview.getLayoutParams()).topMargin = UIUtil.dip2px(12.0);
                    }else {
                        ((FrameLayout.LayoutParams)vh1.cardview.getLayoutParams()).topMargin = UIUtil.dip2px(2.0);
                    }
                    if (o.isClose == 1){
                        vh1.fl_layout.setVisibility(View.VISIBLE);
                        vh1.tv_name.setSelected(true);
                    }else {
                        vh1.fl_layout.setVisibility(View.GONE);
                        vh1.tv_name.setSelected(false);
                    }
                    vh1.ll_root.setOnClickListener(v -> onItemClick(o,v));

                    vh1.tv_name.setText(o.configName);
                    vh1.tv1.setText("责任人姓名："+o.configPersonName);
                    vh1.tv2.setText("风险点名称："+o.riskPointName);
                    // Only quantity is guarded: a null or empty value shows just the label, while
                    // a null in the other fields prints as the text null through string
                    // concatenation.
                    vh1.tv3.setText("物资数量："+(TextUtils.isEmpty(o.quantity)?"":o.quantity));
                    vh1.tv4.setText("位置描述："+o.positionDescription);
                    break;
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        // Supplies the theme and content layout that BaseActivity uses to build this screen.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency3_enterprise_detail_activity;
    }


}
