/*
 * Collects finger strokes as smoothed paths and draws them with one black stroke paint over the
 * view's own background. Each down starts a path, moves add quadratic segments through the
 * midpoints between samples, and the up ends the stroke with a line to the lift point.
 * saveSignature replays the same paths onto a white bitmap and writes it as a PNG to the external
 * cache folder, or to the internal one when that is unavailable, then returns the file. clear
 * empties the list.
 */
package com.brarevex.ge.ui.widget.sigcap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Hand-signature pad. Each touch stroke is kept as a path; saveSignature draws them in black on
 * white into a PNG in the app's cache folder.
 */
public class SignatureInputView extends View {
    /**
     * Every finished and ongoing stroke. A non-empty list means something was drawn, which is what
     * isSignatureInputAvailable reports.
     */
    private final List<Path> mPaths = new ArrayList<>();
    /**
     * Stroke receiving moves, or null between gestures so stray moves are ignored.
     */
    private Path mCurrentPath;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Previous sample, updated after every event and used as the control point of the next curve.
     */
    private float mLastX;
    private float mLastY;

    public SignatureInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture while the user signs.
                getParent().requestDisallowInterceptTouchEvent(true);
                mCurrentPath = new Path();
                mCurrentPath.moveTo(x, y);
                // A tap without a move still leaves a dot.
                mCurrentPath.lineTo(x + 0.1f, y + 0.1f);
                mPaths.add(mCurrentPath);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentPath != null) {
                    // Curving through the previous sample and ending at the midpoint smooths the
                    // line. Example: last (10,10) and now (20,30) end the segment at (15,20).
                    mCurrentPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mCurrentPath != null) {
                    // Joins the last midpoint to the actual lift point, which quadTo alone never
                    // reaches.
                    mCurrentPath.lineTo(x, y);
                }
                mCurrentPath = null;
                break;
            default:
                break;
        }
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : mPaths) {
            canvas.drawPath(path, mPaint);
        }
    }

    public void clear() {
        mPaths.clear();
        mCurrentPath = null;
        invalidate();
    }

    public boolean isSignatureInputAvailable() {
        return !mPaths.isEmpty();
    }

    /** Writes the strokes to a new PNG at the pad's size and returns the file. */
    public File saveSignature() throws IOException {
        int width = getWidth();
        int height = getHeight();
        // Before layout the pad has no size; the strokes' own bounds are used then.
        if (width <= 0 || height <= 0) {
            RectF bounds = new RectF();
            RectF pathBounds = new RectF();
            for (Path path : mPaths) {
                path.computeBounds(pathBounds, true);
                bounds.union(pathBounds);
            }
            // The image spans from the origin to the furthest stroke edge plus one stroke width,
            // so round caps aren't cut off. The max of 1 keeps an empty pad from asking for a
            // zero-size bitmap.
            width = Math.max(1, (int) Math.ceil(bounds.right + mPaint.getStrokeWidth()));
            height = Math.max(1, (int) Math.ceil(bounds.bottom + mPaint.getStrokeWidth()));
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill is needed because a new bitmap starts transparent.
        canvas.drawColor(Color.WHITE);
        for (Path path : mPaths) {
            canvas.drawPath(path, mPaint);
        }
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        // The timestamp gives each save a new file name; earlier files are not removed.
        File file = new File(dir, "sign_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
            bitmap.recycle();
        }
        return file;
    }
}
