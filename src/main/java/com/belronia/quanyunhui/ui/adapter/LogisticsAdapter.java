/*
 * Renders logistics tracking entries as a vertical timeline, where each row shows a time, a
 * description, and connector lines above and below. The top line is hidden on the first row and
 * the bottom line on the last row, so the timeline ends at the edge rows; a single-row list hides
 * both lines.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseListAdapter;
import com.belronia.quanyunhui.entity.WLInfoData;

public class LogisticsAdapter extends BaseListAdapter<WLInfoData.ContentDTO> {

    public LogisticsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogisticsViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater(context).inflate(R.layout.item_logistics, parent, false);
            holder = new LogisticsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LogisticsViewHolder) convertView.getTag();
        }
        WLInfoData.ContentDTO item = getItem(position);
        // Both branches set visibility because a recycled row may have been an end row before.
        if (position == 0) {
            holder.topLine.setVisibility(View.INVISIBLE);
        }else {
            holder.topLine.setVisibility(View.VISIBLE);
        }
        if (position == getCount()-1) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        // Time and description are shown as received, with no formatting applied.
        holder.date.setText(item.getFtime());
        holder.info.setText(item.getContext());
        return convertView;
    }

    static class LogisticsViewHolder {

        TextView date;
        View topLine, bottomLine;
        TextView info;

        public LogisticsViewHolder(View view) {
            date = view.findViewById(R.id.tv_date);
            topLine = view.findViewById(R.id.line_top);
            bottomLine = view.findViewById(R.id.line_bottom);
            info = view.findViewById(R.id.tv_info);
        }
    }
}
