/*
 * Fills the two text fields of a SelectPAdapter.ViewHolder from a row view, and clears them again
 * on request. The constructor looks up each view by id and casts it to TextView, throwing if
 * either is missing or of another type. unbind drops the holder reference and nulls both fields.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class SelectPAdapter$ViewHolder_ViewBinding implements Unbinder {

    private SelectPAdapter.ViewHolder target;

    @UiThread
    public SelectPAdapter$ViewHolder_ViewBinding(SelectPAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
        target.tvCatagory = Utils.findRequiredViewAsType(source, R.id.tv_catagory, "field 'tvCatagory'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCityName = null;
        target.tvCatagory = null;
    }
}
