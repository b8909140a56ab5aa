/*
 * Presents a list of nested ChildrenDTO1 entries to a wheel picker by exposing their count, each
 * entry's name, and a starting index fixed at construction.
 */
package com.belronia.quanyunhui.ui.adapter;

import com.cyratro.library.widget.wheel.WheelAdapter;
import com.belronia.quanyunhui.entity.ClientData;

import java.util.ArrayList;

public class DistrictWheelAdapter implements WheelAdapter {

    public static final int NONE = -1;

    private ArrayList<ClientData.RegionsDTO.ChildrenDTO.ChildrenDTO1> items;

    /**
     * Set once at construction and never changed here; it is NONE (-1) when the one-argument
     * constructor is used.
     */
    private int selectedIndex;

    public DistrictWheelAdapter(ArrayList<ClientData.RegionsDTO.ChildrenDTO.ChildrenDTO1> items) {
        this(items, NONE);
    }

    public DistrictWheelAdapter(ArrayList<ClientData.RegionsDTO.ChildrenDTO.ChildrenDTO1> items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCurrentIndex() {
        return this.selectedIndex;
    }

    @Override
    public int getItemsCount() {
        // A null list reports zero items instead of throwing.
        return items!=null?items.size():0;
    }

    @Override
    public String getItem(int index) {
        // Indexes outside 0..size-1 return null.
        if (index >= 0 && index < items.size()) {
            return items.get(index).getName();
        }
        return null;
    }

}
