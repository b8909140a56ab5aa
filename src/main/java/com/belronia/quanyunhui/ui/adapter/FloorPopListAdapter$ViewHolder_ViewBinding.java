/*
 * Stores a floor row's single text view on its holder. unbind nulls it and throws if the binding
 * was already cleared.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class FloorPopListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FloorPopListAdapter.ViewHolder holder;

    @UiThread
    public FloorPopListAdapter$ViewHolder_ViewBinding(FloorPopListAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // Throws IllegalStateException naming the field if the id is missing or the view is not a
        // TextView.
        holder.tv_item_floor = Utils.findRequiredViewAsType(source, R.id.tv_item_floor, "field 'tv_item_floor'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FloorPopListAdapter.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.tv_item_floor = null;
    }
}
