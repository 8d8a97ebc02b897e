/*
 * Shows a paged, pull-to-refresh list of either inspection tasks (index 0) or danger records (any
 * other index) for the logged-in user's area code. A refresh resets page to 1, and load-more
 * requests the current page. Each response handler ends the refresh animation, then setTaskData or
 * setDangerData wraps the rows as typed AnyItem entries, adds an end marker or an empty
 * placeholder, and advances page. The task tab loads itself when its view is built. Another tab
 * loads on its first tabClick, guarded by hasRequest. onActivityResult marks a row as liked or
 * urged by matching a hash code returned from another screen.
 */
package com.brarevex.ge.ui.fragment.board;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.adapter.HomeBoardAdapter;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.DangerStateRecord;
import com.brarevex.ge.model.response.InspectionTaskRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeBoardFragment extends BaseFragment  {
    public static final String TAG = "HomeBoardFragment";
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private HomeBoardAdapter adapter;
    private LoginRecord.object userInfo;
    private List<AnyItem> list;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The code only tests for 0; any other value selects the danger list.
     */
    private int index = 0; // 1--隐患列表   0-- 任务列表
    /**
     * Set after any response or error. tabClick uses it so a tab triggers its automatic first load
     * only until a request has finished.
     */
    private boolean hasRequest = false;
    /**
     * The 1-based page to request next. It is advanced only after a response whose object is
     * present.
     */
    private int page = 1;
    /**
     * A response of exactly this many rows counts as a full page and keeps load-more enabled.
     */
    private int pageSize = 30;

    private void onTaskDataLoaded(InspectionTaskRecord record) {
        hasRequest = true;
        // The flag tells SmartFreshUtil whether the finishing load was the first page.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        setTaskData(record);
    }

    private void onTaskLoadError(VolleyError volleyError) {
        hasRequest = true;
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        DebugUtil.toast("网络异常~");
    }

    private void onDangerDataLoaded(DangerStateRecord record) {
        hasRequest = true;
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        setDangerData(record);
    }

    private void onDangerLoadError(VolleyError volleyError) {
        hasRequest = true;
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        DebugUtil.toast("网络异常~");
    }

    /**
     * Stores the tab index in the arguments. init reads it back.
     */
    public static HomeBoardFragment getBoardsFragment(int index) {
        HomeBoardFragment fragment = new HomeBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindMVP() {

    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.boards_fragment;
    }

    @Override
    public void init() {
        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments leave index at 0, the task list.
            index = args.getInt("index");
        }
        userInfo = LoginUtil.getUserInfo();
        list = new ArrayList<>();
        // The adapter holds this same list instance. Later code only mutates the list and calls
        // notifyDataSetChanged, and never reassigns it.
        adapter = new HomeBoardAdapter(index, list, getActivity());
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
        linearLayoutManager = new LinearLayoutManager((getActivity()));
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);
        if (index == 0) {
            // Only the task tab loads on creation. The other tab waits for tabClick.
            refreshLayout.autoRefresh(200, 100, 1, false);
        }
    }

    private void onRefresh(RefreshLayout layout) {
        // Re-enables load-more, which a short earlier page may have switched off.
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData();
    }

    private void onLoadMore(RefreshLayout layout) {
        // Uses page as already advanced by the last successful response, so this fetches the next
        // page.
        getData();
    }

    private void getData() {
        if (index == 0) {
            // The area code comes from the stored login info. page and pageSize are sent as
            // strings, and the "1" argument is fixed.
            NetClient.request(new ObjectRequest<>(false, InspectionTaskRecord.Input.buildInput(userInfo.areaCode, "1", page + "", pageSize + ""), (InspectionTaskRecord record) -> onTaskDataLoaded(record), (VolleyError volleyError) -> onTaskLoadError(volleyError)));
        } else {
            NetClient.request(new ObjectRequest<>(false, DangerStateRecord.Input.buildInput(userInfo.areaCode, "1", page + "", pageSize + ""), (DangerStateRecord record) -> onDangerDataLoaded(record), (VolleyError volleyError) -> onDangerLoadError(volleyError)));
        }
    }

    private void setTaskData(InspectionTaskRecord data) {
        if (data != null && data.getCode() == 1) {
            if (data.getObject() != null) {
                List<InspectionTaskRecord.ObjectBean.ListBean> listData = data.getObject().getList();
                // Only a full page keeps load-more on. With pageSize 30, 30 rows keep it on and 12
                // rows switch it off. If the last page holds exactly 30 rows, the next request
                // returns none and then switches it off.
                if (listData != null && listData.size() == pageSize) {
                    SmartFreshUtil.enableLoadMore(refreshLayout, true);
                } else {
                    SmartFreshUtil.enableLoadMore(refreshLayout, false);
                }
                // The first page replaces the list. Later pages append.
                if (page == 1) {
                    this.list.clear();
                }
                if (listData != null && listData.size() > 0) {
                    for (InspectionTaskRecord.ObjectBean.ListBean bean : listData) {
                        list.add(new AnyItem(0, bean));
                    }
                    // A short non-empty page ends with a type 2 marker row. For example, 12 rows
                    // become 12 entries plus the marker. An empty page adds no marker.
                    if (listData != null && listData.size() < pageSize) {
                        list.add(new AnyItem(2, new Object()));
                    }
                }
                // A type 1 placeholder is added only when nothing has been loaded at all. A later
                // empty page leaves the existing rows as they are.
                if (list.size() == 0) {
                    list.add(new AnyItem(1, new Object()));
                }
                adapter.notifyDataSetChanged();
                // page advances even after a short page.
                page++;
            } else {
                // A response without an object leaves the list and page unchanged and stops
                // load-more.
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
        } else {
            // A null response or a code other than 1 is reported as a network error.
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    /**
     * Follows the same paging, marker and placeholder rules as setTaskData. Only the row type
     * differs.
     */
    private void setDangerData(DangerStateRecord data) {
        if (data != null && data.getCode() == 1) {
            if (data.getObject() != null) {
                List<DangerStateRecord.ObjectBean.ListBean> listData = data.getObject().getList();
                if (listData != null && listData.size() == pageSize) {
                    SmartFreshUtil.enableLoadMore(refreshLayout, true);
                } else {
                    SmartFreshUtil.enableLoadMore(refreshLayout, false);
                }
                if (page == 1) {
                    this.list.clear();
                }
                if (listData != null && listData.size() > 0) {
                    for (DangerStateRecord.ObjectBean.ListBean bean : listData) {
                        // Danger rows use type 3. The marker and placeholder types are shared with
                        // setTaskData.
                        list.add(new AnyItem(3, bean));
                    }
                    if (listData != null && listData.size() < pageSize) {
                        list.add(new AnyItem(2, new Object()));
                    }
                }
                if (list.size() == 0) {
                    list.add(new AnyItem(1, new Object()));
                }
                adapter.notifyDataSetChanged();
                page++;
            } else {
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
        } else {
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The extra key is spelled "beanHasCode" and must match the key the sending screen
            // uses. -1 means no row was identified.
            int beanHashCode = data.getIntExtra("beanHasCode", -1);
            if (beanHashCode != -1) {
                for (AnyItem anyItem : list) {
                    // Rows are matched by their object's hashCode, so every row with an equal hash
                    // is updated, and so are marker and placeholder objects if their hash equals
                    // the returned value.
                    if (beanHashCode == anyItem.object.hashCode()) {
                        if (anyItem.object instanceof InspectionTaskRecord.ObjectBean.ListBean) {
                            // Request code 98 sets isLike to "1", and 99 sets isUrge to "1". Other
                            // codes change nothing.
                            if (requestCode == 98) {
                                ((InspectionTaskRecord.ObjectBean.ListBean) anyItem.object).setIsLike("1");
                                adapter.notifyDataSetChanged();
                            } else if (requestCode == 99) {
                                ((InspectionTaskRecord.ObjectBean.ListBean) anyItem.object).setIsUrge("1");
                                adapter.notifyDataSetChanged();
                            }
                        } else if (anyItem.object instanceof DangerStateRecord.ObjectBean.ListBean) {
                            if (requestCode == 98) {
                                ((DangerStateRecord.ObjectBean.ListBean) anyItem.object).setIsLike("1");
                                adapter.notifyDataSetChanged();
                            } else if (requestCode == 99) {
                                ((DangerStateRecord.ObjectBean.ListBean) anyItem.object).setIsUrge("1");
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void tabClick() {
        // getView() being non-null means the view, and with it refreshLayout, has been created.
        // Once any request has finished, a tab click no longer refreshes.
        if (!hasRequest && getView() != null) {
            refreshLayout.autoRefresh(200, 100, 1, false);
        }
    }
}
