/*
 * Shows one paged board list, chosen by the "index" extra: 0 requests inspection tasks, and any
 * other value requests danger-state records, both for the "areaCode" extra. A pull to refresh
 * resets page to 1, and a load-more asks for the current page. Each response passes through
 * setTaskData or setDangerData, which fill the shared AnyItem list that HomeBoardAdapter draws.
 * The row types are 0 for a task, 3 for a danger record, 2 for an end-of-list footer and 1 for an
 * empty placeholder. onActivityResult finds a row by the hash code of its object and marks it
 * liked or urged.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;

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
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeBoardChildActivity extends BaseActivity  {
    public static final String TAG = "HomeBoardChildActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Read once in init; it decides the request getData sends, the title and the adapter's mode.
     */
    private int index = 0;      // 0:分级巡检  1：隐患治理
    private String areaCode;
    /**
     * The 1-based page to request next; refresh resets it to 1, and it goes up only after a
     * response whose object is non-null.
     */
    private int page = 1;
    /**
     * A page that comes back with exactly this many rows is taken to mean more may follow.
     */
    private int pageSize = 30;

    private LinearLayoutManager linearLayoutManager;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<AnyItem> list;
    private HomeBoardAdapter adapter;

    private void onInspectionTaskLoaded(InspectionTaskRecord response) {
        // page has not advanced yet at this point, so page == 1 still tells finishSmart that this
        // response answers a refresh and not a load-more.
        SmartFreshUtil.finishSmart(refreshLayout,page == 1);
        setTaskData(response);
    }

    private void onInspectionTaskError(VolleyError error) {
        // page is left unchanged on error, so the next attempt asks for the same page again.
        SmartFreshUtil.finishSmart(refreshLayout,page == 1);
        DebugUtil.toast("网络异常~");
    }

    private void getData(){
        if(index==0){   // 分级巡检
            // Both requests send areaCode, a fixed "1", and page and pageSize as strings.
            NetClient.request(new ObjectRequest<>(false, InspectionTaskRecord.Input.buildInput(
                    areaCode,"1", page + "", pageSize + ""), this::onInspectionTaskLoaded, this::onInspectionTaskError));
        }else{
            NetClient.request(new ObjectRequest<>(false, DangerStateRecord.Input.buildInput(
                    areaCode,"1", page + "", pageSize + ""), this::onDangerStateLoaded, this::onDangerStateError));
        }
    }

    private void onDangerStateLoaded(DangerStateRecord response) {
        SmartFreshUtil.finishSmart(refreshLayout,page == 1);
        setDangerData(response);
    }

    private void onDangerStateError(VolleyError error) {
        SmartFreshUtil.finishSmart(refreshLayout,page == 1);
        DebugUtil.toast("网络异常~");
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.home_board_child_activity;
    }

    @Override
    public void init() {
        // Without an "index" extra the screen defaults to inspection tasks.
        index = getIntent().getIntExtra("index",0);
        areaCode = getIntent().getStringExtra("areaCode");
        list = new ArrayList<>();
        adapter = new HomeBoardAdapter(index,list,this);
    }

    @Override
    public void initView() {
        if(index==0){
            setTitleStr("分级巡检看板");
        }else{
            setTitleStr("隐患治理看板");
        }
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshRequested(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested(refreshLayout));
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);
        // autoRefresh starts the refresh listener, so the first page load comes from here.
        refreshLayout.autoRefresh(200, 100, 1f, false);
    }

    private void onRefreshRequested(RefreshLayout layout) {
        // Load-more is enabled again here because the last page of a previous load turned it off.
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData();
    }

    private void onLoadMoreRequested(RefreshLayout layout) {
        // Uses page as the last successful response left it, which is the next page to fetch.
        getData();
    }

    /**
     * Trace with pageSize 30: 30 rows enable load-more and add no footer; 12 rows disable it and
     * add the rows plus a type-2 footer; 0 rows on page 1 clear the list and show a type-1
     * placeholder. A later page that comes back empty adds nothing.
     */
    private void setTaskData(InspectionTaskRecord response) {
        if (response!=null && response.getCode() == 1) {
            if (response.getObject() != null) {
                //当页数小于每页显示的个数，不加载更多
                List<InspectionTaskRecord.ObjectBean.ListBean> temp = response.getObject().getList();
                if (temp != null && temp.size() == pageSize) {
                    SmartFreshUtil.enableLoadMore(refreshLayout,true);
                } else {
                    SmartFreshUtil.enableLoadMore(refreshLayout,false);
                }
                // The list is cleared only for page 1, so a load-more appends after the rows
                // already shown.
                if (page == 1) {
                    list.clear();
                }
                if (null != temp && temp.size() > 0) {
                    for(InspectionTaskRecord.ObjectBean.ListBean item:temp){
                        list.add(new AnyItem(0,item));
                    }
                    if (null != temp && temp.size() <  pageSize) {
                        list.add(new AnyItem(2, new Object()));
                    }
                }
                if(list.size()==0){
                    list.add(new AnyItem(1, new Object()));
                }
                adapter.notifyDataSetChanged();
                // The page advances only here, so a response whose object is null or whose code is
                // not 1 leaves page unchanged.
                page += 1;
            } else {
                // With no object, paging stops, and the placeholder appears only if nothing is
                // shown yet.
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
                if(list.size()==0){
                    list.add(new AnyItem(1, new Object()));
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }
    }

    /**
     * Same flow as setTaskData, but for danger-state rows (type 3).
     */
    private void setDangerData(DangerStateRecord response) {
        if (response!=null && response.getCode() == 1) {
            if (response.getObject() != null) {
                //当页数小于每页显示的个数，不加载更多
                List<DangerStateRecord.ObjectBean.ListBean> temp = response.getObject().getList();
                if (temp != null && temp.size() == pageSize) {
                    SmartFreshUtil.enableLoadMore(refreshLayout,true);
                } else {
                    SmartFreshUtil.enableLoadMore(refreshLayout,false);
                }
                if (page == 1) {
                    list.clear();
                }
                if (null != temp && temp.size() > 0) {
                    for(DangerStateRecord.ObjectBean.ListBean item:temp){
                        list.add(new AnyItem(3,item));
                    }
                    if (null != temp && temp.size() <  pageSize) {
                        list.add(new AnyItem(2, new Object()));
                    }
                }
                if(list.size()==0){
                    list.add(new AnyItem(1, new Object()));
                }
                adapter.notifyDataSetChanged();
                // As in setTaskData, page advances only when the response carries an object.
                page += 1;
            } else {
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
                if(list.size()==0){
                    list.add(new AnyItem(1, new Object()));
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, and results without data, change nothing.
        if(resultCode!=RESULT_OK || data==null){
            return;
        }
        // A value of -1 means no hash code was returned. The loop does not stop at the first hit,
        // so every row whose object has that hash code is updated. Footer and placeholder rows
        // hold plain Objects, which both instanceof checks pass over.
        int beanHasCode = data.getIntExtra("beanHasCode",-1);
        if(beanHasCode!=-1){
            for(AnyItem item:list){
                if(beanHasCode==item.object.hashCode()){
                    if(item.object instanceof InspectionTaskRecord.ObjectBean.ListBean){
                        InspectionTaskRecord.ObjectBean.ListBean bean =
                                (InspectionTaskRecord.ObjectBean.ListBean)item.object;
                        // Request code 98 sets isLike to "1" and 99 sets isUrge to "1"; other
                        // codes leave the row as it was.
                        if(requestCode==98){
                            bean.setIsLike("1");
                            adapter.notifyDataSetChanged();
                        }else if(requestCode==99){
                            bean.setIsUrge("1");
                            adapter.notifyDataSetChanged();
                        }
                    }else if(item.object instanceof DangerStateRecord.ObjectBean.ListBean){
                        DangerStateRecord.ObjectBean.ListBean bean =
                                (DangerStateRecord.ObjectBean.ListBean)item.object;
                        if(requestCode==98){
                            bean.setIsLike("1");
                            adapter.notifyDataSetChanged();
                        }else if(requestCode==99){
                            bean.setIsUrge("1");
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }
}
