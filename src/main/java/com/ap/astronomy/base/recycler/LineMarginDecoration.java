/*
 * Gives each item a bottom offset of the given height and paints a rectangle of that height in the
 * divider colour inside that gap. The paint colour is fixed at construction; the context is not
 * read.
 */
package com.ap.astronomy.base.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 带有分割线   item item的间距
 */

public class LineMarginDecoration extends RecyclerView.ItemDecoration {

    private int height;
    private Paint dividerPaint;

    public LineMarginDecoration(int height, Context context, int dividerColor) {
        this.height = height;
        //设置画笔
        dividerPaint = new Paint();
        //设置画笔颜色
        dividerPaint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A height of 0 leaves no gap, and the drawn rectangles then have no height.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        //开始绘制的点，其左边的坐标，直接使用RecyclerView左边
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The last laid-out child is skipped, so no line is drawn below the final visible item;
        // each line spans the width inside the RecyclerView's padding.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            c.drawRect(left, child.getBottom(), right, child.getBottom() + height, dividerPaint);
        }
    }
}
