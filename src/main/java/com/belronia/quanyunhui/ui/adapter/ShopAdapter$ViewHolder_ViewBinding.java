/*
 * Fills the six view fields of a ShopAdapter.ViewHolder from a masonry_item row: cover image,
 * title, current price, old price, sale count and the clickable container. Each view is found by
 * id and cast to its type, and a missing or mismatched view makes the constructor throw. unbind
 * releases the holder and nulls all six fields, which stay null afterwards.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class ShopAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ShopAdapter.ViewHolder target;

    @UiThread
    public ShopAdapter$ViewHolder_ViewBinding(ShopAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.masonry_item_img, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.masonry_item_title, "field 'textView'", TextView.class);
        target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
        target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
        target.tv_sale_count = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tv_sale_count'", TextView.class);
        // ll_item is cast to LinearLayout, so the layout's ll_item element must be that type, not
        // just any view group.
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.textView = null;
        target.tv_real_price = null;
        target.tv_old_price = null;
        target.tv_sale_count = null;
        target.ll_item = null;
    }
}
