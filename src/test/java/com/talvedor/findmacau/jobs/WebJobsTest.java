/*
 * Runs the app's web jobs end to end under Robolectric against a local server that answers from
 * files. Each test starts from the launcher through AppDriver and then either runs a WebTours tour
 * or calls the page bridge and the push handler directly. It checks the visible texts, toasts,
 * notifications, started activities and the server's request log. Before each test the JSON
 * answers are written into a temporary data folder and the server is started over it, with every
 * request logged to a file that requests() reads back. After each test the server is stopped.
 */
package com.talvedor.findmacau.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.h5.utils.JsHook;
import com.talvedor.findmacau.main.activity.SplashActivity;
import com.talvedor.findmacau.tours.WebTours;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Web jobs from the launcher: the app's web pages and bridge, share, push, the splash advert's page. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    /**
     * A fresh folder per test keeps the answer files and the request log of one test from reaching
     * another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final AppDriver driver = new AppDriver();
    private File data;
    private File log;
    /**
     * The base address of the running server; the splash test appends a relative path to it, so
     * the advert image is fetched from this same server and shows up in its log.
     */
    private String server;

    @Before
    public void serve() throws Exception {
        data = folder.newFolder("data");
        log = new File(folder.getRoot(), "requests.log");
        // One home news line with open_type 1, which openNews finds by its exact title.
        write("advert/home_new_data.json", "{\"banners\":[],\"common_icons\":[],\"newmessages\":["
                + "{\"newmessage_id\":2,\"title\":\"Festival programme\",\"open_type\":1,\"content_url\":\"https://pages.example/festival.html\","
                + "\"share_model\":{\"share_title\":\"Festival programme\",\"share_url\":\"https://pages.example/festival.html\"}}]}");
        write("advert/home_recommend_data.json", "{\"count\":0,\"homeRecommandCategories\":[],\"homeRecommandContents\":[]}");
        // The answer to the guide's review request; its review_count of 2 is the value the first
        // test expects formatted into the review_count string.
        write("review/list.json", "{\"review_count\":2,\"rating\":4.5,\"like_count\":12,\"review_list\":[{\"review_id\":1,"
                + "\"nick_name\":\"Ana\",\"content\":\"Take the ferry back.\",\"gmt_create\":\"2026-11-02T10:00:00.000Z\"}]}");
        // The guide detail for id 21, which the push test expects to be requested after its
        // notification is tapped.
        write("store/strategy_detail.json", "{\"travel_guide_id\":21,\"source_type\":9,\"content_url\":\"https://pages.example/taipa.html\"}");
        server = driver.startServer(data, log);
    }

    @After
    public void stop() throws Exception {
        driver.stopServer();
    }

    @Test
    public void newsOpensPageWhoseBridgeOpensGuideWithReviews() throws Exception {
        Activity guide = WebTours.page(AppDriver.launchToMain(null), null);
        List<String> texts = AppDriver.visibleTexts(guide.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("https://pages.example/taipa.html", guide.getString(R.string.review_count, 2), "Ana", "Take the ferry back.")));
        // The log is searched as plain text, so the review request must match exactly, parameter
        // order included.
        assertTrue(requests(), requests().contains("GET /review/list?per_page=20&source_type=9&source_id=21&page=1"));
    }

    @Test
    public void shareFromPageIsCancelledAndNothingIsShared() throws Exception {
        Activity web = WebTours.share(AppDriver.launchToMain(null), null);
        assertFalse(web.isFinishing());
        String toast = ShadowToast.getTextOfLatestToast();
        // String.valueOf keeps a missing toast from failing the message; the check passes when no
        // toast exists or the latest one is not the share-success text.
        assertFalse(String.valueOf(toast), web.getString(R.string.share_success).equals(toast));
    }

    @Test
    public void pushShowsNotificationAndOpensTheGuideItNames() throws Exception {
        Activity guide = WebTours.push(AppDriver.launchToMain(null), null);
        List<Notification> shown = shadowOf((NotificationManager) guide.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The push notification is expected to be the first one posted in this test.
        assertEquals("New guide", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(AppDriver.visibleTexts(guide.getWindow().getDecorView()).contains("Take the ferry back."));
        assertTrue(requests(), requests().contains("GET /store/strategy_detail?strategy_id=21"));
    }

    @Test
    public void pushShownOpensNoScreenUntilItIsTapped() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        UMessage msg = new UMessage(new JSONObject("{\"msg_id\":\"m2\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"Hotel deal\",\"after_open\":\"go_app\"},\"extra\":{\"type\":\"4\",\"type_id\":\"101\"}}"));
        // Starts queued by the launch are dropped, so the null check below sees only what the
        // delivery itself started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        PushAgent.getInstance(main).deliver(main.getApplicationContext(), msg);
        AppDriver.settle(500);
        // Delivery alone must start nothing; the screen for type 4 opens only through the click
        // handler.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void splashAdvertDownloadedOnceOpensItsPageOnTheNextStart() throws Exception {
        // Only this test writes a splash advert, and it does so after the server is already
        // running, so files added mid-test are expected to be served as well.
        write("advert/splash_detail.json", "{\"splash_id\":5,\"count_time\":3,\"is_movie\":0,\"open_type\":1,"
                + "\"show_url\":\"" + server + "files/splash.jpg\",\"content_url\":\"https://pages.example/lights.html\"}");
        Activity main = AppDriver.launchToMain(null);
        // Gives the main screen time to fetch the splash detail and download its image before the
        // next launch.
        AppDriver.settle(1000);
        Activity web = WebTours.splash(main, null);
        assertTrue(web instanceof X5WebViewActivity);
        assertTrue(AppDriver.visibleTexts(web.getWindow().getDecorView()).contains("https://pages.example/lights.html"));
        assertTrue(requests(), requests().contains("GET /files/splash.jpg"));
    }

    @Test
    public void pageBridgeAndPushRulesForMissingOrUnknownTargets() throws Exception {
        Activity web = WebTours.openNews(AppDriver.launchToMain(null), "Festival programme");
        WebTours.pageLoaded(web);
        JsHook hook = (JsHook) WebTours.bridge(web, "findmacau");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // An empty argument and an open_type 1 with no content_url must both start nothing.
        hook.openTypeGoTarget("");
        hook.openTypeGoTarget("{\"open_type\":1}");
        assertNull("a bridge call with no page named opens nothing", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the guide's reviews refused by the server: the page stays, with no reviews listed
        new File(data, "review/list.json").delete();
        hook.openTypeGoTarget("{\"open_type\":4,\"source_id\":21,\"content_url\":\"https://pages.example/taipa.html\"}");
        Activity guide = AppDriver.followNextStart();
        WebTours.pageLoaded(guide);
        assertFalse(AppDriver.visibleTexts(guide.getWindow().getDecorView()).contains("Ana"));

        // a push naming no known screen opens the app from its launcher
        UMessage msg = new UMessage(new JSONObject("{\"display_type\":\"notification\",\"body\":{\"after_open\":\"go_app\"},\"extra\":{\"type\":\"x\"}}"));
        // The unknown type "x" must fall back to starting SplashActivity, the launcher screen.
        PushAgent.getInstance(web).getNotificationClickHandler().handleMessage(web, msg);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Returns the whole log as text; the tests also pass it as the assertion message, so a failure
     * lists every request made.
     */
    private String requests() throws Exception {
        return AppDriver.read(log);
    }

    private void write(String path, String json) throws Exception {
        AppDriver.write(data, path, json);
    }
}
