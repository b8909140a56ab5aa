/*
 * Header view for RefreshLayout that hosts a HotpotHeaderDrawable: it passes pull progress, start
 * and stop on to the drawable and paints it in onDraw. Its total drag distance is fixed at
 * construction. RefreshLayout uses it both as the header's height and as the limit of a downward
 * pull.
 */
package com.cyratro.library.widget.pulltorefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

/**
 * 下拉刷新的头部，画 HotpotHeaderDrawable
 */
public class HotpotHeaderView extends View {

    private final int totalDragDistance;
    private final HotpotHeaderDrawable drawable;
    /**
     * Starts true, so phase animations are refused until start is called.
     */
    private boolean stopped = true;

    public HotpotHeaderView(Context context, int totalDragDistance) {
        super(context);
        this.totalDragDistance = totalDragDistance;
        drawable = new HotpotHeaderDrawable(this);
        // With this view as the callback and verifyDrawable accepting the drawable, invalidations
        // from the drawable redraw this view.
        drawable.setCallback(this);
    }

    public int getTotalDragDistance() {
        return totalDragDistance;
    }

    /** 下拉的进度，1 为到达刷新位置 */
    public void setProgress(float progress) {
        drawable.setProgress(progress, false);
    }

    public void start() {
        stopped = false;
        drawable.start();
    }

    public void stop() {
        stopped = true;
        drawable.stop();
    }

    /**
     * The drawable chains its phases from each one's end, and clearAnimation in stop() ends the
     * current phase too: once stopped, no further phase starts.
     */
    @Override
    public void startAnimation(Animation animation) {
        if (!stopped) super.startAnimation(animation);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawable.draw(canvas);
    }
}
