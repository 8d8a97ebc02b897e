/*
 * Lists one enterprise's risk points at one level, page by page. getRiskGridFragment stores level
 * and enterNo in the arguments, and init reads them back. A refresh restarts at page 1 and a
 * load-more moves to the next page, both through getData, whose replies go to onDataLoaded or
 * onDataError with the isRefresh flag of their request. Those handlers rebuild the shared items
 * list that MyAdapter reads to pick layouts and bind rows. Tapping a record opens
 * RiskGridDetailActivity.
 */
package com.brarevex.ge.ui.fragment.riskgrid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.DangerListRecord;
import com.brarevex.ge.ui.activity.RiskGridDetailActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Risk points of one level (0 all, 1 to 4 the levels I to IV) of an enterprise.
 */
public class RiskGridFragment extends BaseFragment {

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * 0 a record, 1 the end footer, 2 the no-data row.
     */
    private List<AnyItem> items = new ArrayList<>();
    private MyAdapter myAdapter;

    /**
     * 1-based page number. loadFirstPage resets it and loadNextPage advances it before each
     * request.
     */
    private int page = 1;
    /**
     * Page size sent to the server, and also the threshold: a reply with fewer rows ends the list.
     */
    private int pageSize = 20;

    private int level;
    private String enterNo;

    public static RiskGridFragment getRiskGridFragment(int level, String levelName, String enterNo) {
        RiskGridFragment fragment = new RiskGridFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        bundle.putString("levelName", levelName);
        bundle.putString("enterNo", enterNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.own_article_list;
    }

    @Override
    public void init() {
        // Without arguments, level stays 0 and enterNo stays null, so the request asks for all
        // levels.
        if (getArguments() != null) {
            level = getArguments().getInt("level");
            enterNo = getArguments().getString("enterNo");
        }
    }

    @Override
    public void initView() {
        // Both gestures end in getData, where isRefresh tells the handlers whether to replace or
        // append.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadFirstPage());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage());
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter = new MyAdapter();
        // myAdapter has to exist before the first reply, since both handlers call
        // notifyDataSetChanged on it.
        recycler_view.setAdapter(myAdapter);
    }

    @Override
    public void initData() {
        // Triggers the first load; the refresh listener then runs loadFirstPage.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    private void loadFirstPage() {
        // An earlier short page or error switched load-more off, so a refresh turns it back on.
        SmartFreshUtil.enableLoadMore(refreshLayout, true);
        page = 1;
        getData(true);
    }

    private void loadNextPage() {
        page++;
        getData(false);
    }

    private void getData(boolean isRefresh) {
        // Level 0 is sent as an empty string, meaning no level filter, and levels 1 to 4 as their
        // digits, so 3 becomes "3". isRefresh is captured so each reply is applied the way its
        // request intended.
        NetClient.request(new ObjectRequest<>(false, DangerListRecord.Input.buildInput(level == 0 ? "" : String.valueOf(level), enterNo, String.valueOf(page), String.valueOf(pageSize)),
                data -> onDataLoaded(isRefresh, data), volleyError -> onDataError(isRefresh)));
    }

    private void onDataError(boolean isRefresh) {
        SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
        SmartFreshUtil.enableLoadMore(refreshLayout, false);
        DebugUtil.toast("网络异常~");
        // A failed refresh leaves only the no-data row. A failed load-more keeps the rows already
        // shown and only disables load-more.
        if (isRefresh) {
            items.clear();
            items.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A refresh replaces the rows, a next page appends them; a short page ends the list.
     */
    private void onDataLoaded(boolean isRefresh, DangerListRecord data) {
        // A reply whose code is not 1 is treated like a network error.
        if (data == null || data.code != 1) {
            onDataError(isRefresh);
            return;
        }
        SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
        List<DangerListRecord.ListBean> rows = data.object == null ? null : data.object.list;
        if (isRefresh) {
            items.clear();
        }
        if (rows != null) {
            for (DangerListRecord.ListBean bean : rows) {
                items.add(new AnyItem(0, bean));
            }
        }
        // With pageSize 20, a page of 20 rows keeps load-more on, and a page of 12 adds the end
        // footer (type 1). A refresh that returns no rows leaves items empty, so the no-data row
        // (type 2) is added instead.
        if (rows == null || rows.size() < pageSize) {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            items.add(new AnyItem(items.size() == 0 ? 2 : 1, null));
        }
        myAdapter.notifyDataSetChanged();
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Each AnyItem's stored type selects the layout created in onCreateViewHolder.
            return items.get(position).type;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(getContext()).inflate(R.layout.own_safe_text_item, viewGroup, false));
                case 1:
                    return new VH2(LayoutInflater.from(getContext()).inflate(R.layout.list_footer_layout, viewGroup, false));
                case 2:
                default:
                    return new VH2(LayoutInflater.from(getContext()).inflate(R.layout.list_holder_no_data_layout, viewGroup, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Only record rows are bound; footer and no-data rows show their layouts as inflated.
            if (viewHolder instanceof VH1) {
                VH1 vh = (VH1) viewHolder;
                DangerListRecord.ListBean bean = (DangerListRecord.ListBean) items.get(position).object;
                vh.tv_name.setText(bean.getRiskPointName());
                vh.tv1.setText("区域：" + bean.getRiskPointArea());
                vh.tv2.setText("负责人：" + bean.getInchargeUserName());
                vh.tv3.setText(bean.getRiskLevel());
                // The listener is set again on every bind, so a recycled holder always opens the
                // row it now shows. It passes that row's id and enterpriseId under those keys.
                vh.ll_root.setOnClickListener(v -> IntentUtil.startActivityWithTwoString(getActivity(), RiskGridDetailActivity.class,
                        "id", bean.getId(), "enterpriseId", bean.getEnterpriseId()));
            }
        }
    }

    static class VH1 extends RecyclerView.ViewHolder {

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

        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH2 extends RecyclerView.ViewHolder {

        VH2(View itemView) {
            super(itemView);
        }
    }
}
