/*
 * Connects ShopCarActivity to its layout. It looks up each required view by id, stores it in the
 * activity's fields, and routes clicks on the select-all box, checkout bar, back button and
 * go-shopping button to the activity's onClick. The four clickable views are kept so unbind can
 * detach their listeners and clear every field it set.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.scrollview.ScrollListView;
import com.belronia.quanyunhui.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks the binding as already released.
   */
  private ShopCarActivity target;

  private View viewCheckAll;

  private View viewBalance;

  private View viewBack;

  private View viewGoShop;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or a view of the wrong type, throws with the quoted field description in the
    // message.
    target.slv_product_valid = Utils.findRequiredViewAsType(source, R.id.slv_product_valid, "field 'slv_product_valid'", ScrollListView.class);
    view = Utils.findRequiredView(source, R.id.cbx_check_all, "field 'cbx_check_all' and method 'onClick'");
    target.cbx_check_all = Utils.castView(view, R.id.cbx_check_all, "field 'cbx_check_all'", CheckBox.class);
    viewCheckAll = view;
    // The debouncing listener lets one click through and ignores further clicks until a task
    // posted to the main thread re-enables it, then forwards the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'll_balance' and method 'onClick'");
    target.ll_balance = Utils.castView(view, R.id.ll_balance, "field 'll_balance'", LinearLayout.class);
    viewBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.ll_no_shop = Utils.findRequiredViewAsType(source, R.id.ll_no_shop, "field 'll_no_shop'", LinearLayout.class);
    target.rl_data = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rl_data'", RelativeLayout.class);
    // The back and go-shopping buttons have no field; they are bound only for the click, so only
    // their view is kept, for clearing the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_shop, "method 'onClick'");
    viewGoShop = view;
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
    ShopCarActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slv_product_valid = null;
    target.cbx_check_all = null;
    target.ll_balance = null;
    target.tv_total = null;
    target.ll_no_shop = null;
    target.rl_data = null;

    // Removing the listeners means the views no longer reach the activity through the click
    // handlers.
    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
    viewBalance.setOnClickListener(null);
    viewBalance = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGoShop.setOnClickListener(null);
    viewGoShop = null;
  }
}
