/*
 * The contract a wheel uses to read its items and its starting index.
 */
package com.cyratro.library.widget.wheel;

/**
 * 滚轮的数据
 */
public interface WheelAdapter {

    /** 初始选中项，-1 表示没有 */
    int getCurrentIndex();

    int getItemsCount();

    /** 越界时返回 null */
    String getItem(int index);
}
