/*
 * Lists enterprises with their emergency drill counts for one area, industry kind and name filter,
 * all passed in the launching Intent, and loads them page by page. Pull-to-refresh and the search
 * button request page 1, and load-more requests the page stored in the page field. Each successful
 * response goes through onEnterpriseLoaded, which records the page, stops the indicator, decides
 * whether more pages may load and appends rows to list. The name filter is read from et_company on
 * each request, so editing it and searching changes the results while areaCode and kind stay
 * fixed. Tapping a row opens Emergency4EnterpriseDetailActivity with that row's enterpriseId.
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
import com.brarevex.ge.model.response.FindEmergency4EnterpriseRecord;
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
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class TabEmergency4EnterpriseActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "TabEmergency4EnterpriseActivity";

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
     * Rows by view type: 0 holds an enterprise bean, 1 is the end-of-list footer and 2 is the
     * no-data placeholder.
     */
    private List<AnyItem> list;

    private String areaCode;
    private String kind;
    private String name;

    /**
     * After each successful load this holds the next page to request; it starts at 1.
     */
    private int page = 1;
    /**
     * Sent with each request and also used as the full-page threshold that decides whether
     * load-more stays enabled.
     */
    private int pageSize = 20;
    /**
     * Shown only for searches, which have no pull indicator; each response or error dismisses it.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void init() {
        list = new ArrayList<>();
        areaCode = getIntent().getStringExtra("areaCode");
        kind = getIntent().getStringExtra("regMainIndustries");
        name = getIntent().getStringExtra("enterpriseName");
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("应急演练单位列表");

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(myAdapter);

        // The name is set before the first auto refresh so that the initial request already
        // filters by it.
        et_company.setText(name);

        SmartFreshUtil.autoRefresh(refreshLayout);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_search:

                LoginRecord.object current = LoginUtil.getUserInfo();
                // Only gates the search on a logged-in user with an area code; the request itself
                // uses this screen's areaCode from the Intent.
                if(current == null || TextUtils.isEmpty(current.areaCode)){
                    DebugUtil.toast("网络异常~");
                    return;
                }

                loadingDialog.show();
                getData(1);
                break;
        }
    }


    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
    }

    /**
     * 上拉加载更多
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Uses the field, which holds the page after the last successful load, so the next page is
        // fetched.
        getData(page);
    }

    /**
     * The parameter shadows the field. The lambda captures the requested page so that the response
     * handler knows which page it answers.
     */
    public void getData(int page) {
        NetClient.request(new ObjectRequest<>(false, FindEmergency4EnterpriseRecord.Input.buildInput(areaCode,
                et_company.getText().toString(),
                kind,
                "" + page,
                "" + pageSize), record -> onEnterpriseLoaded(page, record), this::onLoadError));
    }

    private void onEnterpriseLoaded(int page, FindEmergency4EnterpriseRecord record) {
        // Records the answered page first; the last step advances it to the next page.
        this.page = page;
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, this.page == 1);

        // On a failed response the rows stay, load-more is turned off and page is not advanced.
        if (record == null || record.code != 1) {
            if (record != null) {
                DebugUtil.toast(record.message);
            }
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            return;
        }
        if (record.object == null) {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            return;
        }

        List<FindEmergency4EnterpriseRecord.ObjectBean.ListBean> dataList = record.object.list;
        // Only a full page of 20 enables load-more; 0 to 19 items, or a null list, disables it.
        if (dataList != null && dataList.size() == pageSize) {
            SmartFreshUtil.enableLoadMore(refreshLayout, true);
        } else {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }

        // Page 1 replaces the rows; later pages append to them.
        if (this.page == 1) {
            list.clear();
        }


        // type 1: footer, type 2: no-data placeholder
        if (dataList != null && dataList.size() > 0) {
            for (FindEmergency4EnterpriseRecord.ObjectBean.ListBean bean : dataList) {
                list.add(new AnyItem(0, bean));
            }

            // The footer is added only for a short page of 1 to 19 items. A full last page gets no
            // footer, and an empty later page adds nothing.
            if (dataList != null && dataList.size() < pageSize) {
                list.add(new AnyItem(1, new Object()));
            }
        }

        // The placeholder appears only when the list is still empty, which happens only for a
        // page-1 response with no items.
        if (list.size() == 0) {
            list.add(new AnyItem(2, new Object()));
        }

        myAdapter.notifyDataSetChanged();

        // Example: page 1 returns 20 items, so page becomes 2 and the next onLoadMore asks for
        // page 2.
        this.page++;
    }

    private void onLoadError(VolleyError error) {
        loadingDialog.dismiss();
        // page is left unchanged, so a failed load-more retries the same page. The flag is true
        // when the first page was requested or a pull refresh is in progress.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1 || refreshLayout.getState() == RefreshState.Refreshing);
        DebugUtil.toast("网络异常~");
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency4_enterprise_activity;
    }

    class MyAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder holder = null;
            // Type 0 inflates an enterprise row, type 1 the footer, and any other type, in
            // practice 2, the no-data layout.
            switch (i) {
                default:
                    holder = new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                            .list_holder_no_data_layout, null));
                    break;
                case 0:
                    holder = new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                            .emergency4_enterprise_item, null));
                    break;
                case 1:
                    holder = new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                            .list_footer_layout, null));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            final AnyItem data = list.get(position);
            int type = getItemViewType(position);
            // Only enterprise rows are bound; the footer and placeholder show static layouts.
            if (type == 0) {
                VH1 holder = (VH1) viewHolder;
                final FindEmergency4EnterpriseRecord.ObjectBean.ListBean bean = (FindEmergency4EnterpriseRecord.ObjectBean.ListBean) data.object;

                // The listener is set again on each bind so that it captures this row's bean.
                holder.ll_root.setOnClickListener(view -> onItemClick(bean, view));

                holder.tv_name.setText(bean.enterpriseName);
                holder.tv1.setText("应急演练数：" + bean.counts);
            }
        }

        private void onItemClick(FindEmergency4EnterpriseRecord.ObjectBean.ListBean bean, View view) {
            // The detail screen receives the id as a string extra under the key "enterpriseId".
            IntentUtil.startActivityWithString(TabEmergency4EnterpriseActivity.this, Emergency4EnterpriseDetailActivity.class, "enterpriseId", "" + bean.enterpriseId);
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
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
