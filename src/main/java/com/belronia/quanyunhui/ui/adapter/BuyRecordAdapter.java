/*
 * Fills adapter-view rows with purchase records. getView reuses row views and keeps a
 * ButterKnife-bound holder in each row's tag. It writes the goods name, the payment result and
 * validity period, the paid amount and a closed marker.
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
import com.belronia.quanyunhui.entity.BuyRecordData;

import java.text.NumberFormat;

public class BuyRecordAdapter extends BaseListAdapter<BuyRecordData> {

    Context context3;
    public BuyRecordAdapter(Context context) {
        super(context);
        this.context3 = context;
    }

    // Formats the value divided by 100
    private String formatPrice(int price) {
        double doubleValue = Double.valueOf(price);
        // The amount is divided by 100 and formatted for the default locale. For example, 12345
        // becomes 123.45, 150 becomes 1.5 and 100 becomes 1, because trailing zeros are dropped.
        return NumberFormat.getInstance().format(doubleValue / 100);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only a new row is inflated and tagged; a recycled row already carries its holder, which
        // the cast below relies on.
        if (view == null) {
            view = getLayoutInflater(context3).inflate(R.layout.item_buy_record, parent, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        BuyRecordData item = getItem(position);
        holder.tv_title.setText(item.getMember_goods_name());
        // A non-null paid time counts as success, and only then are the start and end times read.
        // Each is cut to its first 10 characters, and a shorter value throws.
        if (item.getPaid_time()!=null){
            holder.tv_pay_time.setText(item.getPaid_time()+"支付成功");
            holder.tv_vip_time.setText("有效期："+item.getStart_time().substring(0,10)+"至"+item.getEnd_time().substring(0,10));
        }else {
            holder.tv_pay_time.setText("支付失败");
            // The validity text is cleared because a recycled row may still show a previous
            // record's period.
            holder.tv_vip_time.setText("");
        }

        holder.tv_real_pay.setText("￥"+formatPrice(item.getPayment_amount()));

        // Only is_closed equal to 1 shows the marker. Any other value hides it with GONE, which
        // also frees its layout space.
        if (item.getIs_closed() ==1){
            holder.tv_active.setVisibility(View.VISIBLE);
        }else {
            holder.tv_active.setVisibility(View.GONE);
        }

        return view;
    }

    static class ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_vip_time)
        TextView tv_vip_time;
        @BindView(R.id.tv_pay_time)
        TextView tv_pay_time;
        @BindView(R.id.tv_real_pay)
        TextView tv_real_pay;
        @BindView(R.id.tv_active)
        TextView tv_active;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
