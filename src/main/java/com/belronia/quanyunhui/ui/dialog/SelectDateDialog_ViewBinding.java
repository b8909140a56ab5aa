/*
 * Connects a SelectDateDialog to its inflated layout. The three wheels are found by id and stored
 * in the dialog. The cancel and confirm views have no fields in the dialog, so each only gets a
 * debouncing click listener that calls its onClick. unbind clears the wheel fields and both
 * listeners, and throws if it is called a second time.
 */
package com.belronia.quanyunhui.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.wheel.WheelView;
import com.belronia.quanyunhui.R;

public class SelectDateDialog_ViewBinding implements Unbinder {
    private SelectDateDialog target;

    private View cancelView;
    private View sureView;

    @UiThread
    public SelectDateDialog_ViewBinding(SelectDateDialog target, View source) {
        this.target = target;

        target.wheel_year = Utils.findRequiredViewAsType(source, R.id.wheel_year,
                "field 'wheel_year'", WheelView.class);
        target.wheel_month = Utils.findRequiredViewAsType(source, R.id.wheel_month,
                "field 'wheel_month'", WheelView.class);
        target.wheel_day = Utils.findRequiredViewAsType(source, R.id.wheel_day,
                "field 'wheel_day'", WheelView.class);
        // The error text names only the method, since no field is bound to this view; both click
        // views must still exist in the layout.
        View cancelViewSource = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
        cancelView = cancelViewSource;
        cancelViewSource.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View sureViewSource = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        sureView = sureViewSource;
        sureViewSource.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDateDialog target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.wheel_year = null;
        target.wheel_month = null;
        target.wheel_day = null;

        // Removing the listeners releases the anonymous classes' hold on the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
