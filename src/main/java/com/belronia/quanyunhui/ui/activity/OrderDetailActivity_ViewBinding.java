/*
 * Binds the order detail layout's views into OrderDetailActivity's fields, wires its click
 * targets, and undoes all of it in unbind. The constructor looks up each view by id under the
 * source view. Nineteen display views are assigned by type, and four buttons are assigned and also
 * given click listeners. Two more views, iv_back and tv_copy, get listeners but no field. Each of
 * the six listeners passes the clicked view to target.onClick, which must tell them apart by that
 * view. The six stored View fields exist so unbind can detach the listeners, and unbind may run
 * only once per binding.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set in the constructor and cleared by unbind, which uses its null
   * state to reject a second call.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the delete button's listener; the five View fields below follow
   * the same pattern for their views.
   */
  private View viewOrderDelete;

  private View viewOrderLogistics;

  private View viewConfirmReceipt;

  private View viewOrderPay;

  private View viewBack;

  private View viewCopy;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's content once its layout is set. Binding before the layout is inflated makes the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field in its description, if
    // the id is missing from source or the view is not of the requested class. A layout change
    // that drops or retypes one of these views therefore fails here rather than later as a null
    // field.
    target.tv_peisong_type = Utils.findRequiredViewAsType(source, R.id.tv_peisong_type, "field 'tv_peisong_type'", TextView.class);
    target.iv_peisong_type = Utils.findRequiredViewAsType(source, R.id.iv_peisong_type, "field 'iv_peisong_type'", ImageView.class);
    target.rl_kdps_content = Utils.findRequiredViewAsType(source, R.id.rl_kdps_content, "field 'rl_kdps_content'", RelativeLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.tv_user_address = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tv_user_address'", TextView.class);
    target.ll_ddzt_content = Utils.findRequiredViewAsType(source, R.id.ll_ddzt_content, "field 'll_ddzt_content'", LinearLayout.class);
    target.tv_venue_name = Utils.findRequiredViewAsType(source, R.id.tv_venue_name, "field 'tv_venue_name'", TextView.class);
    target.tv_venue_address = Utils.findRequiredViewAsType(source, R.id.tv_venue_address, "field 'tv_venue_address'", TextView.class);
    target.tv_tihuoren_name = Utils.findRequiredViewAsType(source, R.id.tv_tihuoren_name, "field 'tv_tihuoren_name'", TextView.class);
    target.tv_tihuoren_phone = Utils.findRequiredViewAsType(source, R.id.tv_tihuoren_phone, "field 'tv_tihuoren_phone'", TextView.class);
    target.ll_goods_view = Utils.findRequiredViewAsType(source, R.id.ll_goods_view, "field 'll_goods_view'", LinearLayout.class);
    target.tv_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tv_goods_count'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_order_create_time = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tv_order_create_time'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
    target.rl_bottom_view = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rl_bottom_view'", RelativeLayout.class);
    // Reused for each clickable view: the view is found once untyped, cast for the field where
    // there is one, remembered for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_order_delete, "field 'btnOrderDelete' and method 'onClick'");
    target.btnOrderDelete = Utils.castView(view, R.id.btn_order_delete, "field 'btnOrderDelete'", Button.class);
    viewOrderDelete = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables on a later main-thread post, so a quick double tap reaches onClick once.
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
    // The back and copy views are bound only for clicks; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    viewCopy = view;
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
    OrderDetailActivity target = this.target;
    // Target is nulled before anything else is cleared, so a repeat call throws here instead of
    // calling setOnClickListener on View fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the layout's views; code that reads
    // them after unbind sees null.
    target.tv_peisong_type = null;
    target.iv_peisong_type = null;
    target.rl_kdps_content = null;
    target.tv_user_name = null;
    target.tv_user_phone = null;
    target.tv_user_address = null;
    target.ll_ddzt_content = null;
    target.tv_venue_name = null;
    target.tv_venue_address = null;
    target.tv_tihuoren_name = null;
    target.tv_tihuoren_phone = null;
    target.ll_goods_view = null;
    target.tv_goods_count = null;
    target.tv_goods_price = null;
    target.tv_order_id = null;
    target.tv_order_create_time = null;
    target.tv_pay_time = null;
    target.tv_send_time = null;
    target.rl_bottom_view = null;
    target.btnOrderDelete = null;
    target.btnOrderLogistics = null;
    target.btnConfirmReceipt = null;
    target.btnOrderPay = null;

    // The anonymous listeners hold the activity as target, so removing them from the views stops
    // the views from keeping the activity reachable.
    viewOrderDelete.setOnClickListener(null);
    viewOrderDelete = null;
    viewOrderLogistics.setOnClickListener(null);
    viewOrderLogistics = null;
    viewConfirmReceipt.setOnClickListener(null);
    viewConfirmReceipt = null;
    viewOrderPay.setOnClickListener(null);
    viewOrderPay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
