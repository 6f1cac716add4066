package com.ap.astronomy.base.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: every cell keeps the given gap (px) on its right and bottom.
 */
public class SpaceGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceGridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only right and bottom get the gap, so the first column and row have none on the left or
        // top. For example, space 8 adds 8 px right of and below every cell.
        outRect.set(0, 0, space, space);
    }
}
