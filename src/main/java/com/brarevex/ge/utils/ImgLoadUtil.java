/*
 * Loads a picture into an ImageView through Glide, rounding its corners and using the view's own
 * context.
 */
package com.brarevex.ge.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brarevex.ge.R;

public class ImgLoadUtil {
    /**
     * @param radius 圆角半径，小于等于0时使用1
     * @param pic pic为空则加载默认图
     */
    public static void loadRectangleHasCorner(int radius, String pic, ImageView imageView){
        RequestOptions mRequestOptions;
        // A radius of zero or less still applies a 1-pixel rounding, so a transform is always
        // present.
        if(radius > 0){
            mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        }else{
            mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(1));
        }
        // Casting both branches to Object lets one load call take either the resource id or the
        // string path.
        Glide.with(imageView.getContext())
                .load(TextUtils.isEmpty(pic) ? (Object) R.drawable.ic_photo_holder : (Object) pic)
                .apply(mRequestOptions)
                .into(imageView);
    }
}
