package com.cyratro.library.widget.pulltorefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 下拉刷新的头部，画 HotpotHeaderDrawable
 */
public class HotpotHeaderView extends View {

    private final int totalDragDistance;
    private final HotpotHeaderDrawable drawable;

    public HotpotHeaderView(Context context, int totalDragDistance) {
        super(context);
        this.totalDragDistance = totalDragDistance;
        drawable = new HotpotHeaderDrawable(this);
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
        drawable.start();
    }

    public void stop() {
        drawable.stop();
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
