/*
 * Connects PersonActivity's annotated view fields and its click handler to the views in its layout
 * for ButterKnife, and disconnects them on unbind. The constructor finds each required view by id
 * and casts it into the matching field. It routes clicks from tv_save, the back title and the
 * header, sex, birth and nickname rows to the activity's single onClick, which switches on the
 * view id. The six View fields keep those clickable views so that unbind can remove their
 * listeners.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  private View viewTvSave;

  private View viewAccountTitleBack;

  private View viewHeader;

  private View viewSex;

  private View viewBirth;

  private View viewNickname;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_borth = Utils.findRequiredViewAsType(source, R.id.tv_borth, "field 'tv_borth'", TextView.class);
    target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
    // tv_save is both a bound field and a click target, so it is looked up once, cast into the
    // field, and given the listener on the same view.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    viewTvSave = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to onClick,
    // which limits duplicate save requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_title_back, "method 'onClick'");
    viewAccountTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_header, "method 'onClick'");
    viewHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_borth, "method 'onClick'");
    viewBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onClick'");
    viewNickname = view;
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
    PersonActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_header = null;
    target.tv_nickname = null;
    target.tv_sex = null;
    target.tv_borth = null;
    target.tv_idcard = null;
    target.tv_save = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewAccountTitleBack.setOnClickListener(null);
    viewAccountTitleBack = null;
    viewHeader.setOnClickListener(null);
    viewHeader = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewBirth.setOnClickListener(null);
    viewBirth = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
  }
}
