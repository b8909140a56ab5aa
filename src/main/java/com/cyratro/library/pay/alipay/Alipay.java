/*
 * Runs an Alipay payment off the main thread and delivers the outcome on it. payV2 starts a new
 * thread that calls PayTask.payV2 and wraps the returned map in APayResult. It then posts dispatch
 * to the main-looper handler, which maps the status to one of four listener methods.
 */
package com.cyratro.library.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在后台线程调用 PayTask.payV2，在主线程回调结果
 */
public class Alipay {

    private final Activity activity;
    /**
     * Bound to the main looper, so listener callbacks run where views can be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPayListener payListener;

    public Alipay(Activity activity) {
        this.activity = activity;
    }

    public void setOnPayListener(OnPayListener payListener) {
        this.payListener = payListener;
    }

    /**
     * @param orderInfo 服务器签好名的订单信息
     */
    public void payV2(final String orderInfo) {
        // A new thread for each call, so two calls in a row run side by side and each posts its
        // own result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> raw = new PayTask(activity).payV2(orderInfo, true);
                final APayResult result = new APayResult(raw);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(result);
                    }
                });
            }
        }).start();
    }

    /** 9000 成功，8000 处理中，6001 用户取消，其余失败 */
    private void dispatch(APayResult result) {
        // The listener is read when the result arrives, so one set after payV2 still receives it.
        // With none, the result is dropped.
        if (payListener == null) return;
        String status = result.getResultStatus();
        if ("9000".equals(status)) {
            payListener.onPaySuccess(result);
        } else if ("8000".equals(status)) {
            payListener.onPayWaiting(result);
        } else if ("6001".equals(status)) {
            payListener.onPayCancel(result);
        } else {
            payListener.onPayFailure(result);
        }
    }

    public interface OnPayListener {
        void onPaySuccess(APayResult result);

        void onPayWaiting(APayResult result);

        void onPayCancel(APayResult result);

        void onPayFailure(APayResult result);
    }
}
