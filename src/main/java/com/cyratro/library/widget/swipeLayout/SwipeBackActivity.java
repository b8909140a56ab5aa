/*
 * Activity base class that puts its content inside one SwipeBackLayout. The layout is created
 * lazily, so the drag edge and mode can be set before or after setContentView. Both content
 * setters end in the View variant, which makes the page the layout's only child and installs the
 * layout as the activity's content.
 */
package com.cyratro.library.widget.swipeLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 内容放在 SwipeBackLayout 里、可以拖动边缘返回的页面
 */
public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout swipeBackLayout;

    private SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) swipeBackLayout = new SwipeBackLayout(this);
        return swipeBackLayout;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The swipe layout is passed as parent only so the page's root layout params resolve;
        // attachToRoot false leaves the adding to setContentView(View).
        setContentView(LayoutInflater.from(this).inflate(layoutResID, getSwipeBackLayout(), false));
    }

    @Override
    public void setContentView(View view) {
        SwipeBackLayout layout = getSwipeBackLayout();
        // Clears earlier content so the page stays child 0, the only child SwipeBackLayout will
        // drag.
        layout.removeAllViews();
        layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(layout);
    }

    public void setDragEdge(SwipeBackLayout.DragEdge dragEdge) {
        getSwipeBackLayout().setDragEdge(dragEdge);
    }

    public void setSwipeBackMode(SwipeBackLayout.SwipeBackMode mode) {
        getSwipeBackLayout().setSwipeBackMode(mode);
    }
}
