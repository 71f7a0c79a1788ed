// Stand-in for com.tfb.macau.tfbpaymentsdk.android.TFBPay (not served by any registry): the bank payment SDK entry; it is set up but takes no payment.
package com.tfb.macau.tfbpaymentsdk.android;

import android.content.Context;

public class TFBPay {

    private static final TFBPay INSTANCE = new TFBPay();

    private String appId;

    private boolean debug;

    public static TFBPay getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        // Only stores appId; the SDK sets up payment.
        this.appId = appId;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
