/*
 * Shows one tab of the order list. The tab title picks a status and distribution filter, and pages
 * of orders are requested from the presenter. The results arrive through the OrderContract.View
 * callbacks and either replace or extend the adapter's rows. mPageNo and mIsLoadMore carry the
 * paging state from a request to its callback, and every reload path resets them to page 1 before
 * calling getOrderData. Payment, deletion and receipt-confirmation requests arrive as tagged bus
 * events and are handled only while this fragment is visible. A repayment result opens the Alipay
 * or WeChat Pay flow, which ends on the order-success screen.
 */
package com.belronia.quanyunhui.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.pay.alipay.APayResult;
import com.cyratro.library.pay.alipay.Alipay;
import com.cyratro.library.pay.wxpay.Wxpay;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.RefreshListenerAdapter;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpFragment;
import com.belronia.quanyunhui.util.LogUtils;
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
import com.belronia.quanyunhui.ui.activity.LoginActivity;
import com.belronia.quanyunhui.ui.activity.OrderDetailActivity;
import com.belronia.quanyunhui.ui.activity.OrderSubmitSuccessActivity;
import com.belronia.quanyunhui.ui.activity.SplashActivity;
import com.belronia.quanyunhui.ui.adapter.OrderAdapter;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class OrderListFragment extends BaseMvpFragment<OrderPresenter, OrderModel> implements OrderContract.View {

    /**
     * Order passed in by the last onDeleteOrder event, kept after its request is sent.
     */
    private OrderData.RowsDTO mCurrDeleteData;

    /**
     * Tab titles from the order_statues array. initTypeStatus compares mTitle against entries 0 to
     * 4 in that order, so the array needs five entries unless an earlier one matches.
     */
    private String[] mTitleStatues;

    private OrderAdapter mOrderAdapter;

    /**
     * Filters sent with every list request. Both stay null if mTitle matches none of the five
     * titles.
     */
    private String mDistribution;

    private String mStatus;
    @BindView(R.id.lv_all_book)
    ListView mListView;
    @BindView(R.id.refresh_layout_order)
    RefreshLayout mRefreshLayout;
    /**
     * The page to request next: 1 for a refresh, then 2 once the first page arrives, then one more
     * after each successful load-more.
     */
    private int mPageNo = 1;
    private int pageSize = 10;
    /**
     * Tells the list callbacks whether the request in flight is a load-more. That decides between
     * appending and replacing rows, and which spinner to finish.
     */
    private boolean mIsLoadMore = false;
    public String mTitle;

    /**
     * mTitle has to be set this way before the view is built, because initTypeStatus reads it to
     * choose the filters.
     */
    public static OrderListFragment newInstance(String title) {
        OrderListFragment orderFragment = new OrderListFragment();
        orderFragment.mTitle = title;
        return orderFragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initData() {
        super.initData();
        getOrderData();
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        initTypeStatus();
        mRefreshLayout.setOnRefreshListener(refreshListener);
        mOrderAdapter = new OrderAdapter(mContext);
        mListView.setAdapter(mOrderAdapter);
        mListView.setOnItemClickListener(onItemClickListener);
        mPageNo = 1;
    }

    private void getOrderData() {
        PostAllVenuesData data = new PostAllVenuesData();
        data.setStatus(mStatus);
        data.setDistribution(mDistribution);
        // mPageNo is not advanced here. Only a successful non-empty response moves it, so a failed
        // request leaves the same page to be asked for again.
        mPresenter.requestOrderList(data, pageSize, mPageNo);
    }

    // Maps the tab title to the status and distribution filters of the order query
    private void initTypeStatus() {
        mTitleStatues = getResources().getStringArray(R.array.order_statues);
        mRefreshLayout.setAutoLoadMore(true);
        // Example: if mTitle equals the third title, the query asks for status paid with
        // distribution express. The first title sends empty strings for both.
        if (mTitleStatues[0].equals(mTitle)) {
            mStatus = "";
            mDistribution = "";
        } else if (mTitleStatues[1].equals(mTitle)) {
            mStatus = "pending";
            mDistribution = "";
        } else if (mTitleStatues[2].equals(mTitle)) {
            mStatus = "paid";
            mDistribution = "express";
        } else if (mTitleStatues[3].equals(mTitle)) {
            mStatus = "delivered";
            mDistribution = "express";
        } else if (mTitleStatues[4].equals(mTitle)) {
            mStatus = "paid";
            mDistribution = "shop";
        }
    }

    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            mIsLoadMore = true;
            getOrderData();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            mPageNo = 1;
            mIsLoadMore = false;
            getOrderData();
        }

    };

    @Override
    public void onAddressListSuccess(List<NewAddressData> datas) {

    }

    @Override
    public void onSubmitOrderSuccess(SubmitOrderData data) {

    }

    @Override
    public void onRePayOrderSuccess(ReOrderPayData data) {
        hideDialogLoading();
        // The payment channel chooses the SDK. For alipay only the payload body goes to Alipay.
        // Any other channel serializes the whole payment data to JSON for WeChat Pay.
        if (data.getMall_order().getPayment_channel().equals("alipay")) {
            if (data != null && data.getApp_payment_data() != null) {
                alipay(data.getApp_payment_data().getBody());
            }
        } else {
            weixin(JsonUtils.toJsonString(data.getApp_payment_data()));
        }
    }

    @Override
    public void onOrderListSuccess(OrderData data) {
        // Load-more is re-enabled here because onLazyLoad disables it until the first response
        // arrives.
        mRefreshLayout.setEnableLoadMore(true);
        if (data != null && data.getRows().size() > 0) {
            hideLoadingShowDataView();
            mRefreshLayout.setHasMoreData(true);
            // Example: a refresh fetches page 1 and sets mPageNo to 2. A later load-more requests
            // page 2 and, on success, moves mPageNo to 3.
            if (mIsLoadMore) {
                mPageNo++;
                mRefreshLayout.finishLoadMore();
                mOrderAdapter.addAll(data.getRows());
            } else {
                mPageNo = 2;
                mRefreshLayout.finishRefresh();
                mOrderAdapter.setData(data.getRows());
            }
        } else {
            // An empty response after the first page means there is no more data. An empty first
            // page ends the refresh and shows the no-orders view.
            if (mPageNo > 1) {
                ToastUtils.showToast(mContext, "没有更多数据了");
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setHasMoreData(false);
            } else {
                mRefreshLayout.finishRefresh(); // the refresh started on showing the tab ends here too
                showNoDataView("您还没有订单", R.mipmap.ic_order_no_data, null);
            }
        }
    }

    @Override
    public void onOrderDetailSuccess(OrderData.RowsDTO data) {

    }

    @Override
    public void onCompleteOrderSuccess(OrderData.RowsDTO data) {
        // A completed order changes its status, so the tab reloads from page 1 as a fresh refresh
        // rather than appending.
        hideDialogLoading();
        mPageNo = 1;
        mIsLoadMore = false;
        getOrderData();
    }

    @Override
    public void onAllVenuesSuccess(List<VenuesData> list) {

    }

    @Override
    public void onWLInfoSuccess(WLInfoData data) {

    }

    @Override
    public void onDeleteOrderSuccess(OrderData.RowsDTO data) {
        hideDialogLoading();
        ToastUtils.showToast(mContext, "取消订单成功");
        mPageNo = 1;
        mIsLoadMore = false;
        getOrderData();
    }

    @Override
    public void onResponseError(int code, String message) {
        hideDialogLoading();
        // Finishes whichever spinner the failed request started, so the list does not stay in a
        // loading state.
        if (mIsLoadMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishRefresh();
        }
        // Code 401 sends the user to the login screen and 402 restarts at the splash screen. Any
        // other code just shows the server's message.
        if (code == 401) {
            ToastUtils.showToast(getActivity(), "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else if (code == 402) {
            ToastUtils.showToast(getActivity(), "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(getActivity(), SplashActivity.class);
            startActivity(intent);
        } else {
            ToastUtils.showToast(getActivity(), message);
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            OrderData.RowsDTO data = mOrderAdapter.getItem(position);
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("EXTRA_ORDER_ID", data.getId());
            // Request code 101 opens the detail screen. onActivityResult reloads whenever result
            // code 130 comes back, without checking the request code.
            startActivityForResult(intent, 101);
        }
    };

    @Subscriber(tag = "EVENT_ORDER_PAYMENT")
    public void onOrderPayment(OrderData.RowsDTO data) {
        // A tagged event reaches every subscribed instance, so only a visible one shows the dialog
        // and sends the request.
        if (isVisible) {
            showDialogLoading(R.string.loading);
            mPresenter.requestRePayOrder(data.getId());
        }
    }

    @Subscriber(tag = "EVENT_DELETE_ORDER")
    public void onDeleteOrder(OrderData.RowsDTO data) {
        if (isVisible) {
            mCurrDeleteData = data;
            showDialogLoading(R.string.processing);
            mPresenter.requestWLInfo(data.getId());
        }
    }

    @Subscriber(tag = "EVENT_CONFIRM_RECEIPT")
    public void onConfirmReceipt(OrderData.RowsDTO data) {
        if (isVisible) {
            showDialogLoading(R.string.loading);
            mPresenter.requestOrderDetail(data.getId());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity that reports result code 130 triggers a reload from page 1.
        if (resultCode == 130) {
            mPageNo = 1;
            mIsLoadMore = false;
            getOrderData();
        }
    }

    /**
     * Runs when the tab is shown lazily. It recomputes the filters, closes and disables load-more,
     * and starts the refresh spinner, so the first response ends the spinner through finishRefresh
     * and turns load-more back on.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        mPageNo = 1;
        initTypeStatus();
        mIsLoadMore = false;
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.startRefresh();
        getOrderData();
    }


    /**
     * 微信支付
     */
    private void weixin(String payInfo) {
        // WeChat Pay is initialized with the app id on every call, before getInstance is used.
        Wxpay.init(getActivity(), "YOUR_WX_APP_ID");
        Wxpay pay = Wxpay.getInstance(getActivity());
        pay.setOnPayListener(new Wxpay.OnPayListener() {
            @Override
            public void onPayFailure(BaseResp resp) {
                ToastUtils.showResToast(getActivity(), R.string.pay_failure);
                LogUtils.e("sohot", "微信支付失败\n" + resp.errCode);
                // Failure and cancel close the dialog here. On success the dialog is closed later,
                // by startPayResult.
                hideDialogLoading();
            }

            @Override
            public void onPayCancel(BaseResp resp) {
                ToastUtils.showResToast(getActivity(), R.string.pay_cancel);
                hideDialogLoading();
            }

            @Override
            public void onPaySuccess(BaseResp resp) {
                startPayResult("type_pay_weixin");
            }
        });
        // With an empty payload, pay is never called, so none of the listener callbacks fire.
        if (!TextUtils.isEmpty(payInfo)) {
            pay.pay(payInfo);
        }
    }

    /**
     * 支付宝支付
     */
    public void alipay(final String payInfo) {
        Alipay alipay = new Alipay(getActivity());
        alipay.setOnPayListener(new Alipay.OnPayListener() {
            @Override
            public void onPayFailure(APayResult result) {
                ToastUtils.showResToast(getActivity(), R.string.pay_failure);
                LogUtils.e("sohot", "支付宝支付失败\n" + result.getMemo());
                hideDialogLoading();
            }

            @Override
            public void onPayCancel(APayResult result) {
                ToastUtils.showResToast(getActivity(), R.string.pay_cancel);
                hideDialogLoading();
            }

            @Override
            public void onPaySuccess(APayResult result) {
                startPayResult("type_pay_alipay");
            }

            @Override
            public void onPayWaiting(APayResult result) {
                ToastUtils.showResToast(getActivity(), R.string.pay_waiting);
                hideDialogLoading();
            }
        });
        if (!TextUtils.isEmpty(payInfo)) {
            alipay.payV2(payInfo);
        }
    }


    public void startPayResult(String type) {
        ToastUtils.showToast(getActivity(), "支付成功");
        // After 1000 ms the loading dialog is hidden and the success screen opens, so the success
        // toast appears first.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDialogLoading();
                Intent intent = new Intent(getActivity(), OrderSubmitSuccessActivity.class);
                startActivity(intent);
            }
        }, 1000);
    }
}
