/*
 * Shows a paged list of urge records for one company, requested from the server and displayed in a
 * RecyclerView inside a SmartRefreshLayout. Nothing loads until tabClick first runs with a view
 * present. Pull-to-refresh goes through loadFirstPage and load-more goes through loadNextPage, and
 * both call getData. Each response passes through onDataLoaded or onDataError into setData or
 * setHolder, which rebuild the shared items list and notify the adapter. The page field is shared
 * by these paths: it is reset to 1 on refresh, incremented before a load-more request, and
 * compared with the server's page count.
 */
package com.brarevex.ge.ui.fragment.company;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.UrgesRecord;
import com.brarevex.ge.ui.activity.risk.UrgeInfoActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CompanyUrgeFragment extends BaseFragment {

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Each AnyItem's type picks the row kind: 0 is an urge record carrying a ListBean, 1 is the
     * list footer, 2 is the no-data placeholder. The list stays null until the first response or
     * placeholder.
     */
    private List<AnyItem> items; // 通用列表数据

    private MyAdapter myAdapter;

    /**
     * The 1-based page number sent with each request, also compared against the server's total
     * page count in setData.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Read from the hosting activity's intent in init, not from the fragment arguments that
     * getFragment sets.
     */
    private String enterNo;

    /**
     * Makes tabClick start loading only once per fragment instance.
     */
    private boolean hasLoad;

    /**
     * Ends the refresh or load-more animation that matches isRefresh before the rows change.
     */
    private void onDataLoaded(boolean isRefresh, UrgesRecord responseData) {
        SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
        setData(responseData, isRefresh);
    }

    /**
     * Disables load-more so paging stops after a failure. On a load-more failure setHolder does
     * nothing, so rows already shown stay visible.
     */
    private void onDataError(boolean isRefresh, VolleyError volleyError) {
        SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
        SmartFreshUtil.enableLoadMore(refreshLayout, false);
        DebugUtil.toast("网络异常~");
        setHolder(isRefresh);
    }

    /**
     * Load-more is re-enabled here because reaching the last page or an error turns it off.
     */
    @SuppressWarnings("unused")
    private void loadFirstPage(RefreshLayout smartRefreshLayout) {
        SmartFreshUtil.enableLoadMore(refreshLayout, true);
        page = 1;
        getData(true);
    }

    @SuppressWarnings("unused")
    private void loadNextPage(RefreshLayout smartRefreshLayout) {
        // The page is advanced before the request, so getData sends the next page number.
        page++;
        getData(false);
    }

    /**
     * isRefresh is captured in both callbacks so the reply is routed either to replace or to
     * append rows. page and pageSize are sent as strings.
     */
    private void getData(boolean isRefresh) {
        UrgesRecord.Input input = UrgesRecord.Input.buildInput(enterNo, String.valueOf(page), String.valueOf(pageSize));
        ObjectRequest<UrgesRecord> request = new ObjectRequest<>(false, input, data -> onDataLoaded(isRefresh, data), volleyError -> onDataError(isRefresh, volleyError));
        NetClient.request(request);
    }

    /**
     * Stores index and id in the arguments bundle. This class reads its company number from the
     * activity intent instead.
     */
    public static CompanyUrgeFragment getFragment(int index, String id){
        CompanyUrgeFragment fragment = new CompanyUrgeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The view type is taken directly from AnyItem.type, so onCreateViewHolder must handle every
     * type that setData and setHolder add.
     */
    class MyAdapter extends RecyclerView.Adapter{

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        /**
         * The record travels as the "data" extra, so ListBean must be a type that Intent.putExtra
         * accepts.
         */
        private void showDetail(UrgesRecord.ListBean listBean, View view) {
            Intent intent=new Intent(getActivity(), UrgeInfoActivity.class);
            intent.putExtra("data", listBean);
            getActivity().startActivity(intent);
        }

        private String getState(String state) {
            String text = "";
            if ("未回复".equals(state)) {
                text = "<strong><font color=#FA8202>" + state + "</font></strong>";
            }  else {
                text = "<strong><font color=#33CC00>" + state + "</font></strong>";
            }
            return text;
        }

        @Override
        public int getItemCount() {
            // Returns 0 while items is still null, before the first load.
            return items != null ? items.size() : 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Only record rows bind data. Footer and placeholder rows show static layouts.
            if (viewHolder instanceof VH1) {
                VH1 vh = (VH1) viewHolder;
                UrgesRecord.ListBean listBean = (UrgesRecord.ListBean) items.get(position).object;
                if(listBean == null){
                    return;
                }

                // The click listener is set again on every bind, so a recycled row opens the
                // record it currently shows.
                vh.rl_root.setOnClickListener(view -> showDetail(listBean, view));
                // An empty or null field is shown as "无" instead of a blank.
                vh.tv_name.setText(TextUtils.isEmpty(listBean.getGovUserName()) ? "无" : listBean.getGovUserName());
                vh.tv_desc.setText(TextUtils.isEmpty(listBean.getContent()) ? "无" : listBean.getContent());
                vh.tv_time.setText(TextUtils.isEmpty(listBean.getCreateDate()) ? "无" : listBean.getCreateDate());

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
            // Type 0 inflates a record row and 1 the footer. Type 2 and any unknown type fall
            // through to the no-data layout.
            switch (viewtype) {
                case 0:
                    return new VH1(LayoutInflater.from(getContext()).inflate(R.layout.urge_item, viewGroup, false));
                case 1:
                    return new VH2(LayoutInflater.from(getContext()).inflate(R.layout.list_footer_layout, viewGroup, false));
                case 2:
                default:
                    return new VH3(LayoutInflater.from(getContext()).inflate(R.layout.list_holder_no_data_layout, viewGroup, false));
            }
        }
    }

    /**
     * Handles three outcomes: failure, an empty page, or a page of records. Example: page 3 of
     * pages 3 appends a footer and disables load-more, while page 1 of 3 leaves load-more on.
     */
    private void setData(UrgesRecord responseData, boolean isRefresh) {

        // Any response code other than 1 counts as failure, handled the same way as a network
        // error.
        if (responseData == null || responseData.code != 1) {
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            setHolder(isRefresh);
            return;
        }

        if (responseData.object == null || responseData.object.list == null || responseData.object.list.size() <= 0) {
            // An empty load-more page after existing rows only adds the end footer. An empty
            // refresh, or an empty load-more with no rows yet, goes to setHolder, which shows the
            // placeholder only on refresh.
            if (!isRefresh && items != null && items.size() > 0) {
                items.add(new AnyItem(1, null));
                myAdapter.notifyDataSetChanged();
            } else {
                setHolder(isRefresh);
            }
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            return;
        }

        if (items == null) {
            items = new ArrayList<>();
        }
        // Clearing happens only on refresh, so load-more appends to the rows already shown.
        if (items.size() > 0 && isRefresh) {
            items.clear();
        }
        for (UrgesRecord.ListBean listBean : responseData.object.list) {
            items.add(new AnyItem(0, listBean));
        }

        // When page equals or exceeds pages, this is the last page.
        boolean hasMorePage = page < responseData.object.pages;
        if(!hasMorePage){
            items.add(new AnyItem(1, null));
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }

        myAdapter.notifyDataSetChanged();

    }

    /**
     * Only a refresh replaces the list with a single placeholder row. A load-more call leaves the
     * existing rows unchanged.
     */
    private void setHolder(boolean isRefresh){
        if (isRefresh) {
            if (items == null) {
                items = new ArrayList<>();
            }
            if (items.size() > 0) {
                items.clear();
            }
            items.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The text and layout fields are filled by ViewInjectUtil from the inflated urge_item view.
     */
    @SuppressWarnings("unused")
    static class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.tv_desc)
        TextView tv_desc;

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.tv_time)
        TextView tv_time;

        @ViewInject(id = R.id.tv_state)
        TextView tv_state;

        @ViewInject(id = R.id.rl_root)
        LinearLayout rl_root;

        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }

    }

    @SuppressWarnings("unused")
    static class VH2 extends RecyclerView.ViewHolder {

        VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }

    }


    static class VH3 extends RecyclerView.ViewHolder {

        VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }

    }

    @Override
    public void init() {
        // Requires the hosting activity's intent to carry "enterNo"; otherwise the requests are
        // sent with null.
        enterNo = getActivity().getIntent().getStringExtra("enterNo");
    }

    @Override
    public void initView() {
        // ============ RefreshLayout ============
        refreshLayout.setOnRefreshListener(refreshLayout -> loadFirstPage(refreshLayout));
        // The pull and load-more gestures map to loadFirstPage and loadNextPage.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(layoutManager);
        // The adapter is attached before any data exists; getItemCount copes with the null items
        // list.
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.company_urge_fragment;
    }

    @Override
    public void tabClick() {
        // getView() being non-null means the injected views exist. hasLoad is set before the
        // refresh starts, so repeated tab clicks do not reload.
        if(!hasLoad && getView() != null){
            hasLoad = true;
            SmartFreshUtil.autoRefresh(refreshLayout);
        }
    }

}
