/*
 * Receives callbacks from the WeChat SDK. onCreate and onNewIntent pass the incoming intent to
 * Wxpay.handleIntent with this activity as handler, and the activity finishes if the intent is not
 * handled. A payment response goes to Wxpay.onResp, a request is ignored, and both end the
 * activity.
 */
package com.belronia.quanyunhui.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyratro.library.pay.wxpay.Wxpay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat opens this screen (by its package and name) with the payment result. It hands the answer
 * to Wxpay, whose pay listener tells the paying screen, and closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Wxpay.getInstance(getApplicationContext()).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest delivery when the activity is reused.
        setIntent(intent);
        if (!Wxpay.getInstance(getApplicationContext()).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Wxpay.getInstance(getApplicationContext()).onResp(resp);
        finish();
    }
}
