/*
 * Static helpers over the private SharedPreferences file "spdb", which is looked up again on every
 * call. put chooses the typed setter from the value's runtime class and writes asynchronously with
 * apply. The getters fall back to fixed defaults.
 */
package com.brarevex.ge.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.brarevex.ge.base.BaseApplication;

public class SPUtil {

	public static SharedPreferences getSharedPreference(){
		return BaseApplication.getContext().getSharedPreferences(
				"spdb", Activity.MODE_PRIVATE);
	}

	/**
	 * 存储到本地sharedpresence中
	 */
	public static void put(String key, Object value) {
		// A value of any other type, or null, matches no branch, so apply runs with nothing
		// written.
		SharedPreferences.Editor editor = getSharedPreference().edit();
		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		}
		editor.apply();
	}

	public static String getString(String key) {
		return getSharedPreference().getString(key, "");
	}

	public static int getInt(String key) {
		return getSharedPreference().getInt(key, 0);
	}

	public static long getLong(String key) {
		// The default is -1 rather than 0, so a stored 0 can be told apart from a missing key.
		return getSharedPreference().getLong(key, -1);
	}

	public static boolean getBoolean(String key) {
		return getSharedPreference().getBoolean(key, false);
	}

	public static boolean getBooleanDefaultTrue(String key) {
		return getSharedPreference().getBoolean(key, true);
	}

	public static void clear() {
		SharedPreferences.Editor editor = getSharedPreference().edit();
		editor.clear();
		editor.apply();
	}

}
