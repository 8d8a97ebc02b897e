/*
 * Implements the abstract preference hooks for a single string value kept under one fixed key in
 * the private preference file that SPHelper opens.
 */
package com.brarevex.ge.utils.sp;

import android.content.SharedPreferences;

import com.brarevex.ge.base.BaseApplication;

public class HiddenDangerSp extends AbstractSharePreferenceOperate<String> {

    private static final String KEY = "SPLASH_JUMP";

    @Override
    protected SharedPreferences getSharedPreferences() {
        return SPHelper.getHomeworkSharedPreferences(BaseApplication.getContext());
    }

    @Override
    protected String get(SharedPreferences pSharedPreferences, String pKey) {
        // A missing key reads back as an empty string, never null.
        return pSharedPreferences.getString(pKey, "");
    }

    @Override
    protected boolean save(SharedPreferences pSharedPreferences, String pKey, String pValue) {
        // commit writes synchronously and returns whether the write succeeded.
        return pSharedPreferences.edit().putString(pKey, pValue).commit();
    }

    @Override
    protected String getKey() {
        return KEY;
    }


}
