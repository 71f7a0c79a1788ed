/*
 * Shows a web page in an X5 web view inside a fragment, with a toolbar, a progress bar, a loading
 * GIF and a status layout for error or offline states. init reads the arguments, sets up the web
 * view's clients and JavaScript bridges, and loads the start url. statusLayoutManager is created
 * after that load starts; page callbacks arrive after init returns, by which point it exists. When
 * a page finishes, the language setting and, on pages with the start url's host, the auth token
 * are pushed into it through javascript: urls. A shared isLoadError flag connects the error
 * callbacks to onPageFinished, and the fragment is also the share listener that drives a loading
 * dialog.
 */
package com.talvedor.findmacau.h5.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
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
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.h5.utils.CustomWebChromeClient;
import com.talvedor.findmacau.h5.utils.HtmlUtils;
import com.talvedor.findmacau.h5.utils.JsHook;
import com.talvedor.findmacau.h5.utils.JsHookCallBackListenerImp;
import com.talvedor.findmacau.h5.utils.PhotoJavascriptInterface;
import com.talvedor.findmacau.h5.utils.SourceJavascriptInterface;
import com.talvedor.findmacau.h5.utils.X5EventWebViewClient;
import com.talvedor.findmacau.h5.utils.X5WebView;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.talvedor.fmcore.CoreUtil;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtools.view.RxToast;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class X5WebViewFragment extends BaseFragment implements UMShareListener {
    @BindView(R.id.x5_webview)
    X5WebView x5Webview;

    @BindView(R.id.tool_bar)
    ConstraintLayout toolBar;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.finish_iv)
    ImageView finishIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.load_iv)
    ImageView loadIv;
    @BindView(R.id.status)
    View status;

    private ArrayList<String> photoLists = new ArrayList<>();
    private MultipleStatusLayoutManager statusLayoutManager;

    private Dialog mShareDialog;
    private ShareModelDto mShareModelDto;

    /**
     * Set by either onReceivedError callback and read and cleared in onPageFinished. The retry
     * listeners also clear it before reloading, so an old error does not hide the reloaded page.
     */
    private boolean isLoadError = false;
    private String mHomeUrl;
    private String mTitle;
    /**
     * The "tag" argument. When it equals "SplashActivity", closing this screen sets the activity
     * result to 200 before finishing.
     */
    private String mTag;

    public static X5WebViewFragment newInstance() {
        return new X5WebViewFragment();
    }

    /**
     * Back steps through web history and closes the activity only when there is none left; finish
     * always closes at once. Share does nothing without a ShareModelDto, which matches the share
     * icon being hidden in that case.
     */
    @OnClick({R.id.back_iv, R.id.finish_iv, R.id.share_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                if (x5Webview.canGoBack()) {
                    x5Webview.goBack();
                } else {
                    if (StringUtils.equals("SplashActivity", mTag)) {
                        mActivity.setResult(200);
                    }
                    mActivity.finish();
                }
                break;
            case R.id.finish_iv:
                if (StringUtils.equals("SplashActivity", mTag)) {
                    mActivity.setResult(200);
                }
                mActivity.finish();
                break;
            case R.id.share_iv:
                if (mShareModelDto == null) {
                    return;
                }
                String url = mShareModelDto.getShare_url();
                String content = mShareModelDto.getShare_content();
                String title = mShareModelDto.getShare_title();
                String share_icon_url = mShareModelDto.getShare_icon_url();
                UMUtils umUtils = new UMUtils();
                umUtils.share(mActivity, url, content, title, share_icon_url, this);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_x5webview;
    }

    @Override
    protected void init() {
        // Only an X5WebViewActivity host forwards key presses to onKeyDown; under any other host
        // the back key never reaches the web history.
        if (mActivity instanceof X5WebViewActivity) {
            ((X5WebViewActivity) mActivity).setOnKeyDownListener(this::onKeyDown);
        }
        // The arguments must be read before initWebView, because it loads mHomeUrl and the page
        // callbacks check mTitle.
        getAndInitData();
        GlideUtil.loadGif(mContext, R.drawable.h5_loading, loadIv);
        initWebView(x5Webview);
        initMultipleStatusView();
    }

    /**
     * Missing arguments leave every field null and the share icon and toolbar as the layout
     * defines them, and initWebView then loads nothing. Each string argument defaults to "". A
     * non-blank title stays fixed; otherwise the page's own title is shown later.
     */
    private void getAndInitData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mTag = bundle.getString("tag", "");
        mHomeUrl = bundle.getString("url", "");
        mTitle = bundle.getString("title", "");
        if (!StringUtils.isTrimEmpty(mTitle)) {
            titleTv.setText(mTitle);
        }

        // A parcelable that is not a ShareModelDto is ignored, which leaves sharing off.
        Parcelable parcelable = bundle.getParcelable("parcelable");
        if (parcelable != null && parcelable instanceof ShareModelDto) {
            mShareModelDto = (ShareModelDto) parcelable;
        }

        if (mShareModelDto == null) {
            shareIv.setVisibility(View.GONE);
        } else {
            shareIv.setVisibility(View.VISIBLE);
        }

        // The toolbar is shown unless the caller passes isShowToolBar as false.
        boolean td_visable = bundle.getBoolean("isShowToolBar", true);
        toolBar.setVisibility(td_visable ? View.VISIBLE : View.GONE);
    }

    private void initWebView(X5WebView x5Webview) {
        IX5WebViewExtension ix5WebViewExtension = x5Webview.getX5WebViewExtension();
        // The extension can come back null, in which case the scrollbar setting is skipped.
        if (ix5WebViewExtension != null) {
            ix5WebViewExtension.setScrollBarFadingEnabled(false);
        }

        x5Webview.setWebViewClient(new WebViewClient() {
        });

        // This client replaces the one set just above, so it is the one that receives all page
        // events.
        x5Webview.setWebViewClient(new X5EventWebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // Any error reported through this callback marks the load as failed.
                isLoadError = true;
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Only failures of the main page count. Subresource errors and the error codes -8
                // and -1 are ignored, so the page is still shown.
                if (webResourceRequest.isForMainFrame() && webResourceError.getErrorCode() != -8 && webResourceError.getErrorCode() != -1) {
                    isLoadError = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A failed load stops here: the flag is reset and the status layout shows the
                // error or no-network view. Title, token and language are then skipped.
                if (isLoadError) {
                    isLoadError = false;
                    showExceptionPage();
                    return;
                }
                if (StringUtils.isTrimEmpty(mTitle)) {
                    titleTv.setText(view.getTitle());
                }
                statusLayoutManager.showContent();

                CookieSyncManager.getInstance().sync();
                loadIv.setImageDrawable(null);
                // false tells the page that the user was already signed in, not signed in just
                // now.
                setTokenToH5(false);
                LanguageConfig config = new LanguageConfig();
                // The app's chosen language wins: "taiwan" sends 't' and "cn" sends 's'. Any other
                // value falls back to the device locale; for example, an unset choice on a
                // traditional-locale device sends 't'.
                switch (config.getBaseUserLanguage()) {
                    case "taiwan":
                        view.loadUrl("javascript:settingLanguage('t')");
                        break;
                    case "cn":
                        view.loadUrl("javascript:settingLanguage('s')");
                        break;
                    default:
                        if(FMAppInfoUtils.localLanguageIsTraditional()){
                            view.loadUrl("javascript:settingLanguage('t')");
                        }else{
                            view.loadUrl("javascript:settingLanguage('s')");
                        }
                        break;
                }

                // Sends the page's whole html back through SourceJavascriptInterface.showSource,
                // which passes it to HtmlUtils.returnImageUrlsFromHtml.
                view.loadUrl("javascript:window.SourceJavascriptInterface.showSource(document.getElementsByTagName('html')[0].innerHTML);");
                // Adds a click handler to every img present at this moment that calls
                // PhotoJavascriptInterface.openImg with its src. Images added to the page later
                // get no handler.
                view.loadUrl("javascript:(" +
                        "function(){var imgs=document.getElementsByTagName('img');" +
                        "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){" +
                        "window.PhotoJavascriptInterface.openImg(this.src);}}})()");
            }
        });


        CustomWebChromeClient customWebChromeClient = new CustomWebChromeClient(mActivity) {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // UI work is skipped once the client reports the page destroyed or paused, or when
                // the views are unbound.
                if (isDestroy || isPause || titleTv == null) return;
                // The close button is shown only while there is history to go back through, so the
                // user can leave in one tap instead of stepping back page by page.
                if (view.canGoBack()) {
                    finishIv.setVisibility(View.VISIBLE);
                } else {
                    finishIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Without a fixed title, the title is cleared while a page loads and set to the
                // page title at 100. This keeps the previous page's title from showing during
                // navigation.
                if (StringUtils.isTrimEmpty(mTitle)) {
                    if (newProgress != 100) {
                        if (!StringUtils.isTrimEmpty(titleTv.getText().toString())) {
                            titleTv.setText("");
                        }
                    } else {
                        titleTv.setText(view.getTitle());
                    }
                }

                // The bar is visible below 100. At 100 it is hidden and the loading GIF is
                // cleared.
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    if (progressBar != null && newProgress != 100) {
                        FMUiUtils.setVisibility(progressBar, View.VISIBLE);
                    } else if (progressBar != null) {
                        FMUiUtils.setVisibility(progressBar, View.GONE);
                        loadIv.setImageDrawable(null);
                    }
                }
            }

            @Override
            public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
                // Each time the app cache limit is reached, the quota becomes twice the storage
                // asked for; for example, a request for 5 MB grants 10 MB.
                quotaUpdater.updateQuota(requiredStorage * 2);
            }
        };
        
        
        // Downloads are handed to another app through ACTION_VIEW on the download url. If no app
        // can handle it, startActivity throws ActivityNotFoundException.
        x5Webview.setDownloadListener((s, s1, s2, s3, l) -> {
            Uri uri = Uri.parse(s);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
        x5Webview.setWebChromeClient(customWebChromeClient);

        JsHookCallBackListenerImp jsHookCallBackListenerImp = new JsHookCallBackListenerImp(mContext) {
            @Override
            public void openLogin() {
                // Login starts with request code 300. onActivityResult treats result 200 as a
                // finished login and sends the token again with isFast set to true.
                Intent intent = new Intent();
                intent.setClass(mContext, LoginActivity.class);
                intent.putExtra("isBackBefore", true);
                startActivityForResult(intent, 300);
            }
        };

        Object sourceJavascriptInterface = new SourceJavascriptInterface() {
            @JavascriptInterface
            @Override
            public void showSource(String html) {
                HtmlUtils.returnImageUrlsFromHtml(html);
            }
        };

        // These names must match the window.SourceJavascriptInterface and
        // window.PhotoJavascriptInterface calls in the scripts that onPageFinished injects.
        x5Webview.addJavascriptInterface(sourceJavascriptInterface, "SourceJavascriptInterface");
        x5Webview.addJavascriptInterface(new PhotoJavascriptInterface() {
            @JavascriptInterface
            @Override
            public void openImg(String url) {
            }
        }, "PhotoJavascriptInterface");
        JsHook jsHook = new JsHook(mContext, jsHookCallBackListenerImp);
        // JsHook is exposed to pages as window.findmacau, and its callbacks reach openLogin above.
        x5Webview.addJavascriptInterface(jsHook, "findmacau");

        // With a blank url, the web view is fully set up but nothing is loaded.
        if (StringUtils.isTrimEmpty(mHomeUrl)) {
            return;
        }

        x5Webview.loadUrl(mHomeUrl);
    }

    private void initMultipleStatusView() {

        // All three retry actions do the same thing: show loading, clear the error flag, resume
        // the web view and reload the current page.
        statusLayoutManager = MultipleStatusLayoutManager.generate(status);
        statusLayoutManager.setErrorListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                isLoadError = false;
                x5Webview.onResume();
                x5Webview.reload();
            }
        });

        statusLayoutManager.setNoNetworkListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                isLoadError = false;
                x5Webview.onResume();
                x5Webview.reload();
            }
        });

        statusLayoutManager.setEmptyListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                isLoadError = false;
                x5Webview.onResume();
                x5Webview.reload();
            }
        });
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true, which consumes the key, only when there is web history to go back to.
        // Otherwise it returns false and the host activity handles the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && x5Webview.canGoBack()) {
            x5Webview.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 matches the request code from openLogin, and 200 is the only result that is acted
        // on.
        if (requestCode == 300 && resultCode == 200) {
            setTokenToH5(true);
        }
    }

    /**
     * 告诉H5是否是授权登录，并将token信息传递给H5
     *
     * @param isFast 为 true：授权登录；为 false：已授权
     */
    private void setTokenToH5(boolean isFast) {
        String homeHost = StringUtils.isTrimEmpty(mHomeUrl) ? null : Uri.parse(mHomeUrl).getHost();
        String currentUrl = x5Webview.getUrl();
        if (homeHost == null || currentUrl == null || !homeHost.equalsIgnoreCase(Uri.parse(currentUrl).getHost())) {
            return;
        }
        String token = CoreUtil.getAuthToken();
        // The token is placed inside quotes as the first argument of getToken. A null token
        // becomes the text 'null'.
        x5Webview.loadUrl("javascript:getToken('" + token + "'," + isFast + ")");
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Every share shows the loading dialog when it starts. onResult, onError and onCancel all
        // dismiss it.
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
        // The dialog is created once, on first use, and reused after that.
        if (mShareDialog == null) {
            mShareDialog = DialogUtil.creatLoadingDialog(mContext, R.drawable.dialog_loading, null);
        }
        if (mShareDialog != null && !mShareDialog.isShowing()) {
            mShareDialog.show();
        }
    }

    private void dismissDialog() {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    private void showExceptionPage() {
        // When online, the error view always uses code 404, whatever the actual failure. When
        // offline, the no-network view is shown.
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
        // createInstance runs here before any getInstance call in onPause and onPageFinished.
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().startSync();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any share dialog so it does not stay open while the fragment is paused.
        dismissDialog();
        x5Webview.onPause();
        x5Webview.pauseTimers();
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onDestroy() {
        // x5Webview is null after the bindings are cleared, so it is checked before the web view
        // is destroyed.
        if (x5Webview != null) {
            x5Webview.removeAllViews();
            x5Webview.destroy();
        }
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
