/*
 * Robolectric tests that walk the app's shop screens from the main activity and check what they
 * show and which requests they send. Before each test, serve() writes JSON answers into a
 * temporary data folder and starts AppDriver's server over it. After that, requests are appended
 * to a log. Each test adds the answers its screens need through the *Data helpers or write(),
 * drives the UI through the tour classes, and then asserts on visible texts, toasts and that log.
 * Tests can delete or rewrite answer files while the app runs to change what a later request gets.
 */
package com.talvedor.findmacau.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.tours.AccountTours;
import com.talvedor.findmacau.tours.HotelTours;
import com.talvedor.findmacau.tours.StoreTours;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** More shop jobs from the launcher (search, strategies, local listings, coupons, pay, review detail), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    /**
     * A fresh root for every test, so answer files and the request log never carry over from one
     * test to the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * One driver per test instance: serve() starts its server and stop() shuts it down, so each
     * test talks to its own server.
     */
    private final AppDriver driver = new AppDriver();
    private File data;
    private File log;

    @Before
    public void serve() throws Exception {
        // Answers are addressed by path under this folder; write("store/hot_list", ...) fills the
        // answer for the request path /store/hot_list.
        data = folder.newFolder("data");
        // The log sits beside the data folder rather than inside it. Judging by the assertions
        // below, each request is one line such as "POST /pay/tfb_pay" with its posted fields on
        // indented lines under it.
        log = new File(folder.getRoot(), "requests.log");
        // The home icons, shop titles, hot list and login answer are needed by every tour that
        // starts from the main activity, so they are written before the server starts. Tests write
        // more answers afterwards.
        write("advert/home_new_data", "{\"common_icons\":[{\"title\":\"Hotels\"},{\"title\":\"City guides\",\"commodity_type_id\":4,"
                + "\"jump_url\":\"app://home?type=1\"},{\"title\":\"Food nearby\",\"jump_url\":\"app://home?type=2&subtype=1\"}]}");
        write("store/shop_title_data", "[{\"title\":\"Tours\",\"commodity_type_id\":5}]");
        write("store/hot_list", "{\"count\":1,\"list\":[{\"commodity_id\":101,\"buy_type\":1,\"title\":\"Sky walk\",\"present_price\":198}]}");
        write("auth/phone_login", "{\"user_id\":\"21\",\"nick_name\":\"Ana Lopes\",\"isCancellation\":0}");
        driver.startServer(data, log);
    }

    @After
    public void stop() throws Exception {
        // Stopping here lets the next test's serve() start a server over its own folder.
        driver.stopServer();
    }

    @Test
    public void strategiesShowTheirTabsAndAGuideOpensItsPage() throws Exception {
        strategyData();
        Activity page = StoreTours.strategies(AppDriver.launchToMain(null), null);
        assertEquals("X5WebViewActivity", page.getClass().getSimpleName());
        // Passing the whole log as the failure message prints every request made when the check
        // fails. The other tests use the same pattern.
        assertTrue(requests(), requests().contains("GET /store/strategy_category?"));
    }

    @Test
    public void aStrategyTopicOpensItsListAndAGuide() throws Exception {
        strategyData();
        Activity page = StoreTours.strategyList(AppDriver.launchToMain(null), null);
        assertEquals("X5WebViewActivity", page.getClass().getSimpleName());
        assertTrue(requests(), requests().contains("GET /store/strategy_list?"));
    }

    @Test
    public void localListingsOfTheFoodTabOpenAShop() throws Exception {
        localData();
        Activity detail = StoreTours.localListings(AppDriver.launchToMain(null), null);
        // The title and the description come from the store/shop_detail answer in localData, so
        // both prove the shop page loaded.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("Harbour Cafe", "Coffee by the bay")));
        assertTrue(requests(), requests().contains("GET /find/shop_list?"));
    }

    @Test
    public void localListingRowsFitTheScreenWithoutAMoreLink() throws Exception {
        localData();
        Activity local = StoreTours.openLocal(AppDriver.launchToMain(null), null);
        View row = ((RecyclerView) local.findViewById(R.id.recyclerview)).getChildAt(0);
        // A height above zero shows the row was laid out. A height below the display height shows
        // a single row does not take up the whole screen.
        assertTrue("row height " + row.getHeight(), row.getHeight() > 0 && row.getHeight() < local.getResources().getDisplayMetrics().heightPixels);
        List<String> rowTexts = AppDriver.visibleTexts(row);
        // getString(R.string.more) is resolved from the activity's resources, so the check follows
        // whatever text that resource holds.
        assertTrue(rowTexts.toString(), rowTexts.contains("Harbour Cafe") && !rowTexts.contains(local.getString(R.string.more)));
    }

    @Test
    public void aLocalThemeOpensItsShopList() throws Exception {
        localData();
        Activity detail = StoreTours.localList(AppDriver.launchToMain(null), null);
        assertTrue(texts(detail).toString(), texts(detail).contains("Harbour Cafe"));
        // 88 is the modulesub_id of the only shop_recommends entry in localData, so opening that
        // theme must send it as shop_query_type with the first page of ten.
        assertTrue(requests(), requests().contains("GET /find/shop_module_list?shop_query_type=88&page=1&per_page=10"));
    }

    @Test
    public void storeSearchShowsTheResults() throws Exception {
        searchData();
        Activity search = StoreTours.storeSearch(AppDriver.launchToMain(null), null);
        assertTrue(texts(search).toString(), texts(search).contains("Macau Tower observation deck"));
        // Only the search keyword is checked, not the whole query string, so the order of the
        // other parameters does not matter.
        assertTrue(requests(), requests().contains("keywords=tower"));
    }

    @Test
    public void searchBannersOpenAModuleListAndTheRecommendations() throws Exception {
        searchData();
        Activity main = AppDriver.launchToMain(null);
        Activity modules = StoreTours.moduleList(main, null);
        // "Winter picks" is banner 1 (open_type 10) from searchData, and the show appears in both
        // the module_list and recommend_commodity answers. The same main activity is reused for
        // the second tour.
        assertTrue(texts(modules).toString(), texts(modules).containsAll(Arrays.asList("Winter picks", "Cotai water show")));
        Activity recommended = StoreTours.recommended(main, null);
        assertTrue(texts(recommended).toString(), texts(recommended).containsAll(Arrays.asList("Night shows", "Cotai water show")));
    }

    @Test
    public void aCouponForManyCommoditiesListsThem() throws Exception {
        // -1 puts the coupon on many commodities, and 63 is the coupon_id that holdCouponFor
        // writes, which the list request must carry.
        holdCouponFor(-1);
        write("store/coupon_commodity_list", "{\"count\":1,\"list\":[{\"commodity_id\":102,\"buy_type\":1,\"title\":\"Cotai water show\",\"present_price\":458}]}");
        Activity list = StoreTours.couponCommodities(AppDriver.launchToMain(null), null);
        assertTrue(texts(list).toString(), texts(list).contains("Cotai water show"));
        assertTrue(requests(), requests().contains("coupon_id=63"));
    }

    @Test
    public void aCouponListScrolledWhileItRefreshesShowsTheNewPage() throws Exception {
        holdCouponFor(-1);
        StringBuilder shows = new StringBuilder();
        // Twenty shows, ids 101 to 120 titled "Show 1" to "Show 20"; for i = 1 the ternary adds no
        // comma, giving {"commodity_id":101,"buy_type":1,"title":"Show 1"}.
        for (int i = 1; i <= 20; i++) {
            shows.append(i > 1 ? "," : "").append("{\"commodity_id\":").append(100 + i).append(",\"buy_type\":1,\"title\":\"Show ").append(i).append("\"}");
        }
        write("store/coupon_commodity_list", "{\"count\":20,\"list\":[" + shows + "]}");
        Activity list = StoreTours.couponCommodities(AppDriver.launchToMain(null), null);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        RecyclerView shown = AppDriver.find(refresh, RecyclerView.class);
        // Rewritten after the list has loaded, so only the coming refresh can bring "Grand Prix
        // museum".
        write("store/coupon_commodity_list", "{\"count\":1,\"list\":[{\"commodity_id\":103,\"buy_type\":1,\"title\":\"Grand Prix museum\"}]}");
        // the request for page 1 waits until the user has scrolled on
        TestScheduler io = new TestScheduler();
        // In RxJava 1, this hook makes Schedulers.io() return the TestScheduler. Work scheduled on
        // it stays queued until triggerActions().
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            refresh.autoRefresh();
            // Lets the refresh start and subscribe its request before the scroll happens.
            AccountTours.pass(1500);
            shown.scrollBy(0, 1500);
        } finally {
            // Removing the hook in finally keeps it from leaking into later tests even if the UI
            // calls throw. Actions already queued on io stay queued.
            RxJavaHooks.reset();
        }
        // Only now does the held page-1 request run, after the 1500 px scroll, and the following
        // pass lets its result reach the list.
        io.triggerActions();
        AccountTours.pass(1500);
        // contains compares whole strings, so "Show 10" to "Show 20" do not count as "Show 1". The
        // old rows must be gone and only the new page shown.
        assertTrue(texts(list).toString(), texts(list).contains("Grand Prix museum") && !texts(list).contains("Show 1"));
    }

    @Test
    public void aCouponForHotelsPagesThemUpToTheServersCount() throws Exception {
        holdCouponFor(-2);
        // The coupon list answers with hotel ids, and the hotel list says there are 4 hotels but
        // sends 2. With count 4 and 2 shown, loading more is still due, so the next request should
        // be page 2.
        write("store/coupon_commodity_list", "{\"count\":1,\"hotel_ids\":[101,102]}");
        write("store/hotel_list_php", "{\"count\":4,\"hotels\":[{\"id\":101,\"name\":\"Harbour View Hotel\",\"start_price\":1280},"
                + "{\"id\":102,\"name\":\"Senado Garden Inn\",\"start_price\":560}]}");
        Activity list = StoreTours.couponCommodities(AppDriver.launchToMain(null), null);
        assertTrue(texts(list).toString(), texts(list).contains("Harbour View Hotel"));
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        RecyclerView hotels = AppDriver.find(refresh, RecyclerView.class);
        // Scrolling to the last adapter item brings the list's end into view before the footer is
        // pulled. settle(300) lets the layout catch up.
        hotels.scrollToPosition(hotels.getAdapter().getItemCount() - 1);
        AppDriver.settle(300);
        // a first attempt whose hotel ids are refused lets go of the footer and asks for the same page again
        new File(data, "store/coupon_commodity_list.json").delete();
        HotelTours.pullUp(refresh);
        AccountTours.pass(1500);
        // Restored before the second pull, so the retry can succeed.
        write("store/coupon_commodity_list", "{\"count\":1,\"hotel_ids\":[101,102]}");
        HotelTours.pullUp(refresh);
        AccountTours.pass(1500);
        // (?s) lets .* cross lines. The group accepts page=2 as the first parameter or after
        // earlier ones, and [&\n] ends the match, so page=20 or page=21 would not pass.
        assertTrue(requests(), requests().matches("(?s).*/store/hotel_list_php\\?([^\n]*&)?page=2[&\n].*"));
    }

    @Test
    public void confirmAndPayLeavesTheOrderUnpaid() throws Exception {
        reserveData();
        // Points are usable with a maximum of 300, and the submitted order is checked to carry
        // integral_score 300.
        write("store/integral_info", "{\"is_use_integral\":1,\"integral_price\":15,\"integral_max\":300}");
        Activity result = StoreTours.pay(AppDriver.launchToMain(null), null);
        // The pay result screen shows pay_fail_tip after the tfb_pay call, so the order stays
        // unpaid.
        assertEquals(result.getString(R.string.pay_fail_tip), ((TextView) result.findViewById(R.id.pay_result_tv)).getText().toString());
        // line(..., 1) returns the submit_order request line with the posted line under it.
        // Decoding it turns the URL-encoded JSON back into plain quotes and colons for the
        // contains checks.
        String order = java.net.URLDecoder.decode(line("POST /store/submit_order", 1), "UTF-8");
        assertTrue(order, order.contains("\"reserve_people_name\":\"Ana Lopes\"") && order.contains("\"reserve_people_email\":\"ana@example.com\"")
                && order.contains("\"reserve_people_phone\":\"+853-66123456\""));
        assertTrue(order, order.contains("\"integral_score\":300"));
        // T1 is the trade_number from the submit_order answer, sent again as the posted field of
        // the pay request, indented four spaces in the log.
        assertTrue(requests(), requests().contains("POST /pay/tfb_pay\n    trade_number=T1"));
    }

    @Test
    public void confirmWithoutTheContactsNameMarksItAndSendsNoOrderAndBackAsksFirst() throws Exception {
        reserveData();
        Activity confirm = StoreTours.confirm(AppDriver.launchToMain(null), null);
        // A name of a single space should count as empty, so the name field gets the input_id_name
        // error and no order is sent.
        StoreTours.fillAndPay(confirm, " ", "66123456", "ana@example.com");
        assertEquals(confirm.getString(R.string.input_id_name), String.valueOf(((EditText) confirm.findViewById(R.id.name_et)).getError()));
        assertFalse(requests(), requests().contains("/store/submit_order"));
        confirm.findViewById(R.id.head_back_img).performClick();
        AppDriver.settle(300);
        // topView reads the window on top, so the exit_pay_tip question is looked for in the
        // dialog raised by the back button.
        assertTrue(AppDriver.visibleTexts(AppDriver.topView(confirm)).contains(confirm.getString(R.string.exit_pay_tip)));
    }

    @Test
    public void aRefusedTravellerListAsksForTravellersInsteadOfCrashing() throws Exception {
        reserveData();
        // Same as reserveData except is_multiple_travelers is 1. With no traveller entered, paying
        // must stop with a toast instead of submitting.
        write("store/commodity_reserve_people_info", "{\"is_can_order\":1,\"pay_way_ffb\":1,\"is_multiple_travelers\":1,"
                + "\"reserve_people_name_tag\":1,\"reserve_people_phone_tag\":1,\"reserve_people_email_tag\":1}");
        Activity confirm = StoreTours.confirm(AppDriver.launchToMain(null), null);
        StoreTours.fillAndPay(confirm, "Ana Lopes", "66123456", "ana@example.com");
        assertEquals(confirm.getString(R.string.need_travel_tips3), ShadowToast.getTextOfLatestToast());
        assertFalse(requests(), requests().contains("/store/submit_order"));
    }

    @Test
    public void payDiscountsWithoutABestOneStillLetTheUserPay() throws Exception {
        reserveData();
        // The only discount has no marker for a best choice. Paying still has to go through and
        // send its id 3 in the order.
        write("store/pay_discount", "{\"list\":[{\"pay_type\":8,\"discount_amount\":10,\"store_commodity_pay_discount_id\":3}]}");
        Activity confirm = StoreTours.confirm(AppDriver.launchToMain(null), null);
        StoreTours.fillAndPay(confirm, "Ana Lopes", "66123456", "ana@example.com");
        String order = java.net.URLDecoder.decode(line("POST /store/submit_order", 1), "UTF-8");
        assertTrue(order, order.contains("\"store_commodity_pay_discount_id\":3"));
    }

    @Test
    public void aCommentUnderTwentyCharactersIsNotSent() throws Exception {
        orderData();
        // "Nice view" is 9 characters, so the write_comment_tip3 toast must appear and no review
        // is posted.
        Activity write = StoreTours.writeComment(AppDriver.launchToMain(null), null, "Nice view");
        assertEquals(write.getString(R.string.write_comment_tip3), ShadowToast.getTextOfLatestToast());
        assertFalse(requests(), requests().contains("/store/post_commodity_review"));
    }

    @Test
    public void serverRefusalsAreShownAndAFailedDetailCannotBeReserved() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        StoreTours.openStrategies(main, null);
        // This test writes no strategy answers, so the server's refusal text reaches the user
        // unchanged as a toast.
        assertEquals("No data for /store/strategy_category", ShadowToast.getTextOfLatestToast());
        Activity detail = com.talvedor.findmacau.tours.ShopTours.commodityDetail(main, null);
        // Without a store/commodity_detail answer the detail page fails to load, and its reserve
        // button must stay disabled.
        assertFalse(detail.findViewById(R.id.scheduled_btn).isEnabled());
    }

    @Test
    public void storeCouponsUsableAndDisabled() throws Exception {
        reserveData();
        Activity coupons = StoreTours.storeCoupons(AppDriver.launchToMain(null), null);
        assertTrue(texts(coupons).toString(), texts(coupons).contains("MOP 20 off"));
        // status=2 matches the status of the single user coupon in reserveData.
        assertTrue(requests(), requests().contains("status=2"));
    }

    @Test
    public void reviewDetailLikesAndLikeUsers() throws Exception {
        // The same user block is spliced into the post, and the post string is served as both the
        // list item and the detail.
        String user = "\"user\":{\"userid\":\"7\",\"nickname\":\"Ana Lopes\"}";
        String post = "{\"novelty_id\":11,\"type\":2,\"description\":\"Egg tarts near Senado Square\","
                + "\"create_time\":\"2026-12-01T10:20:00.000Z\"," + user + ",\"photos\":[{\"url\":\"\",\"width\":3,\"height\":2}],\"like_count\":3}";
        write("novelty/list", "{\"count\":1,\"list\":[" + post + "]}");
        write("novelty/detail", post);
        write("review/list", "{\"review_count\":1,\"review_list\":[{\"review_id\":5,\"nick_name\":\"Mei Chan\",\"like_count\":2,"
                + "\"content\":\"Still warm when I got there, worth the queue\",\"gmt_create\":\"2026-12-01T12:00:00.000Z\"}]}");
        write("review/reply_list", "{\"count\":1,\"review_list\":[{\"review_id\":6,\"nick_name\":\"Rui\",\"content\":\"Agreed\"}]}");
        write("review/like", "{\"is_like\":1,\"like_count\":3}");
        // Three like users are listed. The third has user_id 21, the same as the login answer, and
        // the assertion checks only the first two names.
        write("review/like_users", "{\"count\":3,\"users\":[{\"user_id\":\"1\",\"user_name\":\"Kit\"},{\"user_id\":\"2\",\"user_name\":\"Lou\"},"
                + "{\"user_id\":\"21\",\"user_name\":\"Ana Lopes\"}]}");
        Activity review = StoreTours.reviewDetail(AppDriver.launchToMain(null), null);
        assertTrue(texts(review).toString(), texts(review).containsAll(Arrays.asList("Kit", "Lou")));
        // Both the like call and the like users call must be sent from the review detail.
        assertTrue(requests(), requests().contains("GET /review/like?") && requests().contains("GET /review/like_users?"));
    }

    @Test
    public void writeACommentWithAPhotoAndARating() throws Exception {
        orderData();
        Activity write = StoreTours.writeComment(AppDriver.launchToMain(null), null);
        // The publish finishes the activity. Then the posted review must carry the rating 4,
        // trade_id 501 from orderData, and images%5B%5D, the URL-encoded form of images[], with an
        // http URL.
        assertTrue(write.isFinishing());
        String requests = requests();
        assertTrue(requests, requests.contains("POST /store/post_commodity_review") && requests.contains("satisfaction_rating=4")
                && requests.contains("trade_id=501") && requests.contains("images%5B%5D=http"));
        assertEquals(1, AppDriver.servedUploads(requests, "store/post_commodity_review"));
    }

    @Test
    public void aRefusedUploadTokenEndsThePublishWithTheServersMessage() throws Exception {
        orderData();
        // Removing the token answer makes the upload fail before any image is sent.
        new File(data, "oss/token.json").delete();
        Activity write = StoreTours.writeComment(AppDriver.launchToMain(null), null);
        assertFalse(write.isFinishing());
        // The progress dialog must be dismissed and the activity kept open, with the server's
        // refusal shown as a toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No data for /oss/token", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedPhotoOpensThePictureBrowser() throws Exception {
        orderData();
        Activity browse = StoreTours.imageBrowse(AppDriver.launchToMain(null), null);
        // The picture browser is checked by simple class name only.
        assertEquals("ImageDetailBrowseActivity", browse.getClass().getSimpleName());
    }

    private void orderData() throws Exception {
        // The shared order fields are spliced into both the order list and the order detail so
        // they agree. trade_id 501 is what the review post must send, and is_reviewed 0 leaves the
        // order open for a review.
        String order = "\"trade_id\":501,\"commodity_id\":101,\"buy_type\":1,\"is_reviewed\":0,\"trade_number\":\"FM1\",\"status\":-1,\"payment_currency\":\"MOP\",\"payment_total\":198.0,\"payment_annual\":198.0";
        write("auth/my_order", "{\"count\":1,\"list\":[{" + order + ",\"snapshoot\":{\"title\":\"Macau Tower observation deck\",\"options_desc\":\"1 adult\"}}]}");
        write("auth/my_order_detail", "{" + order + ",\"title\":\"Macau Tower observation deck\",\"options_desc\":\"1 adult\"}");
        // An upload token answer for the image upload. Deleting its file is how the refused-token
        // test makes the publish fail.
        write("oss/token", "{\"access_key_id\":\"k\",\"access_key_secret\":\"s\",\"security_token\":\"t\","
                + "\"expiration\":\"2099-01-01T00:00:00.000Z\",\"endpoint\":\"${host}\",\"key\":\"app/\"}");
        // An empty object is enough for the review post to succeed.
        write("store/post_commodity_review", "{}");
    }

    protected void strategyData() throws Exception {
        // The category answer has one guide type, one recommended topic (modulesub_id 77) and one
        // guide with a content_url, which the strategy tests follow to the web page activity.
        write("store/strategy_category", "{\"count\":1,\"guide_types\":[{\"travel_guide_type_id\":4,\"name\":\"Walks\"}],"
                + "\"guide_recommends\":[{\"modulesub_id\":77,\"name\":\"Temples\"}],\"list\":[{\"travel_guide_id\":501,\"layout_type\":1,"
                + "\"source_type\":9,\"title\":\"Three days in Macau\",\"content_url\":\"https://pages.example/501.html\"}]}");
        // The list and detail answers also carry source_type 9 and a content_url, so a guide
        // opened from either place loads a web page.
        write("store/strategy_list", "{\"count\":1,\"list\":[{\"travel_guide_id\":601,\"layout_type\":1,\"source_type\":9,"
                + "\"title\":\"Temple trail\",\"content_url\":\"https://pages.example/601.html\"}]}");
        write("store/strategy_detail", "{\"travel_guide_id\":501,\"source_type\":9,\"content_url\":\"https://pages.example/501.html\"}");
    }

    protected void localData() throws Exception {
        // The filter configuration has one Food category and one region, both with an "All" entry,
        // and two sort types for the local listings screen.
        write("common/public_configure", "{\"shop_categories\":[{\"shop_category_id\":1,\"shop_category\":\"Food\","
                + "\"shop_sub_categories\":[{\"shop_sub_category_id\":0,\"name\":\"All\"}]}],\"regions\":[{\"region_id\":0,\"name\":\"All\"}],"
                + "\"sort_types\":[{\"sort_type\":0,\"name\":\"Best rated\"},{\"sort_type\":1,\"name\":\"Nearest\"}]}");
        // The shop list has one recommended theme, 88, which the theme test sends back as
        // shop_query_type, and one shop, source_id 302, which store/shop_detail describes.
        write("find/shop_list", "{\"count\":1,\"shop_recommends\":[{\"modulesub_id\":88,\"name\":\"Bakeries\"}],"
                + "\"shops\":[{\"source_id\":302,\"source_type\":2,\"title\":\"Harbour Cafe\",\"address\":\"Avenida da Praia Grande 5\"}]}");
        write("find/shop_module_list", "{\"count\":1,\"shops\":[{\"source_id\":302,\"source_type\":2,\"title\":\"Lord Stow's Bakery\"}]}");
        write("find/shop_detail", "{\"shop_id\":302,\"shop_name\":\"Harbour Cafe\",\"description\":\"Coffee by the bay\"}");
    }

    protected void searchData() throws Exception {
        // Banner 1 (open_type 10) and banner 2 (open_type 20) lead to the module list and the
        // recommendations in the banner test.
        write("store/get_banner", "[{\"banner_id\":1,\"title\":\"Winter picks\",\"open_type\":10,\"parent_type_id\":1,\"source_id\":91},"
                + "{\"banner_id\":2,\"title\":\"Guess you like\",\"open_type\":20}]");
        // The search answer has one ticket group whose single title is what storeSearch must show.
        write("advert/detail_search_new", "{\"tabs\":[{\"type\":0,\"title\":\"All\"}],\"tickets\":{\"title\":\"Tickets\",\"count\":1,"
                + "\"datas\":[{\"commodity_id\":31,\"title\":\"Macau Tower observation deck\",\"market_price\":145}]}}");
        // One show JSON is reused in both answers, so the module list and the recommendations show
        // the same "Cotai water show".
        String show = "{\"content_id\":102,\"content_type\":1,\"layout_type\":1,\"title\":\"Cotai water show\",\"present_price\":458,\"photos\":[\"\"]}";
        write("store/module_list", "{\"count\":1,\"list\":[" + show + "]}");
        write("store/recommend_commodity", "{\"datas\":[{\"module_name\":\"Night shows\",\"modulesub_id\":5,\"data\":[" + show + "]}]}");
    }

    protected void reserveData() throws Exception {
        // The answers for a full booking: a date with stock 4, one selectable option A1 at 198,
        // contact tags for name, phone and email, no pay discounts and one usable coupon. Then
        // submit_order returns trade T1 (id 9), which the pay and pay-result requests carry on.
        write("store/commodity_detail", "{\"commodity_id\":101,\"title\":\"Sky walk\",\"present_price\":198,\"select_date\":1}");
        write("store/selectable_date_list", "[{\"code\":\"A\",\"dates\":[{\"booking_date\":\"2026-12-20\",\"commodity_stock\":4}]}]");
        write("store/commodity_groups", "{\"select_title\":\"Choose a ticket\",\"is_next_level\":0,\"commodity_options\":[{\"commodity_option_id\":11,"
                + "\"name\":\"Adult ticket\",\"code\":\"A1\",\"level\":1,\"present_price\":198,\"iscan_select\":1}]}");
        write("store/commodity_reserve_people_info", "{\"is_can_order\":1,\"pay_way_ffb\":1,\"reserve_people_name_tag\":1,"
                + "\"reserve_people_phone_tag\":1,\"reserve_people_email_tag\":1}");
        write("store/commodity_price", "{\"commodity_options\":[{\"code\":\"A1\",\"present_price\":198}]}");
        write("store/pay_discount", "{}");
        write("store/coupon_list", "{\"count\":1,\"user_coupons\":[{\"user_coupon\":{\"user_coupon_id\":71,\"status\":2},"
                + "\"coupon\":{\"coupon_id\":61,\"coupon_type\":1,\"coupon_amount\":20,\"currency_coupon_amount\":20,\"title\":\"MOP 20 off\"}}]}");
        write("store/submit_order", "{\"trade_number\":\"T1\",\"trade_id\":9,\"is_zero_order\":0}");
        write("pay/tfb_pay", "{\"trade_number\":\"T1\"}");
        write("store/send_pay_result", "{\"trade_id\":9}");
    }

    /** The request line that contains part, with the lines posted under it. */
    private String line(String part, int posted) throws Exception {
        // The log is re-read and split on newlines. The first line containing part is returned
        // with up to posted lines after it, stopping early at the end of the log. For example,
        // posted 1 on "POST /store/submit_order" plus an indented field line returns both joined
        // by '\n'. With no match the result is "", so the callers' contains checks fail.
        String[] lines = requests().split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].contains(part)) {
                StringBuilder found = new StringBuilder(lines[i]);
                for (int j = 1; j <= posted && i + j < lines.length; j++) found.append('\n').append(lines[i + j]);
                return found.toString();
            }
        }
        return "";
    }

    /** The wallet holds one coupon, "MOP 30 off shows", for that commodity id (-1 many, -2 hotels). */
    private void holdCouponFor(int commodityId) throws Exception {
        // Type 3 and the given commodity_id decide which list the coupon opens. The same user
        // coupon and coupon pair are written to both the list and the detail answers, so the two
        // screens agree.
        String coupon = "{\"coupon_id\":63,\"coupon_type\":3,\"commodity_id\":" + commodityId + ",\"title\":\"MOP 30 off shows\"}";
        String userCoupon = "{\"user_coupon_code\":\"SHOW-1\",\"promotion_id\":53,\"status\":2,"
                + "\"start_time\":\"2026-12-14T10:00:00.000Z\",\"expire_time\":\"2027-01-31T23:59:59.000Z\"}";
        write("coupon/list", "{\"count\":1,\"user_coupons\":[{\"user_coupon\":" + userCoupon + ",\"coupon\":" + coupon + "}]}");
        write("coupon/detail", "{\"promotion_id\":53,\"coupons\":[{\"user_coupon\":" + userCoupon + ",\"coupon\":" + coupon + "}]}");
    }

    private List<String> texts(Activity activity) {
        // Reads whatever window is on top of the activity, which is a dialog when one is showing.
        return AppDriver.visibleTexts(AppDriver.topView(activity));
    }

    private String requests() throws Exception {
        // Read fresh on each call, so every call sees all requests logged up to that moment.
        return AppDriver.read(log);
    }

    private void write(String path, String json) throws Exception {
        // Goes through AppDriver.write into the data folder. Judging by the deletes above, the
        // answer file is the path with ".json" added.
        AppDriver.write(data, path, json);
    }
}
