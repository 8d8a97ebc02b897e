/*
 * Draws a copy of the section header that owns the first visible row on top of the list, after the
 * children are drawn, with an optional shadow below it. The header position is found by scanning
 * backwards for an item whose view type the adapter marks as pinned. The adapter's view for that
 * position is fetched, measured and laid out only when the position changes. When the next header
 * row scrolls within the pinned height, the copy moves up by the overlap. Data-set changes and
 * adapter swaps reset the cached position so the copy is rebuilt.
 */
package com.brarevex.ge.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header row of the section at the top drawn over the list. Headers are the
 * rows whose view type the adapter reports as pinned; the next header pushes the pinned one up.
 */
public class PinnedSectionListView extends ListView {
    /**
     * Off-screen header view, reused as convertView. It is never added as a child, only drawn.
     */
    private View mPinnedView;
    private int mPinnedPosition = -1;
    private boolean mShadowVisible = true;
    private final GradientDrawable mShadow;
    private final int mShadowHeight;
    /**
     * Registered on whichever adapter is set, so content changes force the header to be rebuilt on
     * the next draw.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mPinnedPosition = -1;
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mPinnedPosition = -1;
            invalidate();
        }
    };

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x33000000, 0x00000000});
        mShadowHeight = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setShadowVisible(boolean visible) {
        mShadowVisible = visible;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter old = getAdapter();
        if (old != null) {
            old.unregisterDataSetObserver(mObserver);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        mPinnedPosition = -1;
        mPinnedView = null;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
            return;
        }
        PinnedSectionListAdapter pinnedAdapter = (PinnedSectionListAdapter) adapter;
        int first = getFirstVisiblePosition();
        int section = -1;
        // Starts at the first visible row but goes no further than the last item. An empty adapter
        // gives -1 and skips the loop.
        for (int p = Math.min(first, adapter.getCount() - 1); p >= 0; p--) {
            if (pinnedAdapter.isItemViewTypePinned(adapter.getItemViewType(p))) {
                section = p;
                break;
            }
        }
        // No header above, or the header is still fully in its own place.
        if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) {
            return;
        }
        // Rebinding only when the section changes avoids calling getView on every frame.
        if (section != mPinnedPosition || mPinnedView == null) {
            mPinnedView = adapter.getView(section, mPinnedView, this);
            mPinnedPosition = section;
            measurePinned();
        }
        int pinnedHeight = mPinnedView.getHeight();
        int offset = 0;
        // Only the first header below the top row matters. Example: with a pinned height of 48 and
        // that header 30 px below the padding, the offset is -18 and the copy slides up 18 px.
        for (int i = 1; i < getChildCount(); i++) {
            int position = first + i;
            if (position < adapter.getCount() && pinnedAdapter.isItemViewTypePinned(adapter.getItemViewType(position))) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                if (top < pinnedHeight) {
                    offset = top - pinnedHeight;
                }
                break;
            }
        }
        int save = canvas.save();
        // Padding is added because the copy is drawn on the list's own canvas, not inside a child.
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        mPinnedView.draw(canvas);
        if (mShadowVisible) {
            // The shadow sits just below the header in the header's coordinates, so it moves with
            // the push-up offset.
            mShadow.setBounds(0, pinnedHeight, mPinnedView.getWidth(), pinnedHeight + mShadowHeight);
            mShadow.draw(canvas);
        }
        canvas.restoreToCount(save);
    }

    private void measurePinned() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Width is the list's inner width; the max keeps it from going negative before layout.
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY);
        ViewGroup.LayoutParams params = mPinnedView.getLayoutParams();
        // A fixed layout height is honoured; otherwise the header takes its natural height.
        int heightSpec = params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mPinnedView.measure(widthSpec, heightSpec);
        // Laying out at the origin gives the parentless view a size, so getHeight and draw work on
        // it.
        mPinnedView.layout(0, 0, mPinnedView.getMeasuredWidth(), mPinnedView.getMeasuredHeight());
    }

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }
}
