/*
 * Static helpers that open SharedPreferences: either the app's default file or a named file, with
 * one fixed name used for the app's shared store.
 */
package com.brarevex.ge.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SPHelper {
	private static final String FILE_NAME_SP = "wei_an_quan_sp";

	public static SharedPreferences getDefaultSharedPreferences(Context pContext) {
		return PreferenceManager.getDefaultSharedPreferences(pContext);
	}

	public static SharedPreferences getHomeworkSharedPreferences(Context pContext) {
		return getSharedPreferences(pContext, FILE_NAME_SP);
	}

	public static SharedPreferences getSharedPreferences(Context pContext, String fileName) {
		// MODE_PRIVATE makes the file accessible only to this app.
		return pContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}


}
