/*
 * Butter Knife view binding for ShopCarAdapter.ViewHolder. The constructor finds each of the ten
 * row views by id and stores it in the matching holder field, and unbind sets those fields back to
 * null. findRequiredViewAsType throws when a view is missing or has the wrong type, naming the
 * field given in the description string.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class ShopCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private ShopCarAdapter.ViewHolder target;

  @UiThread
  public ShopCarAdapter$ViewHolder_ViewBinding(ShopCarAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ll_btn_buy = Utils.findRequiredViewAsType(source, R.id.ll_btn_buy, "field 'll_btn_buy'", LinearLayout.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.cbxCheck = Utils.findRequiredViewAsType(source, R.id.cbx_check, "field 'cbxCheck'", CheckBox.class);
    target.llCkb = Utils.findRequiredViewAsType(source, R.id.ll_ckb, "field 'llCkb'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.iv_jian = Utils.findRequiredViewAsType(source, R.id.iv_jian, "field 'iv_jian'", ImageView.class);
    target.iv_jia = Utils.findRequiredViewAsType(source, R.id.iv_jia, "field 'iv_jia'", ImageView.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarAdapter.ViewHolder target = this.target;
    // Unbind may only run once; a repeat call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_btn_buy = null;
    target.ivProduct = null;
    target.cbxCheck = null;
    target.llCkb = null;
    target.tvCount = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.iv_jian = null;
    target.iv_jia = null;
    target.ll_delete = null;
  }
}
