/*
 * Binds the order-submit success screen. tv_back_shop becomes a field of the activity. It and the
 * iv_back and tv_go_my_order views each get a debounced listener that passes the clicked view to
 * Onclick, where the activity switches on its id. The three stored views let unbind remove those
 * listeners. unbind also clears the field and throws if called twice.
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

public class OrderSubmitSuccessActivity_ViewBinding implements Unbinder {
  private OrderSubmitSuccessActivity target;

  private View viewBackShop;

  private View viewBack;

  private View viewGoMyOrder;

  @UiThread
  public OrderSubmitSuccessActivity_ViewBinding(OrderSubmitSuccessActivity target) {
    // Uses the window decor view as the search root, so binding must follow setting the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSubmitSuccessActivity_ViewBinding(final OrderSubmitSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Found once and used for both the field and the click listener; a missing id, or a view that
    // is not a TextView, throws during binding.
    view = Utils.findRequiredView(source, R.id.tv_back_shop, "field 'tv_back_shop' and method 'Onclick'");
    target.tv_back_shop = Utils.castView(view, R.id.tv_back_shop, "field 'tv_back_shop'", TextView.class);
    viewBackShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_my_order, "method 'Onclick'");
    viewGoMyOrder = view;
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
    OrderSubmitSuccessActivity target = this.target;
    // A null target marks a binding that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back_shop = null;

    // The listeners reference the activity, so removing them from the views drops that link.
    viewBackShop.setOnClickListener(null);
    viewBackShop = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGoMyOrder.setOnClickListener(null);
    viewGoMyOrder = null;
  }
}
