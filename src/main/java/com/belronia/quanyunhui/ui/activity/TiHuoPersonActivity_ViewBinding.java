/*
 * Wires TiHuoPersonActivity to its views. The constructor finds the two EditText fields and the
 * back and submit views by id, and attaches debounced click listeners that both forward to the
 * activity's onClick. unbind clears those references and listeners. The one-argument constructor
 * searches the window's decor view, and every lookup requires its id to exist in the inflated
 * layout.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class TiHuoPersonActivity_ViewBinding implements Unbinder {
  private TiHuoPersonActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on; llSubmitView
   * serves the same purpose for the submit view.
   */
  private View ivBackView;

  private View llSubmitView;

  @UiThread
  public TiHuoPersonActivity_ViewBinding(TiHuoPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiHuoPersonActivity_ViewBinding(final TiHuoPersonActivity target, View source) {
    this.target = target;

    View view;
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still
    // pending, which limits repeated submits from a quick burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    llSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TiHuoPersonActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.edt_phone = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous classes that capture the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
  }
}
