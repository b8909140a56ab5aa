/*
 * Connects a SelectAddressDialog to its inflated layout. The constructor finds each required view
 * by id, stores it in the dialog's matching field, and routes taps on the cancel and confirm views
 * to the dialog's onClick through a debouncing listener. Those two views are also kept here so
 * that unbind can detach their listeners. unbind clears the dialog's fields and both listeners,
 * and it may run only once per binding.
 */
package com.belronia.quanyunhui.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.wheel.WheelView;
import com.belronia.quanyunhui.R;

public class SelectAddressDialog_ViewBinding implements Unbinder {
    private SelectAddressDialog target;

    private View cancelView;
    private View sureView;

    @UiThread
    public SelectAddressDialog_ViewBinding(SelectAddressDialog target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks this id, and the text here names the field
        // and the method in that error.
        View cancelViewSource = Utils.findRequiredView(source, R.id.iv_cancel,
                "field 'ivCancel' and method 'onClick'");
        target.ivCancel = Utils.castView(cancelViewSource, R.id.iv_cancel,
                "field 'ivCancel'", ImageView.class);
        cancelView = cancelViewSource;
        // The debouncing listener ignores a click that arrives right after another one, so a quick
        // double tap runs onClick once.
        cancelViewSource.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View sureViewSource = Utils.findRequiredView(source, R.id.tv_sure,
                "field 'tvSure' and method 'onClick'");
        target.tvSure = Utils.castView(sureViewSource, R.id.tv_sure,
                "field 'tvSure'", TextView.class);
        sureView = sureViewSource;
        sureViewSource.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.wheel_p = Utils.findRequiredViewAsType(source, R.id.wheel_p,
                "field 'wheel_p'", WheelView.class);
        target.wheel_c = Utils.findRequiredViewAsType(source, R.id.wheel_c,
                "field 'wheel_c'", WheelView.class);
        target.wheel_d = Utils.findRequiredViewAsType(source, R.id.wheel_d,
                "field 'wheel_d'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectAddressDialog target = this.target;
        // A second unbind fails here instead of touching fields that are already cleared.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.ivCancel = null;
        target.tvSure = null;
        target.wheel_p = null;
        target.wheel_c = null;
        target.wheel_d = null;

        // Detaching the click listeners drops their anonymous classes' reference to the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
