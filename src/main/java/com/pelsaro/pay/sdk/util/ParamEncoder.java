/*
 * Null input gives the empty string. Base64.DEFAULT pads the output and breaks it into lines of 76
 * characters.
 */
package com.pelsaro.pay.sdk.util;

import android.util.Base64;

/**
 * Encodes the request parameters of the pay SDK for transport: Base64 of the bytes. The result
 * may carry line breaks, which MyHttpClient filters out before URL-encoding it.
 */
public class ParamEncoder {

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
