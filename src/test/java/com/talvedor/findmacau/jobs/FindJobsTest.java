/*
 * Drives the app under Robolectric through screens reached from the home icons and the city
 * screen, checking the screen each flow ends on and the requests it made. Each test writes JSON
 * replies into a temporary data folder, and AppDriver serves them from a local server that logs
 * every request. serve clears the app_assist_data preference store, creates the folder, starts the
 * server and writes the home, strategy and city guide replies that every test shares. Single tests
 * add their own replies before launching. stop settles, stops the server and clears the store
 * again, so nothing carries into the next test.
 */
package com.talvedor.findmacau.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.active.ActiveDetailActivity;
import com.talvedor.findmacau.find.activity.FindDetailsActivity;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.ReviewDetailActivity;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.main.adapter.ReviewMultipleItem;
import com.talvedor.findmacau.overseastrip.OverseasTravelActivity;
import com.talvedor.findmacau.tours.FindTours;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Jobs reached from the home tab's icons and the city screen: city guide, overseas trips, review detail. */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest {
    /**
     * Gives each test its own root for the data folder and the request log, deleted afterwards, so
     * replies written by one test are never seen by another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * One driver per test instance; startServer in serve and stopServer in stop must be paired on
     * this same object.
     */
    private final AppDriver driver = new AppDriver();
    private File data;
    private File log;

    @Before
    public void serve() throws Exception {
        // Cleared before the server starts, so the launch below sees no preferences left by an
        // earlier test in the same run.
        SPUtils.getInstance("app_assist_data").clear();
        data = folder.newFolder("data");
        // Only the path is built here; the file itself is created by whatever writes the log, not
        // by this test.
        log = new File(folder.getRoot(), "requests.log");
        driver.startServer(data, log);
        // Every test starts from main, so home data with these two icons is written for all of
        // them.
        write("advert/home_new_data", "{\"common_icons\":[{\"title\":\"City\",\"jump_url\":\"fm://home?type=7\"},{\"title\":\"World\",\"jump_url\":\"fm://home?type=3\"}]}");
        write("store/strategy_category", "{\"count\":1,\"list\":[{\"travel_guide_id\":3,\"title\":\"A walk up to Macau Tower\",\"layout_type\":2,\"source_type\":9}]}");
        write("store/city_guide", "[{\"title\":\"Getting around\",\"city_guides\":[{\"title\":\"Buses and light rail\",\"open_type\":1,\"content_url\":\"https://example.org/bus\"}]}]");
    }

    @After
    public void stop() throws Exception {
        // Settles before the server goes down, so work still queued from the test runs while
        // replies can still be served.
        AppDriver.settle(100);
        driver.stopServer();
        SPUtils.getInstance("app_assist_data").clear();
    }

    @Test
    public void cityGuideItemOpensItsPage() throws Exception {
        // Both launchToMain and the tour get null here; the Activity returned is the page the
        // guide item opened.
        Activity page = FindTours.cityGuide(AppDriver.launchToMain(null), null);
        assertTrue(page instanceof X5WebViewActivity);
        // The url extra must equal the content_url written in serve, showing the item's link
        // reached the web page unchanged.
        assertEquals("https://example.org/bus", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void destinationCityOpensItsOverseasTrip() throws Exception {
        // These three replies are written for this test only: one city, one category icon and one
        // hot item.
        write("store/destination_citys", "{\"count\":1,\"list\":[{\"id\":5,\"name\":\"Hong Kong\",\"name_en\":\"HK\"}]}");
        write("store/destination_category", "{\"common_icons\":[{\"title\":\"Day tours\",\"commodity_type_id\":5}]}");
        write("store/hot_list", "{\"count\":1,\"list\":[{\"commodity_id\":101,\"buy_type\":1,\"title\":\"Peak tram ride\",\"present_price\":88}]}");
        Activity trip = FindTours.overseasTrip(AppDriver.launchToMain(null), null);
        assertTrue(trip instanceof OverseasTravelActivity);
        List<String> texts = AppDriver.visibleTexts(trip.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Peak tram ride"));
        // destination_id=5 matches the id of the only city listed, so the city picked is carried
        // into a later request.
        assertTrue(requests(), requests().contains("destination_id=5"));
    }

    @Test
    public void signedInReviewTapOpensReviewDetailWithReplies() throws Exception {
        // A phone_login reply is written so the flow can sign in; tapping a review is tested here
        // for a signed-in user.
        write("auth/phone_login", "{\"user_id\":\"7\",\"nick_name\":\"Ana\",\"isCancellation\":0}");
        write("review/list", "{\"review_count\":1,\"review_list\":[{\"review_id\":71,\"nick_name\":\"Mei\",\"content\":\"Great view at sunset.\",\"gmt_create\":\"2026-12-01T18:20:00.000Z\",\"like_count\":2,\"is_like\":0}]}");
        write("review/reply_list", "{\"count\":1,\"review_list\":[{\"review_id\":72,\"nick_name\":\"Ken\",\"content\":\"Go just before six.\",\"gmt_create\":\"2026-12-02T09:00:00.000Z\",\"like_count\":0,\"is_like\":0}]}");
        Activity review = FindTours.reviewDetail(AppDriver.launchToMain(null), null);
        assertTrue(review instanceof ReviewDetailActivity);
        List<String> texts = AppDriver.visibleTexts(review.getWindow().getDecorView());
        // R.string.reply_count formatted with 1 matches the count of 1 in reply_list; the header,
        // the review and the reply text must all be visible at once.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(review.getString(R.string.reply_count, 1), "Mei", "Great view at sunset.", "Go just before six.")));
        RecyclerView replies = review.findViewById(R.id.reply_rlv);
        // Reads the first adapter item back to check the reply is held as a ReviewMultipleItem
        // carrying its reply bean, not only drawn on screen.
        ReviewMultipleItem reply = (ReviewMultipleItem) ((ReviewAdapter) replies.getAdapter()).getData().get(0);
        assertEquals("Go just before six.", reply.getReplyBean().getContent());
        // The reply list is requested with review_id 71, the id of the review that was tapped, and
        // a page size of 10.
        assertTrue(requests(), requests().contains("GET /review/reply_list?per_page=10&review_id=71"));
    }

    @Test
    public void cityActivityOpensItsDetail() throws Exception {
        // A single type with id 0; the list request below carries activity_type=0, so the selected
        // type's id reaches the query.
        write("active/type", "[{\"activity_typesub_id\":0,\"activity_typesub_name\":\"All\"}]");
        write("active/list", "{\"count\":1,\"list\":[{\"activity_id\":\"31\",\"title\":\"Macau Light Festival\",\"start_date\":\"2026-12-01\",\"end_date\":\"2026-12-31\"}]}");
        Activity detail = FindTours.cityActivity(AppDriver.launchToMain(null), null);
        assertTrue(detail instanceof ActiveDetailActivity);
        assertTrue(requests(), requests().contains("GET /active/list?page=1&per_page=10&activity_type=0"));
    }

    @Test
    public void collectedPlaceOpensItsFindDetail() throws Exception {
        write("auth/phone_login", "{\"user_id\":\"7\",\"nick_name\":\"Ana\",\"isCancellation\":0}");
        // The collected entry has source_type 2 and source_id 302; the detail request must use
        // shopId=302, tying the collection entry to the shop fetched.
        write("auth/my_collect", "{\"count\":1,\"review_targets\":[{\"source_id\":302,\"source_type\":2,\"title\":\"Harbour Cafe\"}]}");
        write("find/shop_detail", "{\"shop_id\":302,\"shop_name\":\"Harbour Cafe\",\"description\":\"Coffee by the bay\",\"tel\":\"+853 2800 0000\",\"like_total\":12}");
        Activity detail = FindTours.findDetail(AppDriver.launchToMain(null), null);
        assertTrue(detail instanceof FindDetailsActivity);
        List<String> texts = AppDriver.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Harbour Cafe", "Coffee by the bay")));
        assertTrue(requests(), requests().contains("GET /find/shop_detail?shopId=302"));
    }

    @Test
    public void refusedDestinationCitiesAreToldAndListNothing() throws Exception {
        // no store/destination_citys on the server: the refusal is shown and the list stays empty
        Activity cities = com.talvedor.findmacau.tours.HomeTours.overseas(AppDriver.launchToMain(null), null);
        // With no destination_citys reply written, the server's refusal reaches a toast word for
        // word, naming the refused path.
        assertEquals("No data for /store/destination_citys", ShadowToast.getTextOfLatestToast());
        // No city name can show, because no city list was written; the earlier overseas test got
        // the same name from that reply.
        assertFalse(AppDriver.visibleTexts(cities.getWindow().getDecorView()).toString().contains("Hong Kong"));
    }

    /**
     * Returns the whole request log as one string; callers only use contains on it, so order and
     * repeat counts go unchecked.
     */
    private String requests() throws Exception {
        return AppDriver.read(log);
    }

    /**
     * The path is relative to the data folder; a request for a path with nothing written under it
     * gets the refusal checked in the last test.
     */
    private void write(String path, String json) throws Exception {
        AppDriver.write(data, path, json);
    }
}
