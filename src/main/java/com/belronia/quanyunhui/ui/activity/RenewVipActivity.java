/*
 * Lets a member renew their membership and pay through Alipay or WeChat Pay. initView reads the
 * cached user and venue, shows avatar, nickname and expiry, and calls requestJHMainVip.
 * onCurActiveVipDetailSuccess then requests the type detail for the active member group's goods
 * id, and onTypeDetailSuccess shows name, prices and duration and sets presentPrice for the pay
 * button. Tapping pay requests a renewal in the chosen payType; onRenewPaySuccess hands the
 * payment data to the matching SDK, and a successful payment returns to MainActivity on the mine
 * tab. Prices are integers in fen, shown in yuan.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.pay.alipay.APayResult;
import com.cyratro.library.pay.alipay.Alipay;
import com.cyratro.library.pay.wxpay.Wxpay;
import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.JsonUtils;
import com.cyratro.library.util.ToastUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.entity.AllMembersData;
import com.belronia.quanyunhui.entity.AllTypeData;
import com.belronia.quanyunhui.entity.CurActiveVipData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.ReNewPayData;
import com.belronia.quanyunhui.entity.UpdateAlipayData;
import com.belronia.quanyunhui.entity.UploadImageBackData;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.entity.YouhuiData;
import com.belronia.quanyunhui.frame.contract.MineContract;
import com.belronia.quanyunhui.frame.model.MineModel;
import com.belronia.quanyunhui.frame.presenter.MinePresenter;
import com.belronia.quanyunhui.util.LogUtils;
import com.belronia.quanyunhui.util.SpHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.text.NumberFormat;
import java.util.List;

public class RenewVipActivity extends BaseMvpActivity<MinePresenter, MineModel> implements MineContract.View {
    NewUserData userInfo;
    VenueDetailData venueDetail;

    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_zfb_pay_check)
    ImageView iv_zfb_pay_check;
    @BindView(R.id.rl_zfb)
    RelativeLayout rl_zfb;
    @BindView(R.id.iv_wx_pay_check)
    ImageView iv_wx_pay_check;
    @BindView(R.id.rl_wx)
    RelativeLayout rl_wx;
    @BindView(R.id.tv_now_pay)
    TextView tv_now_pay;
    @BindView(R.id.tv_shop_phone)
    TextView tv_shop_phone;
    @BindView(R.id.tv_vip_end_time)
    TextView tv_vip_end_time;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;
    @BindView(R.id.tv_now_price)
    TextView tv_now_price;
    @BindView(R.id.tv_vip_yuanjia)
    TextView tv_vip_yuanjia;
    @BindView(R.id.tv_days)
    TextView tv_days;

    //排序字段
    private String sortOrder = "descending";
    private String sortField = "create_time";

    /**
     * Either "zfb" or "wx", switched by the two payment rows. It chooses both the channel sent
     * with requestRenewPay and the SDK started in onRenewPaySuccess.
     */
    String payType = "zfb";
    /**
     * Set only on the Alipay path, from the order in the renewal response.
     */
    String orderId = "";
    /**
     * Plan price in fen, set by onTypeDetailSuccess; it is 0 until then.
     */
    private int presentPrice;
    private int memberDiscount;
    String status;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_renew_vip;
    }
    private void updatePayButton() {
        // The amount is the present price minus memberDiscount, and a result of zero or less shows
        // 0. For example, presentPrice 19900 with memberDiscount 0 gives "立即购买(199元)".
        int needPayMoney = presentPrice - memberDiscount ;
        String buttonString = "";
        //实付金额
        if (needPayMoney > 0) {
            buttonString = "立即购买" + "(" + formatPrice(needPayMoney) + "元)";//实付
        } else {
            buttonString = "立即购买" + "(" + 0 + "元)";
        }
        tv_now_pay.setText(buttonString);
    }

    private void dialPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(RenewVipActivity.this);
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        // Read only to be forwarded to VipCenterActivity in onUpdateAlipaySuccess.
        status = getIntent().getStringExtra("status");

        // Both objects come from the preference cache. Without a cached user, nothing is shown and
        // no request is made.
        userInfo = SpHelper.getObject("user_data", NewUserData.class);
        venueDetail = SpHelper.getObject("VENUES_DATA", VenueDetailData.class);

        if (venueDetail!=null){
            tv_shop_phone.setText(venueDetail.getTel());
        }

        if (null != userInfo) {
            if (null != userInfo.getAvatar()) {
                if (TextUtils.isEmpty(userInfo.getAvatar().getUrl())) {
                    ImageLoader.loadWithPlaceholder(this, "", iv_header, R.mipmap.ic_default_header);
                } else {
                    ImageLoader.loadWithPlaceholder(this, userInfo.getAvatar().getUrl(), iv_header, R.mipmap.ic_default_header);
                }
            } else {
                ImageLoader.loadWithPlaceholder(this, "", iv_header, R.mipmap.ic_default_header);
            }

            //头像裁剪为圆形
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setOval(0, 0, iv_header.getWidth(), iv_header.getHeight());
                    }
                };
                iv_header.setOutlineProvider(viewOutlineProvider);
                iv_header.setClipToOutline(true);
            }

            tv_name.setText(TextUtils.isEmpty(userInfo.getNickname()) ? "暂无昵称" : userInfo.getNickname());

            String endTime = "";
            // An end time longer than ten characters is cut to its first ten and given the suffix
            // "到期"; a shorter or missing one leaves endTime empty.
            if (null != userInfo.getActive_member() && !TextUtils.isEmpty(userInfo.getActive_member().getEnd_time()) && userInfo.getActive_member().getEnd_time().length() > 10) {
                endTime = userInfo.getActive_member().getEnd_time().substring(0, 10) + "到期";
            }
            // The expiry shows only while the active membership has is_open equal to 1.
            if (null != userInfo.getActive_member() && userInfo.getActive_member().getIs_open() == 1) {
                tv_vip_end_time.setText(endTime);
            } else {
                tv_vip_end_time.setText("");
            }
            // Hidden again in onTypeDetailSuccess or onResponseError.
            showDialogLoading(R.string.loading);
            presenter.requestJHMainVip();
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_wx, R.id.rl_zfb, R.id.tv_now_pay, R.id.tv_shop_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_wx: {
                // Choosing a row only updates payType and the two check marks; nothing is sent
                // until the pay button is tapped.
                payType = "wx";
                iv_wx_pay_check.setBackgroundResource(R.mipmap.ic_pay_check);
                iv_zfb_pay_check.setBackgroundResource(R.mipmap.ic_pay_uncheck);
            }
            break;
            case R.id.rl_zfb: {
                payType = "zfb";
                iv_wx_pay_check.setBackgroundResource(R.mipmap.ic_pay_uncheck);
                iv_zfb_pay_check.setBackgroundResource(R.mipmap.ic_pay_check);
            }
            break;
            case R.id.tv_shop_phone: {
                // Request code 201 is matched in onPermissionsGranted, which then dials the venue
                // phone.
                requestPermission(201, new String[]{Manifest.permission.CALL_PHONE});
            }
            break;
            case R.id.tv_now_pay: {//立即充值
                showDialogLoading(R.string.loading);
                // Sends "alipay" for zfb and "wxpay" for anything else.
                if (payType.equals("zfb")) {
                    presenter.requestRenewPay("alipay");
                } else {
                    presenter.requestRenewPay("wxpay");
                }
            }
            break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        super.onPermissionsGranted(requestCode);
        //拨打电话
        if (requestCode == 201 && venueDetail != null) {
            dialPhone(venueDetail.getTel());
        }
    }

    @Override
    public void onJHMainVipSuccess(CurActiveVipData data) {

    }

    @Override
    public void onActiveSecCardSuccess(NewUserData data) {

    }

    @Override
    public void onAllMembersSuccess(List<AllMembersData> allMembersData) {

    }

    @Override
    public void onYouhuiByCodeSuccess(YouhuiData data) {

    }

    @Override
    public void onAddMembersSuccess(AllMembersData data) {

    }

    @Override
    public void onNewPaySuccess(ReNewPayData data) {

    }

    @Override
    public void onUpdateFaceSuccess(NewUserData data) {

    }

    @Override
    public void onUploadImageSuccess(UploadImageBackData data) {

    }


    @Override
    public void onCurActiveVipDetailSuccess(CurActiveVipData data) {
        if (null != data) {
            // The loading dialog stays up across this second request until onTypeDetailSuccess or
            // an error hides it.
            presenter.requestTypeDetail(data.getMember_group().getMember_goods_id());
        }
    }

    @Override
    public void onRenewPaySuccess(ReNewPayData reNewPayData) {
        hideDialogLoading();
        // payType is read when the response arrives. On Alipay, a null response or missing payment
        // data ends with nothing more than the hidden dialog; WeChat gets the payment data
        // serialized back to JSON.
        if (payType.equals("zfb")) {
            if (null != reNewPayData) {
                if (null != reNewPayData.getApp_payment_data()) {
                    orderId = reNewPayData.getMember_order().getId();
                    startAlipay(reNewPayData.getApp_payment_data().getBody());
                }
            }
        } else {
            startWxPay(JsonUtils.toJsonString(reNewPayData.getApp_payment_data()));
        }
    }

    /**
     * Registers the listeners before paying. Failure and cancel toast and hide the dialog, success
     * goes to returnToMineTab, and an empty JSON skips the pay call.
     */
    private void startWxPay(String json) {
        Wxpay.init(this, "YOUR_WX_APP_ID");
        Wxpay api = Wxpay.getInstance(this);
        api.setOnPayListener(new Wxpay.OnPayListener() {

            @Override
            public void onPaySuccess(BaseResp baseResp) {
                returnToMineTab("type_pay_weixin");
            }

            @Override
            public void onPayFailure(BaseResp baseResp) {
                ToastUtils.showToastRes(RenewVipActivity.this, R.string.pay_failure);
                LogUtils.e("sohot", "微信支付失败" + "\n" + baseResp.errCode);
                hideDialogLoading();
            }

            @Override
            public void onPayCancel(BaseResp baseResp) {
                ToastUtils.showToastRes(RenewVipActivity.this, R.string.pay_cancel);
                hideDialogLoading();
            }
        });
        if (!TextUtils.isEmpty(json)) {
            api.pay(json);
        }
    }

    /**
     * Same flow as WeChat plus a waiting outcome, which is toasted but not treated as success; an
     * empty orderInfo skips payV2.
     */
    public void startAlipay(String orderInfo) {
        // 支付宝支付
        Alipay alipay = new Alipay(this);
        alipay.setOnPayListener(new Alipay.OnPayListener() {

            @Override
            public void onPaySuccess(APayResult result) {
                returnToMineTab("type_pay_alipay");
            }

            @Override
            public void onPayFailure(APayResult result) {
                ToastUtils.showToastRes(RenewVipActivity.this, R.string.pay_failure);
                LogUtils.e("sohot", "支付宝支付失败" + "\n" + result.getMemo());
                hideDialogLoading();
            }

            @Override
            public void onPayWaiting(APayResult result) {
                ToastUtils.showToastRes(RenewVipActivity.this, R.string.pay_waiting);
                hideDialogLoading();
            }

            @Override
            public void onPayCancel(APayResult result) {
                ToastUtils.showToastRes(RenewVipActivity.this, R.string.pay_cancel);
                hideDialogLoading();
            }
        });
        if (!TextUtils.isEmpty(orderInfo)) {
            alipay.payV2(orderInfo);
        }
    }

    public void returnToMineTab(String type) {
        ToastUtils.showToast(this, "会员续费成功");
        // After 1000 ms, opens MainActivity with refresh_home set and tab_main_change naming the
        // mine tab, then finishes this screen.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hideDialogLoading();
                Intent intent = new Intent(RenewVipActivity.this, MainActivity.class);
                intent.putExtra("refresh_home", "true");
                intent.putExtra("tab_main_change", new String[]{"tab_mine"});
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    @Override
    public void onResponseError(int errorCode, String errorMsg) {
        // Same handling as the floor list: 401 goes to LoginActivity and 402 to SplashActivity,
        // both finishing here; other codes only toast errorMsg.
        hideDialogLoading();
        //token过期
        if (errorCode == 401) {
            ToastUtils.showToast(this, "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (errorCode == 402) {
            ToastUtils.showToast(this, "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showToast(this, errorMsg);
        }
    }

    @Override
    public void onUserInfoSuccess(NewUserData data) {

    }

    @Override
    public void onAllTypeSuccess(List<AllTypeData> allTypeData) {

    }

    @Override
    public void onUpdateAlipaySuccess(UpdateAlipayData updateAlipayData) {
        // Passes on the status this screen was opened with and asks VipCenterActivity to refresh.
        Intent intent = new Intent(RenewVipActivity.this, VipCenterActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("refresh", "true");
        startActivityForResult(intent, 101);
        finish();
    }

    @Override
    public void onTypeDetailSuccess(AllTypeData data) {
        hideDialogLoading();
        if (null != data) {
            tv_type_name.setText(data.getName());
            tv_now_price.setText(formatPrice(data.getPresent_price()));
            tv_days.setText(formatDuration(data.getDays()));
            // The market price is shown struck through with the same duration suffix; for example,
            // market_price 29900 over 365 days gives "￥299/年".
            tv_vip_yuanjia.setText("￥" + formatPrice(data.getMarket_price()) + formatDuration(data.getDays()));
            tv_vip_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线

            // Stored before updatePayButton so that the button shows this plan's price.
            presentPrice = data.getPresent_price();
            updatePayButton();
        }
    }

    /**
     * Thirty days become a per-month suffix and 365 a per-year one, and any other count is written
     * out; for example, 90 gives "/90天".
     */
    private String formatDuration(int days) {
        String result = "";
        if (days == 30) {
            result = "/月";
        } else if (days == 365) {
            result = "/年";
        } else {
            result = "/" + days + "天";
        }
        return result;
    }

    private String formatPrice(int price) {
        // Divides fen by 100 and formats the result with the default locale's NumberFormat, which
        // drops a zero fraction: 19900 gives "199" and 1990 gives "19.9".
        double fen = Double.valueOf(price);
        double yuan = fen / 100;
        NumberFormat df = NumberFormat.getInstance();
        return df.format(yuan);
    }
}
