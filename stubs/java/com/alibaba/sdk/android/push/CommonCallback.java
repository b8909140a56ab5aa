// Stand-in for Aliyun's push SDK (com.alibaba.sdk.android.push; a push service that is not rebuilt
// here): the registration callback.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
