/*
 * Builds the dialog from four texts and one of two listener kinds. Each constructor stores its
 * listener before init wires the buttons. Both button handlers dismiss first and then call
 * whichever listener is non-null.
 */
package com.brarevex.ge.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.ge.R;

/**
 * Two-button confirm dialog. With an OnCommitClickListener only OK reports back; with an
 * OnOKCancelListener both buttons do. Either button closes the dialog.
 */
public class CommonDialog extends Dialog {
    /**
     * Set only by the first constructor; stays null otherwise.
     */
    private OnCommitClickListener commitClickListener;
    /**
     * Set only by the second constructor; stays null otherwise.
     */
    private OnOKCancelListener okCancelListener;

    public CommonDialog(@NonNull Context context, String title, String msg, String okText, String cancelText,
                        OnCommitClickListener listener) {
        super(context, R.style.dialog);
        commitClickListener = listener;
        init(title, msg, okText, cancelText);
    }

    public CommonDialog(@NonNull Context context, String title, String msg, String okText, String cancelText,
                        OnOKCancelListener listener) {
        super(context, R.style.dialog);
        okCancelListener = listener;
        init(title, msg, okText, cancelText);
    }

    private void init(String title, String msg, String okText, String cancelText) {
        setContentView(R.layout.dialog_own_common);
        // Outside taps are ignored, but back still cancels the dialog because setCancelable is
        // left untouched. That path skips onCancel, so no listener hears of it.
        setCanceledOnTouchOutside(false);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_msg = findViewById(R.id.tv_msg);
        TextView tv_ok = findViewById(R.id.tv_ok);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_msg.setText(msg);
        tv_ok.setText(okText);
        tv_cancel.setText(cancelText);
        tv_ok.setOnClickListener(v -> onOk());
        tv_cancel.setOnClickListener(v -> onCancel());
    }

    private void onOk() {
        dismiss();
        if (commitClickListener != null) {
            commitClickListener.onCommitClick();
        }
        if (okCancelListener != null) {
            okCancelListener.ok();
        }
    }

    /**
     * With a commit-only listener, cancel closes the dialog and reports nothing.
     */
    private void onCancel() {
        dismiss();
        if (okCancelListener != null) {
            okCancelListener.cancel();
        }
    }

    public interface OnCommitClickListener {
        void onCommitClick();
    }

    public interface OnOKCancelListener {
        void ok();

        void cancel();
    }
}
