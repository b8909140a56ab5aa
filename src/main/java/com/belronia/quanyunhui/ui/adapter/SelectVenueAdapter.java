/*
 * Shows a list of VenuesData as rows of the item_select_venues layout, each with the venue's name,
 * address and distance. getView inflates a row only when no recycled view is offered, stores its
 * ViewHolder in the row's tag, and reuses that holder on later calls. Every bound row overwrites
 * all three texts, so no stale value survives recycling.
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
import com.belronia.quanyunhui.entity.VenuesData;

import java.text.DecimalFormat;

public class SelectVenueAdapter extends BaseListAdapter<VenuesData> {

    public SelectVenueAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        if (convertView == null) {
            convertView = getLayoutInflater(context).inflate(R.layout.item_select_venues, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // getItem must return a non-null venue for every position, because its fields are read
        // here without a check.
        VenuesData venuesData = getItem(position);
        vh.tv_venue_name.setText(venuesData.getName());
        vh.tv_venue_address.setText(venuesData.getAddress());
        // Distance is treated as metres and shown in km with two decimals. For example, 1234 gives
        // "1.23km" and 500 gives "0.50km".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        vh.tv_km.setText(decimalFormat.format(venuesData.getDistance() / 1000f) + "km");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_venue_name)
        TextView tv_venue_name;
        @BindView(R.id.tv_venue_address)
        TextView tv_venue_address;
        @BindView(R.id.tv_km)
        TextView tv_km;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
