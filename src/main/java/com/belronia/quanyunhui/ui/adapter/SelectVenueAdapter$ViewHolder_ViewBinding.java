/*
 * Fills the three text fields of a SelectVenueAdapter.ViewHolder (name, address and distance) from
 * a row view, and clears them on request. Each view is looked up by id and cast to TextView, and a
 * missing or mistyped view makes the constructor throw. unbind releases the holder and nulls all
 * three fields.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class SelectVenueAdapter$ViewHolder_ViewBinding implements Unbinder {

    private SelectVenueAdapter.ViewHolder target;

    @UiThread
    public SelectVenueAdapter$ViewHolder_ViewBinding(SelectVenueAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_venue_name = Utils.findRequiredViewAsType(source, R.id.tv_venue_name, "field 'tv_venue_name'", TextView.class);
        target.tv_venue_address = Utils.findRequiredViewAsType(source, R.id.tv_venue_address, "field 'tv_venue_address'", TextView.class);
        target.tv_km = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tv_km'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectVenueAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_venue_name = null;
        target.tv_venue_address = null;
        target.tv_km = null;
    }
}
