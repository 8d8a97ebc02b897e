// Stand-in for AndroidWM (com.watermark.androidwm, JCenter-only, not served): one line of watermark text and how it looks.
// Positions are fractions of the image's width/height (the top-left corner of the text);
// the text size is in "dp of a 360-wide image", so it scales with the picture.
package com.watermark.androidwm.bean;

import android.graphics.Color;

public class WatermarkText {

    private final String text;
    private double positionX;
    private double positionY;
    private int textColor = Color.BLACK;
    private int textFont;
    private float textShadowBlurRadius;
    private float textShadowXOffset;
    private float textShadowYOffset;
    private int textShadowColor = Color.TRANSPARENT;
    private int textAlpha = 255;
    private double textSize = 20;

    public WatermarkText(String text) {
        this.text = text;
    }

    public WatermarkText setPositionX(double x) {
        positionX = x;
        return this;
    }

    public WatermarkText setPositionY(double y) {
        positionY = y;
        return this;
    }

    public WatermarkText setTextColor(int color) {
        textColor = color;
        return this;
    }

    public WatermarkText setTextFont(int typeFaceId) {
        textFont = typeFaceId;
        return this;
    }

    public WatermarkText setTextShadow(float blurRadius, float shadowDx, float shadowDy, int color) {
        textShadowBlurRadius = blurRadius;
        textShadowXOffset = shadowDx;
        textShadowYOffset = shadowDy;
        textShadowColor = color;
        return this;
    }

    public WatermarkText setTextAlpha(int alpha) {
        textAlpha = alpha;
        return this;
    }

    public WatermarkText setTextSize(double size) {
        textSize = size;
        return this;
    }

    public String getText() {
        return text;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextFont() {
        return textFont;
    }

    public float getTextShadowBlurRadius() {
        return textShadowBlurRadius;
    }

    public float getTextShadowXOffset() {
        return textShadowXOffset;
    }

    public float getTextShadowYOffset() {
        return textShadowYOffset;
    }

    public int getTextShadowColor() {
        return textShadowColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public double getTextSize() {
        return textSize;
    }
}
