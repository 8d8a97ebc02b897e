/*
 * Everything is set up in the constructor. The EditText is kept in a field so that setHint,
 * callable any time after construction, and onOk can reach it later.
 */
package com.brarevex.ge.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.ge.R;

/**
 * Confirm dialog with a text field that starts with the given text. OK hands the trimmed text to
 * the listener and closes; cancel only closes.
 */
public class CommonInPutDialog extends Dialog {
    private EditText et_content;
    private OnInputListener inputListener;

    public CommonInPutDialog(@NonNull Context context, String title, String content, String okText, String cancelText,
                             OnInputListener listener) {
        super(context, R.style.dialog);
        inputListener = listener;
        setContentView(R.layout.dialog_own_common_input);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard attach to et_content in this
            // dialog window.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        TextView tv_title = findViewById(R.id.tv_title);
        et_content = findViewById(R.id.et_content);
        TextView tv_ok = findViewById(R.id.tv_ok);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        et_content.setText(content);
        // Puts the cursor at the end of the prefilled text, e.g. after the 4th character of
        // "abcd"; a null content skips this so length is never called on null.
        if (content != null) {
            et_content.setSelection(content.length());
        }
        tv_ok.setText(okText);
        tv_cancel.setText(cancelText);
        tv_ok.setOnClickListener(v -> onOk());
        tv_cancel.setOnClickListener(v -> dismiss());
    }

    public void setHint(String hint) {
        et_content.setHint(hint);
    }

    private void onOk() {
        // Read before dismiss. Trimming turns "  ab " into "ab", and an entry of only spaces
        // arrives as an empty string, which is still passed on.
        String content = et_content.getText().toString().trim();
        dismiss();
        // The listener must be non-null; there is no check here.
        inputListener.onInput(content);
    }

    public interface OnInputListener {
        void onInput(String content);
    }
}
