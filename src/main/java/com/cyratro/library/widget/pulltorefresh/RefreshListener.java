package com.cyratro.library.widget.pulltorefresh;

/**
 * Callbacks for both ends of the layout. Pull-down refresh and pull-up load-more each have start,
 * pulling, releasing, trigger and end events. Extend RefreshListenerAdapter to override only some
 * of them.
 */
public interface RefreshListener {

    /**
     * refresh start
     */
    void onRefreshStart();

    /**
     * refresh listener
     */
    void onRefresh(RefreshLayout refreshLayout);

    /**
     * refresh pulling
     * @param fraction current fraction
     */
    void onPullingDown(RefreshLayout refreshLayout, float fraction);

    /**
     * loadMore start
     */
    void onLoadMoreStart();

    /**
     * load more listener
     */
    void onLoadMore(RefreshLayout refreshLayout);

    /**
     * loadMore pulling
     * @param fraction current fraction
     */
    void onPullingUp(RefreshLayout refreshLayout, float fraction);

    /**
     * refresh end
     */
    void onRefreshEnd();

    /**
     * releasing refresh
     * @param fraction current fraction
     */
    void onReleasing(RefreshLayout refreshLayout, float fraction);

    /**
     * LoadMore end
     */
    void onLoadMoreEnd();

    /**
     * releasing load more
     * @param fraction current fraction
     */
    void onReleasingUp(RefreshLayout refreshLayout, float fraction);
}
