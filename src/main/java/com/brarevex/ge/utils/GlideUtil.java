/*
 * Loads images and video frames into ImageViews with Glide. A bare relative path is first turned
 * into a full url by adding a fixed host prefix. isNetPicNeedHeader makes that decision for all
 * three loaders. loadPic and loadVideoFrame load only when AppUtil reports the activity's simple
 * class name as being in the foreground. loadPicWithContext skips that check and accepts any
 * Context.
 */
package com.brarevex.ge.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarevex.ge.R;

public class GlideUtil {

    /**
     * Uses a substring test, not a prefix test. "img/a.png" needs the prefix, while "http..." and
     * "/storage/..." do not. Any relative path that contains "data" anywhere is also left
     * unchanged.
     */
    public static boolean isNetPicNeedHeader(String filePath) {
        if (!TextUtils.isEmpty(filePath) && !filePath.contains("storage") && !filePath.contains("http") && !filePath.contains("data")) {
            return true;
        }
        return false;
    }

    /**
     * Case-sensitive suffix match on six exact spellings, so ".Jpg" or ".webp" returns false.
     */
    public static boolean isPic(String filePath) {
        if (!TextUtils.isEmpty(filePath) && (filePath.endsWith(".jpg") || filePath.endsWith(".JPG") || filePath.endsWith(".jpeg")
                || filePath.endsWith(".JPEG") || filePath.endsWith(".png") || filePath.endsWith(".PNG"))) {
            return true;
        }
        return false;
    }

    public static void loadPic(Activity act, String url, int errorIcon, ImageView imageView) {
        if(act == null)return;
        // The simple name is the text after the last dot, so a.b.MainActivity gives MainActivity.
        // A nested class keeps its Outer$Inner form.
        String className = act.getClass().getName();
        boolean bFlag = AppUtil.isForegroundOne(className.substring(className.lastIndexOf(".") + 1));
        if (bFlag) {
            if (isNetPicNeedHeader(url)) {
                url = "http://pic.example/" + url;
            }
            // When errorIcon is -1 the placeholder falls back to R.drawable.none; error always
            // receives errorIcon as given.
            RequestOptions options = new RequestOptions().placeholder(errorIcon == -1 ? R.drawable.none : errorIcon).error(errorIcon);
            Glide.with(act).load(url).apply(options).into(imageView);
        }
    }

    public static void loadPicWithContext(Context act, String url, int errorIcon, ImageView imageView) {
        if(act == null)return;
           if (isNetPicNeedHeader(url)) {
                url = "http://pic.example/" + url;
            }
            RequestOptions options = new RequestOptions().placeholder(errorIcon == -1 ? R.drawable.none : errorIcon).error(errorIcon);
            Glide.with(act).load(url).apply(options).into(imageView);

    }

    public static void loadVideoFrame(Activity act, String url, int errorIcon, ImageView imageView) {
        if(act == null)return;
        String className = act.getClass().getName();
        boolean bFlag = AppUtil.isForegroundOne(className.substring(className.lastIndexOf(".") + 1));
        if (bFlag) {
            if (isNetPicNeedHeader(url)) {
                url = "http://pic.example/" + url;
            }
            // errorIcon only chooses the branch here. Any value other than -1 shows the add-photo
            // holder and takes the frame at 100 microseconds. -1 takes the frame at 10000
            // microseconds with no placeholder.
            if (errorIcon != -1) {
                Glide.with(act)
                        .setDefaultRequestOptions(new RequestOptions().frame(100)
                                .error(R.drawable.ic_add_photo_holder)
                                .placeholder(R.drawable.ic_add_photo_holder))
                        .load(url).into(imageView);
            } else {
                Glide.with(act)
                        .setDefaultRequestOptions(new RequestOptions().frame(10000))
                        .load(url).into(imageView);
            }

        }
    }

}
