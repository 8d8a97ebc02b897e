package com.brarevex.ge.utils;

import java.util.Date;

/**
 * Date text for the filter bars; the work is done by DateUtil.
 */
public class TimeFormat {

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getStringDateShort() {
        return DateUtil.getTimeYMD(new Date());
    }

    public static String getTimeYMD(Date date) {
        return DateUtil.getTimeYMD(date);
    }
}
