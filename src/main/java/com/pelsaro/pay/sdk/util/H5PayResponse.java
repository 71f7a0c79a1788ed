/*
 * Pulls only the "code" field out of JSON text into an immutable holder.
 */
package com.pelsaro.pay.sdk.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order status the cashier page hands to JsInterface.payCallBack: a JSON object whose "code"
 * is "0000" for a paid order.
 */
public class H5PayResponse {

    private final String code;

    private H5PayResponse(String code) {
        this.code = code;
    }

    /**
     * Null when the text is empty or not such a JSON object.
     */
    public static H5PayResponse parse(String orderStatus) {
        if (TextUtils.isEmpty(orderStatus)) {
            return null;
        }
        try {
            // A JSON array or non-JSON text throws here and yields null.
            JSONObject json = new JSONObject(orderStatus);
            // A missing code becomes "". optString turns a numeric code into its text, so a code
            // sent as a number is not compared as the quoted string.
            return new H5PayResponse(json.optString("code", ""));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Never null, so callers can switch on it.
     */
    public String getCode() {
        return code;
    }
}
