// Stand-in for the vendor's com.android.photo module (no public artifact): its configuration: the image loader to use.
package com.android.photo;

public class PhotoConfig {

    private static final PhotoConfig INSTANCE = new PhotoConfig();

    public static PhotoConfig getInstance() {
        return INSTANCE;
    }

    public PhotoConfig setImageLoader(ImageLoader imageLoader) {
        return this;
    }
}
