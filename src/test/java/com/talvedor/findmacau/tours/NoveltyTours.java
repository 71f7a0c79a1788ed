/*
 * Drives novelty, short-video, travel-route and map-search tours in Robolectric from the main
 * screen, handing each step to AppDriver.show with out. Tours chain: detail, publish and
 * takePicture start from feed or openPublish, and signing in happens mid-tour only when the app
 * starts its login screen, which signInIfAsked finds by peeking at the next started intent without
 * taking it. Results of pickers and the camera are passed back by hand through returnResult, which
 * uses the request code of the caller's own start. List rows are reached through item, which lays
 * out a list at a fixed 1080 by 1920 when the row has no holder yet.
 */
package com.talvedor.findmacau.tours;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/** Novelty, short video, travel route and map jobs from the main screen. */
public final class NoveltyTours {

    private NoveltyTours() {
    }

    /** Map tab → novelty: the hot and nearby novelty feeds. */
    public static Activity feed(Activity main, File out) throws Exception {
        // tab3 is the map tab; novelty_tourism_iv on it starts the novelty screen.
        main.findViewById(R.id.tab3).performClick();
        AppDriver.settle(1000);
        AppDriver.show("01-map", main, out);
        main.findViewById(R.id.novelty_tourism_iv).performClick();
        AppDriver.settle(300);
        Activity novelty = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("02-novelty-hot", novelty, out);
        return novelty;
    }

    /** The feed's first post → its detail with comments; comment (signing in first) and like it. */
    public static Activity detail(Activity main, File out) throws Exception {
        Activity novelty = feed(main, out);
        // The feed list is found under the view pager, so the post tapped is row 0 of the page
        // shown first.
        tapItem(AppDriver.find(novelty.findViewById(R.id.view_pager), RecyclerView.class), 0);
        Activity detail = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("03-detail", detail, out);
        // The first review tap runs signed out and starts the login screen; signIn follows that
        // start and logs in, then review is tapped again signed in.
        detail.findViewById(R.id.review).performClick();
        AppDriver.settle(300);
        signIn(out);
        detail.findViewById(R.id.review).performClick();
        AppDriver.settle(300);
        // The comment box is the view on top of the detail, so its fields are looked up there and
        // not in the activity.
        View dialog = AppDriver.topView(detail);
        ((EditText) dialog.findViewById(R.id.review_content_et)).setText("Went there today, lovely");
        AppDriver.show("05-comment", detail, out);
        dialog.findViewById(R.id.send_btn).performClick();
        AppDriver.settle(1000);
        detail.findViewById(R.id.like_sb).performClick();
        AppDriver.settle(1000);
        AppDriver.show("06-commented-liked", detail, out);
        return detail;
    }

    /**
     * Novelty → publish (signing in first): the chooser, photos picked from the device's gallery in
     * the app's picker, a label and a reference in the text, then publish.
     */
    public static Activity publish(Activity main, File out) throws Exception {
        // openPublish grants camera and storage, serves the gallery and signs in if asked before
        // returning the chooser.
        Activity publish = openPublish(main, out);
        AppDriver.topView(publish).findViewById(R.id.photo_album_tv).performClick();
        AppDriver.settle(300);
        Activity picker = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("04-picker", picker, out);
        RecyclerView photos = picker.findViewById(R.id.coordinator_recycler);
        // The row is tapped, then its select_tv; the shot after shows the selection.
        tapItem(photos, 0);
        item(photos, 0).findViewById(R.id.select_tv).performClick();
        AppDriver.settle(300);
        AppDriver.show("04-picker-selected", picker, out);
        picker.findViewById(R.id.confirm_tv).performClick();
        AppDriver.settle(500);
        // Robolectric does not hand results back by itself, so the picker's result is passed to
        // publish by hand.
        returnResult(picker, publish);
        ((EditText) publish.findViewById(R.id.content_et)).setText("Best egg tarts in town ");
        // The label search for egg takes result 1, the second row; the reference search for tower
        // takes result 0.
        pickFromSearch(publish, R.id.label_tv, "egg", 1, "05-label", out);
        pickFromSearch(publish, R.id.reference_tv, "tower", 0, "06-reference", out);
        AppDriver.show("07-publish", publish, out);
        publish.findViewById(R.id.publish_tv).performClick();
        AppDriver.settle(2000);
        AppDriver.show("08-published", publish, out);
        return publish;
    }

    /**
     * Home → Discover: the hot feed; its video post → the short-video player screen (the player
     * plays nothing here) → comments, one sent.
     */
    public static Activity shortVideo(Activity main, File out) throws Exception {
        main.findViewById(R.id.tab0).performClick();
        AppDriver.settle(500);
        // Discover is found by its text in home's title list.
        tapText(HomeTours.homeView(main).findViewById(R.id.title_recycler_view), "Discover");
        AppDriver.settle(300);
        Activity hot = AppDriver.followNextStart();
        AppDriver.settle(1500);
        AppDriver.show("01-hot-feed", hot, out);
        tapText(AppDriver.find(hot.findViewById(R.id.view_pager), RecyclerView.class), "Night walk on Taipa Village lanes");
        // startedAfterSignIn logs in first when the post started the login screen, then follows
        // the player's start.
        Activity player = startedAfterSignIn(out);
        later(1000);
        AppDriver.show("02-player", player, out);
        // The player's first RecyclerView holds the videos; row 0's comment control starts the
        // comments screen.
        RecyclerView videos = AppDriver.find(player.getWindow().getDecorView(), RecyclerView.class);
        item(videos, 0).findViewById(R.id.comment_layout).performClick();
        AppDriver.settle(300);
        Activity comments = startedAfterSignIn(out);
        later(1000);
        AppDriver.show("03-comments", comments, out);
        comments.findViewById(R.id.comment_edit).performClick();
        AppDriver.settle(100);
        ((EditText) comments.findViewById(R.id.comment_edit)).setText("Lovely lanes at night");
        comments.findViewById(R.id.send).performClick();
        AppDriver.settle(300);
        // When Send started the login screen, the tour signs in, then sets the text and sends once
        // more signed in.
        if (signInIfAsked(out)) {
            ((EditText) comments.findViewById(R.id.comment_edit)).setText("Lovely lanes at night");
            comments.findViewById(R.id.send).performClick();
        }
        later(1000);
        AppDriver.show("04-comment-sent", comments, out);
        return comments;
    }

    /** Map tab → the travel map with its side routes; the second route → its detail. */
    public static Activity travelRoutes(Activity main, File out) throws Exception {
        openMap(main, out);
        main.findViewById(R.id.route_iv).performClick();
        AppDriver.settle(300);
        Activity travel = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("02-travel-map", travel, out);
        // Row 1, the second route, is tapped in the route type list; detail_tv then starts the
        // route's detail.
        tapItem(travel.findViewById(R.id.route_type_rlv), 1);
        AppDriver.settle(1000);
        AppDriver.show("03-route-2", travel, out);
        travel.findViewById(R.id.detail_tv).performClick();
        AppDriver.settle(300);
        Activity detail = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show("04-route-detail", detail, out);
        return detail;
    }

    /** Map tab: the places around and the recommended list; search a place and see it on the map. */
    public static Activity mapSearch(Activity main, File out) throws Exception {
        openMap(main, out);
        // Search runs in main itself: the field and its search_rlv results are main's views, and
        // no new screen is started.
        main.findViewById(R.id.search_tip_tv).performClick();
        AppDriver.settle(500);
        ((EditText) main.findViewById(R.id.search_et)).setText("tart");
        AppDriver.settle(1000);
        AppDriver.show("02-map-search", main, out);
        tapItem(main.findViewById(R.id.search_rlv), 0);
        AppDriver.settle(1000);
        AppDriver.show("03-map-found", main, out);
        return main;
    }

    static void openMap(Activity main, File out) throws Exception {
        // Location is granted before the tab is shown, so the map's location check finds it
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        main.findViewById(R.id.tab3).performClick();
        AppDriver.settle(1500);
        AppDriver.show("01-map", main, out);
    }

    /** A label or reference search over the publish screen: type a word, tap the result at position. */
    static void pickFromSearch(Activity publish, int button, String word, int position, String name, File out) throws Exception {
        publish.findViewById(button).performClick();
        AppDriver.settle(1000);
        View search = publish.findViewById(R.id.search_container);
        ((EditText) search.findViewById(R.id.search_et)).setText(word);
        AppDriver.settle(1000);
        AppDriver.show(name, publish, out);
        // Label results sit in label_rlv; for any other button the results are a RecyclerView
        // under the search's view_pager.
        RecyclerView results = AppDriver.find(search.findViewById(button == R.id.label_tv ? R.id.label_rlv : R.id.view_pager), RecyclerView.class);
        tapItem(results, position);
        AppDriver.settle(500);
    }

    /** Novelty → publish → take a picture: the app asks the camera, which answers cancelled here; returns that screen. */
    public static Activity takePicture(Activity main, File out) throws Exception {
        Activity publish = openPublish(main, out);
        AppDriver.topView(publish).findViewById(R.id.take_pic_tv).performClick();
        AppDriver.settle(300);
        Activity take = AppDriver.followNextStart();
        // The take screen's pending camera start is taken, then answered RESULT_CANCELED with no
        // data, as a camera the user backed out of would.
        Intent camera = shadowOf(take).getNextStartedActivity();
        AppDriver.show("04-camera-asked", take, out);
        shadowOf(take).receiveResult(camera, Activity.RESULT_CANCELED, null);
        AppDriver.settle(300);
        // The take screen's own result then goes back to publish.
        returnResult(take, publish);
        return take;
    }

    /** Map tab → novelty → publish button, signing in when asked: the publish screen's chooser. */
    static Activity openPublish(Activity main, File out) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The gallery is served from out, or from the cache dir when out is null.
        Gallery.serve(out == null ? RuntimeEnvironment.getApplication().getCacheDir() : out);
        Activity novelty = feed(main, out);
        novelty.findViewById(R.id.novelty_fab).performClick();
        AppDriver.settle(300);
        // When the fab asks for a user, startedAfterSignIn logs in before following the publish
        // screen's start.
        Activity publish = startedAfterSignIn(out);
        AppDriver.show("03-publish-chooser", publish, out);
        return publish;
    }

    /** Hands what a finished screen set as its result back to the screen that started it. */
    static void returnResult(Activity finished, Activity caller) {
        // by its request code: two starts of the same screen (a picker) can't be told apart by intent
        int requestCode = shadowOf(caller).getNextStartedActivityForResult().requestCode;
        // getNextStartedActivityForResult removes the caller's oldest pending start, so each call
        // consumes one; with none pending it returns null and the call fails. Result code and
        // intent are what the finished screen set.
        shadowOf(caller).callOnActivityResult(requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppDriver.settle(500);
    }

    /** Signs in through the login screen if that is what the app started last. */
    static boolean signInIfAsked(File out) throws Exception {
        // peekNextStartedActivity looks without removing, so the login start is still there for
        // signIn to follow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // No pending start, no component or any other class leaves the start unconsumed and
        // returns false.
        if (next == null || next.getComponent() == null || !next.getComponent().getClassName().endsWith("LoginActivity")) {
            return false;
        }
        signIn(out);
        return true;
    }

    /** The screen started next, signing in through the login screen first when that is it. */
    static Activity startedAfterSignIn(File out) throws Exception {
        signInIfAsked(out);
        return AppDriver.followNextStart();
    }

    /** The app's own login screen, started by a screen that needs a user: phone and password. */
    public static Activity signIn(File out) throws Exception {
        // Expects the next start to be the login screen; the fields are set directly and submit is
        // clicked.
        Activity login = AppDriver.followNextStart();
        ((EditText) login.findViewById(R.id.login_mobile_edittext)).setText(AccountTours.PHONE);
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText(AccountTours.PASSWORD);
        AppDriver.show("04-login", login, out);
        login.findViewById(R.id.login_submit_button).performClick();
        AppDriver.settle(1500);
        return login;
    }

    static void tapItem(RecyclerView list, int position) {
        // item lays the list out first when the row has no holder; the 300 ms settle lets the
        // click take effect before callers look.
        item(list, position).performClick();
        AppDriver.settle(300);
    }

    /** Lets the app's delayed work (timers posted for later) come due, then settles. */
    static void later(long millis) {
        // idleFor moves the main looper's clock ahead by millis and runs the tasks due in that
        // span; a 1000 ms settle follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppDriver.settle(1000);
    }

    /** Taps the row of a list that shows that text. */
    static void tapText(RecyclerView list, String text) {
        // item is called for row 0 only to force a layout when the list has none, so the children
        // searched below exist.
        item(list, 0);
        // Only laid-out children are searched: a row past the list's laid-out height is never
        // found and the AssertionError follows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.visibleTexts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                AppDriver.settle(300);
                return;
            }
        }
        throw new AssertionError("No row shows " + text);
    }

    /** The row a user sees at that position of a list, laid out if the list was not yet. */
    static View item(RecyclerView list, int position) {
        // Lays out at a fixed 1080 by 1920 only when the row has no holder; a list already holding
        // the row keeps its size.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        // A row still missing after the layout, such as a position beyond what fits in 1920
        // pixels, gives a null holder here and this line throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
