// Stand-in for Alipay's payment SDK (com.alipay.sdk.app.PayTask), a billing service that is not
// rebuilt here. Every payment answers unpaid (resultStatus 6001, no payment made); only a test's own
// call to setAnswerForTest may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String answerStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus that the following payments answer with. */
    public static void setAnswerForTest(String resultStatus) {
        answerStatus = resultStatus;
    }

    /**
     * Ignores orderInfo and showLoading and opens no payment screen, unlike Alipay's SDK.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerStatus);
        result.put("result", "");
        result.put("memo", "6001".equals(answerStatus) ? "no payment was made (stand-in)" : "");
        return result;
    }
}
