/*
 * Shows a monthly meeting record made of seven text fields and can send it back edited. initView
 * reads the record id from the intent and calls getData, and the presenter answers through
 * onDetailSuccess or onDetailError. onDetailSuccess stores the returned bean and showView fills
 * the fields, locks them and hides the submit button. submit copies the field texts into that same
 * bean and hands it to the presenter, whose onSubmit callbacks close the loading dialog, and the
 * screen finishes only on success.
 */
package com.brarevex.ge.ui.activity.twoDuty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarevex.ge.R;
import com.brarevex.ge.iview.MonthMeetingDetailView;
import com.brarevex.ge.model.bean.MonthMeetingDetailBean;
import com.brarevex.ge.presenter.MonthMeetingDetailPresenter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class MeetingRecordActivity extends BaseActivity implements View.OnClickListener,MonthMeetingDetailView{

    @ViewInject( id=R.id.tv_submit,needClick = true)
    TextView tv_submit;
    @ViewInject(id = R.id.et_content_1)
    EditText et_content_1;
    @ViewInject(id = R.id.et_content_2)
    EditText et_content_2;
    @ViewInject(id = R.id.et_content_3)
    EditText et_content_3;
    @ViewInject(id = R.id.et_content_4)
    EditText et_content_4;
    @ViewInject(id = R.id.et_content_5)
    EditText et_content_5;
    @ViewInject(id = R.id.et_content_6)
    EditText et_content_6;
    @ViewInject(id = R.id.et_content_7)
    EditText et_content_7;


    private LoadingDialog loadingDialog;
    private MonthMeetingDetailPresenter mPresenter;
    /**
     * Record id from the intent extra "id", 0 when the extra is absent; sent with the user id to
     * load the record.
     */
    private int id;

    /**
     * Null until onDetailSuccess; submit edits this same object and passes it to submitMeetMonth
     * rather than building a new one.
     */
    private MonthMeetingDetailBean.ObjectBean bean;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the submit button is registered for clicks, through needClick on its injection.
        if(viewId== R.id.tv_submit){
            submit();
        }
    }

    /**
     * Shows the dialog before the request; onDetailSuccess and onDetailError both dismiss it.
     */
    private void getData() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("userId", LoginUtil.getUserInfo().id);
        DebugUtil.gsonString(map);
        mPresenter.getData(map);
    }

    /**
     * Puts the loaded record on screen read-only; the seventh field shows the remark rather than a
     * seventh numbered item.
     */
    private void showView() {
        et_content_1.setEnabled(false);
        et_content_2.setEnabled(false);
        et_content_3.setEnabled(false);
        et_content_4.setEnabled(false);
        et_content_5.setEnabled(false);
        et_content_6.setEnabled(false);
        et_content_7.setEnabled(false);
        tv_submit.setVisibility(View.GONE);



        // Each bean value passes through StringUtil.empty before it reaches the view.
        et_content_1.setText(StringUtil.empty(bean.getCnt01()));
        et_content_2.setText(StringUtil.empty(bean.getCnt02()));
        et_content_3.setText(StringUtil.empty(bean.getCnt03()));
        et_content_4.setText(StringUtil.empty(bean.getCnt04()));
        et_content_5.setText(StringUtil.empty(bean.getCnt05()));
        et_content_6.setText(StringUtil.empty(bean.getCnt06()));
        et_content_7.setText(StringUtil.empty(bean.getRemark()));

    }

    /**
     * Needs bean from onDetailSuccess; before that nothing is submitted.
     * All seven fields must be non-empty, and TextUtils.isEmpty only checks length, so whitespace
     * counts as filled.
     */
    private void submit() {
        String str_1 = et_content_1.getText().toString();
        String str_2 = et_content_2.getText().toString();
        String str_3 = et_content_3.getText().toString();
        String str_4 = et_content_4.getText().toString();
        String str_5 = et_content_5.getText().toString();
        String str_6 = et_content_6.getText().toString();
        String str_7 = et_content_7.getText().toString();
        if (TextUtils.isEmpty(str_1) || TextUtils.isEmpty(str_2)
                || TextUtils.isEmpty(str_3) || TextUtils.isEmpty(str_4)
                || TextUtils.isEmpty(str_5) || TextUtils.isEmpty(str_6)
                || TextUtils.isEmpty(str_7)) {
            DebugUtil.toast(  "请全部填完");
            return;
        }
        // This check comes after validation, so with no record loaded a fully filled form is
        // dropped without any message.
        if (bean == null) {
            return;
        }
        // Fields 1 to 6 map to cnt01 to cnt06 and field 7 to remark, the same mapping showView
        // uses for display.
        bean.setCnt01(str_1);
        bean.setCnt02(str_2);
        bean.setCnt03(str_3);
        bean.setCnt04(str_4);
        bean.setCnt05(str_5);
        bean.setCnt06(str_6);
        bean.setRemark(str_7);

        // The JSON is only logged; the presenter sends the bean object itself.
        String s = new Gson().toJson(bean);
        DebugUtil.log("data=",s);
        loadingDialog.show();
        mPresenter.submitMeetMonth(bean);
    }

    @Override
    protected void bindMvp() {
        mPresenter = new MonthMeetingDetailPresenter(this);
    }

    @Override
    public void initView() {
        setTitleStr("会议记录");
        id = getIntent().getIntExtra("id", 0);
        // One dialog instance serves both the load and the submit requests.
        loadingDialog = new LoadingDialog(this, -1, null);
        getData();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_meeting_record;
    }

    @Override
    public void onDetailError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onDetailSuccess(MonthMeetingDetailBean.ObjectBean bean) {
        loadingDialog.dismiss();
        this.bean = bean;
        showView();
    }

    @Override
    public void onSubmitError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onSubmitSuccess(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
        // The screen closes only on success; on error it stays open with the entered text so the
        // user can send again.
        finish();
    }
}
