/*
 * Shows a static screen: it sets the white theme, the user_grid_activity layout and a title, and
 * loads no data.
 */
package com.brarevex.ge.ui.activity;

import android.view.View;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;

/**
 * desc   : 人员网格
 */
public class UserGridActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "UserGridActivity";

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.user_grid_activity;
    }

    @Override
    public void init() {
        setTitleStr("人员网格");
    }

    /**
     * The body is empty, so clicks routed here do nothing.
     */
    @Override
    public void onClick(View v) {
    }
}
