package com.brarevex.ge.utils;

import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Text for display: null becomes "".
     */
    public static String empty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 手机号校验: 11 digits starting with 1 and a second digit of 3 to 9.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
