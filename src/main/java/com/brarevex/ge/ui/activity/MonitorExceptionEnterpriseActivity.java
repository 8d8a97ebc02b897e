/*
 * Displays a paged, pull-to-refresh list of enterprise records (name, head counts, legal person,
 * phone) for the area code passed in the launching intent, filtered by the company text field.
 * Every request goes through getData, whose callbacks land in onDataLoaded or onRequestError and
 * carry the page that was asked for. onDataLoaded rebuilds or extends the shared list of AnyItem
 * rows and then notifies MyAdapter. The page and failedPage fields carry paging state between
 * calls. Rows are typed 0 for data, 1 for an end footer and 2 for an empty placeholder, and
 * tapping a data row opens the detail screen with its enterpriseId.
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
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.MonitorExceptionEnterpriseRecord;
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

public class MonitorExceptionEnterpriseActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "MonitorExceptionEnterpriseActivity";
    @ViewInject(
            id = R.id.recycler_view
    )
    private RecyclerView recycler_view;
    @ViewInject(
            id = R.id.refreshLayout
    )
    private SmartRefreshLayout refreshLayout;
    @ViewInject(
            id = R.id.rl_search,
            needClick = true
    )
    private RelativeLayout rl_search;
    @ViewInject(
            id = R.id.et_company
    )
    private EditText et_company;
    /**
     * Backing rows for MyAdapter, created in init; onDataLoaded mutates this one list and the
     * adapter reads it by position.
     */
    private List<AnyItem> list;
    private LoadingDialog loadingDialog;
    private String areaCode;
    private MyAdapter myAdapter;
    /**
     * Next page to request on load-more; starts at 1 and becomes pageNo + 1 after each successful
     * load.
     */
    private int page = 1;
    /**
     * Sent with every request and compared against the returned row count to decide whether
     * another page may exist.
     */
    private int pageSize = 20;
    /**
     * Page of the request whose error is being handled.
     */
    private int failedPage = 1;

    /**
     * Sets page to the requested page first, so the finish call and the clear step below see it.
     * If the body fails or has no object, page stays equal to pageNo, so a later load-more asks
     * for that same page again.
     */
    private void onDataLoaded(int pageNo, MonitorExceptionEnterpriseRecord response) {
        this.page = pageNo;
        this.loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(this.refreshLayout, this.page == 1);
        if (response != null && response.code == 1) {
            if (response.object != null) {
                List<MonitorExceptionEnterpriseRecord.ObjectBean.ListBean> list = response.object.list;
                // Load-more stays on only for a full page: 20 rows enable it, while 13 or 0 rows
                // disable it.
                if (list != null && list.size() == this.pageSize) {
                    SmartFreshUtil.enableLoadMore(this.refreshLayout, true);
                } else {
                    SmartFreshUtil.enableLoadMore(this.refreshLayout, false);
                }

                // A page-1 result replaces all earlier rows; later pages append to them.
                if (this.page == 1) {
                    this.list.clear();
                }

                if (list != null && list.size() > 0) {
                    for (MonitorExceptionEnterpriseRecord.ObjectBean.ListBean bean : list) {
                        this.list.add(new AnyItem(0, bean));
                    }

                    // A short page, for example 13 rows, gets a type-1 footer after its rows.
                    // Exactly 20 rows gets none, since more may follow, and an empty later page
                    // adds nothing.
                    if (list != null && list.size() < this.pageSize) {
                        this.list.add(new AnyItem(1, new Object()));
                    }
                }

                // The list can only be empty here after a page-1 result with no rows; the type-2
                // placeholder then stands in for a blank list.
                if (this.list.size() == 0) {
                    this.list.add(new AnyItem(2, new Object()));
                }

                this.myAdapter.notifyDataSetChanged();
                // After page 1 loads this makes page 2, which onLoadMore will request next.
                ++this.page;
            } else {
                SmartFreshUtil.enableLoadMore(this.refreshLayout, false);
            }
        } else {
            DebugUtil.toast(response != null ? response.message : "网络异常~");
            SmartFreshUtil.enableLoadMore(this.refreshLayout, false);
        }

    }

    /**
     * The error path gets no page argument, so it reads failedPage, which the error callback in
     * getData sets just before calling here.
     */
    private void onRequestError(VolleyError error) {
        this.loadingDialog.dismiss();
        // The flag is true only when the failed request was for page 1.
        SmartFreshUtil.finishSmart(this.refreshLayout, this.failedPage == 1);
        DebugUtil.toast("网络异常~");
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        this.getData(1);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Uses page, which after the last success is the next unfetched page.
        this.getData(this.page);
    }

    /**
     * Builds one request for pageNo from the intent's area code and the company field's current
     * text, so a load-more uses whatever text is in the field now. pageNo and pageSize are sent as
     * strings. Both callbacks capture pageNo so the handlers know which page replied.
     */
    public void getData(int pageNo) {
        ObjectRequest request = new ObjectRequest(false, MonitorExceptionEnterpriseRecord.Input.buildInput(this.areaCode, this.et_company.getText().toString(), pageNo + "", this.pageSize + ""), (response) -> {
            this.onDataLoaded(pageNo, (MonitorExceptionEnterpriseRecord)response);
        }, (error) -> {
            this.failedPage = pageNo;
            this.onRequestError(error);
        });
        NetClient.request(request);
    }

    @Override
    public void init() {
        this.list = new ArrayList();
        // Null if the launcher passed no areaCode extra; it is sent unchanged in every request.
        this.areaCode = this.getIntent().getStringExtra("areaCode");
        this.myAdapter = new MyAdapter();
        this.loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        this.setTitleStr("单位监测异常汇总");
        // Listeners are attached before autoRefresh below, so any refresh it starts reaches
        // onRefresh and then getData(1).
        this.refreshLayout.setOnRefreshListener((refreshLayout) -> {
            this.onRefresh(refreshLayout);
        });
        this.refreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            this.onLoadMore(refreshLayout);
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        this.recycler_view.setLayoutManager(manager);
        this.recycler_view.setAdapter(this.myAdapter);
        SmartFreshUtil.autoRefresh(this.refreshLayout);
    }

    @Override
    public void onClick(View view) {
        // Search needs a logged-in user with a non-empty areaCode; otherwise it only shows a toast
        // and sends nothing. The query itself still uses the areaCode from the intent.
        if (view.getId() == R.id.rl_search) {
            LoginRecord.object object = LoginUtil.getUserInfo();
            if (object == null || TextUtils.isEmpty(object.areaCode)) {
                DebugUtil.toast("网络异常~");
                return;
            }

            // The dialog is shown only for searches, and both result handlers dismiss it.
            this.loadingDialog.show();
            this.getData(1);
        }

    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.monitor_exception_enterprise_activity;
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            switch(viewType) {
                case 0:
                    // Type 0 is a data row and 1 the end footer; any other type, which here means
                    // 2, gets the no-data layout.
                    viewHolder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.monitor_exception_enterprise_item, null));
                    break;
                case 1:
                    viewHolder = new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
                    break;
                default:
                    viewHolder = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            AnyItem item = MonitorExceptionEnterpriseActivity.this.list.get(i);
            // Only data rows bind fields; the footer and placeholder layouts have no dynamic
            // content.
            if (this.getItemViewType(i) == 0) {
                VH1 vh = (VH1)holder;
                MonitorExceptionEnterpriseRecord.ObjectBean.ListBean bean = (MonitorExceptionEnterpriseRecord.ObjectBean.ListBean)item.object;
                // A new listener is set on each bind, so a recycled holder opens the bean it now
                // shows.
                vh.ll_root.setOnClickListener((view) -> {
                    this.openDetail(bean, view);
                });
                vh.tv_name.setText(bean.enterpriseName);
                vh.tv1.setText("企业总人数：" + bean.entAllUserCnt);
                vh.tv2.setText("企业异常人数：" + bean.areaExcUserCnt);
                vh.tv3.setText("企业法人：" + bean.legalPerson);
                vh.tv4.setText("手机号:" + bean.legalPhone);
            }

        }

        private void openDetail(MonitorExceptionEnterpriseRecord.ObjectBean.ListBean bean, View view) {
            // The detail screen reads this extra into its enterpriseId field in init.
            IntentUtil.startActivityWithString(MonitorExceptionEnterpriseActivity.this, MonitorExceptionEnterpriseDetailActivity.class, "enterpriseId", bean.enterpriseId);
        }

        @Override
        public int getItemViewType(int position) {
            AnyItem anyItem = MonitorExceptionEnterpriseActivity.this.list.get(position);
            // View types come straight from AnyItem.type as set in onDataLoaded.
            return anyItem.type;
        }

        @Override
        public int getItemCount() {
            return MonitorExceptionEnterpriseActivity.this.list != null ? MonitorExceptionEnterpriseActivity.this.list.size() : 0;
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                // Inflating with a null parent drops the layout params of the XML root.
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

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(
                    id = R.id.cardview
            )
            CardView cardview;
            @ViewInject(
                    id = R.id.ll_root
            )
            LinearLayout ll_root;
            @ViewInject(
                    id = R.id.tv_name
            )
            TextView tv_name;
            @ViewInject(
                    id = R.id.tv1
            )
            TextView tv1;
            @ViewInject(
                    id = R.id.tv2
            )
            TextView tv2;
            @ViewInject(
                    id = R.id.tv3
            )
            TextView tv3;
            @ViewInject(
                    id = R.id.tv4
            )
            TextView tv4;

            public VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // ViewInjectUtil fills the annotated fields above from itemView; they stay null
                // until this call.
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }
}
