package com.brarevex.ge.utils;

/**
 * Date checks for the pickers; the work is done by DateUtil.
 */
public class TimeUtils {

    /**
     * True when time (yyyy-MM-dd) is the same day as today or later.
     */
    public static boolean timeEqual(String today, String time) {
        int result = DateUtil.getTimeCompareSize(time, today, 1);
        return result == 1 || result == 2;
    }
}
