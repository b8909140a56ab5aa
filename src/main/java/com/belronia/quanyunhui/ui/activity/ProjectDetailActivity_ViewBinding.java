/*
 * Binds ProjectDetailActivity's five view fields by id and sends clicks on the back icon and the
 * location row to its onclick, which switches on the view id. The two View fields keep those
 * clickable views. unbind clears the target and its fields, then detaches the listeners; calling
 * it a second time throws IllegalStateException.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  private ProjectDetailActivity target;

  private View viewBack;

  private View viewLocation;

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field name differs from the layout id here: wb_content is the view with id
    // project_details_content.
    target.wb_content = Utils.findRequiredViewAsType(source, R.id.project_details_content, "field 'wb_content'", WebView.class);
    target.tv_local = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tv_local'", TextView.class);
    target.ivParent = Utils.findRequiredViewAsType(source, R.id.iv_top_parent, "field 'ivParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    viewBack = view;
    // Both listeners forward to the activity's single onclick, which tells the back icon and the
    // location row apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pro_details_location_parent, "method 'onclick'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top = null;
    target.tv_title = null;
    target.wb_content = null;
    target.tv_local = null;
    target.ivParent = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
  }
}
