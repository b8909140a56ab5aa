// Stand-in for Aliyun's push SDK receiver (com.alibaba.sdk.android.push; a push service that is not
// rebuilt here): the app's receiver overrides these callbacks; the stand-in service delivers no
// message, so only a test calls them.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class MessageReceiver extends BroadcastReceiver {
    /**
     * Empty, unlike Aliyun's receiver, which dispatches broadcasts to these callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }
}
