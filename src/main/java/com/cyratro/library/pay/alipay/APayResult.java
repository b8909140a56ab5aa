/*
 * Reads the three fields of Alipay's raw result map. A null map leaves all of them null, and a
 * missing key leaves its own field null. Only the status and the memo have getters.
 */
package com.cyratro.library.pay.alipay;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果：resultStatus、result、memo
 */
public class APayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public APayResult(Map<String, String> rawResult) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
