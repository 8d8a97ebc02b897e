/*
 * Converts hazard level labels between string and numeric form, picks a drawable per level and
 * returns risk category text. Each method is a switch with a preset fallback, so unmatched input
 * yields 4, ic_lv4, the default label or the suspected-major text. Labels come in two forms: a
 * bare escaped character, or the same character followed by 级. The two getDangerLmToNumType
 * methods each accept one of those forms.
 */
package com.brarevex.ge.utils;

import com.brarevex.ge.R;

public class LevelUtil {
    /**
     * level must be non-null, because switching on a null String throws. Only the bare form
     * matches here; a suffixed label falls to 4.
     */
    public static int getDangerLmToNumType(String level) {
        int levelType = 4;
        switch (level) {
            case "\u2160":
                levelType = 1;
                break;
            case "\u2161":
                levelType = 2;
                break;
            case "\u2162":
                levelType = 3;
                break;
            default:
                break;
        }
        return levelType;
    }

    /**
     * Expects the suffixed form; a bare label, or any other string, gives ic_lv4.
     */
    public static int getImgResourceByStr(String level) {
        int resId = R.drawable.ic_lv4;
        switch (level) {
            case "\u2160级":
                resId = R.drawable.ic_lv1;
                break;
            case "\u2161级":
                resId = R.drawable.ic_lv2;
                break;
            case "\u2162级":
                resId = R.drawable.ic_lv3;
                break;
            default:
                break;
        }
        return resId;
    }

    public static int getDangerLmToNumType1(String level) {
        int levelType = 4;
        switch (level) {
            case "\u2160级":
                levelType = 1;
                break;
            case "\u2161级":
                levelType = 2;
                break;
            case "\u2162级":
                levelType = 3;
                break;
            default:
                break;
        }
        return levelType;
    }

    /**
     * Maps back from numbers to labels: 1 to 3 give their bare labels, and anything else,
     * including 0 or negatives, gives the default label.
     */
    public static String getDangerNumToLmType(int level) {
        String levelType = "\u2163";
        switch (level) {
            case 1:
                levelType = "\u2160";
                break;
            case 2:
                levelType = "\u2161";
                break;
            case 3:
                levelType = "\u2162";
                break;
            default:
                break;
        }
        return levelType;
    }

    /**
     * 0 gives the general-hazard text and 1 the major-hazard text. Every other int, such as 2 or
     * -1, keeps the suspected-major text.
     */
    public static String getRiskType(int level) {
        String levelType = "疑似重大事故隐患";
        switch (level) {
            case 0:
                levelType = "一般事故隐患";
                break;
            case 1:
                levelType = "重大事故隐患";
                break;
            default:
                break;
        }
        return levelType;
    }
}
