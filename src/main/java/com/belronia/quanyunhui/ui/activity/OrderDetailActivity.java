/*
 * Shows one mall order, fetched by the id passed in the launching Intent, and lets the user act on
 * it. initView shows a loading dialog and asks the presenter for the order; onOrderDetailSuccess
 * stores it in the order field and renders delivery details, goods rows, totals, timestamps and
 * the status-dependent button bar. The order, cancel, confirm-receipt and repay actions each show
 * a loading dialog and call the presenter. Presenter callbacks then hide the dialog and either
 * close the screen with result code 130 or hand a payment payload to the Alipay or WeChat Pay SDK.
 * Errors arrive in onResponseError.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.pay.alipay.APayResult;
import com.cyratro.library.pay.alipay.Alipay;
import com.cyratro.library.pay.wxpay.Wxpay;
import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.JsonUtils;
import com.cyratro.library.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.entity.NewAddressData;
import com.belronia.quanyunhui.entity.OrderData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.ReOrderPayData;
import com.belronia.quanyunhui.entity.SubmitOrderData;
import com.belronia.quanyunhui.entity.VenuesData;
import com.belronia.quanyunhui.entity.WLInfoData;
import com.belronia.quanyunhui.frame.contract.OrderContract;
import com.belronia.quanyunhui.frame.model.OrderModel;
import com.belronia.quanyunhui.frame.presenter.OrderPresenter;
import com.belronia.quanyunhui.ui.dialog.AlertDialog;
import com.belronia.quanyunhui.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.text.NumberFormat;
import java.util.List;

public class OrderDetailActivity extends BaseMvpActivity<OrderPresenter, OrderModel> implements OrderContract.View {

    @BindView(R.id.iv_peisong_type)
    ImageView iv_peisong_type;
    @BindView(R.id.tv_peisong_type)
    TextView tv_peisong_type;
    @BindView(R.id.ll_goods_view)
    LinearLayout ll_goods_view;
    @BindView(R.id.tv_goods_count)
    TextView tv_goods_count;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rl_bottom_view;
    @BindView(R.id.btn_order_delete)
    Button btnOrderDelete;
    @BindView(R.id.btn_order_pay)
    Button btnOrderPay;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_order_create_time)
    TextView tv_order_create_time;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_send_time)
    TextView tv_send_time;

    @BindView(R.id.rl_kdps_content)
    RelativeLayout rl_kdps_content;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.tv_user_address)
    TextView tv_user_address;

    @BindView(R.id.ll_ddzt_content)
    LinearLayout ll_ddzt_content;
    @BindView(R.id.tv_venue_name)
    TextView tv_venue_name;
    @BindView(R.id.tv_venue_address)
    TextView tv_venue_address;
    @BindView(R.id.tv_tihuoren_name)
    TextView tv_tihuoren_name;
    @BindView(R.id.tv_tihuoren_phone)
    TextView tv_tihuoren_phone;
    @BindView(R.id.btn_confirm_receipt)
    Button btnConfirmReceipt;
    @BindView(R.id.btn_order_logistics)
    Button btnOrderLogistics;

    /**
     * Read from the Intent in initView and passed to the first presenter request; later actions
     * use order.getId() instead.
     */
    String orderId = "";
    /**
     * Set only for in-store pickup orders; onAllVenuesSuccess compares it with each venue id. It
     * starts as an empty string, so equals() never runs on null.
     */
    String venueId = "";
    /**
     * Null until onOrderDetailSuccess assigns it. The delete, pay, confirm and logistics handlers
     * all read it, so those actions need the detail response first.
     */
    OrderData.RowsDTO order;

    /**
     * Sums quantities and line totals (unit price times quantity) in cents, then formats the
     * total. For example, items at 1999 × 2 and 500 × 1 give "共3件" and 4498 cents, shown as
     * "￥44.98". An empty list shows 0 items and ￥0.
     */
    private void showGoodsTotal(List<OrderData.RowsDTO.MallGoodsOrdersDTO> goodsItems) {
        int mCount = 0;
        int mPrice = 0;
        for (OrderData.RowsDTO.MallGoodsOrdersDTO data : goodsItems) {
            mCount = mCount + data.getQuantity();
            mPrice = mPrice + data.getPrice() * data.getQuantity();
        }
        tv_goods_count.setText("共" + mCount + "件");
        tv_goods_price.setText("￥" + formatPrice(mPrice));
    }

    /**
     * Builds one row per line item inside ll_goods_view, showing the unit price rather than the
     * line total. A null or empty list returns early and leaves any earlier rows in place.
     */
    private void showGoodsItems(List<OrderData.RowsDTO.MallGoodsOrdersDTO> goodsItems) {
        if (goodsItems != null && goodsItems.size() > 0) {
            // Clears earlier rows so that rendering the order again does not duplicate them.
            ll_goods_view.removeAllViews();
            for (int i = 0; i < goodsItems.size(); i++) {
                View goodsView = View.inflate(this, R.layout.order_goods_item, null);
                goodsView.setClickable(false);
                ImageView iv_item_product = goodsView.findViewById(R.id.iv_item_product);
                TextView tv_item_title = goodsView.findViewById(R.id.tv_item_title);
                TextView tv_item_price = goodsView.findViewById(R.id.tv_item_price);
                TextView tv_item_count = goodsView.findViewById(R.id.tv_item_count);
                Glide.with(this).load(goodsItems.get(i).getMall_goods_snapshot().getCover().getUrl()).into(iv_item_product);
                tv_item_title.setText(goodsItems.get(i).getMall_goods_snapshot().getName());
                tv_item_count.setText("*" + goodsItems.get(i).getQuantity());
                tv_item_price.setText("￥" + formatPrice(goodsItems.get(i).getPrice()));
                ll_goods_view.addView(goodsView);
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base class toolbar and its divider are hidden; this layout has its own back button
        // (iv_back).
        CommonUtils.setTransparentStatusBar(this);
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        orderId = getIntent().getStringExtra("EXTRA_ORDER_ID");
        // The loading dialog stays up until a presenter callback or onResponseError hides it.
        showDialogLoading(R.string.loading);
        presenter.requestCompleteOrder(orderId); // the presenter's names are rotated: this one fetches the detail
    }

    @OnClick({R.id.iv_back, R.id.btn_order_delete, R.id.btn_order_pay, R.id.tv_copy, R.id.btn_confirm_receipt, R.id.btn_order_logistics})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Asks for confirmation before calling the presenter. The loading dialog opens before
            // the request so it covers the whole round trip.
            case R.id.btn_order_delete:
                AlertDialog pDialog = AlertDialog.create(this, AlertDialog.TYPE_CHOICE);
                pDialog.setTitleText("提示")
                        .setPositiveButton(getResources().getString(R.string.confirm))
                        .setNegativeButton(getResources().getString(R.string.cancel), R.color.medium_gray)
                        .setContent("确定取消该订单？", Gravity.CENTER, 0)
                        .setButtonListener(new AlertDialog.DialogButtonListener() {
                            @Override
                            public void onPositiveClick(AlertDialog mDialog) {
                                showDialogLoading(R.string.processing);
                                presenter.requestWLInfo(order.getId()); // rotated name: cancels the order
                                mDialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(AlertDialog mDialog) {
                                mDialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.btn_order_pay:
                showDialogLoading(R.string.loading);
                presenter.requestRePayOrder(order.getId());
                break;
            // Copies the text shown in tv_order_id, which is the order's sn, not the orderId
            // extra.
            case R.id.tv_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", tv_order_id.getText().toString());
                cm.setPrimaryClip(mClipData);
                ToastUtils.show(this, "已复制到剪贴板");
                break;
            // Mirrors the delete flow: it confirms first, then shows loading and sends the order
            // id to the presenter.
            case R.id.btn_confirm_receipt:
                AlertDialog confirmDialog = AlertDialog.create(this, AlertDialog.TYPE_CHOICE);
                confirmDialog.setTitleText("提示")
                        .setPositiveButton(getResources().getString(R.string.confirm))
                        .setNegativeButton(getResources().getString(R.string.cancel), R.color.medium_gray)
                        .setContent("确定已收到货品？", Gravity.CENTER, 0)
                        .setButtonListener(new AlertDialog.DialogButtonListener() {
                            @Override
                            public void onPositiveClick(AlertDialog mDialog) {
                                showDialogLoading(R.string.loading);
                                presenter.requestOrderDetail(order.getId()); // rotated name: confirms receipt
                                mDialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(AlertDialog mDialog) {
                                mDialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.btn_order_logistics:
                Intent intent = new Intent(this, LogisticsActivity.class);
                // Sends the whole order object as the "goodsItem" extra. Intent.putExtra only
                // accepts it if OrderData.RowsDTO is Serializable or Parcelable.
                intent.putExtra("goodsItem", order);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onAllVenuesSuccess(List<VenuesData> data) {
        if (data != null && data.size() > 0) {
            for (VenuesData venuesData : data) {
                if (venueId.equals(venuesData.getId())) {
                    tv_venue_address.setText(venuesData.getAddress());
                }
            }
        } else {
            ToastUtils.show(this, "暂无信息");
        }
    }

    @Override
    public void onSubmitOrderSuccess(SubmitOrderData data) {

    }

    /**
     * The listener is attached before payV2 so every result reaches this screen. Success goes to
     * showPaySuccess; waiting, cancel and failure show a toast and hide the loading dialog. An
     * empty orderInfo starts no payment.
     */
    public void payByAlipay(String orderInfo) {
        Alipay mAlipay = new Alipay(this);
        mAlipay.setOnPayListener(new Alipay.OnPayListener() {
            @Override
            public void onPaySuccess(APayResult result) {
                showPaySuccess("type_pay_alipay");
            }

            @Override
            public void onPayWaiting(APayResult result) {
                ToastUtils.showRes(OrderDetailActivity.this, R.string.pay_waiting);
                hideDialogLoading();
            }

            @Override
            public void onPayCancel(APayResult result) {
                ToastUtils.showRes(OrderDetailActivity.this, R.string.pay_cancel);
                hideDialogLoading();
            }

            @Override
            public void onPayFailure(APayResult result) {
                ToastUtils.showRes(OrderDetailActivity.this, R.string.pay_failure);
                LogUtils.e("sohot", "支付宝支付失败\n" + result.getMemo());
                hideDialogLoading();
            }
        });

        if (!TextUtils.isEmpty(orderInfo)) {
            mAlipay.payV2(orderInfo);
        }
    }

    @Override
    public void onCompleteOrderSuccess(OrderData.RowsDTO data) {
        hideDialogLoading();
        ToastUtils.show(OrderDetailActivity.this, "确认订单成功");
        setResult(130);
        finish();
    }

    @Override
    public void onDeleteOrderSuccess(OrderData.RowsDTO data) {
        hideDialogLoading();
        ToastUtils.show(OrderDetailActivity.this, "取消订单成功");
        setResult(130);
        finish();
    }

    @Override
    public void onAddressListSuccess(List<NewAddressData> data) {

    }

    @Override
    public void onOrderDetailSuccess(OrderData.RowsDTO data) {
        hideDialogLoading();
        // Stored before rendering so that the click handlers can read the order id afterwards.
        order = data;
        showOrderDetail(data);
    }

    /**
     * The parameter hides the field of the same name, but onOrderDetailSuccess passes the same
     * object, so both refer to one order. Delivery type is "express" or anything else, which is
     * treated as in-store pickup.
     */
    private void showOrderDetail(OrderData.RowsDTO order) {
        if (order.getDistribution().equals("express")) {
            tv_peisong_type.setText("快递配送");
            iv_peisong_type.setBackgroundResource(R.mipmap.ic_order_detail_kd);
            rl_kdps_content.setVisibility(View.VISIBLE);
            ll_ddzt_content.setVisibility(View.GONE);
            tv_user_name.setText(order.getConsignee_name());
            tv_user_phone.setText(order.getConsignee_tel());
            tv_user_address.setText(order.getConsignee_province() + order.getConsignee_city() + order.getConsignee_district() + order.getConsignee_address());
        } else {
            // venueId must be set before requestAllVenues, because onAllVenuesSuccess matches
            // against it when the asynchronous response arrives.
            venueId = order.getVenue().getId();
            presenter.requestAllVenues(new PostAllVenuesData(), "descending", "create_time", 0, 0);
            tv_peisong_type.setText("到店自提");
            iv_peisong_type.setBackgroundResource(R.mipmap.ic_order_detail_zt);
            rl_kdps_content.setVisibility(View.GONE);
            ll_ddzt_content.setVisibility(View.VISIBLE);
            tv_venue_name.setText(order.getVenue().getName());
            tv_tihuoren_name.setText(order.getTaker_name());
            tv_tihuoren_phone.setText(order.getTaker_tel());
        }

        showGoodsItems(order.getMall_goods_orders());
        showGoodsTotal(order.getMall_goods_orders());
        tv_order_id.setText(order.getSn());
        tv_order_create_time.setText(order.getCreate_time());
        tv_pay_time.setText(order.getPaid_time());
        tv_send_time.setText(order.getDelivery_time());
        // Chooses which bottom buttons to show. "pending" shows cancel and pay. Express
        // "delivered" shows confirm receipt and logistics; express "received" shows logistics
        // only. "paid", "closed" and pickup orders that are delivered or received hide the bar.
        // Any other status leaves the bar as it was.
        if (order.getStatus().equals("pending")) {
            rl_bottom_view.setVisibility(View.VISIBLE);
            btnOrderDelete.setVisibility(View.VISIBLE);
            btnOrderPay.setVisibility(View.VISIBLE);
            btnConfirmReceipt.setVisibility(View.GONE);
            btnOrderLogistics.setVisibility(View.GONE);
        } else if (order.getStatus().equals("paid")) {
            rl_bottom_view.setVisibility(View.GONE);
        } else if (order.getStatus().equals("delivered")) {
            if (order.getDistribution().equals("express")) {
                rl_bottom_view.setVisibility(View.VISIBLE);
                btnOrderDelete.setVisibility(View.GONE);
                btnOrderPay.setVisibility(View.GONE);
                btnConfirmReceipt.setVisibility(View.VISIBLE);
                btnOrderLogistics.setVisibility(View.VISIBLE);
            } else {
                rl_bottom_view.setVisibility(View.GONE);
            }
        } else if (order.getStatus().equals("received")) {
            if (order.getDistribution().equals("express")) {
                rl_bottom_view.setVisibility(View.VISIBLE);
                btnOrderDelete.setVisibility(View.GONE);
                btnOrderPay.setVisibility(View.GONE);
                btnConfirmReceipt.setVisibility(View.GONE);
                btnOrderLogistics.setVisibility(View.VISIBLE);
            } else {
                rl_bottom_view.setVisibility(View.GONE);
            }
        } else if (order.getStatus().equals("closed")) {
            rl_bottom_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOrderListSuccess(OrderData data) {

    }

    @Override
    public void onRePayOrderSuccess(ReOrderPayData data) {
        hideDialogLoading();
        if (data.getMall_order().getPayment_channel().equals("alipay")) {
            if (data != null && data.getApp_payment_data() != null) {
                payByAlipay(data.getApp_payment_data().getBody());
            }
        } else {
            payByWechat(JsonUtils.toJsonString(data.getApp_payment_data()));
        }
    }

    @Override
    public void onWLInfoSuccess(WLInfoData data) {

    }

    private void payByWechat(String orderInfo) {
        // Wxpay.init runs before getInstance on each call, so the instance is configured before
        // the listener is set and pay is called.
        Wxpay.init(this, "YOUR_WECHAT_APP_ID");
        Wxpay mWxpay = Wxpay.getInstance(this);
        mWxpay.setOnPayListener(new Wxpay.OnPayListener() {
            @Override
            public void onPaySuccess(BaseResp resp) {
                showPaySuccess("type_pay_weixin");
            }

            @Override
            public void onPayFailure(BaseResp resp) {
                ToastUtils.showRes(OrderDetailActivity.this, R.string.pay_failure);
                LogUtils.e("sohot", "微信支付失败\n" + resp.errCode);
                hideDialogLoading();
            }

            @Override
            public void onPayCancel(BaseResp resp) {
                ToastUtils.showRes(OrderDetailActivity.this, R.string.pay_cancel);
                hideDialogLoading();
            }
        });
        // An empty JSON string starts no payment and fires no listener callback.
        if (!TextUtils.isEmpty(orderInfo)) {
            mWxpay.pay(orderInfo);
        }
    }

    /**
     * Shows the toast at once, then waits 1000 ms before opening OrderSubmitSuccessActivity and
     * finishing. new Handler() uses the current thread's Looper, here the UI thread of the SDK
     * callback.
     */
    public void showPaySuccess(String payType) {
        ToastUtils.show(this, "支付成功");
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            hideDialogLoading();
            Intent intent = new Intent(OrderDetailActivity.this, OrderSubmitSuccessActivity.class);
            startActivity(intent);
            finish();
        }, 1000);
    }

    @Override
    public void onResponseError(int code, String msg) {
        hideDialogLoading();
        if (code == 401) {
            ToastUtils.show(this, "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else if (code == 402) {
            ToastUtils.show(this, "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            startActivity(intent);
        } else {
            ToastUtils.show(this, msg);
        }
    }

    // Prices are kept in cents; format them as whole currency units.
    private String formatPrice(int mPrice) {
        // The initial "0" is always overwritten. NumberFormat.getInstance() uses the default
        // locale, grouping and up to three fraction digits. For example, 4498 gives "44.98", 150
        // gives "1.5" and 123450 gives "1,234.5" in an English locale.
        String normalPrice = "0";
        double price = Double.valueOf(mPrice);
        NumberFormat format = NumberFormat.getInstance();
        normalPrice = format.format((price) / 100);
        return normalPrice;
    }
}
