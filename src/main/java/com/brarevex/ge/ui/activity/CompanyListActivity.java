/*
 * Shows a paged, searchable list of companies in the logged-in user's area and returns the tapped
 * one to the caller. Pull-to-refresh, load-more and the search button all go through getData,
 * which sends the user's areaCode, the search text, a page number and pageSize. onListLoaded or
 * onListError then closes the loading dialog and ends the refresh state. Results are kept in
 * itemList as AnyItem entries whose type tag (0 for a company, 1 for the end-of-list footer, 2 for
 * the no-data placeholder) decides which holder MyAdapter creates. The page field is shared by the
 * loaders and holds the next page to request.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.CompanyListRecord;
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

/**
 * 公司列表
 */
public class CompanyListActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "CompanyListActivity";
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    private MyAdapter myAdapter; // 适配器
    private LoadingDialog loadingDialog;
    private List<AnyItem> itemList = new ArrayList<>();
    /**
     * Holds the next page for load-more; a successful load of page n leaves it at n + 1. For
     * example, a refresh loads page 1 and sets it to 2, then load-more loads page 2 and sets it to
     * 3.
     */
    private int page = 1;
    /**
     * Also serves as the load-more threshold: only a page of exactly this many entries keeps
     * load-more on.
     */
    private int pageSize = 20;

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.org_list_activity;
    }

    @Override
    public void init() {
        setTitleStr("子公司列表");
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        myAdapter = new MyAdapter();

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(myAdapter);

        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search:
                // Repeats getData's login check so the loading dialog is shown only when a request
                // will actually go out.
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.areaCode)) {
                    DebugUtil.toast("网络异常~");
                    return;
                }
                loadingDialog.show();

                // A search always restarts at page 1, so the filtered results replace the list.
                getData(1);
                break;
        }
    }

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(1);
    }

    private void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the stored page rather than a fixed number; an error leaves it unchanged, so the
        // next pull retries the same page.
        getData(page);
    }

    private void getData(int newPage) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.areaCode)) {
            DebugUtil.toast("网络异常~");
            return;
        }

        NetClient.request(new ObjectRequest<>(false, CompanyListRecord.Input.buildInput(
                userInfo.areaCode,
                et_company.getText().toString(),
                newPage + "",
                pageSize + ""), record -> onListLoaded(newPage, record), e -> onListError(newPage, e)));

    }

    private void onListError(int newPage, VolleyError volleyError) {
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, newPage == 1);

        DebugUtil.toast("网络异常~");
    }

    private void onListLoaded(int newPage, CompanyListRecord record) {
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, newPage == 1);

        // The page is recorded before the checks; a failed response returns before the increment
        // below, which leaves page at the requested number and load-more off.
        page = newPage;
        if (record == null || record.code != 1 || record.object == null) {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            // Shows the server's message when a record came back, and the generic network error
            // text otherwise.
            DebugUtil.toast(record != null ? record.message : "网络异常~");
            return;
        }
        // A short or missing list means there are no further pages. For example, 13 entries
        // against a pageSize of 20 turn load-more off, while exactly 20 keep it on.
        if (record.object == null
                || record.object.list == null
                || record.object.list.size() != pageSize) {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        } else {
            SmartFreshUtil.enableLoadMore(refreshLayout, true);
        }

        // A page-1 result replaces the list; later pages add to it.
        if (page == 1) {
            itemList.clear();
        }

        if (record.object.list != null && record.object.list.size() > 0) {
            for (CompanyListRecord.ObjectBean objectBean : record.object.list) {
                AnyItem item = new AnyItem(0, objectBean);
                itemList.add(item);
            }
            // After a short page, a footer entry marks the end of the data; a full page gets no
            // footer because more may follow.
            if (record.object.list.size() < pageSize) {
                AnyItem item = new AnyItem(1, new Object()); // 加载中到底了
                itemList.add(item);
            }
        }

        // The placeholder is added only when the list would otherwise be empty, for example a
        // search with no matches on page 1.
        if (itemList.size() == 0) {
            AnyItem item = new AnyItem(2, new Object());   // 数据为空
            itemList.add(item);
        }

        myAdapter.notifyDataSetChanged();

        page++;
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class NoDataViewHolder extends RecyclerView.ViewHolder {
        public NoDataViewHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        ItemViewHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    // 适配器
    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            // The type tag stored in each AnyItem also serves as the view type, matching the cases
            // in onCreateViewHolder.
            return itemList.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item2, parent, false));
                case 1:
                    return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false));
                case 2:
                // Any unknown type also falls back to the no-data layout.
                default:
                    // 无数据界面
                    return new NoDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only company rows need binding; the footer and no-data layouts have no per-row data.
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder vh = (ItemViewHolder) holder;
                final CompanyListRecord.ObjectBean objectBean = (CompanyListRecord.ObjectBean) itemList.get(position).object;
                vh.tv_name.setText(objectBean.enterpriseName + "");

                vh.tv_name.setOnClickListener(view -> {
                    selectCompany(objectBean, view);
                });
            }

        }

        /**
         * Hands the chosen bean back under the extra "bean" with result code 112 and closes the
         * list.
         */
        private void selectCompany(CompanyListRecord.ObjectBean objectBean, View view) {
            Intent intent = new Intent();
            intent.putExtra("bean",objectBean);
            setResult(112,intent);
            finish();
        }

        @Override
        public int getItemCount() {
            return itemList != null ? itemList.size() : 0;
        }
    }

}
