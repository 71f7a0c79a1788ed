/*
 * Fetches signed payment parameters for a trade number from PayService and hands them to the
 * WeChat SDK as a PayReq, showing a loading dialog while it waits. sendPayReq subscribes a
 * ResponseSubscriber. On error code 2801 it sends the same request again, and on the first such
 * error it starts a 30-step countdown whose ticks are written into time_remaining, so retries stop
 * once that value reaches zero. The success path, any other error, the end of the countdown and
 * the dialog's cancel listener all dismiss the dialog and unsubscribe the countdown; cancelling
 * also unsubscribes the pending request.
 */
package com.talvedor.findmacau.utils.wxpay;

import android.app.Activity;
import android.app.Dialog;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.WxPayDto;
import com.talvedor.findmacau.data.remote.service.PayService;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMKeyManager;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.RxManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.view.RxToast;

import rx.Subscriber;
import rx.Subscription;

public class WXPayUtils {

    /**
     * Replaced on every sendPayReq call, retries included, so the cancel listener only ever
     * unsubscribes the most recent request.
     */
    private ResponseSubscriber<WxPayDto> responseSubscriber;
    /**
     * Stays null until the first 2801 error, which is what keeps a later retry from starting a
     * second countdown.
     */
    private Subscription pollingCountdown;
    private PayService mPayService;
    private RxManager mRxManager;
    private Activity mActivity;
    private IWXAPI msgApi;
    /**
     * A single PayReq is reused and overwritten on every successful response.
     */
    private PayReq req;
    private Dialog loadingDialog;

    /**
     * 最大轮询时间
     */
    private int time_remaining = 30;


    /**
     * A null dialog is not stored, so showLoadDialog builds its own loading dialog the first time
     * it runs.
     */
    public WXPayUtils(Activity activity, Dialog loadingDialog) {
        this.mActivity = activity;
        mPayService = new PayService();
        mRxManager = new RxManager();
        req = new PayReq();
        msgApi = WXAPIFactory.createWXAPI(mActivity, null);
        msgApi.registerApp(FMKeyManager.APPID_WEIXIN);
        if (loadingDialog != null) this.loadingDialog = loadingDialog;
    }

    public void sendPayReq(final String trade_number) {
        // A blank trade number returns before any dialog is shown or any request is made.
        if (StringUtils.isTrimEmpty(trade_number)) return;
        showLoadDialog();
        responseSubscriber = new ResponseSubscriber<WxPayDto>() {
            @Override
            protected void resonpseOnNext(WxPayDto data) {
                dismissLoadDialog();
                if (pollingCountdown != null) pollingCountdown.unsubscribe();
                // Any missing or blank field ends the flow silently: the dialog is already
                // dismissed and nothing is sent to WeChat.
                if (data == null) return;
                if (StringUtils.isTrimEmpty(data.getAppid())) return;
                if (StringUtils.isTrimEmpty(data.getMch_id())) return;
                if (StringUtils.isTrimEmpty(data.getPrepay_id())) return;
                if (StringUtils.isTrimEmpty(data.getNonce_str())) return;
                if (StringUtils.isTrimEmpty(data.getTimestamp())) return;
                if (StringUtils.isTrimEmpty(data.getSign())) return;
                req.appId = data.getAppid();
                req.partnerId = data.getMch_id();
                req.prepayId = data.getPrepay_id();
                req.nonceStr = data.getNonce_str();
                req.timeStamp = data.getTimestamp();
                req.sign = data.getSign();
                req.packageValue = "Sign=WXPay";
                msgApi.sendReq(req);
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                // The request is re-sent at once, with no delay. time_remaining starts at 30 and
                // only drops as countdown ticks arrive, so retries continue until a tick of zero
                // or less has been stored.
                if (code == 2801) {
                    if (pollingCountdown == null) startPollingCountdown();
                    if (time_remaining > 0) sendPayReq(trade_number);
                } else {
                    dismissLoadDialog();
                    if (pollingCountdown != null) pollingCountdown.unsubscribe();
                    RxToast.error(message);
                }
            }
        };

        // The subscription is registered with mRxManager so it is tracked alongside this helper's
        // other subscriptions.
        mRxManager.add(mPayService.wxPay(trade_number).subscribe(responseSubscriber));
    }

    private void startPollingCountdown() {
        this.pollingCountdown = RxHelper.countdown(30)
                .compose(RxHelper.<Integer>rxSchedulerHelper())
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
                        // Each tick value is copied into time_remaining, and that copy is what the
                        // retry check in sendPayReq reads.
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
        if (loadingDialog == null)
            loadingDialog = DialogUtil.creatLoadingDialog(mActivity, R.drawable.dialog_loading,
                    mActivity.getString(R.string.paying));
        if (loadingDialog != null) {
            // The listener is set again on every show and unsubscribes both the request and the
            // countdown only if they are still active.
            loadingDialog.setOnCancelListener(dialog -> {
                if (responseSubscriber != null && !responseSubscriber.isUnsubscribed()) {
                    responseSubscriber.unsubscribe();
                }
                if (pollingCountdown != null && !pollingCountdown.isUnsubscribed()) {
                    pollingCountdown.unsubscribe();
                }
            });
            // Retries call showLoadDialog again, and this check stops the dialog from being shown
            // twice.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    private void dismissLoadDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
