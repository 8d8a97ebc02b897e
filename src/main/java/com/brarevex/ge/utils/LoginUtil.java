/*
 * Keeps login state in SPUtil preferences. A non-empty user_token means the user is logged in, and
 * user_info holds the user as JSON read through the shared Gson. isCode0 forces a return to the
 * login screen. clearData wipes the preferences but writes the remembered login fields back.
 */
package com.brarevex.ge.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brarevex.ge.base.BaseApplication;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.activity.LoginActivity;

public class LoginUtil {
    public static boolean isLogin(){
        String token = SPUtil.getString("user_token");
        return !TextUtils.isEmpty(token);
    }

    // 重新登录
    public static void isCode0() {
        // loginFlag works as a one-shot guard. Only a call made while it is 0 schedules the
        // redirect, so repeated calls open one login screen. Nothing in this method resets it to
        // 0.
        if(BaseApplication.getContext().loginFlag == 0){
            BaseApplication.getContext().loginFlag = 1;
            // After 300 ms on the main thread, the token is blanked and LoginActivity starts in a
            // new task that clears the old one. NEW_TASK is needed because the start is made from
            // a non-activity context.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseApplication.getContext().loginFlag = 1;
                    Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    SPUtil.put("user_token", "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    BaseApplication.getContext().startActivity(intent);
                }
            }, 300);
        }
    }

    public static void clearData(){
        // These values are read before SPUtil.clear(), because clearing would lose them.
        String name = SPUtil.getString("user_name");
        String password = SPUtil.getString("user_password");
        String user_location = SPUtil.getString("user_location");
        String user_location_num = SPUtil.getString("user_location_num");
        boolean rememberPwd = SPUtil.getBoolean("user_pwd_remember");
        boolean rememberLogin = SPUtil.getBoolean("user_login_remember");

        SPUtil.clear();
        SPUtil.put("user_name", name);
        SPUtil.put("user_pwd_remember", rememberPwd);
        SPUtil.put("user_login_remember",rememberLogin);
        // The password is written back only when either remember flag was set. Name, both flags
        // and both location values are always restored.
        if(rememberPwd || rememberLogin) {
            SPUtil.put("user_password", password);
        }
        SPUtil.put("user_location",user_location);
        SPUtil.put("user_location_num",user_location_num);
    }

    public static LoginRecord.object getUserInfo(){
        String json = SPUtil.getString("user_info");
        // Returns null when no user JSON is stored.
        if(TextUtils.isEmpty(json)) return null;
        return GsonUtil.getGson().fromJson(json,LoginRecord.object.class);
    }
}
