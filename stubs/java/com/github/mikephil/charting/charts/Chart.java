// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay:MPAndroidChart, not served): the chart View. It lays out the plot area,
// draws the axes' grid lines and labels, the legend and the no-data text, and animates the data in;
// BarChart and LineChart draw the data itself.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private String mNoDataText = "No chart data available.";
    private boolean mDrawGridBackground;
    protected float mPhase = 1f;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10));
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /**
     * The flag is ignored in this stub; in MPAndroidChart it makes pinch gestures scale both axes
     * together instead of each axis separately.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    /**
     * This stub uses one animator and one phase that lasts for the longer duration and scales only
     * y, whereas MPAndroidChart runs separate x and y animations, each with its own duration.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(a -> {
            mPhase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        float text = mTextPaint.getTextSize();
        boolean legend = mLegend.isEnabled();
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        RectF plot = new RectF(getPaddingLeft() + dp(8), getPaddingTop() + dp(8) + (xTop ? text * 1.5f : 0),
                getWidth() - getPaddingRight() - dp(8),
                getHeight() - getPaddingBottom() - dp(8) - (xTop ? 0 : text * 1.5f) - (legend ? text * 1.5f : 0));
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, mPaint);
        }
        // The y range here always starts at 0 and reaches 15% above the largest y, while
        // MPAndroidChart derives both axis ends from the data's minimum and maximum.
        float yMax = Math.max(1f, mData.getYMax() * 1.15f);
        float xMin = mData.getXMin() - 0.5f;
        float xMax = mData.getXMax() + 0.5f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(Color.LTGRAY);
        // Only the grid lines come from the left axis in this stub; MPAndroidChart also draws the
        // y-axis value labels.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            for (int i = 0; i < mAxisLeft.getLabelCount(); i++) {
                float y = plot.bottom - plot.height() * i / (mAxisLeft.getLabelCount() - 1);
                canvas.drawLine(plot.left, y, plot.right, y, mPaint);
            }
        }
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, mPaint);
        if (mXAxis.isEnabled()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            int first = (int) Math.ceil(xMin);
            int last = (int) Math.floor(xMax);
            int step = Math.max(1, (last - first + 1 + mXAxis.getLabelCount() - 1) / mXAxis.getLabelCount());
            for (int x = first; x <= last; x += step) {
                float px = plot.left + plot.width() * (x - xMin) / (xMax - xMin);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(px, plot.top, px, plot.bottom, mPaint);
                }
                float py = xTop ? plot.top - text * 0.5f : plot.bottom + text * 1.2f;
                canvas.drawText(mXAxis.getFormattedLabel(x), px, py, mTextPaint);
            }
        }
        drawData(canvas, plot, xMin, xMax, yMax);
        if (legend) {
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            float lx = plot.left;
            float ly = getHeight() - getPaddingBottom() - dp(8);
            for (Object o : mData.getDataSets()) {
                BaseDataSet<?> set = (BaseDataSet<?>) o;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(0));
                canvas.drawRect(lx, ly - text * 0.8f, lx + text * 0.8f, ly, mPaint);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, lx + text, ly, mTextPaint);
                lx += text * 2 + mTextPaint.measureText(label);
            }
        }
        if (mDescription.isEnabled() && mDescription.text != null && !mDescription.text.isEmpty()) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.text, plot.right, plot.bottom - text * 0.5f, mTextPaint);
        }
    }

    /** Draws the data sets into the plot area; x runs from xMin to xMax, y from 0 to yMax. */
    protected abstract void drawData(Canvas canvas, RectF plot, float xMin, float xMax, float yMax);
}
