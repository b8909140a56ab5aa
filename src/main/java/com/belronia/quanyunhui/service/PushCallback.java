/*
 * Callbacks for push setup and incoming messages. PushManager calls onDeviceIdReady or
 * onRegisterFailed from the registration result, and hands the same instance to
 * AliPushMessageReceiver for notifications.
 */
package com.belronia.quanyunhui.service;

import android.content.Context;

import java.util.Map;

public interface PushCallback {
    /**
     * @param deviceId 设备id
     */
    void onDeviceIdReady(Context context, String deviceId);


    /**
     * Notification extras come either as one string here or as a map in the next method.
     */
    void onNotification(Context context, String title, String summary, String extraParams);


    void onNotificationWithExtras(Context context, String title, String summary, Map<String, String> extraParams);

    void onRegisterFailed(String errorCode);
}
