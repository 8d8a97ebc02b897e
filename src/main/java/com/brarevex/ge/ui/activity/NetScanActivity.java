/*
 * Shows a static screen with the white theme and its own layout, setting only the title in init,
 * with no data loading or click handling.
 */
package com.brarevex.ge.ui.activity;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;

public class NetScanActivity extends BaseActivity {
    public static final String TAG = "NetScanActivity";

    @Override
    public void init() {
        this.setTitleStr("网上巡检");
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.net_scan_activity;
    }
}
