package com.brarevex.ge.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.brarevex.ge.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves edited and watermarked photos as JPEG files in the app's picture folder. The files stay
 * until deleted, because offline drafts keep their paths.
 */
public class BitmapSaveUtil {

    /**
     * A new file path in the picture folder, named by the current time.
     */
    public static String getName() {
        return new File(getDir(BaseApplication.getContext()), "IMG_" + System.currentTimeMillis() + ".jpg").getPath();
    }

    /**
     * Writes bitmap to path as JPEG at quality (0-100) and returns path, or "" when writing fails.
     */
    public static String saveBitmap(String path, int quality, Bitmap bitmap) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String saveBitmap(Context context, int quality, Bitmap bitmap) {
        return saveBitmap(new File(getDir(context), "IMG_" + System.currentTimeMillis() + ".jpg").getPath(), quality, bitmap);
    }

    private static File getDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
