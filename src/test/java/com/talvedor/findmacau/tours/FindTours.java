/*
 * Reaches detail screens from the home tab's City and World icons and from the Me tab's
 * collection, reusing HomeTours' tap, findText and overseas and AccountTours' sign-in, row taps
 * and waits. Each public method starts from the main activity, follows each started activity in
 * turn, records named states through AppDriver.show and returns the last screen. tapRow and its
 * prefix search findStart find a visible TextView by the start of its text and click the
 * RecyclerView row that holds it.
 */
package com.talvedor.findmacau.tours;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;

import java.io.File;
import java.io.IOException;

/**
 * Jobs reached from the home tab's icons and the city screen (city guide, city activities, review
 * detail, overseas trips) and the find detail reached from My collection.
 */
public final class FindTours {

    private FindTours() {
    }

    /** Signed in, City icon, a video post, a review of it: the review detail with its replies. */
    public static Activity reviewDetail(Activity main, File out) throws IOException {
        // Signs in first; HomeTours.city takes the same path without it and records a sign-in step
        // instead.
        AccountTours.signIn(main, out);
        main.findViewById(R.id.tab0).performClick();
        AppDriver.settle(300);
        HomeTours.tap(HomeTours.homeView(main), "City");
        Activity city = AppDriver.followNextStart();
        AppDriver.settle(800);
        HomeTours.tap(city.getWindow().getDecorView(), "A walk up to Macau Tower");
        Activity video = AppDriver.followNextStart();
        AppDriver.settle(800);
        // The review text must be on screen: HomeTours.findText returns null on a miss, and the
        // climb below needs a view inside the RecyclerView.
        View row = HomeTours.findText(video.getWindow().getDecorView(), "Great view at sunset.");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Activity review = AppDriver.followNextStart();
        AppDriver.settle(800);
        AppDriver.show("01-review-detail", review, out);
        return review;
    }

    /** The World icon, a destination city: its overseas trip page. */
    public static Activity overseasTrip(Activity main, File out) throws IOException {
        Activity cities = HomeTours.overseas(main, out);
        // Matched by prefix, so a row whose text begins with the city name is enough.
        tapRow(cities.getWindow().getDecorView(), "Hong Kong");
        Activity trip = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("02-overseas-trip", trip, out);
        return trip;
    }

    /** The City icon, the guide tab, a guide item: the page it points at. */
    public static Activity cityGuide(Activity main, File out) throws IOException {
        main.findViewById(R.id.tab0).performClick();
        AppDriver.settle(300);
        HomeTours.tap(HomeTours.homeView(main), "City");
        Activity city = AppDriver.followNextStart();
        AppDriver.settle(800);
        ViewPager pager = city.findViewById(R.id.view_pager);
        // Page 2 of the city pager is the guide tab, page 1 the activities used by cityActivity;
        // the page is set directly, not swiped.
        pager.setCurrentItem(2);
        AppDriver.settle(800);
        AppDriver.show("01-city-guide", city, out);
        HomeTours.tap(city.getWindow().getDecorView(), "Buses and light rail");
        Activity page = AppDriver.followNextStart();
        AppDriver.settle(800);
        AppDriver.show("02-city-guide-item", page, out);
        return page;
    }

    /** The City icon, the activities tab, an activity: its detail. */
    public static Activity cityActivity(Activity main, File out) throws IOException {
        main.findViewById(R.id.tab0).performClick();
        AppDriver.settle(300);
        HomeTours.tap(HomeTours.homeView(main), "City");
        Activity city = AppDriver.followNextStart();
        AppDriver.settle(800);
        ViewPager pager = city.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        AppDriver.settle(800);
        AppDriver.show("01-city-activities", city, out);
        tapRow(pager, "Macau Light Festival");
        Activity detail = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("02-activity-detail", detail, out);
        return detail;
    }

    /** Signed in, Me, My collection, the first collected place: its find detail. */
    public static Activity findDetail(Activity main, File out) throws IOException {
        AccountTours.signIn(main, out);
        // The row is found by the localized my_collect string, not a fixed label.
        AccountTours.tapRow(AccountTours.personList(main), main.getString(R.string.my_collect));
        Activity collection = AppDriver.followNextStart();
        AccountTours.pass(1000);
        AppDriver.settle(1000);
        AppDriver.show("01-my-collection", collection, out);
        RecyclerView list = AppDriver.find(collection.getWindow().getDecorView(), RecyclerView.class);
        // Reads the adapter's data list so the row is picked by its data rather than by its text.
        java.util.List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int place = 0;
        while (((com.talvedor.findmacau.auth.adpter.UserAuthMultipleItem) rows.get(place)).getCollectBean().getSource_type() != 2) place++;
        // place is the first index whose collect bean has source_type 2; it is then used as a
        // child index, so that row must be laid out and the list must start at its first item.
        list.getChildAt(place).performClick();
        Activity detail = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("02-find-detail", detail, out);
        return detail;
    }

    /** Taps the list row whose text starts with the prefix, as a user taps a row. */
    public static void tapRow(View root, String prefix) {
        View row = findStart(root, prefix);
        if (row == null) throw new AssertionError("Not on screen: " + prefix + " in " + AppDriver.visibleTexts(root));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Clicks the RecyclerView's direct child, the whole row, whichever view inside showed the
        // prefix.
        row.performClick();
        AppDriver.settle(300);
    }

    /**
     * Depth first, first visible TextView whose untrimmed text starts with prefix; a view that is
     * not VISIBLE ends the search below it. "Macau Light Festival" matches "Macau Light Festival
     * parade" but not " Macau Light Festival", as nothing is trimmed.
     */
    private static View findStart(View view, String prefix) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findStart(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
