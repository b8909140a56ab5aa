/*
 * Provides one shared payment helper that sends an order to the WeChat SDK and reports the outcome
 * to a listener. The first call to init or getInstance builds the instance and its IWXAPI,
 * registered with the app id, and every later call reuses it. pay checks isSupportPay, turns the
 * order JSON into a PayReq and sends it. If payment is unsupported, pay reports failure to the
 * listener at once. Results come back through handleIntent, and onResp sorts a BaseResp by errCode
 * into the listener's success, cancel or failure callback.
 */
package com.cyratro.library.pay.wxpay;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付工具类
 */

public class Wxpay {

    /**
     * When true, parse errors print their stack traces.
     */
    public static boolean DEBUG = false;
    /**
     * Created once by init or getInstance and never cleared, so the first context and app id stay
     * for the life of the process.
     */
    private static Wxpay instance;
    /**
     * Static so that getInstance can build the instance without an app id. Call init first:
     * otherwise getInstance registers a null app id, and a later init does nothing because the
     * instance already exists.
     */
    private static String mAppId;
    private Context context;
    private IWXAPI mWXApi;
    private OnPayListener payListener;


    private Wxpay(Context context, String appId) {
        this.context = context;
        mAppId = appId;
        if (mWXApi == null) {
            // The API is created without an app id and registered with it on the next line.
            mWXApi = WXAPIFactory.createWXAPI(context, null);
            mWXApi.registerApp(appId);
        }
    }

    /**
     * 初始化
     *
     * @param context
     * @param appId   微信appId
     */
    public static void init(Context context, String appId) {
        // A second init with a different app id is ignored.
        if (instance == null) {
            instance = new Wxpay(context, appId);
        }
    }

    /**
     * 获取实例
     */
    public static Wxpay getInstance(Context context) {

        // When the instance already exists, the context argument is ignored.
        if (instance == null) {
            instance = new Wxpay(context, mAppId);
        }
        return instance;
    }

    /**
     * 解析返回的订单json
     *
     * @param info	支付订单json
     * @return 有效支付订单
     */
    private PayReq parseResponse(String info) {
        // Built before the try so that a JSON error still returns a request, with fields left
        // unset, rather than null; pay sends whatever comes back.
        PayReq payReq = new PayReq();
        try {
            // 微信支付返回字段  appid, sign, partnerid, prepayid, noncestr, timestamp(时间戳)
            JSONObject response = new JSONObject(info);


            // optString returns an empty string for a missing key, so only JSON that cannot be
            // parsed reaches the catch block.
            payReq.appId = response.optString("appid");

            payReq.partnerId = response.optString("partnerid");

            payReq.prepayId = response.optString("prepayid");

            // A fixed package value, not read from the order JSON.
            payReq.packageValue = "Sign=WXPay";

            payReq.nonceStr = response.optString("noncestr");

            payReq.timeStamp  = response.optString("timestamp");

            payReq.sign = response.optString("sign");

        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
                String message = "无法从json中解析统一下单信息：" + e.toString();
            }
        }
        return payReq;
    }

    public boolean handleIntent(Intent data, IWXAPIEventHandler handler) {
        // Returns the SDK's answer on whether the intent carried one of its responses; the given
        // handler receives it.
        return mWXApi.handleIntent(data, handler);
    }

    /**
     * 是否支持支付
     */
    public boolean isSupportPay() {
        // Both checks must pass: the app must be installed and must report an API level at or
        // above this threshold.
        return mWXApi.isWXAppInstalled()
                && mWXApi.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * 回调msg
     *
     * @param payMessage 支付结果
     */
    public void onResp(BaseResp payMessage) {
        int errCode = payMessage.errCode;
        if (DEBUG) {
            String message = String.format("支付返回errCode=%d,errStr=%s", errCode,
                    payMessage.errStr);
            if (payMessage instanceof PayResp) {
                PayResp payResp = (PayResp) payMessage;
                message = String.format(
                        "returnKey=%s,prepayId=%s,extDate=%s,transaction=%s,openId=%s",
                        payResp.returnKey, payResp.prepayId, payResp.extData,
                        payResp.transaction, payResp.openId);
            }
        }
        // With no listener set, the result is dropped.
        if (payListener != null) {
            // Any errCode other than OK or user-cancel counts as failure.
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                payListener.onPaySuccess(payMessage);
            }

            else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                payListener.onPayCancel(payMessage);
            }
            else {
                payListener.onPayFailure(payMessage);
            }
        }
    }

    /**
     * 支付
     *
     * @param responseText 支付订单json
     */
    public void pay(String responseText) {
        if (isSupportPay()) {
            final PayReq payReq = parseResponse(responseText);
            mWXApi.sendReq(payReq);
        } else {
            if (DEBUG)
                ;
            if (payListener != null) {
                // A synthetic PayResp gives the listener the same type it gets for a real result.
                PayResp payMessage = new PayResp();
                payMessage.errCode = BaseResp.ErrCode.ERR_UNSUPPORT;
                payListener.onPayFailure(payMessage);
            }
        }
    }

    /**
     * For each result that reaches onResp or the unsupported branch of pay, exactly one of these
     * methods is called.
     */
    public interface OnPayListener {

        public void onPaySuccess(BaseResp payMessage);

        public void onPayCancel(BaseResp payMessage);

        public void onPayFailure(BaseResp payMessage);
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null stops delivery.
     */
    public void setOnPayListener(OnPayListener payListener) {
        this.payListener = payListener;
    }

}
