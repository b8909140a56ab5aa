/*
 * Binds saved address rows and forwards three per-row actions (make default, edit, delete) to an
 * AddressActionListener. Each action view carries its row position in its tag, and the adapter's
 * single onClick picks the action by view id and reads that tag. Taps do nothing until setListener
 * has been called.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseListAdapter;
import com.belronia.quanyunhui.entity.NewAddressData;

public class AddressListAdapter extends BaseListAdapter<NewAddressData> implements View.OnClickListener {

    private AddressActionListener listener;

    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }

    public AddressListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater(context).inflate(R.layout.item_address, parent, false);
            holder = new AddressViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        // Reassigned on every bind, but it is always this same adapter, so the result is the same
        // as setting it once.
        holder.defaultCheck.setOnClickListener(this);
        holder.editButton.setOnClickListener(this);
        holder.deleteButton.setOnClickListener(this);

        NewAddressData item = getItem(position);
        holder.name.setText(item.getName());
        holder.phone.setText(item.getTel());
        // The four parts are joined with no separator: province, city, district, then street
        // address.
        holder.address.setText(item.getProvince_name() + item.getCity_name() + item.getDistrict_name() + item.getAddress());
        // Only the value 1 shows the checked icon; every other value shows the unchecked one. Both
        // branches set the icon because views are reused.
        if (item.getIs_default() == 1) {
            holder.defaultCheck.setBackgroundResource(R.mipmap.ic_pay_check);
        } else {
            holder.defaultCheck.setBackgroundResource(R.mipmap.ic_pay_uncheck);
        }
        // Positions are refreshed on every bind because recycled views still hold the tags of
        // their previous rows.
        holder.defaultCheck.setTag(position);
        holder.editButton.setTag(position);
        holder.deleteButton.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The case ids are the same ones the holder looks up, so each tap is routed by which of
        // the three views was pressed; any other id is ignored.
        switch (view.getId()) {
            case R.id.iv_defalt_check:
                if (listener != null) {
                    int position = (int) view.getTag();
                    listener.setDefault(position);
                }
                break;
            case R.id.ll_edit:
                if (listener != null) {
                    int position = (int) view.getTag();
                    listener.editAddress(position);
                }
                break;
            case R.id.ll_delete_address:
                if (listener != null) {
                    int position = (int) view.getTag();
                    listener.deleteAddress(position);
                }
                break;
        }
    }

    static class AddressViewHolder {

        TextView name, phone, address;
        ImageView defaultCheck;
        LinearLayout editButton, deleteButton;

        public AddressViewHolder(View v) {
            name = v.findViewById(R.id.tv_name);
            phone = v.findViewById(R.id.tv_phone);
            address = v.findViewById(R.id.tv_address);
            defaultCheck = v.findViewById(R.id.iv_defalt_check);
            editButton = v.findViewById(R.id.ll_edit);
            deleteButton = v.findViewById(R.id.ll_delete_address);
        }
    }

    /**
     * Every callback receives the adapter position of the row whose control was tapped.
     */
    public interface AddressActionListener {
        void setDefault(int position);
        void editAddress(int position);
        void deleteAddress(int position);
    }
}
