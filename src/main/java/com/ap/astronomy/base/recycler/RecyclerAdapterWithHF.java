/*
 * Decorates another adapter with header views before its rows and footer views after them, in the
 * order headers, wrapped rows, footers. A data observer registered in the constructor forwards
 * each change of the wrapped adapter, shifted by the header count, so callers keep notifying the
 * inner adapter only. Header and footer cells get their own view types, built from a base plus the
 * index, and are shown as they are; only wrapped rows are bound by the inner adapter.
 */
package com.ap.astronomy.base.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and adds header and footer views around its rows. Changes that the wrapped
 * adapter notifies are passed on, shifted by the number of headers.
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /* header/footer view types: the index is added; far below the layout ids used as row types */
    private static final int TYPE_HEADER = 7898000;
    private static final int TYPE_FOOTER = 7899000;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    public RecyclerAdapterWithHF(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.mAdapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner position 0 is outer position getHeadSize(); e.g. with two headers, an
                // inner change at 3 redraws outer position 5.
                notifyItemRangeChanged(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeadSize(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + getHeadSize(), toPosition + getHeadSize());
            }
        });
    }

    public int getHeadSize() {
        return mHeaders.size();
    }

    public void addHeader(View view) {
        mHeaders.add(view);
        // The new header is the last of the headers, so its outer position is the old header
        // count.
        notifyItemInserted(mHeaders.size() - 1);
    }

    public void removeHeader(View view) {
        int index = mHeaders.indexOf(view);
        if (index >= 0) {
            mHeaders.remove(index);
            // Header index and outer position are equal because headers come first.
            notifyItemRemoved(index);
        }
    }

    public void addFooter(View view) {
        mFooters.add(view);
        // The footer is appended last, so the item count read after the add, minus one, is its
        // position.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mAdapter.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. with 2 headers, 3 rows and 1 footer: positions 0 and 1 give TYPE_HEADER+0 and +1,
        // and positions 2 to 4 ask the inner adapter for rows 0 to 2. Position 5 gives
        // TYPE_FOOTER+0.
        int inner = mAdapter.getItemCount();
        if (position < mHeaders.size()) {
            return TYPE_HEADER + position;
        } else if (position < mHeaders.size() + inner) {
            return mAdapter.getItemViewType(position - mHeaders.size());
        }
        return TYPE_FOOTER + position - mHeaders.size() - inner;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the outer positions, so they shift when headers are added or removed.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses getItemViewType: header types run up to TYPE_FOOTER, and footer types fill a
        // 1000-wide band above it. Any other type belongs to the wrapped adapter.
        if (viewType >= TYPE_HEADER && viewType < TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(mHeaders.get(viewType - TYPE_HEADER)) {
            };
        } else if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + 1000) {
            return new RecyclerView.ViewHolder(mFooters.get(viewType - TYPE_FOOTER)) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inner = position - mHeaders.size();
        // Header and footer views are not rebound; they show whatever the caller put in them.
        if (inner >= 0 && inner < mAdapter.getItemCount()) {
            mAdapter.onBindViewHolder(holder, inner);
        }
    }
}
