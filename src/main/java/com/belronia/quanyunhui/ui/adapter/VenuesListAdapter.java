/*
 * Venue list rows showing a cover, the name, a distance in kilometres, and a marker on the row
 * whose id equals the saved current venue. The saved venue is read once in the constructor from
 * the "VENUES_DATA" key, so a later change to it is not reflected until a new adapter is built.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseListAdapter;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.entity.VenuesData;
import com.belronia.quanyunhui.util.SpHelper;

import java.text.DecimalFormat;

public class VenuesListAdapter extends BaseListAdapter<VenuesData> {

    /**
     * Null when nothing was saved under "VENUES_DATA"; it is never refreshed after construction.
     */
    VenueDetailData currentVenue;

    public VenuesListAdapter(Context context) {
        super(context);
        currentVenue = SpHelper.getObject("VENUES_DATA", VenueDetailData.class);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater(context).inflate(R.layout.item_venues_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VenuesData item = getItem(position);

        // Needs a non-null item id; with no saved venue (no location fix yet) no row is current.
        // Both branches set visibility because row views are reused.
        if (currentVenue != null && item.getId().equals(currentVenue.getId())) {
            holder.ll_current_location.setVisibility(View.VISIBLE);
        } else {
            holder.ll_current_location.setVisibility(View.GONE);
        }
        //封面
        Glide.with(context)
                .load(item.getCover() != null ? item.getCover().getUrl() : "")
                .placeholder(R.mipmap.ic_order_place)
                .into(holder.image);

        // Distance formatting below builds a new DecimalFormat on every bind.
        holder.tv_name.setText(item.getName());

        // Metres are divided by 1000. 1234 gives "1.23km" and 500 gives "0.50km".
        DecimalFormat df = new DecimalFormat("0.00");
        holder.tv_km.setText(df.format(item.getDistance() / (float) 1000) + "km");
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind through the binding class that matches these annotated
     * names and ids.
     */
    static class ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.ll_current_location)
        LinearLayout ll_current_location;
        @BindView(R.id.tv_km)
        TextView tv_km;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
