// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: the refresh/load-more listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    /** 下拉刷新 */
    void onRefresh(RefreshLayout refreshLayout);

    /** 上拉加载更多 */
    void onLoadMore(RefreshLayout refreshLayout);
}
