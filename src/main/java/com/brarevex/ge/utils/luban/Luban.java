/*
 * Shrinks one photo file and reports back through an optional listener. A Builder gathers the
 * context, path, size threshold and listener, and its launch builds one Luban and starts it. The
 * listener's onStart runs on the calling thread. The work runs on one background thread shared by
 * every instance. The listener then gets onSuccess with the result file, or onError with the
 * exception, posted to the main looper.
 */
package com.brarevex.ge.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片压缩: shrinks one photo off the main thread and reports on the main thread.
 * A file no bigger than ignoreBy KB is handed back as it is; a bigger one is decoded with a
 * power-of-two sample size that brings its longer side to at most MAX_SIDE pixels, turned upright
 * from its EXIF orientation and written as JPEG at QUALITY into the app's cache folder.
 */
public class Luban {

    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 60;
    private static final String CACHE_DIR = "luban_disk_cache";

    /**
     * A single thread, so compressions from every instance run one at a time in the order they
     * were launched.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private Context mContext;
    private String mPath;
    private int mIgnoreSizeKb;
    private OnCompressListener mListener;
    /**
     * Bound to the main looper, so onSuccess and onError always run on the main thread, whichever
     * thread launched the work.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Luban(Builder builder) {
        // Keeps the application context, so the queued work never holds the caller's activity; it
        // is only used to find the cache folder.
        mContext = builder.context.getApplicationContext();
        mPath = builder.path;
        mIgnoreSizeKb = builder.ignoreBy;
        mListener = builder.listener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * onStart fires before the work is queued. A caller that launches from the main thread
     * therefore gets onStart before onSuccess or onError.
     */
    private void launch() {
        if (mListener != null) {
            mListener.onStart();
        }
        EXECUTOR.execute(() -> {
            // Any Exception from compress, not only IOException, becomes an onError call, so the
            // listener always hears back once per launch.
            try {
                File result = compress();
                mHandler.post(() -> {
                    if (mListener != null) {
                        mListener.onSuccess(result);
                    }
                });
            } catch (Exception e) {
                mHandler.post(() -> {
                    if (mListener != null) {
                        mListener.onError(e);
                    }
                });
            }
        });
    }

    private File compress() throws IOException {
        if (mPath == null) {
            throw new IOException("no image to compress");
        }
        File source = new File(mPath);
        if (!source.exists()) {
            throw new IOException("image not found: " + mPath);
        }
        // Compares in long bytes. With the default of 100 the limit is 102400 bytes, and a
        // 102400-byte file comes back as the source file itself, with no copy made.
        if (source.length() <= mIgnoreSizeKb * 1024L) {
            return source;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. When the
        // file is not a readable image these stay negative, so the sample size stays 1 and the
        // full decode below returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPath, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles until the long side fits. For a 4000x3000 photo, 4000/1 and 4000/2=2000 are both
        // above 1920, and 4000/4=1000 is not, so it decodes at 1000x750.
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + mPath);
        }
        int degree = readDegree(mPath);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Filtering is on for the rotation. For 90 or 270 degrees the width and height swap.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // Recycles the original only when a different bitmap came back, so the bitmap that is
            // still in use is never freed.
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }

        File dir = new File(mContext.getCacheDir(), CACHE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + ".jpg");
        // The stream is closed and the bitmap recycled whether the JPEG write succeeds or throws.
        // The target file name comes from the current time in milliseconds.
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    /**
     * Maps only the three pure rotations. Mirrored, transposed or missing orientations, and EXIF
     * that cannot be read, all give 0, which leaves the bitmap unrotated.
     */
    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static class Builder {
        private Context context;
        private String path;
        /**
         * Defaults to 100 KB when ignoreBy is never called.
         */
        private int ignoreBy = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        /**
         * Files up to this size in KB are not compressed.
         */
        public Builder ignoreBy(int size) {
            this.ignoreBy = size;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a fresh Luban from the builder's current values, so one builder can
         * launch again after load changes the path.
         */
        public void launch() {
            new Luban(this).launch();
        }
    }
}
