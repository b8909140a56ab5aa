/*
 * Links a floor-plan row's holder to its image and name views by id, throwing at bind time if
 * either view is missing or of the wrong type. unbind nulls both fields and may be called only
 * once.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.ui.widget.RoundImageView;

public class ProjectMapListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field, so a second unbind finds null and throws.
   */
  private ProjectMapListAdapter.ViewHolder target;

  @UiThread
  public ProjectMapListAdapter$ViewHolder_ViewBinding(ProjectMapListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.roundImagee = Utils.findRequiredViewAsType(source, R.id.round_image, "field 'roundImagee'", RoundImageView.class);
    target.tv_lc_namee = Utils.findRequiredViewAsType(source, R.id.tv_lc_name, "field 'tv_lc_namee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectMapListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundImagee = null;
    target.tv_lc_namee = null;
  }
}
