/*
 * Lets the user drag the page out from one edge and closes the activity once the page leaves the
 * screen. A ViewDragHelper moves child 0 along the axis of dragEdge only. On release the child
 * settles either back to 0 or fully off screen, and computeScroll keeps that settle running frame
 * by frame. Each down event decides, from swipeBackMode and a 24 dp edge band, whether the gesture
 * may drag.
 */
package com.cyratro.library.widget.swipeLayout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * 包住页面内容，从设定的边缘拖动内容超过一定距离即关闭页面
 */
public class SwipeBackLayout extends FrameLayout {

    public enum DragEdge {LEFT, TOP, RIGHT, BOTTOM, NONE}

    /** EDGE: 只从边缘开始拖；FULL: 从任何位置开始拖；NONE: 不能拖 */
    public enum SwipeBackMode {EDGE, FULL, NONE}

    /**
     * A release past 40% of the width or height closes the page: on a 1000 px wide layout dragged
     * from the left, 450 px finishes and 350 px springs back.
     */
    private static final float FINISH_FRACTION = 0.4f;

    private final ViewDragHelper dragHelper;
    private DragEdge dragEdge = DragEdge.LEFT;
    private SwipeBackMode swipeBackMode = SwipeBackMode.EDGE;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sensitivity 1f keeps the helper's standard touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the first child is ever captured, and only when both the mode and the edge
                // allow dragging.
                return child == getChildAt(0) && swipeBackMode != SwipeBackMode.NONE && dragEdge != DragEdge.NONE;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // From the left, the content moves only rightwards, from 0 to the full width; from
                // the right, only leftwards. Other edges lock this axis at 0.
                if (dragEdge == DragEdge.LEFT) return Math.max(0, Math.min(left, getWidth()));
                if (dragEdge == DragEdge.RIGHT) return Math.min(0, Math.max(left, -getWidth()));
                return 0;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                if (dragEdge == DragEdge.TOP) return Math.max(0, Math.min(top, getHeight()));
                if (dragEdge == DragEdge.BOTTOM) return Math.min(0, Math.max(top, -getHeight()));
                return 0;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // Only the axis with a nonzero range counts toward the helper's touch slop, so
                // movement along the other axis does not start a drag.
                return dragEdge == DragEdge.LEFT || dragEdge == DragEdge.RIGHT ? getWidth() : 0;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return dragEdge == DragEdge.TOP || dragEdge == DragEdge.BOTTOM ? getHeight() : 0;
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // Either axis past 40% counts; the clamps keep the other axis at 0.
                boolean finish = Math.abs(child.getLeft()) > getWidth() * FINISH_FRACTION
                        || Math.abs(child.getTop()) > getHeight() * FINISH_FRACTION;
                // When finishing, the child settles a full width or height off screen in the
                // direction it was dragged; otherwise it returns to 0.
                int left = !finish ? 0 : child.getLeft() > 0 ? getWidth() : child.getLeft() < 0 ? -getWidth() : 0;
                int top = !finish ? 0 : child.getTop() > 0 ? getHeight() : child.getTop() < 0 ? -getHeight() : 0;
                dragHelper.settleCapturedViewAt(left, top);
                // Starts the frame loop in computeScroll that drives the settle.
                invalidate();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Fires once the child is a full width or height off screen, whether it got there
                // by settling or by being dragged that far. overridePendingTransition(0, 0) then
                // suppresses the closing transition.
                if ((left != 0 && Math.abs(left) >= getWidth()) || (top != 0 && Math.abs(top) >= getHeight())) {
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                        ((Activity) getContext()).overridePendingTransition(0, 0);
                    }
                }
            }
        });
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
        // Maps the edge to ViewDragHelper's edge flag; NONE maps to 0, which turns edge tracking
        // off.
        int edge = dragEdge == DragEdge.LEFT ? ViewDragHelper.EDGE_LEFT : dragEdge == DragEdge.RIGHT ? ViewDragHelper.EDGE_RIGHT
                : dragEdge == DragEdge.TOP ? ViewDragHelper.EDGE_TOP : dragEdge == DragEdge.BOTTOM ? ViewDragHelper.EDGE_BOTTOM : 0;
        dragHelper.setEdgeTrackingEnabled(edge);
    }

    public void setSwipeBackMode(SwipeBackMode swipeBackMode) {
        this.swipeBackMode = swipeBackMode;
    }

    private boolean startsAtEdge(MotionEvent ev) {
        if (swipeBackMode == SwipeBackMode.FULL) return true;
        // The band is 24 dp wide, measured in from the side set by dragEdge.
        float edge = 24 * getResources().getDisplayMetrics().density;
        switch (dragEdge) {
            case LEFT: return ev.getX() < edge;
            case RIGHT: return ev.getX() > getWidth() - edge;
            case TOP: return ev.getY() < edge;
            case BOTTOM: return ev.getY() > getHeight() - edge;
            default: return false;
        }
    }

    /**
     * Decided on each down event and kept for the rest of that gesture.
     */
    private boolean dragging;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Set before the helper is asked, so the helper sees the down event whenever this gesture
        // may drag.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) dragging = startsAtEdge(ev);
        return dragging && swipeBackMode != SwipeBackMode.NONE && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Gestures that did not start in the band fall through to FrameLayout's own handling.
        if (!dragging || swipeBackMode == SwipeBackMode.NONE) return super.onTouchEvent(ev);
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps redrawing while the settle is in progress; continueSettling returns false once the
        // child has arrived.
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation();
    }
}
