package com.brarevex.ge.http;

import android.content.Context;
import android.os.Environment;

import com.brarevex.ge.base.Constants;

import java.io.File;

/**
 * Makes the app's storage folders at start-up: Constants.dir (documents, Excel exports, plans),
 * whose parent "hycg" also takes the downloaded apk, and the crash log folder BaseApplication
 * writes to. Callers still check the folders before writing.
 */
public class DirectoryManager {

    public static void init(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        mkdirs(Constants.dir);
        mkdirs(Environment.getExternalStorageDirectory() + "/hyge/" + context.getPackageName() + "/crash/");
    }

    private static void mkdirs(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
