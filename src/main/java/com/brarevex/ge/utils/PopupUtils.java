package com.brarevex.ge.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.adapter.DynamicMenuAdapter;

public class PopupUtils {

    /**
     * Shows the menu at the bottom of the activity. A tap outside closes it; a tap on an entry
     * closes it before the entry runs.
     */
    public static void show(Activity activity, DynamicMenuAdapter adapter) {
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Without a background an outside tap does not dismiss on older platforms.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            adapter.onItemClick(parent, view, position, id);
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
