/*
 * Links a project row's holder to its five views by id, failing at bind time if any view is
 * missing or of the wrong class, and clears them again in unbind. No click listeners are set here;
 * ProjectListAdapter attaches its own in getView.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.ui.widget.RoundImageView;

public class ProjectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectListAdapter.ViewHolder target;

  @UiThread
  public ProjectListAdapter$ViewHolder_ViewBinding(ProjectListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.roundImage = Utils.findRequiredViewAsType(source, R.id.round_image, "field 'roundImage'", RoundImageView.class);
    target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tvProjectTitle'", TextView.class);
    target.tvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tvLocal'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectListAdapter.ViewHolder target = this.target;
    // unbind nulls target, so a second call throws here instead of appearing to succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundImage = null;
    target.tvProjectTitle = null;
    target.tvLocal = null;
    target.llLocation = null;
    target.rlItem = null;
  }
}
