/*
 * Shows a list of ChildrenDTO2 region entries as rows of the item_address_group layout, showing
 * each entry's name. getView inflates a row only when it receives no recycled view, stores a
 * ViewHolder in the row's tag, and reuses it afterwards. So a convertView passed in must come from
 * this adapter, or the tag cast fails. The category label of the shared layout is hidden on every
 * bound row.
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

public class SelectDAdapter extends BaseListAdapter<ClientData.RegionsDTO.ChildrenDTO.ChildrenDTO1.ChildrenDTO2> {

    public SelectDAdapter(Context context) {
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
        ClientData.RegionsDTO.ChildrenDTO.ChildrenDTO1.ChildrenDTO2 city = getItem(position);
        // When getItem returns null, nothing is updated, and a reused row keeps its earlier name
        // and label visibility.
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
