/*
 * Draws a vertical picker whose centre row is the current item, and lets a drag move the selection
 * one row at a time. Touch moves add up in scrollOffset. Each time it passes half a row,
 * setCurrentItem steps the index and the offset is shifted back by a row, so the text follows the
 * finger while currentItem stays the authority. onDraw reads currentItem, cyclic and scrollOffset
 * to place up to seven rows around the centre. Only real index changes reach the changed listener,
 * and each drag reports its start and finish to the scroll listener.
 */
package com.cyratro.library.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮选择器：上下拖动换选中项，中间一行为当前项
 */
public class WheelView extends View {

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    public interface OnWheelScrollListener {
        void onScrollingStarted(WheelView wheel);

        void onScrollingFinished(WheelView wheel);
    }

    /**
     * The rows the default height shows; onDraw also paints one extra row beyond each edge so rows
     * sliding in are not blank.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private OnWheelChangedListener changedListener;
    private OnWheelScrollListener scrollListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Fixed 40 dp row height; every offset and threshold here is measured against it.
     */
    private final int itemHeight;
    private float lastY;
    /**
     * Pixel drift of the rows from rest during a drag, kept within half a row either way by
     * onTouchEvent and reset to 0 on release.
     */
    private float scrollOffset;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        itemHeight = (int) (40 * density);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Clamps the adapter's start into range: -1 becomes 0, 15 with 10 items becomes 9, and an
        // empty adapter also gives 0.
        currentItem = Math.max(0, Math.min(adapter.getCurrentIndex(), adapter.getItemsCount() - 1));
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            // Out of range on a non-cyclic wheel leaves currentItem unchanged; the drag loop uses
            // this to detect the end of the list.
            if (!cyclic) return;
            // Wraps into range and handles negatives: -1 with 10 items gives ((-1 % 10) + 10) % 10
            // = 9.
            index = ((index % count) + count) % count;
        }
        // Setting the index that is already current fires no listener.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            invalidate();
            if (changedListener != null) changedListener.onChanged(this, old, currentItem);
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.changedListener = listener;
    }

    public void setOnWheelScrollListener(OnWheelScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes all of the given width; for height it asks for five rows, and resolveSize gives
        // way to an exact or smaller limit.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || !isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    if (scrollListener != null) scrollListener.onScrollingStarted(this);
                }
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // dragging up by more than half a row moves to the next item (exactly half turns none,
                // or the offset would flip between +h/2 and -h/2 for ever)
                while (Math.abs(scrollOffset) > itemHeight / 2f) {
                    // A finger moving up makes scrollOffset negative and steps to the next index;
                    // moving down steps back.
                    int step = scrollOffset < 0 ? 1 : -1;
                    int before = currentItem;
                    setCurrentItem(currentItem + step);
                    // An unchanged index means the end of a non-cyclic list, so the drift is
                    // dropped instead of looping for ever.
                    if (before == currentItem) {
                        scrollOffset = 0;
                        break;
                    }
                    // Shifts the rows back by one row: with 40 px rows, -25 becomes +15 after
                    // stepping forward.
                    scrollOffset += step * itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps back to rest on the current row; there is no fling or settle
                // animation.
                scrollOffset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    if (scrollListener != null) scrollListener.onScrollingFinished(this);
                }
                return true;
        }
        // Reached only for other masked actions, such as a second pointer, which go to View's own
        // handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) return;
        int count = adapter.getItemsCount();
        float centerY = getHeight() / 2f;
        // Ascent is negative, so this shift puts the glyphs' visual middle on the row's y.
        float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2;
        // With 5 visible rows, i runs from -3 to 3: the visible rows plus one beyond each edge.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            // Without cyclic, indices past either end stay out of range, and getItem's null skips
            // them.
            if (cyclic && count > 0) index = ((index % count) + count) % count;
            String text = adapter.getItem(index);
            if (text == null) continue;
            // Row centre: i rows from the middle, moved by the current drag.
            float y = centerY + i * itemHeight + scrollOffset;
            textPaint.setColor(i == 0 ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(text, getWidth() / 2f, y + textOffset, textPaint);
        }
        // Two lines frame the centre row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }
}
