/*
 * Serves each integer from minValue to maxValue inclusive as a string, formatted with a
 * String.format pattern that defaults to plain decimal.
 */
package com.cyratro.library.widget.wheel;

/**
 * min..max 的数字，按 format 格式化
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, "%d");
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getCurrentIndex() {
        // No preferred start; WheelView clamps -1 to the first item.
        return -1;
    }

    @Override
    public int getItemsCount() {
        // Inclusive range: 1..12 gives 12 items, while a max below the min gives zero or a
        // negative count.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) return null;
        // Index 0 maps to minValue, so with min 1 index 4 formats 5.
        return String.format(format, minValue + index);
    }
}
