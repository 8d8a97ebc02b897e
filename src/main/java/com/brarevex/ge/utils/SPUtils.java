/*
 * Process-wide singleton over the private preferences file "longway.pre", separate from SPUtil's
 * file. Getters take the caller's default. Each put writes through one shared editor and commits
 * synchronously, ignoring commit's boolean result.
 */
package com.brarevex.ge.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
	private static final String LONG_WAY = "longway.pre";// 存储位置
	private static volatile SPUtils mInstance;
	private static SharedPreferences sp;
	/**
	 * Created once in the constructor and reused by every put, so puts from different threads
	 * share the same pending edit.
	 */
	private static SharedPreferences.Editor editor;

	private SPUtils(Context context) {
		sp = context.getSharedPreferences(LONG_WAY, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * 双重校验锁
	 */
	public static SPUtils getInstance(Context context) {
		if (mInstance == null) {
			synchronized (SPUtils.class) {
				if (mInstance == null) {
					mInstance = new SPUtils(context);
				}
			}
		}
		return mInstance;
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return sp.getBoolean(key, defaultValue);
	}

	public float getFloat(String key, float defaultValue) {
		return sp.getFloat(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		return sp.getInt(key, defaultValue);
	}

	public long getLong(String key, long defaultValue) {
		return sp.getLong(key, defaultValue);
	}

	public String getString(String key, String defaultValue) {
		return sp.getString(key, defaultValue);
	}

	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void putFloat(String key, float value) {
		editor.putFloat(key, value);
		editor.commit();
	}

	public void putInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public void putLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	public void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}
}
