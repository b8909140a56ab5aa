/*
 * Binds the views of an OrderConfirmActivity layout to the activity's fields and routes clicks on
 * nine views to the activity's single onClick(View). The constructor looks up each view once,
 * stores it on the target and attaches a debouncing listener that forwards to target.onClick.
 * Views that carry listeners are also kept in this object's own fields so unbind() can detach
 * those listeners later. The activity's fields hold views only between construction and unbind();
 * after unbind() the fields are null again.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.EditText;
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

/**
 * Butterknife's Unbinder contract: one instance per bound activity, released exactly once through
 * unbind().
 */
public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null here to detect a second call.
   */
  private OrderConfirmActivity target;

  /**
   * Kept only so unbind() can remove the click listener.
   */
  private View kdpsContentView;

  private View backView;

  private View wxView;

  private View zfbView;

  private View surePayView;

  private View kdpsView;

  private View ddztView;

  private View chooseVenueView;

  private View zitiNameView;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be in the activity's
    // content view once it is set, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // the given class. The quoted description only appears in that error message.
    target.tv_kdps = Utils.findRequiredViewAsType(source, R.id.tv_kdps, "field 'tv_kdps'", TextView.class);
    target.view_kdps = Utils.findRequiredView(source, R.id.view_kdps, "field 'view_kdps'");
    target.tv_ddzt = Utils.findRequiredViewAsType(source, R.id.tv_ddzt, "field 'tv_ddzt'", TextView.class);
    target.view_ddzt = Utils.findRequiredView(source, R.id.view_ddzt, "field 'view_ddzt'");
    // Found untyped first because this one view both fills a field and receives a click listener.
    view = Utils.findRequiredView(source, R.id.rl_kdps_content, "field 'rl_kdps_content' and method 'onClick'");
    // castView checks the type separately, so a view of the wrong class fails here rather than at
    // first use.
    target.rl_kdps_content = Utils.castView(view, R.id.rl_kdps_content, "field 'rl_kdps_content'", RelativeLayout.class);
    kdpsContentView = view;
    // The debouncing listener suppresses repeat taps that arrive before the previous click has
    // been handled. This keeps one quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine click views land in the same target.onClick. The activity must tell them apart
        // by the id of v.
        target.onClick(v);
      }
    });
    target.tv_no_address = Utils.findRequiredViewAsType(source, R.id.tv_no_address, "field 'tv_no_address'", TextView.class);
    target.ll_has_address = Utils.findRequiredViewAsType(source, R.id.ll_has_address, "field 'll_has_address'", LinearLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.tv_user_address = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tv_user_address'", TextView.class);
    target.ll_ddzt_content = Utils.findRequiredViewAsType(source, R.id.ll_ddzt_content, "field 'll_ddzt_content'", LinearLayout.class);
    target.tv_venue_name = Utils.findRequiredViewAsType(source, R.id.tv_venue_name, "field 'tv_venue_name'", TextView.class);
    target.tv_venue_address = Utils.findRequiredViewAsType(source, R.id.tv_venue_address, "field 'tv_venue_address'", TextView.class);
    target.tv_tihuoren_name = Utils.findRequiredViewAsType(source, R.id.tv_tihuoren_name, "field 'tv_tihuoren_name'", TextView.class);
    target.tv_tihuoren_phone = Utils.findRequiredViewAsType(source, R.id.tv_tihuoren_phone, "field 'tv_tihuoren_phone'", TextView.class);
    target.ll_goods_view = Utils.findRequiredViewAsType(source, R.id.ll_goods_view, "field 'll_goods_view'", LinearLayout.class);
    target.edt_remark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edt_remark'", EditText.class);
    target.tv_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tv_goods_count'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.iv_wx_pay_check = Utils.findRequiredViewAsType(source, R.id.iv_wx_pay_check, "field 'iv_wx_pay_check'", ImageView.class);
    target.iv_zfb_pay_check = Utils.findRequiredViewAsType(source, R.id.iv_zfb_pay_check, "field 'iv_zfb_pay_check'", ImageView.class);
    target.tv_no_tihuoperson = Utils.findRequiredViewAsType(source, R.id.tv_no_tihuoperson, "field 'tv_no_tihuoperson'", TextView.class);
    target.ll_has_tihuoperson = Utils.findRequiredViewAsType(source, R.id.ll_has_tihuoperson, "field 'll_has_tihuoperson'", LinearLayout.class);
    // This view is bound for its click only: no activity field is set, so the activity can reach
    // it only through the v passed to onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onClick'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zfb, "method 'onClick'");
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same wiring as the other click views. The debouncing matters most here, since a double tap
    // would otherwise reach onClick twice.
    view = Utils.findRequiredView(source, R.id.tv_sure_pay, "method 'onClick'");
    surePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kdps, "method 'onClick'");
    kdpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ddzt, "method 'onClick'");
    ddztView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_venue, "method 'onClick'");
    chooseVenueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ziti_name, "method 'onClick'");
    zitiNameView = view;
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
    OrderConfirmActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that an exception later in this method still leaves the binder
    // marked as released.
    this.target = null;

    // Each of the 25 fields set in the constructor is reset here, so the activity no longer holds
    // views after release.
    target.tv_kdps = null;
    target.view_kdps = null;
    target.tv_ddzt = null;
    target.view_ddzt = null;
    target.rl_kdps_content = null;
    target.tv_no_address = null;
    target.ll_has_address = null;
    target.tv_user_name = null;
    target.tv_user_phone = null;
    target.tv_user_address = null;
    target.ll_ddzt_content = null;
    target.tv_venue_name = null;
    target.tv_venue_address = null;
    target.tv_tihuoren_name = null;
    target.tv_tihuoren_phone = null;
    target.ll_goods_view = null;
    target.edt_remark = null;
    target.tv_goods_count = null;
    target.tv_goods_price = null;
    target.tv_total_count = null;
    target.tv_total_price = null;
    target.iv_wx_pay_check = null;
    target.iv_zfb_pay_check = null;
    target.tv_no_tihuoperson = null;
    target.ll_has_tihuoperson = null;

    // Removing each listener drops the anonymous listener, which captures target, so the views no
    // longer keep the activity reachable through these bindings.
    kdpsContentView.setOnClickListener(null);
    kdpsContentView = null;
    backView.setOnClickListener(null);
    backView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    surePayView.setOnClickListener(null);
    surePayView = null;
    kdpsView.setOnClickListener(null);
    kdpsView = null;
    ddztView.setOnClickListener(null);
    ddztView = null;
    chooseVenueView.setOnClickListener(null);
    chooseVenueView = null;
    zitiNameView.setOnClickListener(null);
    // Nine listeners are removed in total, one for each listener set in the constructor. A new
    // click view needs both a stored field and a matching pair of lines here.
    zitiNameView = null;
  }
}
