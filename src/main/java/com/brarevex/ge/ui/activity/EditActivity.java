/*
 * Changes the logged-in user's password. The user enters a phone number, the old password and the
 * new password twice. Each password field shows a clear icon only while it has focus and holds
 * text, and the change button is enabled only when all three password fields are non-empty. On
 * tap, the input is checked in order: phone format, then that both new entries match, then that
 * the new password differs from the old one. Only after that is the change request sent. On
 * success, the stored preferences are rebuilt, the login screen opens, a logout event is posted
 * and this screen closes.
 */
package com.brarevex.ge.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.LogoutParamsBean;
import com.brarevex.ge.model.response.EditRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.KeyBoardUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.MainBus;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.TxtWatchListener;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import org.greenrobot.eventbus.EventBus;

public class EditActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "EditActivity";

    @ViewInject(id = R.id.ll_root, needClick = true)
    private LinearLayout ll_root;
    @ViewInject(id = R.id.et_phone_number)
    private EditText et_phone_number;
    @ViewInject(id = R.id.et_pwd_original)
    private EditText et_pwd_original;
    @ViewInject(id = R.id.et_pwd_new)
    private EditText et_pwd_new;
    @ViewInject(id = R.id.et_pwd_new_again)
    private EditText et_pwd_new_again;
    @ViewInject(id = R.id.tv_change, needClick = true)
    private TextView tv_change;

    @ViewInject(id = R.id.iv_delete_phone_number, needClick = true)
    private ImageView iv_delete_phone_number;
    @ViewInject(id = R.id.iv_delete_pwd_ori, needClick = true)
    private ImageView iv_delete_pwd_ori;
    @ViewInject(id = R.id.iv_delete_pwd_new, needClick = true)
    private ImageView iv_delete_pwd_new;
    @ViewInject(id = R.id.iv_delete_pwd_again, needClick = true)
    private ImageView iv_delete_pwd_again;

    @ViewInject(id = R.id.tv_phone)
    TextView tv_phone;

    /**
     * Read from the "type" extra. A value of 1 fills the phone field from the login name and locks
     * it; the default 0 leaves the field editable.
     */
    private int type;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.edit_activity;
    }

    @Override
    public void init() {
        setTitleStr("修改密码");
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        if(type == 1){
            et_phone_number.setText(LoginUtil.getUserInfo().loginName);
            et_phone_number.setEnabled(false);
            tv_phone.setText("手机号");
        }

        // The watcher also runs when a clear icon empties the field, so the icon hides itself and
        // the change button is disabled at once.
        et_pwd_original.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                checkTvEnable();
                iv_delete_pwd_ori.setVisibility(!TextUtils.isEmpty(s) ? View.VISIBLE : View.INVISIBLE);
            }
        });
        et_pwd_original.setOnFocusChangeListener((v, isFocus) -> onOriginalPwdFocusChange(v, isFocus));

        et_pwd_new.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                checkTvEnable();
                iv_delete_pwd_new.setVisibility(!TextUtils.isEmpty(s) ? View.VISIBLE : View.INVISIBLE);
            }
        });
        et_pwd_new.setOnFocusChangeListener((v, isFocus) -> onNewPwdFocusChange(v, isFocus));

        et_pwd_new_again.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                checkTvEnable();
                iv_delete_pwd_again.setVisibility(!TextUtils.isEmpty(s) ? View.VISIBLE : View.INVISIBLE);
            }
        });
        et_pwd_new_again.setOnFocusChangeListener((v, isFocus) -> onNewAgainFocusChange(v, isFocus));
    }

    /**
     * Losing focus always hides the icon. Gaining focus shows it only when the trimmed text is
     * non-empty. The visibility checks skip redundant updates.
     */
    private void onOriginalPwdFocusChange(View v, boolean isFocus) {
        if (!isFocus) {
            if (iv_delete_pwd_ori.getVisibility() != View.INVISIBLE) {
                iv_delete_pwd_ori.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!TextUtils.isEmpty(getTxt(et_pwd_original)) && iv_delete_pwd_ori.getVisibility() != View.VISIBLE) {
                iv_delete_pwd_ori.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onNewPwdFocusChange(View v, boolean isFocus) {
        if (!isFocus) {
            if (iv_delete_pwd_new.getVisibility() != View.INVISIBLE) {
                iv_delete_pwd_new.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!TextUtils.isEmpty(getTxt(et_pwd_new)) && iv_delete_pwd_new.getVisibility() != View.VISIBLE) {
                iv_delete_pwd_new.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onNewAgainFocusChange(View v, boolean isFocus) {
        if (!isFocus) {
            if (iv_delete_pwd_again.getVisibility() != View.INVISIBLE) {
                iv_delete_pwd_again.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!TextUtils.isEmpty(getTxt(et_pwd_new_again)) && iv_delete_pwd_again.getVisibility() != View.VISIBLE) {
                iv_delete_pwd_again.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Trims before returning, so text of only spaces counts as empty, and " abc " compares equal
     * to "abc".
     */
    private String getTxt(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_root:
                KeyBoardUtil.dismissSoftKeyboard(this);
                break;
            case R.id.iv_delete_phone_number:
                et_phone_number.setText("");
                break;
            case R.id.iv_delete_pwd_ori:
                et_pwd_original.setText("");
                break;
            case R.id.iv_delete_pwd_new:
                et_pwd_new.setText("");
                break;
            case R.id.iv_delete_pwd_again:
                et_pwd_new_again.setText("");
                break;
            case R.id.tv_change:
                checkInfo();
                break;
            default:
                break;
        }
    }

    /**
     * The phone field is left out of this test; its format is checked only at submit time in
     * checkInfo.
     */
    private void checkTvEnable() {
        tv_change.setEnabled(!TextUtils.isEmpty(getTxt(et_pwd_original)) && !TextUtils.isEmpty(getTxt(et_pwd_new)) && !TextUtils.isEmpty(getTxt(et_pwd_new_again)));
    }

    private void checkInfo() {
        String phoneNumber = getTxt(et_phone_number);
        if (!StringUtil.isMobileNO(phoneNumber)) {
            DebugUtil.toast("请输入正确的手机号");
            return;
        }
        String pwd_ori = getTxt(et_pwd_original);
        String pwd_new = getTxt(et_pwd_new);
        String pwd_new_again = getTxt(et_pwd_new_again);
        // The match test runs before the same-as-old test. For example, an old password "a1" with
        // new entries "a1" and "a2" reports a mismatch, not a reused password.
        if (!pwd_new.equals(pwd_new_again)) {
            DebugUtil.toast("请确认密码~");
            return;
        }
        if (pwd_ori.equals(pwd_new)) {
            DebugUtil.toast("新密码不能与原始密码相同~");
            return;
        }
        // The bean's old, new, confirm and login-name fields are what changeInfo later passes to
        // the request.
        LogoutParamsBean logoutParamsBean = new LogoutParamsBean(pwd_ori, pwd_new, pwd_new_again, phoneNumber);
        changeInfo(logoutParamsBean);
    }



    public void changeInfo(LogoutParamsBean logoutParamsBean) {
        // The bean is captured in the success lambda so that, once the request succeeds, its
        // confirm password can be saved.
        NetClient.request(new ObjectRequest<>(false, EditRecord.Input.buildInput(logoutParamsBean.oldPassword, logoutParamsBean.newPassword, logoutParamsBean.configPassword, logoutParamsBean.loginName), record -> onChangeResult(logoutParamsBean, record), volleyError -> DebugUtil.toast("网络异常~")));
    }

    private void onChangeResult(LogoutParamsBean logoutParamsBean, EditRecord record) {
        setData(logoutParamsBean, record);
    }

    private void setData(LogoutParamsBean logoutParamsBean, EditRecord record) {
        // Only code 1 counts as success. On failure, the server's message is shown when there is
        // one, otherwise a generic network toast.
        if (record != null && record.code == 1) {
            DebugUtil.toast("修改成功，请重新登录~");
            setSpData(logoutParamsBean.configPassword);
            IntentUtil.startActivityWithString(this, LoginActivity.class, "type", "1");
            EventBus.getDefault().post(new MainBus(MainBus.TYPE_LOG_OUT));
            // Cleared just before finish so this screen closes without the base class's exit
            // animation.
            needFinishAnim = false;
            finish();
        } else {
            DebugUtil.toast((record != null && !TextUtils.isEmpty(record.message)) ? record.message : "网络异常~");
        }
    }

    /**
     * Every kept value must be read before clear, which wipes all preferences, and then written
     * back. The password is stored only when either remember flag is set; for example,
     * remember-login true with remember-password false still saves it.
     */
    private void setSpData(String pwd) {
        String name = SPUtil.getString("user_name");
        boolean pwd_remember = SPUtil.getBoolean("user_pwd_remember");
        boolean login_remember = SPUtil.getBoolean("user_login_remember");
        String locat = SPUtil.getString("user_location");
        String locat_num = SPUtil.getString("user_location_num");
        SPUtil.clear();
        SPUtil.put("user_name", name);
        SPUtil.put("user_pwd_remember", pwd_remember);
        SPUtil.put("user_login_remember", login_remember);
        if (pwd_remember || login_remember) SPUtil.put("user_password", pwd);
        SPUtil.put("user_location", locat);
        SPUtil.put("user_location_num", locat_num);
    }
}
