/*
 * Reports, without requesting anything, whether the app already holds the runtime permissions each
 * feature needs. Every check returns true below API 23, where permissions are granted at install
 * time. Otherwise it asks ContextCompat.checkSelfPermission about each permission in its group. A
 * group passes only when every permission in it is PERMISSION_GRANTED, so a single denial makes
 * the method return false.
 */
package com.brarevex.ge.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionUtils {
    /**
     * 获取调用系统相机权限
     */
    public static boolean getScanPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            // Only CAMERA is checked here; getCameraPermission checks a larger set.
            int scanPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            boolean scanHasPermission = (scanPermission == PackageManager.PERMISSION_GRANTED);
            return scanHasPermission;
        }
    }
    /**
     * 获取录像权限
     */
    public static boolean getCameraPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            // All five permissions must be granted: storage read and write, camera, microphone and
            // fine location. If only location is denied, for example, this returns false even
            // though the camera is allowed.
            int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            int audioPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
            int locationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            boolean cameraHasPermission = (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED && audioPermission == PackageManager.PERMISSION_GRANTED && locationPermission == PackageManager.PERMISSION_GRANTED);
            return cameraHasPermission;
        }
    }

    /**
     * 获取录音权限
     */
    public static boolean getAudioPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            // The group is storage read plus microphone; write access is not part of it.
            int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int audioPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
            boolean audioHasPermission = (readPermission == PackageManager.PERMISSION_GRANTED && audioPermission == PackageManager.PERMISSION_GRANTED);
            return audioHasPermission;
        }
    }

    /**
     * 获取拨打电话权限
     */
    public static boolean getCallPhonePermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            // Only CALL_PHONE is required; the result says nothing about whether the device can
            // place calls.
            int callPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
            boolean callHasPermission = (callPermission == PackageManager.PERMISSION_GRANTED);
            return callHasPermission;
        }
    }

    /**
     * 获取读写权限
     */
    public static boolean getReadPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            // Both storage read and write must be granted; either one alone returns false.
            int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean readHasPermission = (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED);
            return readHasPermission;
        }
    }

    /**
     * Checks ACCESS_FINE_LOCATION only, so a coarse-location grant alone returns false.
     */
    public static boolean getLocationPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
