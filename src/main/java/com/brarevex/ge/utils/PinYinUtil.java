/*
 * Turns Chinese text into upper-case pinyin without tones through pinyin4j. One lazily created
 * shared instance holds an output format that is set once in the constructor.
 */
package com.brarevex.ge.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音 for the A-Z index bars (pinyin4j).
 */
public class PinYinUtil {

    private static PinYinUtil instance;

    private HanyuPinyinOutputFormat format;

    private PinYinUtil() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 gives LV.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * synchronized keeps two threads from each building an instance on first use.
     */
    public static synchronized PinYinUtil getInstance() {
        if (instance == null) {
            instance = new PinYinUtil();
        }
        return instance;
    }

    /**
     * Each Chinese character becomes its first upper-case reading without tone ("张三" gives
     * "ZHANGSAN"); other characters are kept, letters upper-cased. null gives "".
     */
    public String covertHanziToPinyinUpCase(String hanzi) {
        if (hanzi == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : hanzi.toCharArray()) {
            String[] pinyins = null;
            try {
                // pinyin4j returns null for a character that is not Chinese, which sends it to the
                // else branch below.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                // For a character with several readings, only the first reading the library lists
                // is used.
                sb.append(pinyins[0]);
            } else {
                // Letters are upper-cased and other characters are kept, so "a1张" gives "A1ZHANG".
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }
}
