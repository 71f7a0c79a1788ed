/*
 * Drives payment, customer-service, map, game and video-publishing tours in Robolectric, each from
 * the main screen through taps, handing each step to AppDriver.show with out. orderConfirm is the
 * shared start of every payment: it opens a product, reserves a ticket, signs in when Next asks
 * for it and fills the contact, then each pay tour hands the confirm screen to WebTours.payWith
 * with a way number. The two bank tours share bankPage and differ only in the way number, the shot
 * name and which back control leaves the bank's page. Permissions the screens check are granted
 * beforehand on the application's shadow.
 */
package com.talvedor.findmacau.tours;

import android.app.Activity;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;

import java.io.File;

/**
 * Payments started from an order's confirm screen (WeChat, Alipay, MPay, ICBC), customer service
 * from the order list, and the map's own screens, each from the main screen through the app's own
 * navigation. Every pay way answers unpaid.
 */
public final class MoreTours {

    private MoreTours() {
    }

    /**
     * A product's Reserve now, the ticket and Next: signed out, Next opens the sign-in screen; a
     * phone number and password, then Next again opens the order's confirm screen, its contact filled.
     */
    public static Activity orderConfirm(Activity main, File out) throws Exception {
        // tab1 holds the product list; the tab gets 1500 ms to load before earlier starts are
        // dropped.
        main.findViewById(R.id.tab1).performClick();
        AppDriver.settle(1500);
        // Earlier starts are dropped before the product tap, so the followNextStart after it takes
        // the detail this tap opens.
        ShopTours.dropEarlierStarts();
        // The product is found by its visible title anywhere under the main screen's decor view.
        ShopTours.tapText(main.getWindow().getDecorView(), "Macau Tower sky walk");
        Activity detail = AppDriver.followNextStart();
        AppDriver.settle(1500);
        // scheduled_btn starts the reserve screen; there reserve_btn must pick the ticket before
        // Next is pressed.
        detail.findViewById(R.id.scheduled_btn).performClick();
        Activity reserve = AppDriver.followNextStart();
        AppDriver.settle(1500);
        reserve.findViewById(R.id.reserve_btn).performClick();
        AppDriver.settle(1500);
        reserve.findViewById(R.id.next_step_btn).performClick();
        AppDriver.settle(500);
        // Signed out, the start after Next is LoginActivity; signed in, it is already the confirm
        // screen, so the login branch runs only when needed.
        Activity next = AppDriver.followNextStart();
        if (next instanceof com.talvedor.findmacau.auth.activity.LoginActivity) {
            AppDriver.show("01-sign-in", next, out);
            AccountTours.type(next, R.id.login_mobile_edittext, AccountTours.PHONE);
            AccountTours.type(next, R.id.login_password_edittext, AccountTours.PASSWORD);
            AccountTours.tap(next, R.id.login_submit_button);
            AppDriver.settle(1500);
            // backTo brings the reserve screen up again after the login, so Next can be pressed a
            // second time, now signed in.
            AccountTours.backTo(reserve);
            reserve.findViewById(R.id.next_step_btn).performClick();
            AppDriver.settle(500);
            next = AppDriver.followNextStart();
        }
        // The confirm screen gets time to load the order before its fields are set with setText.
        AppDriver.settle(1500);
        // the contact's fields, where the server asks for them
        ((android.widget.EditText) next.findViewById(R.id.name_et)).setText("Ana Lopes");
        ((android.widget.EditText) next.findViewById(R.id.user_phone_et)).setText("66123456");
        ((android.widget.EditText) next.findViewById(R.id.email_et)).setText("ana@example.com");
        // The returned confirm screen, contact filled, is where every pay tour starts.
        AppDriver.show("01-confirm", next, out);
        return next;
    }

    /** WeChat Pay: the order and the pay request go to the server; WeChat is not installed, so it answers nothing and the order stays unpaid on the confirm screen. */
    public static Activity wechatPay(Activity main, File out) throws Exception {
        Activity confirm = orderConfirm(main, out);
        // payWith with way 1 hands back the screen left up after paying; for this way the tour
        // shoots it as the unpaid confirm screen.
        Activity next = WebTours.payWith(confirm, 1);
        AppDriver.show("02-wechat-unpaid", next, out);
        return next;
    }

    /** Alipay: the SDK answers the order string as not paid; the pay result screen says so. */
    public static Activity aliPay(Activity main, File out) throws Exception {
        Activity confirm = orderConfirm(main, out);
        Activity result = WebTours.payWith(confirm, 0);
        // When payWith comes back still on the confirm screen, the result screen has not started
        // yet, so 2000 ms more pass and its start is followed; any other screen is taken as the
        // result as it is.
        if (result == confirm) {
            AppDriver.settle(2000);
            result = AppDriver.followNextStart();
        }
        AppDriver.show("02-alipay-result", result, out);
        return result;
    }

    /**
     * Macau Pass with an older MPay app installed: the SDK opens its cashier page in a popup; the
     * user closes it unpaid and the confirm screen tells that the payment was cancelled.
     */
    public static Activity mPay(Activity main, File out) throws Exception {
        // The MPay package is installed on the package manager's shadow before the confirm screen
        // opens, so any lookup of it during payment finds it with this versionCode.
        android.content.pm.PackageInfo mpay = new android.content.pm.PackageInfo();
        mpay.packageName = "com.macaupass.rechargeEasy";
        mpay.versionCode = 28;
        org.robolectric.Shadows.shadowOf(main.getPackageManager()).installPackage(mpay);
        Activity confirm = orderConfirm(main, out);
        WebTours.payWith(confirm, 2);
        // The cashier is the latest PopupWindow the application's shadow recorded after payWith;
        // the shot is taken of the confirm screen under it.
        android.widget.PopupWindow cashier = org.robolectric.Shadows.shadowOf(main.getApplication()).getLatestPopupWindow();
        AppDriver.show("02-mpay-cashier", confirm, out);
        // Dismissing the popup is the user closing the cashier unpaid; 500 ms let the confirm
        // screen show the cancelled state.
        cashier.dismiss();
        AppDriver.settle(500);
        AppDriver.show("03-mpay-cancelled", confirm, out);
        return confirm;
    }

    /** ICBC card: the prepay form goes to the bank's page in the ICBC screen; the user leaves it unpaid. */
    public static Activity icbcPay(Activity main, File out) throws Exception {
        // Way 6 with the ICBC screen's back id; icbcEPay passes way 5 and back_iv, since each bank
        // screen has its own back control.
        return bankPage(main, out, 6, "02-icbc-page", R.id.back);
    }

    /** ICBC e-Pay: the bank's guide page opens in the e-pay web screen; the user leaves it unpaid. */
    public static Activity icbcEPay(Activity main, File out) throws Exception {
        return bankPage(main, out, 5, "02-icbc-epay-page", R.id.back_iv);
    }

    /**
     * The order's confirm screen, the pay way at that place, Pay: the bank's page loads in the
     * screen the pay way started; nothing is paid there, so the user leaves it (back) for the order.
     */
    static Activity bankPage(Activity main, File out, int way, String shot, int back) throws Exception {
        Activity confirm = orderConfirm(main, out);
        // payWith returns the screen the pay way started; pageLoaded is called on it before the
        // shot.
        Activity page = WebTours.payWith(confirm, way);
        WebTours.pageLoaded(page);
        AppDriver.show(shot, page, out);
        // The back control's id comes from the caller; after the tap the confirm screen is shot as
        // the order the user lands on.
        page.findViewById(back).performClick();
        AppDriver.settle(500);
        AppDriver.show("03-back-on-order", confirm, out);
        // Returns the bank screen, not the confirm screen, though the last shot is of the order.
        return page;
    }

    /** Signed in, My orders, the customer service icon: the (offline) customer-service chat opens. */
    public static Activity customerService(Activity main, File out) throws Exception {
        // Audio, camera and storage are granted before the chat starts, so its checks for them
        // report granted.
        org.robolectric.Shadows.shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity orders = AccountTours.myOrders(main, out);
        // The service icon sits on the order list screen itself.
        orders.findViewById(R.id.customer_service_iv).performClick();
        AppDriver.settle(500);
        Activity chat = AppDriver.followNextStart();
        AppDriver.show("02-customer-service", chat, out);
        return chat;
    }

    /** A product's detail, its address: the map of what is around it. */
    public static Activity poisAround(Activity main, File out) throws Exception {
        // location, which the map asks for, was allowed earlier in the system's dialog
        org.robolectric.Shadows.shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Same start as orderConfirm as far as the product's detail screen.
        main.findViewById(R.id.tab1).performClick();
        AppDriver.settle(1500);
        ShopTours.dropEarlierStarts();
        ShopTours.tapText(main.getWindow().getDecorView(), "Macau Tower sky walk");
        Activity detail = AppDriver.followNextStart();
        AppDriver.settle(1500);
        // Tapping the address line starts the around map, which followNextStart takes.
        detail.findViewById(R.id.address_tv).performClick();
        AppDriver.settle(300);
        Activity around = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("01-around", around, out);
        return around;
    }

    /** Home's news page, its Start game button (the page's bridge, open_type 9): the scene AR game map. */
    public static Activity sceneArGame(Activity main, File out) throws Exception {
        // The news page is opened from home by its title; pageLoaded is called on it before the
        // bridge is used.
        Activity web = WebTours.openNews(main, "Festival programme");
        WebTours.pageLoaded(web);
        // The JavaScript bridge registered as findmacau is fetched and its method called by
        // reflection with the JSON Start game passes, so the page's own script is never run.
        Object bridge = WebTours.bridge(web, "findmacau");
        bridge.getClass().getMethod("openTypeGoTarget", String.class).invoke(bridge, "{\"open_type\":9}");
        AppDriver.settle(300);
        Activity game = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("01-game-map", game, out);
        return game;
    }

    /**
     * Novelty → publish → video album: the clip picked (Next), then on the cover screen a photo
     * picked from the gallery for its cover (Next), cropped (Next): back on the publish page with
     * the clip and its cover, published: the new post's short-video page.
     */
    public static Activity publishVideo(Activity main, File out) throws Exception {
        // Signs in first with null for out, so this step writes no shot.
        AccountTours.signIn(main, null);
        Activity publish = NoveltyTours.openPublish(main, out);
        // The video gallery is served from out, or from the app's cache dir when out is null, so a
        // run without shots still has a directory.
        VideoGallery.serve(out == null ? org.robolectric.RuntimeEnvironment.getApplication().getCacheDir() : out);
        AppDriver.topView(publish).findViewById(R.id.video_album_tv).performClick();
        CouponTours.pass(1200);
        Activity videos = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("04-videos", videos, out);
        // check ticks the first grid cell; Next then starts the cover screen.
        check(videos, 0);
        videos.findViewById(R.id.next).performClick();
        AppDriver.settle(300);
        Activity cover = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("05-select-cover", cover, out);
        cover.findViewById(R.id.select_photo_layout).performClick();
        AppDriver.settle(300);
        Activity photos = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("06-cover-photos", photos, out);
        check(photos, 0);
        photos.findViewById(R.id.next).performClick();
        AppDriver.settle(300);
        // The photo picker's result is handed to the cover screen, which then starts the crop
        // screen that followNextStart takes.
        NoveltyTours.returnResult(photos, cover);
        Activity crop = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("07-crop", crop, out);
        crop.findViewById(R.id.next).performClick();
        AppDriver.settle(2000);
        // Results go back in the reverse order of the starts: crop to cover, cover to videos,
        // videos to publish, so each caller gets what its own child set.
        NoveltyTours.returnResult(crop, cover);
        NoveltyTours.returnResult(cover, videos);
        NoveltyTours.returnResult(videos, publish);
        AppDriver.show("08-publish-video", publish, out);
        publish.findViewById(R.id.publish_tv).performClick();
        AppDriver.settle(2000);
        Activity published = AppDriver.followNextStart();
        // later lets timers posted by the published page come due before the shot.
        NoveltyTours.later(1000);
        AppDriver.show("09-published", published, out);
        // Clears the data sources registered with Robolectric's media shadows, so later tours
        // start without this tour's video.
        org.robolectric.shadows.util.DataSource.reset();
        // Returns the publish screen, though the last shot is the published page.
        return publish;
    }

    /** Ticks the grid cell at position in the app's photo and video picker. */
    static void check(Activity picker, int position) {
        // Takes the first RecyclerView under the picker's window; position is a child index, so it
        // counts only laid-out cells, and child 1 of the cell gets the click.
        android.support.v7.widget.RecyclerView grid = AppDriver.find(picker.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        ((android.view.ViewGroup) grid.getChildAt(position)).getChildAt(1).performClick();
        AppDriver.settle(300);
    }
}
