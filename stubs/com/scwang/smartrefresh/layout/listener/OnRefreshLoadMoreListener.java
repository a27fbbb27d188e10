// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener of
// SmartRefreshLayout 1.x (not served by any registry here): the pull-down and pull-up callbacks
// the app implements.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
