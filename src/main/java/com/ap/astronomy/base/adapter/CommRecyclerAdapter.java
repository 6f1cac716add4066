/*
 * Generic list adapter whose rows are built and filled through BaseAdapterHelper. getLayoutResId
 * gives each row's layout id, which also serves as its view type, and subclasses fill the row in
 * onUpdate. The list lives in the public mData; replaceAll and addAll change it and redraw.
 */
package com.ap.astronomy.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.astronomy.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: the layout id of a row is its view type, and each row is bound
 * through a BaseAdapterHelper in onUpdate.
 */
public abstract class CommRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int layoutResId;
    public List<T> mData = new ArrayList<>();
    protected OnItemClickListener itemClickListener;
    /* 列表或表格 */
    private boolean isList = true;

    public CommRecyclerAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /**
     * For several row layouts: the subclass overrides getLayoutResId.
     */
    public CommRecyclerAdapter(Context context) {
        this(context, 0);
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    public int getLayoutResId(T item, int position) {
        return layoutResId;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the type is the layout id, rows with the same layout share recycled views, and
        // onCreateViewHolder receives the id to build.
        return getLayoutResId(getItem(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Hands the view type, a layout id, to the helper with the parent; the helper's view
        // becomes the holder's root.
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, null, parent, viewType, -1);
        return new RecyclerView.ViewHolder(helper.getView()) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = getItem(position);
        // getLayoutResId runs right before onUpdate for the same item (FoundAdapter relies on it)
        int layoutId = getLayoutResId(item, position);
        // Passes the holder's existing row view and the current position, so onUpdate writes into
        // the recycled views.
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, holder.itemView, null, layoutId, position);
        onUpdate(helper, item, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void replaceAll(List<T> list) {
        mData.clear();
        // A null list just empties the adapter.
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        // The list must be non-null here; only replaceAll treats null as empty.
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        mData.remove(item);
    }

    public void add(T item, int index) {
        mData.add(index, item);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setType(boolean isList) {
        this.isList = isList;
    }
}
