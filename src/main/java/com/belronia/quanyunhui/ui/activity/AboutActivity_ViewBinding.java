/*
 * Connects AboutActivity's back and phone views to its onClick. It keeps the views so that unbind
 * can detach their listeners and drop the activity reference. DebouncingOnClickListener drops a
 * click that follows another too quickly.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View viewAccountTitleBack;
    private View viewRlPhone;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // goes into that error message.
        view = Utils.findRequiredView(source, R.id.account_title_back, "method 'onClick'");
        viewAccountTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
        viewRlPhone = view;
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
        // Unbinding is one-time: a second call throws, because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewAccountTitleBack.setOnClickListener(null);
        viewAccountTitleBack = null;
        viewRlPhone.setOnClickListener(null);
        viewRlPhone = null;
    }
}
