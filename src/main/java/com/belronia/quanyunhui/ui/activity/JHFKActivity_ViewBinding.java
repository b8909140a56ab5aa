/*
 * Binds JHFKActivity's back button, identity-number field and activate button to its fields. The
 * back and activate views each get a debouncing click listener that calls the activity's onClick.
 * Those two views are also kept here so unbind() can remove their listeners; a second unbind()
 * throws.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class JHFKActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind(); the null check there relies on it.
     */
    private JHFKActivity activity;
    private View backView;
    private View activeView;

    @UiThread
    public JHFKActivity_ViewBinding(JHFKActivity jHFKActivity) {
        // Looks up views under the window's decor view, so the ids must be in the activity's
        // content hierarchy.
        this(jHFKActivity, jHFKActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        JHFKActivity jHFKActivity = this.activity;
        if (jHFKActivity != null) {
            // Cleared before the fields, so a repeated unbind() reaches the IllegalStateException
            // below.
            this.activity = null;
            jHFKActivity.iv_back = null;
            jHFKActivity.edt_id_card = null;
            jHFKActivity.ll_now_active = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.activeView.setOnClickListener(null);
            this.activeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public JHFKActivity_ViewBinding(final JHFKActivity jHFKActivity, View view) {
        this.activity = jHFKActivity;
        // findRequiredView throws IllegalStateException with this description if iv_back is absent
        // from the layout.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        jHFKActivity.iv_back = Utils.castView(findRequiredView, R.id.iv_back, "field 'iv_back'", ImageView.class);
        this.backView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                jHFKActivity.onClick(view);
            }
        });
        // The input field gets no listener, so unbind() only nulls it.
        jHFKActivity.edt_id_card = Utils.findRequiredViewAsType(view, R.id.edt_id_card, "field 'edt_id_card'", EditText.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.ll_now_active, "field 'll_now_active' and method 'onClick'");
        jHFKActivity.ll_now_active = Utils.castView(findRequiredView2, R.id.ll_now_active, "field 'll_now_active'", LinearLayout.class);
        this.activeView = findRequiredView2;
        // Both listeners call the same onClick, which tells iv_back from ll_now_active by view id.
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                jHFKActivity.onClick(view);
            }
        });
    }
}
