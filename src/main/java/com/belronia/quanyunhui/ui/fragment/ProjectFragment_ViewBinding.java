/*
 * Connects ProjectFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the matching fragment field. It also routes clicks on the floor, type and
 * map views to the fragment's onClick through debouncing listeners. unbind() clears those fields
 * and listeners and can run only once; a second call throws.
 */
package com.belronia.quanyunhui.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.belronia.quanyunhui.R;

public class ProjectFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private ProjectFragment target;

  /**
   * The three click views are kept so unbind can detach their listeners; the map view has no
   * fragment field of its own.
   */
  private View floorView;

  private View typeView;

  private View mapView;

  @UiThread
  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the field name, when the id is not found or the view
    // has another type.
    target.lvProject = Utils.findRequiredViewAsType(source, R.id.lv_project, "field 'lvProject'", ListView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_pdata, "field 'll_no_data'", LinearLayout.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    // ll_floor is looked up once and used both for the field and for the click listener, so the
    // message names both.
    view = Utils.findRequiredView(source, R.id.ll_floor, "field 'll_floor' and method 'onClick'");
    target.ll_floor = Utils.castView(view, R.id.ll_floor, "field 'll_floor'", LinearLayout.class);
    floorView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // moved on, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onClick'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_floor_left = Utils.findRequiredViewAsType(source, R.id.iv_floor_left, "field 'iv_floor_left'", ImageView.class);
    target.tv_floor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tv_floor'", TextView.class);
    target.iv_floor_right = Utils.findRequiredViewAsType(source, R.id.iv_floor_right, "field 'iv_floor_right'", ImageView.class);
    target.iv_type_left = Utils.findRequiredViewAsType(source, R.id.iv_type_left, "field 'iv_type_left'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.iv_type_right = Utils.findRequiredViewAsType(source, R.id.iv_type_right, "field 'iv_type_right'", ImageView.class);
    target.header_sx = Utils.findRequiredViewAsType(source, R.id.header_sx, "field 'header_sx'", LinearLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.refresh_project = Utils.findRequiredViewAsType(source, R.id.refresh_project, "field 'refresh_project'", RefreshLayout.class);
    // iv_map is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_map, "method 'onClick'");
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFragment target = this.target;
    // Clears target before nulling the fields, so any later unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvProject = null;
    target.ll_no_data = null;
    target.rlToolbar = null;
    target.ll_floor = null;
    target.ll_type = null;
    target.iv_floor_left = null;
    target.tv_floor = null;
    target.iv_floor_right = null;
    target.iv_type_left = null;
    target.tv_type = null;
    target.iv_type_right = null;
    target.header_sx = null;
    target.edt_search = null;
    target.refresh_project = null;

    // Removes the listeners before dropping the view references.
    floorView.setOnClickListener(null);
    floorView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    mapView.setOnClickListener(null);
    mapView = null;
  }
}
