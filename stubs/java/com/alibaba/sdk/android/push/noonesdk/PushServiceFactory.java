// Stand-in for Aliyun's push SDK (com.alibaba.sdk.android.push; a push service that is not rebuilt
// here): registration succeeds, on the main thread, with a device id kept in the app's preferences.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

    private static CloudPushService service;

    public static void init(Context context) {
        if (service != null) return;
        final SharedPreferences sp = context.getApplicationContext().getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
        service = new CloudPushService() {
            private String deviceId;

            @Override
            public void register(Context context, final CommonCallback callback) {
                // Never fails and makes the id locally, while Aliyun's SDK obtains it from its
                // push server and can call onFailed.
                deviceId = sp.getString("device_id", null);
                if (deviceId == null) {
                    deviceId = UUID.randomUUID().toString().replace("-", "");
                    sp.edit().putString("device_id", deviceId).apply();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess("success");
                    }
                });
            }

            @Override
            public String getDeviceId() {
                return deviceId;
            }
        };
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
