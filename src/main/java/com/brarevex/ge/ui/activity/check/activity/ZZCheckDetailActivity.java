/*
 * Loads one check record by the integer id passed in the launching intent and shows its summary
 * fields, its task list and, when any exist, its hidden-danger list. The base activity's lifecycle
 * hooks set the order: setThemeAndLayoutId picks the layout, init reads the id, and initData sends
 * the request. The response then flows through showDetail into setView. Each of the two lists gets
 * its own adapter and a vertical layout manager.
 */
package com.brarevex.ge.ui.activity.check.activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.ZZCheckDetailRecord;
import com.brarevex.ge.ui.activity.check.adapter.ZZCheckInfoAdapter;
import com.brarevex.ge.ui.activity.check.adapter.ZZHiddenInfoAdapter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

public class ZZCheckDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.back_tv,needClick = true)
    TextView back_tv;
    @ViewInject(id = R.id.tv_01)
    TextView tv_01;
    @ViewInject(id = R.id.tv_02)
    TextView tv_02;
    @ViewInject(id = R.id.tv_03)
    TextView tv_03;
    @ViewInject(id = R.id.tv_04)
    TextView tv_04;
    @ViewInject(id = R.id.check_info_rv)
    RecyclerView check_info_rv;
    @ViewInject(id = R.id.hidden_info_rv)
    RecyclerView hidden_info_rv;
    @ViewInject(id = R.id.hidden_cv)
    CardView hidden_cv;

    ZZCheckInfoAdapter checkInfoAdapter;
    ZZHiddenInfoAdapter hiddenInfoAdapter;

    private int id;

    /**
     * A null record is ignored silently. A record without an object shows the server's message as
     * a toast and renders nothing.
     */
    private void showDetail(ZZCheckDetailRecord record){
        if (record == null){
            return;
        }
        if (record.object == null){
            DebugUtil.toast(record.message);
            return;
        }

        setView(record.object);
    }

    private void setView(ZZCheckDetailRecord.ObjectBean object){

        tv_01.setText(object.getRiskPointName());
        tv_02.setText(object.getInchargeUserName());
        tv_03.setText(object.getCheckType());
        tv_04.setText(object.getCreateDate());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        check_info_rv.setLayoutManager(linearLayoutManager);
        checkInfoAdapter = new ZZCheckInfoAdapter(this,object.getTaskList());
        check_info_rv.setAdapter(checkInfoAdapter);

        // The hidden-danger card is taken out of the layout with GONE when the list is null or
        // empty, so an empty card never shows.
        if (object.getHiddenDangerPoList() != null && object.getHiddenDangerPoList().size() > 0){
            LinearLayoutManager lm2 = new LinearLayoutManager(this);
            hidden_info_rv.setLayoutManager(lm2);
            hiddenInfoAdapter = new ZZHiddenInfoAdapter(this,object.getHiddenDangerPoList());
            hidden_info_rv.setAdapter(hiddenInfoAdapter);
        }else {
            hidden_cv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.zz_check_detail_activity;
    }

    @Override
    public void init() {
        super.init();
        // When the launcher passed no id the default 0 is used, and the request is still sent with
        // it.
        id = getIntent().getIntExtra("id",0);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleStr("综合专项检查详情");
    }

    @Override
    public void initData() {
        // On success the response goes to showDetail. A network failure only shows a toast and
        // leaves the screen unfilled.
        ObjectRequest objectRequest = new ObjectRequest<>(false, ZZCheckDetailRecord.Input.buildInput(id)
                , this::showDetail, volleyError -> DebugUtil.toast("网络异常~"));
        NetClient.request(objectRequest);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // back_tv is the only view here flagged needClick, so it is the only id this switch
            // handles.
            case R.id.back_tv:{
                finish();
                break;
            }
        }
    }

}
