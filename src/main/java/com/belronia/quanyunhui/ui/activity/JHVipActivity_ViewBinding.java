/*
 * Wires JHVipActivity's fields and click handlers to views found by resource id in the given root
 * view. Four views are bound for clicks, and each forwards to the activity's single onClick, which
 * switches on the view id. unbind nulls the fields, detaches the listeners and can be called only
 * once.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class JHVipActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private JHVipActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View submitView;
  private View backView;
  private View setFaceView;
  private View shopParentView;

  @UiThread
  public JHVipActivity_ViewBinding(JHVipActivity target) {
    // Uses the window's decor view as the root in which all ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JHVipActivity_ViewBinding(final JHVipActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, if the view is missing or of another type,
    // so layout mismatches fail at bind time.
    target.edt_id_card = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'edt_id_card'", EditText.class);
    target.edt_face = Utils.findRequiredViewAsType(source, R.id.edt_face, "field 'edt_face'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    submitView = view;
    // All debouncing listeners share one enabled flag that is reset on the next main-thread
    // message, so a rapid second tap on any bound view, such as a double submit, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shopNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_face, "method 'onClick'");
    setFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_parent, "method 'onClick'");
    shopParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target first so a repeated call throws. It then nulls the bound fields and removes
   * the listeners so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    JHVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_id_card = null;
    target.edt_face = null;
    target.ll_submit = null;
    target.shopNameTv = null;

    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    setFaceView.setOnClickListener(null);
    setFaceView = null;
    shopParentView.setOnClickListener(null);
    shopParentView = null;
  }
}
