/*
 * Drives an ICBC e-pay request for one trade number. sendPayReq shows a loading dialog and calls
 * PayService.icbcEPay, and on success opens X5WebViewActivity at the returned guide URL. An error
 * with code 2801 starts a countdown from 30 the first time it happens and re-sends the request
 * right away while time_remaining is above zero. Any other error closes the dialog, stops the
 * countdown and shows the message in a toast. Cancelling the dialog unsubscribes both the current
 * request and the countdown.
 */
package com.talvedor.findmacau.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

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

public class ICBCEPayUtil {
    private Activity mActivity;
    private RxManager mRxManager;
    private PayService mPayService;
    private Dialog loadingDialog;
    /**
     * Holds the subscriber of the most recent request, so the dialog's cancel listener can
     * unsubscribe it.
     */
    private ResponseSubscriber<ICBCPrepaymentDto> responseSubscriber;
    /**
     * Retries on code 2801 are sent only while this is above zero. It starts at 30, so the first
     * 2801 retries even before the countdown has emitted anything.
     */
    private int time_remaining = 30;
    private Subscription pollingCountdown;

    /**
     * If loadingDialog is null the field stays empty, and showLoadDialog builds the default
     * "paying" dialog on first use.
     */
    public ICBCEPayUtil(Activity activity, Dialog loadingDialog) {
        this.mActivity = activity;
        mPayService = new PayService();
        mRxManager = new RxManager();
        if (loadingDialog != null) this.loadingDialog = loadingDialog;
    }

    public void sendPayReq(final String trade_number) {
        // A null, empty or whitespace-only trade number does nothing: no dialog is shown and no
        // request is sent.
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(trade_number)) return;
        showLoadDialog();

        // Each call creates a new subscriber and stores it in the field, so after a retry the
        // cancel listener targets the newest request.
        responseSubscriber = new ResponseSubscriber<ICBCPrepaymentDto>() {
            @Override
            protected void resonpseOnNext(ICBCPrepaymentDto ICBCPrepaymentDto) {
                dismissLoadDialog();
                // Stops the countdown so it cannot later show a timeout toast after a successful
                // reply.
                if (pollingCountdown != null) pollingCountdown.unsubscribe();
                // A null body only closes the dialog, and nothing is launched.
                if (ICBCPrepaymentDto == null) return;
                Bundle rndBundle = new Bundle();
                rndBundle.putString("trade_number", trade_number);
                rndBundle.putString("guide_url", ICBCPrepaymentDto.getGuideUrl());
                rndBundle.putParcelable("icbc_prepay_dto", ICBCPrepaymentDto);
                X5WebViewActivity.launchActivityWithEPay(mActivity, ICBCPrepaymentDto.getGuideUrl(), trade_number);
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                // 2801: payment still being processed, keep polling
                if (code == 2801) {
                    // The countdown starts only while pollingCountdown is null. The retry goes out
                    // immediately, with no delay, and each retry adds another subscription to
                    // mRxManager. Retries stop once the countdown has driven time_remaining down
                    // to 0.
                    if (pollingCountdown == null) startPollingCountdown();
                    if (time_remaining > 0) sendPayReq(trade_number);
                } else {
                    // Any other code ends the flow: the dialog closes, the countdown stops and the
                    // server message is shown.
                    dismissLoadDialog();
                    if (pollingCountdown != null) pollingCountdown.unsubscribe();
                    RxToast.error(msg);
                }
            }
        };
        mRxManager.add(mPayService.icbcEPay(trade_number).subscribe(responseSubscriber));
    }

    private void startPollingCountdown() {
        // Completion and error of the countdown both just close the dialog and drop the
        // subscription.
        pollingCountdown = RxHelper.countdown(30).compose(RxHelper.rxSchedulerHelper())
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
                        // Each emitted value is copied into time_remaining. At 0 or below, a
                        // timeout toast appears and the dialog closes, and the next 2801 error no
                        // longer re-sends the request.
                        time_remaining = integer;
                        if (integer <= 0) {
                            RxToast.error(mActivity.getString(R.string.timeout_error));
                            dismissLoadDialog();
                            if (pollingCountdown != null) pollingCountdown.unsubscribe();
                        }
                    }
                });
    }

    /**
     * Builds the default dialog lazily when none was supplied, and returns silently if that also
     * yields null.
     */
    private void showLoadDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.creatLoadingDialog(mActivity, R.drawable.dialog_loading, mActivity.getString(R.string.paying));
        }
        if (loadingDialog == null) return;

        // Set again on every call. Cancelling the dialog unsubscribes the latest request and the
        // countdown, which ends polling because no reply arrives to trigger another retry.
        loadingDialog.setOnCancelListener(dialog -> {
            if (responseSubscriber != null && !responseSubscriber.isUnsubscribed())
                responseSubscriber.unsubscribe();
            if (pollingCountdown != null && !pollingCountdown.isUnsubscribed())
                pollingCountdown.unsubscribe();
        });
        // The isShowing check keeps retries on 2801 from showing the already visible dialog again.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    private void dismissLoadDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
