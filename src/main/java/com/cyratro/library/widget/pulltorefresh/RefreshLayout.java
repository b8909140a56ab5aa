/*
 * Adds pull-to-refresh and pull-to-load-more around its first child. Touch handling moves that
 * child down to uncover the header behind it, or up to pull the footer into view, and release
 * decides from the offset whether to refresh, load more or spring back. The offset field, written
 * only by applyOffset, is the one state shared by dragging and the animator. The refreshing and
 * loadingMore flags block new pulls while set, and each step is reported to the listener.
 */
package com.cyratro.library.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.cyratro.library.widget.pulltorefresh.footer.ClassicFooterView;
import com.cyratro.library.widget.pulltorefresh.header.HotpotHeaderView;

/**
 * 包住一个内容 View：内容到顶后下拉刷新（onRefresh），到底后上拉加载更多（onLoadMore）。
 */
public class RefreshLayout extends FrameLayout {

    /**
     * The content moves half as far as the finger: a 300 px drag gives a 150 px offset.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 250;
    private static final int MODE_NONE = 0, MODE_DOWN = 1, MODE_UP = 2;

    private final HotpotHeaderView headerView;
    private final RefreshFooter footer;
    /**
     * Offset a release must reach to refresh, and where the content rests while refreshing; the
     * pull may go further, up to the header's total drag distance.
     */
    private final float refreshHeight;
    /**
     * Footer height and the resting offset while loading; an upward pull may stretch to twice
     * this.
     */
    private final float loadMoreHeight;
    private final int touchSlop;
    private View contentView;
    private RefreshListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean autoLoadMore;
    private boolean hasMoreData = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int mode = MODE_NONE;
    private float downY;
    private float offset;
    private ValueAnimator animator;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        refreshHeight = 100 * density;
        loadMoreHeight = 60 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new HotpotHeaderView(context, (int) (140 * density));
        footer = new ClassicFooterView(context);
        footer.reset();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the header is inserted at index 0, which would otherwise make the header
        // child 0. Being first, the header is drawn under the content and is uncovered when the
        // content moves down.
        contentView = getChildAt(0);
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerView.getTotalDragDistance(), Gravity.TOP));
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) loadMoreHeight, Gravity.BOTTOM));
        // Puts the footer one footer height below the bottom edge, out of sight.
        applyOffset(0);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    /** 内容滚动到底时不用上拉就开始加载更多 */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** false 时底部显示没有更多数据，上拉不再加载 */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        footer.setHasData(hasMoreData);
    }

    /** 只显示刷新动画；数据由调用者自己请求 */
    public void startRefresh() {
        if (refreshing) return;
        refreshing = true;
        headerView.setProgress(1f);
        headerView.start();
        if (listener != null) listener.onRefreshStart();
        // Animates from the current offset, so a release past the threshold eases to refreshHeight
        // instead of jumping.
        animateOffset(refreshHeight);
    }

    public void finishRefresh() {
        if (!refreshing) return;
        refreshing = false;
        headerView.stop();
        if (listener != null) listener.onRefreshEnd();
        animateOffset(0);
    }

    public void finishLoadMore() {
        if (!loadingMore) return;
        loadingMore = false;
        footer.onFinish();
        if (listener != null) listener.onLoadMoreEnd();
        animateOffset(0);
    }

    /**
     * Direction -1 asks whether the content can still scroll up, meaning it is not at its top; 1
     * asks whether it can still scroll down.
     */
    private boolean canContentScroll(int direction) {
        return contentView != null && contentView.canScrollVertically(direction);
    }

    /** 根据拖动方向决定是否接管这次手势 */
    private boolean startPull(float dy) {
        if (refreshing || loadingMore || contentView == null) return false;
        // Either direction needs the finger to pass the touch slop, measured from the down
        // position.
        if (dy > touchSlop && enableRefresh && !canContentScroll(-1)) {
            mode = MODE_DOWN;
        } else if (dy < -touchSlop && enableLoadMore && !canContentScroll(1)) {
            // With auto loading, the load starts at once and the gesture is not taken, so the
            // content keeps scrolling. With no more data, it becomes a manual MODE_UP pull
            // instead.
            if (autoLoadMore && hasMoreData) {
                startLoadMore();
                return false;
            }
            mode = MODE_UP;
        }
        return mode != MODE_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = MODE_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once a mode is set, the rest of the gesture is taken from the child and goes to
                // onTouchEvent.
                return mode != MODE_NONE || startPull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = MODE_NONE;
                // Returning true keeps the gesture's later events coming here when no child took
                // the down event.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (mode == MODE_NONE && !startPull(dy)) return true;
                if (mode == MODE_DOWN) {
                    // Clamped to the header's total drag distance, so the fraction can pass 1: at
                    // density 1, a 240 px drag gives 120, which is fraction 1.2 of refreshHeight
                    // 100.
                    float pulled = Math.max(0, Math.min(dy * DRAG_RATE, headerView.getTotalDragDistance()));
                    applyOffset(pulled);
                    float fraction = pulled / refreshHeight;
                    headerView.setProgress(fraction);
                    if (listener != null) listener.onPullingDown(this, fraction);
                } else if (mode == MODE_UP) {
                    // Upward pulls are capped at twice loadMoreHeight and applied as a negative
                    // offset, so the fraction runs from 0 to 2.
                    float pulled = Math.max(0, Math.min(-dy * DRAG_RATE, loadMoreHeight * 2));
                    applyOffset(-pulled);
                    float fraction = pulled / loadMoreHeight;
                    footer.onPulling(fraction, 2, loadMoreHeight);
                    if (listener != null) listener.onPullingUp(this, fraction);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // release reads mode, so it must run before mode is cleared.
                release();
                mode = MODE_NONE;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        if (mode == MODE_DOWN) {
            float fraction = offset / refreshHeight;
            if (listener != null) listener.onReleasing(this, fraction);
            if (fraction >= 1f) {
                startRefresh();
                // onRefresh only follows a user's release; startRefresh called from code never
                // fires it.
                if (listener != null) listener.onRefresh(this);
            } else {
                animateOffset(0);
            }
        } else if (mode == MODE_UP) {
            float fraction = -offset / loadMoreHeight;
            footer.onReleasing(fraction, 2, loadMoreHeight);
            if (listener != null) listener.onReleasingUp(this, fraction);
            // Loading also needs hasMoreData; otherwise the footer springs back.
            if (fraction >= 1f && hasMoreData) {
                startLoadMore();
            } else {
                animateOffset(0);
            }
        }
    }

    private void startLoadMore() {
        // Set before the listener runs, so a listener that calls finishLoadMore synchronously ends
        // this same load.
        loadingMore = true;
        footer.onLoadingStart(2, loadMoreHeight);
        if (listener != null) {
            listener.onLoadMoreStart();
            listener.onLoadMore(this);
        }
        // If the listener already finished the load, finishLoadMore has animated to 0, so the
        // footer is not opened afterwards.
        if (loadingMore) animateOffset(-loadMoreHeight);
    }

    private void animateOffset(float target) {
        // Only one animator drives the offset: a new target cancels the running one and starts
        // from the current offset.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
                // Header progress and footer state are reset only when the content is back at rest
                // and nothing is running.
                if (offset == 0 && !refreshing && !loadingMore) {
                    headerView.setProgress(0);
                    footer.reset();
                }
            }
        });
        animator.start();
    }

    private void applyOffset(float value) {
        offset = value;
        if (contentView != null) contentView.setTranslationY(value);
        // The footer follows only upward offsets: at 0 it sits loadMoreHeight below, at
        // -loadMoreHeight it is fully in view, and downward offsets leave it hidden.
        footer.getView().setTranslationY(loadMoreHeight + Math.min(0, value));
    }
}
