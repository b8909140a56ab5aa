// Stand-in for the BannerPager library (com.joker.pager; not served by a registry): one banner page's
// view, bound to its item.
package com.joker.pager.holder;

import android.view.View;

public abstract class BannerItemHolder<T> {

    public final View itemView;

    public BannerItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public abstract void bind(View itemView, T item, int position);
}
