/*
 * Sets per-item offsets so that a RecyclerView grid or list gets equal gaps. Each item's left and
 * right offsets are shares of horizontalSpace chosen by its column, so the offsets of two
 * neighbours add up to one full gap.
 */
package com.brarevex.ge.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the items of a list or grid: horizontalSpace between columns, verticalSpace
 * between rows, and the same gaps round the outside when includeEdge is set.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpace;
    private int verticalSpace;
    private boolean includeEdge;

    public SpacesItemDecoration(int horizontalSpace, int verticalSpace, boolean includeEdge) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        // Any other layout manager is treated as a single column.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        if (includeEdge) {
            // With edges, spanCount 3 and horizontalSpace 30, the columns get left/right 30/10,
            // 20/20 and 10/30. Inner gaps are then 10+20=30 and outer edges 30.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount;
            outRect.right = (column + 1) * horizontalSpace / spanCount;
            if (position < spanCount) {
                outRect.top = verticalSpace;
            }
            outRect.bottom = verticalSpace;
        } else {
            outRect.left = column * horizontalSpace / spanCount;
            // Without edges and with the same numbers, the columns get 0/20, 10/10 and 20/0. Inner
            // gaps stay 30 and outer edges are 0.
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
            if (position >= spanCount) {
                outRect.top = verticalSpace;
            }
        }
    }
}
