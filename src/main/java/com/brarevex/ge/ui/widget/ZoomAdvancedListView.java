/*
 * Scales and pans the list's drawing with one transform and applies the inverse of that transform
 * to incoming touches. A ScaleGestureDetector sees every event first and updates the scale and
 * offset around the pinch focus. While zoomed, a single-pointer drag moves the offset sideways.
 * After each change the offset is clamped so the content covers the view. At scale 1 events pass
 * through unchanged; otherwise a mapped copy is dispatched to the list.
 */
package com.brarevex.ge.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ListView;

/**
 * ListView that can be pinched to zoom (1x to 3x) and, while zoomed, dragged sideways. Touches are
 * mapped back to list coordinates, so scrolling and item clicks keep working.
 */
public class ZoomAdvancedListView extends ListView {
    private static final float MAX_SCALE = 3f;
    private final ScaleGestureDetector mScaleDetector;
    private float mScale = 1f;
    /**
     * Translation of the scaled content in view pixels. Within the clamp bounds it is zero or
     * negative.
     */
    private float mPosX;
    private float mPosY;
    private float mLastX;
    private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;

    public ZoomAdvancedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                // Ratio actually applied after clamping, so the focus math uses the clamped scale.
                float factor = scale / mScale;
                // The point under the fingers stays where it is.
                mPosX = detector.getFocusX() - (detector.getFocusX() - mPosX) * factor;
                // Example: with focus y 100, offset 0 and factor 2, the offset becomes 100 - 100 *
                // 2 = -100, so content point 100 stays under the fingers.
                mPosY = detector.getFocusY() - (detector.getFocusY() - mPosY) * factor;
                mScale = scale;
                clampPosition();
                invalidate();
                return true;
            }
        });
    }

    private void clampPosition() {
        // Example: at scale 2 on a 400 px wide view, minX is -400, so the offset ranges from -400
        // to 0 and no empty edge shows.
        float minX = getWidth() - getWidth() * mScale;
        float minY = getHeight() - getHeight() * mScale;
        mPosX = Math.max(minX, Math.min(0, mPosX));
        mPosY = Math.max(minY, Math.min(0, mPosY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mScaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                // Tracks one pointer by id, because pointer indices shift when fingers go down or
                // up.
                mActivePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                int index = ev.findPointerIndex(mActivePointerId);
                // Pans only while zoomed and not mid-pinch, so focus changes during a pinch don't
                // also drag the content. Vertical movement is left to list scrolling.
                if (index >= 0 && mScale > 1f && !mScaleDetector.isInProgress()) {
                    float x = ev.getX(index);
                    mPosX += x - mLastX;
                    mLastX = x;
                    clampPosition();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int upIndex = ev.getActionIndex();
                if (ev.getPointerId(upIndex) == mActivePointerId) {
                    // Hands tracking to a remaining pointer and resets the last x so the pan
                    // doesn't jump.
                    int newIndex = upIndex == 0 ? 1 : 0;
                    mLastX = ev.getX(newIndex);
                    mActivePointerId = ev.getPointerId(newIndex);
                }
                break;
            default:
                break;
        }
        if (mScale == 1f) {
            return super.dispatchTouchEvent(ev);
        }
        MotionEvent mapped = MotionEvent.obtain(ev);
        // Inverse of the draw transform. Example: at scale 2 with offset -100, a touch at x 300
        // maps to (300 + 100) / 2 = 200 in list coordinates.
        mapped.setLocation((ev.getX() - mPosX) / mScale, (ev.getY() - mPosY) / mScale);
        boolean handled = super.dispatchTouchEvent(mapped);
        // The copy from obtain must be recycled after dispatch.
        mapped.recycle();
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        // Translating first and then scaling puts a list point p at offset + p * scale on screen.
        canvas.translate(mPosX, mPosY);
        canvas.scale(mScale, mScale);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
