/*
 * Gives each RecyclerView cell left, right, top and bottom offsets so that the gaps are spacing px
 * and every column gets the same total offset, which keeps the columns equal in width. Column and
 * span count come from the grid or staggered layout params; any other layout counts as one column
 * at index 0. Positions are counted from startFrom so that header items are skipped.
 */
package com.chuangyelian.library_base.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps of spacing px between the cells of a grid (or staggered grid, or list), and around it when includeEdge.
 * Items before startFrom (headers) and full-width items get no gap.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;
    /**
     * Defaults to 0, so without setStartFrom every item gets offsets.
     */
    private int startFrom;

    public GridSpaceItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public GridSpaceItemDecoration(int spacing) {
        this(spacing, false);
    }

    public GridSpaceItemDecoration setStartFrom(int startFrom) {
        this.startFrom = startFrom;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The adapter position is shifted by startFrom. With startFrom 1, the header at position 0
        // becomes -1 and gets no offsets, and so does a view with no adapter position (-1).
        int position = parent.getChildAdapterPosition(view) - startFrom;
        if (position < 0) {
            return;
        }
        int spanCount = 1;
        int column = 0;
        boolean fullSpan = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) params;
            column = lp.getSpanIndex();
            // A grid item spanning every column counts as full width, except in a one-column grid,
            // where every item spans all columns.
            fullSpan = lp.getSpanSize() == spanCount && spanCount > 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) params;
            column = lp.getSpanIndex();
            fullSpan = lp.isFullSpan();
        }
        // Full-width items keep zero offsets, so they reach the edges.
        if (fullSpan) {
            return;
        }
        if (includeEdge) {
            // With edges, each column's left plus right equals spacing plus spacing / spanCount.
            // With spacing 30 and 3 columns, the left/right pairs are 30/10, 20/20 and 10/30, so
            // every gap, inner or outer, is 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top gap, while every item gets a bottom gap, so rows are
            // spacing apart and framed above and below.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, each column's left plus right equals spacing minus spacing /
            // spanCount. With spacing 30 and 3 columns, the pairs are 0/20, 10/10 and 20/0, so
            // inner gaps are 30 and the outer sides are flush.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Rows after the first get a top gap and no item gets a bottom gap, so the top and
            // bottom edges stay flush.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
