/*
 * Shows adapter-view rows of items with a cover image, title and publication day. getView reuses
 * rows through a tagged holder. It parses the cover field as JSON to find an image URL, and lets
 * ImageLoader show a placeholder while loading and on error.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseListAdapter;
import com.belronia.quanyunhui.entity.VipFCData;

public class HomeListAdapter extends BaseListAdapter<VipFCData.RowsDTO> {

    Context context6;

    public HomeListAdapter(Context context) {
        super(context);
        this.context6 = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = getLayoutInflater(context6).inflate(R.layout.item_vip_fc, parent, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        VipFCData.RowsDTO item = getItem(position);
        // An empty cover, or the empty JSON array "[]", is not parsed. An empty URL is passed
        // instead, so the placeholder image shows.
        if (TextUtils.isEmpty(item.getCover()) || item.getCover().equals("[]")) {
            ImageLoader.loadWithErrorAndPlaceholder(context6, "", holder.iv_item_image, R.mipmap.ic_order_place, R.mipmap.ic_order_place);
        } else {
            VipFCData.RowsDTO.CoverDTO coverDTO = JsonUtils.parseObject(item.getCover(), VipFCData.RowsDTO.CoverDTO.class);
            // If parsing yields null, the URL falls back to an empty string and the placeholder
            // image shows.
            ImageLoader.loadWithErrorAndPlaceholder(context6, coverDTO == null ? "" : coverDTO.getUrl(), holder.iv_item_image, R.mipmap.ic_order_place, R.mipmap.ic_order_place);
        }
        holder.tv_item_title.setText(item.getTitle());
        // A value of 10 characters or fewer shows as blank, and a longer one keeps its first 10
        // characters. For example, a 19-character timestamp shows its date part. The text is
        // cleared explicitly, which also resets recycled rows.
        if (TextUtils.isEmpty(item.getPublic_time()) || item.getPublic_time().length() <= 10) {
            holder.tv_item_time.setText("");
        } else {
            holder.tv_item_time.setText(item.getPublic_time().substring(0, 10));
        }
        return view;
    }

    static class ViewHolder {

        @BindView(R.id.iv_item_image)
        ImageView iv_item_image;
        @BindView(R.id.tv_item_title)
        TextView tv_item_title;
        @BindView(R.id.tv_item_time)
        TextView tv_item_time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
