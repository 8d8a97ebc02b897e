/*
 * Draws a stack of text lines onto a photo loaded from a file path and returns the result as a new
 * Bitmap. Each public method decodes the file and treats the image as portrait when it is taller
 * than wide. It then asks a private builder method for the lines and hands them to the androidwm
 * WatermarkBuilder. The builders take the user and company name from LoginUtil, the current time
 * from DateUtil, and the location either from GPSUtils or from the caller. Every variant places
 * its lines down the left edge with the same relative step, so the number of lines sets how far
 * the stack reaches.
 */
package com.brarevex.ge.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.brarevex.ge.R;
import com.brarevex.ge.model.response.LoginRecord;
import com.watermark.androidwm.WatermarkBuilder;
import com.watermark.androidwm.bean.WatermarkText;

import java.util.ArrayList;
import java.util.List;

public class WaterMarkUtil {

    /**
     * Returns null for a null context, an empty path or a file BitmapFactory cannot decode;
     * otherwise returns the library's output image carrying the three lines from getMarks.
     */
    public static Bitmap addWaterMark(Context context, String imagePath) {
        if (context == null || TextUtils.isEmpty(imagePath)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return null;
        }
        // A square image counts as landscape here, which gives it the wider 0.076 line spacing.
        boolean vertical = bitmap.getHeight() > bitmap.getWidth();
        final WatermarkBuilder waterMark = WatermarkBuilder.create(context, bitmap);
        List<WatermarkText> lists  = getMarks(context, vertical);
        waterMark.loadWatermarkTexts(lists);
        return waterMark.getWatermark().getOutputImage();
    }

    /**
     * Same flow as addWaterMark but uses getMarksElse, which adds the company line and may split
     * the location over two lines.
     */
    public static Bitmap addWaterMarkElse(Context context, String imagePath) {
        if (context == null || TextUtils.isEmpty(imagePath)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return null;
        }
        boolean vertical = bitmap.getHeight() > bitmap.getWidth();
        final WatermarkBuilder waterMark = WatermarkBuilder.create(context, bitmap);
        List<WatermarkText> lists  = getMarksElse(context, vertical);
        waterMark.loadWatermarkTexts(lists);
        return waterMark.getWatermark().getOutputImage();
    }

    /**
     * Builds three lines in a fixed order: checker name, current time, and GPSUtils.getLocation.
     * Unlike the other builders, these labels end in a full-width colon.
     */
    private static List<WatermarkText> getMarks(Context context, boolean isHeightMoreThanWidth) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        List<String> texts = new ArrayList<>();
        List<WatermarkText> marks = new ArrayList<>();
        String userName = "检查人：" + userInfo.userName;
        String inTime = "检查时间：" + DateUtil.getNowTime();
        String address = "定位：" + GPSUtils.getLocation(context);
        texts.add(userName);
        texts.add(inTime);
        texts.add(address);
        for (int i = 0; i < texts.size(); i++) {
            WatermarkText mark = new WatermarkText(texts.get(i));
            mark.setPositionX(0.015d);
            mark.setPositionY(0.01d + (i * (isHeightMoreThanWidth ? 0.038d : 0.076d)));//isHeightMoreThanWidth 竖版为true  横板为false
            mark.setTextColor(context.getResources().getColor(R.color.cl_white));
            mark.setTextFont(R.font.kt);
            // 文本阴影
            mark.setTextShadow(0.25f, 0.25f, 0.25f, context.getResources().getColor(R.color.cl_white));
            mark.setTextAlpha(255);
            mark.setTextSize(9d);
            marks.add(mark);
        }
        return marks;
    }

    /**
     * Builds four or five lines: name, time, one or two location lines from
     * GPSUtils.getLocationData, and finally the company name, so the company line always ends up
     * last.
     */
    private static List<WatermarkText> getMarksElse(Context context, boolean isHeightMoreThanWidth) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        List<String> texts = new ArrayList<>();
        List<WatermarkText> marks = new ArrayList<>();
        String userName = "检查人:" + userInfo.userName;
        String inTime = "检查时间:" + DateUtil.getNowTime();
        String address = "定位:" + GPSUtils.getLocationData(context);
        String unit = "单位名称:" + userInfo.getEnterpriseName();
        texts.add(userName);
        texts.add(inTime);
        // The location is split on a double space; only an exact two-part result becomes two
        // lines, so "定位:A  B" gives "定位:A" and "B". No separator, or three or more parts, keeps it
        // as one line, and trailing empty parts are dropped by String.split.
        String[] split = address.split("  ");
        if (split.length == 2) {
            texts.add(split[0]);
            texts.add(split[1]);
        } else {
            texts.add(address);
        }
        texts.add(unit);
        for (int i = 0; i < texts.size(); i++) {
            WatermarkText mark = new WatermarkText(texts.get(i));
            mark.setPositionX(0.015d);
            mark.setPositionY(0.01d + (i * (isHeightMoreThanWidth ? 0.038d : 0.076d)));//isHeightMoreThanWidth 竖版为true  横板为false
            mark.setTextColor(context.getResources().getColor(R.color.cl_white));
            mark.setTextFont(R.font.kt);
            // 文本阴影
            mark.setTextShadow(0.25f, 0.25f, 0.25f, context.getResources().getColor(R.color.cl_white));
            mark.setTextAlpha(255);
            mark.setTextSize(9d);
            marks.add(mark);
        }
        return marks;
    }

    /**
     * Like addWaterMark, but the location text comes from locationStr instead of GPSUtils, and the
     * lines come from the three-argument getMarks.
     */
    public static Bitmap addWaterMark(Context context, String imagePath, String locationStr) {
        if (context == null || TextUtils.isEmpty(imagePath)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return null;
        }
        boolean isHeightMoreThanWidth = bitmap.getHeight() > bitmap.getWidth();
        final WatermarkBuilder waterMark = WatermarkBuilder.create(context, bitmap);
        waterMark.loadWatermarkTexts(getMarks(context, isHeightMoreThanWidth, locationStr));
        return waterMark.getWatermark().getOutputImage();
    }

    public static Bitmap addWaterMarkElse(Context context, String imagePath, String locationStr) {
        if (context == null || TextUtils.isEmpty(imagePath)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return null;
        }
        boolean isHeightMoreThanWidth = bitmap.getHeight() > bitmap.getWidth();
        final WatermarkBuilder waterMark = WatermarkBuilder.create(context, bitmap);
        waterMark.loadWatermarkTexts(getMarksElse(context, isHeightMoreThanWidth, locationStr));
        return waterMark.getWatermark().getOutputImage();
    }

    /**
     * Uses the caller's locationStr as given, with no fallback, so a null value is printed as
     * "null". It builds the same four or five lines as getMarksElse, but at text size 8 rather
     * than 9.
     */
    private static List<WatermarkText> getMarks(Context context, boolean isHeightMoreThanWidth, String locationStr) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        List<String> texts = new ArrayList<>();
        List<WatermarkText> marks = new ArrayList<>();
        String userName = "检查人:" + userInfo.userName;
        String inTime = "检查时间:" + DateUtil.getNowTime();
        String unit = "单位名称:" + userInfo.getEnterpriseName();
        String address = "定位:" + locationStr;
        texts.add(userName);
        texts.add(inTime);
        String[] split = address.split("  ");
        if (split.length == 2) {
            texts.add(split[0]);
            texts.add(split[1]);
        } else {
            texts.add(address);
        }
        texts.add(unit);
        for (int i = 0; i < texts.size(); i++) {
            // Both branches set the same fields, so the fourth of five lines, the second location
            // part, is drawn exactly like every other line.
            if (texts.size() == 5 && i == 3) {
                WatermarkText mark = new WatermarkText(texts.get(i));
                mark.setPositionX(0.015d);
                mark.setPositionY(0.01d + (i * (isHeightMoreThanWidth ? 0.038d : 0.076d)));//isHeightMoreThanWidth 竖版为true  横板为false
                mark.setTextColor(context.getResources().getColor(R.color.cl_white));
                mark.setTextFont(R.font.kt);
                // 文本阴影
                mark.setTextShadow(0.25f, 0.25f, 0.25f, context.getResources().getColor(R.color.cl_white));
                mark.setTextAlpha(255);
                mark.setTextSize(8d);
                marks.add(mark);
            } else {
                WatermarkText mark = new WatermarkText(texts.get(i));
                mark.setPositionX(0.015d);
                mark.setPositionY(0.01d + (i * (isHeightMoreThanWidth ? 0.038d : 0.076d)));//isHeightMoreThanWidth 竖版为true  横板为false
                mark.setTextColor(context.getResources().getColor(R.color.cl_white));
                mark.setTextFont(R.font.kt);
                // 文本阴影
                mark.setTextShadow(0.25f, 0.25f, 0.25f, context.getResources().getColor(R.color.cl_white));
                mark.setTextAlpha(255);
                mark.setTextSize(8d);
                marks.add(mark);
            }
        }
        return marks;
    }

    /**
     * Same layout as the two-argument getMarksElse, except that the location comes from the
     * caller.
     */
    private static List<WatermarkText> getMarksElse(Context context, boolean isHeightMoreThanWidth, String locationStr) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        List<String> texts = new ArrayList<>();
        List<WatermarkText> marks = new ArrayList<>();
        String address;
        // A null or empty locationStr falls back to GPSUtils.getLocation, not the getLocationData
        // used by the two-argument getMarksElse.
        if (TextUtils.isEmpty(locationStr)) {
            address = GPSUtils.getLocation(context);
        } else {
            address = locationStr;
        }
        String userName = "检查人:" + userInfo.userName;
        String inTime = "检查时间:" + DateUtil.getNowTime();
        String unit = "单位名称:" + userInfo.getEnterpriseName();
        address = "定位:" + address;
        texts.add(userName);
        texts.add(inTime);
        String[] split = address.split("  ");
        if (split.length == 2) {
            texts.add(split[0]);
            texts.add(split[1]);
        } else {
            texts.add(address);
        }
        texts.add(unit);
        for (int i = 0; i < texts.size(); i++) {
            WatermarkText mark = new WatermarkText(texts.get(i));
            mark.setPositionX(0.015d);
            mark.setPositionY(0.01d + (i * (isHeightMoreThanWidth ? 0.038d : 0.076d)));//isHeightMoreThanWidth 竖版为true  横板为false
            mark.setTextColor(context.getResources().getColor(R.color.cl_white));
            mark.setTextFont(R.font.kt);
            // 文本阴影
            mark.setTextShadow(0.25f, 0.25f, 0.25f, context.getResources().getColor(R.color.cl_white));
            mark.setTextAlpha(255);
            mark.setTextSize(9d);
            marks.add(mark);
        }
        return marks;
    }
}
