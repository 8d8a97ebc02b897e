/*
 * Shows the details of one special certificate received as the serializable intent extra "data".
 * Each of nine fields is copied into its own TextView only when it is not blank, so blank fields
 * keep whatever text the layout sets. The layout comes from setThemeAndLayoutId, and the views are
 * read in initView after super.initView.
 */
package com.brarevex.ge.ui.activity.standbook.certificate;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.response.SpecialCertificateRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.inject.ViewInject;

import org.apache.commons.lang3.StringUtils;

/***
 * 特种证书详情
 */
@SuppressLint("NonConstantResourceId")
public class SpecialCertificateDetailActivity extends BaseActivity {
    @ViewInject(id = R.id.tv01)
    private TextView tv01;
    @ViewInject(id = R.id.tv02)
    private TextView tv02;
    @ViewInject(id = R.id.tv03)
    private TextView tv03;
    @ViewInject(id = R.id.tv04)
    private TextView tv04;
    @ViewInject(id = R.id.tv05)
    private TextView tv05;
    @ViewInject(id = R.id.tv06)
    private TextView tv06;
    @ViewInject(id = R.id.tv07)
    private TextView tv07;
    @ViewInject(id = R.id.tv08)
    private TextView tv08;
    @ViewInject(id = R.id.tv09)
    private TextView tv09;
    /**
     * Read from the intent in initView; the extra must be a
     * SpecialCertificateRecord.ObjectBean.ListBean for the cast there to succeed.
     */
    private SpecialCertificateRecord.ObjectBean.ListBean bean;

    @Override
    public void initView() {
        super.initView();
        setTitleStr("特种证书详情");
        bean = (SpecialCertificateRecord.ObjectBean.ListBean) getIntent().getSerializableExtra("data");
       // isNoneBlank with one argument is false for null, empty or whitespace-only text, so such a
       // field leaves its TextView unchanged.
       if (StringUtils.isNoneBlank(bean.getSerialNumber())) {
           tv01.setText(bean.getSerialNumber());
       }
        if (StringUtils.isNoneBlank(bean.getEmployeeName())) {
            tv02.setText(bean.getEmployeeName());
        }
        if (StringUtils.isNoneBlank(bean.getCertificateCategory())) {
            tv03.setText(bean.getCertificateCategory());
        }
        // The value is turned into text by string concatenation before the check and before it is
        // displayed.
        if (StringUtils.isNoneBlank(bean.getAllowOperatingItems()+"")) {
            tv04.setText(bean.getAllowOperatingItems()+"");
        }
        if (StringUtils.isNoneBlank(bean.getInitialDateOfReceipt())) {
            tv05.setText(bean.getInitialDateOfReceipt());
        }
        // tv06 receives the validity end date and tv07 the start date.
        if (StringUtils.isNoneBlank(bean.getValidityDateEnd())) {
            tv06.setText(bean.getValidityDateEnd());
        }
        if (StringUtils.isNoneBlank(bean.getValidityDateStart())) {
            tv07.setText(bean.getValidityDateStart());
        }
        if (StringUtils.isNoneBlank(bean.getReviewDeadLine())) {
            tv08.setText(bean.getReviewDeadLine());
        }
        if (StringUtils.isNoneBlank(bean.getReviewDate())) {
            tv09.setText(bean.getReviewDate());
        }

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        // The layout must contain the views tv01 to tv09 that the fields above are injected from.
        activity_layoutId = R.layout.special_certificate_detail_activity;
    }
}
