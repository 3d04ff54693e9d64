/*
 * Spaces grid cells so each column gives up the same share of columnSpacing, and every row after
 * the first gets rowSpacing above it.
 */
package com.lorvoto.xiangces.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：行与行之间 rowSpacing，列与列之间 columnSpacing，各列宽度相同
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has a negative adapter position and gets no offsets.
        if (position < 0) {
            return;
        }
        // Left and right insets add up to columnSpacing minus columnSpacing/spanCount for every
        // cell. With spanCount 3 and columnSpacing 30, column 0 gets 0 and 20, column 1 gets 10
        // and 10, and column 2 gets 20 and 0, so each gap between cells is 20+10=30.
        int column = position % spanCount;
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
