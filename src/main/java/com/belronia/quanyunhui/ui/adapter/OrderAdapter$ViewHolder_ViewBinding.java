/*
 * Binds an order row's holder to its layout. The constructor looks up eleven views by resource id
 * and stores them in the holder's fields. It also gives the four action buttons click listeners
 * that all forward to the holder's single onClick method. unbind reverses this by clearing the
 * holder fields and detaching the listeners, and it can succeed only once per binding.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OrderAdapter.ViewHolder target;

  /**
   * The button views are kept here, apart from the holder, so unbind can still remove their
   * listeners after the holder's fields have been nulled.
   */
  private View viewOrderDelete;

  private View viewOrderLogistics;

  private View viewConfirmReceipt;

  private View viewOrderPay;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(final OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent from source or the view is not of the given class. A layout change therefore fails at
    // bind time instead of leaving a null field to crash later.
    target.iv_peisong_type = Utils.findRequiredViewAsType(source, R.id.iv_peisong_type, "field 'iv_peisong_type'", ImageView.class);
    target.tv_peisong_type = Utils.findRequiredViewAsType(source, R.id.tv_peisong_type, "field 'tv_peisong_type'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.ll_bottom_btn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'll_bottom_btn'", LinearLayout.class);
    // For buttons the lookup and the cast are split, so the same View can be stored in the holder
    // and also given a listener. The message names both the field and the onClick method it feeds.
    view = Utils.findRequiredView(source, R.id.btn_order_delete, "field 'btnOrderDelete' and method 'onClick'");
    target.btnOrderDelete = Utils.castView(view, R.id.btn_order_delete, "field 'btnOrderDelete'", Button.class);
    viewOrderDelete = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap runs onClick once instead of opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_logistics, "field 'btnOrderLogistics' and method 'onClick'");
    target.btnOrderLogistics = Utils.castView(view, R.id.btn_order_logistics, "field 'btnOrderLogistics'", Button.class);
    viewOrderLogistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_receipt, "field 'btnConfirmReceipt' and method 'onClick'");
    target.btnConfirmReceipt = Utils.castView(view, R.id.btn_confirm_receipt, "field 'btnConfirmReceipt'", Button.class);
    viewConfirmReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_pay, "field 'btnOrderPay' and method 'onClick'");
    target.btnOrderPay = Utils.castView(view, R.id.btn_order_pay, "field 'btnOrderPay'", Button.class);
    viewOrderPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    // A second unbind ends here, because the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_peisong_type = null;
    target.tv_peisong_type = null;
    target.tv_order_status = null;
    target.ll_order = null;
    target.tv_count = null;
    target.tv_price = null;
    target.ll_bottom_btn = null;
    target.btnOrderDelete = null;
    target.btnOrderLogistics = null;
    target.btnConfirmReceipt = null;
    target.btnOrderPay = null;

    // Removing the listeners means the button views no longer reference anonymous listeners that
    // capture the holder.
    viewOrderDelete.setOnClickListener(null);
    viewOrderDelete = null;
    viewOrderLogistics.setOnClickListener(null);
    viewOrderLogistics = null;
    viewConfirmReceipt.setOnClickListener(null);
    viewConfirmReceipt = null;
    viewOrderPay.setOnClickListener(null);
    viewOrderPay = null;
  }
}
