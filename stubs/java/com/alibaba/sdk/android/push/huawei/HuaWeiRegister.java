// Stand-in for Aliyun's Huawei push channel (com.alibaba.sdk.android.push.huawei; a push service that
// is not rebuilt here): there is no Huawei channel on this device, so it does not register.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static boolean register(Application application) {
        return false;
    }
}
