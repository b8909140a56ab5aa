/*
 * Looks up the four views of a registration row by id and stores them on the row holder. unbind
 * nulls them again, and it throws if called a second time.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class BaoMingAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BaoMingAdapter.ViewHolder holder;

    @UiThread
    public BaoMingAdapter$ViewHolder_ViewBinding(BaoMingAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // A required lookup throws IllegalStateException, naming the field, when the id is absent
        // from the row layout or the view is not of the requested type.
        holder.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
        holder.iv_active = Utils.findRequiredViewAsType(source, R.id.iv_active, "field 'iv_active'", ImageView.class);
        holder.tv_active_name = Utils.findRequiredViewAsType(source, R.id.tv_active_name, "field 'tv_active_name'", TextView.class);
        holder.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaoMingAdapter.ViewHolder holder = this.holder;
        // Clearing holder first makes any repeated unbind fail here, before the fields are
        // touched.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.rl_item = null;
        holder.iv_active = null;
        holder.tv_active_name = null;
        holder.tv_date = null;
    }
}
