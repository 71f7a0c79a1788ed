/*
 * Starts an Alipay payment by building an order parameter string, appending its RSA or RSA2
 * signature after "&", and passing the result to PayTask.payV2. That call runs on a new worker
 * thread. The result map is posted as a message to a static Handler, which turns it into an
 * AliPayResult and calls the listener saved in a static field. It calls onSuccess for status
 * "9000" and onError otherwise.
 */
package com.talvedor.findmacau.utils.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.vondear.rxtools.interfaces.OnRequestListener;

import java.util.Map;

public class AliPayTools {
    /**
     * 支付宝支付业务
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Static, so overlapping aliPay calls share it and every result goes to the listener of the
     * latest call.
     */
    private static OnRequestListener sOnRequestListener;

    public static void aliPay(final Activity activity, String APPID, boolean isRsa2, String RSA_PRIVATE, AliPayModel aliPayModel, OnRequestListener onRequestListener) {
        sOnRequestListener = onRequestListener;
        // isRsa2 selects the signing scheme used both in the parameter map and in getSign, so the
        // two must agree.
        Map<String, String> params = AliPayOrderInfoUtil.buildOrderParamMap(APPID, isRsa2, aliPayModel.getOut_trade_no(),
                aliPayModel.getName(), aliPayModel.getMoney(), aliPayModel.getDetail());
        // 订单参数串后拼接签名
        String orderInfo = AliPayOrderInfoUtil.buildOrderParam(params) + "&" + AliPayOrderInfoUtil.getSign(params, RSA_PRIVATE, isRsa2);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 runs the whole payment interaction and blocks until it ends, which is why
                // it runs off the calling thread.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result to mHandler so the listener is not called on the worker thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument Handler constructor when the class is initialized, so messages
     * are handled on that thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status decides the outcome; the listener receives the status string
                    // in both branches.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        sOnRequestListener.onSuccess(resultStatus);
                    } else {
                        sOnRequestListener.onError(resultStatus);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
