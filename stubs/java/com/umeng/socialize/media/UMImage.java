// Stand-in for Umeng share UMImage (share SDK not served): an image to share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Bitmap mBitmap;

    public UMImage(Context context, Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
    }

    public Bitmap asBitmap() {
        return mBitmap;
    }
}
