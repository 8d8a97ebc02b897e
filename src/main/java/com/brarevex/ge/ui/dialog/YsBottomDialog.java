/*
 * Shows a bottom-anchored dialog that has two modes chosen by the constructor flag. In accept mode
 * it shows a signature pad with clear, confirm and refuse buttons. Confirming saves the drawn
 * signature to a file and hands that file to the listener. Otherwise only the refuse panel is
 * shown, and no buttons are wired.
 */
package com.brarevex.ge.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.widget.sigcap.SignatureInputView;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.io.File;

public class YsBottomDialog extends Dialog {
    private SignOrRefuseListener signOkListener;
    /**
     * Picks the panel. True shows the signature area, false shows only the refuse area.
     */
    private boolean isAccept;

    @SuppressLint("InflateParams")
    public YsBottomDialog(@NonNull Context context, boolean _isAccept, SignOrRefuseListener listener) {
        super(context, R.style.dialog_bottom);
        isAccept = _isAccept;
        signOkListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.ys_bottom_dialog, null);
        setContentView(view);
        init(view);

    }

    private void init(View view) {
        ViewInjectUtil.initNotInActivity(this, view);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout ll_sign = findViewById(R.id.ll_sign);
        LinearLayout ll_refuse = findViewById(R.id.ll_refuse);
        // The two layouts are mutually exclusive: exactly one of ll_sign and ll_refuse is visible.
        if (isAccept) {
            ll_sign.setVisibility(View.VISIBLE);
            ll_refuse.setVisibility(View.GONE);
            final SignatureInputView signatureView = findViewById(R.id.signature_pad);
            TextView clear_button = findViewById(R.id.tv_clear);
            // Clearing wipes the pad but keeps the dialog open.
            clear_button.setOnClickListener(v -> signatureView.clear());
            TextView tv_ok = findViewById(R.id.tv_ok);
            TextView tv_refuse = findViewById(R.id.tv_refuse);
            tv_ok.setOnClickListener(v -> confirmSignature(signatureView, v));
            // Refusing only closes the dialog.
            tv_refuse.setOnClickListener(v -> onRefuseClicked(v));
        } else {
            ll_sign.setVisibility(View.GONE);
            ll_refuse.setVisibility(View.VISIBLE);
        }
    }

    private void onRefuseClicked(View view) {
        dismiss();
    }

    private void confirmSignature(SignatureInputView signatureView, View view) {
        // An empty pad is rejected with a toast asking the user to sign, and the dialog stays
        // open.
        if (signatureView.isSignatureInputAvailable()) {
            try {
                // Saving may throw. The catch below then keeps the dialog open and the listener is
                // not called.
                File file = signatureView.saveSignature();
                signOkListener.signOk(file);
                // The dialog closes only after the signature was saved and delivered.
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                // Saving failed: the dialog stays open so the user can try again.
                DebugUtil.toast("签名保存失败");
            }
        } else {
            DebugUtil.toast("请签名！");
        }
    }

    /**
     * The callback for the dialog's outcome. signOk receives the saved signature file.
     */
    public interface SignOrRefuseListener {
        void signOk(File file);

        void refue();
    }
}
