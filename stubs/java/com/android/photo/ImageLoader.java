// Stand-in for the vendor's com.android.photo module (no public artifact): how the module shows an image in an ImageView (the app plugs Glide in).
package com.android.photo;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
