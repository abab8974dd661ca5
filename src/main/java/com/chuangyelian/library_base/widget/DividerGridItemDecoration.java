/*
 * Draws divider lines for a RecyclerView in two steps that must agree. getItemOffsets reserves
 * height px below every item and to the right of every item outside the last column. onDraw then
 * paints exactly those reserved strips in the paint's colour for each child currently attached.
 * Both steps decide columns with isLastColumn, which reads the span position from grid or
 * staggered layout params.
 */
package com.chuangyelian.library_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Lines of height px in a colour resource under every item and right of every item that is not in the last column
 * (a list counts as one column).
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint = new Paint();

    public DividerGridItemDecoration(Context context, int height, int colorRes) {
        this.height = height;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The bottom gap is always reserved; the right gap only for items that are not in the last
        // column. In a 3-column grid, columns 0 and 1 get a right gap and column 2 does not.
        outRect.set(0, 0, isLastColumn(view, parent) ? 0 : height, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip extends height px past the item's right edge, which also fills the
            // corner where the right and bottom strips meet.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + height, child.getBottom() + height, paint);
            if (!isLastColumn(child, parent)) {
                // The right strip covers only the item's own height; the corner below it comes
                // from the bottom strip.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + height, child.getBottom(), paint);
            }
        }
    }

    private boolean isLastColumn(View view, RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // A cell is last when its span end reaches the span count. Span index 1 with span size
            // 2 in a 3-span grid ends at 3, so that cell is last.
            return lp.getSpanIndex() + lp.getSpanSize() >= ((GridLayoutManager) layoutManager).getSpanCount();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Full-span items count as last, so they get no right divider.
            return lp.isFullSpan() || lp.getSpanIndex() == ((StaggeredGridLayoutManager) layoutManager).getSpanCount() - 1;
        }
        // Any other layout manager, such as a linear list, has a single column, so every item
        // counts as last.
        return true;
    }
}
