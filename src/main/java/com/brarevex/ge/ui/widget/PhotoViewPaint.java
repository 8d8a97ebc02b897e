/*
 * Records finger strokes on a transparent overlay and redraws all of them on each frame with one
 * shared red stroke paint. A down inside the allowed rect (or anywhere, if no rect is set) starts
 * a new point list, and the following moves and the up append clamped points to it. onDraw
 * rebuilds a Path from each list. getPathList and getLinePaint hand out the live list and paint,
 * so callers see later strokes and recall removals.
 */
package com.brarevex.ge.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent layer over a photo for drawing marks with the finger. Strokes are kept as point
 * lists (first 0 = move to, 1 = line to) in view coordinates and may only start inside the rect set
 * by setRectF (the photo's on-screen area); points are held inside it.
 */
public class PhotoViewPaint extends View {
    /**
     * One entry per stroke: the first point is tagged 0 and the rest are tagged 1.
     */
    private final List<List<Pair<Integer, PointF>>> mPathList = new ArrayList<>();
    /**
     * Stroke being extended, or null when the current gesture began outside the rect or has
     * already ended.
     */
    private List<Pair<Integer, PointF>> mCurrent;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null means no limit: strokes may start anywhere and points are not clamped.
     */
    private RectF mRectF;

    public PhotoViewPaint(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(Color.RED);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setRectF(RectF rectF) {
        mRectF = rectF;
    }

    /** Removes the last stroke. */
    public void recall() {
        if (!mPathList.isEmpty()) {
            mPathList.remove(mPathList.size() - 1);
            invalidate();
        }
    }

    public List<List<Pair<Integer, PointF>>> getPathList() {
        return mPathList;
    }

    public Paint getLinePaint() {
        return mLinePaint;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside the rect is consumed but starts no stroke, so the moves that
                // follow are dropped.
                if (mRectF != null && !mRectF.contains(x, y)) {
                    mCurrent = null;
                    return true;
                }
                mCurrent = new ArrayList<>();
                mCurrent.add(new Pair<>(0, new PointF(x, y)));
                mPathList.add(mCurrent);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (mCurrent != null) {
                    if (mRectF != null) {
                        // Example: with rect left 10 and right 300, x = 320 becomes 300, which
                        // keeps the line on the photo edge.
                        x = Math.max(mRectF.left, Math.min(mRectF.right, x));
                        y = Math.max(mRectF.top, Math.min(mRectF.bottom, y));
                    }
                    mCurrent.add(new Pair<>(1, new PointF(x, y)));
                }
                // The up point has already been added as the last line point, so the stroke ends
                // where the finger lifted.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mCurrent = null;
                }
                break;
            default:
                // Cancel and other actions end the stroke but keep the points already recorded.
                mCurrent = null;
                break;
        }
        // Redrawing after every event shows the stroke growing while the finger moves.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paths are rebuilt from the point lists on each draw, so a stroke removed by recall
        // disappears on the next frame.
        for (List<Pair<Integer, PointF>> points : mPathList) {
            Path path = new Path();
            for (Pair<Integer, PointF> p : points) {
                if (p.first == 0) {
                    path.moveTo(p.second.x, p.second.y);
                } else {
                    path.lineTo(p.second.x, p.second.y);
                }
            }
            canvas.drawPath(path, mLinePaint);
        }
    }
}
