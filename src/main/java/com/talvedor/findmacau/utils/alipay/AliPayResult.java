/*
 * Holds the three string fields of an Alipay payment result map, copied once in the constructor.
 * Keys other than resultStatus, result and memo are ignored, and a null map leaves every field
 * null.
 */
package com.talvedor.findmacau.utils.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果：PayTask.payV2 返回的 resultStatus、result、memo
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // A null field prints as "null" inside its braces.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
