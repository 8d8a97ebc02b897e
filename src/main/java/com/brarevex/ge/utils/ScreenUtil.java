/*
 * Reads the default display's current size in pixels, fetching fresh DisplayMetrics on every call
 * so the values follow rotation.
 */
package com.brarevex.ge.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.brarevex.ge.base.BaseApplication;

public class ScreenUtil {

	private static DisplayMetrics getDisplayMetrics() {
		WindowManager windowManager = (WindowManager) BaseApplication.getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		// getMetrics fills this object in place, and it is not shared between calls.
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	/**
	 * 屏幕宽度
	 */
	public static int getScreenWid() {
		return getDisplayMetrics().widthPixels;
	}

	/**
	 * 屏幕高度
	 */
	public static int getScreenHei() {
		return getDisplayMetrics().heightPixels;
	}

}
