/*
 * Shows a list of ChildrenDTO1 region entries as rows of the item_address_group layout, one name
 * per row. getView inflates a row only when no recycled view is offered, keeps a ViewHolder in the
 * row's tag, and reads it back on later calls. This means every convertView handed back must be a
 * row this adapter created. The category label in the shared layout is always hidden, so only the
 * name is visible.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseListAdapter;
import com.belronia.quanyunhui.entity.ClientData;

public class SelectCAdapter extends BaseListAdapter<ClientData.RegionsDTO.ChildrenDTO.ChildrenDTO1> {

    public SelectCAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        if (convertView == null) {
            convertView = getLayoutInflater(context).inflate(R.layout.item_address_group, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ClientData.RegionsDTO.ChildrenDTO.ChildrenDTO1 city = getItem(position);
        // A null item skips both updates, so a recycled row keeps the text and label visibility of
        // whatever it showed before.
        if (city != null) {
            vh.tvCatagory.setVisibility(View.GONE);
            vh.tvCityName.setText(city.getName());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_city_name)
        TextView tvCityName;
        @BindView(R.id.tv_catagory)
        TextView tvCatagory;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
