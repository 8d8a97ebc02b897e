// Stand-in for SmartMediaPicker (me.bzcoder.mediapicker, JitPack-only, not served; the camera is a
// device): a plain picker. show() asks the system camera (ACTION_IMAGE_CAPTURE) or content picker
// (ACTION_GET_CONTENT) for a photo/video; getResultData() copies what came back into a file of the
// app and returns its path.
package me.bzcoder.mediapicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class SmartMediaPicker {

    private static final int REQUEST_CODE = 0x4d50;

    private final FragmentActivity mActivity;
    private final MediaPickerEnum mType;
    private final int mMaxVideo;

    private SmartMediaPicker(Builder builder) {
        mActivity = builder.mActivity;
        mType = builder.mType;
        mMaxVideo = builder.mMaxVideo;
    }

    public static Builder builder(FragmentActivity activity) {
        return new Builder(activity);
    }

    public void show() {
        Intent intent;
        if (mType == MediaPickerEnum.CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mMaxVideo > 0 ? "*/*" : "image/*");
            if (mMaxVideo > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
        }
        try {
            mActivity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
        }
    }

    /** The picked files' paths; empty unless this is the picker's own successful result. */
    public static List<String> getResultData(Context context, int requestCode, int resultCode, Intent data) {
        List<String> paths = new ArrayList<>();
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return paths;
        }
        try {
            File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "media");
            dir.mkdirs();
            Uri uri = data.getData();
            if (uri != null) {
                String type = context.getContentResolver().getType(uri);
                File out = new File(dir, System.currentTimeMillis() + (type != null && type.startsWith("video") ? ".mp4" : ".jpg"));
                if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                    paths.add(uri.getPath());
                    return paths;
                }
                try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while (in != null && (n = in.read(buf)) != -1) {
                        os.write(buf, 0, n);
                    }
                }
                paths.add(out.getAbsolutePath());
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                File out = new File(dir, System.currentTimeMillis() + ".jpg");
                try (OutputStream os = new FileOutputStream(out)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 95, os);
                }
                paths.add(out.getAbsolutePath());
            }
        } catch (Exception e) {
            paths.clear();
        }
        return paths;
    }

    /** A frame of the video at the path, or null. */
    public static Bitmap getVideoPhoto(String videoPath) {
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    public static class Builder {
        private final FragmentActivity mActivity;
        private MediaPickerEnum mType = MediaPickerEnum.BOTH;
        private int mMaxVideo = 1;

        Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public Builder withMediaPickerType(MediaPickerEnum type) {
            mType = type;
            return this;
        }

        public Builder withMaxVideoSelectable(int max) {
            mMaxVideo = max;
            return this;
        }

        public SmartMediaPicker build() {
            return new SmartMediaPicker(this);
        }
    }
}
