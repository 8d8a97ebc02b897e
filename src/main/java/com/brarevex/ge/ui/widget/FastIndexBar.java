/*
 * Draws a vertical strip of single characters, one per equal-height cell. A touch or drag maps its
 * y position to a cell, highlights that cell and reports its character to the listener only when
 * the cell changes. Lifting or cancelling clears the highlight, so the same character is reported
 * again on the next touch.
 */
package com.brarevex.ge.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Side index bar. The letters share the height equally; touching or sliding over one reports it
 * once to the listener.
 */
public class FastIndexBar extends View {
    /**
     * Each char is one cell. setLettersData swaps the string and turns null into empty, which
     * turns off both drawing and touch handling.
     */
    private String mLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted cell, or -1 when no cell is touched.
     */
    private int mTouchIndex = -1;
    private OnCharSelectedListener mListener;

    public FastIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLettersData(String letters) {
        mLetters = letters == null ? "" : letters;
        mTouchIndex = -1;
        invalidate();
    }

    public void setOnCharSelectedListener(OnCharSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.isEmpty()) {
            return;
        }
        float cellHeight = (float) getHeight() / mLetters.length();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centres the glyph vertically in its cell. Ascent is negative and descent positive, so
        // subtracting their half-sum moves the baseline below the cell's middle.
        float baseline = cellHeight / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < mLetters.length(); i++) {
            mPaint.setColor(i == mTouchIndex ? Color.parseColor("#1692DB") : Color.parseColor("#666666"));
            canvas.drawText(String.valueOf(mLetters.charAt(i)), getWidth() / 2f, cellHeight * i + baseline, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty() || getHeight() <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: with a height of 540 and 27 letters, y = 95 gives 95 / 540 * 27 = 4.75,
                // which truncates to cell 4.
                int index = (int) (event.getY() / getHeight() * mLetters.length());
                // A drag above or below the bar clamps to the first or last cell instead of
                // indexing out of range.
                index = Math.max(0, Math.min(mLetters.length() - 1, index));
                if (index != mTouchIndex) {
                    mTouchIndex = index;
                    if (mListener != null) {
                        mListener.onCharSelected(mLetters.charAt(index));
                    }
                    invalidate();
                }
                break;
            default:
                mTouchIndex = -1;
                invalidate();
                break;
        }
        // Consuming every event keeps the move events coming after the down.
        return true;
    }

    public interface OnCharSelectedListener {
        void onCharSelected(char c);
    }
}
