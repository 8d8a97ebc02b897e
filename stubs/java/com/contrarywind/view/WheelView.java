// Stand-in for Android-PickerView's wheelview (com.contrarywind:wheelview, not served): a picker
// wheel View. It draws the adapter's items in rows with the current one in the middle band, scrolls
// them by drag and fling, and settles on the row that ends up in the middle.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends View {

    /**
     * The stub always draws 7 flat rows. The library's wheel defaults to 11 visible items drawn on
     * a curved, drum-like surface.
     */
    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter mAdapter;
    private boolean mCyclic = true;
    private int mCurrentItem;
    private float mOffset;
    private float mLastY;
    private VelocityTracker mVelocityTracker;
    private final OverScroller mScroller;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mItemHeight = sp * 2.2f;
        mTextPaint.setTextSize(sp);
        mTextPaint.setColor(Color.rgb(0xa8, 0xa8, 0xa8));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setTextSize(sp);
        mCenterPaint.setColor(Color.rgb(0x2a, 0x2a, 0x2a));
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.rgb(0xd5, 0xd5, 0xd5));
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mScroller.forceFinished(true);
        mOffset = 0;
        mCurrentItem = clamp(mCurrentItem);
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        mScroller.forceFinished(true);
        mOffset = 0;
        mCurrentItem = clamp(currentItem);
        invalidate();
    }

    public int getCurrentItem() {
        return clamp(mCurrentItem);
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        mCurrentItem = clamp(mCurrentItem);
        invalidate();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int clamp(int index) {
        int n = count();
        if (n == 0) {
            return 0;
        }
        return mCyclic ? ((index % n) + n) % n : Math.max(0, Math.min(n - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        if (n == 0) {
            return;
        }
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (!mCyclic && (index < 0 || index >= n)) {
                continue;
            }
            Object item = mAdapter.getItem(((index % n) + n) % n);
            float y = centerY + i * mItemHeight - mOffset;
            Paint paint = Math.abs(y - centerY) < mItemHeight / 2 ? mCenterPaint : mTextPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(item == null ? "" : item.toString(), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    /** Moves the wheel by dy pixels, stepping the current item when a row passes the middle. */
    private void scrollByOffset(float dy) {
        mOffset += dy;
        int steps = Math.round(mOffset / mItemHeight);
        if (steps != 0) {
            int target = mCurrentItem + steps;
            if (!mCyclic) {
                int clamped = Math.max(0, Math.min(count() - 1, target));
                steps = clamped - mCurrentItem;
                target = clamped;
            }
            mCurrentItem = mCyclic ? clamp(target) : target;
            mOffset -= steps * mItemHeight;
        }
        if (!mCyclic) {
            if (mCurrentItem == 0 && mOffset < 0 || mCurrentItem == count() - 1 && mOffset > 0) {
                mOffset = 0;
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollByOffset(mLastY - event.getY());
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mLastY = 0;
                if (Math.abs(velocity) > 300) {
                    mScroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                } else {
                    settle();
                }
                postInvalidateOnAnimation();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollByOffset(mScroller.getCurrY() - mLastY);
            mLastY = mScroller.getCurrY();
            if (mScroller.isFinished()) {
                settle();
            }
            postInvalidateOnAnimation();
        } else if (mOffset != 0 && mVelocityTracker == null) {
            settle();
        }
    }

    /** Scrolls the nearest row into the middle band. */
    private void settle() {
        if (Math.abs(mOffset) < 1f) {
            mOffset = 0;
            invalidate();
            return;
        }
        mLastY = 0;
        mScroller.startScroll(0, 0, 0, Math.round(-mOffset), 200);
        postInvalidateOnAnimation();
    }
}
