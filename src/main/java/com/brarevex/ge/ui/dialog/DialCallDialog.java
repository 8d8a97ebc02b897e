package com.brarevex.ge.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.ge.R;

/**
 * Offers the service hotline (or the given number) for a call. The caller has already been granted
 * CALL_PHONE; the second argument is the text of the close button.
 */
public class DialCallDialog extends Dialog {
    private static final String HOTLINE = "4000000000";

    public DialCallDialog(@NonNull Context context, String cancelText, String phone) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_own_dial_call);
        final String number = TextUtils.isEmpty(phone) ? HOTLINE : phone;
        TextView tv_phone = findViewById(R.id.tv_phone);
        TextView tv_ok = findViewById(R.id.tv_ok);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_phone.setText(number);
        tv_cancel.setText(cancelText);
        tv_cancel.setOnClickListener(v -> dismiss());
        tv_ok.setOnClickListener(v -> call(context, number));
    }

    @SuppressLint("MissingPermission")
    private void call(Context context, String number) {
        dismiss();
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
