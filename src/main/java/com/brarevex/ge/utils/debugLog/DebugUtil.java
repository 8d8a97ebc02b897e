package com.brarevex.ge.utils.debugLog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevex.ge.BuildConfig;
import com.brarevex.ge.base.BaseApplication;
import com.brarevex.ge.utils.GsonUtil;

import java.util.Map;

/**
 * Toasts for the user, and log output that only debug builds write.
 */
public class DebugUtil {

    private static final String TAG = "DebugUtil";

    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows msg from any thread; empty text shows nothing.
     */
    public static void toast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            mHandler.post(() -> Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void toastTest(String msg) {
        if (BuildConfig.DEBUG) {
            toast(msg);
        }
    }

    public static void log(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logTest(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(TextUtils.isEmpty(tag) ? TAG : tag, String.valueOf(msg));
        }
    }

    /**
     * Logs a request's parameter map as JSON and returns that JSON.
     */
    public static String gsonString(Map<String, ?> map) {
        String json = GsonUtil.getGson().toJson(map);
        log("params=", json);
        return json;
    }
}
