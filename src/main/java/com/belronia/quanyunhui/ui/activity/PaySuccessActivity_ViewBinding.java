/*
 * Binds tv_vip_end_time into PaySuccessActivity. The iv_back and tv_go_set_face views get
 * debounced listeners that pass the clicked view to Onclick, which switches on its id. unbind
 * clears the field and both listeners, and throws if the binding was already cleared.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View viewBack;

  private View viewGoSetFace;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Searches the window decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    // Throws during binding if the id is missing or is not a TextView, so onUserInfoSuccess can
    // rely on the field being set until unbind.
    target.tv_vip_end_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_end_time, "field 'tv_vip_end_time'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_set_face, "method 'Onclick'");
    viewGoSetFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails at the null check.
    this.target = null;

    target.tv_vip_end_time = null;

    // Removing the listeners ends their hold on the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGoSetFace.setOnClickListener(null);
    viewGoSetFace = null;
  }
}
