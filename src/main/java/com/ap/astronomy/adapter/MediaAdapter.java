/*
 * Shows the picked media of a post as square thumbnail cells built entirely in code, with one
 * extra add cell after them while fewer than nine are picked. Tapping the add cell calls the
 * listener given to the constructor. Tapping a thumbnail reports its current adapter position to
 * the optional item listener. The caller owns the list: setData swaps it in and redraws, and
 * getData hands back that same list.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picked media of a new post as square cells, followed by a "+" cell while fewer than 9 are
 * picked. The cells are built in code.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
    /**
     * At this count the add cell disappears, so 9 items give 9 cells while 8 items also give 9 (8
     * plus add).
     */
    private static final int MAX_COUNT = 9;

    /**
     * Must be non-null, since the add cell calls it without a check.
     */
    private final OnAddMediaListener onAddMediaListener;
    private OnItemClickListener onItemClickListener;
    private List<MediaEntity> mData = new ArrayList<>();

    public MediaAdapter(OnAddMediaListener onAddMediaListener) {
        this.onAddMediaListener = onAddMediaListener;
    }

    public interface OnAddMediaListener {
        void onAddMedia();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<MediaEntity> getData() {
        return mData;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to it show only after another
     * notify.
     */
    public void setData(List<MediaEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra position for the add cell below the cap; an empty list gives a single add
        // cell.
        return mData.size() < MAX_COUNT ? mData.size() + 1 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The position just past the last item is the add cell; at nine items no position reaches
        // it.
        if (position == mData.size()) {
            // 添加按钮
            holder.image.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddMediaListener.onAddMedia();
                }
            });
        } else {
            holder.add.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            // Glide loads the item's final path into the image view of the reused holder.
            Glide.with(holder.itemView.getContext()).load(mData.get(position).getFinalPath()).into(holder.image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read at tap time, so it stays right after items shift
                        // without a rebind.
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView add;

        ViewHolder(Context context) {
            // The root is a SquareLayout so each cell's height follows the width the grid gives
            // it.
            super(new SquareLayout(context));
            // 4 dp converted to pixels with the screen density, e.g. 8 px at density 2.0.
            int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
            itemView.setPadding(pad, pad, pad, pad);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            add = new TextView(context);
            add.setText("+");
            add.setTextSize(32);
            add.setTextColor(Color.parseColor("#999999"));
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.parseColor("#EEEEEE"));
            ((SquareLayout) itemView).addView(image, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((SquareLayout) itemView).addView(add, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * A cell as high as it is wide.
     */
    static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec too makes the frame measure itself square.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
