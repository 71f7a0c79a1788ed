/*
 * Tours more shop screens, each reached from the main screen by clicking tabs, icons, banners and
 * rows the way a user would. Every step follows the same pattern: click, settle app time, take the
 * next started screen, run laidOut so the screen has real sizes, then record it with
 * AppDriver.show. Shared openers (openStrategies, openLocal, openShopSearch, openWriteComment)
 * reach a screen and return it, and the public tours continue from there. Order matters
 * throughout: earlier starts are drained before a tap, and permissions and the gallery file are
 * set up before the photo picker's result is delivered.
 */
package com.talvedor.findmacau.tours;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;

import java.io.File;

/**
 * More shop jobs, each from the main screen through the app's own navigation: store search and
 * its banners (module lists, recommended commodities), strategies, local listings, coupon
 * commodities, the confirm-and-pay page with its store coupons, review detail with its likes.
 */
public final class StoreTours {

    /** Home's City guides icon: the strategies with their tabs; a guide opens its page. */
    public static Activity strategies(Activity main, File out) throws Exception {
        Activity guides = openStrategies(main, out);
        RecyclerView list = guides.findViewById(R.id.recyclerview);
        // Scrolls to the last guide, so the wanted title has a laid-out row before tapText
        // searches the list. laidOut then measures and lays out the scrolled list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        laidOut(guides);
        ShopTours.tapText(list, "Three days in Macau");
        Activity page = AppDriver.followNextStart();
        AppDriver.settle(1000);
        laidOut(page);
        AppDriver.show("02-strategy-page", page, out);
        return page;
    }

    /** Strategies, a recommended topic on top: its strategy list; a guide there opens its page. */
    public static Activity strategyList(Activity main, File out) throws Exception {
        Activity guides = openStrategies(main, null);
        // The recommended topics sit in a GridView somewhere inside the guides list.
        // AppDriver.find locates it, and tapGrid clicks its first cell.
        tapGrid(AppDriver.find(guides.findViewById(R.id.recyclerview), GridView.class));
        Activity list = AppDriver.followNextStart();
        AppDriver.settle(1500);
        laidOut(list);
        AppDriver.show("01-strategy-list", list, out);
        ShopTours.tapText(list.findViewById(R.id.strategy_rlv), "Temple trail");
        Activity page = AppDriver.followNextStart();
        AppDriver.settle(1000);
        laidOut(page);
        AppDriver.show("02-strategy-page", page, out);
        return page;
    }

    /** Lets the screen's frames run: app time passes and its window is measured and laid out again. */
    static Activity laidOut(Activity activity) {
        // AccountTours.pass runs first so pending app work happens before the measuring.
        AccountTours.pass(500);
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out reports width 0, so the display size is used instead.
        // For example, with a 0 width on a 1080-pixel display, the root is measured EXACTLY at
        // 1080.
        int width = root.getWidth() > 0 ? root.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        // Two passes are made because the settle after the first can change content, such as rows
        // bound once a list has its size. The second measure and layout then includes those
        // changes.
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            AppDriver.settle(100);
        }
        return activity;
    }

    /** Taps the first cell of a page of recommendations. */
    static void tapGrid(GridView grid) {
        // When the grid has no laid-out children yet, the adapter builds cell 0 detached from the
        // grid. The click then goes to that detached view's own listener.
        View cell = grid.getChildCount() > 0 ? grid.getChildAt(0) : grid.getAdapter().getView(0, null, grid);
        cell.performClick();
        AppDriver.settle(300);
    }

    public static Activity openStrategies(Activity main, File out) throws Exception {
        // Home is tab0. The short settle lets the tab switch run before earlier starts are
        // drained.
        main.findViewById(R.id.tab0).performClick();
        AppDriver.settle(500);
        ShopTours.dropEarlierStarts();
        // The City guides icon is searched only within home's title icon list, so a text elsewhere
        // on home cannot match first.
        ShopTours.tapText(HomeTours.homeView(main).findViewById(R.id.title_recycler_view), "City guides");
        Activity guides = AppDriver.followNextStart();
        AppDriver.settle(1500);
        laidOut(guides);
        AppDriver.show("01-strategies", guides, out);
        return guides;
    }

    /** Home's Food nearby icon: the local listings of the food tab; the first shop opens its local detail. */
    public static Activity localListings(Activity main, File out) throws Exception {
        Activity local = openLocal(main, out);
        // the first shop of the list
        RecyclerView shops = local.findViewById(R.id.recyclerview);
        shops.getChildAt(0).performClick();
        AppDriver.settle(300);
        Activity detail = AppDriver.followNextStart();
        AppDriver.settle(1500);
        laidOut(detail);
        AppDriver.show("02-local-detail", detail, out);
        return detail;
    }

    /** Local listings, a recommended theme on top: that theme's shop list; a shop opens its detail. */
    public static Activity localList(Activity main, File out) throws Exception {
        Activity local = openLocal(main, null);
        // The recommended themes are a GridView inside the view pager. The first cell found is the
        // one tapped.
        tapGrid(AppDriver.find(local.findViewById(R.id.view_pager), GridView.class));
        Activity list = AppDriver.followNextStart();
        AppDriver.settle(1500);
        laidOut(list);
        AppDriver.show("01-local-list", list, out);
        ShopTours.tapText(list.findViewById(R.id.recyclerview), "Lord Stow's Bakery");
        Activity detail = AppDriver.followNextStart();
        AppDriver.settle(1500);
        laidOut(detail);
        AppDriver.show("02-local-detail", detail, out);
        return detail;
    }

    public static Activity openLocal(Activity main, File out) throws Exception {
        // Same path as openStrategies; only the home icon tapped differs.
        main.findViewById(R.id.tab0).performClick();
        AppDriver.settle(500);
        ShopTours.dropEarlierStarts();
        ShopTours.tapText(HomeTours.homeView(main).findViewById(R.id.title_recycler_view), "Food nearby");
        Activity local = AppDriver.followNextStart();
        AppDriver.settle(1500);
        laidOut(local);
        AppDriver.show("01-local", local, out);
        return local;
    }

    /** Shop tab's search bar: a keyword typed and searched; a result opens its commodity. */
    public static Activity storeSearch(Activity main, File out) throws Exception {
        Activity search = openShopSearch(main, out);
        EditText field = search.findViewById(R.id.search);
        // The text is set first and allowed to settle, so any text watcher runs before the search
        // action is sent.
        field.setText("tower");
        AppDriver.settle(800);
        // Sends the IME search action as the keyboard would, which is how the screen receives the
        // search request.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle(1500);
        laidOut(search);
        AppDriver.show("02-results", search, out);
        return search;
    }

    /** Shop search, its banner for a module: the module's list. */
    public static Activity moduleList(Activity main, File out) throws Exception {
        Activity search = openShopSearch(main, null);
        // 1 counts back from the last real banner page, so this is the page before it. See
        // tapBanner for how the index is worked out.
        tapBanner(search, 1);
        Activity list = AppDriver.followNextStart();
        AppDriver.settle(1500);
        laidOut(list);
        AppDriver.show("01-module-list", list, out);
        return list;
    }

    /** Shop search, its banner for the recommendations: recommended commodities by module. */
    public static Activity recommended(Activity main, File out) throws Exception {
        Activity search = openShopSearch(main, null);
        tapBanner(search, 0);
        Activity list = AppDriver.followNextStart();
        AppDriver.settle(1500);
        laidOut(list);
        AppDriver.show("01-recommended", list, out);
        return list;
    }

    static Activity openShopSearch(Activity main, File out) throws Exception {
        // The shop tab is tab1. Its search bar lies inside main's window, so it is clicked through
        // main.findViewById.
        main.findViewById(R.id.tab1).performClick();
        AppDriver.settle(1500);
        ShopTours.dropEarlierStarts();
        main.findViewById(R.id.search_layout).performClick();
        Activity search = AppDriver.followNextStart();
        AppDriver.settle(1000);
        laidOut(search);
        AppDriver.show("01-shop-search", search, out);
        return search;
    }

    /** Turns the search screen's banner to its page fromEnd pages before the last (pages run round, one spare at each end) and taps it. */
    static void tapBanner(Activity search, int fromEnd) {
        // count includes the spare page at each end. For example, with 3 real pages the adapter
        // reports 5: fromEnd 0 selects item 3 (the last real page), and fromEnd 1 selects item 2.
        // A single-page banner is set to item 0.
        ViewPager pages = AppDriver.find(search.findViewById(R.id.banner), ViewPager.class);
        int count = pages.getAdapter().getCount();
        pages.setCurrentItem(count > 1 ? count - 2 - fromEnd : 0, false);
        AppDriver.settle(300);
        for (int c = 0; c < pages.getChildCount(); c++) {
            View page = pages.getChildAt(c);
            // After the jump with no animation, the page on screen is the child whose left edge
            // equals the pager's scroll offset. Only that page is clicked.
            if (page.getLeft() == pages.getScrollX()) {
                page.performClick();
                AppDriver.settle(300);
                return;
            }
        }
        throw new AssertionError("No banner page " + fromEnd);
    }

    /** Me tab, coupon package, Use on a coupon for several commodities: the commodities it is good for. */
    public static Activity couponCommodities(Activity main, File out) throws Exception {
        // Reaches the coupon package through CouponTours.openPackage, passing null as its output
        // folder. laidOut follows because the wallet is recorded here.
        Activity wallet = CouponTours.openPackage(main, null);
        laidOut(wallet);
        AppDriver.show("01-coupons", wallet, out);
        View title = CouponTours.findText(wallet.findViewById(R.id.coupon_vp), "MOP 30 off shows");
        // The coupon title is matched inside the coupon pager, then rowOf gives its row, whose own
        // Use button is clicked.
        CouponTours.rowOf(title).findViewById(R.id.immediate_get_tv).performClick();
        AppDriver.settle(300);
        Activity list = AppDriver.followNextStart();
        AppDriver.settle(1500);
        laidOut(list);
        AppDriver.show("02-coupon-commodities", list, out);
        return list;
    }

    /** Signed in, Reserve on a commodity, its ticket, Next: the confirm page. */
    public static Activity confirm(Activity main, File out) throws Exception {
        // Signing in comes first, so that Next on the reserve screen opens the confirm page rather
        // than the sign-in screen.
        AccountTours.signIn(main, null);
        Activity confirm = ShopTours.reserve(main, null);
        AppDriver.settle(1500);
        laidOut(confirm);
        AppDriver.show("01-confirm", confirm, out);
        return confirm;
    }

    /** The confirm page with the contact's name, phone and email, TFB Pay picked, agreed, Pay: unpaid. */
    public static Activity pay(Activity main, File out) throws Exception {
        // The confirm shot is recorded into the same out, so this tour's shots run 01 to 03.
        Activity confirm = confirm(main, out);
        fillAndPay(confirm, "Ana Lopes", "66123456", "ana@example.com");
        laidOut(confirm);
        AppDriver.show("02-paid", confirm, out);
        // The result screen is whatever the Pay click started during fillAndPay's two-second
        // settle.
        Activity result = AppDriver.followNextStart();
        AppDriver.settle(1000);
        laidOut(result);
        AppDriver.show("03-pay-result", result, out);
        return result;
    }

    /**
     * Fills the contact fields, chooses the pay way whose label matches the ftb_pay string, ticks
     * the terms box and taps Pay. The terms are set with setChecked rather than a click, so they
     * end up ticked even if already ticked.
     */
    public static void fillAndPay(Activity confirm, String name, String phone, String email) {
        ((EditText) confirm.findViewById(R.id.name_et)).setText(name);
        ((EditText) confirm.findViewById(R.id.user_phone_et)).setText(phone);
        ((EditText) confirm.findViewById(R.id.email_et)).setText(email);
        HotelTours.clickText(confirm.findViewById(R.id.pay_way_rlv), confirm.getString(R.string.ftb_pay));
        ((CheckBox) confirm.findViewById(R.id.check_cb)).setChecked(true);
        confirm.findViewById(R.id.pay_btn).performClick();
        AppDriver.settle(2000);
    }

    /** The confirm page's coupon row: the usable coupons, then the disabled ones. */
    public static Activity storeCoupons(Activity main, File out) throws Exception {
        Activity confirm = confirm(main, null);
        // The coupon row starts the coupons screen. Its start is taken after a short settle.
        confirm.findViewById(R.id.coupon_root).performClick();
        AppDriver.settle(300);
        Activity coupons = AppDriver.followNextStart();
        // AccountTours.pass is used rather than only settle, to let the coupon lists' timed work
        // run before layout.
        AccountTours.pass(1500);
        laidOut(coupons);
        AppDriver.show("01-usable", coupons, out);
        ViewPager pages = AppDriver.find(coupons.getWindow().getDecorView(), ViewPager.class);
        // Page 1 of the coupons pager is the second list, the disabled coupons.
        pages.setCurrentItem(1);
        AccountTours.pass(1500);
        laidOut(coupons);
        AppDriver.show("02-disabled", coupons, out);
        return coupons;
    }

    /**
     * Signed in, a novelty post's All reviews: a review's detail with its replies; liked; the
     * like count opens the users who liked it.
     */
    public static Activity reviewDetail(Activity main, File out) throws Exception {
        AccountTours.signIn(main, null);
        // The sign-in comes first so that liking the review later acts as a signed-in user.
        Activity post = NoveltyTours.feed(main, null);
        // Item 0 of the first RecyclerView inside the feed's pager is the post opened.
        NoveltyTours.tapItem(AppDriver.find(post.findViewById(R.id.view_pager), RecyclerView.class), 0);
        Activity detail = AppDriver.followNextStart();
        AppDriver.settle(1500);
        detail.findViewById(R.id.review_ll).performClick();
        Activity reviews = AppDriver.followNextStart();
        AppDriver.settle(1500);
        laidOut(reviews);
        AppDriver.show("01-reviews", reviews, out);
        ShopTours.tapText(reviews.findViewById(R.id.review_rlv), "Still warm when I got there, worth the queue");
        Activity review = AppDriver.followNextStart();
        AppDriver.settle(1500);
        laidOut(review);
        AppDriver.show("02-review-detail", review, out);
        review.findViewById(R.id.like_sbtn).performClick();
        AppDriver.settle(1000);
        laidOut(review);
        AppDriver.show("03-liked", review, out);
        // the liked count at the end of the likers' avatars
        ViewGroup likers = review.findViewById(R.id.operator_ll);
        // The like count's view is the last child of operator_ll, after the avatars. Its click
        // opens the likers on the same screen, so no start is followed.
        likers.getChildAt(likers.getChildCount() - 1).performClick();
        AppDriver.settle(1500);
        laidOut(review);
        AppDriver.show("04-like-users", review, out);
        return review;
    }

    /**
     * Signed in, My orders, a finished order's detail, Write a review: a photo picked from the
     * gallery, a rating and a comment, Publish: the photo is uploaded and the review sent.
     */
    public static Activity writeComment(Activity main, File out) throws Exception {
        // Uses a fixed comment, so callers that only need a published review do not supply text.
        return writeComment(main, out, "Great view from the top, worth the ticket price.");
    }

    public static Activity writeComment(Activity main, File out, String comment) throws Exception {
        // openWriteComment leaves the screen with one photo already picked; the rating and comment
        // are set after that.
        Activity write = openWriteComment(main, out);
        ((android.widget.RatingBar) write.findViewById(R.id.satisfaction_rb)).setRating(4);
        ((EditText) write.findViewById(R.id.comment_et)).setText(comment);
        laidOut(write);
        AppDriver.show("03-written", write, out);
        write.findViewById(R.id.publish_tv).performClick();
        // The long settle gives the photo upload and the review request time to finish before the
        // shot.
        AppDriver.settle(3000);
        laidOut(write);
        AppDriver.show("04-published", write, out);
        return write;
    }

    /** Write a review with a photo picked, the photo tapped: the picture browser. */
    public static Activity imageBrowse(Activity main, File out) throws Exception {
        Activity write = openWriteComment(main, null);
        // Drains starts left from reaching the write screen, so followNextStart returns the
        // picture browser.
        ShopTours.dropEarlierStarts();
        RecyclerView photos = write.findViewById(R.id.recyclerview);
        // Child 0 of the photo list is the picked photo, placed before the add-photo cell.
        photos.getChildAt(0).performClick();
        AppDriver.settle(300);
        Activity browse = AppDriver.followNextStart();
        AppDriver.settle(1000);
        laidOut(browse);
        AppDriver.show("01-browse", browse, out);
        return browse;
    }

    /** The finished order the review tours open (as in examples/data/auth/my_order.json). */
    public static final String ORDER = "Macau Tower observation deck";

    static Activity openWriteComment(Activity main, File out) throws Exception {
        Activity orders = AccountTours.myOrders(main, null);
        // Drains earlier starts, so that tapping the order row yields the order detail as the next
        // start.
        ShopTours.dropEarlierStarts();
        ShopTours.tapText(orders.getWindow().getDecorView(), ORDER);
        Activity detail = AppDriver.followNextStart();
        AppDriver.settle(1500);
        laidOut(detail);
        AppDriver.show("01-order", detail, out);
        detail.findViewById(R.id.write_comment_tv).performClick();
        AppDriver.settle(300);
        Activity write = AppDriver.followNextStart();
        AppDriver.settle(1000);
        // the add-photo cell (storage allowed earlier), then the gallery answers with one photo
        shadowOf(write.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = write.findViewById(R.id.recyclerview);
        // The add-photo cell is the last child of the photo list. Clicking it starts the gallery
        // picker for a result.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        AppDriver.settle(500);
        // The gallery file must exist before the result below points at Gallery.photo.
        Gallery.serve(new File(write.getCacheDir(), "gallery"));
        // The picker start recorded by the click is taken and answered RESULT_OK with a file Uri.
        // Without this answer no photo would be picked.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(write).getNextStartedActivityForResult();
        shadowOf(write).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(Gallery.photo)));
        AppDriver.settle(1000);
        laidOut(write);
        AppDriver.show("02-photo-picked", write, out);
        return write;
    }

    /** The screen the app started for a result, handed its answer as the system would. */
    static void deliver(Activity caller, Activity child) {
        // Takes the caller's next start-for-result and hands it the child's recorded result code
        // and data, as onActivityResult would receive them. The caller must have started a screen
        // for a result first.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.settle(300);
    }

    static View child(ViewGroup group, int i) {
        return group.getChildAt(i);
    }

    private StoreTours() {
    }
}
