/*
 * Renders a list of orders, one row per order. getView fills a recycled row with each ordered
 * product, a total quantity and price, the delivery method and a status label. It then shows only
 * the action buttons that fit the order's status and delivery method. The row's holder remembers
 * which order it shows. Its click handler reads that order when a button is pressed and then
 * either confirms with a dialog before posting a tagged EventBus event, posts an event directly,
 * or opens the logistics screen.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseListAdapter;
import com.belronia.quanyunhui.entity.OrderData;
import com.belronia.quanyunhui.ui.activity.LogisticsActivity;
import com.belronia.quanyunhui.ui.dialog.AlertDialog;

import java.text.NumberFormat;
import java.util.List;

import org.simple.eventbus.EventBus;

public class OrderAdapter extends BaseListAdapter<OrderData.RowsDTO> {

    private Activity activity;

    public OrderAdapter(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Standard convertView recycling: a row is inflated and bound only when the list has none
        // to reuse, and the holder travels with the view in its tag.
        if (convertView == null) {
            convertView = getLayoutInflater(context).inflate(R.layout.item_order_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // When the item is null the whole fill is skipped, so a recycled row keeps showing what it
        // showed before.
        final OrderData.RowsDTO item = getItem(position);
        if (item != null) {
            List<OrderData.RowsDTO.MallGoodsOrdersDTO> goodsList = item.getMall_goods_orders();
            // Product rows are rebuilt on every call, because a recycled row still holds the
            // previous order's products.
            holder.ll_order.removeAllViews();
            int goodsNum = 0;
            // Running sums in cents. For lines of 1250 × 2 and 300 × 1, goodsNum becomes 3 and
            // payPrice becomes 2800, which formatPrice shows as 28.
            int payPrice = 0;
            for (int i = 0; i < goodsList.size(); i++) {
                // Each product row is inflated with no parent and is attached to ll_order further
                // down.
                View productItem = View.inflate(context, R.layout.order_goods_item, null);
                productItem.setClickable(false);
                ImageView iv_item_product = productItem.findViewById(R.id.iv_item_product);
                TextView tv_item_title = productItem.findViewById(R.id.tv_item_title);
                TextView tv_item_price = productItem.findViewById(R.id.tv_item_price);
                TextView tv_item_count = productItem.findViewById(R.id.tv_item_count);

                // Glide loads the cover asynchronously into this product row's image view.
                Glide.with(context).load(goodsList.get(i).getMall_goods_snapshot().getCover().getUrl()).into(iv_item_product);
                tv_item_title.setText(goodsList.get(i).getMall_goods_snapshot().getName());
                tv_item_price.setText("￥" + formatPrice(goodsList.get(i).getPrice()));
                tv_item_count.setText("*" + goodsList.get(i).getQuantity());
                holder.ll_order.addView(productItem);
                goodsNum += goodsList.get(i).getQuantity();
                // The order total is computed here as the sum of price times quantity over the
                // lines, not read from the order itself.
                payPrice += goodsList.get(i).getPrice() * goodsList.get(i).getQuantity();
            }
            holder.tv_count.setText("共" + goodsNum + "件");
            holder.tv_price.setText("￥" + formatPrice(payPrice));
            // Any distribution other than "express" is treated as in-store pickup, both here and
            // in the status branches below.
            if (item.getDistribution().equals("express")){
                holder.iv_peisong_type.setBackgroundResource(R.mipmap.ic_ps_type_kd);
                holder.tv_peisong_type.setText("快递配送");
            } else {
                holder.iv_peisong_type.setBackgroundResource(R.mipmap.ic_ps_type_zt);
                holder.tv_peisong_type.setText("到店自提");
            }
            // Each status branch sets the label, its colour and the bottom button bar. Whenever
            // the bar is shown, all four buttons are set explicitly, because a recycled row may
            // still carry another status's button visibility. A status that matches no branch
            // keeps the previous row's label, colour and buttons.
            if (item.getStatus().equals("pending")) { //待支付
                holder.tv_order_status.setText("待支付");
                holder.tv_order_status.setTextColor(Color.parseColor("#EF554A"));
                holder.ll_bottom_btn.setVisibility(View.VISIBLE);
                holder.btnOrderDelete.setVisibility(View.VISIBLE);
                holder.btnOrderPay.setVisibility(View.VISIBLE);
                holder.btnConfirmReceipt.setVisibility(View.GONE);
                holder.btnOrderLogistics.setVisibility(View.GONE);
            } else if (item.getStatus().equals("paid")) { //待发货/待提货
                if (item.getDistribution().equals("express")) {
                    holder.tv_order_status.setText("待发货");
                } else {
                    holder.tv_order_status.setText("待提货");
                }
                holder.tv_order_status.setTextColor(Color.parseColor("#FF9F29"));
                holder.ll_bottom_btn.setVisibility(View.GONE);
            } else if (item.getStatus().equals("delivered")) { //待收货/待提货
                if (item.getDistribution().equals("express")) {
                    holder.tv_order_status.setText("待收货");
                    holder.ll_bottom_btn.setVisibility(View.VISIBLE);
                    holder.btnOrderDelete.setVisibility(View.GONE);
                    holder.btnOrderPay.setVisibility(View.GONE);
                    holder.btnConfirmReceipt.setVisibility(View.VISIBLE);
                    holder.btnOrderLogistics.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_order_status.setText("待提货");
                    holder.ll_bottom_btn.setVisibility(View.GONE);
                }
                holder.tv_order_status.setTextColor(Color.parseColor("#FF9F29"));
            } else if (item.getStatus().equals("received")) { //交易完成
                if (item.getDistribution().equals("express")) {
                    holder.tv_order_status.setText("交易完成");
                    holder.ll_bottom_btn.setVisibility(View.VISIBLE);
                    holder.btnOrderDelete.setVisibility(View.GONE);
                    holder.btnOrderPay.setVisibility(View.GONE);
                    holder.btnConfirmReceipt.setVisibility(View.GONE);
                    holder.btnOrderLogistics.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_order_status.setText("已自提");
                    holder.ll_bottom_btn.setVisibility(View.GONE);
                }
                holder.tv_order_status.setTextColor(Color.parseColor("#74BF06"));
            } else if (item.getStatus().equals("closed")) { //交易关闭
                holder.tv_order_status.setText("交易关闭");
                holder.tv_order_status.setTextColor(Color.parseColor("#979797"));
                holder.ll_bottom_btn.setVisibility(View.GONE);
            }

            // The holder gets the item on every bind, so its click handler acts on this row's
            // order and not on the order the recycled view last showed.
            holder.setItem(item);
        }
        return convertView;
    }

    // Prices are stored in cents
    private String formatPrice(int price) {
        // Divides the cents by 100 and formats the result with the default locale's NumberFormat,
        // which groups thousands and drops trailing zeros. In an English locale, 123450 becomes
        // "1,234.5" and 500 becomes "5".
        double doubleValue = Double.valueOf(price);
        return NumberFormat.getInstance().format(doubleValue / 100.0D);
    }

    /**
     * The holder is non-static so the click handler can reach the adapter's context for its
     * dialogs and for the activity launch.
     */
    class ViewHolder {
        @BindView(R.id.iv_peisong_type)
        ImageView iv_peisong_type;
        @BindView(R.id.tv_peisong_type)
        TextView tv_peisong_type;
        @BindView(R.id.tv_order_status)
        TextView tv_order_status;
        @BindView(R.id.ll_order)
        LinearLayout ll_order;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.ll_bottom_btn)
        LinearLayout ll_bottom_btn;
        @BindView(R.id.btn_order_delete)
        Button btnOrderDelete;
        @BindView(R.id.btn_order_logistics)
        Button btnOrderLogistics;
        @BindView(R.id.btn_confirm_receipt)
        Button btnConfirmReceipt;
        @BindView(R.id.btn_order_pay)
        Button btnOrderPay;
        /**
         * The order currently shown in this row, read at click time.
         */
        private OrderData.RowsDTO item;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void setItem(OrderData.RowsDTO item) {
            this.item = item;
        }

        /**
         * The binding class routes all four buttons here with debouncing, and the switch picks the
         * action by view id.
         */
        @OnClick({R.id.btn_order_delete, R.id.btn_order_logistics, R.id.btn_order_pay, R.id.btn_confirm_receipt})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_order_delete:

                    // Asks for confirmation first. Only the positive button posts the order under
                    // the EVENT_DELETE_ORDER tag; both buttons dismiss the dialog.
                    AlertDialog.create(context, AlertDialog.TYPE_CHOICE)
                            .setTitleText("提示")
                            .setPositiveButton(context.getResources().getString(R.string.confirm))
                            .setNegativeButton(context.getResources().getString(R.string.cancel), R.color.medium_gray)
                            .setContent("确定取消该订单？", Gravity.CENTER, 0)
                            .setButtonListener(new AlertDialog.DialogButtonListener() {
                                @Override
                                public void onPositiveClick(AlertDialog alertDialog) {
                                    EventBus.getDefault().post(item, "EVENT_DELETE_ORDER");
                                    alertDialog.dismiss();
                                }

                                @Override
                                public void onNegativeClick(AlertDialog alertDialog) {
                                    alertDialog.dismiss();
                                }
                            }).show();
                    break;
                case R.id.btn_confirm_receipt:
                    // Same confirm-then-post flow, with the order posted under the
                    // EVENT_CONFIRM_RECEIPT tag.
                    AlertDialog.create(context, AlertDialog.TYPE_CHOICE)
                            .setTitleText("提示")
                            .setPositiveButton(context.getResources().getString(R.string.confirm))
                            .setNegativeButton(context.getResources().getString(R.string.cancel), R.color.medium_gray)
                            .setContent("确定已收到货品？", Gravity.CENTER, 0)
                            .setButtonListener(new AlertDialog.DialogButtonListener() {
                                @Override
                                public void onPositiveClick(AlertDialog alertDialog) {
                                    EventBus.getDefault().post(item, "EVENT_CONFIRM_RECEIPT");
                                    alertDialog.dismiss();
                                }

                                @Override
                                public void onNegativeClick(AlertDialog alertDialog) {
                                    alertDialog.dismiss();
                                }
                            }).show();

                    break;
                case R.id.btn_order_pay:
                    // Payment posts the order right away, with no confirmation dialog.
                    EventBus.getDefault().post(item, "EVENT_ORDER_PAYMENT");

                    break;
                case R.id.btn_order_logistics:
                    // The order is passed to LogisticsActivity as the "goodsItem" extra, so
                    // RowsDTO must be Serializable or Parcelable for putExtra to accept it.
                    Intent intent = new Intent(context, LogisticsActivity.class);
                    intent.putExtra("goodsItem", item);
                    context.startActivity(intent);
                    break;
            }
        }
    }
}
