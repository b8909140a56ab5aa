/*
 * Shows a checkout screen for cart items passed in through the launching Intent: it prices them at
 * member or regular rates, lets the user choose express delivery to an address or pickup at a
 * venue, submits the order, and passes the returned payment data to Alipay or WeChat Pay. initView
 * reads the cart, user, location and default venue from the Intent and SpHelper, records the time
 * used for member pricing, then draws the goods, totals, venue and pickup person. onResume asks
 * the presenter for the address list. Presenter callbacks such as onAddressListSuccess,
 * onAllVenuesSuccess, onSubmitOrderSuccess and onResponseError send results back to the screen.
 * Taps change the shared payChannel, deliveryType, venueId and selectedAddress fields, and the pay
 * button reads them to build the order.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.JsonUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.pay.alipay.APayResult;
import com.cyratro.library.pay.alipay.Alipay;
import com.cyratro.library.pay.wxpay.Wxpay;
import com.bumptech.glide.Glide;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.location.LocationInfo;
import com.belronia.quanyunhui.util.LogUtils;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.entity.NewAddressData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.OrderData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.PostOrderData;
import com.belronia.quanyunhui.entity.ReOrderPayData;
import com.belronia.quanyunhui.entity.ShopCarData;
import com.belronia.quanyunhui.entity.SubmitOrderData;
import com.belronia.quanyunhui.entity.TiHuoPerson;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.entity.VenuesData;
import com.belronia.quanyunhui.entity.WLInfoData;
import com.belronia.quanyunhui.frame.contract.OrderContract;
import com.belronia.quanyunhui.frame.model.OrderModel;
import com.belronia.quanyunhui.frame.presenter.OrderPresenter;
import com.belronia.quanyunhui.ui.dialog.SelectVenueDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * presenter, toolbar, viewToolbarDivide and the loading-dialog methods used below are inherited,
 * not declared in this class.
 */
public class OrderConfirmActivity extends BaseMvpActivity<OrderPresenter, OrderModel> implements OrderContract.View {

    @BindView(R.id.iv_wx_pay_check)
    ImageView iv_wx_pay_check;
    @BindView(R.id.iv_zfb_pay_check)
    ImageView iv_zfb_pay_check;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.tv_user_address)
    TextView tv_user_address;
    @BindView(R.id.ll_goods_view)
    LinearLayout ll_goods_view;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_goods_count)
    TextView tv_goods_count;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_total_count)
    TextView tv_total_count;
    @BindView(R.id.edt_remark)
    EditText edt_remark;
    @BindView(R.id.tv_kdps)
    TextView tv_kdps;
    @BindView(R.id.view_kdps)
    View view_kdps;
    @BindView(R.id.tv_ddzt)
    TextView tv_ddzt;
    @BindView(R.id.view_ddzt)
    View view_ddzt;
    @BindView(R.id.rl_kdps_content)
    RelativeLayout rl_kdps_content;
    @BindView(R.id.ll_ddzt_content)
    LinearLayout ll_ddzt_content;
    @BindView(R.id.tv_tihuoren_name)
    TextView tv_tihuoren_name;
    @BindView(R.id.tv_tihuoren_phone)
    TextView tv_tihuoren_phone;
    @BindView(R.id.tv_venue_name)
    TextView tv_venue_name;
    @BindView(R.id.tv_venue_address)
    TextView tv_venue_address;
    @BindView(R.id.ll_has_address)
    LinearLayout ll_has_address;
    @BindView(R.id.tv_no_address)
    TextView tv_no_address;
    @BindView(R.id.ll_has_tihuoperson)
    LinearLayout ll_has_tihuoperson;

    @BindView(R.id.tv_no_tihuoperson)
    TextView tv_no_tihuoperson;
    /**
     * Cart items from the "shopCarList" extra. Every item is drawn and submitted, but only items
     * whose isSelected is true count toward the totals.
     */
    List<ShopCarData> shopCarList;
    /**
     * Logged-in user read from SpHelper. When it is null, every price on this screen is the
     * present price.
     */
    NewUserData userData;
    /**
     * Delivery address that is shown and sent with express orders. The address picker result sets
     * it, and each freshly loaded address list is checked against it.
     */
    NewAddressData selectedAddress;

    private LocationInfo location;
    /**
     * Venue id sent with pickup orders. initView first sets it from the stored venue, and
     * showVenue replaces it with each dialog choice.
     */
    String venueId = "";
    /**
     * Checked in onSubmitOrderSuccess: "alipay" goes to Alipay, and any other value goes to WeChat
     * Pay. It is also sent to the server as the payment channel.
     */
    String payChannel = "alipay";
    /**
     * Either "express", which ships to selectedAddress, or "shop", which is picked up by the
     * stored person at venueId. The pay button fills the order differently for each.
     */
    String deliveryType = "express";
    /**
     * Passed unchanged with both the venue list request and the address list request.
     */
    private String sortOrder = "descending";
    private String sortField = "create_time";
    /**
     * Cached venue list. It stays empty until onAllVenuesSuccess receives a non-empty list, so
     * each tap on the venue row requests again until one arrives.
     */
    List<VenuesData> venues = new ArrayList<>();
    /**
     * True once an address has come back from the picker. While it is true, onResume skips
     * reloading the list that could replace the user's choice. Opening the picker sets it back to
     * false.
     */
    boolean addressSelected = false;
    /**
     * Read once when the screen opens. Every membership end time is compared with this value, so
     * prices do not change while the screen stays open.
     */
    long serverTime;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(this);
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        shopCarList = (List<ShopCarData>) getIntent().getSerializableExtra("shopCarList");
        if (shopCarList == null) { finish(); return; } // nothing to confirm
        userData = SpHelper.getObject("user_data", NewUserData.class);
        location = SpHelper.getObject("locationData", LocationInfo.class);
        // The stored venue becomes the default pickup venue. Its id, name and address are copied
        // into a VenuesData so showVenue can treat it the same as a choice made in the dialog.
        VenueDetailData venueData = SpHelper.getObject("VENUES_DATA", VenueDetailData.class);
        VenuesData data = new VenuesData();
        data.setId(venueData.getId());
        data.setName(venueData.getName());
        data.setAddress(venueData.getAddress());
        // Must be set before showGoods and updateTotals, because both compare membership end times
        // with it.
        serverTime = CommonUtils.getCurrentTimeMillis();
        showGoods();
        updateTotals();
        showVenue(data);
        showTiHuoPerson();
    }

    /**
     * Adds up quantity and price in hundredths of the currency unit, as an int, for selected items
     * only. Example: a selected item with quantity 3 and member price 990 adds 2970, which
     * formatPrice shows as "￥29.7". The same figures fill both the goods summary and the pay bar.
     */
    private void updateTotals() {
        int count = 0;
        int totalPrice = 0;
        for (ShopCarData cart : shopCarList) {
            if (cart.isSelected()) {
                count += cart.getQuantity();
                if (userData != null) {
                    // Member price applies while the active membership, or without one the first
                    // pending membership order, has not ended by serverTime, as in showGoods.
                    if (userData.getActive_member() != null && serverTime <= Date.parse(userData.getActive_member().getEnd_time().replace("-", "/"))) {
                        totalPrice += cart.getMall_goods().getMember_price() * cart.getQuantity();
                    } else if (userData.getActive_member() == null && userData.getPending_active_member_orders() != null && userData.getPending_active_member_orders().size() > 0
                            && serverTime <= Date.parse(userData.getPending_active_member_orders().get(0).getMember_end_time().replace("-", "/"))) {
                        totalPrice += cart.getMall_goods().getMember_price() * cart.getQuantity();
                    } else {
                        totalPrice += cart.getMall_goods().getPresent_price() * cart.getQuantity();
                    }
                } else {
                    totalPrice += cart.getMall_goods().getPresent_price() * cart.getQuantity();
                }
            }
        }
        tv_goods_count.setText("共" + count + "件");
        tv_goods_price.setText("￥" + formatPrice(totalPrice));
        tv_total_count.setText("共" + count + "件");
        tv_total_price.setText("￥" + formatPrice(totalPrice));
    }


    /**
     * Rebuilds one row for each cart item, selected or not. It removes the old rows first so a
     * second call does not duplicate them.
     */
    private void showGoods() {
        if (shopCarList != null && shopCarList.size() > 0) {
            ll_goods_view.removeAllViews();
            for (int i = 0; i < shopCarList.size(); i++) {
                View goodsItemView = View.inflate(this, R.layout.order_goods_item, null);
                goodsItemView.setClickable(false);
                ImageView iv_item_product = goodsItemView.findViewById(R.id.iv_item_product);
                TextView tv_item_title = goodsItemView.findViewById(R.id.tv_item_title);
                TextView tv_item_price = goodsItemView.findViewById(R.id.tv_item_price);
                TextView tv_item_count = goodsItemView.findViewById(R.id.tv_item_count);
                Glide.with(this).load(shopCarList.get(i).getMall_goods().getCover().getUrl()).into(iv_item_product);
                tv_item_title.setText(shopCarList.get(i).getMall_goods().getName());
                tv_item_count.setText("*" + shopCarList.get(i).getQuantity());
                if (userData != null) {
                    if (userData.getActive_member() != null) {
                        // Dashes become slashes so the legacy Date.parse can read the end time,
                        // which it treats as local time. A string it cannot parse throws
                        // IllegalArgumentException.
                        String end_time = userData.getActive_member().getEnd_time().replace("-", "/");
                        long endTime = Date.parse(end_time);
                        // Only an end time strictly before serverTime falls back to the present
                        // price; an equal time still gets the member price.
                        if (serverTime > endTime) {
                            tv_item_price.setText("￥" + formatPrice(shopCarList.get(i).getMall_goods().getPresent_price()));
                        } else {
                            tv_item_price.setText("￥" + formatPrice(shopCarList.get(i).getMall_goods().getMember_price()));
                        }
                    } else if (userData.getPending_active_member_orders() != null && userData.getPending_active_member_orders().size() > 0) {
                        String end_time = userData.getPending_active_member_orders().get(0).getMember_end_time().replace("-", "/");
                        long endTime = Date.parse(end_time);
                        if (serverTime > endTime) {
                            tv_item_price.setText("￥" + formatPrice(shopCarList.get(i).getMall_goods().getPresent_price()));
                        } else {
                            tv_item_price.setText("￥" + formatPrice(shopCarList.get(i).getMall_goods().getMember_price()));
                        }
                    } else {
                        tv_item_price.setText("￥" + formatPrice(shopCarList.get(i).getMall_goods().getPresent_price()));
                    }
                } else {
                    tv_item_price.setText("￥" + formatPrice(shopCarList.get(i).getMall_goods().getPresent_price()));
                }
                ll_goods_view.addView(goodsItemView);
            }
        }
    }

    /**
     * Switches between the empty prompt and the stored pickup person. It runs at startup and again
     * when resultCode 121 comes back.
     */
    private void showTiHuoPerson() {
        TiHuoPerson tiHuoPerson = SpHelper.getObject("ti_huo_person", TiHuoPerson.class);
        if (tiHuoPerson != null) {
            tv_no_tihuoperson.setVisibility(View.GONE);
            ll_has_tihuoperson.setVisibility(View.VISIBLE);
            tv_tihuoren_name.setText(tiHuoPerson.getName());
            tv_tihuoren_phone.setText(tiHuoPerson.getPhone());
        } else {
            tv_no_tihuoperson.setVisibility(View.VISIBLE);
            ll_has_tihuoperson.setVisibility(View.GONE);
        }
    }

    /**
     * Decides which address to show after a list arrives, keeping the current choice where
     * possible.
     */
    private void showAddresses(List<NewAddressData> list) {
        if (list != null && list.size() > 0) {
            NewAddressData defaultAddressData = null;
            boolean hasDefault = false;
            boolean needUpdate = false;
            for (NewAddressData addressBean : list) {
                // If several entries are flagged as default, the last one in the list is used.
                if (addressBean.getIs_default() == 1) {
                    defaultAddressData = addressBean;
                    hasDefault = true;
                }
                if (selectedAddress != null) {
                    if (TextUtils.equals(selectedAddress.getId(), addressBean.getId())) {
                        needUpdate = true;
                    }
                }
            }
            // If the current selection is still in the list, it is kept. Otherwise the default
            // address replaces it, or the selection is cleared when there is no default.
            // hasDefault is true exactly when defaultAddressData is non-null.
            if (!needUpdate && defaultAddressData == null) {
                selectedAddress = null;
            } else if (!needUpdate && hasDefault) {
                selectedAddress = defaultAddressData;
            }
            if (selectedAddress != null) {
                tv_no_address.setVisibility(View.GONE);
                ll_has_address.setVisibility(View.VISIBLE);
                tv_user_name.setText(selectedAddress.getName());
                tv_user_phone.setText(selectedAddress.getTel());
                tv_user_address.setText(selectedAddress.getProvince_name() + selectedAddress.getCity_name() + selectedAddress.getDistrict_name() + selectedAddress.getAddress());
            } else {
                tv_no_address.setVisibility(View.VISIBLE);
                ll_has_address.setVisibility(View.GONE);
            }
        } else {
            // A null or empty list clears the selection, so an express order will then be refused
            // until an address is picked.
            selectedAddress = null;
            tv_no_address.setVisibility(View.VISIBLE);
            ll_has_address.setVisibility(View.GONE);
        }
    }

    /**
     * 微信支付
     */
    private void payWithWechat(String wechatPayInfo) {
        // The listener is attached before pay is called so that the result callbacks reach this
        // screen.
        Wxpay.init(this, "YOUR_WECHAT_APP_ID");//初始化微信api
        Wxpay wxpay = Wxpay.getInstance(this);
        wxpay.setOnPayListener(new Wxpay.OnPayListener() {
            @Override
            public void onPaySuccess(BaseResp resp) {
                onPaySuccess2("type_pay_weixin");
            }

            @Override
            public void onPayFailure(BaseResp resp) {
                // Failure and cancel both hide the loading dialog and leave the user on this
                // screen so they can try again.
                ToastUtils.showRes(OrderConfirmActivity.this, R.string.pay_failure);
                LogUtils.e("sohot", "微信支付失败\n" + resp.errCode);
                hideDialogLoading();
            }

            @Override
            public void onPayCancel(BaseResp resp) {
                ToastUtils.showRes(OrderConfirmActivity.this, R.string.pay_cancel);
                hideDialogLoading();
            }
        });
        // An empty payment string skips the pay call, so no listener runs.
        if (!TextUtils.isEmpty(wechatPayInfo)) {
            wxpay.pay(wechatPayInfo);
        }
    }

    /**
     * Treats price as hundredths of the currency unit and formats it with the default locale's
     * NumberFormat. In US English, 12345 becomes "123.45" and 1000 becomes "10", because trailing
     * zero decimals are dropped. Values of a thousand units or more also get grouping separators.
     */
    private String formatPrice(int price) {
        double money = Double.valueOf(price);
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(money / 100);
    }

    /**
     * 支付宝支付
     */
    public void payWithAlipay(String alipayInfo) {
        // A new Alipay object with a new listener is created for each payment.
        Alipay zhifubaoPay = new Alipay(this);
        zhifubaoPay.setOnPayListener(new Alipay.OnPayListener() {

            @Override
            public void onPaySuccess(APayResult payResult) {
                onPaySuccess2("type_pay_alipay");
            }

            @Override
            public void onPayWaiting(APayResult payResult) {
                // A waiting result only shows a toast; the success screen is not opened.
                ToastUtils.showRes(OrderConfirmActivity.this, R.string.pay_waiting);
                hideDialogLoading();
            }

            @Override
            public void onPayFailure(APayResult payResult) {
                ToastUtils.showRes(OrderConfirmActivity.this, R.string.pay_failure);
                LogUtils.e("sohot", "支付宝支付失败\n" + payResult.getMemo());
                hideDialogLoading();
            }

            @Override
            public void onPayCancel(APayResult payResult) {
                ToastUtils.showRes(OrderConfirmActivity.this, R.string.pay_cancel);
                hideDialogLoading();
            }
        });
        if (!TextUtils.isEmpty(alipayInfo)) {
            zhifubaoPay.payV2(alipayInfo);
        }
    }

    /***
     * 支付成功
     */
    public void onPaySuccess2(String payChannel) {
        // The toast appears at once. The delayed step then hides the loading dialog, opens
        // OrderSubmitSuccessActivity and closes this screen, so the toast is seen before the
        // screen changes.
        ToastUtils.showText(this, "支付成功");
        new Handler().postDelayed(new Runnable() { //延迟1秒执行
            @Override
            public void run() {
                hideDialogLoading();
                Intent intent = new Intent(OrderConfirmActivity.this, OrderSubmitSuccessActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode, not requestCode. 121 reloads the pickup person from
        // storage, and 120 takes the address in the "choiceAddress" extra. Any other result, such
        // as RESULT_CANCELED from a back press, changes nothing here.
        if (resultCode == 121) {
            showTiHuoPerson();
        } else if (resultCode == 120) {
            // Android calls onActivityResult before onResume when returning, so setting this flag
            // here stops the reload in onResume from replacing the chosen address.
            addressSelected = true;
            selectedAddress = (NewAddressData) data.getSerializableExtra("choiceAddress");
            tv_no_address.setVisibility(View.GONE);
            ll_has_address.setVisibility(View.VISIBLE);
            tv_user_name.setText(selectedAddress.getName());
            tv_user_phone.setText(selectedAddress.getTel());
            tv_user_address.setText(selectedAddress.getProvince_name() + selectedAddress.getCity_name() + selectedAddress.getDistrict_name() + selectedAddress.getAddress());
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_wx, R.id.rl_zfb, R.id.rl_kdps_content, R.id.tv_sure_pay, R.id.ll_kdps, R.id.ll_ddzt, R.id.rl_choose_venue, R.id.rl_ziti_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_wx:
                payChannel = "wxpay";
                iv_wx_pay_check.setBackgroundResource(R.mipmap.ic_pay_check);
                iv_zfb_pay_check.setBackgroundResource(R.mipmap.ic_pay_uncheck);
                break;
            case R.id.rl_zfb:
                payChannel = "alipay";
                iv_wx_pay_check.setBackgroundResource(R.mipmap.ic_pay_uncheck);
                iv_zfb_pay_check.setBackgroundResource(R.mipmap.ic_pay_check);
                break;
            case R.id.rl_ziti_name:
                Intent intent = new Intent(this, TiHuoPersonActivity.class);
                startActivityForResult(intent, 121);
                break;
            case R.id.tv_sure_pay:
                PostOrderData bean = new PostOrderData();
                // Express orders need an address and pickup orders need a stored pickup person.
                // Without one, a toast is shown and nothing is sent.
                if (deliveryType.equals("express")) {
                    if (selectedAddress == null) {
                        ToastUtils.showText(this, "请填写配送地址信息");
                        return;
                    }
                    // Every cart item is sent with its goods id and quantity, whether or not
                    // isSelected is true.
                    List<PostOrderData.CartsDTO> carts = new ArrayList<>();
                    for (ShopCarData cartsBean : shopCarList) {
                        PostOrderData.CartsDTO dto = new PostOrderData.CartsDTO();
                        dto.setMall_goods_id(cartsBean.getMall_goods_id());
                        dto.setQuantity(cartsBean.getQuantity());
                        carts.add(dto);
                    }
                    bean.setCarts(carts);
                    bean.setPayment_channel(payChannel);
                    bean.setDistribution(deliveryType);
                    // Pickup fields are sent as empty strings on express orders. The shop branch
                    // does the same for the consignee fields.
                    bean.setVenue_id("");
                    bean.setTaker_name("");
                    bean.setTaker_tel("");
                    bean.setConsignee_name(selectedAddress.getName());
                    bean.setConsignee_tel(selectedAddress.getTel());
                    bean.setConsignee_province(selectedAddress.getProvince_name());
                    bean.setConsignee_city(selectedAddress.getCity_name());
                    bean.setConsignee_district(selectedAddress.getDistrict_name());
                    bean.setConsignee_address(selectedAddress.getAddress());
                    bean.setRemarks(edt_remark.getText().toString());
                } else {
                    // The pickup person is read again from storage, not from the views, so the
                    // last saved person is the one submitted.
                    TiHuoPerson tiHuoPerson = SpHelper.getObject("ti_huo_person", TiHuoPerson.class);
                    if (tiHuoPerson == null) {
                        ToastUtils.showText(this, "请填写提货人信息");
                        return;
                    }
                    List<PostOrderData.CartsDTO> carts = new ArrayList<>();
                    for (ShopCarData cartsBean : shopCarList) {
                        PostOrderData.CartsDTO dto = new PostOrderData.CartsDTO();
                        dto.setMall_goods_id(cartsBean.getMall_goods_id());
                        dto.setQuantity(cartsBean.getQuantity());
                        carts.add(dto);
                    }
                    bean.setCarts(carts);
                    bean.setPayment_channel(payChannel);
                    bean.setDistribution(deliveryType);
                    bean.setVenue_id(venueId);
                    bean.setTaker_name(tiHuoPerson.getName());
                    bean.setTaker_tel(tiHuoPerson.getPhone());
                    bean.setConsignee_name("");
                    bean.setConsignee_tel("");
                    bean.setConsignee_province("");
                    bean.setConsignee_city("");
                    bean.setConsignee_district("");
                    bean.setConsignee_address("");
                    bean.setRemarks(edt_remark.getText().toString());
                }
                // The loading dialog stays up until onSubmitOrderSuccess or onResponseError hides
                // it.
                showDialogLoading(R.string.loading);
                presenter.submitOrder(bean);
                break;
            case R.id.ll_kdps:
                // Only deliveryType, the tab colours and the visible panel change. The chosen
                // address and venue are kept for when the user switches back.
                deliveryType = "express";
                tv_kdps.setTextColor(Color.parseColor("#75BF08"));
                view_kdps.setBackgroundColor(Color.parseColor("#75BF08"));
                tv_ddzt.setTextColor(Color.parseColor("#253B56"));
                view_ddzt.setBackgroundColor(Color.parseColor("#F1F0F0"));
                rl_kdps_content.setVisibility(View.VISIBLE);
                ll_ddzt_content.setVisibility(View.GONE);
                break;
            case R.id.ll_ddzt:
                deliveryType = "shop";
                tv_kdps.setTextColor(Color.parseColor("#253B56"));
                view_kdps.setBackgroundColor(Color.parseColor("#F1F0F0"));
                tv_ddzt.setTextColor(Color.parseColor("#75BF08"));
                view_ddzt.setBackgroundColor(Color.parseColor("#75BF08"));
                rl_kdps_content.setVisibility(View.GONE);
                ll_ddzt_content.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_kdps_content:
                // Cleared so that, if the picker returns without an address, onResume reloads the
                // list.
                addressSelected = false;
                Intent addressIntent = new Intent(this, AddressActivity.class);
                startActivityForResult(addressIntent, 120);
                break;
            case R.id.rl_choose_venue:
                // Without a stored location (no fix) 0,0 is sent, as VenuesListActivity does. The
                // result arrives in onAllVenuesSuccess.
                if (venues.size() > 0) {
                    // Uses the cached list and makes no request.
                    SelectVenueDialog selectPeopleDialog = new SelectVenueDialog();
                    selectPeopleDialog.setList(venues);
                    selectPeopleDialog.setOnDialogListener(new SelectVenueDialog.OnVenueSelectListener() {
                        @Override
                        public void onVenueSelected(VenuesData data) {
                            showVenue(data);
                        }
                    });
                    selectPeopleDialog.show(getSupportFragmentManager(), "venue_dialog_tag");
                } else {
                    showDialogLoading(R.string.loading);
                    PostAllVenuesData data = new PostAllVenuesData();
                    data.setName("");
                    presenter.requestAllVenues(data, sortOrder, sortField, location == null ? 0 : (float) location.getLongitude(), location == null ? 0 : (float) location.getLatitude());
                }
                break;
        }
    }

    /**
     * Both the stored starting venue and dialog choices pass through here, so venueId always
     * matches the venue shown on screen.
     */
    private void showVenue(VenuesData data) {
        venueId = data.getId();
        tv_venue_name.setText(data.getName());
        tv_venue_address.setText(data.getAddress());
    }

    /**
     * The callbacks from here through onWLInfoSuccess have empty bodies. This screen only calls
     * submitOrder, requestAllVenues and requestAddressList on the presenter.
     */
    @Override
    public void onOrderListSuccess(OrderData bean) {

    }

    @Override
    public void onOrderDetailSuccess(OrderData.RowsDTO bean) {

    }

    @Override
    public void onRePayOrderSuccess(ReOrderPayData bean) {

    }

    @Override
    public void onDeleteOrderSuccess(OrderData.RowsDTO bean) {

    }

    @Override
    public void onCompleteOrderSuccess(OrderData.RowsDTO bean) {

    }

    @Override
    public void onWLInfoSuccess(WLInfoData bean) {

    }

    @Override
    public void onSubmitOrderSuccess(SubmitOrderData bean) {
        // Hidden before payment starts. The pay listeners then report the result themselves.
        hideDialogLoading();
        // payChannel is read when the response arrives, and it decides which SDK gets the payment
        // data. Alipay receives only the body string; WeChat Pay receives the whole payment data
        // object serialised to JSON.
        if (payChannel.equals("alipay")) {
            if (bean != null) {
                if (bean.getApp_payment_data() != null) {
                    payWithAlipay(bean.getApp_payment_data().getBody());
                }
            }
        } else {
            payWithWechat(JsonUtils.toJsonString(bean.getApp_payment_data()));
        }
    }

    @Override
    public void onAllVenuesSuccess(List<VenuesData> list) {
        hideDialogLoading();
        if (list != null && list.size() > 0) {
            // Caching the list lets later taps on the venue row open the dialog straight away.
            venues = list;
            SelectVenueDialog selectEventDialog = new SelectVenueDialog();
            selectEventDialog.setList(list);
            selectEventDialog.setOnDialogListener(new SelectVenueDialog.OnVenueSelectListener() {
                @Override
                public void onVenueSelected(VenuesData data) {
                    showVenue(data);
                }
            });
            selectEventDialog.show(getSupportFragmentManager(), "venue_dialog_tag");
        } else {
            // A null or empty reply leaves the cache empty, so the next tap requests again.
            ToastUtils.showText(this, "暂无信息");
        }
    }

    @Override
    public void onAddressListSuccess(List<NewAddressData> list) {
        showAddresses(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads addresses on each resume unless one was just picked. showAddresses then keeps
        // the current selection if it is still in the list.
        if (!addressSelected) {
            presenter.requestAddressList(new PostAllVenuesData(), sortOrder, sortField);
        }
    }

    @Override
    public void onResponseError(int method, String error) {
        hideDialogLoading();
        // A method value of 401 opens LoginActivity and 402 opens SplashActivity, each after a
        // toast. This screen is not finished, so it stays on the back stack. Any other value shows
        // the error text as a toast.
        if (method == 401) {
            ToastUtils.showText(this, "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else if (method == 402) {
            ToastUtils.showText(this, "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            startActivity(intent);
        } else {
            ToastUtils.showText(this, error);
        }
    }
}
