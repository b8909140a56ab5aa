/*
 * Finds the track screen's refresh layout, list, empty placeholder and title by id and stores them
 * in MemberTravelActivity's fields, then routes taps on the back icon to the activity's onClick.
 * unbind clears those fields and the listener, and throws if called a second time.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.belronia.quanyunhui.R;

public class MemberTravelActivity_ViewBinding implements Unbinder {
    private MemberTravelActivity target;

    /**
     * Only the back icon is kept here, since its listener must be removed in unbind and the
     * activity has no field for it.
     */
    private View viewIvBack;

    @UiThread
    public MemberTravelActivity_ViewBinding(MemberTravelActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberTravelActivity_ViewBinding(final MemberTravelActivity target, View source) {
        this.target = target;

        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
        target.lv_member_travel = Utils.findRequiredViewAsType(source, R.id.lv_member_travel, "field 'lv_member_travel'", ListView.class);
        target.ll_no_travel = Utils.findRequiredViewAsType(source, R.id.ll_no_travel, "field 'll_no_travel'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");

        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberTravelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind call fails at the check above.
        this.target = null;

        target.refresh_layout = null;
        target.lv_member_travel = null;
        target.ll_no_travel = null;
        target.tv_title = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
