/*
 * Shows a paged list of video monitors for the user's area, optionally filtered by enterprise
 * name, inside a SmartRefreshLayout. Pull-to-refresh and the search button load page 1, and
 * load-more asks for mPage; every request goes through getVideoMonitorData with a page size of 10.
 * handleMonitorResponse fills mList, adds a footer item or an empty-state item, and advances mPage
 * only after a successful reply.
 */
package com.brarevex.ge.ui.activity.safe;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.VideoMonitorResponse;
import com.brarevex.ge.ui.activity.safe.adapter.VideoMonitorAdapter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.CollectionUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoMonitorActivity extends BaseActivity {
    private Context mContext;
    private SmartRefreshLayout mSmartRefreshLayout;
    private String mEnterpriseName = "";
    /**
     * Next page to load: after page n succeeds it becomes n + 1, so a first load sets it to 2.
     */
    private int mPage = 1;
    /** Page of the request most recently sent. */
    private int mRequestPage = 1;

    private List<AnyItem> mList;
    private VideoMonitorAdapter mAdapter;
    private LoadingDialog mLoadingDialog;
    private String mAreaCode;

    /**
     * Stores the trimmed search text that every later request uses, including refresh and
     * load-more, then restarts from page 1.
     */
    private void onSearchClick(EditText editText, View view) {
        mEnterpriseName = editText.getText().toString().trim();
        getVideoMonitorData(1);
    }

    private void reloadFirstPage(RefreshLayout smartLayout) {
        getVideoMonitorData(1);
    }

    /**
     * A failed request leaves mPage unchanged, so the next load-more retries the same page.
     */
    private void loadNextPage(RefreshLayout smartLayout) {
        getVideoMonitorData(mPage);
    }

    /**
     * The requested page is handed to the handler so the field is
     * set only on success. The page size "10" must match the checks in handleMonitorResponse.
     */
    private void getVideoMonitorData(int page) {
        mRequestPage = page;
        NetClient.request(new ObjectRequest<VideoMonitorResponse>(false,
                VideoMonitorResponse.Input.buildInput(mAreaCode, mEnterpriseName, page + "", "10"),
                response -> handleMonitorResponse(page, response),
                error -> handleMonitorError(error)));
    }

    private void handleMonitorError(VolleyError error) {
        mLoadingDialog.dismiss();
        // Uses mRequestPage because mPage still holds the next page; page 1 ends the refresh
        // animation, and any other page ends load-more.
        SmartFreshUtil.finishSmart(mSmartRefreshLayout, mRequestPage == 1);
        DebugUtil.toast("网络异常~");
    }

    private void handleMonitorResponse(int requestPage, VideoMonitorResponse response) {
        // Set first so that finishSmart and the clearing below see the page this reply answers.
        mPage = requestPage;
        mLoadingDialog.dismiss();
        SmartFreshUtil.finishSmart(mSmartRefreshLayout, mPage == 1);
        if (response == null || response.getCode() != 1) {
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(mSmartRefreshLayout, false);
            return;
        }
        if (response.getObject() == null) {
            SmartFreshUtil.enableLoadMore(mSmartRefreshLayout, false);
            return;
        }
        // A full page of 10 rows enables load-more; 7 rows, say, mark the last page and disable
        // it.
        if (response.getObject().list != null && response.getObject().list.size() == 10) {
            SmartFreshUtil.enableLoadMore(mSmartRefreshLayout, true);
        } else {
            SmartFreshUtil.enableLoadMore(mSmartRefreshLayout, false);
        }
        // A page-1 reply replaces the list, which covers both a refresh and a new search.
        if (mPage == 1) {
            mList.clear();
        }
        List<VideoMonitorResponse.ObjectBean.ListBean> hiddenListBeans = response.getObject().list;
        if (CollectionUtil.notEmpty(hiddenListBeans) && hiddenListBeans.size() > 0) {
            for (VideoMonitorResponse.ObjectBean.ListBean hiddenListBean : hiddenListBeans) {
                mList.add(new AnyItem(0, hiddenListBean));
            }
            // Fewer than 10 rows adds a type-1 item after them; for example, 4 rows give 5
            // entries.
            if (hiddenListBeans.size() < 10) {
                mList.add(new AnyItem(1, new Object()));
            }
        }
        // The type-2 item stands for an empty result and is added only when the list holds nothing
        // else.
        if (mList.size() == 0) {
            mList.add(new AnyItem(2, new Object()));
        }
        mAdapter.notifyDataSetChanged();
        mPage++;
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_video_monitor;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, VideoMonitorActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void init() {
        // mAreaCode stays null when there is no user info, and it is sent as is.
        mContext = this;
        setTitleStr("视频监控");
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo != null) {
            mAreaCode = userInfo.areaCode;
        }
        mList = new ArrayList<>();
        mAdapter = new VideoMonitorAdapter(mContext);
        // mList is filled only by handleMonitorResponse, which then calls notifyDataSetChanged.
        mAdapter.setAdapterData(mList);
    }

    @Override
    public void initView() {
        final EditText editSearch = ((EditText)findViewById(R.id.video_monitor_search));
        mSmartRefreshLayout = ((SmartRefreshLayout)findViewById(R.id.refreshLayout));
        findViewById(R.id.video_monitor_search_img).setOnClickListener(v -> onSearchClick(editSearch, v));
        ((RecyclerView)findViewById(R.id.recycler_view)).setLayoutManager(new LinearLayoutManager(mContext));
        mLoadingDialog = new LoadingDialog(mContext, -1, null);
        ((RecyclerView)findViewById(R.id.recycler_view)).setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshListener((smartLayout) -> reloadFirstPage(smartLayout));
        mSmartRefreshLayout.setOnLoadMoreListener((smartLayout) -> loadNextPage(smartLayout));
        // Called last, after the listeners and adapter are in place, to start the first load.
        SmartFreshUtil.autoRefresh(mSmartRefreshLayout);
    }
}
