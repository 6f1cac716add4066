package com.ap.astronomy.base.listener;

/**
 * Row tap in a CommRecyclerAdapter list.
 */
public interface OnItemClickListener {
    /**
     * Called with the position of the tapped row.
     */
    void onItemClick(int position);
}
