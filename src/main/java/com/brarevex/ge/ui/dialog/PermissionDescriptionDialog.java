package com.brarevex.ge.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.ge.R;

/**
 * Note at the top of the screen that says why a permission is asked for. It is shown while the
 * system prompt is up, and the caller dismisses it when the answer comes back.
 */
public class PermissionDescriptionDialog extends Dialog {

    public PermissionDescriptionDialog(@NonNull Activity activity, String title, String content) {
        super(activity, R.style.dialog);
        setContentView(R.layout.dialog_own_permission);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);
    }
}
