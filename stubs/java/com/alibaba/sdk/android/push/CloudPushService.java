// Stand-in for Aliyun's push SDK (com.alibaba.sdk.android.push; a push service that is not rebuilt
// here): registration succeeds with a device id; no message arrives.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    String getDeviceId();
}
