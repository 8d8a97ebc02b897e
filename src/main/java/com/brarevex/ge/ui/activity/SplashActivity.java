/*
 * Splash screen that, after a half-second delay, opens either the login screen or the main screen
 * and then finishes. initData picks the main screen only when the user is logged in and the
 * "user_login_remember" preference is true. Any other case goes to login with a "type" extra of
 * "0".
 */
package com.brarevex.ge.ui.activity;

import android.widget.ImageView;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.inject.ViewInject;

public class SplashActivity extends BaseActivity {

    @ViewInject(id = R.id.iv_splash)
    private ImageView iv_splash;

    public static final String TAG = "SplashActivity";

    /**
     * A status of 0 goes to login and any other value goes to main. finish removes the splash so
     * Back does not return to it.
     */
    private void startNextActivity(int loginStatus) {
        if(loginStatus == 0) {
            IntentUtil.startActivityWithString(SplashActivity.this, LoginActivity.class, "type", "0");
        } else {
            IntentUtil.startActivity(SplashActivity.this, MainActivity.class);
        }
        finish();
    }

    private void toLoginOrMainAct(int loginStatus) {
        // Posts the switch 500 ms later on the image view's handler, so it runs on the UI thread.
        iv_splash.postDelayed(() -> {startNextActivity(loginStatus);}, 500);
    }

    @Override
    public void initData() {
        needFinishAnim = false;
        if (!LoginUtil.isLogin()) {
            toLoginOrMainAct(0);
        } else {
            if(SPUtil.getBoolean("user_login_remember")){
                toLoginOrMainAct(1);
            }else {
                toLoginOrMainAct(0);
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.splash_activity;
    }
}
