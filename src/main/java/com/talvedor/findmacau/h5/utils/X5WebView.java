/*
 * Applies one fixed set of web settings to every instance, whichever constructor the layout
 * inflater or the app's code uses. Each constructor calls initWebViewSettings after super, so the
 * settings object already exists. getWebSettings only exposes getSettings.
 */
package com.talvedor.findmacau.h5.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's X5 web view: the pages it shows call back into the app through JavaScript and keep
 * state in DOM storage, so both are switched on here for every instance.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initWebViewSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebViewSettings();
    }

    /** The settings of this view, as the app's pages set them up. */
    public WebSettings getWebSettings() {
        return getSettings();
    }

    private void initWebViewSettings() {
        WebSettings settings = getSettings();
        // If the engine returns no settings object, the view keeps its default settings.
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        // A wide viewport with overview mode lays the page out at its declared width and then
        // scales it down to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // Long.MAX_VALUE puts no practical size limit on the app cache.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache files go in the app's private appcache directory, which getDir creates if it does
        // not exist yet.
        settings.setAppCachePath(getContext().getDir("appcache", Context.MODE_PRIVATE).getPath());
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
    }
}
