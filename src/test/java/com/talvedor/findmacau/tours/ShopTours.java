/*
 * Drives the shop tab's screens in a Robolectric test. Each public tour clicks tab1 on the main
 * screen and lets app time pass with AppDriver.settle. It then takes each started screen with
 * AppDriver.followNextStart and records it with AppDriver.show under a numbered name into out.
 * reserve, relatedShops and reviews all begin from the detail screen that commodityDetail returns.
 * The helpers find the shop fragment's own view, click by visible text, and drain earlier recorded
 * starts, so that each followNextStart returns the screen caused by the tap just made.
 */
package com.talvedor.findmacau.tours;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;

import java.io.File;

/** The shop tab's jobs, from the main screen through the app's own navigation. */
public final class ShopTours {

    /** Shop tab: icon strip and product feed; an icon opens the store list; a row opens the detail. */
    public static Activity storeList(Activity main, File out) throws Exception {
        main.findViewById(R.id.tab1).performClick();
        AppDriver.settle(1500);
        // Starts recorded before this point, such as the main screen asked for twice, would
        // otherwise be what followNextStart returns next instead of the store list.
        dropEarlierStarts();
        AppDriver.show("01-shop-tab", main, out);
        // Searches the whole window for a visible view whose trimmed text is exactly "Tours". If
        // no view shows it, the tour fails with the visible texts listed.
        tapText(main.getWindow().getDecorView(), "Tours");
        Activity list = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("02-store-list", list, out);
        return list;
    }

    /** A product of the shop feed opens its detail with attributes, reviews and related shops. */
    public static Activity commodityDetail(Activity main, File out) throws Exception {
        main.findViewById(R.id.tab1).performClick();
        AppDriver.settle(1500);
        dropEarlierStarts();
        // the first product of the feed
        android.support.v7.widget.RecyclerView feed = shopTab(main).findViewById(R.id.recycler_view);
        feed.getChildAt(0).performClick();
        Activity detail = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("01-commodity-detail", detail, out);
        return detail;
    }

    /** Detail, Reserve now, a ticket with its date, the people count, then Next to the confirm page. */
    public static Activity reserve(Activity main, File out) throws Exception {
        // Reaches the product detail through commodityDetail, handing null as its output folder,
        // then carries on from the detail screen it returns.
        Activity detail = commodityDetail(main, null);
        detail.findViewById(R.id.scheduled_btn).performClick();
        Activity reserve = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("01-reserve", reserve, out);
        reserve.findViewById(R.id.reserve_btn).performClick();
        AppDriver.settle(1500);
        AppDriver.show("02-attributes", reserve, out);
        reserve.findViewById(R.id.next_step_btn).performClick();
        // The short settle gives the Next click's work time to run before its started screen is
        // taken.
        AppDriver.settle(500);
        Activity confirm = AppDriver.followNextStart();
        AppDriver.settle(1500);
        // Signed out, Next opens the sign-in screen instead of the confirm page
        AppDriver.show("03-next", confirm, out);
        return confirm;
    }

    /** Detail, the shops the product is valid at, then one shop's local detail. */
    public static Activity relatedShops(Activity main, File out) throws Exception {
        Activity detail = commodityDetail(main, null);
        detail.findViewById(R.id.related_shop_num).performClick();
        Activity shops = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("01-related-shops", shops, out);
        tapText(shops.getWindow().getDecorView(), "Harbour Cafe");
        Activity local = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("02-local-detail", local, out);
        return local;
    }

    /** Detail, All reviews: the product's review list with its average. */
    public static Activity reviews(Activity main, File out) throws Exception {
        Activity detail = commodityDetail(main, null);
        detail.findViewById(R.id.see_more).performClick();
        Activity reviews = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("01-reviews", reviews, out);
        return reviews;
    }

    /** The shop tab's own view (other tabs, once visited, hold lists under the same ids). */
    static View shopTab(Activity main) {
        // Walks the fragments the main screen's support manager holds and returns the first
        // ShopFragment's view. The AssertionError means no shop fragment exists yet, so tab1 has
        // to be clicked first.
        for (android.support.v4.app.Fragment fragment : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.talvedor.findmacau.main.fragment.ShopFragment) return fragment.getView();
        }
        throw new AssertionError("No shop tab");
    }

    /** Clicks the (first) visible view showing that text, or its nearest clickable parent. */
    static void tapText(View root, String text) {
        View view = findText(root, text);
        if (view == null) throw new AssertionError("No view shows " + text + ": " + AppDriver.visibleTexts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        AppDriver.settle(300);
    }

    /** Forgets screens started before the user's tap (a splash timer may have asked for the main screen twice). */
    static void dropEarlierStarts() {
        // Each call pops one recorded start from the application's shadow, so the loop ends once
        // the queue is empty and returns at once if nothing was started.
        while (org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /**
     * Depth-first search in child order for a visible TextView whose trimmed text equals text,
     * returning the first match or null. A view that is not VISIBLE hides its whole subtree, so a
     * label inside a GONE layout is never matched even if its own visibility is VISIBLE.
     */
    static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private ShopTours() {
    }
}
