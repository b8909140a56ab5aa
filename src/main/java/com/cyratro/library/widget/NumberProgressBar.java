/*
 * Draws a horizontal bar with the percentage text riding on it. The reached line runs from the
 * left padding up to the text, the text follows, and the unreached line fills the rest.
 * setProgress keeps values within 0..max, redraws and notifies the listener; max stays 100 because
 * nothing changes it.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比数字的水平进度条
 */
public class NumberProgressBar extends View {

    public interface OnProgressBarListener {
        void onProgressChange(int current, int max);
    }

    private int max = 100;
    private int progress;
    private OnProgressBarListener listener;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        reachedPaint.setColor(0xFFFF3D7F);
        reachedPaint.setStrokeWidth(2 * density);
        unreachedPaint.setColor(0xFFCCCCCC);
        unreachedPaint.setStrokeWidth(1 * density);
        textPaint.setColor(0xFFFF3D7F);
        // Stroke widths scale with density, but the text uses scaledDensity, so it also follows
        // the user's font size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one line of text plus the vertical padding; the width always takes the size
        // the parent offers.
        int h = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division rounds down; with max 100 the shown number equals progress.
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getHeight() / 2f;
        // The line is scaled over the width left after reserving room for the text, so the text
        // never passes the right padding. With width 300, text width 30 and progress 50,
        // reachedEnd lands 135 past the left padding.
        float reachedEnd = getPaddingLeft() + (width - textWidth) * progress / max;
        canvas.drawLine(getPaddingLeft(), cy, reachedEnd, cy, reachedPaint);
        // Moving the baseline by half of descent plus ascent centres the text vertically on cy.
        canvas.drawText(text, reachedEnd, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.drawLine(reachedEnd + textWidth, cy, getWidth() - getPaddingRight(), cy, unreachedPaint);
    }

    public void setProgress(int progress) {
        // Out-of-range values are dropped silently: no redraw and no listener call.
        if (progress < 0 || progress > max) return;
        this.progress = progress;
        invalidate();
        if (listener != null) listener.onProgressChange(progress, max);
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }
}
