/*
 * Hosts a web-based Q&A page in an X5WebView and loads the page URL from the launch intent with
 * the auth token and a language code added as query parameters. init runs in a fixed order: the
 * loading GIF, then the intent extras (which must fill qaHomeUrl before the first load), then the
 * web view and its clients, then the status-layout manager wrapped around the web view. The web
 * view client and the network callbacks share mLoadFailed and statusLayoutManager to switch
 * between the content, loading, error and no-network views, and every retry path shows loading and
 * reloads. A login started from page script comes back through onActivityResult with request code
 * 300, which reloads the page with a fresh token. Request code 0 hands a chosen file back to the
 * page's upload callbacks.
 */
package com.talvedor.findmacau.h5.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.h5.utils.CustomWebChromeClient;
import com.talvedor.findmacau.h5.utils.JsHook;
import com.talvedor.findmacau.h5.utils.JsHookCallBackListenerImp;
import com.talvedor.findmacau.h5.utils.X5EventWebViewClient;
import com.talvedor.findmacau.h5.utils.X5WebView;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.talvedor.fmcore.CoreUtil;
import com.talvedor.fmcore.LanguageConfig;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import java.net.HttpURLConnection;

public class QAActivity extends BaseActivity {

    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.iv_loading)
    ImageView loadIv;

    @BindView(R.id.webView)
    X5WebView x5WebView;

    /**
     * Base page URL from the launch extras; every load appends its own query string, starting with
     * '?'.
     */
    private String qaHomeUrl;

    /**
     * Pending file-chooser callbacks set through the chrome client's file-choose callback. Each is
     * cleared right after onActivityResult hands it a value, so a callback is answered only once.
     */
    private ValueCallback<Uri> mUploadFile = null;
    private ValueCallback<Uri[]> mUploadFiles = null;
    /**
     * Last URI returned by the chooser under request code 0, or null after a cancel.
     */
    private Uri lastChooseResultUri = null;

    /**
     * Wraps the web view to swap in loading, error, empty and no-network pages. It is null until
     * initMultipleStatusView runs, which the network callbacks check for.
     */
    private MultipleStatusLayoutManager statusLayoutManager;
    /**
     * Set when the main frame fails and reset at each page start. onPageFinished shows content
     * only while it is false, so the error page stays up after a failed load.
     */
    private boolean mLoadFailed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa;
    }

    /**
     * Type 0 and type 1 pick the statistics page path in getBundle; any other value leaves it
     * unset.
     */
    public static void launchActivity(Context context, String qaHomeUrl, int type) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("qaHomeUrl", qaHomeUrl);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        intent.setClass(context, QAActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        GlideUtil.loadGif(this, R.drawable.h5_loading, loadIv);
        // getBundle must run before initWebView, because initWebView loads qaHomeUrl right away.
        getBundle();
        initWebView();
        initMultipleStatusView();
    }

    /**
     * The error, no-network and empty retry actions all do the same thing: show the loading view
     * and reload the current page.
     */
    private void initMultipleStatusView() {
        statusLayoutManager = MultipleStatusLayoutManager.generate(x5WebView);
        statusLayoutManager.setErrorListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                x5WebView.reload();
            }
        });
        statusLayoutManager.setNoNetworkListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                x5WebView.reload();
            }
        });

        statusLayoutManager.setEmptyListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                x5WebView.reload();
            }
        });
    }

    /**
     * Opts in to the base class's network observer, so onNetConnected and onNetDisconnected get
     * called.
     */
    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetworkType type) {
        super.onNetConnected(type);
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
            x5WebView.reload();
        }
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
        if (statusLayoutManager != null) {
            statusLayoutManager.showNoNetwork();
        }
    }

    /**
     * Picks the failure page: with a connection, the error page with code 404; without one, the
     * no-network page.
     */
    private void showExceptionPage() {
        if (NetworkUtils.isConnected()) {
            // HTTP_NOT_FOUND is passed in every connected case, whatever the real failure was.
            statusLayoutManager.showError(HttpURLConnection.HTTP_NOT_FOUND);
        } else {
            statusLayoutManager.showNoNetwork();
        }
    }

    /**
     * Reads the launch extras. With no extras, qaHomeUrl stays null and no page path is set.
     */
    private void getBundle() {

        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            return;
        }

        qaHomeUrl = bundle.getString("qaHomeUrl");

        // A missing type reads as 0 from getInt, so it gets the Q&A page path.
        switch (bundle.getInt("type")) {
            case 0:
                setStatisticPagePathId(FMEventUtils.EventID.QAPagePathId);
                break;
            case 1:
                setStatisticPagePathId(FMEventUtils.EventID.MyQAPagePathId);
                break;
        }
    }

    /**
     * Returns early when binding left the web view null; otherwise it sets the clients and the
     * script bridge, then starts the first load.
     */
    private void initWebView() {
        if (x5WebView == null) {
            return;
        }

        // The view stays hidden until onPageFinished makes it visible, so only the loading GIF
        // shows during the first load.
        x5WebView.setVisibility(View.INVISIBLE);

        IX5WebViewExtension ix5 = x5WebView.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }

        x5WebView.setWebViewClient(new X5EventWebViewClient() {
            @Override
            public void onReceivedError(WebView arg0, int errorCode, String description, String failingUrl) {
                // This older error callback has no frame information, so every error it reports
                // counts as a page failure.
                mLoadFailed = true;
                showExceptionPage();
                super.onReceivedError(arg0, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Only main-frame errors swap in the error page. A failed sub-resource such as an
                // image leaves the page shown.
                if (webResourceRequest.isForMainFrame()) {
                    mLoadFailed = true;
                    showExceptionPage();
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Clears the failure flag for each new load, so a retry that succeeds shows
                // content again.
                mLoadFailed = false;
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (!mLoadFailed) {
                    // When the load failed, the page set by showExceptionPage stays in place.
                    statusLayoutManager.showContent();
                }
                CookieSyncManager.getInstance().sync(); //同步cookie
                // Reveals the web view after its first finished load; initWebView hid it.
                if (x5WebView.getVisibility() != View.VISIBLE) {
                    x5WebView.setVisibility(View.VISIBLE);
                }
                // Drops the loading GIF once any page finishes.
                loadIv.setImageDrawable(null);
            }
        });

        CustomWebChromeClient customWebChromeClient = new CustomWebChromeClient(this) {
            @Override
            public void onReceivedTitle(WebView arg0, String title) {
                super.onReceivedTitle(arg0, title);
            }

            @Override
            public void onProgressChanged(WebView webview, int i) {
                super.onProgressChanged(webview, i);
                // At 100 percent the page script's settingLanguage is called with 's' or 't',
                // using the same mapping as the lang query parameter. A language value outside the
                // three cases calls nothing, and this repeats for each page that reaches 100.
                if (i == 100) {
                    switch (new LanguageConfig().getBaseUserLanguage()) {
                        case "cn":
                            x5WebView.loadUrl("javascript:settingLanguage('s')");
                            break;
                        case "taiwan":
                            x5WebView.loadUrl("javascript:settingLanguage('t')");
                            break;
                        case "follow_system":
                            if (FMAppInfoUtils.localLanguageIsTraditional()) {
                                x5WebView.loadUrl("javascript:settingLanguage('t')");
                            } else {
                                x5WebView.loadUrl("javascript:settingLanguage('s')");
                            }
                            break;
                    }
                }

                // Progress below 100 shows the bar; exactly 100 hides it.
                if (progressBar != null) {
                    progressBar.setProgress(i);
                    if (progressBar != null && i != 100) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                                 WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the storage requested; for example, a request of 5,000,000 bytes
                // raises the quota to 10,000,000.
                quotaUpdater.updateQuota(requiredStorage * 2);
            }
        };

        // Keeps whichever upload callback the page opened, so onActivityResult can answer it.
        customWebChromeClient.setmFileChooseCallBack((uploadFile, uploadFiles) -> {
            mUploadFile = uploadFile;
            mUploadFiles = uploadFiles;
        });
        x5WebView.setWebChromeClient(customWebChromeClient);

        JsHookCallBackListenerImp jsHookCallBack = new JsHookCallBackListenerImp(this) {
            @Override
            public void openLogin() {
                // Request code 300 ties the login result to the token reload in onActivityResult.
                startActivityForResult(new Intent(QAActivity.this, LoginActivity.class)
                        .putExtra("isBackBefore", true), 300);
            }

            @Override
            public void questionBack() {
                // Lets page script close this screen through the normal back handling.
                onBackPressed();
            }
        };

        // Exposes JsHook to page script under the given name. The openLogin and questionBack
        // overrides above run when the page calls into it.
        x5WebView.addJavascriptInterface(new JsHook(this, jsHookCallBack), "findmacau");

        String token = CoreUtil.getAuthToken();
        // Defaults to 't', which is kept for any language value other than the three cases below.
        String language = "t";

        switch (new LanguageConfig().getBaseUserLanguage()) {
            case "cn":
                language = "s";
                break;
            case "taiwan":
                language = "t";
                break;
            case "follow_system":
                if (FMAppInfoUtils.localLanguageIsTraditional()) {
                    language = "t";
                } else {
                    language = "s";
                }
                break;
        }
        // For example, with the language set to cn the URL becomes qaHomeUrl + '?token=' + token +
        // '&lang=s'. A null token is appended as the text null by string concatenation.
        x5WebView.loadUrl(qaHomeUrl + "?token=" + token + "&lang=" + language);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the login screen returns, whatever its result, the cache and history are cleared
        // and the page loads again with the current token. This URL carries no lang parameter.
        if (requestCode == 300) {
            String token = CoreUtil.getAuthToken();
            x5WebView.clearCache(true);
            x5WebView.clearHistory();
            x5WebView.loadUrl(qaHomeUrl + "?token=" + token);
        } else if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                if (mUploadFile != null) {
                    lastChooseResultUri = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                    mUploadFile.onReceiveValue(lastChooseResultUri);
                    mUploadFile = null;
                }
                if (mUploadFiles != null) {
                    lastChooseResultUri = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                    mUploadFiles.onReceiveValue(new Uri[]{lastChooseResultUri});
                    mUploadFiles = null;
                }
            } else if (resultCode == RESULT_CANCELED) {
                lastChooseResultUri = null;
                if (mUploadFile != null) {
                    if (lastChooseResultUri != null) {
                        mUploadFile.onReceiveValue(lastChooseResultUri);
                    } else {
                        mUploadFile.onReceiveValue(null);
                    }
                    mUploadFile = null;
                }
                if (mUploadFiles != null) {
                    if (lastChooseResultUri != null) {
                        mUploadFiles.onReceiveValue(new Uri[]{lastChooseResultUri});
                    } else {
                        mUploadFiles.onReceiveValue(null);
                    }
                    mUploadFiles = null;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web view's history first. Only when there is none does the key reach the
        // base class and close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && x5WebView.canGoBack()) {
            x5WebView.goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the web view and its timers and restarts cookie syncing; onPause reverses each
        // of these steps.
        x5WebView.onResume();
        x5WebView.resumeTimers();
        // createInstance is called before getInstance is used, here and in onPageFinished.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
    }

    @Override
    public void onPause() {
        super.onPause();
        x5WebView.onPause();
        x5WebView.pauseTimers();
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onDestroy() {
        // Child views are removed before the web view is destroyed, and both happen before
        // super.onDestroy.
        if (x5WebView != null) {
            x5WebView.removeAllViews();
            x5WebView.destroy();
        }
        super.onDestroy();
    }
}
