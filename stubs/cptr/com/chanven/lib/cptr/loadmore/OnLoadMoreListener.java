// Stand-in for CommonPullToRefresh's OnLoadMoreListener, written for this project.
package com.chanven.lib.cptr.loadmore;

/** Called by SwipeRefreshHelper when the list is scrolled to its last row. */
public interface OnLoadMoreListener {
    void loadMore();
}
