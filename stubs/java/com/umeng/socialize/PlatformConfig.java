// Stand-in for Umeng share PlatformConfig (share SDK not served): keeps the
// FileProvider authority that ShareAction uses to hand out the image.
package com.umeng.socialize;

public class PlatformConfig {

    static String sFileProvider;

    public static void setWeixin(String id, String secret) {
    }

    public static void setWXFileProvider(String authority) {
        sFileProvider = authority;
    }
}
