/*
 * Runs a pay request for a trade number and hands the server's reply to the payment SDK. A loading
 * dialog is shown while the request is pending. When the server answers with the pending-order
 * code, the request is resent while a 30-step countdown runs, and the countdown's latest value
 * decides whether another resend happens. Success, any other error, the countdown ending or the
 * user cancelling the dialog each dismiss the dialog and stop the countdown.
 */
package com.talvedor.findmacau.utils.macaopasspay;

import android.app.Activity;
import android.app.Dialog;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.pelsaro.pay.sdk.MPaySdk;
import com.pelsaro.pay.sdk.interfaces.MPaySdkInterfaces;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.MacaoPassDto;
import com.talvedor.findmacau.data.remote.service.PayService;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;

import rx.Subscriber;
import rx.Subscription;

public class MacaoPassPayUtil {

    private Activity mActivity;
    private Dialog loadingDialog;
    private PayService mPayService;
    private RxManager mRxManager;
    /**
     * Holds the subscriber of the most recent request; each resend replaces it, so the dialog's
     * cancel listener always unsubscribes the request that is currently in flight.
     */
    private ResponseSubscriber<MacaoPassDto> responseSubscriber;
    /**
     * Starts at 30 and is overwritten by every countdown tick; resends continue only while it
     * stays above zero.
     */
    private int time_remaining = 30;
    /**
     * Stays null until the first pending-order error, and that null check is how the countdown is
     * started only once per polling run.
     */
    private Subscription pollingCountdown;

    public MacaoPassPayUtil(Activity mActivity, Dialog dialog){
        this.mActivity = mActivity;
        mPayService = new PayService();
        mRxManager = new RxManager();

        // A null dialog is allowed; showLoadDialog then builds its own loading dialog the first
        // time it runs.
        if (dialog != null) {
            loadingDialog = dialog;
        }
    }


    public void sendPayReq(final String trade_number){

        // A blank or whitespace-only trade number returns at once, with no dialog, no request and
        // no callback.
        if (StringUtils.isTrimEmpty(trade_number)) {
            return;
        }

        // The dialog goes up before the subscriber exists, and on a resend it is usually still
        // showing, so the isShowing check inside leaves it open.
        showLoadDialog();

        // Every call, including each resend from the error branch, builds a fresh subscriber that
        // captures the same trade_number.
        responseSubscriber =  new ResponseSubscriber<MacaoPassDto>() {



            @Override
            protected void resonpseOnNext(MacaoPassDto macaoPassDto) {
                dismissLoadDialog();
                if (pollingCountdown != null) {
                    pollingCountdown.unsubscribe();
                }

                // The whole response DTO is serialized to JSON and handed to the SDK as the order
                // string.
                String msg = new Gson().toJson(macaoPassDto);

                // The SDK is only called when the activity implements its callback interface;
                // otherwise the dialog closes and nothing else happens.
                if (mActivity instanceof MPaySdkInterfaces) {
                    try {
                        MPaySdk.mPay(mActivity, msg, (MPaySdkInterfaces) mActivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            protected void resonpseOnError(int code, String msg) {


                if (code == 2801) {//`2801`  | 正在创建支付订单, 请稍后重试
                    // For this code the countdown starts on the first pending error only, and each
                    // later pending error reuses the running countdown.
                    if (pollingCountdown == null) {
                        startPollingCountdown();
                    }
                    // The retry is sent immediately, with no delay; polling ends when a countdown
                    // tick drops time_remaining to zero or below, or when a different response
                    // arrives.
                    if (time_remaining > 0){
                        sendPayReq(trade_number);
                    }
                }else {
                    // Any other error code ends polling for good: the dialog closes, the countdown
                    // stops and the server's message is shown.
                    dismissLoadDialog();
                    if (pollingCountdown != null) {
                        pollingCountdown.unsubscribe();
                    }
                    RxToast.error(msg);
                }

            }
        };

        // The subscription is also registered with the RxManager, in addition to being held in
        // responseSubscriber.
        mRxManager.add(mPayService.macauPay(trade_number)
                .subscribe(responseSubscriber));
    }


    private void startPollingCountdown() {
        // The countdown is put through the shared scheduler helper before subscribing, and its
        // ticks drive time_remaining and the timeout handling below.
        pollingCountdown = RxHelper.countdown(30).compose(RxHelper.<Integer>rxSchedulerHelper())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadDialog();
                        if (pollingCountdown != null) {
                            pollingCountdown.unsubscribe();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadDialog();
                        if (pollingCountdown != null) {
                            pollingCountdown.unsubscribe();
                        }

                    }

                    @Override
                    public void onNext(Integer time) {
                        // Copying each tick here is what the retry check in resonpseOnError reads,
                        // so a tick of 0 stops further resends even if a request is still in
                        // flight.
                        time_remaining = time;
                        // On the final tick the user sees a timeout message, and the dialog and
                        // countdown are torn down.
                        if (time <= 0){
                            RxToast.error(mActivity.getString(R.string.timeout_error));
                            dismissLoadDialog();
                            if (pollingCountdown != null) {
                                pollingCountdown.unsubscribe();
                            }
                        }
                    }


                });
    }



    private void showLoadDialog() {
        // A dialog is only built here when none was passed to the constructor or built earlier, so
        // repeated calls reuse one dialog.
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.creatLoadingDialog(mActivity, R.drawable.dialog_loading, mActivity.getString(R.string.paying));
        }
        if (loadingDialog != null) {

            // The cancel listener is set again on every call, replacing the previous one;
            // cancelling the dialog stops both the pending request and the countdown, which ends
            // polling.
            loadingDialog.setOnCancelListener(dialog -> {

                // 当订阅不为空且没有解除订阅的时候解除订阅
                if (responseSubscriber != null && !responseSubscriber.isUnsubscribed()) {
                    responseSubscriber.unsubscribe();
                }


                if (pollingCountdown != null && !pollingCountdown.isUnsubscribed()) {
                    pollingCountdown.unsubscribe();
                }

            });

            // The isShowing check keeps a resend from calling show again on a dialog that is
            // already open.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

    }
    /**
     * Safe to call repeatedly from the success, error and countdown paths because it only
     * dismisses a dialog that is currently showing.
     */
    private void dismissLoadDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
