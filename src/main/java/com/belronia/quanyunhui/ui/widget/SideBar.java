/*
 * Draws a vertical strip of index labels in equal bands and maps the touch height to a label.
 * While a finger is down, entering a new in-range label highlights it, shows it in an optional
 * hint TextView and reports it to the listener. Lifting the finger clears the highlight and hides
 * the hint. Labels default to A to Z and can be replaced with setIndexText.
 */
package com.belronia.quanyunhui.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description：侧边导航栏
 */
public class SideBar extends View {
    // 索引列表
    public static String[] LETTERS = new String[]
            {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * 存储索引文本的列表
     */
    private List<String> indexList;
    /**
     * 当前索引值(0~indexList.size())
     */
    private int currentIndex = -1;

    /**
     * One paint is shared by all labels and reset after each one, so each label applies its style
     * again.
     */
    private Paint paint = new Paint();
    private TextView hintView;

    private OnTouchingLetterChangedListener touchListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.parseColor("#00000000"));
        // Arrays.asList wraps the public LETTERS array, so changes to that array show through
        // here, and the list cannot grow or shrink.
        indexList = Arrays.asList(LETTERS);
    }

    //触屏事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        //上一个索引
        int lastIndex = currentIndex;
        //选中索引监听
        final OnTouchingLetterChangedListener listener = touchListener;
        //触屏事件产生的字母索引
        int letterIndex = (int) (y / getHeight() * indexList.size());

        // The touch height scales to a list position. With 26 labels and height 520, y=130 gives
        // 130/520*26=6.5, cut to 6, the letter G. Below the strip the index reaches size or more,
        // and well above it the index turns negative.
        switch (action) {
            case MotionEvent.ACTION_UP:
                //抬起则重置界面--重绘
                setBackgroundColor(Color.parseColor("#00000000"));
                // An index of -1 matches no label, so nothing is highlighted and the next touch
                // reports even the same letter again.
                currentIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                break;
            default:
                //在抬起未产生之间，设置背景色为透明色
                setBackgroundResource(0);
                // Work happens only when the finger enters a different label, so moves within one
                // band neither notify nor redraw. Out-of-range touches are dropped, and the
                // previous highlight stays.
                if (lastIndex != letterIndex) {
                    if (letterIndex >= 0 && letterIndex < indexList.size()) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(indexList.get(letterIndex));
                        }
                        if (hintView != null) {
                            hintView.setText(indexList.get(letterIndex));
                            //显示高亮文本
                            hintView.setVisibility(View.VISIBLE);
                        }
                        currentIndex = letterIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming here. onTouchEvent and any touch
        // listener on this view are bypassed.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        //每个字段的高度（将当前的Sidebar按索引个数划分区域）
        int singleHeight = viewHeight / indexList.size();

        // Each label gets a band of height/size pixels by integer division. Height 520 with 26
        // labels gives 20, so label i has its baseline at 20*i+10, and any remainder is left blank
        // at the bottom. Text size 20 is in raw pixels.
        for (int i = 0; i < indexList.size(); i++) {
            //设置paint的颜色
            paint.setColor(Color.parseColor("#606060"));
            //设置字体（粗体）
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            //设置paint的抗锯齿
            paint.setAntiAlias(true);
            //设置字体的大小
            paint.setTextSize(20);

            // The selected label is recoloured and fake-bolded, and the reset at the end of the
            // loop undoes this.
            if (i == currentIndex) {
                paint.setColor(Color.parseColor("#4F41FD"));
                paint.setFakeBoldText(true);
            }

            float xPos = viewWidth / 2 - paint.measureText(indexList.get(i)) / 2;
            float yPos = singleHeight * i + singleHeight / 2;
            //根据索引画文字
            canvas.drawText(indexList.get(i), xPos, yPos, paint);
            //更换笔，主要是重置颜色
            paint.reset();
        }
    }

    /**
     * 更新索引文本
     *
     * @param indexes
     */
    public void setIndexText(ArrayList<String> indexes) {
        // The list is stored as given, not copied. It must not be empty, since onDraw divides the
        // height by its size.
        this.indexList = indexes;
        invalidate();
    }

    /**
     * 设置字母改变监听器
     *
     * @param touchListener
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    public interface OnTouchingLetterChangedListener {
        /**
         * Receives the label text, not its index.
         */
        void onTouchingLetterChanged(String letter);
    }
}
