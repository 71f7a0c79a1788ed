/*
 * Listens for the WeChat pay response broadcast and turns its integer result code into a PayResult
 * status. It hands that result to whichever callback was given at construction. Then it
 * unregisters itself from the activity it was built with, so each registration yields at most one
 * delivery.
 */
package com.pelsaro.pay.sdk.server;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelsaro.pay.sdk.base.ConstantBase;
import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.interfaces.MPaySdkInterfaces;
import com.pelsaro.pay.sdk.interfaces.MacauPaySdkInterfaces;

public class WeChatPayResultReceiver extends BroadcastReceiver {

    private MacauPaySdkInterfaces macauCallback;
    private MPaySdkInterfaces paySdkCallback;
    private WeChatPayResultReceiver self;
    private Activity activity;

    public WeChatPayResultReceiver(Activity activity,MacauPaySdkInterfaces callback) {
        this.macauCallback = callback;
        this.activity = activity;
        this.self = this;
    }

    public WeChatPayResultReceiver(Activity activity, MPaySdkInterfaces callback) {
        this.paySdkCallback = callback;
        this.activity = activity;//目的是为注销
        self = this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConstantBase.Action_WechatPayResp.equals(intent.getAction())) {
            // A missing code reads as -99, which matches no case below, so the result then carries
            // only the error string and no status; for example -2 becomes "6001" and 0 becomes
            // "9000".
            int code = intent.getIntExtra("payResp_Result_Code", -99);
            String errStr = intent.getStringExtra("payResp_Result_errStr");

            PayResult result = new PayResult();
            result.setResult(errStr);

            switch (code) {
                case -2:
                    result.setResultStatus("6001");
                    break;
                case -1:
                    result.setResultStatus("6005");
                    break;
                case 0:
                    result.setResultStatus("9000");
                    break;
            }

            // Each constructor sets only one of the two callbacks, so at most one of these
            // branches runs.
            if (macauCallback != null) {
                macauCallback.WeChatPayInterfaces(result);

            }else  if(paySdkCallback !=null){
                paySdkCallback.WeChatPayInterfaces(result);

            }
            // This requires that the receiver was registered on this same activity.
            activity.unregisterReceiver(self);
        }


    }
}
