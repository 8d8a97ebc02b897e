/*
 * Shows a paged, pull-to-refresh list of equipment records for the enterpriseId passed in the
 * intent. Refresh and load-more both go through getData, which requests one page of pageSize rows.
 * handleDetailRecord then merges the rows into the shared list of AnyItem entries and advances
 * page, while handleRequestError only stops the refresh indicators and shows a toast. The list
 * mixes three item types that MyAdapter maps to view holders: 0 for a record, 1 for an end-of-list
 * footer and 2 for an empty placeholder. Tapping a record expands its detail panel and collapses
 * every other one.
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
import com.brarevex.ge.model.response.FindEquEnterpriseDetailRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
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
 * 特种设备详情
 */
public class EquEnterpriseDetailActivity extends BaseActivity {

    public static final String TAG = "EquEnterpriseDetailActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Adapter backing data: type 0 wraps a ListBean, while types 1 and 2 wrap a bare Object that
     * only selects the footer or empty layout.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    private LoadingDialog loadingDialog;

    /**
     * Next page to request. It starts at 1 and is advanced only after a successful response that
     * carries an object, so a failed load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Rows per request. A page that returns exactly this many rows is taken as a sign that more
     * may follow.
     */
    private int pageSize = 20;

    private String enterpriseId;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.equ_enterprise_detail_activity;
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
        setTitleStr("特种设备详情");
        // Pull-down always reloads from page 1, while pull-up asks for whatever page currently
        // holds.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData(refreshLayout));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(myAdapter);
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    private void refreshData(RefreshLayout refreshLayout) {
        getData(1);
    }

    private void loadMoreData(RefreshLayout refreshLayout) {
        getData(page);
    }

    /**
     * Page numbers and pageSize are sent as strings. The same tempPage is handed to both callbacks
     * so each can tell a refresh (1) from a load-more.
     */
    public void getData(int tempPage) {
        NetClient.request(new ObjectRequest<>(false, FindEquEnterpriseDetailRecord.Input.buildInput(enterpriseId, tempPage+"", pageSize+""),
                findEquEnterpriseDetailRecord -> {
                    handleDetailRecord(tempPage, findEquEnterpriseDetailRecord);
                },
                error -> {
                    handleRequestError(tempPage, error);
                }));
    }

    private void handleDetailRecord(int currentPage, FindEquEnterpriseDetailRecord record) {
        // Page is first reset to the page that was requested, so a page-1 response after several
        // load-mores restarts the count.
        this.page = currentPage;
        loadingDialog.dismiss();
        // The second argument tells the helper whether this response finished a refresh (page 1)
        // or a load-more.
        SmartFreshUtil.finishSmart(refreshLayout, this.page == 1);

        if(record != null && record.code == 1){
            FindEquEnterpriseDetailRecord.ObjectBean object = record.object;

            if(object != null){
                List<FindEquEnterpriseDetailRecord.ObjectBean.ListBean> list = object.list;

                // Load-more stays on only when a full page came back. With pageSize 20, a response
                // of 20 rows enables it, while 7 rows or none disables it.
                if(list != null && list.size() == pageSize){
                    SmartFreshUtil.enableLoadMore(refreshLayout, true);
                }else{
                    SmartFreshUtil.enableLoadMore(refreshLayout, false);
                }

                // A page-1 response replaces the list, and later pages append to it.
                if(this.page == 1){
                    this.list.clear();
                }
                if(list != null && list.size() > 0){
                    for(FindEquEnterpriseDetailRecord.ObjectBean.ListBean bean: list){
                        this.list.add(new AnyItem(0, bean));
                    }
                    // A short but non-empty page ends the list with a footer item. For example, 7
                    // rows on page 2 append 7 records plus one type-1 footer.
                    if(list != null && list.size() <pageSize){
                        this.list.add(new AnyItem(1, new Object()));
                    }
                }
                // Reached with an empty list only when page 1 returned no rows, so the type-2
                // placeholder is shown instead.
                if(this.list.size() == 0){
                    this.list.add(new AnyItem(2, new Object()));
                }
                myAdapter.notifyDataSetChanged();
                // Advance so the next load-more asks for the following page; after page 1
                // succeeds, page becomes 2.
                this.page++;
            }else{
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
        }else{
            // A code other than 1 shows the server's message, while a null record only turns
            // load-more off.
            if(record != null){
                DebugUtil.toast(record.message);
            }
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    /**
     * Page is left untouched, so the next pull-up requests the same page again.
     */
    private void handleRequestError(int currentPage, VolleyError error) {
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, currentPage == 1);
        DebugUtil.toast("网络异常~");
    }

    /**
     * Maps each AnyItem's type to a layout. Every type other than 0 and 1 falls through to the
     * placeholder holder.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public int getItemViewType(int position) {
            AnyItem item = list.get(position);
            return item.type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            switch (type){
                case 0:
                    VH1 vh1 = new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.equ_enterprise_detail_item, null));
                    return vh1;
                case 1:
                    VH2 vh2 = new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, null));
                    return vh2;
                default :
                    VH3 vh3 = new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
                    return vh3;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            AnyItem item = list.get(position);
            // Only records need binding, because the footer and placeholder views have no per-item
            // data.
            if(getItemViewType(position) == 0){
                VH1 holder = (VH1) vh;
                final FindEquEnterpriseDetailRecord.ObjectBean.ListBean bean = (FindEquEnterpriseDetailRecord.ObjectBean.ListBean) item.object;

                // Background, focus and clickability are reapplied on every bind because holders
                // are recycled between rows.
                holder.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                holder.fl_layout.setFocusable(true);
                holder.fl_layout.setClickable(true);
                // The first row gets a 12dp top margin and the rest get 2dp. Both branches must
                // set it, because a recycled holder keeps its old margin. The cast requires the
                // card's layout params to be FrameLayout ones.
                if(position == 0){
                    ((FrameLayout.LayoutParams)holder.cardview.getLayoutParams()).topMargin = UIUtil.dip2px(12);
                }else{
                    ((FrameLayout.LayoutParams)holder.cardview.getLayoutParams()).topMargin = UIUtil.dip2px(2);
                }

                // isClose == 1 means expanded: the detail panel fl_layout is shown and the name is
                // marked selected.
                if(bean.isClose == 1){
                    holder.fl_layout.setVisibility(View.VISIBLE);
                    holder.tv_name.setSelected(true);
                }else{
                    holder.fl_layout.setVisibility(View.GONE);
                    holder.tv_name.setSelected(false);
                }

                // The listener is rebound on every bind so a recycled row toggles the bean it now
                // shows.
                holder.ll_root.setOnClickListener(view -> toggleItemClose(bean, view));

                holder.tv_name.setText(bean.name);

                holder.tv2.setText(bean.userName);
                holder.tv4.setText(bean.state);

                // Only this exact state string gets the blue badge; any other state, including
                // null, gets orange.
                if(TextUtils.equals("正常检测", bean.state)){
                    holder.tv4.setBackgroundResource(R.drawable.bg_drawable_blue);
                }else{
                    holder.tv4.setBackgroundResource(R.drawable.bg_drawable_orange);
                }

                // String concatenation prints "null" for a missing field rather than failing.
                holder.tv5.setText("注册证编号："+bean.cerificateNumber);
                holder.tv6.setText("厂内编号："+bean.internalSerialNumber);
                holder.tv7.setText("上次检修日期："+bean.lastesDetectionDate);
                holder.tv8.setText("下次检修截止日期："+bean.nextDetectionDeadline);
                holder.tv9.setText("检修周期："+bean.detectionCycle);
            }

        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        /**
         * 切换条目的展开状态，展开时收起其余条目
         * @param bean
         * @param v
         */
        private void toggleItemClose(FindEquEnterpriseDetailRecord.ObjectBean.ListBean bean, View v) {
            // Collapsing changes only this bean. Expanding also sets isClose = 0 on every other
            // record bean, so after an expand only the tapped record is open.
            if(bean.isClose == 1) {
                bean.isClose = 0;
            }else{
                bean.isClose = 1;
                for(AnyItem item : list){
                    // The instanceof check skips footer and placeholder items, whose object is a
                    // plain Object.
                    if(item.object instanceof FindEquEnterpriseDetailRecord.ObjectBean.ListBean){
                        FindEquEnterpriseDetailRecord.ObjectBean.ListBean temp = (FindEquEnterpriseDetailRecord.ObjectBean.ListBean)item.object;
                        if(temp != bean){
                            temp.isClose = 0;
                        }
                    }
                }
            }
            // The whole list is refreshed because any number of other rows may have just
            // collapsed.
            notifyDataSetChanged();
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.tv4)
            TextView tv4;
            @ViewInject(id = R.id.tv5)
            TextView tv5;
            @ViewInject(id = R.id.tv6)
            TextView tv6;
            @ViewInject(id = R.id.tv7)
            TextView tv7;
            @ViewInject(id = R.id.tv8)
            TextView tv8;
            @ViewInject(id = R.id.tv9)
            TextView tv9;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;

            public VH1(View itemView) {
                super(itemView);
                // The layout was inflated with a null parent, so its root params are not applied;
                // width and height are set here instead.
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
