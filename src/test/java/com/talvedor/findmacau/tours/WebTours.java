package com.talvedor.findmacau.tours;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;

import com.talvedor.findmacau.main.activity.SplashActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.robolectric.Robolectric;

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

    /**
     * Share from the page's toolbar: the share board's stand-in answers cancelled, so the page
     * stays with no success shown.
     */
    public static Activity share(Activity main, File out) throws Exception {
        // storage, which the share asks for, was allowed earlier in the system's dialog
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity web = openNews(main, "Festival programme");
        pageLoaded(web);
        web.findViewById(R.id.share_iv).performClick();
        AppDriver.settle(500);
        AppDriver.show("01-share-cancelled", web, out);
        return web;
    }

    /**
     * A push message (a guide, type 1) delivered to the app's own handler shows its notification;
     * tapping it opens the guide the server names.
     */
    public static Activity push(Activity main, File out) throws Exception {
        UMessage msg = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"New guide\",\"text\":\"Three days in Taipa\",\"after_open\":\"go_app\"},"
                + "\"extra\":{\"type\":\"1\",\"type_id\":\"21\"}}"));
        PushAgent.getInstance(main).deliver(main.getApplicationContext(), msg);
        AppDriver.settle(1000);
        if (out != null) {
            for (Notification n : shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                System.out.println("== notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        PushAgent.getInstance(main).getNotificationClickHandler().handleMessage(main.getApplicationContext(), msg);
        AppDriver.settle(1000);
        Activity guide = AppDriver.followNextStart();
        pageLoaded(guide);
        AppDriver.show("01-push-guide", guide, out);
        return guide;
    }

    /**
     * The next start from the launcher: the splash shows the advert the main screen downloaded
     * (advert/splash_detail's show_url); tapping it opens its web page (open_type 1).
     */
    public static Activity splash(Activity main, File out) throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        AppDriver.settle(4000);
        AppDriver.show("01-splash-advert", splash, out);
        splash.findViewById(R.id.splash_bg_imageview).performClick();
        AppDriver.settle(300);
        Activity web = AppDriver.followNextStart();
        pageLoaded(web);
        AppDriver.show("02-advert-page", web, out);
        return web;
    }

    /**
     * Pay for an order by BOC: the order's confirm screen as a product's Reserve now reaches it, BOC
     * Pay, the terms ticked and Pay; the order goes to the server, then the bank's e-pay page.
     */
    public static Activity pay(Activity main, File out) throws Exception {
        return MoreTours.bankPage(main, out, 3, "02-boc-epay-page", R.id.back_iv);
    }

    /**
     * On the confirm screen: taps the pay way at that place in its list (as the server enabled
     * them: Alipay, WeChat, MPay, BOC, BOC card, ICBC e-pay, ICBC, TFB), ticks the terms and taps
     * Pay. Returns the screen the pay way started, or the confirm screen.
     */
    public static Activity payWith(Activity confirm, int way) {
        RecyclerView ways = confirm.findViewById(R.id.pay_way_rlv);
        ways.getChildAt(way).performClick();
        CheckBox terms = confirm.findViewById(R.id.check_cb);
        if (!terms.isChecked()) terms.performClick();
        confirm.findViewById(R.id.pay_btn).performClick();
        AppDriver.settle(1500);
        Activity next = AppDriver.followNextStart();
        return next != null ? next : confirm;
    }

    /** Taps the home news line with that title and returns the web screen it starts. */
    public static Activity openNews(Activity main, String title) {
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
