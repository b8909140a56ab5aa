/*
 * Connects RenewVipActivity's annotated fields to views in its layout and sends clicks on five
 * views to the activity's single onClick method. The one-argument constructor searches the
 * window's decor view, while the two-argument one takes any root view. For each required id it
 * looks the view up, checks its type and stores it on the target. Views that get a click listener
 * are also kept here so unbind can detach those listeners later. unbind may run only once, and
 * afterwards the target's view fields are null and no listener here still refers to the activity.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class RenewVipActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is also how a second unbind
   * call is detected.
   */
  private RenewVipActivity target;

  private View viewShopPhone;

  private View viewWx;

  private View viewZfb;

  private View viewNowPay;

  /**
   * Kept only so unbind can remove its listener; the back view has no field on the activity, so
   * this is the only reference to it.
   */
  private View viewBack;

  @UiThread
  public RenewVipActivity_ViewBinding(RenewVipActivity target) {
    // Searches the whole window, so the activity's content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewVipActivity_ViewBinding(final RenewVipActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws IllegalStateException with this description in
    // the message. castView then fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_shop_phone, "field 'tv_shop_phone' and method 'onClick'");
    target.tv_shop_phone = Utils.castView(view, R.id.tv_shop_phone, "field 'tv_shop_phone'", TextView.class);
    viewShopPhone = view;
    // All five listeners call the same onClick, so the activity must tell them apart by the
    // clicked view's id. The debouncing base class drops clicks on any such view until the main
    // thread runs its posted re-enable step, which stops rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.tv_now_price = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tv_now_price'", TextView.class);
    target.tv_days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", TextView.class);
    target.tv_vip_yuanjia = Utils.findRequiredViewAsType(source, R.id.tv_vip_yuanjia, "field 'tv_vip_yuanjia'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_vip_end_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_end_time, "field 'tv_vip_end_time'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rl_wx' and method 'onClick'");
    target.rl_wx = Utils.castView(view, R.id.rl_wx, "field 'rl_wx'", RelativeLayout.class);
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zfb, "field 'rl_zfb' and method 'onClick'");
    target.rl_zfb = Utils.castView(view, R.id.rl_zfb, "field 'rl_zfb'", RelativeLayout.class);
    viewZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_wx_pay_check = Utils.findRequiredViewAsType(source, R.id.iv_wx_pay_check, "field 'iv_wx_pay_check'", ImageView.class);
    target.iv_zfb_pay_check = Utils.findRequiredViewAsType(source, R.id.iv_zfb_pay_check, "field 'iv_zfb_pay_check'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_now_pay, "field 'tv_now_pay' and method 'onClick'");
    target.tv_now_pay = Utils.castView(view, R.id.tv_now_pay, "field 'tv_now_pay'", TextView.class);
    viewNowPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a click listener is bound here, because the activity declares no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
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
    RenewVipActivity target = this.target;
    // The target is cleared before anything else, so a repeated unbind fails fast here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shop_phone = null;
    target.tv_type_name = null;
    target.tv_now_price = null;
    target.tv_days = null;
    target.tv_vip_yuanjia = null;
    target.tv_name = null;
    target.tv_vip_end_time = null;
    target.iv_header = null;
    target.rl_wx = null;
    target.rl_zfb = null;
    target.iv_wx_pay_check = null;
    target.iv_zfb_pay_check = null;
    target.tv_now_pay = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so a view that
    // outlives the activity does not keep it reachable.
    viewShopPhone.setOnClickListener(null);
    viewShopPhone = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewZfb.setOnClickListener(null);
    viewZfb = null;
    viewNowPay.setOnClickListener(null);
    viewNowPay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
