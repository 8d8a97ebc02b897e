/*
 * Fills the shared dialog_own_common layout with fixed consent texts and maps its two buttons to
 * ok and cancel. Each button dismisses first and then notifies the listener, which must be
 * non-null. What agreement or refusal leads to is left entirely to the listener.
 */
package com.brarevex.ge.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.ge.R;

/**
 * First-run consent to the user agreement and privacy policy. It cannot be dismissed except by
 * agreeing (ok) or declining (cancel).
 */
public class PrivacyDialog extends Dialog {
    private OnOKCancelListener okCancelListener;

    public PrivacyDialog(@NonNull Context context, OnOKCancelListener listener) {
        super(context, R.style.dialog);
        okCancelListener = listener;
        setContentView(R.layout.dialog_own_common);
        // Unlike CommonDialog, back is disabled too, so the user must answer with one of the two
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_msg = findViewById(R.id.tv_msg);
        TextView tv_ok = findViewById(R.id.tv_ok);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_title.setText("用户协议及隐私政策");
        tv_msg.setText("请您仔细阅读《用户协议》和《隐私政策》。我们会按照其中的约定收集和使用您的信息，用于登录、消息通知和业务办理。点击“同意”即表示您已阅读并同意上述条款。");
        tv_ok.setText("同意");
        tv_cancel.setText("不同意并退出");
        tv_ok.setOnClickListener(v -> {
            dismiss();
            okCancelListener.ok();
        });
        // Declining only closes the dialog; quitting the app is up to the listener.
        tv_cancel.setOnClickListener(v -> {
            dismiss();
            okCancelListener.cancel();
        });
    }

    public interface OnOKCancelListener {
        void ok();

        void cancel();
    }
}
