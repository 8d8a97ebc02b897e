/*
 * Wraps a Dialog that is built, placed and shown entirely in the constructor, then hands the
 * inflated content view to a ViewClick callback so the caller can find its child views and wire
 * their listeners. The window sits at the bottom, full width and as tall as its content, with a
 * window animation style from resources; the two gravity setters can move it afterwards.
 */
package com.brarevex.ge.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import com.brarevex.ge.R;

public class BottomDialog {
    private Dialog dialog;
    private ViewClick click;
    private final Window dialogWindow;

    public BottomDialog(Context context, @LayoutRes int resLayout, boolean cancel, ViewClick click) {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(resLayout, null);
        dialog.setContentView(view);
        dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        }
        // One flag controls both cancelling with the back key and cancelling by a touch outside.
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.show();
        // The callback runs after show(), and click must be non-null.
        click.viewClick(view);
    }

    public void dismiss() {
        // Checking isShowing first makes repeated dismiss calls harmless.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setBottomLocation(){
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    public void setCenterLocation(){
        dialogWindow.setGravity(Gravity.CENTER);
    }

    public interface ViewClick {
        void viewClick(View view);
    }
}
