/*
 * Recycles row views through a TrackViewHolder stored as the view tag and fills each row from the
 * TrackData.RowsDTO at that position. No click handling; venue name and creation time appear as
 * raw strings.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseListAdapter;
import com.belronia.quanyunhui.entity.TrackData;

/**
 * Visit track rows of a member: venue name and visit time.
 */
public class MemberTravelAdapter extends BaseListAdapter<TrackData.RowsDTO> {

    public MemberTravelAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrackViewHolder holder;
        // Inflates only when no view is recycled; otherwise it reuses the holder from the tag and
        // skips repeated findViewById.
        if (convertView == null) {
            convertView = getLayoutInflater(context).inflate(R.layout.item_member_travel, parent, false);
            holder = new TrackViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TrackViewHolder) convertView.getTag();
        }
        TrackData.RowsDTO item = getItem(position);
        holder.venue.setText(item.getVenue_name());
        // Shown as the text it arrives in, with no date formatting.
        holder.time.setText(item.getCreate_time());
        return convertView;
    }

    static class TrackViewHolder {

        TextView venue, time;

        public TrackViewHolder(View v) {
            venue = v.findViewById(R.id.tv_travel_venue);
            time = v.findViewById(R.id.tv_travel_time);
        }
    }
}
