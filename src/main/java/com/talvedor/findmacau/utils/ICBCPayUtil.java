/*
 * Fetches an ICBC prepayment for one trade number. sendPayReq shows a loading dialog and calls
 * PayService.icbcPrepayment, and on success opens KtICBCPayActivity with a Bundle holding the
 * trade number and the returned ICBCPrepaymentDto. Code 2801 starts a countdown from 30 once and
 * re-sends the request immediately while time_remaining stays above zero. Other errors close the
 * dialog, stop the countdown and show the message in a toast. Cancelling the dialog unsubscribes
 * the latest request and the countdown.
 */
package com.talvedor.findmacau.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.ICBCPrepaymentDto;
import com.talvedor.findmacau.data.remote.service.PayService;
import com.talvedor.findmacau.store.activity.KtICBCPayActivity;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;

import rx.Subscriber;
import rx.Subscription;

public class ICBCPayUtil {
    private Activity mActivity;
    private RxManager mRxManager;
    private PayService mPayService;
    private Dialog loadingDialog;
    /**
     * Holds the latest request's subscriber so that cancelling the dialog can unsubscribe it.
     */
    private ResponseSubscriber<ICBCPrepaymentDto> responseSubscriber;
    /**
     * Retries on 2801 go out only while this is positive. It starts at 30, so the first retry
     * happens before the countdown emits.
     */
    private int time_remaining = 30;
    private Subscription pollingCountdown;

    public ICBCPayUtil(Activity activity, Dialog loadingDialog) {
        this.mActivity = activity;
        mPayService = new PayService();
        mRxManager = new RxManager();
        // A null dialog argument leaves the field empty, and showLoadDialog creates the default
        // one when it is first needed.
        if (loadingDialog != null) this.loadingDialog = loadingDialog;
    }

    public void sendPayReq(final String trade_number) {
        // Blank or null trade numbers are ignored before any dialog or request.
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(trade_number)) return;
        showLoadDialog();

        responseSubscriber = new ResponseSubscriber<ICBCPrepaymentDto>() {
            @Override
            protected void resonpseOnNext(ICBCPrepaymentDto ICBCPrepaymentDto) {
                dismissLoadDialog();
                // Stops the countdown so a late zero cannot show a timeout toast after success.
                if (pollingCountdown != null) pollingCountdown.unsubscribe();
                if (ICBCPrepaymentDto == null) return;
                Bundle rndBundle = new Bundle();
                rndBundle.putString("trade_number", trade_number);
                // putParcelable requires the DTO to be Parcelable; the pay screen receives both
                // values through this Bundle.
                rndBundle.putParcelable("icbc_prepay_dto", ICBCPrepaymentDto);
                KtICBCPayActivity.Companion.launchActivity(mActivity, rndBundle);
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                // 2801: payment still being processed, keep polling
                if (code == 2801) {
                    // The countdown is created only while pollingCountdown is null. The request is
                    // then re-sent immediately, adding a subscription to mRxManager each time,
                    // until time_remaining reaches 0.
                    if (pollingCountdown == null) startPollingCountdown();
                    if (time_remaining > 0) sendPayReq(trade_number);
                } else {
                    // Non-2801 errors end the flow and show the server message.
                    dismissLoadDialog();
                    if (pollingCountdown != null) pollingCountdown.unsubscribe();
                    RxToast.error(msg);
                }
            }
        };
        mRxManager.add(mPayService.icbcPrepayment(trade_number).subscribe(responseSubscriber));
    }

    private void startPollingCountdown() {
        // Both completion and error of the countdown simply close the dialog and drop the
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
                        // Each emitted value becomes time_remaining. At 0 or below, a timeout
                        // toast is shown, the dialog closes and further 2801 replies are not
                        // retried.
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
        if (loadingDialog == null) return;

        // Re-set on every call, so cancelling always stops the newest request and the countdown,
        // which ends polling.
        loadingDialog.setOnCancelListener(dialog -> {
            if (responseSubscriber != null && !responseSubscriber.isUnsubscribed())
                responseSubscriber.unsubscribe();
            if (pollingCountdown != null && !pollingCountdown.isUnsubscribed())
                pollingCountdown.unsubscribe();
        });
        // Guarded so the repeated calls during 2801 polling do not show the dialog twice.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    private void dismissLoadDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
