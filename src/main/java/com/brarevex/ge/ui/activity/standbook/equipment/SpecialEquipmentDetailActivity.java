/*
 * Shows the details of one special-equipment item passed in the intent's "data" extra as a
 * serialized ListBean. initView reads the bean once and copies twelve of its fields into tv01 to
 * tv12 in a fixed order. A field that is blank leaves its text view unchanged, so it keeps the
 * text from the layout.
 */
package com.brarevex.ge.ui.activity.standbook.equipment;

import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.response.SpecialEquipmentRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.inject.ViewInject;

import org.apache.commons.lang3.StringUtils;

public class SpecialEquipmentDetailActivity extends BaseActivity {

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
    @ViewInject(id = R.id.tv10)
    private TextView tv10;
    @ViewInject(id = R.id.tv11)
    private TextView tv11;
    @ViewInject(id = R.id.tv12)
    private TextView tv12;


    private SpecialEquipmentRecord.ObjectBean.ListBean bean;
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.special_equipment_detail_activity;
    }


    @Override
    public void initView() {
        super.initView();
        setTitleStr("特种设备详情");
        // The intent must carry a non-null "data" extra; every following line reads from bean.
        bean = (SpecialEquipmentRecord.ObjectBean.ListBean) getIntent().getSerializableExtra("data");
        if (StringUtils.isNoneBlank(bean.getName())) tv01.setText(bean.getName());
        if (StringUtils.isNoneBlank(bean.getModel())) tv02.setText(bean.getModel());
        if (StringUtils.isNoneBlank(bean.getManfacturingUnit())) tv03.setText(bean.getManfacturingUnit());
        // The detection cycle is turned into a string first. A value that prints as "null" is
        // shown as that text.
        if (StringUtils.isNoneBlank(bean.getDetectionCycle() + "")) tv04.setText(bean.getDetectionCycle() + "");
        if (StringUtils.isNoneBlank(bean.getPlaceOfUse())) tv05.setText(bean.getPlaceOfUse());
        if (StringUtils.isNoneBlank(bean.getSerialNumber())) tv06.setText(bean.getSerialNumber());
        if (StringUtils.isNoneBlank(bean.getCerificateName())) tv07.setText(bean.getCerificateName());
        if (StringUtils.isNoneBlank(bean.getInternalSerialNumber())) tv08.setText(bean.getInternalSerialNumber());
        if (StringUtils.isNoneBlank(bean.getManfactureDate())) tv09.setText(bean.getManfactureDate());
        if (StringUtils.isNoneBlank(bean.getPutIntoUseDate())) tv10.setText(bean.getPutIntoUseDate());
        if (StringUtils.isNoneBlank(bean.getInchargePersonName())) tv11.setText(bean.getInchargePersonName());
        if (StringUtils.isNoneBlank(bean.getLastesDetectionDate())) tv12.setText(bean.getLastesDetectionDate());
    }
}
