// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay:MPAndroidChart, not served): a bar chart View.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class BarChart extends Chart<BarData> {

    private boolean mFitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** When set, the bars fill their slots (no gap on the outer edges). */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas, RectF plot, float xMin, float xMax, float yMax) {
        float slot = plot.width() / (xMax - xMin);
        int sets = mData.getDataSetCount();
        // In this stub, fitting widens each slot's bars to 85% of the slot, against 70% otherwise,
        // and several data sets are always grouped side by side. In MPAndroidChart the width comes
        // from BarData (0.85 by default), sets overlap unless groupBars is called, and setFitBars
        // only pads the x range by half a bar.
        float barWidth = slot * (mFitBars ? 0.85f : 0.7f) / sets;
        for (int s = 0; s < sets; s++) {
            DataSet<?> set = (DataSet<?>) mData.getDataSetByIndex(s);
            List<? extends Entry> entries = set.getValues();
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float oldSize = mTextPaint.getTextSize();
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float center = plot.left + slot * (e.getX() - xMin) - barWidth * sets / 2f + barWidth * (s + 0.5f);
                float top = plot.bottom - plot.height() * e.getY() / yMax * mPhase;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(center - barWidth / 2f, top, center + barWidth / 2f, plot.bottom, mPaint);
                if (set.isDrawValuesEnabled()) {
                    float v = e.getY();
                    String text = v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
                    canvas.drawText(text, center, top - dp(3), mTextPaint);
                }
            }
            mTextPaint.setTextSize(oldSize);
        }
    }
}
