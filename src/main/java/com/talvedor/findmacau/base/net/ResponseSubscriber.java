/*
 * An RxJava 1 Subscriber base that shows a loading dialog while a request runs and hides it on
 * completion or error. Cancelling or dismissing that dialog unsubscribes, which drops the request.
 * On failure, onError maps any Throwable to a CoreApiException with a numeric code and a localized
 * text. That text comes from Context resources, or from the stored language setting when no
 * Context is kept. Subclasses receive results through resonpseOnNext and failures through
 * resonpseOnError. On code 1105, the auth token is blanked and the stored user cleared first.
 */
package com.talvedor.findmacau.base.net;

import android.app.Dialog;
import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseStatic;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.fmcore.CoreUtil;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.net.CoreApiException;

import java.lang.ref.SoftReference;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;

/**
 * 响应基类，处理请求事件
 */

public abstract class ResponseSubscriber<T> extends Subscriber<T> {
    /**
     * Held softly so the subscriber does not pin the Context. showDialog and initErrorTip check
     * for a cleared reference before using it.
     */
    private SoftReference<Context> mContext;
    /**
     * The message texts start empty and are filled by initErrorTip on each error. unifiedError
     * copies whatever they hold at that moment.
     */
    private String network_error = "";
    private String timeout_error = "";
    private String server_error = "";
    private String parse_error = "";
    private String unknown_error = "";
    /**
     * Created only by the no-arg constructor, or by the single-argument one when given a null
     * context. It is the fallback language source when no Context is kept.
     */
    private LanguageConfig languageConfig;

    private Dialog loadingDialog;
    private String mLoadingText;

    public ResponseSubscriber() {
        languageConfig = new LanguageConfig();
    }

    /**
     * A non-null context shows the dialog at once, before subscription. onStart later finds it
     * already showing and only reattaches the listeners.
     */
    public ResponseSubscriber(Context context) {
        if(context==null){
            languageConfig = new LanguageConfig();
        }else{
            mContext = new SoftReference<Context>(context);
            showDialog();
        }
    }

    /**
     * A null context returns before any setup, leaving both mContext and languageConfig null.
     * initErrorTip then sets nothing, so error messages stay empty.
     */
    public ResponseSubscriber(Context context,String loadingText) {
        if (context == null) {
            return;
        }

        this.mLoadingText = loadingText;

        mContext = new SoftReference<Context>(context);
        showDialog();
    }


    private void showDialog() {
        if (mContext == null) {
            return;
        }

        Context context = mContext.get();

        if (context == null) {
            return;
        }
        if (loadingDialog == null) {
            // Created on the first show and reused afterwards. The listeners below are reattached
            // on every call, replacing earlier ones.
            loadingDialog = DialogUtil.creatLoadingDialog(context, R.drawable.dialog_loading, mLoadingText);
        }
        // 弹框取消或关闭时取消请求
        loadingDialog.setOnCancelListener(di -> onCancelProgress());
        // Both listeners unsubscribe. So the user cancelling the dialog drops the request, and the
        // dismiss done in onCompleted or onError also unsubscribes.
        loadingDialog.setOnDismissListener(di -> onCancelProgress());
        // Guards against a second show when the constructor has already displayed the dialog
        // before onStart.
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }


    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /*
     * 开始请求，这里显示弹框
     * */

    @Override
    public void onStart() {
        showDialog();
    }

    /*
     * 请求完成，这里隐藏弹框
     * */
    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onNext(T model) {
        // Each emitted item goes straight to the subclass; the dialog stays up until onCompleted
        // or onError.
        resonpseOnNext(model);
    }

    /**
     * 错误信息都在这里提示，都回调到这个方法
     */

    @Override
    public void onError(Throwable e) {
        // Dismissing first also unsubscribes through the dismiss listener. The error callback
        // below still runs, because it is called directly.
        dismissDialog();
        // Must come before unifiedError, which copies these texts into the exceptions it builds.
        initErrorTip();
        CoreApiException error = unifiedError(e);
        // None of the mappings in unifiedError yield 1105. It arrives only inside a
        // CoreApiException passed through unchanged.
        if (error.getCode()==1105) {
            CoreUtil.setAuthToken("");
            if (mContext != null) {
                new AppData().clearUser(mContext.get());
            }
        }
        resonpseOnError(error.getCode(), error.getDisplayMessage());
    }

    public void initErrorTip() {
        if (mContext != null) {
            Context context = mContext.get();
            if (context != null) {
                network_error = context.getString(R.string.network_error);
                timeout_error = context.getString(R.string.timeout_error);
                server_error =  context.getString(R.string.server_error);
                parse_error = context.getString(R.string.parse_error);
                unknown_error = context.getString(R.string.unknown_error);
            }
        } else if (languageConfig != null) {
            String language = languageConfig.getBaseUserLanguage();
            switch (language) {
                case BaseStatic.CHINESE_ZH:
                    network_error = "无可用网络";
                    timeout_error = "连接超时";
                    server_error = "服务器开小差，请稍后重试";
                    parse_error = "未能请求到数据，攻城狮正在修复";
                    unknown_error = "哎呀故障了，攻城狮正在修复";
                    break;
                case BaseStatic.CHINESE_TW:
                    network_error = "無可用網絡";
                    timeout_error = "連接超時";
                    server_error = "服務器開小差，請稍候重試";
                    parse_error = "未能請求到數據，攻城獅正在修復";
                    unknown_error = "哎呀故障了，攻城狮正在修复";
                    break;
                // Any other setting, such as en, picks simplified or traditional texts from the
                // device locale check.
                default:

                    if (FMAppInfoUtils.localLanguageIsSimplified(null)) {
                        network_error = "无可用网络";
                        timeout_error = "连接超时";
                        server_error = "服务器开小差，请稍后重试";
                        parse_error = "未能请求到数据，攻城狮正在修复";
                        unknown_error = "哎呀故障了，攻城狮正在修复";
                    } else {
                        network_error = "無可用網絡";
                        timeout_error = "連接超時";
                        server_error = "服務器開小差，請稍候重試";
                        parse_error = "未能請求到數據，攻城獅正在修復";
                        unknown_error = "哎呀故障了，攻城狮正在修复";
                    }
                    break;
            }

        }
    }


    protected abstract void resonpseOnNext(T model);


    /**
     * Receives the mapped code and display message: 504, 503, 408, 401 or 500 from the mapping
     * below, or whatever a passed-through CoreApiException carried.
     */
    protected abstract void resonpseOnError(int errorCode, String errorMessage);

    /**
     * 统一异常处理。将Throwable转化为CoreApiException
     */
    public CoreApiException unifiedError(Throwable error) {
        error.printStackTrace();
        // Connectivity is checked first. While the device is offline, every error, even a
        // CoreApiException, becomes 504 with the network text.
        if (!NetworkUtils.isConnected()) {
            return new CoreApiException(error, 504, network_error);
        } else if (error instanceof CoreApiException) {
            return (CoreApiException) error;
        } else if (error instanceof UnknownHostException) {
            return new CoreApiException(error, 503, server_error);
        } else if (error instanceof ConnectException || error instanceof SocketTimeoutException|| error instanceof TimeoutException|| error instanceof SocketException) {
            return new CoreApiException(error, 408, timeout_error);
        } else if (error instanceof NumberFormatException || error instanceof IllegalArgumentException || error instanceof JsonSyntaxException || error instanceof JsonParseException) {
            return new CoreApiException(error, 401, parse_error);
        } else {
            // Anything unmatched above becomes 500 with the unknown-error text.
            return new CoreApiException(error, 500, unknown_error);
        }
    }

    /**
     * 可取消请求
     */
    public void onCancelProgress() {
        // Guarded because the cancel and dismiss listeners can both call this for one close, and
        // the subscriber may already be unsubscribed after completion.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }

}
