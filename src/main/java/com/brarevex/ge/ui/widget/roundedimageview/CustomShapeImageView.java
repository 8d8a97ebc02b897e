/*
 * Clips the image drawing to a rounded rectangle of the view's current size with a 6 dp corner
 * radius. The path is rebuilt on every draw, so size changes are followed.
 */
package com.brarevex.ge.ui.widget.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped to a rectangle with rounded corners.
 */
public class CustomShapeImageView extends AppCompatImageView {
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Radius in pixels, fixed at construction from the screen density.
     */
    private final float mRadius;

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        int save = canvas.save();
        // Saving before the clip and restoring after it keep the clip from affecting later drawing
        // on this canvas.
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
