/*
 * Shows one enterprise's per-employee daily monitoring entries as a paged list that can be
 * filtered by the name typed in et_name; the enterprise comes from the "enterpriseId" extra.
 * Pull-to-refresh and the search button request page 1, while load-more requests the stored page.
 * getData passes the requested page through to onDataLoaded or onError, so each reply knows which
 * page it answers. onDataLoaded rebuilds the shared list of AnyItem rows (data, footer, empty
 * placeholder) that MyAdapter renders, and advances page after a successful load. Tapping a card
 * expands its details and collapses every other card.
 */
package com.brarevex.ge.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.MonitorDailyEnterpriseDetailRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.TxtWatchListener;
import com.brarevex.ge.utils.UIUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

//监测日报企业详情
public class MonitorDailyEnterpriseDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "MonitorDailyEnterpriseDetailActivity";

    @ViewInject(id = R.id.iv_delete,needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.et_name)
    private EditText et_name;
    @ViewInject(id = R.id.rl_search,needClick = true)
    private RelativeLayout rl_search;

    private MyAdapter myAdapter;

    /**
     * Next page to load on load-more. onDataLoaded sets it to the page just answered, then adds 1
     * on success: a reply to page 1 leaves it at 2, and a reply to page 2 leaves it at 3.
     */
    private int page = 1;
    /**
     * Rows per request. A reply with exactly this many rows is the only case that keeps load-more
     * enabled.
     */
    private int pageSize = 20;

    /**
     * Rows shown by MyAdapter: type 0 wraps a ListBean, type 1 is the end-of-list footer and type
     * 2 is the no-data placeholder.
     */
    private List<AnyItem> list;

    /**
     * Sent with every request; it is null if the launching intent has no such extra.
     */
    private String enterpriseId;

    private LoadingDialog loadingDialog;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.monitor_daily_enterprise_detail_activity;
    }

    @Override
    public void init() {
        // Created here because initView attaches myAdapter and the adapter reads list.
        list = new ArrayList<>();
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("员工监测日报详情");
        // Shows the clear icon only while the field has text.
        et_name.addTextChangedListener(new TxtWatchListener(){
            @Override
            public void afterChange(String s) {
                iv_delete.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(myAdapter);
        // Runs after both listeners are set, so the automatic refresh reaches onRefresh and loads
        // page 1.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                et_name.setText("");
                iv_delete.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_search:
                // Search restarts at page 1 with the current name filter. It runs only when the
                // stored login has a non-empty areaCode; otherwise it shows the network-error
                // toast and sends no request.
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                if (userInfo != null && !TextUtils.isEmpty(userInfo.areaCode)) {
                    // Shown only here; both onDataLoaded and onError dismiss it.
                    loadingDialog.show();
                    getData(1);
                } else {
                    DebugUtil.toast("网络异常~");
                }
                break;
        }
    }

    private void onRefresh(RefreshLayout layout){
        getData(1);
    }

    /**
     * Requests the stored page, which onDataLoaded has already advanced past the last page
     * received.
     */
    private void onLoadMore(RefreshLayout layout){
        getData(this.page);
    }

    //获取数据
    public void getData(int page) {
        // The lambdas capture the page argument rather than the field, so each handler gets the
        // page this request asked for.
        NetClient.request(new ObjectRequest<>(false,
                MonitorDailyEnterpriseDetailRecord.Input.buildInput(enterpriseId,et_name.getText().toString(),page+"",pageSize+""),
                record -> onDataLoaded(page, record), error -> onError(page, error)));
    }

    private void onDataLoaded(int requestPage, MonitorDailyEnterpriseDetailRecord record) {
        // Set to the answered page before any check, so a failed reply leaves it there and the
        // next load-more asks for that same page again.
        page = requestPage;
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);

        if(record != null && record.code == 1){

            MonitorDailyEnterpriseDetailRecord.ObjectBean object = record.object;
            if(object != null){
                boolean isLoadMore = false;
                List<MonitorDailyEnterpriseDetailRecord.ObjectBean.ListBean> records = object.list;
                // Load-more stays on only for a full page: 20 rows enable it, while 19 rows or
                // none disable it.
                if(records != null && records.size() == pageSize){
                    isLoadMore = true;
                }
                SmartFreshUtil.enableLoadMore(refreshLayout, isLoadMore);

                // A page-1 reply replaces the list; later pages append to it.
                if(page == 1){
                    list.clear();
                }
                if(records != null && records.size() > 0) {
                    for (MonitorDailyEnterpriseDetailRecord.ObjectBean.ListBean child : records) {
                        list.add(new AnyItem(0, child));
                    }
                    // A short, non-empty page ends the list with a footer row. A full page gets
                    // none because more may follow, and an empty page adds none either.
                    if( records != null && records.size() < pageSize){
                        list.add(new AnyItem(1, new Object()));
                    }
                }
                // The placeholder is added only when nothing at all is shown, for example after an
                // empty page-1 reply.
                if(list.size() == 0){
                    list.add(new AnyItem(2, new Object()));
                }
                myAdapter.notifyDataSetChanged();
                // Advanced only after a reply with code 1 and a non-null object, so the next
                // load-more asks for the following page.
                page++;
            }else{
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
        }else{
            // A reply whose code is not 1 shows its own message, and a null reply shows the
            // generic network-error text. Load-more is turned off either way.
            DebugUtil.toast(record != null ? record.message : "网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    /**
     * Leaves list and page untouched, so the rows already shown stay and a retry asks for the same
     * page.
     */
    private void onError(int requestPage, VolleyError error) {
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, requestPage == 1);
        DebugUtil.toast("网络异常~");
    }


    /**
     * Renders list by each AnyItem's type; type 0 rows are expandable employee cards.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 maps to the footer and any other non-zero type to the no-data layout,
            // matching the types onDataLoaded adds.
            if (viewType == 0) {
                VH1 vh1 = new VH1(View.inflate(parent.getContext(), R.layout.monitor_daily_enterprise_detail_item, null));
                return vh1;
            } else if (viewType == 1) {
                VH2 vh2 = new VH2(View.inflate(parent.getContext(), R.layout.list_footer_layout, null));
                return vh2;
            } else {
                VH3 vh3 = new VH3(View.inflate(parent.getContext(), R.layout.list_holder_no_data_layout, null));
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
                final MonitorDailyEnterpriseDetailRecord.ObjectBean.ListBean listBean = (MonitorDailyEnterpriseDetailRecord.ObjectBean.ListBean) anyItem.object;
                // Reset on every bind because holders are reused across rows.
                vh1.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                vh1.fl_layout.setFocusable(true);
                vh1.fl_layout.setClickable(true);
                // Both branches set the top margin because a recycled holder may carry the other
                // value: 12dp above the first card and 2dp between later ones.
                if( position == 0 ){
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vh1.cardview.getLayoutParams();
                    layoutParams.topMargin = UIUtil.dip2px(12);
                }else {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vh1.cardview.getLayoutParams();
                    layoutParams.topMargin = UIUtil.dip2px(2);
                }

                // isClose == 1 means expanded: the detail frame shows and the name is selected.
                // Any other value collapses the card.
                if (listBean.isClose == 1) {
                    vh1.fl_layout.setVisibility(View.VISIBLE);
                    vh1.tv_name.setSelected(true);
                } else {
                    vh1.fl_layout.setVisibility(View.GONE);
                    vh1.tv_name.setSelected(false);
                }
                vh1.ll_root.setOnClickListener(v -> toggleExpand(listBean, v));

                vh1.tv_name.setText(listBean.pname+"    "+listBean.sex);
                vh1.tv1.setText("上班时间："+listBean.amTime);
                vh1.tv2.setText("温度："+listBean.amTp);
                vh1.tv3.setText("下班时间："+listBean.pmTime);
                vh1.tv4.setText("温度："+listBean.pmTp);
                vh1.tv5.setText("手机号："+listBean.phone);
                vh1.tv6.setText("工作岗位："+listBean.deptName);
                vh1.tv7.setText("是否戴口罩："+listBean.isMask);
                vh1.tv8.setText("监测员："+listBean.inspector);
                vh1.tv9.setText("近期宣城市外经历："+listBean.cityOut);
                vh1.tv10.setText("公共场所消毒情况："+listBean.disinfect);
            }
        }

        /**
         * Closing an open card only closes it. Opening one also sets isClose to 0 on every other
         * ListBean in list, so afterwards only that card is expanded. The whole list is then
         * rebound.
         */
        private void toggleExpand(MonitorDailyEnterpriseDetailRecord.ObjectBean.ListBean listBean, View v) {
            if (listBean.isClose == 1) {
                listBean.isClose = 0;
            } else {
                listBean.isClose = 1;
                for (AnyItem anyItem : list) {
                    if (anyItem.object instanceof MonitorDailyEnterpriseDetailRecord.ObjectBean.ListBean && anyItem.object != listBean) {
                        ((MonitorDailyEnterpriseDetailRecord.ObjectBean.ListBean) anyItem.object).isClose = 0;
                    }
                }
            }
            notifyDataSetChanged();
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
            @ViewInject(id = R.id.cardview)
            CardView cardview;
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
            @ViewInject(id = R.id.tv7)
            TextView tv7;
            @ViewInject(id = R.id.tv8)
            TextView tv8;
            @ViewInject(id = R.id.tv9)
            TextView tv9;
            @ViewInject(id = R.id.tv10)
            TextView tv10;

            /**
             * View.inflate with a null parent gives the item no RecyclerView layout params, so
             * full width and content height are set here before the annotated fields are bound
             * from itemView.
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
