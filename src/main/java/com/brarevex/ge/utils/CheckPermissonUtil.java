package com.brarevex.ge.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class CheckPermissonUtil {

    /**
     * MainActivity.onRequestPermissionsResult handles this code.
     */
    public static final int REQUEST_CODE = 111;

    /**
     * Returns whether all permissions are granted; when some are not, asks for the missing ones
     * under REQUEST_CODE.
     */
    public static boolean hasPermission(Activity activity, List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }
}
