/*
 * Connects ProjectMapListActivity to its views. The constructor finds lv_map for lvMap and wires
 * iv_back through a debouncing click listener to the activity's onClick; unbind reverses both and
 * may run only once.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class ProjectMapListActivity_ViewBinding implements Unbinder {
    private ProjectMapListActivity target;

    private View backView;

    @UiThread
    public ProjectMapListActivity_ViewBinding(ProjectMapListActivity target) {
        // With no source given, views are looked up in the window's decor view, so the content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectMapListActivity_ViewBinding(final ProjectMapListActivity target, View source) {
        this.target = target;

        View view;
        target.lvMap = Utils.findRequiredViewAsType(source, R.id.lv_map, "field 'lvMap'", ListView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectMapListActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lvMap = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
