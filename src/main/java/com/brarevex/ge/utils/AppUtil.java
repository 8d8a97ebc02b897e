/*
 * Reads app and device facts through a Context, either the one passed in or the application
 * context from BaseApplication: the installed version code and name, whether a named activity is
 * on top of the running task, and the status bar height. getVersionCode and getVersionName share
 * getPackageInfo, which turns a failed lookup into null so each caller can fall back to 0 or an
 * empty string. getRateStyle builds a two-part label whose colour comes from resources, and
 * keyboard hiding is handed to KeyBoardUtil.
 */
package com.brarevex.ge.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.brarevex.ge.R;
import com.brarevex.ge.base.BaseApplication;

import java.util.List;

public class AppUtil {

    /**
     * label followed by rate, with rate in the highlight colour.
     */
    public static CharSequence getRateStyle(String label, String rate) {
        // The colour span starts where the label ends, so label "Rate: " with rate "5%" colours
        // characters 6 to 8.
        String text = StringUtil.empty(label) + StringUtil.empty(rate);
        SpannableString spannable = new SpannableString(text);
        int color = ContextCompat.getColor(BaseApplication.getContext(), R.color.cl_main_blue);
        spannable.setSpan(new ForegroundColorSpan(color), StringUtil.empty(label).length(), text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A null here only means getPackageInfo caught NameNotFoundException.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for the basic package fields, which include both version values.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Whether the activity with this simple class name is on top of the app's task. When the
     * system reports no task, the answer is true.
     */
    public static boolean isForegroundOne(String className) {
        ActivityManager manager = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return true;
        }
        ComponentName top = tasks.get(0).topActivity;
        // Matching the part after a dot lets a simple name match, so "MainActivity" matches
        // "a.b.MainActivity" but not "a.b.OldMainActivity"; equals covers a full class name passed
        // in.
        return top.getClassName().endsWith("." + className) || top.getClassName().equals(className);
    }

    public static void hideSoftKeyboard(Activity activity) {
        KeyBoardUtil.dismissSoftKeyboard(activity);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the platform has no such dimension, and the height is then 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
