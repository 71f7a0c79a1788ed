/*
 * Hosts a web payment page in an X5 web view and turns some page navigations into native actions.
 * Init reads the arguments first: the start URL, a tag, a title, a trade number and optional share
 * data. The web view then loads the start URL. The web view client catches success pages and
 * mobile-bank URL schemes. It either opens the pay result screen with the trade number or hands
 * the URL to an installed app. Share clicks go through UMUtils with this fragment as the listener,
 * which shows and hides a loading dialog. The lifecycle callbacks resume, pause and destroy the
 * web view and its cookie sync.
 */
package com.talvedor.findmacau.h5.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.h5.utils.CustomWebChromeClient;
import com.talvedor.findmacau.h5.utils.HtmlUtils;
import com.talvedor.findmacau.h5.utils.JsHookCallBackListenerImp;
import com.talvedor.findmacau.h5.utils.PhotoJavascriptInterface;
import com.talvedor.findmacau.h5.utils.SourceJavascriptInterface;
import com.talvedor.findmacau.h5.utils.X5EventWebViewClient;
import com.talvedor.findmacau.h5.utils.X5WebView;
import com.talvedor.findmacau.store.activity.PayResultActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtools.view.RxToast;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class X5WebViewEPayFragment extends BaseFragment implements UMShareListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.load_iv)
    ImageView loadIv;
    @BindView(R.id.x5_webview)
    X5WebView x5Webview;
    @BindView(R.id.tool_bar)
    ConstraintLayout toolBar;
    @BindView(R.id.status)
    View status;
    /**
     * Built from the status view in initMultipleStatusView. Its error, no-network and empty retry
     * buttons all show loading and reload the web view.
     */
    private MultipleStatusLayoutManager statusLayoutManager;
    /**
     * Loading dialog created on the first share start and reused after that. Only showDialog and
     * dismissDialog touch it.
     */
    private Dialog mShareDialog;
    /**
     * Trade number from the arguments. It is put into the result bundle whenever a success URL is
     * intercepted.
     */
    private String mTradeNumber;
    /**
     * Tag from the arguments. When it is "SplashActivity", the back icon sets result 200 before
     * finishing.
     */
    private String mTag;
    private String mHomeUrl;
    private String mTitle;
    private ArrayList<String> photoLists = new ArrayList<>();
    /**
     * Share data from the "parcelable" argument. While it is null the share icon is hidden and
     * share clicks do nothing.
     */
    private ShareModelDto mShareModelDto;


    public static X5WebViewEPayFragment newInstance() {
        return new X5WebViewEPayFragment();
    }

    /**
     * Handles the two toolbar icons. Back finishes the host activity, first setting result code
     * 200 when the tag is "SplashActivity". Share returns early without share data. Otherwise it
     * hands URL, content, title and icon URL to UMUtils, with this fragment receiving the share
     * callbacks.
     */
    @OnClick({R.id.back_iv, R.id.share_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                if (StringUtils.equals("SplashActivity", mTag))
                    mActivity.setResult(200);
                mActivity.finish();
                break;
            case R.id.share_iv:
                if (mShareModelDto == null) {
                    return;
                }
                String shareUrl = mShareModelDto.getShare_url();
                String shareContent = mShareModelDto.getShare_content();
                String shareTitle = mShareModelDto.getShare_title();
                String shareIconUrl = mShareModelDto.getShare_icon_url();

                UMUtils umUtils = new UMUtils();
                umUtils.share(mActivity, shareUrl, shareContent, shareTitle, shareIconUrl, this);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_x5webview_with_epay;
    }

    @Override
    protected void init() {
        getAndInitData();
        GlideUtil.loadGif(mContext, R.drawable.h5_loading, loadIv);
        initWebView(x5Webview);
        initMultipleStatusView();
    }

    private void getAndInitData() {
        Bundle bundle = getArguments();
        // With no arguments every string field stays null, so no page is loaded. The share icon
        // also keeps its layout visibility, because the visibility step below is skipped as well.
        if (bundle == null)
            return;
        // Each missing key falls back to an empty string, so StringUtils.equals and isTrimEmpty
        // later see "" rather than null.
        mTag = bundle.getString("tag", "");
        mHomeUrl = bundle.getString("url", "");
        mTitle = bundle.getString("title", "");
        mTradeNumber = bundle.getString("trade_number", "");
        Parcelable parcelable = bundle.getParcelable("parcelable");
        // A Parcelable of any other type is ignored, leaving mShareModelDto null and the share
        // icon hidden.
        if (parcelable != null && parcelable instanceof ShareModelDto) {
            mShareModelDto = (ShareModelDto) parcelable;
        }
        if (mShareModelDto == null) {
            shareIv.setVisibility(View.GONE);
        } else {
            shareIv.setVisibility(View.VISIBLE);
        }
    }

    private void initWebView(X5WebView mX5Webview) {
        IX5WebViewExtension x5WebViewExtension = mX5Webview.getX5WebViewExtension();
        // The extension may be null, so scroll bar fading is only turned off when it exists.
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setScrollBarFadingEnabled(false);
        }
        mX5Webview.setWebViewClient(new X5EventWebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();

                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith(getString(R.string.icbc_pay_success_url).toString())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("trade_number", mTradeNumber);
                        bundle.putInt("pay_result_status", 0);
                        bundle.putBoolean("pay_icbc", true);
                        PayResultActivity.launchActivity(mContext, bundle);
                        return true;
                    } else if (url.startsWith("icbcabroadbank.pay")) {
                        // Opened with ACTION_VIEW only when the named bank package is installed;
                        // otherwise a warning toast is shown. In both cases the URL counts as
                        // handled.
                        if (FMAppInfoUtils.isAppInstalled(mContext, "com.icbc.mobile.abroadbank", false)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } else {
                            RxToast.warning(mContext.getString(R.string.not_find_app));
                        }
                        return true;
                    } else if (url.startsWith("https://file.example/app/h5/mall/Boc_Success.html")) {
                        // Builds the same result bundle as the first success branch, including the
                        // pay_icbc flag.
                        Bundle bundle = new Bundle();
                        bundle.putString("trade_number", mTradeNumber);
                        bundle.putInt("pay_result_status", 0);
                        bundle.putBoolean("pay_icbc", true);
                        PayResultActivity.launchActivity(mContext, bundle);
                        return true;
                    } else if (url.startsWith("cubocmmobilebankbocpay://") || url.startsWith("bocmmobilebankbocpay://")) {
                        // Parsed as an intent URI. BROWSABLE is added and the component cleared,
                        // so it resolves only through browsable intent filters and not through a
                        // component named inside the URL. Parse or start failures are swallowed,
                        // and the URL still counts as handled.
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            // 没有安装对应APP
                        }
                        return true;
                    }
                    webView.loadUrl(url);
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                titleTv.setText("中银支付");
                loadIv.setImageDrawable(null);
            }
        });
        CustomWebChromeClient webChromeClient = new CustomWebChromeClient(mActivity) {
            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded, long quota, WebStorage.QuotaUpdater quotaUpdater) {
                // The quota is set to twice the space requested. For example, a request for
                // 5,000,000 bytes sets the quota to 10,000,000.
                quotaUpdater.updateQuota(spaceNeeded * 2);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
            }
        };

        mX5Webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Downloads are not handled in the app; the URL is passed to whatever activity can
            // view it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
        mX5Webview.setWebChromeClient(webChromeClient);
        new JsHookCallBackListenerImp(mContext) {
            @Override
            public void openLogin() {
                Intent intent = new Intent();
                intent.setClass(mContext, LoginActivity.class);
                intent.putExtra("isBackBefore", true);
                startActivityForResult(intent, 300);
            }
        };
        //js调用原生提供两个方法，也可以没有。
        mX5Webview.addJavascriptInterface(new SourceJavascriptInterface() {
            @JavascriptInterface
            @Override
            public void showSource(String html) {
                // The page HTML goes through the image-URL extractor, and its return value is not
                // kept.
                HtmlUtils.returnImageUrlsFromHtml(html);
            }
        }, "SourceJavascriptInterface");
        mX5Webview.addJavascriptInterface(new PhotoJavascriptInterface() {
            @JavascriptInterface
            @Override
            public void openImg(String jsPicUrls) {
            }
        }, "PhotoJavascriptInterface");
        // A blank start URL leaves the web view empty, but the clients and interfaces above are
        // still installed.
        if (StringUtils.isTrimEmpty(mHomeUrl))
            return;
        mX5Webview.loadUrl(mHomeUrl);
    }


    private void initMultipleStatusView() {
        statusLayoutManager = MultipleStatusLayoutManager.generate(status);
        // All three retry listeners do the same thing: switch the status view to loading and
        // reload the current page.
        statusLayoutManager.setErrorListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                x5Webview.reload();
            }
        });

        statusLayoutManager.setNoNetworkListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                x5Webview.reload();
            }
        });
        statusLayoutManager.setEmptyListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                x5Webview.reload();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login started from openLogin (request 300) that returns result code 200 counts
        // as a successful login.
        if (requestCode == 300 && resultCode == 200) {
            setTokenToH5(true);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        showDialog();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        RxToast.success(getString(R.string.share_success));
        dismissDialog();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        RxToast.error(getString(R.string.share_fail));
        dismissDialog();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        dismissDialog();
    }


    private void showDialog() {
        // The dialog is created only once and is never shown twice. The second null check covers a
        // creator that returns null.
        if (mShareDialog == null) {
            mShareDialog = DialogUtil.creatLoadingDialog(mContext, R.drawable.dialog_loading, null);
        }
        if (mShareDialog != null && !mShareDialog.isShowing()) {
            mShareDialog.show();
        }
    }

    private void dismissDialog() {
        if (mShareDialog != null && mShareDialog.isShowing())
            mShareDialog.dismiss();
    }


    /**
     * 404错误，如果当前网络连接上显示404错误，否则 显示无网络的错误
     */
    private void showExceptionPage() {
        if (NetworkUtils.isConnected()) {
            statusLayoutManager.showError(HttpURLConnection.HTTP_NOT_FOUND);
        } else {
            statusLayoutManager.showNoNetwork();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        x5Webview.onResume();
        x5Webview.resumeTimers();
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().startSync();
    }

    @Override
    public void onPause() {
        // Pausing also dismisses the share loading dialog, then pauses the web view, its timers
        // and cookie syncing.
        super.onPause();
        dismissDialog();
        x5Webview.onPause();
        x5Webview.pauseTimers();
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onDestroy() {
        if (x5Webview != null) {
            x5Webview.removeAllViews();
            x5Webview.destroy();
        }
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setTokenToH5(boolean isLogin) {
    }

}
