/*
 * Connects a MemberListFragment to its layout. The constructor finds the refresh layout and the
 * list view by id in the given root view and assigns them to the fragment's fields, and unbind
 * nulls them. Each lookup is required, so a missing view, or one of the wrong type, fails at bind
 * time.
 */
package com.belronia.quanyunhui.ui.fragment.sq;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.belronia.quanyunhui.R;

public class MemberListFragment_ViewBinding implements Unbinder {
  private MemberListFragment target;

  @UiThread
  public MemberListFragment_ViewBinding(MemberListFragment target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberListFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.listView = null;
  }
}
