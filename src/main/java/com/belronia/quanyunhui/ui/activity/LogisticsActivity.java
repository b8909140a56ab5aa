/*
 * Shows one order's shipment: courier company and number, a status line, the first item's picture
 * and name, the total item count, and a list of tracking entries. initView takes the order from
 * the "goodsItem" extra, fills the header from it at once, then shows a loading dialog and calls
 * the presenter with the order id. onWLInfoSuccess fills the tracking list, and onResponseError
 * hides the dialog on failure. The copy button puts the courier number on the clipboard, and the
 * many empty callbacks only satisfy OrderContract.View.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.entity.NewAddressData;
import com.belronia.quanyunhui.entity.OrderData;
import com.belronia.quanyunhui.entity.ReOrderPayData;
import com.belronia.quanyunhui.entity.SubmitOrderData;
import com.belronia.quanyunhui.entity.VenuesData;
import com.belronia.quanyunhui.entity.WLInfoData;
import com.belronia.quanyunhui.frame.contract.OrderContract;
import com.belronia.quanyunhui.frame.model.OrderModel;
import com.belronia.quanyunhui.frame.presenter.OrderPresenter;
import com.belronia.quanyunhui.ui.adapter.LogisticsAdapter;

import java.util.List;

public class LogisticsActivity extends BaseMvpActivity<OrderPresenter, OrderModel> implements OrderContract.View {
    /**
     * Created in initView and filled only by onWLInfoSuccess.
     */
    LogisticsAdapter adapter;
    /**
     * Non-null after initView returns normally, since the screen finishes otherwise.
     */
    OrderData.RowsDTO order;
    @BindView(R.id.tv_kuaidi_name)
    TextView tv_kuaidi_name;
    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.iv_goods)
    ImageView iv_goods;
    @BindView(R.id.tv_goods_title)
    TextView tv_goods_title;
    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.lv_wl)
    ListView lv_wl;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_logistice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(this);
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        // order is dereferenced right away in refreshOrderInfo and again when copying, so a
        // screen opened without goodsItem closes.
        order = (OrderData.RowsDTO) getIntent().getSerializableExtra("goodsItem");
        if (order == null) { finish(); return; }
        adapter = new LogisticsAdapter(this);
        lv_wl.setAdapter(adapter);

        // The header comes from intent data, so it is visible before and during the network
        // request.
        refreshOrderInfo();
        showDialogLoading(R.string.loading);
        // The order id is the only argument, and the loading dialog shown just before is hidden in
        // onWLInfoSuccess or onResponseError.
        presenter.requestDeleteOrder(order.getId());
    }

    @OnClick({R.id.iv_back, R.id.tv_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only the courier number, not the company name shown beside it.
                ClipData mClipData = ClipData.newPlainText("Label", order.getCourier_no());
                cm.setPrimaryClip(mClipData);
                ToastUtils.show(LogisticsActivity.this, "已复制到剪贴板");
                break;

        }
    }

    private void refreshOrderInfo() {
        // Only express orders get text: "delivered" shows "配送中" and "received" shows "完成交易". Every
        // other status or distribution leaves tv_status as the layout sets it.
        if (order.getStatus().equals("pending") || order.getStatus().equals("paid")) {
            // no status text for pending and paid orders
        } else if (order.getStatus().equals("delivered")) {
            //配送中
            if (order.getDistribution().equals("express")) {
                tv_status.setText("配送中");
            }
        } else if (order.getStatus().equals("received")) {
            if (order.getDistribution().equals("express")) {
                tv_status.setText("完成交易");
            }
        } else if (order.getStatus().equals("closed")) {

        }

        // Shown as "name:number", for example a company name and courier number joined by a colon.
        tv_kuaidi_name.setText(order.getCourier_company().getName() + ":" + order.getCourier_no());
        // Only the first item supplies the picture and title, but the count sums the quantities of
        // all items. For example, quantities 2 and 3 give "共5件商品". A null or empty list leaves all
        // three views untouched.
        if (order.getMall_goods_orders() != null && order.getMall_goods_orders().size() > 0) {
            Glide.with(this).load(order.getMall_goods_orders().get(0).getMall_goods_snapshot().getCover().getUrl()).into(iv_goods);
            tv_goods_title.setText(order.getMall_goods_orders().get(0).getMall_goods_snapshot().getName());
            int count = 0;
            for (int i = 0; i < order.getMall_goods_orders().size(); i++) {
                count = count + order.getMall_goods_orders().get(i).getQuantity();
            }
            tv_count.setText("共" + count + "件商品");
        }
    }

    /**
     * As in LoginActivity, 401 opens LoginActivity without finishing this screen. Here 402 also
     * opens SplashActivity without finishing.
     */
    @Override
    public void onResponseError(int errorCode, String errorMsg) {
        hideDialogLoading();
        if (errorCode == 401) {
            ToastUtils.show(this, "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(LogisticsActivity.this, LoginActivity.class);
            startActivity(intent);
        } else if (errorCode == 402) {
            ToastUtils.show(this, "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(LogisticsActivity.this, SplashActivity.class);
            startActivity(intent);
        } else {
            ToastUtils.show(this, errorMsg);
        }
    }

    /**
     * The empty callbacks below are required by OrderContract.View, and this screen ignores their
     * data.
     */
    @Override
    public void onSubmitOrderSuccess(SubmitOrderData submitOrderData) {

    }

    @Override
    public void onOrderListSuccess(OrderData orderData) {

    }

    @Override
    public void onOrderDetailSuccess(OrderData.RowsDTO rowsDTO) {

    }

    @Override
    public void onRePayOrderSuccess(ReOrderPayData reOrderPayData) {

    }

    @Override
    public void onCompleteOrderSuccess(OrderData.RowsDTO rowsDTO) {

    }

    @Override
    public void onDeleteOrderSuccess(OrderData.RowsDTO rowsDTO) {

    }

    @Override
    public void onAddressListSuccess(List<NewAddressData> addressData) {

    }

    /**
     * A null result only hides the dialog. Otherwise its content replaces the adapter's data.
     */
    @Override
    public void onWLInfoSuccess(WLInfoData wlInfoData) {
        hideDialogLoading();
        if (wlInfoData != null) {
            adapter.setData(wlInfoData.getContent());
        }
    }

    @Override
    public void onAllVenuesSuccess(List<VenuesData> venuesData) {

    }
}
