/*
 * Butter Knife view binding that fills the four view fields of VenuesListAdapter.ViewHolder from
 * the row by id and clears them on unbind. A second unbind throws IllegalStateException.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class VenuesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VenuesListAdapter.ViewHolder target;

  @UiThread
  public VenuesListAdapter$ViewHolder_ViewBinding(VenuesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the row or the view has a different type; the
    // quoted string names the field in that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_current_location = Utils.findRequiredViewAsType(source, R.id.ll_current_location, "field 'll_current_location'", LinearLayout.class);
    target.tv_km = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tv_km'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VenuesListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tv_name = null;
    target.ll_current_location = null;
    target.tv_km = null;
  }
}
