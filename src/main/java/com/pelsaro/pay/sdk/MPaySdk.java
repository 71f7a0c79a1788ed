/*
 * Static entry points that start a payment and report the outcome to a caller-supplied listener.
 * mPay either binds a service through BineConnection or falls back to an H5 popup, and the static
 * BineConnection.isBound flag stops a second bind while one is pending. weChatPay turns a JSON
 * string into a WeChat PayReq and registers a broadcast receiver for the reply. aliPay fetches an
 * order over HTTP, extracts its query string and hands it to aliPayOrder, which runs the Alipay
 * PayTask on a worker thread and delivers the result on the main looper. weChatPay uses whatever
 * app id initWeChatData last stored in ConstantBase.
 */
package com.pelsaro.pay.sdk;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pelsaro.pay.sdk.base.ConstantBase;
import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.base.activity.NewH5PopupWindow;
import com.pelsaro.pay.sdk.interfaces.MPaySdkInterfaces;
import com.pelsaro.pay.sdk.server.BineConnection;
import com.pelsaro.pay.sdk.server.WeChatPayResultReceiver;
import com.pelsaro.pay.sdk.util.MyHttpClient;
import com.pelsaro.pay.sdk.util.Str2Hex;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @Decription: 开放平台支付入口
 */

public class MPaySdk {


    /**
     * @param activity 上下文
     * @param payInfo  支付信息串
     * @Description 支付核心方法
     */
    public static synchronized void mPay(final Activity activity, final String payInfo, final MPaySdkInterfaces callback) throws Exception {
        // There are three outcomes: if the package is absent, the web popup opens; if it is
        // present with a version code of 28 or lower (e.g. 28), the web popup also opens; at 29 or
        // above, mPay tries the service binding.
        if (Str2Hex.isAppInstalled(activity, ConstantBase.MPayPackageName)) {
            if (Str2Hex.getVersion(activity, ConstantBase.MPayPackageName) <= 28) {
                startWeb(activity, payInfo, callback);
            } else {
                // While a previous binding is still marked, this call does nothing at all: it
                // shows no popup and calls no callback for this payInfo.
                if (!BineConnection.isBound) {
                    final BineConnection connection = new BineConnection(activity, payInfo);
                    // Handler(Callback) attaches to the calling thread's Looper, so mPay must be
                    // called from a thread that has one, such as the main thread, and the service
                    // reply is handled there.
                    connection.setHandler(new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            // Unbinding and clearing the flag before parsing lets the next mPay
                            // bind again; if the flag stayed true, the check above would ignore
                            // every later call.
                            activity.unbindService(connection);
                            BineConnection.isBound = false;
                            Gson gson = new Gson();
                            // The message object's string form is read as JSON into a PayResult
                            // and passed straight to the listener.
                            PayResult result = gson.fromJson(msg.obj.toString(), PayResult.class);
                            callback.MPayInterfaces(result);
                            return false;
                        }
                    }));
                    // The flag takes the bind result, so it is true only between a successful bind
                    // and the reply handler above.
                    BineConnection.isBound = Str2Hex.bindService(activity, connection);
                    // A failed bind falls back to the H5 popup, so the payment still has a path.
                    if (!BineConnection.isBound) {
                        activity.unbindService(connection);
                        startWeb(activity, payInfo, callback);
                    }
                }
            }
        } else {
            startWeb(activity, payInfo, callback);
        }
    }

    /**
     * @Decription 启动H5页面进行支付
     */
    private static void startWeb(Activity activity, String payInfo, MPaySdkInterfaces callback) throws Exception {
        // The popup gets the same payInfo and callback, so it reports results to the listener
        // itself.
        NewH5PopupWindow mH5PopupWindow = new NewH5PopupWindow(activity, payInfo, callback);
        mH5PopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // When the popup is dismissed, the activity window's alpha is set back to 1 so the
        // activity is fully opaque again.
        mH5PopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * @Decription 启用微信支付
     */
    public static synchronized void weChatPay(Activity activity, String payInfo, MPaySdkInterfaces callback) {
        // The API is created with the app id that ConstantBase holds at call time, so
        // initWeChatData has to run first for its id to be used here.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, ConstantBase.WeChatAppId);
        try {
            // Each getString below throws if its key is missing; the catch then only logs, so no
            // request is sent, no receiver is registered and the callback is never called.
            JSONObject json = new JSONObject(payInfo);
            PayReq req = new PayReq();
            req.appId = ConstantBase.WeChatAppId;
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            // WeChat app payment expects this fixed package value rather than one taken from
            // payInfo.
            req.packageValue = "Sign=WXPay";
            req.sign = json.getString("sign");
            req.extData = ConstantBase.WeChatPayAuthenticationKey;
            msgApi.sendReq(req);
            // The receiver is registered after sendReq and listens for the
            // ConstantBase.Action_WechatPayResp broadcast, which is how the outcome reaches the
            // callback.
            activity.registerReceiver(new WeChatPayResultReceiver(activity, callback), new IntentFilter(ConstantBase.Action_WechatPayResp));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 支付宝支付
     */
    public static synchronized void aliPay(final Activity activity, String url, final MPaySdkInterfaces listener) {
        // One PayResult is filled by whichever branch below runs. Each failure path posts exactly
        // one listener call; success defers to aliPayOrder.
        final PayResult result = new PayResult();
        try {
            MyHttpClient.post(url, new Callback() {
                // Every outcome is posted through this main-looper handler, so the listener runs
                // on the main thread whatever thread delivers the HTTP callback.
                Handler handler = new Handler(activity.getMainLooper());

                @Override
                public void onFailure(Call call, IOException e) {
                    // 獲取支付訂單失敗
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            result.setResultStatus("6002");
                            result.setResult("網絡異常，請檢查網絡");
                            listener.AliPayInterfaces(result);
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Only HTTP 200 reads the body; any other code, e.g. 500, is reported the
                        // same way as a transport failure, with status 6002.
                        if (response.code() == 200) {
                            String resultStr = response.body().string();
                            final JSONObject resultObject = new JSONObject(resultStr);
                            // A respCode of 0000 is the only success; anything else is reported as
                            // status 6004 with the raw respCode as its text.
                            if (resultObject.optString("respCode").equals("0000")) {
                                // getQuery keeps only the part after '?', so a Data.url ending in
                                // ?a=1&b=2 yields "a=1&b=2" as the order string; a missing Data
                                // object or a malformed url throws into the catch below.
                                final String orderInfo = new URL(resultObject.getJSONObject("Data").optString("url")).getQuery();
                                // 獲取到支付宝支付訂單
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // aliPayOrder is started from the main thread here, so its
                                        // Handler is bound to the main looper.
                                        aliPayOrder(activity, orderInfo, listener);
                                    }
                                });
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        result.setResultStatus("6004");
                                        result.setResult(resultObject.optString("respCode"));
                                        listener.AliPayInterfaces(result);

                                    }
                                });

                            }

                        } else {
                            // 獲取支付訂單失敗
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    result.setResultStatus("6002");
                                    result.setResult("網絡異常，請檢查網絡");
                                    listener.AliPayInterfaces(result);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // JSON, URL and body errors all land here and report status 6004 with an
                        // unknown-result message, so the listener is not left waiting.
                        e.printStackTrace();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                result.setResultStatus("6004");
                                result.setResult("支付结果未知");
                                listener.AliPayInterfaces(result);
                            }
                        });
                    }

                }
            });
        } catch (Exception e) {
            // An exception thrown by MyHttpClient.post itself is only logged, and the listener is
            // not called.
            e.printStackTrace();
        }
    }

    /**
     * 支付宝支付
     */
    public static void aliPayOrder(final Activity activity, final String orderInfo, final MPaySdkInterfaces listener) {
        // This Handler uses the calling thread's Looper (the main thread when reached from aliPay)
        // and receives the raw result string from the worker thread.
        final Handler mHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {

                PayResult payResult = new PayResult((String) msg.obj);
                // The memo is copied into result so listeners read the message from the same field
                // that the other paths fill.
                payResult.setResult(payResult.getMemo());
                // 將以下方法的執行拋到主線程中，避免寫的支付结果再使用時未在主線程中執行
                new Handler(activity.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        listener.AliPayInterfaces(payResult);
                    }
                });
                return false;
            }
        });
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // pay blocks until the Alipay flow finishes, which is why it runs on the new
                // thread started below rather than on the caller's thread.
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };

        new Thread(payRunnable).start();
    }

    /**
     * @Decription 設置開放平台支付接入環境類型
     */
    public static void setEnvironmentType(int environmentType) {
        // Only forwards the value to MyHttpClient.setProduct.
        MyHttpClient.setProduct(environmentType);
    }


    /**
     * @Decription 設置微信支付使用的AppId
     */
    public static void initWeChatData(String appId) {

        // This static field is read by weChatPay in both this class and MacauPaySdk, so the last
        // value set applies to all of them.
        ConstantBase.WeChatAppId = appId;

    }

}
