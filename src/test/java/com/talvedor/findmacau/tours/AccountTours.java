/*
 * Walks the account, person-tab and settings screens the way a user would, starting from an
 * already launched main activity. Each tour taps views, lets the main looper settle, follows the
 * next started activity to get the new screen, and passes named snapshots to AppDriver.show with
 * the out folder. Tours build on each other in a fixed order: profile and signOut call
 * openProfile, which calls signIn, which calls openLogin, which calls person. So every tour begins
 * by reopening the person tab on main. The small helpers at the end are also used by AuthTours and
 * the web tours.
 */
package com.talvedor.findmacau.tours;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Account, mine and settings jobs, each from the main screen through the app's own navigation.
 * signIn is the way every other tour reaches the screens that need a signed-in user.
 */
public final class AccountTours {

    /**
     * The one account that every sign-in types; AuthTours reuses these values for forgot and
     * change password.
     */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc12345";

    /**
     * Static helpers only; never instantiated.
     */
    private AccountTours() {
    }

    /** The person tab as a user opens it from the tab bar. */
    public static List<String> personTexts(Activity main, File out) throws IOException {
        // person switches tabs inside main itself, so the texts are read from main's own decor
        // view.
        person(main, out);
        return AppDriver.visibleTexts(main.getWindow().getDecorView());
    }

    public static Activity person(Activity main, File out) throws IOException {
        // Returns main unchanged, because the tab is a page of the same activity; the one second
        // of settling lets the tab's content load.
        main.findViewById(R.id.tab4).performClick();
        AppDriver.settle(1000);
        AppDriver.show("person", main, out);
        return main;
    }

    /** Person tab, Sign in, the login screen with phone and password typed, submit; back on the person tab. */
    public static Activity signIn(Activity main, File out) throws IOException {
        Activity login = openLogin(main, out);
        type(login, R.id.login_mobile_edittext, PHONE);
        type(login, R.id.login_password_edittext, PASSWORD);
        AppDriver.show("login-filled", login, out);
        tap(login, R.id.login_submit_button);
        AppDriver.settle(1500);
        AppDriver.show("login-sent", login, out);
        // The login screen is not closed here. backTo replays main's pause and resume so main
        // behaves as if it were in front again and can show the signed-in state.
        backTo(main);
        AppDriver.show("person-signed-in", main, out);
        return main;
    }

    /** Login screen, the prefix switched to Email, email and password typed, submit. */
    public static Activity emailSignIn(Activity main, File out) throws IOException {
        Activity login = openLogin(main, out);
        // Row 4 switches the login form from a mobile number to an email address, which is why
        // login_email_edittext is typed next.
        choosePrefix(login, 4);
        type(login, R.id.login_email_edittext, "ana@example.com");
        type(login, R.id.login_password_edittext, PASSWORD);
        AppDriver.show("login-email", login, out);
        tap(login, R.id.login_submit_button);
        AppDriver.settle(1500);
        backTo(main);
        AppDriver.show("person-signed-in", main, out);
        return main;
    }

    /** WeChat installed, login screen, the WeChat button: the platform answers (cancelled unless a test set an account). */
    public static Activity socialSignIn(Activity main, File out) throws IOException {
        // Must come before openLogin, because the package is looked up when the button is tapped.
        installWechat(main);
        Activity login = openLogin(main, out);
        login.findViewById(R.id.social_login_webchat_button).performClick();
        AppDriver.settle(1500);
        AppDriver.show("social-answered", login, out);
        return login;
    }

    /** The WeChat app on the device, the package the app looks up before it asks WeChat. */
    static void installWechat(Activity activity) {
        // A bare PackageInfo with only the package name is enough for a presence check in
        // Robolectric's shadow package manager.
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        org.robolectric.Shadows.shadowOf(activity.getPackageManager()).installPackage(wechat);
    }

    /** Signed in, the person tab's My orders: the order list with its tabs; the first order's detail. */
    public static Activity myOrders(Activity main, File out) throws IOException {
        signIn(main, out);
        // The row is matched by its string resource, so the tour works whatever language the app
        // is in.
        tapRow(personList(main), main.getString(R.string.my_order));
        Activity orders = AppDriver.followNextStart();
        // pass advances the looper clock rather than only settling, so delayed work such as a list
        // refresh runs before the snapshot.
        pass(1500);
        AppDriver.show("orders", orders, out);
        return orders;
    }

    /** Signed in, the avatar opens the profile; a new nickname typed and saved. */
    public static Activity profile(Activity main, File out) throws IOException {
        Activity profile = openProfile(main, out);
        type(profile, R.id.updateuserinfo_nickname_et, "Ana L.");
        tap(profile, R.id.updateuserinfo_confirm);
        // Saving raises a confirmation dialog; the profile is only saved once its positive button
        // is tapped.
        confirmDialog();
        AppDriver.show("profile-saved", profile, out);
        return profile;
    }

    /** Signed in, the profile's Sign out, confirmed: the app restarts its main screen, signed out. */
    public static Activity signOut(Activity main, File out) throws IOException {
        Activity profile = openProfile(main, out);
        tap(profile, R.id.updateuserinfo_loginout_btn);
        AppDriver.show("sign-out-asked", profile, out);
        confirmDialog();
        // Signing out starts a new main activity; the old one is not reused, so every later step
        // works on fresh.
        Activity fresh = AppDriver.followNextStart();
        AppDriver.settle(1500);
        // Opens the person tab on the new activity so the snapshot shows the signed-out state.
        person(fresh, out);
        AppDriver.show("person-signed-out", fresh, out);
        return fresh;
    }

    /** Signed in, the person tab's avatar: the profile screen. */
    public static Activity openProfile(Activity main, File out) throws IOException {
        signIn(main, out);
        // The avatar sits inside the person list, so it is looked up there rather than on main.
        personList(main).findViewById(R.id.avatar_iv).performClick();
        AppDriver.settle(300);
        // Taken after a short settle so that the click's start has been recorded.
        Activity profile = AppDriver.followNextStart();
        AppDriver.show("profile", profile, out);
        return profile;
    }

    /** The person tab's Settings row. */
    public static Activity settings(Activity main, File out) throws IOException {
        person(main, out);
        tapRow(personList(main), main.getString(R.string.my_setting));
        Activity settings = AppDriver.followNextStart();
        AppDriver.show("settings", settings, out);
        return settings;
    }

    /** Taps the login screen's prefix and picks the row at index (0-3 calling codes, 4 email). */
    public static void choosePrefix(Activity login, int index) {
        // Opening the prefix shows a list in the top window, so the ListView is searched from
        // AppDriver.topView rather than from the login layout.
        login.findViewById(R.id.login_prefix_tv).performClick();
        AppDriver.settle(300);
        android.widget.ListView list = AppDriver.find(AppDriver.topView(login), android.widget.ListView.class);
        // getChildAt(index) needs that row to be laid out; index 4 (email) needs at least five
        // rows on screen.
        list.performItemClick(list.getChildAt(index), index, list.getItemIdAtPosition(index));
        AppDriver.settle(300);
    }

    /** The login screen opened from the person tab's Sign in button. */
    public static Activity openLogin(Activity main, File out) throws IOException {
        person(main, out);
        // The Sign in button is part of the person list, so it is looked up inside the list.
        personList(main).findViewById(R.id.login_regist_btn).performClick();
        AppDriver.settle(300);
        Activity login = AppDriver.followNextStart();
        AppDriver.show("login", login, out);
        return login;
    }

    // ---- small helpers the tours share

    /** Taps the view with that id; the app's click debouncing is let go before the next tap. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // 100 ms of settling lets the click debouncing run out, so a tap right after this one is
        // not swallowed.
        AppDriver.settle(100);
    }

    /** Lets ms of app time pass (delayed work such as a list's auto refresh), then settles. */
    public static void pass(long ms) {
        // idleFor moves the main looper's clock forward by ms and runs every task that falls due;
        // the settle then waits the same ms for everything else.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
        AppDriver.settle(ms);
    }

    /** Taps Confirm on the question the app asked. */
    public static void confirmDialog() {
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // The latest dialog must be a MaterialDialog, or the cast fails. The 1500 ms cover the
        // confirmed action's request and any screen it starts.
        AppDriver.settle(1500);
    }

    /** The person tab's list. */
    public static RecyclerView personList(Activity main) {
        // Looks through the support fragments of main, so main must be a FragmentActivity and the
        // person tab must already have been opened; otherwise the AssertionError below is thrown.
        for (android.support.v4.app.Fragment fragment : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.talvedor.findmacau.main.fragment.PersonFragment) return fragment.getView().findViewById(R.id.recyclerview);
        }
        throw new AssertionError("No person tab");
    }

    /** Types text into the EditText with that id, as the keyboard would. */
    public static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        // Focus comes first so that focus listeners run as they would with a keyboard; setText
        // then fires the field's text watchers.
        edit.requestFocus();
        edit.setText(text);
    }

    /** The screen on top was closed or left: the one under it comes to the front again. */
    public static void backTo(Activity under) {
        // Only the screen underneath is paused and resumed; the screen on top is left as it is.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(under);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(under);
        AppDriver.settle(1500);
    }

    /** Taps the row of the list under root that shows text (scrolling the list to reach it). */
    public static void tapRow(View root, String text) {
        RecyclerView list = AppDriver.find(root, RecyclerView.class);
        // Steps through every adapter position. Without drawing, RecyclerView only binds rows
        // during layout, so each scroll is followed by a measure and layout at the current size.
        // For example, a row at position 12 gets a view only once position reaches 12.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Compares against every visible text in the row, so a row matches if any of its
                // texts equals text exactly.
                if (AppDriver.visibleTexts(row).contains(text)) {
                    row.performClick();
                    AppDriver.settle(500);
                    return;
                }
            }
        }
        // The failure lists every text shown under root so that a missing or renamed row is easy
        // to spot.
        throw new AssertionError("No row shows " + text + " in " + AppDriver.visibleTexts(root));
    }

    /** Taps the visible TextView under root that shows text. */
    public static void tapText(View root, String text) {
        TextView view = findText(root, text);
        // Unlike tapRow, this does no scrolling; the text must already be on screen.
        if (view == null) throw new AssertionError("Nothing shows " + text + " in " + AppDriver.visibleTexts(root));
        view.performClick();
        AppDriver.settle(500);
    }

    private static TextView findText(View view, String text) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches on the trimmed text, exactly and case-sensitively.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order, so the first matching view in layout order wins.
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
