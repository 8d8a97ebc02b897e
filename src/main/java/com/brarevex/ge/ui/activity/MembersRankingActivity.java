/*
 * Shows a refreshable list of direct members for the enterprise named in the launching intent,
 * optionally narrowed to one user's subordinates. Each refresh calls
 * MembersPresenter.getDirectMembers with the enterprise id and user id. The presenter answers
 * through getMembersOk, which replaces the adapter's data, or getMembersError, which shows a toast
 * and switches the adapter to its error holder.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.iview.MembersIView;
import com.brarevex.ge.model.adapter.MembersRankingAdapter;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.presenter.MembersPresenter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class MembersRankingActivity extends BaseActivity implements View.OnClickListener, MembersIView {
    public static final String TAG = "MembersRankingActivity";
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private MembersRankingAdapter myAdapter;

    /**
     * init replaces these defaults with getStringExtra results, which are null for absent extras.
     * Only userId is set back to "".
     */
    private String enterpriseId = "";
    private String enterpriseName = "";
    private String userId = "";
    private String userName = "";

    private MembersPresenter presenter;

    @Override
    protected void bindMvp() {
        presenter = new MembersPresenter(this);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.members_ranking_activity;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            enterpriseId = intent.getStringExtra("id");
            enterpriseName = intent.getStringExtra("name");
            userId = intent.getStringExtra("userId");
            userName = intent.getStringExtra("userName");
        }
        // Makes getDirectMembers receive "" rather than null when no user id was passed.
        if (userId == null || TextUtils.isEmpty(userId)) {
            userId = "";
        }
        // Without a user name the title is the enterprise name. With a user name such as "A", the
        // title is "A" followed by 的下属.
        if (TextUtils.isEmpty(userName)) {
            setTitleStr(enterpriseName);
        } else {
            setTitleStr(userName + "的下属");
        }
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        myAdapter = new MembersRankingAdapter(this, enterpriseId);
        recycler_view.setAdapter(myAdapter);

        // Each refresh reloads the full list through getData; the layout argument is not used.
        refreshLayout.setOnRefreshListener(refreshlayout -> refreshData(refreshlayout));
        SmartFreshUtil.autoRefresh(refreshLayout);
    }




    private void refreshData(RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        presenter.getDirectMembers(enterpriseId, userId);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void getMembersOk(List<AnyItem> datas) {
        // Ends the refresh animation after a 200 ms delay, then replaces the adapter's data with
        // the new list.
        refreshLayout.finishRefresh(200);
        myAdapter.setDatas(datas);
    }

    @Override
    public void getMembersError(String s) {
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast(s);
        // Replaces the list content with the adapter's error state, so old rows are not left
        // showing after a failed load.
        myAdapter.setErrorHolder();
    }
}
