/*
 * Looks up the five text views of a purchase-record row and stores them on its holder. unbind
 * nulls them and throws if the binding was already cleared.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class BuyRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BuyRecordAdapter.ViewHolder holder;

    @UiThread
    public BuyRecordAdapter$ViewHolder_ViewBinding(BuyRecordAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // Each lookup throws IllegalStateException with the field name if the id is missing from
        // the row or the view is not a TextView.
        holder.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        holder.tv_vip_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tv_vip_time'", TextView.class);
        holder.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
        holder.tv_real_pay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tv_real_pay'", TextView.class);
        holder.tv_active = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tv_active'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyRecordAdapter.ViewHolder holder = this.holder;
        // holder is nulled first, so a second unbind stops here.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.tv_title = null;
        holder.tv_vip_time = null;
        holder.tv_pay_time = null;
        holder.tv_real_pay = null;
        holder.tv_active = null;
    }
}
