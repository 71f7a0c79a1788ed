package com.talvedor.findmacau.tours;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;

import java.io.File;

/**
 * Web jobs from the main screen: the app's web pages and their JavaScript bridge, payments,
 * customer service, share and push. The X5 view falls back to the system WebView here, which
 * loads nothing: a tour plays the page's part (its load finishing, its bridge calls).
 */
public final class WebTours {

    /**
     * Home's news line (open_type 1) opens the plain web page; the page's bridge asks for a guide
     * (open_type 4), which opens the web page with its reviews from the server.
     */
    public static Activity page(Activity main, File out) throws Exception {
        Activity web = openNews(main, "Festival programme");
        pageLoaded(web);
        AppDriver.show("01-page", web, out);
        bridge(web, "findmacau").getClass().getMethod("openTypeGoTarget", String.class).invoke(bridge(web, "findmacau"),
                "{\"open_type\":4,\"source_id\":21,\"content_url\":\"https://pages.example/taipa.html\"}");
        Activity guide = AppDriver.followNextStart();
        pageLoaded(guide);
        AppDriver.show("02-guide-with-reviews", guide, out);
        return guide;
    }

    /** Taps the home news line with that title and returns the web screen it starts. */
    static Activity openNews(Activity main, String title) {
        main.findViewById(R.id.tab0).performClick();
        AppDriver.settle(500);
        findText(main.findViewById(R.id.message_view_flipper), title).performClick();
        AppDriver.settle(300);
        return AppDriver.followNextStart();
    }

    /** The web engine's part: the page loaded in the screen's web view finishes loading. */
    public static void pageLoaded(Activity web) {
        WebView view = webView(web);
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        AppDriver.settle(1000);
    }

    /** The object the app handed to its page under that name, as the page's script calls it. */
    public static Object bridge(Activity web, String name) {
        return shadowOf(webView(web)).getJavascriptInterface(name);
    }

    static WebView webView(Activity web) {
        return AppDriver.find(web.getWindow().getDecorView(), WebView.class);
    }

    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
