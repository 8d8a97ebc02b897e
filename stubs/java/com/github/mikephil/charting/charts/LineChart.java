// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay:MPAndroidChart, not served): a line chart View.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF plot, float xMin, float xMax, float yMax) {
        for (Object o : mData.getDataSets()) {
            LineDataSet set = (LineDataSet) o;
            List<Entry> entries = set.getValues();
            Path path = new Path();
            float prevX = 0f;
            float prevY = 0f;
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = plot.left + plot.width() * (e.getX() - xMin) / (xMax - xMin);
                float y = plot.bottom - plot.height() * e.getY() / yMax * mPhase;
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, prevY);
                    path.lineTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                    path.lineTo(x, y);
                } else {
                    float mid = (prevX + x) / 2f;
                    path.cubicTo(mid, prevY, mid, y, x, y);
                }
                prevX = x;
                prevY = y;
            }
            // Unlike MPAndroidChart, which draws a circle at each entry by default, this stub
            // draws only the line.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1.5f));
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
            if (set.isDrawValuesEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                float oldSize = mTextPaint.getTextSize();
                mTextPaint.setTextSize(dp(set.getValueTextSize()));
                for (Entry e : entries) {
                    float x = plot.left + plot.width() * (e.getX() - xMin) / (xMax - xMin);
                    float y = plot.bottom - plot.height() * e.getY() / yMax * mPhase;
                    float v = e.getY();
                    canvas.drawText(v == (int) v ? String.valueOf((int) v) : String.valueOf(v), x, y - dp(4), mTextPaint);
                }
                mTextPaint.setTextSize(oldSize);
            }
        }
    }
}
