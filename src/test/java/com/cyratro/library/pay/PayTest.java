/*
 * Runs the pay wrappers under Robolectric. The Alipay wrapper is driven through each resultStatus
 * that PayTask can be told to answer, and the WeChat wrapper is paid with no WeChat app installed.
 * Each Alipay round sets PayTask's static answer and builds a fresh Alipay whose listener records
 * which callback fired. It then pays and pumps the main looper until a callback arrives.
 */
package com.cyratro.library.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.cyratro.library.pay.alipay.APayResult;
import com.cyratro.library.pay.alipay.Alipay;
import com.cyratro.library.pay.wxpay.Wxpay;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Cleared at the start of every Alipay round, so each round's string holds only that round's
     * callbacks. The WeChat test writes success or cancel here and expects neither.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * PayTask's answer is static and outlives a test, so it is put back to 6001, the unpaid answer
     * it starts with, before any later test pays.
     */
    @After
    public void unpaidAgain() {
        PayTask.setAnswerForTest("6001");
    }

    /**
     * Returns the fired callback names joined by commas. One callback gives one name, such as
     * "cancel" for 6001. Two would give, say, "success,waiting" and fail the caller's equality
     * check.
     */
    private String alipayAnswer(Activity activity, String status) throws InterruptedException {
        PayTask.setAnswerForTest(status);
        calls.clear();
        Alipay alipay = new Alipay(activity);
        alipay.setOnPayListener(new Alipay.OnPayListener() {
            public void onPaySuccess(APayResult r) { calls.add("success"); }
            public void onPayWaiting(APayResult r) { calls.add("waiting"); }
            public void onPayCancel(APayResult r) { calls.add("cancel"); }
            public void onPayFailure(APayResult r) { calls.add("failure"); }
        });
        alipay.payV2("app_id=1&biz_content={}");
        // Waits at most 200 rounds of 10 ms, about 2 s, idling the main looper each round so that
        // callbacks posted to it can run. It stops at the first recorded call; a timeout returns
        // an empty string.
        for (int i = 0; i < 200 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return String.join(",", calls);
    }

    @Test
    public void alipayMapsEachResultStatusToItsCallback() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("success", alipayAnswer(activity, "9000"));
        assertEquals("waiting", alipayAnswer(activity, "8000"));
        assertEquals("cancel", alipayAnswer(activity, "6001"));
        assertEquals("failure", alipayAnswer(activity, "4000"));
    }

    @Test
    public void wxpayReportsFailureWithoutWeChat() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Wxpay.init(activity, "YOUR_WECHAT_APP_ID");
        final List<Integer> failures = new ArrayList<>();
        Wxpay.getInstance(activity).setOnPayListener(new Wxpay.OnPayListener() {
            public void onPaySuccess(BaseResp resp) { calls.add("success"); }
            public void onPayCancel(BaseResp resp) { calls.add("cancel"); }
            public void onPayFailure(BaseResp resp) { failures.add(resp.errCode); }
        });
        Wxpay.getInstance(activity).pay("{\"appid\":\"wx1\",\"prepayid\":\"p1\"}");
        // These checks follow pay with no looper idle, so the failure must arrive synchronously,
        // exactly once, with ERR_UNSUPPORT, and neither success nor cancel may fire.
        assertEquals(0, calls.size());
        assertEquals(1, failures.size());
        assertEquals(BaseResp.ErrCode.ERR_UNSUPPORT, (int) failures.get(0));
    }
}
