package com.calderio.third.pay.models;

import java.util.Map;

/**
 * The answer of Alipay's PayTask.payV2: its "resultStatus" (9000 success, 4000 fail, 6001 cancel),
 * "result" and "memo" entries.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
