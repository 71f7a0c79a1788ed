/*
 * Extends an RxJava 1 Subscriber so a request shows a cancellable progress dialog and turns
 * failures into a numeric code plus localized text. A Context given to the constructor builds the
 * dialog once. onStart shows it, and onCompleted and onError dismiss it. Subclasses receive
 * results through resonpseOnNext and resonpseOnError. The LanguageConfig field picks the message
 * language and is nulled after use, so onError recreates it when needed. Cancelling the dialog
 * unsubscribes through onCancelProgress.
 */
package com.talvedor.fmcore.net;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.R;

import java.lang.ref.SoftReference;
import java.net.SocketTimeoutException;
import java.util.Locale;

import retrofit2.HttpException;

import rx.Subscriber;

public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    /**
     * Held softly, so every use checks get() for null and skips the dialog work if the Context was
     * cleared.
     */
    private SoftReference<Context> mContext;
    private MaterialDialog pd;
    private LanguageConfig languageConfig = new LanguageConfig();

    /**
     * Without a Context no dialog is built, so onStart and the dismiss calls do nothing.
     */
    public ResponseSubscriber() {
    }

    public ResponseSubscriber(Context context) {
        // A null Context leaves mContext and pd null, which behaves the same as the no-arg
        // constructor.
        if (context == null) {
            return;
        }
        mContext = new SoftReference<Context>(context);
        initProgressDialog();
    }

    private void initProgressDialog() {
        String tips;
        // Any value other than cn, en or taiwan falls through to the default Locale check below.
        switch (languageConfig.getBaseUserLanguage()) {
            case "cn":
                tips = "正在加载数据，请稍等...";
                break;
            case "en":
                tips = "Loading data, please wait a moment...";
                break;
            case "taiwan":
                tips = "正在加載數據，請稍等...";
                break;
            default:
                //当设置语言为系统时，判断当系统语言环境的情况
                switch (Locale.getDefault().toString()) {
                    case "zh_CN":
                        tips = "正在加载数据，请稍等...";
                        break;
                    case "zh_TW":
                        tips = "正在加載數據，請稍等...";
                        break;
                    // Locales other than zh_CN and zh_TW get the same text as zh_TW.
                    default:
                        tips = "正在加載數據，請稍等...";
                        break;
                }
                break;
        }
        if (mContext != null) {
            Context context = mContext.get();
            // The null check on pd means the dialog is built at most once per subscriber.
            if (pd == null && context != null) {
                pd = new MaterialDialog.Builder(context).backgroundColorRes(R.color.background)
                        .content(tips)
                        .widgetColor(ContextCompat.getColor(context, R.color.progressColor))
                        .progress(true, 0).build();
                // The back key may cancel the dialog but outside taps may not. Cancelling runs
                // onCancelProgress, which unsubscribes.
                pd.setCancelable(true);
                pd.setCanceledOnTouchOutside(false);
                pd.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                pd.setOnCancelListener(dialog -> {
                    onCancelProgress();
                    languageConfig = null;
                });
            }
        }
    }

    private void showProgressDialog() {
        if (mContext != null) {
            Context context = mContext.get();
            if (pd != null && context != null) {
                if (!pd.isShowing()) pd.show();
            }
        }
    }

    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing())
            pd.dismiss();
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
        // Nulling it here does no harm to a later onError, which rebuilds it when it is null.
        languageConfig = null;
    }

    @Override
    public void onNext(T response) {
        resonpseOnNext(response);
        languageConfig = null;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        dismissProgressDialog();
        String errorContent;
        String netWorkError = "";
        String timeoutException = "";
        // onNext or the cancel listener may already have nulled the field, so a fresh one is made
        // before the language is read.
        if (languageConfig == null) {
            languageConfig = new LanguageConfig();
        }
        switch (languageConfig.getBaseUserLanguage()) {
            case "cn":
                netWorkError = "无可用网络";
                timeoutException = "连接超时";
                break;
            case "en":
                netWorkError = "No Internet";
                timeoutException = "connection timeouts";
                break;
            case "taiwan":
                netWorkError = "無可用網絡";
                timeoutException = "連接超時";
                break;
            default:
                //当设置语言为系统时，判断当系统语言环境的情况
                if (StringUtils.equals("zh_CN", Locale.getDefault().toString())) {
                    netWorkError = "无可用网络";
                    timeoutException = "连接超时";
                } else {
                    netWorkError = "無可用網絡";
                    timeoutException = "連接超時";
                }
                break;
        }
        languageConfig = null;
        // Connectivity is checked first, so any error while offline, even a timeout, reports -200
        // with the no-network text instead of its own code.
        if (!NetworkUtils.isConnected()) {
            errorContent = netWorkError;
            resonpseOnError(-200, errorContent);
        } else if (e instanceof CoreApiException) {
            // API errors keep their own code and display message.
            errorContent = ((CoreApiException) e).getDisplayMessage();
            resonpseOnError(((CoreApiException) e).getCode(), errorContent);
        } else if (e instanceof HttpException) {
            // HTTP status errors pass the status code, for example 404, with the exception's
            // message, which can be null.
            resonpseOnError(((HttpException) e).code(), e.getLocalizedMessage());
        } else if (e instanceof SocketTimeoutException) {
            errorContent = timeoutException;
            // Timeouts map to 408 with the localized timeout text.
            resonpseOnError(408, errorContent);
        } else {
            // Any other failure, such as a refused connection or an unreadable response, is
            // reported as -201, the data error, with the exception's message.
            resonpseOnError(-201, e.getLocalizedMessage());
        }
    }

    /**
     * Called for each emitted item before languageConfig is cleared.
     */
    protected abstract void resonpseOnNext(T response);

    /**
     * code is -200, -201, 408, an HTTP status or a CoreApiException code. message is either
     * localized text or the exception's own message.
     */
    protected abstract void resonpseOnError(int code, String message);

    /**
     * Unsubscribes only if the subscriber is still subscribed. Public, so it can also be called
     * outside the dialog's cancel listener.
     */
    public void onCancelProgress() {
        if (!isUnsubscribed()) {
            this.unsubscribe();
        }

    }
}
