/*
 * setImageUrls rebuilds one Glide-loaded ImageView per url. onMeasure and onLayout then place the
 * views row by row in equal square cells sized from the width, with a 4 dp gap between cells and
 * none at the edges. Each image's click starts the detail screen with a copy of the whole list and
 * that image's index.
 */
package com.ap.astronomy.base.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ap.astronomy.base.utils.DisplayUtils;
import com.ap.astronomy.ui.image.ImageDetailActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image grid of a post, three square cells a row; a tap opens the images in ImageDetailActivity
 * at the tapped one.
 */
public class FriendsCircleImageLayout extends ViewGroup {
    private static final int COLUMNS = 3;
    /**
     * In pixels, worked out once from the context density.
     */
    private final int gap;

    public FriendsCircleImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) DisplayUtils.dipToPx(context, 4);
    }

    public void setImageUrls(final List<String> urls) {
        // Old views are dropped so a reused layout shows only the new list; an empty list leaves
        // no children and a height of 0.
        removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(urls.get(i)).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives "path" (all urls) and "position" (the tapped
                    // index); the list is copied because putStringArrayList needs an ArrayList.
                    bundle.putStringArrayList("path", new ArrayList<>(urls));
                    bundle.putInt("position", position);
                    Intent intent = new Intent(getContext(), ImageDetailActivity.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            });
            addView(imageView);
        }
    }

    private int cellSize(int width) {
        // With a width of 300 px and a 12 px gap: (300 - 24) / 3 = 92 px per cell. Integer
        // division drops any remainder, which is left as spare pixels at the right.
        return (width - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        // Ceiling division: 4 images give (4 + 2) / 3 = 2 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // The width comes from the spec whatever its mode. The height is the rows of cells plus
        // the gaps between them, e.g. 2 * 92 + 12 = 196 px.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Child coordinates are relative to this view, so l and t are not added, and padding
            // is ignored. Index 4 lands in column 1, row 1, at left = top = 92 + 12 = 104.
            int left = (i % COLUMNS) * (cell + gap);
            int top = (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
