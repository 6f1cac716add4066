/*
 * Replacement for com.scwang.smartrefresh.layout.listener.OnRefreshListener (SmartRefreshLayout
 * v1), written for this app: told when the list is pulled down to refresh.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
