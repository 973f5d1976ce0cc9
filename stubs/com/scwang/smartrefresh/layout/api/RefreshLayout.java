/*
 * Stand-in for the SmartRefreshLayout library's RefreshLayout interface, written from HomeFragment
 * and HomePageHttpRequest.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh();
}
