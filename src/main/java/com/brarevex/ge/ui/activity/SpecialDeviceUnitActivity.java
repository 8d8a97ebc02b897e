/*
 * Lists the devices of one enterprise page by page, with a device-name search box; the enterprise
 * id and name come from the launching intent, and the name becomes the title. The refresh and
 * load-more listeners set page and call getData, which sends enterId, the search text, page and
 * pageSize to the presenter. getSuccess replaces the adapter data for page 1 and appends it for
 * later pages, and getError reports failures. Tapping a row opens SpecialDeviceDetailActivity with
 * that device's id, and editing the search text restarts from page 1.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarevex.ge.R;
import com.brarevex.ge.iview.SpecialDeviceUnitView;
import com.brarevex.ge.model.bean.SpecialDeviceUnitBean;
import com.brarevex.ge.presenter.SpecialDeviceUnitPresenter;
import com.brarevex.ge.ui.adapter.SpecialDeviceUnitAdapter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.CollectionUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 特种设备台账-企业设备列表
 */
public class SpecialDeviceUnitActivity extends BaseActivity implements View.OnClickListener, SpecialDeviceUnitView {

    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;
    @ViewInject(id = R.id.ll_no_data)
    RelativeLayout ll_no_data;
    @ViewInject(id = R.id.et_content)
    EditText et_content;

    private SpecialDeviceUnitAdapter mAdapter;
    private int page = 1;
    private int pageSize = 20;
    private SpecialDeviceUnitPresenter presenter;
    private int enterId;
    private String enterName;

    /**
     * Re-enables load-more in case an earlier empty page switched it off. The refresh indicator is
     * closed right after the request is sent, not when the answer arrives.
     */
    private void loadFirstPage(RefreshLayout refreshLayout) {
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        getData();
        refreshLayout.finishRefresh();
    }

    /**
     * The load-more indicator is also closed as soon as the request is sent. If the request fails,
     * getError steps page back.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        page ++;
        getData();
        refreshLayout.finishLoadMore();
    }

    /**
     * Reads the search text at call time, so later pages keep the same filter as the first.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("enterId", enterId);
        map.put("deviceName", et_content.getText().toString());
        map.put("page", page);
        map.put("pageSize", pageSize);
        DebugUtil.gsonString(map);
        presenter.getData(map);
    }

    /**
     * Passes the tapped device's id as "id", which SpecialDeviceDetailActivity reads and sends as
     * deviceId.
     */
    private void openDeviceDetail(BaseQuickAdapter<?, ?> adapter, View v, int position) {
        SpecialDeviceUnitBean.ObjectBean.ListBean k = mAdapter.getItem(position);
        int id = k.getId();
        Intent intent = new Intent(SpecialDeviceUnitActivity.this, SpecialDeviceDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    private void refreshData() {
        page = 1;
        refreshLayout.autoRefresh();
    }

    @Override protected void bindMvp() {
        presenter = new SpecialDeviceUnitPresenter(this);
    }

    /**
     * Shows the message and steps a failed next page back. The list is left unchanged.
     */
    @Override
    public void getError(String msg) {
        // Example: a failed page 3 leaves page at 2, so the next load-more asks for 3 again.
        if (page > 1) {
            page--;
        }
        DebugUtil.toast(msg);
    }

    @Override
    public void getSuccess(List<SpecialDeviceUnitBean.ObjectBean.ListBean> list) {
        if(CollectionUtil.notEmpty(list)){
            if(page == 1){
                // Clears a no-more-data state left by an earlier list, so a new search can page
                // further again.
                refreshLayout.resetNoMoreData();
                mAdapter.setNewData(list);
            }else {
                mAdapter.addData(list);
            }
            ll_no_data.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        }else {
            // An empty first page swaps the list for the placeholder. An empty later page only
            // marks that no more data exists and keeps the rows already shown.
            if(page == 1){
                ll_no_data.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            }else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void initView() {
        // enterId is 0 when the extra is missing, and that 0 is then sent as the request's
        // enterId.
        enterId = getIntent().getIntExtra("enterId", 0);
        enterName = getIntent().getStringExtra("enterName");
        setTitleStr(enterName);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SpecialDeviceUnitAdapter();
        recycler_view.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> loadFirstPage(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        // Starts the first load: the refresh listener just set calls loadFirstPage.
        refreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener((adapter, view, position) -> openDeviceDetail(adapter, view, position));

        // Every edit, including each typed character, resets to page 1 and starts a new refresh.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DebugUtil.log("kl=", s.toString());
                refreshData();
            }
        });
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_special_device_unit;
    }

    @Override
    public void onClick(View v) {

    }

}
