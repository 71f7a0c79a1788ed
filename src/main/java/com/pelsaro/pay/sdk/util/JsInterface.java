/*
 * Exposes two methods to page JavaScript in a WebView: one closes the hosting popup and one
 * reports the payment outcome. Both calls arrive off the UI thread, so each posts its work to the
 * WebView's thread before touching views or callbacks. The constructor used decides which popup,
 * if any, can be dismissed and whether a PayStateInterfaces listener receives results.
 */
package com.pelsaro.pay.sdk.util;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.base.activity.H5PopupWindow;
import com.pelsaro.pay.sdk.base.activity.NewH5PopupWindow;
import com.pelsaro.pay.sdk.interfaces.PayStateInterfaces;

/**
 * 与H5交互的桥接类
 */
public class JsInterface {

    private Context mContext;
    private H5PopupWindow mH5PopupWindow;
    private NewH5PopupWindow mNewH5PopupWindow;
    /**
     * This is null when the two-argument constructor is used, in which case payCallBack computes a
     * result but reports it to no one.
     */
    private PayStateInterfaces psi;
    private PayResult result;
    private WebView view;

    public JsInterface(WebView payWebView, Context context, H5PopupWindow popupWindow, PayStateInterfaces paySateInterfaces) {
        this.mContext = context;
        this.mH5PopupWindow = popupWindow;
        this.psi = paySateInterfaces;
        this.view = payWebView;
    }

    public JsInterface(WebView payWebView, Context context, NewH5PopupWindow View, PayStateInterfaces paySateInterfaces) {
        this.mContext = context;
        this.mNewH5PopupWindow = View;
        this.psi = paySateInterfaces;
        this.view = payWebView;
    }

    public JsInterface(WebView payWebView, Context context) {
        this.mContext = context;
        this.view = payWebView;
    }


    @JavascriptInterface //  这个注解表示 h5 调用这个方法
    public void closePay() {
        // Both popup fields are checked because only the one passed to the constructor is
        // non-null; with the two-argument constructor nothing is dismissed.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (mH5PopupWindow != null) {
                    mH5PopupWindow.dismiss();
                }

                if (mNewH5PopupWindow != null) {
                    mNewH5PopupWindow.dismiss();
                }
            }
        });

    }


    //支付结果提醒
    @JavascriptInterface //  这个注解表示 h5 调用这个方法
    public void payCallBack(final String orderStatus) {
        Logger.d(orderStatus);
        view.post(new Runnable() {
            @Override
            public void run() {
                final H5PayResponse getPayInfo = H5PayResponse.parse(orderStatus);

                // The result is created once and reused, so every later callback updates and
                // delivers the same PayResult instance.
                if (result == null) {
                    result = new PayResult();
                }
                if (getPayInfo != null) {
                    // Only code "0000" maps to status "9000" with the success message; any other
                    // code, or a status string that fails to parse, maps to "6004" with the
                    // failure message.
                    switch (getPayInfo.getCode()) {
                        case "0000":
                            result.setResultStatus("9000");
                            result.setResult(Str2Hex.successMessage);
                            break;
                        default:
                            result.setResultStatus("6004");
                            result.setResult(Str2Hex.failureMessage);
                            break;
                    }
                } else {
                    result.setResultStatus("6004");
                    result.setResult(Str2Hex.failureMessage);
                }

                if (psi != null) {
                    psi.getPayState(result);
                }
            }
        });
    }
}
