/*
 * Parses the map returned by an Alipay authorization call. resultStatus and result are copied from
 * the map, and result, an &-separated list of key=value pairs, is scanned for result_code. A null
 * map or an empty result leaves the fields null.
 */
package com.talvedor.findmacau.utils.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus 与 result 中的 result_code（200 为授权成功）
 */
public class AliAuthResult {

    private String resultStatus;
    private String result;
    private String resultCode;

    /**
     * @param removeBrackets strip the braces around the values of result ("key=\"value\"" pairs)
     */
    public AliAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // For example, result "success=\"true\"&result_code=\"200\"" with removeBrackets true
        // gives resultCode "200"; with false the quotes stay.
        for (String value : result.split("&")) {
            // Every pair starting with result_code overwrites resultCode, so the last such pair
            // wins.
            if (value.startsWith("result_code")) {
                resultCode = removeBrackets(getValue("result_code=", value), removeBrackets);
            }
        }
    }

    private String removeBrackets(String str, boolean remove) {
        if (remove && !TextUtils.isEmpty(str)) {
            // At most one quote is removed from each end; an unquoted value comes back unchanged.
            if (str.startsWith("\"")) {
                str = str.replaceFirst("\"", "");
            }
            if (str.endsWith("\"")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    private String getValue(String header, String data) {
        return data.substring(header.length());
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
