/*
 * Lists the enterprises of the area code from the intent in pages of pageSize, filtered by the
 * company text typed in et_company. Pull-to-refresh and the search button request page 1, and
 * load-more requests the current value of page. onDataLoaded sets page to the answered page plus
 * one on success, and leaves it at the answered page on failure. Each response replaces the rows
 * (page 1) or appends to them, adds a footer when a page comes back short and a placeholder when
 * nothing is shown, then redraws MyAdapter. Tapping a row opens the detail screen with that
 * enterprise's id.
 */
package com.brarevex.ge.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.MonitorDailyEnterpriseRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener for the search button, which is injected with needClick set.
 */
public class MonitorDailyEnterpriseActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "MonitorDailyEnterpriseActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;

    @ViewInject(id = R.id.et_company)
    private EditText et_company;

    /**
     * The next page that load-more will request. It starts at 1, becomes n+1 after a successful
     * response for page n, and stays n after a failed one.
     */
    private int page = 1;
    /**
     * The number of rows requested per page. It is also the threshold for more data: exactly 20
     * rows enables load-more, and fewer marks the last page.
     */
    private int pageSize = 20;

    private List<AnyItem> list;
    private MyAdapter myAdapter;
    private String areaCode;
    /**
     * Shown only for searches, and dismissed on every response or error.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void init() {
        list = new ArrayList<>();
        areaCode = getIntent().getStringExtra("areaCode");
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("单位员工监测日报");
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Load-more continues from the page counter, while refresh always restarts at page 1.
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(myAdapter);
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void onClick(View v) {
        // Searching requires a logged-in user with an area code. The request itself still uses the
        // intent's areaCode, not the user's. When the user is missing, a network-error toast is
        // shown and nothing is sent.
        switch (v.getId()) {
            case R.id.rl_search:
                final LoginRecord.object userInfo = LoginUtil.getUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.areaCode)) {
                    DebugUtil.toast("网络异常~");
                    return;
                }
                loadingDialog.show();
                // Uses page 1, so the search results replace the current rows.
                getData(1);
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.monitor_daily_enterprise_activity;
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        getData(1);

    }

    /**
     * page has already been advanced past the last page received.
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        getData(page);
    }

    /**
     * pageInput is the page this response answers, and record may be null.
     */
    private void onDataLoaded(int pageInput, MonitorDailyEnterpriseRecord record) {
        page = pageInput;
        loadingDialog.dismiss();
        // Passes whether this was a refresh (page 1) or a load-more, so the matching indicator
        // ends.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        // On failure the rows are kept and load-more is switched off, so only a refresh or search
        // can continue.
        if (record == null || record.code != 1) {
            DebugUtil.toast(record == null ? "网络异常~" : record.message);
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            return;
        }
        MonitorDailyEnterpriseRecord.ObjectBean object = record.object;
        if (object == null) {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            return;
        }
        List<MonitorDailyEnterpriseRecord.ObjectBean.ListBean> objectList = object.list;
        // For example, 20 rows turn load-more on and add no footer, while 7 rows turn it off and
        // append a footer. A null list also turns it off.
        if (objectList != null && objectList.size() == pageSize) {
            SmartFreshUtil.enableLoadMore(refreshLayout, true);
        } else {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
        // A first page replaces the rows, and later pages append to them.
        if (page == 1) {
            list.clear();
        }

        // 0: enterprise item, 1: list footer, 2: no data placeholder
        if (objectList != null && objectList.size() > 0) {
            for (MonitorDailyEnterpriseRecord.ObjectBean.ListBean bean : objectList) {
                list.add(new AnyItem(0, bean));
            }
            if (objectList != null && objectList.size() < pageSize) {
                list.add(new AnyItem(1, new Object()));
            }
        }
        // A page-1 response with no rows gives the single row [2]. A page-2 response with no rows
        // after a full page 1 adds nothing, and no footer either.
        if (list.size() == 0) {
            list.add(new AnyItem(2, new Object()));
        }
        myAdapter.notifyDataSetChanged();
        // The next load-more will ask for pageInput + 1.
        page++;
    }

    /**
     * The list and the load-more state are left untouched here.
     */
    private void onLoadError(VolleyError volleyError) {
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    /**
     * Reads et_company at request time, so load-more pages use whatever text is typed now, even if
     * it changed after the last search. The page number and page size are sent as strings.
     */
    public void getData(final int pageInput) {
        BaseInput<MonitorDailyEnterpriseRecord> input = MonitorDailyEnterpriseRecord.Input.buildInput(areaCode, et_company.getText().toString(), "" + pageInput, "" + pageSize);
        NetClient.request(new ObjectRequest<>(
                false,
                input,
                record -> onDataLoaded(pageInput, record),
                volleyError -> {
                    // The indicator is stopped here because onLoadError does not stop it.
                    SmartFreshUtil.finishSmart(refreshLayout, pageInput == 1);
                    onLoadError(volleyError);
                }));
    }

    /**
     * The row types differ from the area screen: 0 is an enterprise row, 1 the footer and 2 the
     * placeholder.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            final int type = list.get(position).type;
            return type;
        }

        @Override
        public @NonNull
        RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case 0:
                    viewHolder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.monitor_daily_enterprise_item, null));
                    break;
                case 1:
                    viewHolder = new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
                    break;
                case 2:
                // Any unknown type renders as the no-data placeholder.
                default:
                    viewHolder = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
                    break;
            }
            return viewHolder;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            int type = getItemViewType(position);
            if (type == 0) {
                final VH1 vh = (VH1) holder;
                MonitorDailyEnterpriseRecord.ObjectBean.ListBean item = (MonitorDailyEnterpriseRecord.ObjectBean.ListBean) anyItem.object;
                // A new listener is set on each bind, so a recycled row always opens its current
                // item.
                vh.ll_root.setOnClickListener(view -> onItemClick(item, view));
                vh.tv_name.setText(item.enterpriseName);
                vh.tv1.setText("所有员工数：" + item.enterAllEmpCnt);
                vh.tv2.setText("已上报员工数：" + item.enterReportEmpCnt);
                vh.tv3.setText("企业法人：" + item.legalPerson);
                // The labels read total employees, reported employees, legal person and phone,
                // each followed by the raw field value.
                vh.tv4.setText("手机号:" + item.legalPhone);
            }
        }

        /**
         * Opens the detail activity with the row's enterpriseId as the string extra.
         */
        private void onItemClick(MonitorDailyEnterpriseRecord.ObjectBean.ListBean item, View view) {
            // enterpriseId 查看各个单位的详情
            IntentUtil.startActivityWithString(MonitorDailyEnterpriseActivity.this, MonitorDailyEnterpriseDetailActivity.class, "enterpriseId", item.enterpriseId);
        }

        /**
         * Holder for the placeholder row, type 2 or any unknown type.
         */
        class VH3 extends RecyclerView.ViewHolder {

            public VH3(View itemView) {
                super(itemView);
                // Inflating with a null parent dropped the XML root's params, so width and height
                // are set here.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Holder for the footer row, type 1.
         */
        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Holder for an enterprise row, type 0. Its annotated fields are filled by ViewInjectUtil
         * in the constructor.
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
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv4)
            TextView tv4;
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
