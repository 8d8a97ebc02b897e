/*
 * Shows a bottom sheet whose wheel lists the big danger categories and narrows them as the user
 * types in the search box. list_select is the state that the adapter and the OK handler share: it
 * is the caller's list itself while the search is empty, and otherwise a new list of the entries
 * whose name contains the typed text. Each change of the text sets a fresh adapter, so the wheel
 * reads that list again. OK reports the entry under the wheel and closes the sheet, while Cancel
 * closes it without reporting; both hide the keyboard first.
 */
package com.brarevex.ge.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.brarevex.ge.R;
import com.brarevex.ge.model.response.DangerResponse;
import com.brarevex.ge.utils.TxtWatchListener;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with a searchable wheel picker over the big danger categories. The listener receives
 * the entry's position in the given list, the category name and the category number.
 */
public class WheelViewBigDangerDialog extends Dialog {
    private Context mContext;
    /**
     * The caller's list, kept as given; positions reported to the listener are indexes into it.
     */
    private List<DangerResponse.ObjectBean> allList;
    private List<DangerResponse.ObjectBean> list_select;
    private MyAdapter myAdapter;
    private ItemSelectedListener itemSelectedListener;

    @SuppressLint("InflateParams")
    public WheelViewBigDangerDialog(@NonNull Context context, List<DangerResponse.ObjectBean> list, int pos,
                               ItemSelectedListener itemSelectedListener) {
        super(context, R.style.dialog_bottom);
        mContext = context;
        allList = list;
        this.itemSelectedListener = itemSelectedListener;
        View view = LayoutInflater.from(context).inflate(R.layout.wheel_view_bottom_search_dialog, null);
        setContentView(view);
        init(view);

    }

    private void init(View view) {
        ViewInjectUtil.initNotInActivity(this, view);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView tv_ok = findViewById(R.id.tv_ok);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        final WheelView wheel_view = findViewById(R.id.wheel_view);
        final EditText et_search = findViewById(R.id.et_search);
        // With the search empty, the wheel and OK work on the caller's list itself, not on a copy.
        list_select = allList;
        myAdapter = new MyAdapter();
        wheel_view.setAdapter(myAdapter);
        wheel_view.setCurrentItem(0);
        wheel_view.setCyclic(false);
        tv_cancel.setOnClickListener(v -> closeWithoutSelect(et_search));
        tv_ok.setOnClickListener(v -> confirmSelection(wheel_view, et_search));
        et_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String name) {
                if (TextUtils.isEmpty(name)) {
                    list_select = allList;
                    myAdapter = new MyAdapter();
                    // Setting the adapter again makes the wheel reread list_select, which now
                    // holds the full list.
                    wheel_view.setAdapter(myAdapter);
                } else {
                    list_select = new ArrayList<>();
                    for (DangerResponse.ObjectBean bean : allList) {
                        // Entries with an empty or null name never match a non-empty search.
                        if (TextUtils.isEmpty(nameOf(bean))) {
                            continue;
                        }
                        // This is a case-sensitive substring test: typing "pipe" keeps "Gas pipe
                        // leak" but drops "Pipeline check".
                        if (nameOf(bean).indexOf(name) != -1) {
                            list_select.add(bean);
                        }
                    }
                    myAdapter = new MyAdapter();
                    wheel_view.setAdapter(myAdapter);
                }
            }
        });
    }

    private void closeWithoutSelect(EditText et_search) {
        hideKeyboard(et_search);
        dismiss();
    }

    private void confirmSelection(WheelView wheel_view, EditText et_search) {
        // When nothing matches, the wheel is empty and OK does nothing, so the sheet stays open
        // until the search changes or Cancel is tapped.
        if (list_select.size() > 0) {
            // This is an index into list_select. For example, if the search keeps entries 3 and 7
            // of the caller's list, wheel item 1 is entry 7, and indexOf reports 7 (the first
            // equal entry).
            int currentItem = wheel_view.getCurrentItem();
            // The position reported is the entry's place in the caller's list, not in the
            // filtered one, since the caller looks the entry up there again.
            itemSelectedListener.selected(allList.indexOf(list_select.get(currentItem)), nameOf(list_select.get(currentItem)), idOf(list_select.get(currentItem)));
            hideKeyboard(et_search);
            dismiss();
        }
    }

    /** The text the wheel shows and searches for an entry. */
    protected String nameOf(DangerResponse.ObjectBean bean) {
        return bean.getBigCateName();
    }

    /** The number handed to the listener with the entry's name. */
    protected int idOf(DangerResponse.ObjectBean bean) {
        return bean.getBigCate();
    }

    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public interface ItemSelectedListener {
        /**
         * pos indexes the list given to the constructor, name comes from nameOf and id from idOf.
         */
        void selected(int pos, String name, int id);
    }

    class MyAdapter implements WheelAdapter {
        @Override
        public Object getItem(int index) {
            // The wheel shows nameOf, so a subclass that overrides it changes both the shown text
            // and what the search matches.
            return nameOf(list_select.get(index));
        }

        @Override
        public int getItemsCount() {
            return list_select.size();
        }
    }
}
