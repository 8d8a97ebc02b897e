/*
 * Shows one tab of paged board items, loaded through BoardKindPresenter and rendered by
 * BoardsAdapter inside a pull-to-refresh layout. Pull-down and load-more gestures call
 * refreshFirstPage and loadNextPage, which pass the tab index, user id and page numbers to the
 * presenter; the presenter answers through getDataOk or getDataError, which stop the refresh
 * animation and update the adapter and the page counter. init reads the tab index and user fields,
 * and initView builds the list. A later tabClick or a MainBus.Review event on the EventBus starts
 * another refresh.
 */
package com.brarevex.ge.ui.fragment.board;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.iview.BoardKindIView;
import com.brarevex.ge.model.adapter.BoardsAdapter;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.presenter.BoardKindPresenter;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.MainBus;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondBoardFragment extends BaseFragment  implements BoardKindIView {

    public static final String TAG = "HomeBoardFragment";

    private BoardKindPresenter presenter;

    /**
     * Set by either callback, so after a failed first load tabClick no longer retries on its own.
     */
    private boolean hasRequest = false;//是否已请求过数据

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private LinearLayoutManager linearLayoutManager;
    /**
     * These stay empty strings unless a logged-in user with a non-empty industryMax is found in
     * init().
     */
    private String enterpriseId = "";
    private String userId = "";
    private String industryMax = "";

    private int page = 1;
    private int pageSize = 20;

    private BoardsAdapter myAdapter;

    /**
     * Tab index from the "index" argument; only tab 0 refreshes automatically when its view is
     * built.
     */
    private int index = 0;

    @Override
    protected void bindMVP() {
        presenter = new BoardKindPresenter(getActivity(), this);
    }

    /**
     * 以下是请求数据结果的回调
     **/

    //请求失败
    @Override
    public void getDataError(boolean refresh, String msg) {
        hasRequest = true;
        endSmart(refresh);
        // A failed first page turns off load-more and shows the adapter's error row; a failed
        // later page steps the counter back, so if loading page 3 fails the next load-more asks
        // for page 3 again.
        if (refresh) {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            myAdapter.setErrorHolder();
        } else if (page > 1) {
            page--;
        }
    }

    //请求成功
    @Override
    public void getDataOk(boolean refresh, List<AnyItem> list, boolean hasMore) {
        hasRequest = true;
        endSmart(refresh);
        // hasMore decides whether another load-more gesture is allowed, for example false once the
        // last page has arrived.
        SmartFreshUtil.enableLoadMore(refreshLayout, hasMore);
        myAdapter.setDatas(refresh, list);
        if (refresh) {//滑到顶部
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }


    /***
     * 以下是联网刷新回调
     */
    private void refreshFirstPage(RefreshLayout refreshlayout) {
        // Load-more is turned back on because an earlier error or last page may have turned it
        // off.
        SmartFreshUtil.enableLoadMore(refreshLayout, true);
        page = 1;
        presenter.getBoardKind(true, index, userId, String.valueOf(page), String.valueOf(pageSize));

    }

    private void loadNextPage(RefreshLayout refreshlayout) {
        // Incremented before the request and stepped back if it fails; only refreshFirstPage()
        // sets it back to 1.
        page++;
        presenter.getBoardKind(false, index, userId, String.valueOf(page), String.valueOf(pageSize));
    }

    private void endSmart(boolean refresh) {
        SmartFreshUtil.finishSmart(refreshLayout, refresh);
    }

    /**
     * The type is stored under the "index" key, which init() reads back as the tab index.
     */
    public static SecondBoardFragment getBoardsFragment(int type) {
        SecondBoardFragment fragment = new SecondBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            index = arguments.getInt("index");
        }
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // Without industryMax the user's id and enterprise id are not used, so requests go out
        // with an empty userId.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.industryMax)) {
            enterpriseId = String.valueOf(userInfo.getEnterpriseId());
            userId = String.valueOf(userInfo.id);
            industryMax = userInfo.industryMax;
        }
        // Registration here is paired with the unregister in onDestroy().
        EventBus.getDefault().register(SecondBoardFragment.this);
    }

    @Override
    public void initView() {

        refreshLayout.setOnRefreshListener(layout -> refreshFirstPage(layout));
        refreshLayout.setOnLoadMoreListener(layout -> loadNextPage(layout));
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);
        // The adapter gets enterpriseId when it is built, so init() must have filled it in before
        // this point or the adapter keeps an empty string.
        myAdapter = new BoardsAdapter(getActivity(), index, enterpriseId);
        recycler_view.setAdapter(myAdapter);
        if (index == 0) SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.boards_fragment;
    }

    /**
     * 非初次加载，假如已经获取过了数据，就不再获取。
     */
    @Override
    public void tabClick() {
        // The view check keeps a refresh from starting before the layout, and with it
        // refreshLayout, exists.
        if (getView() != null && !hasRequest) {
            SmartFreshUtil.autoRefresh(refreshLayout);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(SecondBoardFragment.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenrReview(final MainBus.Review bus) {
        if (getView() != null) {
            SmartFreshUtil.autoRefresh(refreshLayout);
        }
    }


}
