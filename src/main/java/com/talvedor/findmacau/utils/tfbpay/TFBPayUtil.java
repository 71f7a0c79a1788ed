/*
 * Runs one payment request for a trade number and watches it. sendPayReq shows a loading dialog
 * and subscribes to the pay service. Error code 2801 starts a 30-second countdown once and resends
 * the request while time remains; any other error ends with a toast. A received order closes the
 * dialog and the countdown, and the payment is reported to the hosting pay screen as failed. The
 * dialog, subscriber and countdown are shared fields, and cancelling the dialog unsubscribes both.
 */
package com.talvedor.findmacau.utils.tfbpay;

import android.app.Activity;
import android.app.Dialog;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.TFBDto;
import com.talvedor.findmacau.data.remote.service.PayService;
import com.talvedor.findmacau.store.activity.ConfirmPayActivity;
import com.talvedor.findmacau.store.activity.HotelPayActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;

import rx.Subscriber;
import rx.Subscription;

/**
 * 大豐銀行豐付寶支付：向服务器取得订单后交给 TFB 支付 SDK。
 * The TFB SDK here is a stand-in that takes no payment, so once the order is obtained the
 * payment is answered as not made: the pay-failure tip, and result code 1 to the paying screen.
 */
public class TFBPayUtil {
    private Activity mActivity;
    private RxManager mRxManager;
    private PayService mPayService;
    private Dialog loadingDialog;
    /**
     * Reassigned on every resend. The dialog's cancel listener reads this field when it fires, so
     * it always stops the latest request.
     */
    private ResponseSubscriber<TFBDto> responseSubscriber;
    /**
     * Starts at 30, and only countdown ticks change it; nothing resets it to 30.
     */
    private int time_remaining = 30;
    /**
     * Null until the first 2801 reply. Afterwards it stays non-null even when unsubscribed, so
     * each object starts at most one countdown.
     */
    private Subscription pollingCountdown;

    public TFBPayUtil(Activity activity, Dialog loadingDialog) {
        this.mActivity = activity;
        mPayService = new PayService();
        mRxManager = new RxManager();
        // A null dialog leaves the field null, so showLoadDialog creates a default one.
        if (loadingDialog != null) this.loadingDialog = loadingDialog;
    }

    public void sendPayReq(final String trade_number) {
        // A blank or null number returns without showing the dialog or sending anything.
        if (StringUtils.isTrimEmpty(trade_number)) return;
        // Also runs on every resend; the dialog is created once and is not shown again while
        // already showing.
        showLoadDialog();

        responseSubscriber = new ResponseSubscriber<TFBDto>() {
            @Override
            protected void resonpseOnNext(TFBDto tfbDto) {
                dismissLoadDialog();
                // Stops the countdown so it cannot show the timeout toast after a reply has
                // arrived.
                if (pollingCountdown != null) pollingCountdown.unsubscribe();
                // A null order only closes the dialog; no result reaches the pay screen.
                if (tfbDto == null) return;
                answerUnpaid();
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                // 2801: payment order still being created, keep polling
                if (code == 2801) {
                    // For example, the first 2801 starts the countdown with time_remaining still
                    // 30 and sends the request again at once. Each further 2801 resends until a
                    // tick sets time_remaining to 0.
                    if (pollingCountdown == null) startPollingCountdown();
                    if (time_remaining > 0) sendPayReq(trade_number);
                } else {
                    dismissLoadDialog();
                    if (pollingCountdown != null) pollingCountdown.unsubscribe();
                    RxToast.error(msg);
                }
            }
        };
        // mRxManager collects every subscription made here, including resends.
        mRxManager.add(mPayService.tfbPay(trade_number).subscribe(responseSubscriber));
    }

    /**
     * The payment was not made: the paying screen gets result code 1 (failure), as for any other
     * payment way that did not go through.
     */
    private void answerUnpaid() {
        RxToast.error(mActivity.getString(R.string.pay_fail_tip));
        // Only these two activity types receive the result; any other host sees just the toast.
        if (mActivity instanceof ConfirmPayActivity) {
            ((ConfirmPayActivity) mActivity).onReceivePayResult(1, "EVENT_PAY_RESULT");
        } else if (mActivity instanceof HotelPayActivity) {
            ((HotelPayActivity) mActivity).onReceivePayResult(1, "EVENT_PAY_RESULT");
        }
    }

    private void startPollingCountdown() {
        // A 30-second countdown. Once a tick reaches 0, time_remaining stops further retries.
        pollingCountdown = RxHelper.countdown(30).compose(RxHelper.<Integer>rxSchedulerHelper())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // Completion and error end the countdown the same way: dialog closed,
                        // subscription dropped.
                        dismissLoadDialog();
                        if (pollingCountdown != null) pollingCountdown.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadDialog();
                        if (pollingCountdown != null) pollingCountdown.unsubscribe();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Copies the tick into time_remaining, so the error callback can check how
                        // much time is left before resending.
                        time_remaining = integer;
                        if (integer <= 0) {
                            RxToast.error(mActivity.getString(R.string.timeout_error));
                            dismissLoadDialog();
                            if (pollingCountdown != null) pollingCountdown.unsubscribe();
                        }
                    }
                });
    }

    private void showLoadDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.creatLoadingDialog(mActivity, R.drawable.dialog_loading, mActivity.getString(R.string.paying));
        }
        // Guards a null result from DialogUtil. Without a dialog, the payment runs with no way to
        // cancel it.
        if (loadingDialog == null) return;

        // Cancelling the dialog stops both the pending request and the countdown.
        loadingDialog.setOnCancelListener(dialog -> {
            if (responseSubscriber != null && !responseSubscriber.isUnsubscribed())
                responseSubscriber.unsubscribe();
            if (pollingCountdown != null && !pollingCountdown.isUnsubscribed())
                pollingCountdown.unsubscribe();
        });
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    private void dismissLoadDialog() {
        // Checks isShowing, so the several paths that end the payment can all call this.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
