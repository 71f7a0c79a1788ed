/*
 * Drives the shop tab end to end under Robolectric. Each test writes canned JSON replies into a
 * temporary data folder and starts the local server on it. It then walks a ShopTours route from
 * the launched main activity and checks two things: the visible texts of the screen it reaches,
 * and the request lines the server logged. The @Before method writes every reply the routes need
 * and @After stops the server, so each test gets a fresh folder and log. A test that needs a
 * different reply overwrites or deletes a file before it launches the app.
 */
package com.talvedor.findmacau.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.tours.ShopTours;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The shop tab's jobs from the launcher, against the server stand-in over a temporary folder. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * Gives each test its own root folder, removed afterwards, so replies written or deleted by
     * one test never reach the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final AppDriver driver = new AppDriver();
    private File data;
    private File log;

    @Before
    public void serve() throws Exception {
        // data holds one reply file per request path, and log collects the requests the server
        // answers, which requests() reads back.
        data = folder.newFolder("data");
        log = new File(folder.getRoot(), "requests.log");
        // The single title carries commodity_type_id 5, which is why the expected store list
        // request ends in type=5.
        write("store/shop_title_data", "[{\"title\":\"Tours\",\"commodity_type_id\":5}]");
        write("store/hot_list", "{\"count\":1,\"list\":[{\"commodity_id\":101,\"buy_type\":1,\"title\":\"Sky walk\",\"present_price\":198}]}");
        write("store/destination_category", "{\"common_icons\":[{\"title\":\"Tours\",\"commodity_type_id\":5}]}");
        write("store/list", "{\"count\":1,\"tags\":[{\"commodity_type_id\":5,\"commodity_type_name\":\"All tours\"}],"
                + "\"list\":[{\"commodity_id\":103,\"buy_type\":1,\"title\":\"Old town walk\",\"present_price\":120}]}");
        // The sub_title, information line and shop title here are exactly the texts the detail
        // test asserts.
        write("store/commodity_detail", "{\"commodity_id\":101,\"title\":\"Sky walk\",\"sub_title\":\"233 m up\",\"present_price\":198,"
                + "\"select_date\":1,\"commodity_information_list\":[\"Open daily\"],"
                + "\"shopDatas\":[{\"source_id\":301,\"title\":\"Tower Lounge\",\"address\":\"1/F\"}]}");
        // Two reviews with an overall rating of 4.6, which the review list shows as "4.6分—"
        // followed by the five-star tip string. Both timestamps carry milliseconds; the test
        // without milliseconds overwrites this reply.
        write("store/commodity_review_list", "{\"satisfaction_rating\":4.6,\"count\":2,\"review_list\":[{\"commodity_review_id\":1,"
                + "\"nick_name\":\"Ana\",\"content\":\"Great view\",\"satisfaction_rating\":5,\"gmt_create\":\"2026-11-02T10:00:00.000Z\"},"
                + "{\"commodity_review_id\":2,\"nick_name\":\"Ben\",\"content\":\"Windy\",\"satisfaction_rating\":4,\"gmt_create\":\"2026-11-05T15:30:00.000Z\"}]}");
        // The related-shops route ends on shop 302, so find/shop_detail answers for that id.
        write("store/relate_shop", "{\"list\":[{\"source_id\":301,\"title\":\"Tower Lounge\"},{\"source_id\":302,\"title\":\"Harbour Cafe\"}]}");
        write("find/shop_detail", "{\"shop_id\":302,\"shop_name\":\"Harbour Cafe\",\"description\":\"Coffee by the bay\",\"tel\":\"+853 2800 0000\"}");
        // One date with stock and one selectable option (iscan_select 1) leave the reserve route
        // exactly one choice each.
        write("store/selectable_date_list", "[{\"code\":\"A\",\"dates\":[{\"booking_date\":\"2026-12-20\",\"commodity_stock\":4}]}]");
        write("store/commodity_groups", "{\"select_title\":\"Choose a ticket\",\"is_next_level\":0,\"commodity_options\":[{\"commodity_option_id\":11,"
                + "\"name\":\"Adult ticket\",\"code\":\"A1\",\"level\":1,\"present_price\":198,\"iscan_select\":1}]}");
        // The server reads replies per request, since tests overwrite or delete files after this
        // call and see the change.
        driver.startServer(data, log);
    }

    @After
    public void stop() throws Exception {
        // Stopped after every test so the next test's server starts on its own fresh folder.
        driver.stopServer();
    }

    @Test
    public void shopTabIconOpensStoreListOfItsType() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        Activity list = ShopTours.storeList(main, null);
        assertTrue(texts(main).toString(), texts(main).containsAll(Arrays.asList("Tours", "Sky walk")));
        // The listed item's price appears as the currency and amount joined by two spaces.
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("All tours", "Old town walk", "CNY  120")));
        // Pins the exact query: page size 10, currency CNY, destination 2, first page, and the
        // type taken from the tapped icon.
        assertTrue(requests(), requests().contains("GET /store/list?per_page=10&currency_type=CNY&destination_id=2&page=1&type=5"));
    }

    @Test
    public void detailShowsItsDataAndAllReviewsOpensTheReviewList() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        Activity detail = ShopTours.commodityDetail(main, null);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("233 m up", "Open daily", "Tower Lounge", "Great view")));
        // see_more opens the full review list; followNextStart brings up the activity that this
        // click started.
        detail.findViewById(R.id.see_more).performClick();
        Activity reviews = AppDriver.followNextStart();
        // Lets the review list finish its request and render before its texts are read.
        AppDriver.settle(1500);
        assertTrue(texts(reviews).toString(), texts(reviews).containsAll(Arrays.asList("4.6分—" + reviews.getString(R.string.rating_tip_five), "Ana", "Great view")));
        assertTrue(requests(), requests().contains("GET /store/commodity_review_list?commodity_id=101&page=1&per_page=10&type=1"));
    }

    @Test
    public void aReviewDatedWithoutMillisecondsStillShows() throws Exception {
        // Overwritten before the app launches, so the detail screen fetches this reply with no
        // fractional seconds.
        write("store/commodity_review_list", "{\"count\":1,\"review_list\":[{\"commodity_review_id\":1,\"nick_name\":\"Ana\","
                + "\"content\":\"Great view\",\"satisfaction_rating\":5,\"gmt_create\":\"2026-11-02T10:00:00Z\"}]}");
        Activity detail = ShopTours.commodityDetail(AppDriver.launchToMain(null), null);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("Ana", "Great view")));
    }

    @Test
    public void relatedShopOpensItsLocalDetail() throws Exception {
        Activity local = ShopTours.relatedShops(AppDriver.launchToMain(null), null);
        assertTrue(texts(local).toString(), texts(local).containsAll(Arrays.asList("Harbour Cafe", "Coffee by the bay", "+853 2800 0000")));
        // This request names the id shopId, unlike the snake_case parameters of the store
        // requests.
        assertTrue(requests(), requests().contains("GET /find/shop_detail?shopId=302"));
    }

    @Test
    public void reserveWithTheOnlyDateAndATicketAsksASignedOutUserToSignIn() throws Exception {
        Activity next = ShopTours.reserve(AppDriver.launchToMain(null), null);
        // No user has signed in during this test, so reserving ends on the login screen.
        assertTrue(next instanceof LoginActivity);
    }

    @Test
    public void serverRefusalsAreShownToTheUser() throws Exception {
        // write stores each reply as path plus .json, so deleting that file makes the server
        // refuse the path.
        new File(data, "store/list.json").delete();
        new File(data, "store/commodity_groups.json").delete();
        Activity main = AppDriver.launchToMain(null);
        Activity list = ShopTours.storeList(main, null);
        // A refused list shows the shared load error string instead of rows.
        assertTrue(texts(list).toString(), texts(list).contains(list.getString(R.string.error_load)));

        Activity detail = ShopTours.commodityDetail(main, null);
        // The detail still loads here, so the reserve button works even though the groups reply is
        // gone.
        detail.findViewById(R.id.scheduled_btn).performClick();
        Activity reserve = AppDriver.followNextStart();
        AppDriver.settle(1000);
        // The server's refusal text reaches the user word for word as a toast, and the ticket
        // choice title never appears.
        assertEquals("No data for /store/commodity_groups", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(reserve).toString(), texts(reserve).contains("Choose a ticket"));

        // Deleted only now so the earlier detail could load; reopening the detail must then show
        // the load error.
        new File(data, "store/commodity_detail.json").delete();
        detail = ShopTours.commodityDetail(main, null);
        assertTrue(texts(detail).toString(), texts(detail).contains(detail.getString(R.string.error_load)));
    }

    /**
     * Texts currently visible under the activity's top view; asserts print this list when they
     * fail.
     */
    private List<String> texts(Activity activity) {
        return AppDriver.visibleTexts(AppDriver.topView(activity));
    }

    /**
     * The whole request log as one string, used both as the search target and as the failure
     * message.
     */
    private String requests() throws Exception {
        return AppDriver.read(log);
    }

    /**
     * Stores json as the reply for the request path under this test's data folder.
     */
    private void write(String path, String json) throws Exception {
        AppDriver.write(data, path, json);
    }
}
