package com.cyratro.library.widget.pulltorefresh;

/**
 * Every callback is an empty no-op, so subclasses override only the events they need. It declares
 * no abstract methods; abstract only prevents direct instantiation.
 */
public abstract class RefreshListenerAdapter implements RefreshListener {
    /**
     * refresh start
     */
    @Override
    public void onRefreshStart() {

    }

    /**
     * refresh listener
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    /**
     * refresh pulling
     *
     * @param fraction      current fraction
     */
    @Override
    public void onPullingDown(RefreshLayout refreshLayout, float fraction) {

    }

    /**
     * loadMore start
     */
    @Override
    public void onLoadMoreStart() {

    }

    /**
     * load more listener
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    /**
     * loadMore pulling
     *
     * @param fraction      current fraction
     */
    @Override
    public void onPullingUp(RefreshLayout refreshLayout, float fraction) {

    }

    /**
     * refresh end
     */
    @Override
    public void onRefreshEnd() {

    }

    /**
     * releasing refresh
     *
     * @param fraction      current fraction
     */
    @Override
    public void onReleasing(RefreshLayout refreshLayout, float fraction) {

    }

    /**
     * LoadMore end
     */
    @Override
    public void onLoadMoreEnd() {

    }

    /**
     * releasing load more
     *
     * @param fraction      current fraction
     */
    @Override
    public void onReleasingUp(RefreshLayout refreshLayout, float fraction) {

    }
}
