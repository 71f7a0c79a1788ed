/*
 * X5EventWebViewClient is a WebViewClient for the X5 WebView. It keeps every navigation inside the
 * same view and turns on mixed content whenever an SSL error is reported. It also makes sure each
 * load error reaches only one of the two error callbacks, chosen by Android version.
 */
package com.talvedor.findmacau.h5.utils;

import android.annotation.TargetApi;
import android.os.Build;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5EventWebViewClient extends WebViewClient {

    /**
     * On API 21 and above, each SSL error switches this view's settings to always allow mixed
     * content, and the setting stays for later loads.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        //加载https链接的http图片
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // 0: 始终允许混合内容
            view.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //如果返回为true,说明你拦截这个URL,他将不会被加载。返回为false则会被加载
        //所有跳转的链接都在此方法中回调
        view.loadUrl(url);//使用当前WebView处理跳转
        return true;//true表示此事件在此处被处理，不需要再广播
    }

    /**
     * The request-based overload behaves the same, using the request's URL.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());//使用当前WebView处理跳转
        return true;//true表示此事件在此处被处理，不需要再广播
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // From Android 6.0 on, errors are left to the request-based overload, so this older one
        // only reaches super on earlier versions and no error is handled twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//  6.0才用这个
            return;
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * TargetApi only informs lint; the method just passes the error to super.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }
}
