/*
 * Connects BindPhoneActivity to its layout. It finds the two inputs and the get-code label by ID
 * and stores them in the activity's fields. Taps on the get-code label, the login image and the
 * back image all go to the activity's single onClick, which tells them apart by view ID. Each
 * clickable view is kept so unbind can detach its listener; unbind also nulls the fields and
 * throws if called twice.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View getCodeView;

  private View loginView;

  private View backView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    // tv_getCode is both a field and a click source, so it is found once as a plain view and then
    // cast, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onClick'");
    target.tv_getCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap does not call
    // onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    BindPhoneActivity target = this.target;
    // target is read and cleared first, so a repeat call throws before touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_phone = null;
    target.edt_code = null;
    target.tv_getCode = null;

    // Detaching each listener lets the views stop holding the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
