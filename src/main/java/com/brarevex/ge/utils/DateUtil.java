package com.brarevex.ge.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具: all dates are text in yyyy-MM-dd form (yyyy-MM for months, with " HH:mm:ss" for
 * times). TimeFormat and TimeUtils hand their work to this class.
 */
public class DateUtil {

    public static final String YMD = "yyyy-MM-dd";
    public static final String YM = "yyyy-MM";
    public static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowTime() {
        return format(new Date(), YMD_HMS);
    }

    /**
     * 明天 yyyy-MM-dd
     */
    public static String getDelayDayYMD() {
        return getDelayYMD(1);
    }

    /**
     * 七天后 yyyy-MM-dd
     */
    public static String getDelaySevenDayYMD() {
        return getDelayYMD(7);
    }

    public static String getTimeYMD(Date date) {
        return format(date, YMD);
    }

    /**
     * Compares two dates: 1 when first is after second, 2 when they are the same, 3 when first is
     * before second, 0 when either cannot be read. type 1 compares to the day (a yyyy-MM value
     * counts as the month's first day), type 2 compares only year and month.
     */
    public static int getTimeCompareSize(String first, String second, int type) {
        Date date1 = parse(first, type);
        Date date2 = parse(second, type);
        if (date1 == null || date2 == null) {
            return 0;
        }
        int result = date1.compareTo(date2);
        if (result > 0) {
            return 1;
        } else if (result == 0) {
            return 2;
        }
        return 3;
    }

    private static Date parse(String text, int type) {
        if (text == null) {
            return null;
        }
        text = text.trim();
        if (type == 2) {
            if (text.length() > YM.length()) {
                text = text.substring(0, YM.length());
            }
            return parse(text, YM);
        }
        if (text.length() > YMD.length()) {
            text = text.substring(0, YMD.length());
        }
        return parse(text, text.length() <= YM.length() ? YM : YMD);
    }

    private static Date parse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String getDelayYMD(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime(), YMD);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
