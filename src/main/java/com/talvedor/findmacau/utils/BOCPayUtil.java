/*
 * Starts a card payment for a trade number. It asks the server, through PayService, for the
 * payment order and opens the order's address in the e-pay web page. sendPayReq shows a loading
 * dialog and subscribes to the request. A 2801 error code sends the request again and, the first
 * time, starts a 30-second countdown whose ticks write time_remaining; resending stops once that
 * reaches 0. Any reply, any other error or the end of the countdown dismisses the dialog, and
 * cancelling the dialog unsubscribes both the request and the countdown.
 */
package com.talvedor.findmacau.utils;

import android.app.Activity;
import android.app.Dialog;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.ICBCPrepaymentDto;
import com.talvedor.findmacau.data.remote.service.PayService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;

import rx.Subscriber;
import rx.Subscription;

/**
 * 中国银行支付（含信用卡）：向服务器取得中银支付订单，再在 e-pay 网页中完成支付。
 * The bank's page decides the outcome; nothing here reports a payment as made. The page's
 * success address opens the result page (see X5WebViewEPayFragment).
 */
public class BOCPayUtil {
    private Activity mActivity;
    private RxManager mRxManager;
    private PayService mPayService;
    private Dialog loadingDialog;
    /**
     * Replaced on every send, so the dialog's cancel listener only stops the latest request.
     */
    private ResponseSubscriber<ICBCPrepaymentDto> responseSubscriber;
    /**
     * Seconds left to keep resending after a 2801 code. It starts at 30 and only the countdown's
     * ticks lower it; nothing here resets it.
     */
    private int time_remaining = 30;
    private Subscription pollingCountdown;

    public BOCPayUtil(Activity activity, Dialog loadingDialog) {
        this.mActivity = activity;
        mPayService = new PayService();
        mRxManager = new RxManager();
        // A null dialog leaves the field null, so showLoadDialog creates a default one.
        if (loadingDialog != null) this.loadingDialog = loadingDialog;
    }

    public void sendPayReq(final String trade_number) {
        // A blank trade number sends nothing and shows no dialog.
        if (StringUtils.isTrimEmpty(trade_number)) return;
        showLoadDialog();

        responseSubscriber = new ResponseSubscriber<ICBCPrepaymentDto>() {
            @Override
            protected void resonpseOnNext(ICBCPrepaymentDto prepaymentDto) {
                dismissLoadDialog();
                // A reply ends the polling, so the countdown is stopped along with the dialog.
                if (pollingCountdown != null) pollingCountdown.unsubscribe();
                if (prepaymentDto == null) return;
                String payUrl = prepaymentDto.getPay_order_url();
                // The order's pay address comes first and the guide address is the fallback. With
                // neither, the user sees the payment-failed message.
                if (StringUtils.isTrimEmpty(payUrl)) payUrl = prepaymentDto.getGuideUrl();
                if (StringUtils.isTrimEmpty(payUrl)) {
                    RxToast.error(mActivity.getString(R.string.pay_fail_tip));
                    return;
                }
                // The bank's cashier page is shown in the e-pay web page with the order number.
                X5WebViewActivity.launchActivityWithEPay(mActivity, payUrl, trade_number);
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                // 2801: payment order still being created, keep polling
                if (code == 2801) {
                    // Only the first 2801 starts the countdown, because pollingCountdown stays set
                    // after that.
                    if (pollingCountdown == null) startPollingCountdown();
                    // While time_remaining is above 0, a 2801 sends the same request again at
                    // once. After the countdown has reached 0, a 2801 sends nothing more.
                    if (time_remaining > 0) sendPayReq(trade_number);
                } else {
                    dismissLoadDialog();
                    if (pollingCountdown != null) pollingCountdown.unsubscribe();
                    RxToast.error(msg);
                }
            }
        };
        // Added to mRxManager together with this instance's other subscriptions.
        mRxManager.add(mPayService.bocPay(trade_number).subscribe(responseSubscriber));
    }

    private void startPollingCountdown() {
        // A 30-second countdown. Once a tick reaches 0, time_remaining stops further retries.
        pollingCountdown = RxHelper.countdown(30).compose(RxHelper.<Integer>rxSchedulerHelper())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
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
            // Built only when the constructor got no dialog; after that, the same dialog is reused
            // for every send.
            loadingDialog = DialogUtil.creatLoadingDialog(mActivity, R.drawable.dialog_loading, mActivity.getString(R.string.paying));
        }
        if (loadingDialog == null) return;

        // Cancelling the dialog stops both the pending request and the countdown.
        loadingDialog.setOnCancelListener(dialog -> {
            if (responseSubscriber != null && !responseSubscriber.isUnsubscribed())
                responseSubscriber.unsubscribe();
            if (pollingCountdown != null && !pollingCountdown.isUnsubscribed())
                pollingCountdown.unsubscribe();
        });
        // Resends call this while the dialog is already up, so it is shown only when it is not
        // showing yet.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    private void dismissLoadDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
