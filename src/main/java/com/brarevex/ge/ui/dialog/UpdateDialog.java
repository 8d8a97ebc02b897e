/*
 * Shows a single update prompt held in a static field. Each showDialog call first closes any
 * earlier prompt, then builds, fills and shows a new one, and close dismisses it and drops the
 * reference.
 */
package com.brarevex.ge.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.brarevex.ge.R;

/**
 * App-update prompt. Both buttons (bt_permision_ok, bt_permision_cancel) go to the caller's click
 * listener, which decides whether to close it; only one prompt is open at a time.
 */
public class UpdateDialog {
    private static Dialog dialog;

    public static void showDialog(Activity activity, String title, String content, String okText, String cancelText,
                                  View.OnClickListener listener) {
        // Closing first keeps the static field pointing only at the newest prompt.
        close();
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_own_update);
        // Back presses and outside touches are ignored, so the prompt stays open until close is
        // called.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        TextView bt_ok = dialog.findViewById(R.id.bt_permision_ok);
        TextView bt_cancel = dialog.findViewById(R.id.bt_permision_cancel);
        tv_title.setText(title);
        tv_content.setText(content);
        bt_ok.setText(okText);
        bt_cancel.setText(cancelText);
        bt_ok.setOnClickListener(listener);
        bt_cancel.setOnClickListener(listener);
        // A finishing activity gets no prompt, but the dialog is still stored, so a later close
        // simply clears it.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public static void close() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
