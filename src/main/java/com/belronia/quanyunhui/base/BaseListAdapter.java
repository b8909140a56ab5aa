/*
 * Generic ListView adapter base that keeps items in a list and calls notifyDataSetChanged after
 * every mutation. The list may become null through setData; getCount and getItem then act as
 * empty, the mutators skip the change but still notify, and getData replaces it with a new empty
 * list.
 */
package com.belronia.quanyunhui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListAdapter 基类
 */
public class BaseListAdapter<T> extends BaseAdapter {

    private LayoutInflater layoutInflater;

    protected Context context;

    protected List<T> data = new ArrayList<>();

    /**
     * The first context passed creates and caches the inflater; later calls ignore their argument.
     */
    protected LayoutInflater getLayoutInflater(Context context) {
        if (layoutInflater == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return layoutInflater;
    }

    public List<T> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        if (data != null && data.size() > position) {
            return data.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show in the adapter after
     * the next notify; null is accepted.
     */
    public void setData(List<T> newData) {
        this.data = newData;
        notifyDataSetChanged();
    }

    public void addAll(List<T> newData) {
        // Null or empty input changes nothing but still notifies the list.
        if (data != null && newData != null && !newData.isEmpty()) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void removeItem(Object item) {
        if (data != null) {
            // Uses equals and removes only the first matching element.
            data.remove(item);
        }
        notifyDataSetChanged();
    }

    public void addItem(T t) {
        if (data != null) {
            data.add(t);
        }
        notifyDataSetChanged();
    }

    public void insertItem(int position, T t) {
        if (data != null) {
            data.add(position, t);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

}
