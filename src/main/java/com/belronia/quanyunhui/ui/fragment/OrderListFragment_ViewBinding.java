/*
 * Connects OrderListFragment's mListView and mRefreshLayout to their views in the inflated layout
 * and clears them again on unbind. unbind may run only once, and a second call throws.
 */
package com.belronia.quanyunhui.ui.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.belronia.quanyunhui.R;

public class OrderListFragment_ViewBinding implements Unbinder {
    private OrderListFragment fragment;

    /**
     * Each lookup throws if its id is missing or the view has another class.
     */
    @UiThread
    public OrderListFragment_ViewBinding(OrderListFragment source, View view) {
        this.fragment = source;
        source.mListView = Utils.findRequiredViewAsType(view, R.id.lv_all_book, "field 'mListView'", ListView.class);
        source.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout_order, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListFragment orderListFragment = this.fragment;
        // A null fragment marks an earlier unbind.
        if (orderListFragment != null) {
            this.fragment = null;
            orderListFragment.mListView = null;
            orderListFragment.mRefreshLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
