/*
 * Sets item offsets in one of two modes, chosen by the constructor: a grid mode when a span count
 * is given, and a vertical-margin mode otherwise. Grid mode spreads the spacing evenly across
 * columns and can skip a header item at position 0. The margin mode gives each item a top and a
 * bottom margin.
 */
package com.ap.astronomy.base.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * item item间距
 *
 */
public class ItemMarginDecoration extends RecyclerView.ItemDecoration {
    private int margin = 0;
    private boolean isShowTop = false;
    private boolean isShowHeader;
    /**
     * -1 marks the vertical-margin mode; only the three-argument constructor sets a span count.
     */
    private int spanCount = -1;
    private int spacing;

    public ItemMarginDecoration(float margin) {
        this.margin = (int) margin;
    }

    public ItemMarginDecoration(int spanCount, int spacing, boolean isShowHeader) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.isShowHeader = isShowHeader;

    }

    public ItemMarginDecoration(int margin, boolean isShowTop) {
        this.margin = margin;
        this.isShowTop = isShowTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        /*分组格式的边距设置*/
        int position = parent.getChildAdapterPosition(view);
        if (spanCount != -1) {
            int pos = parent.getChildAdapterPosition(view);
            if (isShowHeader) {
                // The header at position 0 gets no offsets, and later positions are shifted down
                // by one so the columns start after it.
                if (pos > 0) {
                    pos--;
                    int column = pos % spanCount;

                    // With 2 columns and spacing 10, column 0 gets left 10 and right 5, and column
                    // 1 gets left 5 and right 10; only the first row gets top spacing.
                    outRect.left = spacing - column * spacing / spanCount;
                    outRect.right = (column + 1) * spacing / spanCount;
                    if (pos < spanCount) {
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing;
                }
            } else {
                int column = pos % spanCount;

                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (pos < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            }
        } else {
            /*普通的 边距设置*/
            if (position == 0) {
                // The first item gets double margin on top when isShowTop is set, and none
                // otherwise.
                if (isShowTop) {
                    outRect.set(0, margin * 2, 0, margin);
                } else {
                    outRect.set(0, 0, 0, margin);
                }
            } else {
                // Each later item has both a top and a bottom margin, so neighbours end up 2 ×
                // margin apart.
                outRect.set(0, margin, 0, margin);
            }
        }
    }
}
