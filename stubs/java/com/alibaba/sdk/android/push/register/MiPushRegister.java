// Stand-in for Aliyun's Xiaomi push channel (com.alibaba.sdk.android.push.register; a push service
// that is not rebuilt here): there is no Xiaomi channel on this device, so it registers nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
