/*
 * Walks the app's coupon, activity and AI chat screens the way a user does: each step clicks a
 * view, waits with AppDriver.settle or pass, and records the reached state under a name into out
 * through AppDriver.show. Each public tour returns the last activity it followed with
 * followNextStart after the click that started it. couponPackage and couponCentre both enter
 * through openPackage, which signs in first. Text lookups share findText, a depth-first search
 * over visible views, and tapText clicks the nearest clickable ancestor of the match.
 */
package com.talvedor.findmacau.tours;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Coupons, activities, net cards, the AI chat and messages, each from the main screen through the
 * app's own navigation: the views a user taps, the screens the app starts.
 */
public final class CouponTours {

    private CouponTours() {
    }

    /** Map tab → its activities control → the list, a type tab, the time filter dialog → a detail. */
    public static Activity activities(Activity main, File out) throws IOException {
        main.findViewById(R.id.tab3).performClick();
        AppDriver.settle(500);
        main.findViewById(R.id.active_map).performClick();
        Activity list = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("01-activities", list, out);
        TabLayout tabs = list.findViewById(R.id.tablayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        AppDriver.settle(1000);
        AppDriver.show("02-type-tab", list, out);
        list.findViewById(R.id.active_time).performClick();
        AppDriver.settle(500);
        AppDriver.show("03-time-dialog", list, out);
        // The time filter opens in its own window, so the week option is looked up from
        // AppDriver.topView(list); list.findViewById only sees the activity's own tree.
        AppDriver.topView(list).findViewById(R.id.date_type_week).performClick();
        AppDriver.settle(1000);
        AppDriver.show("04-this-week", list, out);
        tapText(list.findViewById(R.id.recyclerview), "Macau Light Festival");
        Activity detail = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("05-detail", detail, out);
        detail.findViewById(R.id.check_date).performClick();
        AppDriver.settle(500);
        AppDriver.show("06-detail-dates", detail, out);
        // Closes the dates dialog opened by check_date so the returned detail has no dialog left
        // over it.
        ShadowDialog.getLatestDialog().cancel();
        AppDriver.settle(300);
        return detail;
    }

    /** Home → the AI icon → the chat: a quick question, the streamed answer, recommendations. */
    public static Activity aiChat(Activity main, File out) throws IOException {
        main.findViewById(R.id.tab0).performClick();
        AppDriver.settle(500);
        main.findViewById(R.id.ai_logo).performClick();
        Activity chat = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("01-chat", chat, out);
        chat.findViewById(R.id.question).performClick();
        AppDriver.settle(500);
        AppDriver.show("02-more-questions", chat, out);
        // The extra questions are searched from the top window, where the question click left
        // them.
        tapText(AppDriver.topView(chat), "Where to eat egg tarts?");
        AppDriver.settle(2000);
        AppDriver.show("03-answer", chat, out);
        EditText edit = chat.findViewById(R.id.edit_text);
        edit.setText("Is the light festival free?");
        chat.findViewById(R.id.send_img).performClick();
        AppDriver.settle(2000);
        AppDriver.show("04-second-answer", chat, out);
        return chat;
    }

    /** Me tab → coupon package: the unused, used and expired tabs → a coupon's detail. */
    public static Activity couponPackage(Activity main, File out) throws IOException {
        Activity wallet = openPackage(main, out);
        AppDriver.show("01-unused", wallet, out);
        wallet.findViewById(R.id.coupon_used_tv).performClick();
        // pass rather than settle, so delayed tasks posted on the main looper after the tab switch
        // get to run.
        pass(500);
        AppDriver.show("02-used", wallet, out);
        wallet.findViewById(R.id.coupon_overdue_tv).performClick();
        pass(500);
        AppDriver.show("03-expired", wallet, out);
        // Returns to the unused tab before the coupon is looked up on the pager.
        wallet.findViewById(R.id.coupon_unuse_tv).performClick();
        pass(500);
        tapText(wallet.findViewById(R.id.coupon_vp), "MOP 20 off egg tarts");
        Activity detail = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("04-detail", detail, out);
        return detail;
    }

    /** Me tab → coupon package → coupon centre: take a coupon → its detail. */
    public static Activity couponCentre(Activity main, File out) throws IOException {
        Activity wallet = openPackage(main, out);
        wallet.findViewById(R.id.coupon_to_couponcenter).performClick();
        Activity centre = AppDriver.followNextStart();
        pass(1500);
        AppDriver.show("01-centre", centre, out);
        // findText returns null on a miss instead of throwing, which lets the tour stop early.
        View title = findText(centre.findViewById(R.id.coupon_center_rlv), "MOP 20 off egg tarts");
        if (title == null) return centre; // the centre's list did not load here
        // Climbs to the RecyclerView row so the get control clicked is the one in this coupon's
        // row.
        View row = rowOf(title);
        row.findViewById(R.id.immediate_get_tv).performClick();
        AppDriver.settle(1000);
        AppDriver.show("02-taken", centre, out);
        // The same control is clicked a second time; this time the tour expects it to start the
        // coupon's detail screen.
        row.findViewById(R.id.immediate_get_tv).performClick();
        Activity detail = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("03-detail", detail, out);
        return detail;
    }

    /**
     * Signs in, then taps the coupon entry by prefix: the coupon string plus a trailing newline
     * matches a label that starts with that string and has more lines below it. getRootView widens
     * the search from the tab4 button to its whole window. Returns the started screen after 1.5 s
     * of pass.
     */
    static Activity openPackage(Activity main, File out) throws IOException {
        signIn(main, out);
        tapText(main.findViewById(R.id.tab4).getRootView(), main.getString(R.string.coupon) + "\n");
        Activity wallet = AppDriver.followNextStart();
        pass(1500);
        return wallet;
    }

    /** Me tab → Sign in → the login screen with a phone number and password → back signed in. */
    public static void signIn(Activity main, File out) throws IOException {
        AccountTours.signIn(main, out);
    }

    /** Lets the app's timers (delayed refreshes) and background requests run for about millis. */
    public static void pass(long millis) {
        // Runs millis / 100 rounds, rounded up: each advances the main looper clock 100 ms,
        // running tasks that fall due, then settles 50 ms. millis 500 gives 5 rounds, 150 gives 2
        // (spent 0 and 100), and 0 or less gives none.
        for (long spent = 0; spent < millis; spent += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            AppDriver.settle(50);
        }
    }

    /** The adapter row (a RecyclerView's child) that holds this view. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
        // Precondition: the view lies inside a RecyclerView, since the climb only stops at a view
        // whose parent is one.
        return view;
    }

    /** Taps the row or control that shows this text (or starts with it, given a trailing newline). */
    public static void tapText(View root, String text) {
        View view = findText(root, text);
        if (view == null) throw new IllegalStateException("No view shows " + text + " in " + AppDriver.visibleTexts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // If no ancestor is clickable, the climb ends at the window's top view, which then
        // receives the click.
        view.performClick();
        AppDriver.settle(300);
    }

    /**
     * Depth first in child order, first match wins; a view that is not VISIBLE returns null before
     * its children are seen. Without a trailing newline the match is exact after trimming: "Macau
     * Light Festival" matches " Macau Light Festival " but not "Macau Light Festival tickets".
     * With one, the untrimmed shown text must start with the given string.
     */
    static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        String shown = root instanceof TextView ? ((TextView) root).getText().toString() : null;
        if (shown != null && (text.endsWith("\n") ? shown.startsWith(text) : text.equals(shown.trim()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
