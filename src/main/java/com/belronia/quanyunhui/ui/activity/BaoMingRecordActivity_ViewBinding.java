/*
 * Connects BaoMingRecordActivity to its layout: it looks up the list, the refresh layout and the
 * empty-state view by ID, stores them in the activity's fields, and routes back-button taps to
 * onClick. The constructor fills everything in, and unbind clears it again; unbind can run only
 * once.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.belronia.quanyunhui.R;

public class BaoMingRecordActivity_ViewBinding implements Unbinder {
  private BaoMingRecordActivity target;

  private View backView;

  @UiThread
  public BaoMingRecordActivity_ViewBinding(BaoMingRecordActivity target) {
    // The one-argument form searches the window's decor view, so lookups cover the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoMingRecordActivity_ViewBinding(final BaoMingRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in the message, if the ID is missing or the
    // view has another type.
    target.rv_baoming = Utils.findRequiredViewAsType(source, R.id.rv_baoming, "field 'rv_baoming'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
    target.ll_no_baoming = Utils.findRequiredViewAsType(source, R.id.ll_no_baoming, "field 'll_no_baoming'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Kept so unbind can detach the listener later.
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
    BaoMingRecordActivity target = this.target;
    // target is read and cleared first, so a second call throws instead of writing to fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_baoming = null;
    target.refresh = null;
    target.ll_no_baoming = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
