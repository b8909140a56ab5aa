/*
 * Lists floors, with each row showing the floor's name and its plan image, which Glide loads
 * behind a placeholder. Rows are reused through a holder stored in the view's tag.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseListAdapter;
import com.belronia.quanyunhui.entity.FloorsData;
import com.belronia.quanyunhui.ui.widget.RoundImageView;

public class ProjectMapListAdapter extends BaseListAdapter<FloorsData> {

    public ProjectMapListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater(context).inflate(R.layout.item_map_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both views are set on every call, so a recycled row never keeps the previous floor's
        // name or image.
        holder.tv_lc_namee.setText( getItem(position).getName());
        Glide.with(context).load(getItem(position).getPlan().getUrl()).placeholder(R.mipmap.ic_order_place).into(holder.roundImagee);

        return convertView;
    }

    /**
     * The holder is static because it needs nothing from the adapter, only the two views
     * ButterKnife binds.
     */
    static class ViewHolder {
        @BindView(R.id.round_image)
        RoundImageView roundImagee;

        @BindView(R.id.tv_lc_name)
        TextView tv_lc_namee;
        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
