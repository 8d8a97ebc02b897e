/*
 * Converts dp to whole pixels using the application's screen density.
 */
package com.brarevex.ge.utils;

import com.brarevex.ge.base.BaseApplication;

public class UIUtil {

    /**
     * dp 转 px, rounded
     */
    public static int dip2px(float dp) {
        float density = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds the result: 3 dp at density 1.5 is 4.5, which gives 5.
        return (int) (dp * density + 0.5f);
    }

    public static int dip2px(double dp) {
        return dip2px((float) dp);
    }
}
