/*
 * Lists training units for an area, filtered by the search-box text, with pull-to-refresh and
 * page-by-page loading of 20 rows. Refresh and load-more both go through getNetData with the page
 * to fetch. buildCompanyItems turns the response into typed rows and decides whether more pages
 * remain, and getDataOk either replaces or appends the adapter's rows. The shared page counter is
 * advanced before a load-more request and stepped back by rollBackPage if that request is not sent
 * or fails. Rows expand one at a time using the isClose flag on each bean.
 */
package com.brarevex.ge.ui.activity.education;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.EducationAreaRecord;
import com.brarevex.ge.model.response.EducationCompanyRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EducationCompanyActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Area being listed, read once from the intent; there is no fallback to the user's area here.
     */
    private String mAreaCode;
    private String company;
    private LinearLayoutManager linearLayoutManager;
    private MyAdapter adapter;
    /**
     * Last page requested: 1 after a refresh, pre-incremented by onLoadMore, and lowered again by
     * rollBackPage on failure.
     */
    private int page = 1;
    /**
     * Rows per page, sent with every request.
     */
    private int pageSize = 20;
    private boolean hasRequest = false;

    // View types: 0 = company row, 1 = list footer, 2 = empty placeholder
    private void buildCompanyItems(int currPage, boolean isRefresh, EducationCompanyRecord result) {
        // On a refresh the result always has at least one row, either data or the placeholder. An
        // empty load-more page gives an empty list, which the adapter ignores.
        List<AnyItem> items = new ArrayList<>();
        boolean hasMore = false;
        if (result != null && result.object != null && result.object.getList() != null
                && result.object.getList().size() > 0) {
            List<EducationAreaRecord.ObjectBean> dataList = result.object.getList();
            DebugUtil.logTest("BaseActivity", GsonUtil.getGson().toJson(result));
            if (dataList.size() > 0) {
                for (EducationAreaRecord.ObjectBean item : dataList) {
                    items.add(new AnyItem(0, item));
                }
                // The page just fetched is compared with getPage() from the response. With
                // currPage 2 and getPage() 3, more remain and no footer is added. With currPage 3,
                // the footer ends the list and load-more is switched off.
                hasMore = currPage < result.object.getPage();
                if (!hasMore) {
                    items.add(new AnyItem(1, null));
                }
            } else if (isRefresh) {
                items.add(new AnyItem(2, null));
            }
        } else if (isRefresh) {
            items.add(new AnyItem(2, null));
        }
        // hasMore is true only for a non-empty page below getPage(), so an empty response also
        // stops further loading.
        getDataOk(isRefresh, items, hasMore);
    }

    private void endSmart(boolean isRefresh) {
        // isRefresh is passed on so the gesture that started this request is the one finished.
        SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
    }

    private void onRequestError(boolean isRefresh, VolleyError error) {
        getDataError(isRefresh, "网络异常~");
    }

    private void getNetData(final boolean isRefresh, final int loadPage) {
        // With no user, nothing is sent, and the page counter is restored first so the next
        // load-more asks for the same page again.
        LoginRecord.object user = LoginUtil.getUserInfo();
        if (user == null) {
            rollBackPage(isRefresh, loadPage);
            getDataError(isRefresh, "网络异常~");
            return;
        }
        // The filter is read from the search box at request time, so load-more pages also use
        // whatever text is there now.
        company = et_company.getText().toString();
        // Same split as the area screen: kind carries the list_kind value for emergency-department
        // users, and kind2 carries the list_kind_min value for everyone else.
        String kind = SPUtil.getString(user.isEmergencyDept == 1 ? "list_kind" : "list_kind_min");
        String kind2 = "";
        if (user.isEmergencyDept != 1) {
            kind2 = kind;
            kind = "";
        }
        BaseInput<EducationCompanyRecord> baseInput = EducationCompanyRecord.Input.buildInput(mAreaCode, company, kind, kind2, loadPage, pageSize);
        // loadPage and isRefresh are captured per request, so the callbacks know which page this
        // was even if page has changed since.
        NetClient.request(new ObjectRequest<>(false, baseInput, result -> buildCompanyItems(loadPage, isRefresh, result), e -> {
            rollBackPage(isRefresh, loadPage);
            onRequestError(isRefresh, e);
        }));
    }

    private void rollBackPage(boolean isRefresh, int loadPage) {
        // Only a failed load-more rolls back, and only while page still equals the failed page, so
        // a refresh that reset page to 1 meanwhile is kept. Example: page 3 fails and page becomes
        // 2.
        if (!isRefresh && page == loadPage) {
            page = loadPage - 1;
        }
    }

    private void onRefresh(RefreshLayout layout) {
        // Load-more is switched back on because an earlier last page or failed refresh may have
        // turned it off.
        SmartFreshUtil.enableLoadMore(refreshLayout, true);
        company = et_company.getText().toString();
        page = 1;
        getNetData(true, page);
    }

    private void onLoadMore(RefreshLayout layout) {
        // The page counter is advanced before the request is made, and stepped back if it fails.
        getNetData(false, ++page);
    }

    public void getDataError(boolean isRefresh, String errorMsg) {
        hasRequest = true;
        endSmart(isRefresh);
        // A failed load-more keeps the rows already shown; only a failed refresh replaces them
        // with the placeholder and stops further loading.
        if (isRefresh) {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            adapter.setErrorHolder();
        }
    }

    public void getDataOk(boolean isRefresh, List<AnyItem> dataList, boolean hasMoreData) {
        hasRequest = true;
        endSmart(isRefresh);
        // Load-more stays available only while buildCompanyItems reported more pages.
        SmartFreshUtil.enableLoadMore(refreshLayout, hasMoreData);
        adapter.setDatas(dataList, isRefresh);
        if (isRefresh) {
            // After a refresh the list returns to the top so page 1 is in view.
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void initData() {
        super.initData();
        mAreaCode = getIntent().getStringExtra("areaCode");
        // A name passed from the area screen's search goes into the search box, so the first
        // request and later ones filter by it.
        company = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(company)) {
            et_company.setText(this.company);
        }
    }

    @Override
    public void initView() {
        setTitleStr("教育培训单位列表");
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter();
        recycler_view.setAdapter(adapter);
        // Requests the first load through the refresh listener, starting at page 1.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search: {
                // Searching goes through a refresh instead of calling getNetData, so paging
                // restarts at page 1 and load-more is re-enabled.
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        // Shares the area screen's layout; the injected view ids above are the same ones that
        // screen uses.
        activity_layoutId = R.layout.education_area_activity;
    }

    /**
     * Bound from education_company_item; it has the same counters as the area row but no detail or
     * next-level links.
     */
    static class CompanyHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        @ViewInject(id = R.id.tv_count1)
        TextView tv_count1;
        @ViewInject(id = R.id.tv_count2)
        TextView tv_count2;

        @ViewInject(id = R.id.iv_arrow)
        ImageView iv_arrow;
        @ViewInject(id = R.id.ll_layout)
        LinearLayout ll_layout;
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

        CompanyHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this,view);
        }
    }

    static class CompanyFooterHolder extends RecyclerView.ViewHolder {
        CompanyFooterHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this,view);
        }
    }

    static class CompanyEmptyHolder extends RecyclerView.ViewHolder {
        CompanyEmptyHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this,view);
        }
    }

    class MyAdapter extends RecyclerView.Adapter {

        /**
         * Grows across load-more pages and is replaced outright on refresh.
         */
        private List<AnyItem> missionItemList;

        @Override
        public int getItemCount() {
            return missionItemList != null ? missionItemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return missionItemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CompanyHolder) {
                final EducationAreaRecord.ObjectBean item = (EducationAreaRecord.ObjectBean) missionItemList.get(position).object;
                final CompanyHolder companyHolder = (CompanyHolder) holder;
                if (item != null) {
                    companyHolder.ll_root.setOnClickListener(v -> toggleExpand(item, v));
                    // isClose == 1 shows the detail block and selects the arrow; any other value
                    // hides it.
                    if (item.isClose == 1) {
                        companyHolder.ll_layout.setVisibility(View.VISIBLE);
                        companyHolder.iv_arrow.setSelected(true);
                    } else {
                        companyHolder.ll_layout.setVisibility(View.GONE);
                        companyHolder.iv_arrow.setSelected(false);
                    }
                    setText(companyHolder.tv_count1, item.getTrainNum());
                    setText(companyHolder.tv_count2, item.getTestTotal());
                    setText(companyHolder.tv1, item.getStudyPersonTotal());
                    setText(companyHolder.tv2, item.getAlreadyStudyNum());
                    setText(companyHolder.tv3, item.getTestPersonNum());
                    setText(companyHolder.tv4, item.getPassPersonNum());
                    // These rows show the unit name, while the area screen shows the area name
                    // from the same bean type.
                    if (TextUtils.isEmpty(item.getEnterpriseName())) {
                        companyHolder.tv_name.setText("");
                    } else {
                        companyHolder.tv_name.setText(item.getEnterpriseName());
                    }
                }
            }
        }

        /**
         * Only one unit is expanded at a time, and the loop covers rows from every loaded page,
         * not just visible ones.
         */
        private void toggleExpand(EducationAreaRecord.ObjectBean item, View v) {
            if (item.isClose == 1) {
                item.isClose = 0;
            } else {
                item.isClose = 1;
                for (AnyItem missionItem : missionItemList) {
                    Object _item = missionItem.object;
                    if (_item instanceof EducationAreaRecord.ObjectBean && _item != item) {
                        ((EducationAreaRecord.ObjectBean) _item).isClose = 0;
                    }
                }
            }
            notifyDataSetChanged();
        }

        private void setText(TextView tv, String result) {
            // Null and empty values display as 0.
            if (TextUtils.isEmpty(result)) {
                tv.setText("0");
            } else {
                tv.setText(result);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Unknown view types fall back to the placeholder view.
            switch (viewType) {
                case 0:
                    return new CompanyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.education_company_item, parent, false));
                case 1:
                    return new CompanyFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false));
                case 2:
                default:
                    return new CompanyEmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false));
            }
        }

        void setDatas(List<AnyItem> dataList, boolean isRefresh) {
            // An empty batch, such as an empty load-more page, changes nothing.
            if (dataList == null || dataList.size() == 0)
                return;
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            }
            if (isRefresh) {
                // A refresh adopts the new list object as is, while load-more appends to the
                // current list.
                missionItemList = dataList;
            } else {
                missionItemList.addAll(dataList);
            }
            notifyDataSetChanged();
        }

        void setErrorHolder() {
            // Leaves exactly one placeholder row, dropping every loaded page.
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            } else if (missionItemList.size() > 0) {
                missionItemList.clear();
            }
            missionItemList.add(new AnyItem(2, null));
            notifyDataSetChanged();
        }
    }
}
