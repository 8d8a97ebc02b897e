package com.brarevex.ge.utils.sp;

import android.content.SharedPreferences;

/**
 * One typed value kept in a preferences file: subclasses name the file, the key and how the
 * value is read and written.
 */
public abstract class AbstractSharePreferenceOperate<T> {

    protected abstract SharedPreferences getSharedPreferences();

    protected abstract String getKey();

    protected abstract T get(SharedPreferences pSharedPreferences, String pKey);

    protected abstract boolean save(SharedPreferences pSharedPreferences, String pKey, T pValue);

    public T get() {
        return get(getSharedPreferences(), getKey());
    }

    public boolean save(T pValue) {
        return save(getSharedPreferences(), getKey(), pValue);
    }
}
