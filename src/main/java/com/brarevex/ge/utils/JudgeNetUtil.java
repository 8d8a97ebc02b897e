/*
 * Asks ConnectivityManager for the active network and reports whether it is connected.
 */
package com.brarevex.ge.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络判断: without a connection the inspection screens save offline.
 */
public class JudgeNetUtil {

    public static boolean hasNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null and the answer is false.
        return info != null && info.isConnected();
    }
}
