/*
 * Looks up three views in the fragment's layout by id, casts them to their types and assigns them
 * to the fragment's fields, then clears those fields on unbind.
 */
package com.belronia.quanyunhui.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.belronia.quanyunhui.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment fragment;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment fragment, View source) {
    this.fragment = fragment;
    // Each lookup fails with an exception if the id is missing or the view has a different type;
    // the quoted text names the field in that message.
    fragment.rvHomeContainer = Utils.findRequiredViewAsType(source, R.id.rv_home_container, "field 'rvHomeContainer'", ListView.class);
    fragment.refreshHome = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'refreshHome'", RefreshLayout.class);
    fragment.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_datas, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment fragment = this.fragment;
    // A second unbind throws because the first one nulls the stored fragment.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.rvHomeContainer = null;
    fragment.refreshHome = null;
    fragment.ll_no_data = null;
  }
}
