/*
 * Connects VenuesListActivity to its layout. The back ImageView is found once, stored both in the
 * iv_back field and in ivBackView, and given a debounced listener that forwards to onClick.
 * lv_venues is found with a type check. unbind clears both fields and the listener, and throws if
 * it is called twice.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class VenuesListActivity_ViewBinding implements Unbinder {
  private VenuesListActivity target;

  private View ivBackView;

  @UiThread
  public VenuesListActivity_ViewBinding(VenuesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VenuesListActivity_ViewBinding(final VenuesListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so castView only checks that the
    // found view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lv_venues = Utils.findRequiredViewAsType(source, R.id.lv_venues, "field 'lv_venues'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VenuesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.lv_venues = null;

    // Only the back view had a listener set here; the ListView's item listener is set by the
    // activity and is left as it is.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
