/*
 * Connects an activity's web view, title text and back button to the activity's fields, and sends
 * back-button clicks to the activity's onClick. unbind undoes this: it nulls the fields and
 * removes the click listener, and it may run only once per binding.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class YinSiActivity_ViewBinding implements Unbinder {
    private YinSiActivity target;

    private View viewIvBack;

    @UiThread
    public YinSiActivity_ViewBinding(YinSiActivity target) {
        // Searches the whole window's decor view, so the content layout must already be set;
        // otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YinSiActivity_ViewBinding(final YinSiActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the field in its message, when
        // the id is missing or the view has another type.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, so onClick
        // gets one tap at a time.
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
        YinSiActivity target = this.target;
        // target is nulled before the views, so a second unbind call fails here instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.tv_title = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
