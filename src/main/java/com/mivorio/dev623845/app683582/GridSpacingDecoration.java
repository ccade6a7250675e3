/*
 * Item decoration that pads every grid cell equally, converting a spacing in dp to pixels once, at
 * construction.
 */
package com.mivorio.dev623845.app683582;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the grid's cells: half the spacing on every side of each cell, so neighbours are one
 * spacing apart.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpacing;

    public GridSpacingDecoration(Context context, float spacingDp) {
        // The half is what gets rounded: 5 dp at density 1 gives 2.5, rounded to 3, so neighbours
        // end up 6 px apart.
        halfSpacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
