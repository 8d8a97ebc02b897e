/*
 * Shows a paged, pull-to-refresh list of grid tasks, requested by task type, date, user name and
 * enter number, the last three read from the host activity's intent. The refresh and load-more
 * listeners set page and call getListsData, which sends the request through NetClient. Replies go
 * to onListLoaded and failures to onLoadError, and both first call endSmart, which picks the
 * refresh or load-more animation from the current page. mList is shared by the fragment and
 * PeopleTasksAdapter, and clicks in tab 1 open the tapped row's inspection record.
 */
package com.brarevex.ge.ui.fragment.grid;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.PeopleGridTasksListRecord;
import com.brarevex.ge.ui.activity.grid.PeopleInspectionRecordActivity;
import com.brarevex.ge.ui.adapter.PeopleTasksAdapter;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PeopleTasksFragment extends BaseFragment implements  View.OnClickListener {

    public static final String TAG = PeopleTasksFragment.class.getSimpleName();

    /**
     * Read from intent extras in initView and sent with every request, together with userName and
     * dateTime.
     */
    private String enterNo;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.tvEmptyData)
    private TextView tvEmptyData;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private LinearLayoutManager linearLayoutManager;
    private PeopleTasksAdapter adapter;
    /**
     * The same list is given to the adapter at creation and again after each reply, and item
     * clicks index into it by position.
     */
    private List<PeopleGridTasksListRecord.ListBean> mList = new ArrayList<>();
    private boolean hasRequest = false;
    private int pageSize = 20;
    private int page = 1;
    /**
     * Starts at 1, so the immediate load of tab 1 uses type 1; tabClick maps index 1 to 1, 2 to 0
     * and anything else to 3.
     */
    private Integer taskType = 1;
    private int index;

    private String userName;
    private String dateTime;
    /**
     * Handles replies for page 1 and later pages. A null reply, or a code other than 1, returns
     * before the list is touched, so the shown rows stay; so does an empty later page.
     */
    private void onListLoaded(PeopleGridTasksListRecord record) {
        endSmart();
        if (record == null || record.code != 1) {
            refreshLayout.setEnableLoadMore(false);
            DebugUtil.toast("网络异常~");
            return;
        } else if (record.object.list == null || record.object.list.size() <= 0) {
            if (page == 1) {
                tvEmptyData.setVisibility(View.VISIBLE);
                mList.clear();
            }
            refreshLayout.setEnableLoadMore(false);
        } else {
            tvEmptyData.setVisibility(View.GONE);
            if(page == 1){
                mList.clear();
            }

            // Load-more stays on only when a full page arrived: 20 rows with pageSize 20 allow
            // another page, while 13 rows mark the last one.
            if(record != null && record.object.list != null &&  record.object.list.size() ==pageSize ){
                refreshLayout.setEnableLoadMore(true);
            }else {
                refreshLayout.setEnableLoadMore(false);
            }


            mList.addAll(record.object.list);
        }

        // The adapter is handed mList again, so its rows and the click positions refer to the same
        // list.
        adapter.setNewData(mList);
        adapter.notifyDataSetChanged();
    }

    private void onLoadError(VolleyError volleyError) {
        // endSmart runs before page is lowered. After a failed page 2, lowering first would give
        // page 1, and the refresh animation would be finished instead of the load-more one.
        endSmart();
        if (page > 1) {
            page--;
        }
        DebugUtil.toast(volleyError.getMessage());
    }

    /**
     * Load-more is re-enabled here, and onListLoaded turns it off again if the first page is short
     * or empty.
     */
    private void refreshFirstPage(RefreshLayout refreshLayout) {
        SmartFreshUtil.enableLoadMore(this.refreshLayout, true);
        page = 1;
        getListsData();
    }

    private void endSmart() {
        if (page == 1) {
            // The refresh animation is closed after a 200 ms delay, while load-more closes at
            // once.
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        page++;
        getListsData();
    }

    public static PeopleTasksFragment getFragment(int index) {
        PeopleTasksFragment peopleTasksFragment = new PeopleTasksFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        peopleTasksFragment.setArguments(bundle);
        return peopleTasksFragment;
    }

    /**
     * The request reads page, pageSize and the filter fields at call time, so they must be set
     * before the call.
     */
    private void getListsData() {
        Log.d("Jordan-PeopleTasks",dateTime);
        NetClient.request(new ObjectRequest<>(false, PeopleGridTasksListRecord.Input.buildInput(
                taskType,page,pageSize,dateTime,userName,enterNo),
                (PeopleGridTasksListRecord response) -> {
                    onListLoaded(response);
                }, (VolleyError volleyError) -> {
                  onLoadError(volleyError);
        }));
    }

    @Override
    protected void bindMVP() {
    }

    @Override
    public void init() {
        index = getArguments().getInt("index");
    }


    @Override
    public void initView() {

        // The extras are read here, before the immediate load at the end of this method uses them.
        userName = getActivity().getIntent().getStringExtra("pgun");
        dateTime = getActivity().getIntent().getStringExtra("pgd");
        enterNo = getActivity().getIntent().getStringExtra("enterNo");
        linearLayoutManager = new LinearLayoutManager(getActivity());
        this.recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new PeopleTasksAdapter(mList);
        this.recycler_view.setAdapter(adapter);

        this.refreshLayout.setOnRefreshListener(refreshLayout -> refreshFirstPage(refreshLayout));
        this.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only tab 1 reacts to row clicks, passing the tapped row as a Serializable extra.
                switch (index) {
                    case 1:
                        Intent intent = new Intent(getActivity(), PeopleInspectionRecordActivity.class);
                        intent.putExtra("pgtb", (Serializable) mList.get(position));
                        IntentUtil.startAnimWithIntent(getActivity(),intent);
                        break;
                }
            }
        });
        if (index == 1) {
            SmartFreshUtil.autoRefresh(refreshLayout);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void setLayoutId() {
        this.layoutId = R.layout.people_tasks_fragment;
    }



    @Override
    public void tabClick() {
        if (getView() != null && !hasRequest) {
            // The task type is chosen from the tab before loading, so each tab requests its own
            // kind of task.
            switch (index){
                case 1:
                    taskType = 1;
                    break;
                case 2:
                    taskType = 0;
                    break;
                default:
                    taskType = 3;
                    break;
            }
            SmartFreshUtil.autoRefresh(refreshLayout);
        }
    }
}
