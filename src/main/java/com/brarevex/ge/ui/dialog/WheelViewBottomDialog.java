/*
 * Picks one string from a bottom sheet. The constructor keeps the caller's list, start position
 * and listener, inflates the layout and wires the wheel in init. OK reports the wheel's current
 * item through the listener and closes the sheet. Cancel or a touch outside closes it without
 * reporting.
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

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.brarevex.ge.R;

import java.util.List;

/**
 * Bottom sheet with a wheel picker over plain strings, opened at the caller's current position. The
 * listener receives the picked position and text.
 */
public class WheelViewBottomDialog extends Dialog {
    /**
     * This is the caller's list itself. The adapter reads it directly, so wheel positions are
     * indexes into it.
     */
    private List<String> stringList;
    /**
     * The requested start position, checked against the list bounds only in init.
     */
    private int pos;
    private ItemSelectedListener itemSelectedListener;

    @SuppressLint("InflateParams")
    public WheelViewBottomDialog(@NonNull Context context, List<String> list, int pos,
                                 ItemSelectedListener itemSelectedListener) {
        super(context, R.style.dialog_bottom);
        stringList = list;
        this.pos = pos;
        this.itemSelectedListener = itemSelectedListener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_own_wheel_view, null);
        setContentView(view);
        init();

    }

    private void init() {
        // A touch outside dismisses the sheet the same way Cancel does, so the listener is not
        // called.
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // getWindow can return null, so the bottom placement and full-width layout are applied
        // only when a window exists.
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView tv_ok = findViewById(R.id.tv_ok);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        final WheelView wheel_view = findViewById(R.id.wheel_view);
        wheel_view.setAdapter(new MyAdapter());
        wheel_view.setCyclic(false);
        // A position outside the list (e.g. -1 for "nothing chosen yet") opens at the first entry.
        wheel_view.setCurrentItem(pos >= 0 && pos < stringList.size() ? pos : 0);
        tv_cancel.setOnClickListener(v -> dismiss());
        tv_ok.setOnClickListener(v -> confirmSelection(wheel_view));
    }

    private void confirmSelection(WheelView wheel_view) {
        // An empty list has nothing to pick; OK then does nothing and the sheet stays open.
        if (stringList.size() > 0) {
            int currentItem = wheel_view.getCurrentItem();
            // The adapter maps each wheel index straight to stringList, so currentItem is also the
            // list index. For ["A","B","C"] stopped on the second row, the listener gets (1, "B").
            itemSelectedListener.selected(currentItem, stringList.get(currentItem));
            dismiss();
        }
    }

    public interface ItemSelectedListener {
        void selected(int pos, String name);
    }

    /**
     * Shows each string as it is; getItemsCount decides how many rows the wheel offers.
     */
    class MyAdapter implements WheelAdapter {
        @Override
        public Object getItem(int index) {
            return stringList.get(index);
        }

        @Override
        public int getItemsCount() {
            return stringList.size();
        }
    }
}
