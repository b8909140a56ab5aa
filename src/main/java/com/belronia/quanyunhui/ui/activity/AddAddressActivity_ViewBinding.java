/*
 * Butter Knife view binding for `AddAddressActivity`. The constructor finds each bound view in the
 * source view and writes it into the activity's fields. It also attaches debouncing click
 * listeners to four views, and each listener forwards to the activity's single `onClick`, which
 * switches on the view id. `unbind` nulls those fields and removes the listeners, and throws if it
 * is called a second time.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    /**
     * Null after `unbind`; that null is what makes a second `unbind` throw.
     */
    private AddAddressActivity target;

    /**
     * Clickable views kept so `unbind` can remove their listeners, including `iv_back` and
     * `ll_submit`, which have no field in the activity.
     */
    private View rlAddressView;
    private View rlDefaultView;
    private View backView;
    private View submitView;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        // Uses the whole window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(
            final AddAddressActivity target,
            View source
    ) {
        this.target = target;

        View view;
        // The description string names the field in the error thrown when the view is missing or
        // of the wrong type.
        target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'",
                                                       EditText.class
                                                      );
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'",
                                                       TextView.class
                                                      );
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'",
                                                        TextView.class
                                                       );
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone,
                                                        "field 'edt_phone'",
                                                        EditText.class
                                                       );
        // `rl_address` is both a field and a click target, so it is looked up once, cast, and then
        // given a listener.
        view =
                Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method " +
                        "'onClick'"
                                      );
        target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'",
                                           RelativeLayout.class
                                          );
        rlAddressView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks before they reach
        // `onClick`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field " +
                                                                 "'tv_address'", TextView.class
                                                        );
        target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field " +
                                                                   "'edt_address'", EditText.class
                                                         );
        target.iv_defalt_check = Utils.findRequiredViewAsType(source, R.id.iv_defalt_check,
                                                              "field 'iv_defalt_check'",
                                                              ImageView.class
                                                             );
        // Handled the same way as `rl_address`: field assignment plus click forwarding.
        view = Utils.findRequiredView(source, R.id.rl_defalt, "field 'rl_defalt' and method " +
                "'onClick'"
                                     );
        target.rl_defalt = Utils.castView(view, R.id.rl_defalt, "field 'rl_defalt'",
                                          RelativeLayout.class
                                         );
        rlDefaultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Submit taps reach `onClick`, which runs validation and the add or update request.
        view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
        submitView = view;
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
        AddAddressActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated call stops at the null check above.
        this.target = null;

        target.edt_name = null;
        target.tv_title = null;
        target.tv_submit = null;
        target.edt_phone = null;
        target.rl_address = null;
        target.tv_address = null;
        target.edt_address = null;
        target.iv_defalt_check = null;
        target.rl_defalt = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        rlAddressView.setOnClickListener(null);
        rlAddressView = null;
        rlDefaultView.setOnClickListener(null);
        rlDefaultView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
