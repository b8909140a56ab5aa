/*
 * Shows a plain list of strings in a wheel picker, with a starting index fixed at construction.
 */
package com.belronia.quanyunhui.ui.adapter;

import com.cyratro.library.widget.wheel.WheelAdapter;

import java.util.ArrayList;

public class StringWheelAdapter implements WheelAdapter {

    public static final int NONE = -1;

    private ArrayList<String> items;

    /**
     * Defaults to NONE (-1); nothing here changes it after construction.
     */
    private int selectedIndex;

    public StringWheelAdapter(ArrayList<String> items) {
        this(items, NONE);
    }

    public StringWheelAdapter(ArrayList<String> items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCurrentIndex() {
        return this.selectedIndex;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        // Returns the string itself, and null for indexes outside 0..size-1.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

}
