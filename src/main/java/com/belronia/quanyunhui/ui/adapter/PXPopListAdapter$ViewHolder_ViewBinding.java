/*
 * Implements ButterKnife's Unbinder for a PXPopListAdapter.ViewHolder. The constructor finds
 * tv_item_floor and iv in the source view and stores them in the holder's fields, and unbind nulls
 * those fields. The binding keeps a reference to the holder, and through it the row views, until
 * unbind runs.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

/**
 * Binding for PXPopListAdapter.ViewHolder (also used by CatePopListAdapter rows). Both lookups
 * throw if the source view lacks the id or the view has a different type.
 */
public class PXPopListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PXPopListAdapter.ViewHolder holder;

    @UiThread
    public PXPopListAdapter$ViewHolder_ViewBinding(PXPopListAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // The description string names the field in the exception message when the lookup fails.
        holder.tv_item_floor = Utils.findRequiredViewAsType(source, R.id.tv_item_floor, "field 'tv_item_floor'", TextView.class);
        holder.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PXPopListAdapter.ViewHolder holder = this.holder;
        // Unbind works once; a second call throws.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields, so the null check above sees this binding as already cleared.
        this.holder = null;

        holder.tv_item_floor = null;
        holder.iv = null;
    }
}
