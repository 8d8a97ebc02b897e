/*
 * A settings screen that routes clicks on five rows to password editing, the about page, login or
 * logout, the phone dialer and an update check. Logging out runs in a fixed order: a confirmation
 * dialog calls logout(), which resets the row label, and outToLogin() then trims the stored
 * preferences, opens the login screen and posts a TYPE_LOG_OUT event. The activity subscribes to
 * EventBus in init() and unsubscribes in onDestroy(), so its own onEventMain() receives that event
 * and closes the screen.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.dialog.CommonDialog;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.MainBus;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseDownLoadActivity implements View.OnClickListener {

    public static final String TAG = "SettingActivity";

    /**
     * Each row field is marked needClick, and onClick() below dispatches on these same view ids,
     * so a new row needs both a field here and a case there.
     */
    @ViewInject(id = R.id.tv_change_pwd, needClick = true)
    private TextView tv_change_pwd;

    @ViewInject(id = R.id.tv_about, needClick = true)
    private TextView tv_about;

    @ViewInject(id = R.id.tv_login_or_out, needClick = true)
    private TextView tv_login_or_out;

    @ViewInject(id = R.id.tv_customer_service, needClick = true)
    private TextView tv_customer_service;

    @ViewInject(id = R.id.tv_update, needClick = true)
    private TextView tv_update;


    /**
     * When logged in, asks for confirmation; when logged out, opens the login screen. Confirming
     * the dialog runs logout().
     */
    private void loginOrOut(){
        if (LoginUtil.isLogin()) {
            new CommonDialog(this,"是否退出？",
                "退出后无法接受消息","确定", "取消", this::logout).show();
        } else {
            IntentUtil.startActivityWithString(this, LoginActivity.class, "type", "1");
        }
    }

    private void logout(){
        // The label is switched back to the login text before leaving, which keeps this row
        // consistent with initView() while the screen is still alive.
        tv_login_or_out.setSelected(false);
        tv_login_or_out.setText(R.string.str_login);
        outToLogin();
    }

    private void outToLogin(){
        // Preferences are trimmed before the login screen starts and before the logout event is
        // posted.
        setSpData();
        IntentUtil.startActivityWithString(this, LoginActivity.class, "type", "1");
        // A TYPE_LOG_OUT event also reaches this activity's own onEventMain, which finishes it, so
        // settings does not stay behind the login screen.
        EventBus.getDefault().post(new MainBus(MainBus.TYPE_LOG_OUT));
    }

    // Clears stored preferences but keeps the login-related entries
    private void setSpData(){
        // Every value to keep is read before SPUtil.clear() wipes the store, and the values are
        // written back afterwards.
        String userName =  SPUtil.getString("user_name");
        String pwd =  SPUtil.getString("user_password");
        String location =  SPUtil.getString("user_location");
        String locationNum =  SPUtil.getString("user_location_num");
        boolean isChecked_pwd =  SPUtil.getBoolean("user_pwd_remember");
        boolean isChecked_login =  SPUtil.getBoolean("user_login_remember");
        SPUtil.clear();
        SPUtil.put("user_name", userName);
        SPUtil.put("user_pwd_remember", isChecked_pwd);
        SPUtil.put("user_login_remember", isChecked_login);
        // The password survives only when either remember flag is set: with both flags false,
        // user_name, the flags and the location survive but user_password is gone.
        if(isChecked_pwd || isChecked_login)
            SPUtil.put("user_password", pwd);
        SPUtil.put("user_location", location);
        SPUtil.put("user_location_num", locationNum);
    }

    @Override
    public void init() {
        setTitleStr("设置");
        // Without this registration onEventMain() would never see the logout event, so the screen
        // would stay open under the login screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        boolean isLogin = LoginUtil.isLogin();
        // The label reflects the login state at the time the view is set up.
        tv_login_or_out.setText(isLogin ? R.string.str_log_out : R.string.str_login);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_setting;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_pwd:
                IntentUtil.startActivity(this, EditActivity.class);
                break;
            case R.id.tv_about:
                IntentUtil.startActivity(this, AboutUsActivity.class);
                break;
            case R.id.tv_login_or_out:
                loginOrOut();
                break;
            case R.id.tv_customer_service:
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // has to press call and no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;
            case R.id.tv_update:
                // Hands the update check to the inherited checkUpDate() with argument 1.
                checkUpDate(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown so the subscriber registered in init() is not kept
        // by EventBus after the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(MainBus event) {
        // Only TYPE_LOG_OUT closes this screen; other event types are ignored.
        if(event.type == MainBus.TYPE_LOG_OUT) {
            needFinishAnim = false;
            finish();
        }
    }

}
