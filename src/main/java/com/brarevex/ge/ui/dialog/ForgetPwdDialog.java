/*
 * Collects a phone number and an SMS code, checking both locally before anything reaches the
 * listener. The get-code button and OK each re-read and re-check the phone field, so a number
 * edited after the code was sent is checked again at submit. Sending the code, the countdown on
 * the button and the reset itself all happen in the listener.
 */
package com.brarevex.ge.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.ge.R;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;

/**
 * Password reset by SMS code. "获取验证码" hands the phone and its own label to the listener, which
 * sends the code and runs the countdown on that label; OK hands over phone and code.
 */
public class ForgetPwdDialog extends Dialog {
    private EditText et_phone;
    private EditText et_code;
    private TextView tv_get_code;
    /**
     * Must be non-null: both getCode and commit call it without a check.
     */
    private OnOKCancelListener okCancelListener;

    public ForgetPwdDialog(@NonNull Context context, OnOKCancelListener listener) {
        super(context, R.style.dialog);
        okCancelListener = listener;
        setContentView(R.layout.dialog_own_forget_pwd);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // Lets the soft keyboard reach the two input fields.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        TextView tv_ok = findViewById(R.id.tv_ok);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_get_code.setOnClickListener(v -> getCode());
        tv_ok.setOnClickListener(v -> commit());
        tv_cancel.setOnClickListener(v -> dismiss());
    }

    private void getCode() {
        String phone = et_phone.getText().toString().trim();
        // A number that fails StringUtil.isMobileNO stops here with a toast, and the listener is
        // not called.
        if (!StringUtil.isMobileNO(phone)) {
            DebugUtil.toast("请输入正确的手机号");
            return;
        }
        // Passing the label lets the listener change its text, e.g. for a countdown, without
        // reaching into the dialog.
        okCancelListener.getCode(phone, tv_get_code);
    }

    private void commit() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        // The phone is checked before the code, so when both are wrong only the phone toast shows.
        if (!StringUtil.isMobileNO(phone)) {
            DebugUtil.toast("请输入正确的手机号");
            return;
        }
        if (code.isEmpty()) {
            DebugUtil.toast("请输入验证码");
            return;
        }
        // Dismisses only after both checks pass; a failed check leaves the typed values in place.
        dismiss();
        okCancelListener.ok(phone, code);
    }

    public interface OnOKCancelListener {
        void ok(String phone, String code);

        void getCode(String phone, TextView view);
    }
}
