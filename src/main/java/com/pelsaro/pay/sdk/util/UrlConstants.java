package com.pelsaro.pay.sdk.util;

/**
 * Paths of the pay SDK's payment server, appended to MyHttpClient.paymentUrl.
 */
public class UrlConstants {

    /**
     * The cashier page the H5 payment window posts the order message (MSG=...) to. The SDK's own
     * path is not in the sources; this one names the cashier page under the payment root.
     */
    public static final String payPath = "cashier";
}
