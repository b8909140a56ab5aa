/*
 * Shows a list of ChildrenDTO region entries as rows of the item_address_group layout, one name
 * per row. getView inflates a row only when no recycled view is given, keeps a ViewHolder in the
 * row's tag, and fetches it back on reuse. For that reason, a convertView handed in must be a row
 * this adapter inflated. The category label is hidden, leaving only the entry's name visible.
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

public class SelectPAdapter extends BaseListAdapter<ClientData.RegionsDTO.ChildrenDTO> {

    public SelectPAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        if (convertView == null) {
            convertView = getLayoutInflater(context).inflate(R.layout.item_address_group, parent, false);
            vh = new SelectPAdapter.ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (SelectPAdapter.ViewHolder) convertView.getTag();
        }
        ClientData.RegionsDTO.ChildrenDTO city = getItem(position);
        // A null item leaves the recycled row as it was, including any earlier name text.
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
