/*
 * Hides the soft keyboard of an activity's window through InputMethodManager.
 */
package com.brarevex.ge.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtil {

    /**
     * 隐藏软键盘
     */
    public static void dismissSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Any view in the window can supply the window token; the decor view stands in when
        // nothing has focus.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
