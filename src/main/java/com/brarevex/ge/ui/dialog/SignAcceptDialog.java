package com.brarevex.ge.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.widget.sigcap.SignatureInputView;
import com.brarevex.ge.utils.debugLog.DebugUtil;

import java.io.File;

/**
 * Bottom sheet for an acceptance decision: solution text (et_solution), an optional photo
 * (iv_photo, hidden until the caller shows it) and a signature pad. The flag only picks the title.
 * OK hands the saved signature to the listener and leaves the sheet open: the caller reads
 * et_solution and dismisses it when its submit is done.
 */
public class SignAcceptDialog extends Dialog {
    private SignOrRefuseListener signOkListener;
    private boolean isAccept;

    @SuppressLint("InflateParams")
    public SignAcceptDialog(@NonNull Context context, boolean _isAccept, SignOrRefuseListener listener) {
        super(context, R.style.dialog_bottom);
        isAccept = _isAccept;
        signOkListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_own_sign_accept, null);
        setContentView(view);
        init();

    }

    private void init() {
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        TextView tv_title = findViewById(R.id.tv_title);
        EditText et_solution = findViewById(R.id.et_solution);
        if (isAccept) {
            tv_title.setText("验收通过");
            et_solution.setHint("请输入验收意见");
        } else {
            tv_title.setText("验收不通过");
            et_solution.setHint("请输入不通过原因");
        }
        final SignatureInputView signatureView = findViewById(R.id.signature_pad);
        TextView clear_button = findViewById(R.id.tv_clear);
        clear_button.setOnClickListener(v -> signatureView.clear());
        TextView tv_ok = findViewById(R.id.tv_ok);
        TextView tv_refuse = findViewById(R.id.tv_refuse);
        tv_ok.setOnClickListener(v -> confirmSignature(signatureView));
        // Cancel only closes the sheet, as in YsBottomDialog.
        tv_refuse.setOnClickListener(v -> dismiss());
    }

    private void confirmSignature(SignatureInputView signatureView) {
        // With nothing drawn, a toast asks for a signature and the sheet stays open.
        if (signatureView.isSignatureInputAvailable()) {
            try {
                File file = signatureView.saveSignature();
                signOkListener.signOk(file);
            } catch (Exception e) {
                e.printStackTrace();
                DebugUtil.toast("签名保存失败");
            }
        } else {
            DebugUtil.toast("请签名！");
        }
    }

    public interface SignOrRefuseListener {
        void signOk(File file);

        void refue();
    }
}
