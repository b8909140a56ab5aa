/*
 * Connects ShopFragment's view fields and click handler to its layout. The constructor finds each
 * view by id in source, casts it and stores it in the fragment, and gives four views a click
 * listener that forwards to ShopFragment.onClick. It keeps those four clickable views so unbind
 * can remove their listeners; unbind then nulls every field it set and drops the fragment. The
 * constructor must run on the UI thread, and unbind may be called only once.
 */
package com.belronia.quanyunhui.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.belronia.quanyunhui.R;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private ShopFragment target;

  /**
   * These view references are kept only so unbind can detach their click listeners.
   */
  private View viewDefalt;

  private View viewSaleCount;

  private View viewFenlei;

  private View viewJumpShopcart;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.header_sx = Utils.findRequiredViewAsType(source, R.id.header_sx, "field 'header_sx'", LinearLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_defalt, "field 'll_defalt' and method 'onClick'");
    target.ll_defalt = Utils.castView(view, R.id.ll_defalt, "field 'll_defalt'", LinearLayout.class);
    viewDefalt = view;
    // DebouncingOnClickListener ignores clicks that arrive before the runnable it posts after an
    // accepted click has run, so a quick double tap reaches onClick once; the tapped view is
    // passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale_count, "field 'll_sale_count' and method 'onClick'");
    target.ll_sale_count = Utils.castView(view, R.id.ll_sale_count, "field 'll_sale_count'", LinearLayout.class);
    viewSaleCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_type_right = Utils.findRequiredViewAsType(source, R.id.iv_type_right, "field 'iv_type_right'", ImageView.class);
    target.iv_defalt_right = Utils.findRequiredViewAsType(source, R.id.iv_defalt_right, "field 'iv_defalt_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fenlei, "field 'll_fenlei' and method 'onClick'");
    target.ll_fenlei = Utils.castView(view, R.id.ll_fenlei, "field 'll_fenlei'", LinearLayout.class);
    viewFenlei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv_shop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rv_shop'", RecyclerView.class);
    target.refresh_shop = Utils.findRequiredViewAsType(source, R.id.refresh_shop, "field 'refresh_shop'", RefreshLayout.class);
    target.ll_no_shop = Utils.findRequiredViewAsType(source, R.id.ll_no_shop, "field 'll_no_shop'", LinearLayout.class);
    target.tv_defalt = Utils.findRequiredViewAsType(source, R.id.tv_defalt, "field 'tv_defalt'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // This view has no field in ShopFragment, only the click handler, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.rl_jump_shopcart, "method 'onClick'");
    viewJumpShopcart = view;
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
    ShopFragment target = this.target;
    // A second call throws instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding its views after they are unbound.
    target.header_sx = null;
    target.edt_search = null;
    target.ll_defalt = null;
    target.ll_sale_count = null;
    target.iv_type_right = null;
    target.iv_defalt_right = null;
    target.ll_fenlei = null;
    target.rv_shop = null;
    target.refresh_shop = null;
    target.ll_no_shop = null;
    target.tv_defalt = null;
    target.tv_count = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the fragment.
    viewDefalt.setOnClickListener(null);
    viewDefalt = null;
    viewSaleCount.setOnClickListener(null);
    viewSaleCount = null;
    viewFenlei.setOnClickListener(null);
    viewFenlei = null;
    viewJumpShopcart.setOnClickListener(null);
    viewJumpShopcart = null;
  }
}
