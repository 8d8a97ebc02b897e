/*
 * Shows a paged list of enterprises in an area, each with its count of safety management staff,
 * and opens an enterprise's detail screen when its row is tapped. init reads the area code,
 * industry and starting company name from the launching intent. initView wires the pull-to-refresh
 * and load-more listeners and starts the first load. Every request goes through getData, and its
 * reply lands in onSearchResult or onRequestError. Those calls share the page field and the list
 * of AnyItem rows, whose type picks the adapter layout; after an accepted reply, page points at
 * the next page to ask for.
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
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindSecurityEnterpriseRecord;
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

// 查询单位安全管理人员单位列表
public class TabSecurityEnterpriseActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "TabSecurityEnterpriseActivity";
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private MyAdapter myAdapter;
    private List<AnyItem> list;
    private String areaCode;
    private String kind, name;

    /**
     * page is the next page number to load: it is set from the answered page and advanced after
     * each accepted reply, so load-more continues from it. pageSize 20 is both the request size
     * and the test for whether more pages may exist.
     */
    private int page = 1, pageSize = 20;
    /**
     * Page number of the latest request. onRequestError uses it to tell a failed refresh from a
     * failed load-more, because page only changes when a reply arrives.
     */
    private int requestedPage = 1;
    private LoadingDialog loadingDialog;

    /**
     * Rebuilds or extends the list from one reply. Example: page 1 returns 20 rows, so load-more
     * is enabled, the list is cleared and refilled, and page becomes 2. getData(2) then returns 7
     * rows, so load-more is disabled, the 7 rows and a footer item (type 1) are appended, and page
     * becomes 3.
     */
    private void onSearchResult(int pageNum, FindSecurityEnterpriseRecord data) {
        // Syncs page with the page this reply answers, so the page == 1 checks below describe this
        // reply.
        page = pageNum;
        // Dismissed on every reply, whether or not the search button showed it.
        loadingDialog.dismiss();
        // Ends the refresh animation for page 1 and the load-more animation otherwise.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        if (data != null && data.code == 1) {
            if (data.object != null) {
                List<FindSecurityEnterpriseRecord.ObjectBean.ListBean> templist = data.object.list;
                // A full page means more rows may follow; a short or missing page turns load-more
                // off.
                if (templist != null && templist.size() == pageSize) {
                    SmartFreshUtil.enableLoadMore(refreshLayout, true);
                } else {
                    SmartFreshUtil.enableLoadMore(refreshLayout, false);
                }
                // Only a page-1 reply replaces the old rows; later pages append.
                if (page == 1) {
                    list.clear();
                }

                if (templist != null && templist.size() > 0) {
                    for (FindSecurityEnterpriseRecord.ObjectBean.ListBean m : templist) {
                        list.add(new AnyItem(0, m));
                    }
                    // A short page is the last one, so a footer row (type 1) marks the end. A
                    // later page with no rows adds neither rows nor a footer.
                    if (templist != null && templist.size() < pageSize) {
                        list.add(new AnyItem(1, new Object()));
                    }
                }
                // With nothing to show, a single placeholder row (type 2) is added so the no-data
                // layout appears.
                if (list.size() == 0) {
                    list.add(new AnyItem(2, new Object()));
                }
                myAdapter.notifyDataSetChanged();
                page++;
            } else {
                // Code 1 without an object leaves the list and page as they were and stops
                // load-more.
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
        } else {
            // A failed code shows the server's message when a reply exists; the list and page stay
            // as they were.
            if (data != null) {
                DebugUtil.toast(data.message);
            }
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    /**
     * On a network failure, closes the dialog and the matching refresh or load-more animation, and
     * keeps the current rows.
     */
    private void onRequestError(VolleyError volleyError) {
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, requestedPage == 1);
        DebugUtil.toast("网络异常~");
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        getData(page);
    }

    /**
     * Builds the request from the intent's area code and industry, the text now in the company
     * field, and the given page. The reply goes to onSearchResult with the same pageNum.
     */
    public void getData(int pageNum) {
        requestedPage = pageNum;
        BaseInput<FindSecurityEnterpriseRecord> input = FindSecurityEnterpriseRecord.Input.buildInput(areaCode, et_company.getText().toString(),
                kind, "" + pageNum, "" + pageSize);
        NetClient.request(new ObjectRequest<>(false, input,
                data -> onSearchResult(pageNum, data),
                volleyError -> onRequestError(volleyError)));
    }

    @Override
    public void init() {
        list = new ArrayList<>();
        // Intent extras. name only pre-fills the company field; the search text is read from that
        // field on each request.
        areaCode = getIntent().getStringExtra("areaCode");
        kind = getIntent().getStringExtra("regMainIndustries");
        name = getIntent().getStringExtra("enterpriseName");
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("单位安全管理人员单位列表");

        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(myAdapter);

        et_company.setText(name);

        // Starts the first load; nothing else in this class requests data on entry.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search:
                // The search runs only when a logged-in user with an area code exists; otherwise
                // it shows the network-error toast and sends no request. The request itself uses
                // the intent's area code, not this one.
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.areaCode)) {
                    DebugUtil.toast("网络异常~");
                } else {
                    loadingDialog.show();
                    getData(1);
                }
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.security_enterprise_activity;
    }

    /**
     * Maps list entries to rows by AnyItem.type: 0 is an enterprise card, 1 the end-of-list
     * footer, and any other type (2 here) the no-data placeholder.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final AnyItem item = list.get(position);
            // Only enterprise rows carry data; the footer and placeholder layouts are static.
            if (getItemViewType(position) == 0) {
                VH1 vh = (VH1) holder;
                final FindSecurityEnterpriseRecord.ObjectBean.ListBean object = (FindSecurityEnterpriseRecord.ObjectBean.ListBean) item.object;
                vh.ll_root.setOnClickListener(v -> openEnterpriseDetail(object, v));
                vh.tv_name.setText(object.enterpriseName);
                vh.tv1.setText("单位安全管理人员数量：" + object.counts);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    // Inflated without a parent, so each holder below sets full-width layout
                    // params itself.
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.security_enterprise_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }
        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.cardview)
            CardView cardview;

            public VH1(View itemView) {
                super(itemView);
                // An item inflated without a parent has no layout params; these make it fill the
                // list width.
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


        /**
         * Opens the detail screen, passing the row's enterpriseId as a string extra named
         * "enterpriseId".
         */
        private void openEnterpriseDetail(FindSecurityEnterpriseRecord.ObjectBean.ListBean object, View v) {
            IntentUtil.startActivityWithString(TabSecurityEnterpriseActivity.this, SecurityEnterpriseDetailActivity.class, "enterpriseId", "" + object.enterpriseId);
        }
    }
}
