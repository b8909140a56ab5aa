/*
 * Binds member rows through a reused view holder and tags each row's ll_member_item view with its
 * position. One shared click listener reads that tag back to find the member and opens the track
 * screen with the member's id. Name and phone fall back from the member record to its nested user.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseListAdapter;
import com.belronia.quanyunhui.entity.AllMembersData;
import com.belronia.quanyunhui.ui.activity.MemberTravelActivity;

/**
 * Members of the card group: name, phone and main/secondary card. A row tap opens that member's
 * visit track (MemberTravelActivity, type 2 with "member_id").
 */
public class MemberManagerAdapter extends BaseListAdapter<AllMembersData> implements View.OnClickListener {

    public MemberManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater(context).inflate(R.layout.item_member_manager, parent, false);
            holder = new MemberViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        AllMembersData item = getItem(position);
        String name = item.getNickname();
        // Name order: member nickname, then user real_name, then user nickname, else a
        // placeholder. Example: nickname and real_name empty, user nickname "A", so "A" shows.
        if (TextUtils.isEmpty(name) && item.getUser() != null) {
            name = TextUtils.isEmpty(item.getUser().getReal_name()) ? item.getUser().getNickname() : item.getUser().getReal_name();
        }
        holder.name.setText(TextUtils.isEmpty(name) ? "暂无昵称" : name);
        // Uses the member mobile when it is non-empty. If it is empty and a user exists, the
        // user's mobile is used. With no user, the member mobile is set even when empty or null.
        holder.phone.setText(!TextUtils.isEmpty(item.getMobile()) || item.getUser() == null ? item.getMobile() : item.getUser().getMobile());
        // Only the string "1" marks the main card; any other value, null included, shows the
        // secondary label.
        holder.type.setText("1".equals(item.getIs_master()) ? "主卡" : "副卡");
        // The view's own id serves as the tag key. It is reset on each bind so a recycled row
        // reports its current position.
        holder.travel.setTag(R.id.ll_member_item, position);
        holder.travel.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, MemberTravelActivity.class);
        intent.putExtra("type", 2);
        // The cast relies on the Integer tag set in getView.
        intent.putExtra("member_id", getItem((int) view.getTag(R.id.ll_member_item)).getId());
        context.startActivity(intent);
    }

    static class MemberViewHolder {

        TextView name, phone, type;
        View travel;

        public MemberViewHolder(View v) {
            name = v.findViewById(R.id.tv_member_name);
            phone = v.findViewById(R.id.tv_member_phone);
            type = v.findViewById(R.id.tv_member_type);
            travel = v.findViewById(R.id.ll_member_item);
        }
    }
}
