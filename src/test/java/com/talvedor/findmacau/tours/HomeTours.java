/*
 * Tours that begin on the home tab: each selects tab0, searches inside homeView, clicks by visible
 * text with tap, follows the started activity and records named states through AppDriver.show,
 * returning the last screen reached. homeView picks the HomeNewFragment's view out of the main
 * activity's fragments; tap and findText match exact text and click the nearest clickable
 * ancestor. FindTours reuses homeView, tap, findText and overseas.
 */
package com.talvedor.findmacau.tours;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.main.fragment.HomeNewFragment;

import java.io.File;
import java.io.IOException;

/** Jobs that start on the home tab: recommendations and banners, search, city, overseas trips. */
public final class HomeTours {

    /** Home tab: banners, icons, news line and recommendations; a recommendation opens its screen. */
    public static Activity home(Activity main, File out) throws IOException {
        main.findViewById(R.id.tab0).performClick();
        AppDriver.settle(500);
        AppDriver.show("01-home", main, out);
        // No settle follows; tap has already settled 300 ms before followNextStart.
        tap(homeView(main), "A day in the historic centre");
        Activity detail = AppDriver.followNextStart();
        AppDriver.show("02-recommendation", detail, out);
        return detail;
    }

    /** Search bar: popular searches, typed suggestions, then the result tabs one after another. */
    public static Activity search(Activity main, File out) throws IOException {
        main.findViewById(R.id.tab0).performClick();
        AppDriver.settle(300);
        // The search bar is matched by the whole text of the localized hint string.
        tap(homeView(main), main.getString(R.string.home_search_hint));
        Activity search = AppDriver.followNextStart();
        AppDriver.settle(500);
        AppDriver.show("01-search", search, out);
        EditText field = search.findViewById(R.id.search);
        field.setText("Macau Tower");
        AppDriver.settle(800);
        AppDriver.show("02-suggestions", search, out);
        // IME_ACTION_SEARCH is the action a keyboard's search key sends, so the field's editor
        // action listener runs as if it were pressed.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle(1000);
        ViewPager pager = search.findViewById(R.id.view_pager);
        // Visits every result page; a null adapter ends the loop at once. Names carry index and
        // title: page 1 titled Hotels is saved as 03-result-1-Hotels, and a null title gives
        // 03-result-1-null.
        for (int tab = 0; pager.getAdapter() != null && tab < pager.getAdapter().getCount(); tab++) {
            pager.setCurrentItem(tab);
            AppDriver.settle(800);
            AppDriver.show(String.format("03-result-%d-%s", tab, pager.getAdapter().getPageTitle(tab)), search, out);
        }
        return search;
    }

    /** The City icon: hot posts, activities and the city guide; a video post, then a review of it (a guest is asked to sign in). */
    public static Activity city(Activity main, File out) throws IOException {
        main.findViewById(R.id.tab0).performClick();
        AppDriver.settle(300);
        tap(homeView(main), "City");
        Activity city = AppDriver.followNextStart();
        AppDriver.settle(800);
        AppDriver.show("01-city-hot", city, out);
        ViewPager pager = city.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        AppDriver.settle(800);
        AppDriver.show("02-city-guide", city, out);
        // Back to page 0, the hot posts, where the video post is shown.
        pager.setCurrentItem(0);
        AppDriver.settle(500);
        tap(city.getWindow().getDecorView(), "A walk up to Macau Tower");
        Activity video = AppDriver.followNextStart();
        AppDriver.settle(800);
        AppDriver.show("03-video-detail", video, out);
        View row = findText(video.getWindow().getDecorView(), "Great view at sunset.");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Activity review = AppDriver.followNextStart();
        AppDriver.settle(500);
        // FindTours.reviewDetail walks this same path after signing in.
        AppDriver.show("04-review-sign-in", review, out);
        return review;
    }

    /** The World icon: destination cities for overseas trips. */
    public static Activity overseas(Activity main, File out) throws IOException {
        main.findViewById(R.id.tab0).performClick();
        AppDriver.settle(300);
        tap(homeView(main), "World");
        Activity cities = AppDriver.followNextStart();
        AppDriver.settle(800);
        AppDriver.show("01-destination-cities", cities, out);
        return cities;
    }

    /** The home tab's own views (the other tabs hold views with the same ids). */
    public static View homeView(Activity main) {
        // main must be a FragmentActivity or the cast fails; the first HomeNewFragment's view is
        // returned, null if that view is not created yet.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeNewFragment) return fragment.getView();
        }
        throw new AssertionError("No home tab");
    }

    static void dump(View v, String in) {
        // One line per view: indent, class, id entry name (blank when the id is not positive),
        // visibility and size; children follow, two spaces deeper.
        System.out.println("DUMP" + in + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), in + "  ");
    }

    /** Taps the visible text as a user would: the nearest clickable view holding it. */
    public static void tap(View root, String text) {
        View view = findText(root, text);
        if (view == null) throw new AssertionError("Not on screen: " + text + " in " + AppDriver.visibleTexts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // If no ancestor is clickable the climb ends at the window's top view, which gets the
        // click.
        view.performClick();
        AppDriver.settle(300);
    }

    /**
     * Exact and untrimmed, via contentEquals on the CharSequence: "City" matches neither "City "
     * nor "City guide". A view that is not VISIBLE ends the search below it; the first depth-first
     * match wins.
     */
    static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
