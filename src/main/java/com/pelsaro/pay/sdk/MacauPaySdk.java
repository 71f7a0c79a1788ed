/*
 * Deprecated copy of the MPaySdk payment flow. It reports to MacauPaySdkInterfaces, calling
 * APayInterfaces for Alipay outcomes, and shows H5PopupWindow instead of NewH5PopupWindow.
 * macauPay chooses between a BineConnection service binding and the web popup; weChatPay sends a
 * WeChat PayReq and waits on a broadcast receiver; aliPay fetches an order and aliPayOrder runs
 * PayTask on a worker thread. It shares the static BineConnection.isBound flag and
 * ConstantBase.WeChatAppId with MPaySdk, so a pending bind started by either class makes the
 * other's pay call return without acting. Its static synchronized methods lock this class object,
 * not MPaySdk's, so calls to the two classes do not exclude each other.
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
import com.pelsaro.pay.sdk.base.activity.H5PopupWindow;
import com.pelsaro.pay.sdk.interfaces.MacauPaySdkInterfaces;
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
 * @Decription: 已弃用，新代码请使用MPaySdk，该类为旧内容备份
 */

@Deprecated
public class MacauPaySdk {


    /**
     * @param activity 上下文
     * @param payInfo  支付信息串
     * @Description 支付核心方法
     */
    public static synchronized void macauPay(final Activity activity, final String payInfo, final MacauPaySdkInterfaces callback) throws Exception {
        // If the package is not installed, or its version code is 28 or below (e.g. 20), the web
        // popup opens; at 29 and above (e.g. 30), macauPay attempts the bound service.
        if (Str2Hex.isAppInstalled(activity, ConstantBase.MPayPackageName)) {
            if (Str2Hex.getVersion(activity, ConstantBase.MPayPackageName) <= 28) {
                startWeb(activity, payInfo, callback);
            } else {
                // If isBound is still true, whether set by this class or by MPaySdk, the request
                // is dropped silently with no callback.
                if (!BineConnection.isBound) {
                    final BineConnection connection = new BineConnection(activity, payInfo);
                    // The handler is created on the calling thread's Looper, so macauPay needs a
                    // Looper thread; the service reply arrives as a Message whose obj is read as a
                    // JSON string.
                    connection.setHandler(new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            // Releasing the binding and resetting the shared flag first keeps the
                            // guard above from blocking later pay calls.
                            activity.unbindService(connection);
                            BineConnection.isBound = false;
                            Gson gson = new Gson();
                            // Gson maps the reply JSON onto PayResult, which goes to
                            // MPayInterfaces on this listener type too.
                            PayResult result = gson.fromJson(msg.obj.toString(), PayResult.class);
                            callback.MPayInterfaces(result);
                            return false;
                        }
                    }));
                    // The flag stays true only between a successful bind and the reply handler
                    // above.
                    BineConnection.isBound = Str2Hex.bindService(activity, connection);
                    // When binding fails, the payment continues in the web popup instead.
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
     * @Decription 啟動H5頁面進行支付
     */
    private static void startWeb(Activity activity, String payInfo, MacauPaySdkInterfaces callback) throws Exception {
        H5PopupWindow mH5PopupWindow = new H5PopupWindow(activity, payInfo, callback);
        mH5PopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Dismissing the popup sets the activity window's alpha back to 1.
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
     * @Decription 啟用微信支付
     */
    public static synchronized void weChatPay(Activity activity, String payInfo, MacauPaySdkInterfaces callback) {
        // ConstantBase.WeChatAppId is read at call time, and initWeChatData in either class sets
        // it.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, ConstantBase.WeChatAppId);
        try {
            // A missing partnerid, prepayid, noncestr, timestamp or sign key throws; the catch
            // only logs, so no receiver is registered and the callback is never called.
            JSONObject json = new JSONObject(payInfo);
            PayReq req = new PayReq();
            req.appId = ConstantBase.WeChatAppId;
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = "Sign=WXPay";
            req.sign = json.getString("sign");
            req.extData = ConstantBase.WeChatPayAuthenticationKey;
            msgApi.sendReq(req);
            // The result comes back through this receiver when the
            // ConstantBase.Action_WechatPayResp broadcast fires.
            activity.registerReceiver(new WeChatPayResultReceiver(activity, callback), new IntentFilter(ConstantBase.Action_WechatPayResp));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 支付宝支付
     */
    public static synchronized void aliPay(final Activity activity, String url, final MacauPaySdkInterfaces listener) {
        // This result is shared by all the runnables posted below; only one of them runs per
        // request.
        final PayResult result = new PayResult();
        try {
            MyHttpClient.post(url, new Callback() {
                // Results are posted to the main looper so APayInterfaces runs on the main thread.
                Handler handler = new Handler(activity.getMainLooper());

                @Override
                public void onFailure(Call call, IOException e) {
                    // 獲取支付訂單失敗
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            result.setResultStatus("6002");
                            result.setResult("網絡異常，請檢查網絡");
                            listener.APayInterfaces(result);
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // A non-200 response is treated like a transport failure and gives status
                        // 6002 with the network message.
                        if (response.code() == 200) {
                            String resultStr = response.body().string();
                            final JSONObject resultObject = new JSONObject(resultStr);
                            // Only respCode 0000 continues to the Alipay SDK; any other code
                            // becomes status 6004, carrying the code itself as the result text.
                            if (resultObject.optString("respCode").equals("0000")) {
                                // The order string is the query of Data.url without its leading
                                // '?', e.g. ?x=1&y=2 becomes x=1&y=2.
                                final String orderInfo = new URL(resultObject.getJSONObject("Data").optString("url")).getQuery();
                                // 獲取到支付宝支付訂單
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Running aliPayOrder on the main thread binds its Handler
                                        // to the main looper.
                                        aliPayOrder(activity, orderInfo, listener);
                                    }
                                });
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        result.setResultStatus("6004");
                                        result.setResult(resultObject.optString("respCode"));
                                        listener.APayInterfaces(result);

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
                                    listener.APayInterfaces(result);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any parse or URL error reports status 6004 with an unknown-result
                        // message instead of leaving the listener waiting.
                        e.printStackTrace();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                result.setResultStatus("6004");
                                result.setResult("支付结果未知");
                                listener.APayInterfaces(result);
                            }
                        });
                    }

                }
            });
        } catch (Exception e) {
            // A failure thrown by MyHttpClient.post itself is only logged, and the listener is not
            // called.
            e.printStackTrace();
        }
    }

    /**
     * 支付宝支付
     */
    public static void aliPayOrder(final Activity activity, final String orderInfo, final MacauPaySdkInterfaces listener) {
        // This Handler is bound to the caller's Looper; it takes the raw result from the worker
        // thread before reposting to the main looper.
        final Handler mHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {

                PayResult payResult = new PayResult((String) msg.obj);
                // The memo is copied into result so every path reports its text through the same
                // field.
                payResult.setResult(payResult.getMemo());
                // 將以下方法的執行拋到主線程中，避免寫的支付结果再使用時未在主線程中執行
                new Handler(activity.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        listener.APayInterfaces(payResult);
                    }
                });
                return false;
            }
        });
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // pay blocks, so it runs on the thread started below, and the raw result string
                // travels back in msg.obj.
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

        // Writes the same static app id that MPaySdk uses, so the last value set by either class
        // applies to both.
        ConstantBase.WeChatAppId = appId;

    }

}
