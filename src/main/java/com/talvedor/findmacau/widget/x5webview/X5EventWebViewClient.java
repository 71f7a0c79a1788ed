/*
 * Web view client for Tencent X5 pages that decides where link navigation goes, cancels requests
 * on SSL errors, and shows the no-network page when a main-frame load fails.
 * shouldOverrideUrlLoading consumes navigation while offline and leaves only javascript URLs to
 * the web view itself. It loads http and https links in place when hosted by X5WebViewActivity,
 * and otherwise opens them in a new X5WebViewActivity. The Activity passed in is used both for
 * that choice and to reach the hosting fragment on errors.
 */
package com.talvedor.findmacau.widget.x5webview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5EventWebViewClient extends WebViewClient {


    public static final String CAMP_BUY = "campBuy";

    //点击复制优惠券
    private static final String Copy_Click = "copy?coupon=";

    //进入显示 优惠券详情/活动玩法
    public static final String Goto_Show_Page = "gotoshowpage?flag=";

    //查看所有参展例子
    public static final String ALL_EXAMPLE = "allExample";

    //查看所有活动
    public static final String ALL_CAMP = "allcamp";

    //填写活动信息完成
    public static final String FILL_CAMP_INFO_COMPETE = "fillCampInfoComplete";

    //活动分享
    public final static String ALL_CAMP_SHARE = "campShare";
    //咨询
    public final static String FILL_CAMP_CONSULT = "campConsult";
    //活动攻略
    public final static String FILL_CAMP_GET_NOTE_BY_ID = "getnoteandcommbyid";
    //成功案例
    public final static String SUCCESSFUL_CASE_TYPE = "showfeaturedcases";
    //购物车列表/清游列表
    public final static String FILL_SHOW_SHOPPING_CART = "shoppingCart";
    //跳转清游选
    public final static String FILL_SHOW_QYX="qingYouXuan";

    public final static String HELP_BACK = "help_back";

    private Activity activity;

    public X5EventWebViewClient(Activity activity) {

        this.activity = activity;
    }

    /**
     * Logs the URL and returns an empty tag; a non-empty tag would make shouldOverrideUrlLoading
     * consume the URL.
     */
    private String event(View view, String url) {
        LogUtils.i("url=============>",url);
        return "";
    }



    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling on any certificate error means pages with SSL errors never load.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(view!=null){
            // While offline, consume the navigation without loading anything.
            if (!NetworkUtils.isConnected()) {
                return true;
            }
            String tag = event(view, url);
            if (!TextUtils.isEmpty(tag)) {
                return true;
            }
            // Returning false lets the web view run javascript URLs itself.
            if (url.startsWith("javascript")) {
                return false;
            }
            if (url.startsWith("http:") || url.startsWith("https:")) {

                if (StringUtils.isEmpty(url)) {
                    return true;
                }
                // With a null activity the link is consumed and nothing opens.
                if (activity != null) {
                    // Inside the web activity the link loads in place; from any other activity a
                    // new X5WebViewActivity starts with a null title.
                    if (activity instanceof X5WebViewActivity) {
                        view.loadUrl(url);
                    } else {
                        X5WebViewActivity.launchActivity(activity, url, null);
                    }
                }
                return true;
            }
            // Any other scheme is consumed without action, as is a null view below.
            return true;
        }
        return true;

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The older error callback is forwarded only when a view is present.
        if(view!=null){
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }



    /**
     * 加载出错时显示无网络页面
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only main-frame failures switch to the no-network view; subresource errors pass straight
        // to the superclass. This reaches the activity's package-private fragment field.
        if (activity instanceof X5WebViewActivity && request.isForMainFrame()) {
            X5WebViewActivity x5WebViewActivity = (X5WebViewActivity) activity;
            x5WebViewActivity.fragment.showNetWork(false);
        }
        super.onReceivedError(view, request, error);
    }


}
