/*
 * Connects ShopDetailActivity to its layout. Each required view is found by id under the given
 * root and stored in the activity's fields, and clicks on the back button, cart shortcut,
 * add-to-cart and buy-now views are forwarded to the activity's onClick. The four clickable views
 * are kept so unbind can remove their listeners after clearing the fields.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private ShopDetailActivity target;

  private View viewBack;

  private View viewJumpShopcart;

  private View viewAddShopcar;

  private View viewNowBuy;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Uses the window's decor view as the search root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click source, so it is looked up once and then cast to
    // its field type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    // Debounced: after one click, later clicks are ignored until a task posted to the main thread
    // re-enables the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.iv_detail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'iv_detail'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    target.tv_sale_count = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tv_sale_count'", TextView.class);
    target.details_content = Utils.findRequiredViewAsType(source, R.id.details_content, "field 'details_content'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_jump_shopcart, "field 'rl_jump_shopcart' and method 'onClick'");
    target.rl_jump_shopcart = Utils.castView(view, R.id.rl_jump_shopcart, "field 'rl_jump_shopcart'", RelativeLayout.class);
    viewJumpShopcart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // Add-to-cart and buy-now have no fields; only their views are kept so the listener can be
    // cleared later.
    view = Utils.findRequiredView(source, R.id.ll_add_shopcar, "method 'onClick'");
    viewAddShopcar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_now_buy, "method 'onClick'");
    viewNowBuy = view;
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
    ShopDetailActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_detail = null;
    target.tv_title = null;
    target.tv_real_price = null;
    target.tv_old_price = null;
    target.tv_sale_count = null;
    target.details_content = null;
    target.rl_jump_shopcart = null;
    target.tv_count = null;

    // Detaching the listeners drops the click handlers' path back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewJumpShopcart.setOnClickListener(null);
    viewJumpShopcart = null;
    viewAddShopcar.setOnClickListener(null);
    viewAddShopcar = null;
    viewNowBuy.setOnClickListener(null);
    viewNowBuy = null;
  }
}
