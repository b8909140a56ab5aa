/*
 * Reuses rows through a holder and, on every bind, tags both the row view and its delete button
 * with the position, each in its own tag slot. onClick tells the two apart by view id and passes
 * the position to the listener. With no listener set, clicks are ignored.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseListAdapter;
import com.belronia.quanyunhui.entity.NewsData;

/**
 * User message rows: content, time and an unread dot while read_time is empty. Row and delete taps
 * reach one onClick, which dispatches by view id.
 */
public class NewsListAdapter extends BaseListAdapter<NewsData.RowsDTO> implements View.OnClickListener {

    private OnItemActionListener listener;

    public NewsListAdapter(Context context) {
        super(context);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater(context).inflate(R.layout.item_news_list, parent, false);
            holder = new NewsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        // Set again on every bind, reused views included; the same adapter is always the listener,
        // so this changes nothing.
        convertView.setOnClickListener(this);
        holder.deleteButton.setOnClickListener(this);

        NewsData.RowsDTO item = getItem(position);
        holder.content.setText(item.getContent());
        holder.time.setText(item.getCreate_time());
        // Read when read_time is present; null or empty keeps the unread dot visible.
        holder.unread.setVisibility(TextUtils.isEmpty(item.getRead_time()) ? View.VISIBLE : View.GONE);
        // Tags are refreshed on every bind so a reused view reports its current row.
        convertView.setTag(R.id.tv_news_content, position);
        // The button's plain tag is free, unlike the row's, which holds the holder; that is why
        // the row's position goes under a keyed tag.
        holder.deleteButton.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        if (listener == null) return;
        if (view.getId() == R.id.tv_delete) {
            // The cast relies on the Integer tag set in getView.
            listener.onItemDelete((int) view.getTag());
        } else {
            listener.onItemClick((int) view.getTag(R.id.tv_news_content));
        }
    }

    static class NewsViewHolder {

        TextView content, time, deleteButton;
        View unread;

        public NewsViewHolder(View v) {
            content = v.findViewById(R.id.tv_news_content);
            time = v.findViewById(R.id.tv_news_time);
            unread = v.findViewById(R.id.view_unread);
            deleteButton = v.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Callbacks receive the adapter position, not the message object.
     */
    public interface OnItemActionListener {
        void onItemDelete(int position);

        void onItemClick(int position);
    }
}
