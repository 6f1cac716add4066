/*
 * Replacement for com.scwang.smartrefresh.layout.listener.OnLoadMoreListener (SmartRefreshLayout
 * v1), written for this app: told when the list is scrolled to its end and more should load.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
