/*
 * Shows whether a network card is bound and, if so, its number, remaining days and remaining flow,
 * with a web page hosted below in an X5 web view. Card data comes from a NetCardPresenter, which
 * is queried in init and again when the bind screen returns the matching result, and the presenter
 * reports through netCardData. The web client, the pull-to-refresh layout and a status layout
 * manager share the mLoadFailed flag. Errors mark the load failed and show an error or no-network
 * view, and onPageFinished reveals the content only if nothing failed. Retry taps, pull-to-refresh
 * and a regained network all reload the page.
 */
package com.talvedor.findmacau.netcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.BaseStatic;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.h5.utils.CustomWebChromeClient;
import com.talvedor.findmacau.h5.utils.JsHook;
import com.talvedor.findmacau.h5.utils.JsHookCallBackListenerImp;
import com.talvedor.findmacau.h5.utils.X5EventWebViewClient;
import com.talvedor.findmacau.h5.utils.X5WebView;
import com.talvedor.findmacau.netcard.contract.NetCardContract;
import com.talvedor.findmacau.netcard.presenter.NetCardPresenter;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import java.net.HttpURLConnection;

import javax.inject.Inject;

public class NetCardActivity extends BaseActivity implements NetCardContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.not_bind_ll)
    LinearLayout notBindLl;
    @BindView(R.id.have_bind_ll)
    LinearLayout haveBindLl;
    @BindView(R.id.card_number_tv)
    TextView cardNumberTv;
    @BindView(R.id.remain_day_tv)
    TextView remainDayTv;
    @BindView(R.id.load_iv)
    ImageView loadIv;
    @BindView(R.id.content_rl)
    RelativeLayout contentRl;
    @BindView(R.id.remain_flow_tv)
    TextView remainFlowTv;
    @BindView(R.id.webview)
    X5WebView webView;
    @Inject
    AppData mAppData;
    /**
     * Built by initMultipleStatusView after initWebView has started the load; the retry and
     * network callbacks test it for null before use.
     */
    private MultipleStatusLayoutManager statusLayoutManager;
    private NetCardContract.Presenter mPresenter;
    /**
     * Set by page-level load errors and cleared when each load starts; onPageFinished reads it to
     * decide whether to reveal the content.
     */
    private boolean mLoadFailed;

    /**
     * Opens this screen with startActivity, so no result comes back to the caller.
     */
    public void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, NetCardActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Binding and switching cards both go through the presenter, which picks the next step. The
     * tutorial link opens the shared tutorial URL in the web activity, as the bind screen does.
     */
    @OnClick({R.id.back_iv, R.id.bind_card_btn, R.id.card_number_tv, R.id.bind_tutorial_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.bind_card_btn:
                mPresenter.goBindCardPage();
                break;
            case R.id.bind_tutorial_tv:
                X5WebViewActivity.launchActivity(this, getString(R.string.bind_tutorial_url), null);
                break;
            case R.id.card_number_tv:
                mPresenter.switchNetCard();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_netcard;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.NetCardPagePathId);
        getActivityComponent().inject(this);
        RxBus.getDefault().register(this);
        // The loading GIF stays until the first onPageFinished clears it.
        GlideUtil.loadGif(this, Integer.valueOf(R.drawable.h5_loading), loadIv);
        mPresenter = new NetCardPresenter(this, mRxManager);
        mPresenter.attchView(this);
        // Card data is requested before the web view is set up; the two loads run on their own.
        mPresenter.queryRemainFlow();
        initRefreshLayout();
        initWebView();
        initMultipleStatusView();
    }

    /**
     * The header takes the primary color. Pull-to-refresh reloads only the web page, not the card
     * data, and the spinner is stopped in onPageFinished or in either error handler.
     */
    private void initRefreshLayout() {
        header.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(layout -> {
            webView.reload();
        });
    }

    private void initWebView() {
        IX5WebViewExtension ix5WebViewExtension = webView.getX5WebViewExtension();
        // The extension may be null, so scrollbar fading is turned off only when it exists.
        if (ix5WebViewExtension != null) {
            ix5WebViewExtension.setScrollBarFadingEnabled(false);
        }
        webView.setWebViewClient(new X5EventWebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                mLoadFailed = true;
                showExceptionPage();
                refreshLayout.finishRefresh();
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Only main-frame failures count, so a failed image or script inside a working
                // page keeps the content visible.
                if (webResourceRequest.isForMainFrame()) {
                    mLoadFailed = true;
                    showExceptionPage();
                    refreshLayout.finishRefresh();
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Reset for each load, so an earlier failure does not hide a reload that succeeds.
                mLoadFailed = false;
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // onPageFinished also runs after an error; the GIF and the refresh spinner are
                // cleared either way, but content is shown only while mLoadFailed is false.
                if (!mLoadFailed) {
                    statusLayoutManager.showContent();
                }
                loadIv.setImageDrawable(null);
                refreshLayout.finishRefresh();
                // Tell the page whether to show simplified ('s') or traditional ('t') Chinese
                String language = new LanguageConfig().getBaseUserLanguage();
                // A saved "cn" sends 's' and "taiwan" sends 't'; any other value falls back to the
                // device locale through localLanguageIsTraditional. The call is made only once the
                // page has loaded, since settingLanguage is defined by the page.
                switch (language) {
                    case "cn":
                        webView.loadUrl("javascript:settingLanguage('s')");
                        break;
                    case "taiwan":
                        webView.loadUrl("javascript:settingLanguage('t')");
                        break;
                    default:
                        if (FMAppInfoUtils.localLanguageIsTraditional()) {
                            webView.loadUrl("javascript:settingLanguage('t')");
                        } else {
                            webView.loadUrl("javascript:settingLanguage('s')");
                        }
                        break;
                }
                super.onPageFinished(webView, s);
            }
        });
        CustomWebChromeClient chromeClient = new CustomWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        // Page scripts can reach a JsHook under the name "findmacau", and its callbacks go to
        // JsHookCallBackListenerImp.
        webView.addJavascriptInterface(new JsHook(this, new JsHookCallBackListenerImp(this)), "findmacau");
        // Starts the first load, whose callbacks above drive the status views and the refresh
        // spinner.
        webView.loadUrl(getString(R.string.get_net_card_url));
    }

    /**
     * The error, no-network and empty views all retry the same way: show loading, then reload the
     * page.
     */
    private void initMultipleStatusView() {
        statusLayoutManager = MultipleStatusLayoutManager.generate(contentRl);
        statusLayoutManager.setErrorListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                webView.reload();
            }
        });
        statusLayoutManager.setNoNetworkListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                webView.reload();
            }
        });
        statusLayoutManager.setEmptyListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                webView.reload();
            }
        });
    }

    @Override
    public void netCardData(boolean isBind, String iccid, int remainDay, int remainFlow) {
        if (!isBind) {
            notBindLl.setVisibility(View.VISIBLE);
            haveBindLl.setVisibility(View.GONE);
        } else {
            notBindLl.setVisibility(View.GONE);
            haveBindLl.setVisibility(View.VISIBLE);
            cardNumberTv.setText(iccid == null ? "" : iccid);
            remainDayTv.setText(String.valueOf(remainDay));
            remainFlowTv.setText(String.valueOf(remainFlow));
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetworkType type) {
        // On a regained network only the web page is reloaded; the card data is not queried again
        // here.
        super.onNetConnected(type);
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
            webView.reload();
        }
    }

    @Override
    public void onNetDisconnected() {
        // The no-network view replaces whatever is showing, even a page that loaded fine.
        super.onNetDisconnected();
        if (statusLayoutManager != null) {
            statusLayoutManager.showNoNetwork();
        }
    }

    /**
     * Tells a load error apart from lost connectivity: while connected it shows the error view
     * with HTTP_NOT_FOUND (404), otherwise the no-network view.
     */
    private void showExceptionPage() {
        if (NetworkUtils.isConnected()) {
            statusLayoutManager.showError(HttpURLConnection.HTTP_NOT_FOUND);
        } else {
            statusLayoutManager.showNoNetwork();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Card data is re-queried only for the net card request code together with result code
        // 200; every result still reaches the base class.
        if (requestCode == BaseStatic.REQUEST_CODE_NET_CARD && resultCode == 200) {
            mPresenter.queryRemainFlow();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();

    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();

    }


    @Override
    public void onDestroy() {
        RxBus.getDefault().unregister(this);
        mPresenter.detachView();
        mPresenter = null;
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
