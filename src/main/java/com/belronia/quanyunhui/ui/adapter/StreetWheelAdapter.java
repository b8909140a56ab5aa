/*
 * Presents a list of ChildrenDTO2 entries, the innermost level of the region data, to a wheel
 * picker by exposing their count, each entry's name, and a starting index fixed at construction.
 */
package com.belronia.quanyunhui.ui.adapter;

import com.cyratro.library.widget.wheel.WheelAdapter;
import com.belronia.quanyunhui.entity.ClientData;

import java.util.ArrayList;

public class StreetWheelAdapter implements WheelAdapter {

    public static final int NONE = -1;

    private ArrayList<ClientData.RegionsDTO.ChildrenDTO.ChildrenDTO1.ChildrenDTO2> items;

    /**
     * Set once at construction and never changed here; it is NONE (-1) when the one-argument
     * constructor is used.
     */
    private int selectedIndex;

    public StreetWheelAdapter(ArrayList<ClientData.RegionsDTO.ChildrenDTO.ChildrenDTO1.ChildrenDTO2> items) {
        this(items, NONE);
    }

    public StreetWheelAdapter(ArrayList<ClientData.RegionsDTO.ChildrenDTO.ChildrenDTO1.ChildrenDTO2> items, int selectedIndex) {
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
        // Indexes outside 0..size-1 return null instead of throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index).getName();
        }
        return null;
    }

}
