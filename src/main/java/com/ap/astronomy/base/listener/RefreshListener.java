package com.ap.astronomy.base.listener;

/**
 * Pull-to-refresh and load-more callbacks of CommRecyclerView.
 */
public interface RefreshListener {
    void onRefresh();

    void onLoadMore();
}
