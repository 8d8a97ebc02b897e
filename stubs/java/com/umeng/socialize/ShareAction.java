// Stand-in for Umeng share ShareAction (share SDK not served): writes the image to the cache and
// hands it to the system share sheet (ACTION_SEND), for the app the user picks (e.g. WeChat).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMImage mImage;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    /**
     * Unlike Umeng's ShareAction, which sends the image to the chosen platform through that
     * platform's SDK, this stub uses mPlatform only in the log line and opens the system share
     * chooser with the image saved as a JPEG. If the image or its bitmap is null, it returns
     * without any report.
     */
    public void share() {
        Log.d("ShareAction", "share to " + mPlatform);
        if (mImage == null || mImage.asBitmap() == null) {
            return;
        }
        try {
            File dir = new File(mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir(), "share");
            dir.mkdirs();
            File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                mImage.asBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Uri uri;
            try {
                uri = FileProvider.getUriForFile(mActivity, PlatformConfig.sFileProvider, file);
            } catch (RuntimeException e) {
                uri = Uri.fromFile(file);
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/jpeg");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mActivity.startActivity(Intent.createChooser(send, null));
        } catch (IOException e) {
            Log.e("ShareAction", "share failed", e);
        }
    }
}
