/*
 * Connects LoginActivity's annotated fields and its onClick handler to the inflated layout, and
 * releases them again. The constructor looks up each id, stores the views in the activity's fields
 * and attaches a debouncing listener that forwards to LoginActivity.onClick. unbind reverses all
 * of this and may run only once per instance.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * These View fields exist only so that unbind can remove the click listeners it attached.
   */
  private View viewIvLogin;

  private View viewIvQqLogin;

  private View viewIvWxLogin;

  private View viewTvGetCode;

  private View viewTvYszc;

  private View viewTvYhxy;

  private View viewLlAgree;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description string in its message,
    // and castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.iv_login, "field 'iv_login' and method 'onClick'");
    target.iv_login = Utils.castView(view, R.id.iv_login, "field 'iv_login'", ImageView.class);
    viewIvLogin = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap on login does not run
    // onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onClick'");
    target.tv_getCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "field 'tv_yhxy' and method 'onClick'");
    target.tv_yhxy = Utils.castView(view, R.id.tv_yhxy, "field 'tv_yhxy'", TextView.class);
    viewTvYhxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yszc, "field 'tv_yszc' and method 'onClick'");
    target.tv_yszc = Utils.castView(view, R.id.tv_yszc, "field 'tv_yszc'", TextView.class);
    viewTvYszc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_agree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
    // The WeChat, QQ and agree views have no field in the activity, so they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "method 'onClick'");
    viewIvWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "method 'onClick'");
    viewIvQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree, "method 'onClick'");
    viewLlAgree = view;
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
    LoginActivity target = this.target;
    // A second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_login = null;
    target.edt_phone = null;
    target.edt_code = null;
    target.tv_getCode = null;
    target.tv_yhxy = null;
    target.tv_yszc = null;
    target.iv_agree = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    viewIvLogin.setOnClickListener(null);
    viewIvLogin = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvYhxy.setOnClickListener(null);
    viewTvYhxy = null;
    viewTvYszc.setOnClickListener(null);
    viewTvYszc = null;
    viewIvWxLogin.setOnClickListener(null);
    viewIvWxLogin = null;
    viewIvQqLogin.setOnClickListener(null);
    viewIvQqLogin = null;
    viewLlAgree.setOnClickListener(null);
    viewLlAgree = null;
  }
}
