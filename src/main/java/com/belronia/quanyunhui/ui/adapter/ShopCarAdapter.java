/*
 * Renders shopping cart rows with the product name, image, quantity, price and a selection
 * checkbox, plus minus, plus, typed-in count and delete controls. The price shown is the member
 * price or the regular price, depending on membership end times in saved user data compared with
 * the time captured when the adapter was built. Each control writes straight into the row's item
 * and announces the change on EventBus under the tags event_shopcar_check, event_shopcar_count or
 * event_shopcar_delete; the adapter itself never recomputes totals or removes rows.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseListAdapter;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.ShopCarData;
import com.belronia.quanyunhui.ui.dialog.InputCountDialog;
import com.belronia.quanyunhui.util.SpHelper;

import java.text.NumberFormat;
import java.util.Date;

import org.simple.eventbus.EventBus;

public class ShopCarAdapter extends BaseListAdapter<ShopCarData> {

    /**
     * Captured once in the constructor, so every price decision compares against this fixed
     * instant rather than the time of each bind.
     */
    long currentTime;

    public ShopCarAdapter(Context context) {
        super(context);
        currentTime = CommonUtils.getCurrentTimeMillis();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater(context).inflate(R.layout.item_product_shopcar, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopCarData item = getItem(position);
        // getMall_goods, and further down its cover, are dereferenced without null checks.
        holder.tvTitle.setText(item.getMall_goods().getName());
        holder.iv_jian.setBackgroundResource(R.mipmap.ic_jian_black);
        holder.tvCount.setText(item.getQuantity() + "");
        Glide.with(context)
                .load(item.getMall_goods().getCover().getUrl())
                .placeholder(R.mipmap.ic_order_place)
                .into(holder.ivProduct);
        // Re-read on every bind, so a change to saved user data shows up on the next redraw.
        NewUserData newUserData = SpHelper.getObject("user_data", NewUserData.class);
        if (newUserData != null) {
            if (newUserData.getActive_member() != null) {
                // The dashes are replaced with slashes before the deprecated Date.parse reads the
                // end time into epoch milliseconds. The member price applies while the captured
                // time is at or before that end.
                long memeberTime = Date.parse(newUserData.getActive_member().getEnd_time()
                        .replace("-", "/"));
                if (currentTime > memeberTime) {
                    holder.tvPrice.setText("￥" + formatPrice(item.getMall_goods().getPresent_price()));
                } else {
                    holder.tvPrice.setText("￥" + formatPrice(item.getMall_goods().getMember_price()));
                }
            } else if (newUserData.getPending_active_member_orders() != null
                    && newUserData.getPending_active_member_orders().size() > 0) {
                long memeberTime = Date.parse(newUserData
                        .getPending_active_member_orders().get(0)
                        .getMember_end_time().replace("-", "/"));
                if (currentTime > memeberTime) {
                    holder.tvPrice.setText("￥" + formatPrice(item.getMall_goods().getPresent_price()));
                } else {
                    holder.tvPrice.setText("￥" + formatPrice(item.getMall_goods().getMember_price()));
                }
            } else {
                holder.tvPrice.setText("￥" + formatPrice(item.getMall_goods().getPresent_price()));
            }
        } else {
            holder.tvPrice.setText("￥" + formatPrice(item.getMall_goods().getPresent_price()));
        }
        // Set on every bind so a recycled row does not keep the previous item's check state.
        holder.cbxCheck.setChecked(item.isSelected());

        // A new listener is created on each bind so that it captures this row's item; older
        // captures are dropped when the listener is replaced.
        holder.llCkb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the checkbox inside the tapped container, toggles it, and mirrors the
                // new state into the item.
                CheckBox cbx = view.findViewById(R.id.cbx_check);
                cbx.setChecked(!cbx.isChecked());
                item.setSelected(cbx.isChecked());
                // The payload is an empty string, so only the event tag carries meaning.
                EventBus.getDefault().post("", "event_shopcar_check");
            }
        });
        // An effectively final copy, so the anonymous listeners below can use the holder.
        ViewHolder finalHolder = holder;
        holder.iv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity cannot go below 1; a tap at 1 changes nothing and posts no event.
                if (item.getQuantity() > 1) {
                    int quantity = item.getQuantity() - 1;
                    finalHolder.tvCount.setText(quantity + "");
                    item.setQuantity(quantity);
                    finalHolder.iv_jian.setBackgroundResource(R.mipmap.ic_jian_black);
                    finalHolder.cbxCheck.setChecked(true);
                    item.setSelected(true);
                    EventBus.getDefault().post(item, "event_shopcar_count");
                }
            }
        });
        holder.iv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Caps the quantity at 999: at 998 a tap gives 999, and at 999 the tap is ignored.
                if (item.getQuantity() <= 998) {
                    int quantity = item.getQuantity();
                    quantity++;
                    finalHolder.tvCount.setText(quantity + "");
                    item.setQuantity(quantity);
                    finalHolder.cbxCheck.setChecked(true);
                    // Changing the count also selects the row, both on screen and in the item.
                    item.setSelected(true);
                    EventBus.getDefault().post(item, "event_shopcar_count");
                }
            }
        });
        holder.tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputCountDialog dialog = new InputCountDialog(context);
                dialog.setListener(new InputCountDialog.OnValueSetListener() {
                    @Override
                    public void onConfirm(String count) {
                        finalHolder.tvCount.setText(count);
                        // parseInt throws NumberFormatException unless the confirmed text is an
                        // integer.
                        item.setQuantity(Integer.parseInt(count));
                        finalHolder.cbxCheck.setChecked(true);
                        item.setSelected(true);
                        EventBus.getDefault().post(item, "event_shopcar_count");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                // The current quantity is handed to the dialog after show has been called.
                dialog.setCount(item.getQuantity());
            }
        });
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only posts the item; removing it from the list is left to whoever handles the
                // event.
                EventBus.getDefault().post(item, "event_shopcar_delete");
            }
        });
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.iv_product)
        ImageView ivProduct;
        @BindView(R.id.cbx_check)
        CheckBox cbxCheck;
        @BindView(R.id.ll_ckb)
        LinearLayout llCkb;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_jian)
        ImageView iv_jian;
        @BindView(R.id.iv_jia)
        ImageView iv_jia;
        @BindView(R.id.ll_delete)
        LinearLayout ll_delete;
        @BindView(R.id.ll_btn_buy)
        LinearLayout ll_btn_buy;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //分转为元
    private String formatPrice(int price) {
        // Divides by 100 in double precision and formats with the default-locale NumberFormat,
        // which drops trailing zeros and groups thousands: 1999 becomes 19.99, 1000 becomes 10,
        // and 123456 becomes 1,234.56 in a comma-grouping locale.
        double doubleValue = Double.valueOf(price);
        return NumberFormat.getInstance().format(doubleValue / 100f);
    }
}
