/*
 * Shows a weekly check report by id, and lets an officer and then a director each add an opinion
 * and a signature. initView reads the id, wires the radio group and both signature widgets, and
 * calls getData; onDetailSuccess stores the bean and showView uses its state to pick which card is
 * visible and editable. Both signature widgets write their uploaded url into the one shared
 * signUrl. submitData checks the opinion and signUrl for the current state, writes them into the
 * bean, and postData sends it; onSubmitSuccess then finishes the screen.
 */
package com.brarevex.ge.ui.activity.twoDuty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.brarevex.ge.R;
import com.brarevex.ge.iview.ReportDetailView;
import com.brarevex.ge.model.bean.ReportDetailBean;
import com.brarevex.ge.presenter.ReportDetailPresenter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.CommonSignWidget2;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class ReportDetailActivity extends BaseActivity implements View.OnClickListener, ReportDetailView {
    @ViewInject(id = R.id.tv_titles)
    TextView tv_titles;
    @ViewInject(id = R.id.et_content_1)
    EditText et_content_1;
    @ViewInject(id = R.id.et_content_2)
    EditText et_content_2;
    @ViewInject(id = R.id.rg_risk, needClick = true)
    RadioGroup rg_risk;
    @ViewInject(id = R.id.rb_1)
    RadioButton rb_1;
    @ViewInject(id = R.id.rb_2)
    RadioButton rb_2;
    @ViewInject(id = R.id.et_content_4)
    EditText et_content_4;
    @ViewInject(id = R.id.cv_aqy)
    CardView cv_aqy;
    @ViewInject(id = R.id.et_aqy_opinion)
    EditText et_aqy_opinion;
    @ViewInject(id = R.id.aqy_sign)
    CommonSignWidget2 aqy_sign;

    @ViewInject(id = R.id.cv_aqzj)
    CardView cv_aqzj;
    @ViewInject(id = R.id.et_aqzj_opinion)
    EditText et_aqzj_opinion;
    @ViewInject(id = R.id.aqzj_sign)
    CommonSignWidget2 aqzj_sign;

    @ViewInject(id = R.id.tv_submit, needClick = true)
    TextView tv_submit;

    private LoadingDialog loadingDialog;
    private ReportDetailPresenter presenter;
    private int id;
    private ReportDetailBean bean;
    /**
     * Copied from the bean in showView; it picks the layout there and the opinion that submitData
     * checks, and for any state other than 0 or 1 submit does nothing.
     */
    private int state;
    /**
     * 1 when rb_1 is checked and 2 when rb_2 is; loaded from the bean and written back in
     * postData.
     */
    private int appraise;
    /**
     * Saved signatures from the bean, shown in the widgets once they are read-only.
     */
    private String officerSign;
    private String directorSign;
    /**
     * One slot shared by both signature widgets, holding the url from whichever upload returned
     * last; null until an upload returns, so submitData refuses to send before then.
     */
    private String signUrl;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) submitData();
    }

    /**
     * Shows no dialog, although both onDetail callbacks dismiss it.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("userId", LoginUtil.getUserInfo().id);
        DebugUtil.gsonString(map);
        presenter.getData(map);
    }

    /**
     * Copies the report fields and appraise into bean, logs it as JSON and sends it. The dialog
     * shown here is dismissed by the onSubmit callbacks.
     */
    private void postData() {
        // The report fields are re-read from their edit texts; showView disables them in states 0
        // to 2, so those states send the loaded values back unchanged.
        bean.setLastWeekSituation(et_content_1.getText().toString());
        bean.setThisWeekSituation(et_content_2.getText().toString());
        bean.setAppraise(appraise);
        bean.setNextWeekWork(et_content_4.getText().toString());

        String s = new Gson().toJson(bean);
        DebugUtil.log("data=", s);
        loadingDialog.show();
        presenter.submitData(bean);
    }

    private void showView() {
        // state is read first because the branches below depend on it.
        state = bean.getState();
        officerSign = StringUtil.empty(bean.getOfficerSign());
        directorSign = StringUtil.empty(bean.getDirectorSign());

        tv_titles.setText(StringUtil.empty(bean.getTitle()));
        et_content_1.setText(StringUtil.empty(bean.getLastWeekSituation()));
        et_content_2.setText(StringUtil.empty(bean.getThisWeekSituation()));
        appraise = bean.getAppraise();
        // Any value other than 1 checks rb_2; for example 0 from the server shows rb_2 checked.
        if (appraise == 1) {
            rb_1.setChecked(true);
            rb_2.setChecked(false);
        } else {
            rb_1.setChecked(false);
            rb_2.setChecked(true);
        }
        et_content_4.setText(StringUtil.empty(bean.getNextWeekWork()));

        et_aqy_opinion.setText(StringUtil.empty(bean.getOfficerOpinion()));
        et_aqzj_opinion.setText(StringUtil.empty(bean.getDirectorOpinion()));

        // State 0 shows submit and the officer card, hides the director card and locks the report
        // fields. State 1 shows the officer card read-only with its saved signature, and shows the
        // director card and submit. State 2
        // shows both cards read-only. Any other state leaves fields editable and submit visible.
        if (state == 0) {
            tv_submit.setVisibility(View.VISIBLE);

            cv_aqy.setVisibility(View.VISIBLE);

            et_content_1.setEnabled(false);
            et_content_2.setEnabled(false);
            rb_1.setEnabled(false);
            rb_2.setEnabled(false);
            et_content_4.setEnabled(false);

            cv_aqzj.setVisibility(View.GONE);

        } else if (state == 1) {
            tv_submit.setVisibility(View.VISIBLE);

            cv_aqzj.setVisibility(View.VISIBLE);

            et_content_1.setEnabled(false);
            et_content_2.setEnabled(false);
            rb_1.setEnabled(false);
            rb_2.setEnabled(false);
            et_content_4.setEnabled(false);
            et_aqy_opinion.setEnabled(false);


            // The officer signature becomes display-only and shows the saved officerSign, so the
            // director cannot redraw it.
            aqy_sign.setCanSign(false);
            aqy_sign.setWidgetConfig(new CommonSignWidget2.WidgetConfig(false, "签字", officerSign));

        } else if (state == 2) {
            rb_1.setEnabled(false);
            rb_2.setEnabled(false);
            et_content_1.setEnabled(false);
            et_content_2.setEnabled(false);
            et_content_4.setEnabled(false);
            et_aqy_opinion.setEnabled(false);
            et_aqzj_opinion.setEnabled(false);

            aqy_sign.setCanSign(false);
            aqy_sign.setWidgetConfig(new CommonSignWidget2.WidgetConfig(false, "签字", officerSign));

            aqzj_sign.setCanSign(false);
            aqzj_sign.setWidgetConfig(new CommonSignWidget2.WidgetConfig(false, "签字", directorSign));

            // In state 2 both steps are done, so nothing is left to submit.
            tv_submit.setVisibility(View.GONE);
        }
    }

    private void submitData() {
        String officerOpinion = et_aqy_opinion.getText().toString();
        String directorOpinion = et_aqzj_opinion.getText().toString();

        // The officer step needs a typed opinion and an uploaded signature; for example, an
        // opinion with no signature shows a toast and returns before anything is sent.
        if (state == 0) {
            if (TextUtils.isEmpty(officerOpinion)) {
                DebugUtil.toast("请输入意见！");
                return;
            }
            if (TextUtils.isEmpty(signUrl)) {
                DebugUtil.toast("请签名！");
                return;
            }

            bean.setOfficerOpinion(officerOpinion);
            bean.setOfficerSign(signUrl);
            postData();
        } else if (state == 1) {
            // The director step runs the same two checks against the director opinion field.
            if (TextUtils.isEmpty(directorOpinion)) {
                DebugUtil.toast("请输入意见！");
                return;
            }
            if (TextUtils.isEmpty(signUrl)) {
                DebugUtil.toast("请签名！");
                return;
            }

            bean.setDirectorOpinion(directorOpinion);
            bean.setDirectorSign(signUrl);
            postData();
        }
    }

    @Override
    protected void bindMvp() {
        presenter = new ReportDetailPresenter(this);
    }

    @Override
    public void initView() {
        setTitleStr("周排查报告");
        id = getIntent().getIntExtra("id", 0);
        loadingDialog = new LoadingDialog(this, -1, null);

        // Maps the checked button id to appraise, so the value postData sends follows the user's
        // choice.
        rg_risk.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_1 == checkedId) {
                    appraise = 1;
                } else if (R.id.rb_2 == checkedId) {
                    appraise = 2;
                }
            }
        });

        getData();


        aqy_sign.setOnCommonSignWidgetListener(new CommonSignWidget2.OnCommonSignWidgetListener() {
            @Override
            public void onOriginalSignFile(String path) {
                // The dialog covers the signature upload until onUploadSignReturn dismisses it.
                loadingDialog.show();
            }

            @Override
            public void onUploadSignReturn(boolean success, String url) {
                // The url is stored even when success is false, and it replaces any url left by
                // the other widget.
                signUrl = url;
                loadingDialog.dismiss();
            }
        });

        aqzj_sign.setOnCommonSignWidgetListener(new CommonSignWidget2.OnCommonSignWidgetListener() {
            @Override
            public void onOriginalSignFile(String path) {
                loadingDialog.show();
            }

            @Override
            public void onUploadSignReturn(boolean success, String url) {
                signUrl = url;
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_report_detail;
    }

    @Override
    public void onDetailError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onDetailSuccess(ReportDetailBean bean) {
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
        // The screen closes only on success; an error leaves the opinion and signature in place
        // for another try.
        finish();
    }
}
