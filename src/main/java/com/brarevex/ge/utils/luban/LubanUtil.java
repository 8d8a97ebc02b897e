/*
 * Returns an image directory path under external storage after trying to create it; the path is
 * returned whether mkdirs succeeds or not.
 */
package com.brarevex.ge.utils.luban;

import android.os.Environment;

import java.io.File;

public class LubanUtil {



    public static String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

}
