/*
 * RecyclerView adapter built on the raw BaseRecyclerAdapter type, so its items are plain Objects.
 * createItemViewHolder inflates an item_vip_fc row for each holder. ButterKnife then binds the
 * holder's image, title and time views when it is built.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseRecyclerAdapter;

public class HomeRecycleAdapter extends BaseRecyclerAdapter {

    private Context context7;

    public HomeRecycleAdapter(Context context) {
        super(context);
        this.context7 = context;
    }

    @Override
    protected void bindView(BaseRecyclerAdapter.ViewHolder viewHolder, int position, Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;

    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach the row, because
        // RecyclerView adds it later.
        View view = inflater.inflate(R.layout.item_vip_fc, parent, false);
        return new ViewHolder(view);
    }


    class ViewHolder extends BaseRecyclerAdapter.ViewHolder {

        @BindView(R.id.iv_item_image)
        ImageView iv_item_image;
        @BindView(R.id.tv_item_title)
        TextView tv_item_title;
        @BindView(R.id.tv_item_time)
        TextView tv_item_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
