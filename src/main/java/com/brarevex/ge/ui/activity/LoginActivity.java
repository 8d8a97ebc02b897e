/*
 * Runs the sign-in screen. It restores saved credentials and remember choices, enables the login
 * button only when both fields have text, and blocks login until the agreement box is ticked. It
 * then passes the trimmed name and password to LoginPresenter, which answers through loginOk or
 * loginError. On a first run a privacy dialog must be accepted before credentials are restored,
 * and declining it ends the process. One LoadingDialog serves login, password reset and code
 * requests, and every success or error path dismisses it. The forgot-password dialog drives two
 * HttpUtil calls, and one of them starts a 60-second countdown on the dialog's send-code button.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.android.photo.util.WindowUtil;
import com.brarevex.ge.R;
import com.brarevex.ge.base.BaseApplication;
import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.LoginIView;
import com.brarevex.ge.model.response.BaseRecord;
import com.brarevex.ge.presenter.LoginPresenter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.CommonDialog;
import com.brarevex.ge.ui.dialog.ForgetPwdDialog;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.dialog.PrivacyDialog;
import com.brarevex.ge.utils.AppUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.KeyBoardUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SPUtils;
import com.brarevex.ge.utils.TxtWatchListener;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginIView {

    public static final String TAG = "LoginActivity";

    @ViewInject(id = R.id.et_name)
    private EditText et_name;

    @ViewInject(id = R.id.et_pwd)
    private EditText et_pwd;

    @ViewInject(id = R.id.tv_login, needClick = true)
    private TextView tv_login;

    @ViewInject(id = R.id.cb_pwd)
    private CheckBox cb_pwd;

    @ViewInject(id = R.id.cb_login)
    private CheckBox cb_login;

    //忘记密码
    @ViewInject(id = R.id.forget_pwd_tv, needClick = true)
    private TextView forget_pwd_tv;

    //--------以下搞定Edt交互--------
    @ViewInject(id = R.id.ll_root, needClick = true)
    private RelativeLayout ll_root;

    @ViewInject(id = R.id.iv_delete_name, needClick = true)
    private ImageView iv_delete_name;

    @ViewInject(id = R.id.iv_delete_pwd, needClick = true)
    private ImageView iv_delete_pwd;

    @ViewInject(id = R.id.tv_user, needClick = true)
    private TextView tv_user;

    @ViewInject(id = R.id.tv_secret, needClick = true)
    private TextView tv_secret;

    /*
     * 用户协议及隐私
     * */
    @ViewInject(id = R.id.agree_cb)
    private CheckBox agree_cb;
    /**
     * Mirrors agree_cb. init sets it from the USER_CHECK_BOX preference, saveAgreeCheck keeps both
     * in step, and onClick refuses to log in while it is false.
     */
    private boolean isSelect = false;

    /**
     * Shared by onLogin, restPwd and getVerifyCode. It is created in init, so none of those may
     * run before init.
     */
    private LoadingDialog loadingDialog;

    private LoginPresenter mPresenter;

    @Override
    public void bindMvp() {
        mPresenter = new LoginPresenter(this);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.activity_login2;
    }

    @Override
    public void init() {
        WindowUtil.setupWindow(getWindow());
        Intent intent = getIntent();
        if (intent != null) {
            // An absent or empty "type" extra shows the toast. The value "0" later makes loginOk
            // skip the finish animation.
            type = intent.getStringExtra("type");
            if (TextUtils.isEmpty(type)) {
                DebugUtil.toast("账号已在别的地方登陆！");
            }
        }

        loadingDialog = new LoadingDialog(this, -1, null);

        //是否勾选隐私协议
        if (SPUtils.getInstance(this).getBoolean("USER_CHECK_BOX", false)) {
            isSelect = true;
            agree_cb.setChecked(true);
        } else {
            isSelect = false;
            agree_cb.setChecked(false);
        }
        agree_cb.setOnCheckedChangeListener((buttonView, isChecked) -> saveAgreeCheck(buttonView, isChecked));

        // USER_AGREEMENT is written only when the privacy dialog is accepted, so the dialog comes
        // back on every launch until then.
        boolean agreement = SPUtils.getInstance(LoginActivity.this).getBoolean("USER_AGREEMENT", false);
        if (!agreement) {
            new PrivacyDialog(LoginActivity.this, new PrivacyDialog.OnOKCancelListener() {
                @Override
                public void ok() {
                    SPUtils.getInstance(LoginActivity.this).putBoolean("USER_AGREEMENT", true);
                    setRemember();
                }

                @Override
                public void cancel() {
                    // Declining ends the whole process rather than just finishing this activity.
                    System.exit(0);
                }
            }).show();
        } else {
            setRemember();
        }

        // setFlags replaces the paint's whole flag set, so the existing flags are kept and
        // underline is added to them.
        tv_user.getPaint().setFlags(tv_user.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_secret.getPaint().setFlags(tv_secret.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void initView() {

        // Each edit re-checks the login button using trimmed text. The clear icon shows whenever
        // the string passed by the watcher is non-empty.
        et_name.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                checkLoginTvEnable();
                if (!TextUtils.isEmpty(s)) {
                    iv_delete_name.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_name.setVisibility(View.INVISIBLE);
                }

            }
        });
        // Losing focus hides the icon. Gaining focus shows it only if the trimmed name is
        // non-empty.
        et_name.setOnFocusChangeListener((v, hasFocus) -> {
            updateNameDeleteIcon(v, hasFocus);
        });

        et_pwd.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                checkLoginTvEnable();
                if (!TextUtils.isEmpty(s)) {
                    iv_delete_pwd.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_pwd.setVisibility(View.INVISIBLE);
                }
            }
        });
        et_pwd.setOnFocusChangeListener((v, hasFocus) -> {
            updatePwdDeleteIcon(v, hasFocus);
        });

        // setRemember is also called from init, either directly or from the privacy dialog's ok.
        // Here the text watchers are already attached, so restored text also updates the login
        // button and the clear icons.
        setRemember();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pwd_tv:
                // The dialog only collects input. getVerifyCode and restPwd make the requests, and
                // getVerifyCode receives the dialog's button so the countdown can update it.
                ForgetPwdDialog dialog = new ForgetPwdDialog(this, new ForgetPwdDialog.OnOKCancelListener() {
                    @Override
                    public void ok(String mobile, String code) {
                        restPwd(mobile, code);
                    }

                    @Override
                    public void getCode(String mobile, TextView v) {
                        getVerifyCode(mobile, v);
                    }
                });
                dialog.show();
                break;

            case R.id.tv_login:
                // Login also needs the agreement box ticked, on top of the button being enabled by
                // checkLoginTvEnable.
                if (isSelect) {
                    onLogin(getTxt(et_name), getTxt(et_pwd));
                } else {
                    DebugUtil.toast("请阅读并勾选用户协议及隐私政策");
                }
                break;
            case R.id.ll_root:
                KeyBoardUtil.dismissSoftKeyboard(this);
                break;
            case R.id.iv_delete_name:
                // Clearing the text fires the watcher, which hides the icon and disables login.
                et_name.setText("");
                break;
            case R.id.iv_delete_pwd:
                et_pwd.setText("");
                break;
            case R.id.tv_user: {
                Intent intent = new Intent(this, WebViewActivity.class);
                // WebViewActivity receives type 1 for the user agreement link and type 2 for the
                // privacy link.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            }
            case R.id.tv_secret: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * The raw "type" extra from the launching intent, or null when it is absent.
     */
    private String type;

    public void onLogin(String name, String pwd) {
        // The dialog stays up until the presenter calls loginOk or loginError.
        loadingDialog.show();
        mPresenter.login(name, pwd);
    }

    @Override
    public void loginOk() {
        loadingDialog.dismiss();
        // Stores the checkbox choices under the keys that setRemember reads on the next launch.
        SPUtil.put("user_pwd_remember", cb_pwd.isChecked());
        SPUtil.put("user_login_remember", cb_login.isChecked());
        // Only type "0" turns off the finish animation. Null or any other value keeps it.
        if (!TextUtils.isEmpty(type) && type.equals("0")) {
            needFinishAnim = false;
        }
        //跳转到主页面
        IntentUtil.startActivity(this, MainActivity.class);
        finish();
    }

    @Override
    public void loginError(String s) {
        loadingDialog.dismiss();
        // Falls back to a generic failure text when the presenter passes a null or empty message.
        DebugUtil.toast(TextUtils.isEmpty(s) ? "登录失败~" : s);
    }

    @Override
    public void editOk() {
        DebugUtil.toast("编辑成功~");
    }

    @Override
    public void editError(String s) {
        DebugUtil.toast(TextUtils.isEmpty(s) ? "编辑失败~" : s);
    }


    /**
     * 焦点变化时，改变et_name的删除图的状态
     */
    private void updateNameDeleteIcon(View v, boolean hasFocus) {
        // Hiding does not depend on the content. Showing needs non-empty trimmed text, so a
        // focused empty field keeps whatever state the text watcher set.
        if (!hasFocus) {
            if (iv_delete_name.getVisibility() != View.INVISIBLE) {
                iv_delete_name.setVisibility(View.INVISIBLE);
            }
            return;
        }
        String nameStr = getTxt(et_name);
        if (TextUtils.isEmpty(nameStr)) {
            return;
        }
        if (iv_delete_name.getVisibility() != View.VISIBLE) {
            iv_delete_name.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the same rules as updateNameDeleteIcon to the password field and its clear icon.
     */
    private void updatePwdDeleteIcon(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (iv_delete_pwd.getVisibility() != View.INVISIBLE) {
                iv_delete_pwd.setVisibility(View.INVISIBLE);
            }
            return;
        }
        String pwdStr = getTxt(et_pwd);
        if (TextUtils.isEmpty(pwdStr)) {
            return;
        }
        if (iv_delete_pwd.getVisibility() != View.VISIBLE) {
            iv_delete_pwd.setVisibility(View.VISIBLE);
        }
    }

    private String getTxt(EditText et) {
        // The text is trimmed, so "  ab " becomes "ab". A field holding only spaces counts as
        // empty for the button check and is sent to login as an empty string.
        String temp = et.getText().toString().trim();
        return temp;
    }

    /**
     * 检查，登录按钮是否可用
     */
    private void checkLoginTvEnable() {
        String nameStr = getTxt(et_name);
        String pwdStr = getTxt(et_pwd);

        // Example: name "a" with password "   " gives an empty password after trimming, so the
        // button stays disabled.
        tv_login.setEnabled(!TextUtils.isEmpty(nameStr) && !TextUtils.isEmpty(pwdStr));
    }

    /**
     * 按下返回键时，询问是否放弃登录
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. Confirming the dialog only moves the task to the
        // background and does not finish the activity.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            new CommonDialog(this, "是否放弃登录？", "不登录无法收到消息", "确认", "取消", () -> {
                moveToBackground();
            }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 将app退至后台
     */
    private void moveToBackground() {
        // 隐藏该程序 但是不会退出
        moveTaskToBack(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Any call to finish, including the one in loginOk, resets the application's loginFlag to
        // 0 after the base finish runs.
        BaseApplication.getContext().loginFlag = 0;
    }

    /**
     * 重置密码
     */
    private void restPwd(String mobile, String code) {
        loadingDialog.show();
        // Server code 1 counts as a successful reset. Any other code shows the error dialog, and a
        // transport failure shows a network toast. Neither dialog does anything on confirm.
        HttpUtil.getInstance().verifyAndResetPwd(mobile, code).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
                        loadingDialog.dismiss();
                        if (record.code == 1) {
                            new CommonDialog(LoginActivity.this, "提示", "您的密码已经重置为：888888，登录后可在【我的-设置】中修改",
                                    "确定", "取消", () -> {
                            }).show();
                        } else {
                            new CommonDialog(LoginActivity.this, "提示", "您输入的账号或验证码错误，请重试！",
                                    "确定", "取消", () -> {
                            }).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * 获取忘记密码的验证码
     */
    private void getVerifyCode(String mobile, TextView v) {
        loadingDialog.show();
        // On code 1 the countdown starts on the dialog's button. Otherwise the server's message is
        // shown as it is.
        HttpUtil.getInstance().getForgetPwdCode(mobile).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
                        loadingDialog.dismiss();
                        if (record.code == 1) {
                            DebugUtil.toast("验证码已发送~");
                            changeStatus(v);
                        } else {
                            DebugUtil.toast(record.message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * 更新倒计时ui
     *
     * @param tv 点击的发送验证码
     */
    private void changeStatus(TextView tv) {
        // interval(0, 1s) emits 0, 1, 2 and so on, starting at once. take(61) keeps indices 0 to
        // 60, and map turns them into 60 down to 0. So the label shows 60 straight away, reaches 0
        // after 60 seconds, and then onComplete runs. observeOn keeps every text update on the
        // main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(61)
                .map(aLong -> 60 - aLong)
                .doOnSubscribe(disposable -> {
                    // Runs at subscription, before the first tick, so the button is disabled
                    // before any countdown text appears.
                    startCountdownUi(tv, disposable);
                }).subscribe(new Observer<Long>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                tv.setText(String.format(Locale.getDefault(), "重新获取(%d)", aLong));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Completion makes the button clickable again so a new code can be requested.
                tv.setClickable(true);
                tv.setText("获取验证码");
                tv.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.common_main_blue));
            }
        });
    }

    /**
     * 开始执行UI更改
     */
    private void startCountdownUi(TextView tv, Disposable disposable) throws Exception {
        // Declared to throw Exception because it is called from the doOnSubscribe consumer, whose
        // accept method may throw.
        tv.setClickable(false);
        tv.setTextColor(ContextCompat.getColor(this, R.color.common_main_gray));
        // 隐藏键盘
        AppUtil.hideSoftKeyboard(this);
    }


    /*
     * 保存是同意用户协议
     * */
    private void saveAgreeCheck(CompoundButton buttonView, boolean isChecked) {
        // The preference is written on every toggle, so the next launch's init restores the same
        // state.
        if (isChecked) {
            isSelect = true;
            SPUtils.getInstance(this).putBoolean("USER_CHECK_BOX", true);
        } else {
            isSelect = false;
            SPUtils.getInstance(this).putBoolean("USER_CHECK_BOX", false);
        }
    }

    /**
     * 判断用户是否记住了用户名和密码
     */
    private void setRemember() {
        // The saved name fills et_name. et_pwd is filled and focused only if password remembering
        // was on and a password is stored; otherwise focus stays on the name field. With no saved
        // name, nothing is filled or focused.
        String name = SPUtil.getString("user_name");
        if (!TextUtils.isEmpty(name)) {
            et_name.setText(name);
            boolean pwdRemember = SPUtil.getBoolean("user_pwd_remember");
            if (pwdRemember) {
                String st_pwd = SPUtil.getString("user_password");
                if (!TextUtils.isEmpty(st_pwd)) {
                    et_pwd.setText(st_pwd);
                    et_pwd.requestFocus();
                    // Focus moves to the password field, so the name's clear icon is hidden.
                    iv_delete_name.setVisibility(View.INVISIBLE);
                } else {
                    et_name.requestFocus();
                }
            } else {
                et_name.requestFocus();
            }
        }
        // The checkboxes read the same keys that loginOk writes, whether or not a name was saved.
        cb_pwd.setChecked(SPUtil.getBooleanDefaultTrue("user_pwd_remember"));
        cb_login.setChecked(SPUtil.getBooleanDefaultTrue("user_login_remember"));
    }
}
