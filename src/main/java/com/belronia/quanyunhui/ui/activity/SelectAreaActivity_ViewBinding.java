/*
 * Fills SelectAreaActivity's seven view fields from its layout and clears them again on unbind. No
 * click listeners are attached here, because the activity sets its own in initView. As a result,
 * unbinding only nulls the fields and leaves those listeners in place.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class SelectAreaActivity_ViewBinding implements Unbinder {
  private SelectAreaActivity target;

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type.
    // A layout change therefore fails at bind time rather than as a later null field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_choosed_p = Utils.findRequiredViewAsType(source, R.id.tv_choosed_p, "field 'tv_choosed_p'", TextView.class);
    target.tv_choosed_city = Utils.findRequiredViewAsType(source, R.id.tv_choosed_city, "field 'tv_choosed_city'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.lv_address = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lv_address'", ListView.class);
    target.lv_address_area = Utils.findRequiredViewAsType(source, R.id.lv_address_area, "field 'lv_address_area'", ListView.class);
    target.lv_address_d = Utils.findRequiredViewAsType(source, R.id.lv_address_d, "field 'lv_address_d'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAreaActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_choosed_p = null;
    target.tv_choosed_city = null;
    target.frameLayout = null;
    target.lv_address = null;
    target.lv_address_area = null;
    target.lv_address_d = null;
  }
}
