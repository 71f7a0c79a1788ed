/*
 * Runs an Alipay payment for a trade number. sendPayReq shows a loading dialog and asks PayService
 * for an order string. It hands that string to the Alipay PayTask on a new thread and posts the
 * result map to mHandler, which shows a toast and reports a code to a ConfirmPayActivity or
 * HotelPayActivity host. Server error 2801 resends the request, with a countdown started once to
 * bound the retries. Cancelling the dialog unsubscribes the request and the countdown, which share
 * fields with every call.
 */
package com.talvedor.findmacau.utils.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.AliPayDto;
import com.talvedor.findmacau.data.remote.service.PayService;
import com.talvedor.findmacau.store.activity.ConfirmPayActivity;
import com.talvedor.findmacau.store.activity.HotelPayActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class AliPayUtils {

    private PayService mPayService;
    private RxManager mRxManager;
    private Dialog loadingDialog;
    private ResponseSubscriber<AliPayDto> responseSubscriber;
    Activity mActivity;

    /**
     * A null dialog leaves loadingDialog unset, so showLoadDialog builds the default paying dialog
     * on first use.
     */
    public AliPayUtils(Activity activity, Dialog dialog) {
        mActivity = activity;
        mPayService = new PayService();
        mRxManager = new RxManager();
        if (dialog != null) {
            loadingDialog = dialog;
        }
    }

    /**
     * Message.what values that route results in mHandler: 1 for payment, 2 for authorization.
     */
    private final int SDK_PAY_FLAG = 1;
    private final int SDK_AUTH_FLAG = 2;

    /**
     * The no-argument constructor binds this handler to the Looper of the thread that creates this
     * object, so results posted from the payment thread are handled there.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map from payV2. Status "9000" gives a success toast and code
                    // 0. "6001" (cancelled) gives code 6001 with no toast. Any other value, e.g.
                    // "4000", gives a failure toast and code 1.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        RxToast.success(mActivity.getString(R.string.pay_success_tip));
                        if (mActivity instanceof ConfirmPayActivity) {
                            ((ConfirmPayActivity) mActivity).onReceivePayResult(0, "EVENT_PAY_RESULT");
                        } else if (mActivity instanceof HotelPayActivity) {
                            ((HotelPayActivity) mActivity).onReceivePayResult(0, "EVENT_PAY_RESULT");
                        }
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 支付取消
                        if (mActivity instanceof ConfirmPayActivity) {
                            ((ConfirmPayActivity) mActivity).onReceivePayResult(6001, "EVENT_PAY_RESULT");
                        } else if (mActivity instanceof HotelPayActivity) {
                            ((HotelPayActivity) mActivity).onReceivePayResult(6001, "EVENT_PAY_RESULT");
                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        RxToast.error(mActivity.getString(R.string.pay_fail_tip));
                        // 支付失败
                        if (mActivity instanceof ConfirmPayActivity) {
                            ((ConfirmPayActivity) mActivity).onReceivePayResult(1, "EVENT_PAY_RESULT");
                        } else if (mActivity instanceof HotelPayActivity) {
                            ((HotelPayActivity) mActivity).onReceivePayResult(1, "EVENT_PAY_RESULT");
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Success needs both status "9000" and result code "200"; anything else shows
                    // the failure text.
                    AliAuthResult authResult = new AliAuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        RxToast.error(mActivity.getString(R.string.authorization_success));
                    } else {
                        // 其他状态值则为授权失败
                        RxToast.error(mActivity.getString(R.string.authorization_fail));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Blank or whitespace-only input returns before any dialog or request. Each call stores a new
     * subscriber, so the cancel listener always reaches the latest request.
     */
    public void sendPayReq(final String tradeNumber) {
        if (StringUtils.isTrimEmpty(tradeNumber)) {
            return;
        }
        showLoadDialog();
        responseSubscriber = new ResponseSubscriber<AliPayDto>() {
            @Override
            protected void resonpseOnNext(AliPayDto aliPayDto) {
                // A response ends any retry countdown and closes the dialog. A null DTO or blank
                // order string then stops with no callback to the activity.
                dismissLoadDialog();
                if (pollingCountdown != null) {
                    pollingCountdown.unsubscribe();
                }
                if (aliPayDto == null) {
                    return;
                }
                if (StringUtils.isTrimEmpty(aliPayDto.getOrder_str())) {
                    return;
                }

                // payV2 runs on its own thread, and its result map is posted to mHandler rather
                // than handled here.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(mActivity);
                    Map<String, String> result = alipay.payV2(aliPayDto.getOrder_str(), true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            protected void resonpseOnError(int code, String errorMsg) {
                // Only the first 2801 starts the countdown; later ones reuse it. Each retry is
                // sent as soon as the error arrives, and none is sent once time_remaining is 0 or
                // less. The dialog stays open meanwhile.
                if (code == 2801) {//重发支付请求
                    if (pollingCountdown == null) {
                        startPollingCountdown();
                    }
                    if (time_remaining > 0) {
                        sendPayReq(tradeNumber);
                    }
                } else {
                    // Any other error ends the payment and toasts the server message.
                    dismissLoadDialog();
                    if (pollingCountdown != null) {
                        pollingCountdown.unsubscribe();
                    }
                    RxToast.error(errorMsg);
                }

            }
        };
        Subscription s = mPayService.aliPay(tradeNumber).subscribe(responseSubscriber);
        mRxManager.add(s);
    }

    /**
     * Written by the countdown's onNext and read by the 2801 branch. It starts at 30, and
     * pollingCountdown stays null until the first 2801.
     */
    int time_remaining = 30;
    Subscription pollingCountdown;

    /**
     * Values from RxHelper.countdown(30) are copied into time_remaining. Completion, error, or a
     * value of 0 or less closes the dialog and unsubscribes; only the value case shows the timeout
     * toast.
     */
    final void startPollingCountdown() {
        pollingCountdown = RxHelper.countdown(30)
                .compose(RxHelper.rxSchedulerHelper())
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
                    public void onNext(Integer integer) {
                        time_remaining = integer;
                        if (time_remaining <= 0) {
                            RxToast.error(mActivity.getString(R.string.timeout_error));
                            dismissLoadDialog();
                            if (pollingCountdown != null) {
                                pollingCountdown.unsubscribe();
                            }
                        }
                    }
                });
    }

    /**
     * Reuses the stored dialog and creates one only when none exists. The cancel listener is set
     * on every call. Cancelling unsubscribes the current subscriber and the countdown, so a later
     * response or 2801 retry is not delivered.
     */
    private void showLoadDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.creatLoadingDialog(mActivity, R.drawable.dialog_loading, mActivity.getString(R.string.paying));
        }
        if (loadingDialog != null) {
            loadingDialog.setOnCancelListener((DialogInterface dialogInterface) -> {
                if (responseSubscriber != null && !responseSubscriber.isUnsubscribed()) {
                    responseSubscriber.unsubscribe();
                }
                if (pollingCountdown != null && !pollingCountdown.isUnsubscribed()) {
                    pollingCountdown.unsubscribe();
                }
            });
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Does nothing when there is no dialog or it is hidden, so the many paths above can all call
     * it.
     */
    final void dismissLoadDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
