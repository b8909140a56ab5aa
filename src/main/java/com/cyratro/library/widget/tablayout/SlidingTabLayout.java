/*
 * Draws a row of equal-width text tabs, one per page of a ViewPager's adapter, and keeps them in
 * step with the pager. setViewPager builds the tabs and registers this view as the pager's page
 * listener. A tab click drives the pager, and the pager's callbacks write currentTab and
 * currentOffset, which onDraw reads to slide an underline from the current tab toward the next.
 * onPageSelected recolours the tabs and scrolls the strip to centre the selected one. setViewPager
 * must run before any tab exists or any tab click can reach the pager.
 */
package com.cyratro.library.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 上方的标签栏：标题取自 PagerAdapter.getPageTitle，点击切换页面，下划线跟随滑动
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = 0xFFFF6F00;
    private static final int NORMAL_COLOR = 0xFF666666;

    /**
     * Sole child of the scroll view; it holds only TextViews, which updateTabSelection casts
     * without checking.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager viewPager;
    /**
     * Pager position as last reported; onDraw uses it as the left tab of the underline.
     */
    private int currentTab;
    /**
     * Fraction from 0 toward 1 of the way from currentTab to the next tab, as reported by
     * onPageScrolled.
     */
    private float currentOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With fill viewport and weight-1 tabs, the tabs stretch to fill the whole width.
        setFillViewport(true);
        // Without this the view skips onDraw and no underline appears.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
        // 2 dp truncated to whole pixels; density 3 gives 6 px, density 1.5 gives 3 px.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager vp) {
        this.viewPager = vp;
        // Removing first keeps a repeated call with the same pager from registering this listener
        // twice.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // A null adapter leaves the strip empty, and onDraw then finds no child and draws nothing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the container.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Seeded from the pager, because onPageSelected is not called for the page already
        // showing.
        currentTab = vp.getCurrentItem();
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == currentTab);
            tab.setTextColor(i == currentTab ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While dragging from page 2 toward page 3 this reports position 2 with a growing offset;
        // only the underline is redrawn, and the text colours wait for onPageSelected.
        currentTab = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection();
        View tab = tabsContainer.getChildAt(position);
        // Puts the tab's centre at the strip's centre: a tab at left 300 and 100 wide in a
        // 400-wide strip gives scrollX 300 - (400 - 100) / 2 = 150.
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        // Both edges move linearly toward the next tab, so the underline slides and resizes with
        // the swipe: left 0 going to 200 at offset 0.25 gives 50.
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // On the last tab there is no next child, so the underline stays under the current tab.
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // The bar fills the bottom indicatorHeight pixels of the view.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
