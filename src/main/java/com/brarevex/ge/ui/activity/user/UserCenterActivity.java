/*
 * Declares a screen whose only own code picks the white-blue theme and the user center layout
 * through the base activity's setup hook.
 */
package com.brarevex.ge.ui.activity.user;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;

public class UserCenterActivity extends BaseActivity {
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.user_center_activity;
    }
}
