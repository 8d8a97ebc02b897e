/*
 * Shows a paged, searchable list of per-unit daily epidemic monitoring figures for an area code
 * passed in the intent. Pull-to-refresh, the search button and the opening refresh call getData
 * with page 1. Load-more calls it with the field page, which onRecordLoaded leaves pointing at the
 * next page to fetch. onRecordLoaded rebuilds or extends the shared list of AnyItem rows, turns
 * load-more on only when a full page arrived, and appends footer or empty-state rows. MyAdapter
 * then renders each row by its stored type.
 */
package com.brarevex.ge.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.brarevex.ge.model.response.EpidemicMonitorDailyEnterpriseRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EpidemicMonitorDailyEnterpriseActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "EpidemicMonitorDailyEnterpriseActivity";

    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private MyAdapter myAdapter;
    /**
     * Rows shown by MyAdapter and shared with it; each AnyItem carries a view type (0 record, 1
     * footer, 2 no data) and its payload.
     */
    private List<AnyItem> list;
    private LoadingDialog loadingDialog;
    private String areaCode;
    /**
     * Next page to request on load-more: onRecordLoaded sets it to the loaded page and then
     * increments it, so after page 1 loads it holds 2.
     */
    private int page = 1;
    /**
     * Sent with every request and also the test for whether more data may exist: only a page of
     * exactly this many records enables load-more.
     */
    private int pageSize = 20;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.epidemic_monitor_daily_enterprise_activity;
    }

    @Override
    public void init() {
        list = new ArrayList<>();
        // Area code sent with every query; it comes from the launching intent, not from the
        // logged-in user checked in onClick.
        areaCode = getIntent().getStringExtra("areaCode");
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("单位疫情监测日报");
        refreshLayout.setOnRefreshListener((RefreshLayout refresh) -> onRefresh(refresh));
        refreshLayout.setOnLoadMoreListener((RefreshLayout refresh) -> onLoadMore(refresh));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(myAdapter);
        // Starts a refresh when the screen opens; the refresh listener set above is the path that
        // loads page 1.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    private void onRefresh(RefreshLayout refresh) {
        // A refresh always restarts at page 1, and onRecordLoaded clears the list when the loaded
        // page is 1.
        getData(1);
    }
    private void onLoadMore(RefreshLayout refresh) {
        // Requests the page stored by the last successful load, e.g. 2 after the first page of 20
        // rows.
        getData(page);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                // Search runs only when stored user info with a non-empty area code exists;
                // otherwise a network-error toast is shown and no request goes out.
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.areaCode)) {
                    DebugUtil.toast("网络异常~");
                    return;
                }
                // The loading dialog is dismissed in both onRecordLoaded and onRecordError.
                loadingDialog.show();
                getData(1);
                break;
        }
    }

    /**
     * Sends one query with the intent's area code, the current text of et_company, the page and
     * the page size, all as strings. The parameter page shadows the field, so the success callback
     * hands the requested page to onRecordLoaded.
     */
    public void getData(int page){
        NetClient.request(new ObjectRequest<>(false, EpidemicMonitorDailyEnterpriseRecord.Input.buildInput(areaCode, et_company.getText().toString(), page + "", pageSize + ""),
                record -> onRecordLoaded(page, record),
                error -> {
                    // onRecordLoaded is not reached on failure, so the refresh state is closed
                    // here, with page == 1 telling finishSmart whether this was a first-page
                    // request.
                    onRecordError(error);
                    SmartFreshUtil.finishSmart(refreshLayout, page == 1);
                }));
    }

    private void onRecordLoaded(int pageNo, EpidemicMonitorDailyEnterpriseRecord record) {
        // Stores the loaded page first, so every page == 1 check below refers to this response.
        page = pageNo;
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        // A null response or a code other than 1 counts as failure: the server message, or a
        // network-error text when null, is toasted, load-more is turned off and the list stays as
        // it was.
        if (record == null || record.code != 1) {
            DebugUtil.toast(record == null ? "网络异常~" : record.message);
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            return;
        }
        EpidemicMonitorDailyEnterpriseRecord.ObjectBean object = record.object;
        if (object == null) {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            return;
        }
        List<EpidemicMonitorDailyEnterpriseRecord.ObjectBean.ListBean> records = object.list;
        // Exactly pageSize records means another page may follow: 20 of 20 enables load-more,
        // while 7 of 20 or a null list disables it.
        if (records != null && records.size() == pageSize) {
            SmartFreshUtil.enableLoadMore(refreshLayout, true);
        } else {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            list.clear();
        }
        if (records != null && records.size() > 0) {
            for (EpidemicMonitorDailyEnterpriseRecord.ObjectBean.ListBean item : records) {
                list.add(new AnyItem(0, item));
            }
            // A short, non-empty page marks the end of the data, so a type 1 footer row follows
            // the records; an empty later page adds no footer.
            if (records != null && records.size() < pageSize) {
                list.add(new AnyItem(1, new Object()));
            }
        }
        // If nothing is left to show, for example page 1 returned zero records, a single type 2
        // row makes the adapter show the no-data layout.
        if (list.size() == 0) {
            list.add(new AnyItem(2, new Object()));
        }
        myAdapter.notifyDataSetChanged();
        // Advances to the next page for load-more. A failed response returns before this, so the
        // same page is requested again.
        page++;
    }

    private void onRecordError(VolleyError error) {
        // Only dismisses the dialog and toasts; the list and page are unchanged.
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    /**
     * Renders the shared list, and the type stored in each AnyItem picks the layout.
     */
    class MyAdapter extends RecyclerView.Adapter {

        // view types: 0 = record, 1 = list footer, other = no-data placeholder
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.epidemic_monitor_daily_enterprise_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            // Only record rows carry data to bind; footer and no-data rows are static layouts.
            if (getItemViewType(position) == 0) {
                VH1 vh_1 = (VH1) holder;
                // The cast holds because only onRecordLoaded adds type 0 rows, and it always wraps
                // a ListBean.
                EpidemicMonitorDailyEnterpriseRecord.ObjectBean.ListBean object = (EpidemicMonitorDailyEnterpriseRecord.ObjectBean.ListBean)item.object;
                vh_1.tv_name.setText(object.enterName);
                // Each line pairs a fixed label with a count from the record: expected monitored
                // (yjcrs), actually monitored (sjcrs), normal (zcrs) and abnormal (ycrs).
                vh_1.tv1.setText("应监测人数："+object.yjcrs);
                vh_1.tv2.setText("实监测人数："+object.sjcrs);
                vh_1.tv3.setText("正常人数："+object.zcrs);
                vh_1.tv4.setText("异常人数："+object.ycrs);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, though init creates the list before the adapter is
            // attached.
            return list != null ? list.size() : 0;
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

            public VH1(View itemView) {
                super(itemView);
                // The row is inflated without a parent, so layout params are set here: full width
                // and wrapped content height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View itemView) {
                super(itemView);
                // Same full-width params as VH1, since the footer and no-data rows are also
                // inflated without a parent.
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
