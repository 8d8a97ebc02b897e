package com.brarevex.ge.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.ge.R;

/**
 * Modal spinner shown while a request runs. A theme of -1 takes the plain dialog style, and a null
 * message keeps the layout's own text.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context, int themeResId, String msg) {
        super(context, themeResId == -1 ? R.style.dialog : themeResId);
        setContentView(R.layout.dialog_own_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(msg)) {
            TextView tv_msg = findViewById(R.id.tv_msg);
            tv_msg.setText(msg);
        }
    }
}
