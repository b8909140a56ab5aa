package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

/**
 * Binds LogisticsActivity's views and its two click handlers. unbind() reverses every field and
 * listener the constructor sets.
 */
public class LogisticsActivity_ViewBinding implements Unbinder {
    private View backView;
    private LogisticsActivity target;
    private View copyView;

    @UiThread
    public LogisticsActivity_ViewBinding(LogisticsActivity logisticsActivity) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set before this constructor runs.
        this(logisticsActivity, logisticsActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind() works once. A second call finds target null and throws IllegalStateException.
        LogisticsActivity logisticsActivity = this.target;
        if (logisticsActivity != null) {
            this.target = null;
            logisticsActivity.tv_status = null;
            logisticsActivity.tv_kuaidi_name = null;
            logisticsActivity.iv_goods = null;
            logisticsActivity.tv_goods_title = null;
            logisticsActivity.tv_count = null;
            logisticsActivity.lv_wl = null;
            // Listeners are removed before the references are dropped, so the detached views no
            // longer hold the activity.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.copyView.setOnClickListener(null);
            this.copyView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public LogisticsActivity_ViewBinding(final LogisticsActivity logisticsActivity, View view) {
        this.target = logisticsActivity;
        // Each lookup fails at bind time if the layout lacks the id or the view has a different
        // type.
        logisticsActivity.tv_status = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tv_status'", TextView.class);
        logisticsActivity.tv_kuaidi_name = Utils.findRequiredViewAsType(view, R.id.tv_kuaidi_name, "field 'tv_kuaidi_name'", TextView.class);
        logisticsActivity.iv_goods = Utils.findRequiredViewAsType(view, R.id.iv_goods, "field 'iv_goods'", ImageView.class);
        logisticsActivity.tv_goods_title = Utils.findRequiredViewAsType(view, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
        logisticsActivity.tv_count = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tv_count'", TextView.class);
        logisticsActivity.lv_wl = Utils.findRequiredViewAsType(view, R.id.lv_wl, "field 'lv_wl'", ListView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
        this.backView = findRequiredView;
        // Back and copy both call the same onClick with the clicked view. The debouncing listener
        // ignores a repeat click that arrives before the previous one has been handled.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                logisticsActivity.onClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_copy, "method 'onClick'");
        this.copyView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                logisticsActivity.onClick(view2);
            }
        });
    }
}
