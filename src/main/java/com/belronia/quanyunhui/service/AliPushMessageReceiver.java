/*
 * Forwards push SDK events to one static PushCallback. A notification that arrives goes to
 * onNotificationWithExtras with the extras as a map. An opened notification goes to onNotification
 * with the extras as a raw string. An event that comes while no callback is set is dropped.
 */
package com.belronia.quanyunhui.service;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;

import java.util.Map;

/**
 * 阿里云推送消息接收器，转给 PushManager.init 设置的 PushCallback
 */
public class AliPushMessageReceiver extends MessageReceiver {
    /**
     * Static, so every receiver instance the SDK creates shares it, and the last setter wins.
     */
    private static PushCallback pushCallback;

    public static void setPushCallback(PushCallback callback) {
        pushCallback = callback;
    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        if (pushCallback != null) {
            pushCallback.onNotificationWithExtras(context, title, summary, extraMap);
        }
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        if (pushCallback != null) {
            pushCallback.onNotification(context, title, summary, extraMap);
        }
    }
}
