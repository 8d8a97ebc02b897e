/*
 * Acts as a menu screen with two rows: tapping the equipment row opens
 * SpecialEquipmentAreaActivity and tapping the certificate row opens
 * SpecialCertificateAreaActivity. BaseActivity drives setup. setThemeAndLayoutId supplies the
 * theme and layout, initView sets the title, and the ViewInject annotations bind the two rows.
 */
package com.brarevex.ge.ui.activity.standbook;

import android.view.View;
import android.widget.RelativeLayout;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.activity.standbook.certificate.SpecialCertificateAreaActivity;
import com.brarevex.ge.ui.activity.standbook.equipment.SpecialEquipmentAreaActivity;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.inject.ViewInject;

public class StandBookActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.equipment_rl, needClick = true)
    private RelativeLayout equipment_rl;
    @ViewInject(id = R.id.certificate_rl, needClick = true)
    private RelativeLayout certificate_rl;

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        setTitleStr("台账管理");
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_stand_book;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; any id other than the two rows is ignored.
        switch (v.getId()) {
            case R.id.equipment_rl:
                IntentUtil.startActivity(this, SpecialEquipmentAreaActivity.class);
                break;
            case R.id.certificate_rl:
                IntentUtil.startActivity(this, SpecialCertificateAreaActivity.class);
                break;
            default:
                break;
        }
    }


}
