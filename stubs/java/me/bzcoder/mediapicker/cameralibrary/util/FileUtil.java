// Stand-in for SmartMediaPicker (me.bzcoder.mediapicker, JitPack-only, not served; the camera is a device): file helpers of its camera module.
package me.bzcoder.mediapicker.cameralibrary.util;

import android.text.TextUtils;

import java.io.File;

public class FileUtil {

    /** Deletes the file at the path; true when it is gone afterwards. */
    public static boolean deleteFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        File file = new File(url);
        return !file.exists() || file.delete();
    }
}
