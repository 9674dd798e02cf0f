// Stand-in for CommonPullToRefresh's SwipeRefreshHelper, written for this project.
package com.chanven.lib.cptr.loadmore;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

/**
 * Pull to refresh on a SwipeRefreshLayout, plus load more when the list (an AbsListView that is
 * a direct child of the layout) shows its last row.
 */
public class SwipeRefreshHelper {

    public interface OnSwipeRefreshListener {
        void onfresh();
    }

    private final SwipeRefreshLayout layout;
    private OnSwipeRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean hasMore = true;
    private boolean loading;

    public SwipeRefreshHelper(SwipeRefreshLayout layout) {
        this.layout = layout;
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onfresh();
                }
            }
        });
    }

    public void setOnSwipeRefreshListener(OnSwipeRefreshListener listener) {
        refreshListener = listener;
    }

    /** Shows the spinner and refreshes as if the layout had been pulled. */
    public void autoRefresh() {
        layout.setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onfresh();
        }
    }

    public void refreshComplete() {
        layout.setRefreshing(false);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof AbsListView) {
                ((AbsListView) layout.getChildAt(i)).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int first, int visible, int total) {
                        if (total > 0 && first + visible >= total) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    private void loadMore() {
        if (loadMoreEnable && hasMore && !loading && !layout.isRefreshing() && loadMoreListener != null) {
            loading = true;
            loadMoreListener.loadMore();
        }
    }

    /** Enabling starts load more afresh, whatever an earlier loadMoreComplete said. */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        hasMore = hasMore || enable;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    /** Ends the running load; load more fires again at the last row only if hasMore. */
    public void loadMoreComplete(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
    }
}
