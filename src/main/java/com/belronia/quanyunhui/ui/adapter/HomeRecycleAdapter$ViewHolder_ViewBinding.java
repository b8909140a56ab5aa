/*
 * Looks up the image, title and time views of a RecyclerView row and stores them on its holder.
 * unbind nulls them and throws if called after the binding was cleared.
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

public class HomeRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeRecycleAdapter.ViewHolder holder;

    @UiThread
    public HomeRecycleAdapter$ViewHolder_ViewBinding(HomeRecycleAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // Each lookup throws IllegalStateException with the field name when the id is missing or
        // the view is not of the requested type.
        holder.iv_item_image = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'iv_item_image'", ImageView.class);
        holder.tv_item_title = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tv_item_title'", TextView.class);
        holder.tv_item_time = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tv_item_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRecycleAdapter.ViewHolder holder = this.holder;
        // holder is nulled before the fields, so a repeated unbind stops at the check.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.iv_item_image = null;
        holder.tv_item_title = null;
        holder.tv_item_time = null;
    }
}
