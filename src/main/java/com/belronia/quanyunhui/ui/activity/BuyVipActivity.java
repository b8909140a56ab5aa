/*
 * Runs the membership purchase screen: it reads the stored user and venue records, asks the
 * presenter for the membership plans, draws them as selectable cards, and lets the user choose
 * Alipay or WeChat and apply a discount code, either typed in or taken from a scanned QR payload.
 * Plan clicks write price and selectedTypeId, and discount lookups write discountAmount and
 * youhuiId; every one of these writes repaints the pay button. The pay button sends those fields
 * to requestNewPay. onNewPaySuccess then passes the returned payment data to the payment SDK that
 * matches payMethod. Either SDK's success goes through handlePaySuccess, which opens
 * PaySuccessActivity after one second and closes this screen.
 */
package com.belronia.quanyunhui.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.JsonUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.pay.alipay.APayResult;
import com.cyratro.library.pay.alipay.Alipay;
import com.cyratro.library.pay.wxpay.Wxpay;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.ui.dialog.InvitationCodeDialog;
import com.belronia.quanyunhui.util.LogUtils;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.entity.AllMembersData;
import com.belronia.quanyunhui.entity.AllTypeData;
import com.belronia.quanyunhui.entity.CurActiveVipData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.ReNewPayData;
import com.belronia.quanyunhui.entity.ScanContentData;
import com.belronia.quanyunhui.entity.UpdateAlipayData;
import com.belronia.quanyunhui.entity.UploadImageBackData;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.entity.YouhuiData;
import com.belronia.quanyunhui.frame.contract.MineContract;
import com.belronia.quanyunhui.frame.model.MineModel;
import com.belronia.quanyunhui.frame.presenter.MinePresenter;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter callbacks arrive here: onAllTypeSuccess, onYouhuiByCodeSuccess, onNewPaySuccess,
 * onUpdateAlipaySuccess and onResponseError drive the screen, and the other contract callbacks
 * have empty bodies.
 */
public class BuyVipActivity extends BaseMvpActivity<MinePresenter, MineModel> implements MineContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back; //返回
    @BindView(R.id.iv_header)
    ImageView iv_header; //头像
    @BindView(R.id.tv_name)
    TextView tv_name; //名字
    @BindView(R.id.ll_vips)
    LinearLayout ll_vips; //会员选项
    @BindView(R.id.tv_now_pay)
    TextView payBtn; //立即支付
    @BindView(R.id.tv_title)
    TextView tv_title; //标题

    @BindView(R.id.iv_wx_pay_check)
    ImageView iv_wx_pay_check;//微信支付是否选中
    @BindView(R.id.iv_zfb_pay_check)
    ImageView iv_zfb_pay_check; //支付宝是否选中
    @BindView(R.id.rl_wx)
    RelativeLayout rl_wx; //微信支付view
    @BindView(R.id.rl_zfb)
    RelativeLayout rl_zfb; //支付宝支付view

    @BindView(R.id.tv_youhui_code)
    TextView tv_youhui_code; //优惠码
    @BindView(R.id.rl_youhui_code)
    RelativeLayout rl_youhui_code; //优惠码
    @BindView(R.id.rl_youhui_code_price)
    RelativeLayout rl_youhui_code_price; //优惠价格view容器
    @BindView(R.id.tv_youhui_money)
    TextView tv_youhui_money; //优惠价格
    @BindView(R.id.tv_scan_youhui)
    TextView tv_scan_youhui; //扫码优惠价格
    @BindView(R.id.rl_scan_youhui)
    RelativeLayout rl_scan_youhui; //扫码优惠价格view
    @BindView(R.id.ll_youhui_code_view)
    LinearLayout ll_youhui_code_view; //输入优惠码view

    @BindView(R.id.tv_vip_end_time)
    TextView tv_vip_end_time; //vip到期时间
    @BindView(R.id.tv_shop_phone)
    TextView tv_shop_phone; //门店电话

    /**
     * Present price of the selected plan in the smallest currency unit, since formatPrice divides
     * by 100. It stays 0 until a recommended plan is loaded or a card is clicked.
     */
    private int price; //总金额
    /**
     * Same unit as price. Only onYouhuiByCodeSuccess writes it, so a failed later lookup keeps the
     * previous discount.
     */
    private int discountAmount; //优惠的金额
    /**
     * Both sort values are passed unchanged to requestAllTypes, so plans come back ordered by
     * create_time, descending.
     */
    private String sortOrder = "descending";
    private String sortField = "create_time";

    String entryType = "0"; //页面进入类型：0-普通进入，1-二维码快速验证进入
    String scanJson = ""; //二维码快速验证进入scanJson
    /**
     * Only "zfb" selects the Alipay path; any other value takes the WeChat path both when ordering
     * and when handling the order response.
     */
    String payMethod = "zfb"; //支付方式：默认zfb （zfb:支付宝,wx:微信）
    /**
     * Sent as-is to requestNewPay, so it is empty if the pay button is pressed before any plan is
     * selected.
     */
    String selectedTypeId = ""; //所选类型id
    /**
     * Stays empty unless a code lookup succeeds; requestNewPay receives it either way.
     */
    String youhuiId = ""; //优惠id
    /**
     * Set only on the Alipay path in onNewPaySuccess.
     */
    String memberOrderId = ""; //会员订单id

    String userPhone = "";
    String userNickname = "";
    String shopName = "";
    String shopAddress = "";
    String shopId = "";

    NewUserData userInfo; //本地存储的用户信息
    /**
     * Supplies the shop phone for display and dialing; when it is null, no phone is shown and
     * granting the call permission dials nothing.
     */
    VenueDetailData venueDetail;
    ScanContentData scanContent; //二唯快速验证获取的内容的

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base toolbar and its divider are hidden; this layout's own tv_title and iv_back take
        // their place.
        CommonUtils.setTransparentStatusBar(this);
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);

        if (getIntent().hasExtra("type")) entryType = getIntent().getStringExtra("type"); // else the field's 0: plain entry
        // Null when the extra is absent; it is only parsed in scan mode below.
        scanJson = getIntent().getStringExtra("scan_json");

        // Both objects come from SpHelper storage and either may be null, so each use in this
        // class is behind a null check.
        userInfo = SpHelper.getObject("user_data", NewUserData.class);
        venueDetail = SpHelper.getObject("VENUES_DATA", VenueDetailData.class);

        if (venueDetail != null) {
            tv_shop_phone.setText(venueDetail.getTel());
        }

        if (userInfo != null) {
            //加载头像
            if (userInfo.getAvatar() != null && !TextUtils.isEmpty(userInfo.getAvatar().getUrl())) {
                // A missing avatar URL is passed as an empty string, so only the placeholder
                // shows.
                ImageLoader.loadWithPlaceholder(this, userInfo.getAvatar().getUrl(), iv_header, R.mipmap.ic_default_header);
            } else {
                ImageLoader.loadWithPlaceholder(this, "", iv_header, R.mipmap.ic_default_header);
            }

            // Clips the avatar to an oval on API 21 and later, sized from the view's current width
            // and height; older versions show it unclipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setOval(0, 0, iv_header.getWidth(), iv_header.getHeight());
                    }
                };
                iv_header.setOutlineProvider(outlineProvider);
                iv_header.setClipToOutline(true);
            }

            //显示名称
            String name = TextUtils.isEmpty(userInfo.getNickname()) ? "暂无昵称" : userInfo.getNickname();
            tv_name.setText(name);

            tv_title.setText("购买会员");
            tv_vip_end_time.setText("开通会员");

            // These visibilities are always overridden by the entryType block that follows.
            rl_scan_youhui.setVisibility(View.VISIBLE);
            ll_youhui_code_view.setVisibility(View.VISIBLE);

            //请求购买会员套餐列表
            showDialogLoading(R.string.loading);
            // The plan list is requested only when user data exists; the loading dialog is closed
            // by onAllTypeSuccess or onResponseError.
            PostAllVenuesData postBody = new PostAllVenuesData();
            presenter.requestAllTypes(postBody, sortOrder, sortField);
        }
        // "0" shows typed code entry and hides the scan discount row. Any other value shows the
        // scan row and parses scanJson, and the parse result is null-checked in onAllTypeSuccess.
        if (entryType.equals("0")) {
            rl_scan_youhui.setVisibility(View.GONE);
            ll_youhui_code_view.setVisibility(View.VISIBLE);
        } else {
            rl_scan_youhui.setVisibility(View.VISIBLE);
            ll_youhui_code_view.setVisibility(View.GONE);
            scanContent = JsonUtils.parseObject(scanJson, ScanContentData.class);
        }

    }

    //格式化价格
    private String formatPrice(int price) {
        // Formats with the default locale's NumberFormat; for example 12345 becomes 123.45 in a
        // locale that uses a dot, and 9900 becomes 99.
        double fen = Double.valueOf(price);
        return NumberFormat.getInstance().format(fen / 100);
    }

    //更新付款按钮文字
    private void updatePayButtonText() {
        // For example, price 9900 with discount 1000 gives 8900, shown as 立即购买(89元); a discount of
        // 10000 gives -100, which is shown as 立即购买(0元).
        int total = price - discountAmount;
        payBtn.setText(total > 0 ? "立即购买(" + formatPrice(total) + "元)" : "立即购买(0元)");
    }


    /**
     * 获取所有会员套餐
     */
    @Override
    public void onAllTypeSuccess(List<AllTypeData> data) {
        hideDialogLoading();
        // On a null or empty list only the loading dialog is hidden: old cards stay, and no scan
        // lookup is made.
        if (data != null && data.size() > 0) {
            ll_vips.removeAllViews();
            // Maps each index to its card so any click handler can restyle every card.
            final Map<Integer, View> viewMap = new HashMap<>();
            for (int i = 0; i < data.size(); i++) {
                View itemView = View.inflate(this, R.layout.layout_buy_vip_item, null);
                LinearLayout item_layout = itemView.findViewById(R.id.ll_item);
                TextView tv_type_name = itemView.findViewById(R.id.tv_type_name);
                TextView tv_now_price = itemView.findViewById(R.id.tv_now_price);
                TextView tv_days = itemView.findViewById(R.id.tv_days);
                TextView tv_vip_yuanjia = itemView.findViewById(R.id.tv_vip_yuanjia);
                TextView tv_recommend = itemView.findViewById(R.id.tv_recommend);

                viewMap.put(i, item_layout);
                tv_type_name.setText(data.get(i).getName());
                tv_now_price.setText(formatPrice(data.get(i).getPresent_price()));
                tv_days.setText(getDurationUnit(data.get(i).getDays()));
                // Struck-through market price with the unit; for example market price 12800 with
                // 30 days reads ￥128/月.
                tv_vip_yuanjia.setText(String.format("￥%s%s", formatPrice(data.get(i).getMarket_price()), getDurationUnit(data.get(i).getDays())));
                tv_vip_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                //是否推荐
                if (data.get(i).getIs_recommend() == 1) {
                    tv_recommend.setVisibility(View.VISIBLE);
                    data.get(i).setCheck(true);
                    selectedTypeId = data.get(i).getId();
                    price = data.get(i).getPresent_price();
                    //更新支付按钮文字
                    updatePayButtonText();
                } else {
                    tv_recommend.setVisibility(View.GONE);
                    data.get(i).setCheck(false);
                }

                if (data.get(i).isCheck()) {
                    viewMap.get(i).setBackgroundResource(R.drawable.bg_button_edge_radius);
                } else {
                    viewMap.get(i).setBackgroundResource(R.drawable.bg_button_edge_radius_uncheck);
                }

                // Final copy of the loop index so the anonymous listener can compare it.
                final int itemIndex = i;
                viewMap.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Checks the clicked card and unchecks all others, so exactly one card is
                        // checked afterwards. The current discount stays applied to the new price.
                        for (int j = 0; j < data.size(); j++) {
                            //选中的
                            if (j == itemIndex) {
                                selectedTypeId = data.get(j).getId();
                                price = data.get(j).getPresent_price();
                                //更新支付按钮文字
                                updatePayButtonText();
                                data.get(j).setCheck(true);
                                viewMap.get(j).setBackgroundResource(R.drawable.bg_button_edge_radius);
                            } else {
                                data.get(j).setCheck(false);
                                viewMap.get(j).setBackgroundResource(R.drawable.bg_button_edge_radius_uncheck);
                            }
                        }
                    }
                });
                ll_vips.addView(itemView);
            }

            //扫码快速验证会员类型
            if (entryType.equals("1")) {
                if (scanContent != null && !TextUtils.isEmpty(scanContent.getCode())) {
                    showDialogLoading(R.string.loading);
                    presenter.requestYouhuiByCode(scanContent.getCode());
                } else {
                    ToastUtils.show(this, "无效二维码");
                }
            }

        }

    }


    @OnClick({R.id.iv_back, R.id.rl_wx, R.id.rl_zfb, R.id.tv_now_pay, R.id.rl_youhui_code, R.id.tv_shop_phone})
    public void onClick(View v) {
        // Single handler for the ids listed in the annotation; any other id falls through with no
        // action.
        switch (v.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            //微信支付
            case R.id.rl_wx:
                // Only the icons and payMethod change here; payMethod is read again when paying
                // and when the order response arrives.
                payMethod = "wx";
                iv_wx_pay_check.setBackgroundResource(R.mipmap.ic_pay_check);
                iv_zfb_pay_check.setBackgroundResource(R.mipmap.ic_pay_uncheck);
                break;
            //支付宝支付
            case R.id.rl_zfb:
                payMethod = "zfb";
                iv_wx_pay_check.setBackgroundResource(R.mipmap.ic_pay_uncheck);
                iv_zfb_pay_check.setBackgroundResource(R.mipmap.ic_pay_check);
                break;
            //立即支付
            case R.id.tv_now_pay:

                // Maps payMethod to "alipay" or "wxpay" for the order request. The loading dialog
                // stays until onNewPaySuccess or onResponseError.
                showDialogLoading(R.string.loading);
                if (payMethod.equals("zfb")) {
                    presenter.requestNewPay(selectedTypeId, "alipay", youhuiId);
                } else {
                    presenter.requestNewPay(selectedTypeId, "wxpay", youhuiId);
                }
                break;
            //优惠码
            case R.id.rl_youhui_code:
                InvitationCodeDialog invitationDialog = new InvitationCodeDialog(this);
                invitationDialog.setListener(new InvitationCodeDialog.Listener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm(String code) {
                        // The code is displayed before the lookup; if the lookup fails, the text
                        // stays but the discount does not change.
                        tv_youhui_code.setText(code);
                        showDialogLoading(R.string.loading);
                        presenter.requestYouhuiByCode(code);
                    }
                });
                invitationDialog.show();
                break;
            case R.id.tv_shop_phone:
                // Request code 201 must match the check in onPermissionsGranted.
                requestPermission(201, new String[]{Manifest.permission.CALL_PHONE});
                break;
        }
    }

    private void dialPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        BuyVipActivity.this.startActivity(intent);
    }

    /**
     * 请求权限成功-都同意了
     */
    @Override
    public void onPermissionsGranted(int requestCode) {
        super.onPermissionsGranted(requestCode);
        // Ignores other request codes, and does nothing without venue data.
        if (requestCode == 201 && venueDetail != null) {
            dialPhone(venueDetail.getTel());
        }
    }


    /**
     * 新增会员成功
     */
    @Override
    public void onAddMembersSuccess(AllMembersData data) {
    }

    @Override
    public void onUpdateFaceSuccess(NewUserData data) {
    }

    @Override
    public void onUploadImageSuccess(UploadImageBackData data) {
    }

    /**
     * 续费支付成功
     */
    @Override
    public void onRenewPaySuccess(ReNewPayData data) {
    }

    /**
     * 获取会员列表
     */
    @Override
    public void onAllMembersSuccess(List<AllMembersData> data) {

    }

    /**
     * 获取单个会员类别详情
     */
    @Override
    public void onTypeDetailSuccess(AllTypeData data) {
    }

    /**
     * 获取用户信息
     */
    @Override
    public void onUserInfoSuccess(NewUserData data) {

    }

    /**
     * 购买会员成功
     */
    @Override
    public void onNewPaySuccess(ReNewPayData data) {
        hideDialogLoading();
        // The Alipay path needs both the response and its payment data; it records the order id
        // and hands the payment body string to the SDK.
        if (payMethod.equals("zfb")) {
            if (data != null && data.getApp_payment_data() != null) {
                memberOrderId = data.getMember_order().getId();
                String orderSn = data.getMember_order().getSn();
                startAlipay(data.getApp_payment_data().getBody());
            }
        } else {
            // The WeChat path serializes the payment data object to JSON, and startWxPay starts a
            // payment only for a non-empty string.
            startWxPay(JsonUtils.toJsonString(data.getApp_payment_data()));
        }

    }

    /**
     * 更新支付宝支付成功
     */
    @Override
    public void onUpdateAlipaySuccess(UpdateAlipayData data) {
        hideDialogLoading();
        // On a non-null result it opens the success screen and closes this one.
        if (data != null) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            startActivityForResult(intent, 101);
            finish();
        }
    }

    /**
     * 请求当前激活会员卡详情
     */
    @Override
    public void onCurActiveVipDetailSuccess(CurActiveVipData data) {

    }

    /**
     * 激活主会员卡
     */
    @Override
    public void onJHMainVipSuccess(CurActiveVipData data) {
    }

    /**
     * 激活副卡结果
     */
    @Override
    public void onActiveSecCardSuccess(NewUserData data) {
    }

    /**
     * 通过code获取优惠信息
     */
    @Override
    public void onYouhuiByCodeSuccess(YouhuiData data) {
        hideDialogLoading();
        // A null result only closes the loading dialog, leaving any earlier discount as it was.
        if (data != null) {
            //优惠金额
            discountAmount = data.getDiscount_amount();
            //更新支付按钮价格
            updatePayButtonText();
            //优惠id
            youhuiId = data.getId();
            // Entry type picks the row for the amount; for example 1500 is shown as 15元.
            if (entryType.equals("0")) {
                rl_youhui_code_price.setVisibility(View.VISIBLE);
                tv_youhui_money.setText(formatPrice(data.getDiscount_amount()) + "元");
            } else {
                tv_scan_youhui.setText(formatPrice(data.getDiscount_amount()) + "元");
            }

        }
    }


    @Override
    public void onResponseError(int code, String message) {
        hideDialogLoading();
        // 401 sends the user to login and 402 to the splash screen, and both finish this screen;
        // any other code shows the server message.
        if (code == 401) {
            ToastUtils.show(this, "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (code == 402) {
            ToastUtils.show(this, "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.show(this, message);
        }
    }

    /**
     * 购买时显示时长单位
     */
    private String getDurationUnit(int duration) {
        // 30 gives /月, 365 gives /年, and any other count such as 90 gives /90天.
        String unit;
        if (duration == 30) {
            unit = "/月";
        } else if (duration == 365) {
            unit = "/年";
        } else {
            unit = "/" + duration + "天";
        }
        return unit;
    }


    private void startWxPay(String json) {
        Wxpay.init(this, "YOUR_WECHAT_APP_ID");
        Wxpay wxpay = Wxpay.getInstance(this);
        // Failure and cancel show a toast and hide the loading dialog; success defers that to
        // handlePaySuccess.
        wxpay.setOnPayListener(new Wxpay.OnPayListener() {
            @Override
            public void onPaySuccess(BaseResp baseResp) {
                handlePaySuccess("type_pay_weixin");
            }

            @Override
            public void onPayFailure(BaseResp baseResp) {
                ToastUtils.showRes(BuyVipActivity.this, R.string.pay_failure);
                LogUtils.e("sohot", "微信支付失败\n" + baseResp.errCode);
                hideDialogLoading();
            }

            @Override
            public void onPayCancel(BaseResp baseResp) {
                ToastUtils.showRes(BuyVipActivity.this, R.string.pay_cancel);
                hideDialogLoading();
            }
        });

        // For an empty string the listener is registered but no payment starts.
        if (!TextUtils.isEmpty(json)) {
            wxpay.pay(json);
        }
    }

    //请求阿里支付
    public void startAlipay(String orderJson) {
        Alipay alipay = new Alipay(this);
        // Four outcomes are handled: success goes to handlePaySuccess, and failure, waiting and
        // cancel each show their own toast and hide the loading dialog.
        alipay.setOnPayListener(new Alipay.OnPayListener() {
            @Override
            public void onPaySuccess(APayResult payResult) {
                handlePaySuccess("type_pay_alipay");
            }

            @Override
            public void onPayFailure(APayResult payResult) {
                ToastUtils.showRes(BuyVipActivity.this, R.string.pay_failure);
                LogUtils.e("sohot", "支付宝支付失败\n" + payResult.getMemo());
                hideDialogLoading();

            }

            @Override
            public void onPayWaiting(APayResult payResult) {
                ToastUtils.showRes(BuyVipActivity.this, R.string.pay_waiting);
                hideDialogLoading();
            }

            @Override
            public void onPayCancel(APayResult payResult) {
                ToastUtils.showRes(BuyVipActivity.this, R.string.pay_cancel);
                hideDialogLoading();
            }
        });
        // payV2 receives the order body string only when it is non-empty.
        if (!TextUtils.isEmpty(orderJson)) {
            alipay.payV2(orderJson);
        }
    }

    /**
     * 支付成功后的操作
     */
    public void handlePaySuccess(String type) {
        ToastUtils.show(this, "会员购买成功");
        // Posts to the current thread's looper and waits 1000 ms after the toast before opening
        // PaySuccessActivity and finishing; the type argument is not read.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDialogLoading();
                Intent intent = new Intent(BuyVipActivity.this, PaySuccessActivity.class);
                startActivityForResult(intent, 101);
                finish();
            }
        }, 1000);
    }

}
