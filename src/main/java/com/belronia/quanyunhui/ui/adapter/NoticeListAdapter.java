/*
 * Recycles rows through a NoticeViewHolder kept in the view tag and fills each with the notice at
 * that position. It sets no listeners, so row taps reach only the ListView's own item click
 * handler.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseListAdapter;
import com.belronia.quanyunhui.entity.NoticeListData;

/**
 * App notice rows: title and sent time. The host opens the detail on a row tap.
 */
public class NoticeListAdapter extends BaseListAdapter<NoticeListData.RowsDTO> {

    public NoticeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater(context).inflate(R.layout.item_notice_list, parent, false);
            holder = new NoticeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }
        NoticeListData.RowsDTO item = getItem(position);
        // The title goes into tv_notice_content, which the holder keeps in the field named
        // content.
        holder.content.setText(item.getTitle());
        // Shown as the text it arrives in, with no date formatting.
        holder.time.setText(item.getSent_time());
        return convertView;
    }

    static class NoticeViewHolder {

        TextView content, time;

        public NoticeViewHolder(View v) {
            content = v.findViewById(R.id.tv_notice_content);
            time = v.findViewById(R.id.tv_notice_time);
        }
    }
}
