/*
 * Shows a paged, pull-to-refresh list of enterprises. The list is filtered by the area code,
 * industry kind and name passed in the launching Intent, and the name can be edited in a search
 * box. Refresh and the search button both ask for page 1, while load-more asks for the page held
 * in the page field. getData sends the request, and onRecordLoaded merges the reply into the list
 * that the inner adapter reads. Rows are tagged by AnyItem type: 0 for an enterprise, 1 for an
 * end-of-list footer and 2 for a no-data placeholder.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindPermitEnterpriseRecord;
import com.brarevex.ge.model.response.FindPermitEnterpriseRecord.Input;
import com.brarevex.ge.model.response.FindPermitEnterpriseRecord.ObjectBean;
import com.brarevex.ge.model.response.LoginRecord;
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

public class TabPermitEnterpriseActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = TabPermitEnterpriseActivity.class.getSimpleName();

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.et_company)
    private EditText et_company;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;

    private MyAdapter myAdapter;
    /**
     * Backing data for MyAdapter; it is changed only in onRecordLoaded, which then calls
     * notifyDataSetChanged.
     */
    private List<AnyItem> list;
    private LoadingDialog loadingDialog;

    /**
     * Next page to ask for on load-more. It is set to the page just loaded and incremented after a
     * successful merge, and a network failure leaves it alone, so load-more then retries the same
     * page.
     */
    private int page = 1;
    /**
     * Rows per request, and also the full-page test: a reply with exactly this many rows enables
     * load-more.
     */
    private int pageSize = 20;
    /**
     * Page of the last failed request, kept so onRequestError can tell finishSmart whether that
     * request was page 1.
     */
    private int errorPage = 1;

    private String areaCode;
    private String name;
    private String kind;

    @Override
    public void init() {
        list = new ArrayList<>();
        // Filters come from the Intent; the name only pre-fills the search box, and every request
        // reads the box's current text instead.
        areaCode = getIntent().getStringExtra("areaCode");
        kind = getIntent().getStringExtra("regMainIndustries");
        name = getIntent().getStringExtra("enterpriseName");

        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.permit_enterprise_activity;
    }

    @Override
    public void initView() {
        setTitleStr("单位作业证书单位列表");
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(myAdapter);
        et_company.setText(name);
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts from page 1; the old rows are cleared only when page 1
        // arrives, so they stay visible while loading.
        getData(1);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Uses the page field, which onRecordLoaded has already advanced past the last page it
        // merged.
        getData(page);
    }

    /**
     * The parameter shadows the page field and is captured by both callbacks, so each reply or
     * error is handled for the page it asked for. Page and pageSize are sent as strings.
     */
    public void getData(final int page){
        NetClient.request(new ObjectRequest<>(false, Input.buildInput(areaCode, et_company.getText().toString(), kind, page + "", pageSize+ ""), (FindPermitEnterpriseRecord response) -> {
            onRecordLoaded(page, response);
        }, (VolleyError volleyError) -> {
            errorPage = page;
            onRequestError(volleyError);
        }));
    }

    /**
     * Trace with pageSize 20: page 1 returns 20 rows, so load-more is enabled, the list is
     * replaced by 20 rows and page becomes 2. Page 2 returns 7 rows, so 7 rows plus a footer are
     * appended, load-more is disabled and page becomes 3. If page 1 returns no rows, the list is
     * emptied and only the placeholder remains.
     */
    private void onRecordLoaded(final int page, final FindPermitEnterpriseRecord record) {
        this.page = page;
        loadingDialog.dismiss();
        // Runs before the reply is checked, so the indicator is finished even when the reply is
        // rejected below.
        SmartFreshUtil.finishSmart(refreshLayout, this.page == 1);
        // Only code 1 counts as success. Any other reply leaves the list untouched, disables
        // load-more and, when a record exists, toasts its message.
        if (record != null && record.code == 1) {
            ObjectBean object = record.object;
            if(object != null) {
                List<ObjectBean.ListBean> data = object.list;
                if(data != null && data.size() == pageSize) SmartFreshUtil.enableLoadMore(refreshLayout, true);
                else SmartFreshUtil.enableLoadMore(refreshLayout, false);
                // Clearing waits until page 1 has arrived, and it also drops any footer or
                // placeholder left by an earlier load.
                if (this.page == 1) this.list.clear();
                if(data != null && data.size() > 0){
                    for (ObjectBean.ListBean bean : data) {
                        this.list.add(new AnyItem(0, bean));
                    }
                    // A short page means no more rows, so the footer marks the end; an exactly
                    // full page gets no footer because load-more stays enabled.
                    if(data != null && data.size() < pageSize) list.add(new AnyItem(1, new Object()));
                }
                // The placeholder is added only when no rows exist at all, for example when the
                // first page is empty.
                if(list.size() == 0) list.add(new AnyItem(2, new Object()));
                myAdapter.notifyDataSetChanged();
                // Advanced only after a successful merge, so the next load-more asks for the
                // following page.
                this.page++;
            }else SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }else{
            if (record != null) DebugUtil.toast(record.message);
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    /**
     * The page field is not touched here, so a later load-more repeats the page that failed.
     */
    private void onRequestError(VolleyError error) {
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, errorPage == 1);
        DebugUtil.toast("网络异常~");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_search:
                // Search needs a logged-in user with an area code, although the request itself
                // uses the area code from the Intent.
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                if(userInfo == null || TextUtils.isEmpty(userInfo.areaCode)) {
                    DebugUtil.toast("网络异常~");
                    return;
                }
                // Shown only for searches; both onRecordLoaded and onRequestError dismiss it.
                loadingDialog.show();
                // Restarts from page 1 using the name as edited in the box.
                getData(1);
                break;
        }
    }

    class MyAdapter extends RecyclerView.Adapter  {
        @Override
        public int getItemViewType(int position) {
            // Row kind comes straight from the AnyItem tag set in onRecordLoaded and matches the
            // cases in onCreateViewHolder.
            return list.get(position).type;
        }

        @Override
        public int getItemCount() {
            return list != null?list.size():0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            AnyItem anyItem = list.get(position);
            int viewType = getItemViewType(position);
            // Only enterprise rows carry data; the footer and placeholder layouts are static and
            // need no binding.
            if (viewType == 0) {
                final VH1 vh = (VH1) holder;
                final ObjectBean.ListBean data = (ObjectBean.ListBean) anyItem.object;
                vh.ll_root.setOnClickListener(view -> {
                   openEnterpriseDetail(data, view);
                });
                vh.tv_name.setText(data.enterpriseName);
                vh.tv1.setText("单位安全管理人员数量：" + data.counts);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case 0:
                    // Inflated without a parent, so the item root loses its layout params; each
                    // holder constructor sets full-width, wrap-content params itself.
                    viewHolder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.permit_enterprise_item, null));
                    break;
                case 1:
                    viewHolder = new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
                    break;
                case 2:
                // Any unknown type falls back to the no-data layout, the same as type 2.
                default:
                    viewHolder = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
                    break;
            }
            return viewHolder;
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv1) TextView tv1;
            @ViewInject(id = R.id.tv_name) TextView tv_name;
            @ViewInject(id = R.id.ll_root) LinearLayout ll_root;
            @ViewInject(id = R.id.cardview) CardView cardview;

            public VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Fills the annotated fields with views found by id in itemView.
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

        private void openEnterpriseDetail(ObjectBean.ListBean data, View view) {
            int enterpriseId = data.enterpriseId;
            // The int id is passed on as a String extra named enterpriseId.
            IntentUtil.startActivityWithString(TabPermitEnterpriseActivity.this, PermitEnterpriseDetailActivity.class, "enterpriseId", "" + enterpriseId);
        }
    }
}
