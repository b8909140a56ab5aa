/*
 * Starts the cloud push service. It initialises the SDK, starts an asynchronous device
 * registration, registers the MiPushRegister and HuaWeiRegister channels, and gives the callback
 * to the message receiver. The context must be the Application instance, because it is cast to
 * Application for HuaWeiRegister. The registration result may arrive after init returns, through
 * the callback.
 */
package com.belronia.quanyunhui.service;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;

public class PushManager {

    /**
     * 初始化阿里云推送服务
     *
     * @param context  Context
     * @param callback 后台获取到设备ID后的回调
     */
    public static void init(final Context context, final PushCallback callback) {
        // Must run before getCloudPushService so that the service exists.
        PushServiceFactory.init(context);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // A null callback is allowed; registration results are then dropped.
                if (callback != null) {
                    callback.onDeviceIdReady(context, pushService.getDeviceId());
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onRegisterFailed(errorCode);
                }
            }
        });

        //小米通道
        MiPushRegister.register(context, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
        //华为通道
        HuaWeiRegister.register((Application) context);
        // The receiver gets a callback only when one is given; with null, setPushCallback is not
        // called.
        if (callback != null) {
            AliPushMessageReceiver.setPushCallback(callback);
        }
    }
}
