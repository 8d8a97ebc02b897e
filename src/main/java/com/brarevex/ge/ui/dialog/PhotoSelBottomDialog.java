/*
 * Inflates its sheet, pins the window to the bottom at full width with the main_menu_animstyle
 * window animation, and wires the three buttons. A camera or gallery tap dismisses and then calls
 * the matching listener method. Cancel or an outside tap just closes the sheet with no callback.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.ge.R;

/**
 * Bottom sheet asking whether to take a photo or pick one from the gallery. Each choice closes the
 * sheet before it is reported.
 */
public class PhotoSelBottomDialog extends Dialog {
    /**
     * Must be non-null; the camera and gallery handlers call it directly.
     */
    private SelectListener selectListener;

    @SuppressLint("InflateParams")
    public PhotoSelBottomDialog(@NonNull Context context, SelectListener listener) {
        super(context, R.style.dialog_bottom);
        selectListener = listener;
        // Inflated without a parent, so the root's own layout params are dropped; the setLayout
        // call below supplies the full-width, wrap-height size.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_own_photo_sel, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView tv_camera = findViewById(R.id.tv_camera);
        TextView tv_photo = findViewById(R.id.tv_photo);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_camera.setOnClickListener(v -> {
            dismiss();
            selectListener.camera();
        });
        tv_photo.setOnClickListener(v -> {
            dismiss();
            selectListener.photo();
        });
        // Cancel reports nothing back, the same as tapping outside.
        tv_cancel.setOnClickListener(v -> dismiss());
    }

    public interface SelectListener {
        void camera();

        void photo();
    }
}
