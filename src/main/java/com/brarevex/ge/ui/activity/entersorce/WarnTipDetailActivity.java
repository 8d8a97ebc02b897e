/*
 * Shows the warning detail screen. init sets its title after the base initialisation, and
 * setThemeAndLayoutId picks the white-blue theme and this screen's layout.
 */
package com.brarevex.ge.ui.activity.entersorce;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;

public class WarnTipDetailActivity extends BaseActivity {

    @Override
    public void init() {
        super.init();
        setTitleStr("预警详情");
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.warn_tip_detail_activity;
    }
}
