/*
 * Covers the activity list with its filters and detail, the AI chat, the coupon package tabs and
 * detail, and the activity list's refusal path. Each test starts from the launcher with fresh
 * reply files and a fresh request log. The CouponTours helpers walk the screens. Each test then
 * checks the final screen's visible texts and the exact query strings and bodies the log recorded,
 * which shows which filters, pages and keys the screens sent.
 */
package com.talvedor.findmacau.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Toast;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.tours.CouponTours;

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

/** Activities, the AI chat and the coupon package, each from the launcher, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final AppDriver driver = new AppDriver();
    private File data;
    private File log;

    @Before
    public void serve() throws Exception {
        data = folder.newFolder("data");
        log = new File(folder.getRoot(), "requests.log");
        // This reply, with is_show_ai at 1, is written before the server starts, so every test
        // sees it from the first request.
        write("advert/home_new_data.json", "{\"is_show_ai\":1}");
        driver.startServer(data, log);
    }

    @After
    public void stop() throws Exception {
        driver.stopServer();
    }

    @Test
    public void activitiesListFiltersAndDetail() throws Exception {
        // The type list offers id 0 and id 2. Every list request in the log carries
        // activity_type=2, so the tour filters by the second type.
        write("active/type.json", "[{\"activity_typesub_id\":0,\"activity_typesub_name\":\"All\"},"
                + "{\"activity_typesub_id\":2,\"activity_typesub_name\":\"Festivals\"}]");
        write("active/list.json", "{\"count\":1,\"list\":[{\"activity_id\":\"31\",\"title\":\"Macau Light Festival\","
                + "\"address\":\"Senado Square\",\"start_date\":\"2026-12-01\",\"end_date\":\"2026-12-31\",\"activity_status_sort\":2}]}");
        write("active/detail.json", "{\"title\":\"Macau Light Festival\",\"address\":\"Senado Square\",\"description\":\"Light shows\","
                + "\"start_date\":\"2026-12-01\",\"end_date\":\"2026-12-31\",\"activity_date_type\":\"4\",\"activity_tags\":[\"night\"],"
                + "\"activity_dates\":[{\"activity_date\":\"2026-12-14\",\"activity_times\":[{\"start_time\":\"19:00\",\"end_time\":\"22:00\"}]}]}");
        Activity detail = CouponTours.activities(AppDriver.launchToMain(null), null);
        List<String> texts = AppDriver.visibleTexts(detail.getWindow().getDecorView());
        // The detail shows the start and end dates as month-day without the year, joined by " ~ ".
        assertTrue(texts.toString(), texts.contains("Macau Light Festival") && texts.contains("Senado Square") && texts.contains("12-01 ~ 12-31"));
        String requests = read(log);
        // Both status=0 and status=3 are requested, each from page 1, so changing the status
        // filter starts the list again from its first page.
        assertTrue(requests, requests.contains("GET /active/list?page=1&per_page=10&activity_type=2&status=0"));
        assertTrue(requests, requests.contains("GET /active/list?page=1&per_page=10&activity_type=2&status=3"));
        assertTrue(requests, requests.contains("GET /active/detail?activity_id=31"));
    }

    @Test
    public void aiChatAnswersFromTheChatService() throws Exception {
        write("advert/ai_question_data.json", "[{\"question_name\":\"What to see in one day?\"},"
                + "{\"question_name\":\"Where to eat egg tarts?\"},{\"question_name\":\"How to get to Taipa?\"}]");
        write("advert/ai_recommend_data.json", "[{\"source_id\":31,\"source_type\":3,\"title\":\"Macau Light Festival\"}]");
        // The stream holds two data events with the same task_id. The screen shows their answers
        // concatenated, and the trailing space in the first answer is what separates the words.
        write("v1/chat-messages.sse", "data: {\"answer\":\"Try Lord Stow's \",\"task_id\":\"t1\"}\n\n"
                + "data: {\"answer\":\"in Coloane.\",\"task_id\":\"t1\"}\n\n");
        Activity chat = CouponTours.aiChat(AppDriver.launchToMain(null), null);
        List<String> texts = AppDriver.visibleTexts(chat.getWindow().getDecorView());
        // The tour's own typed question and the joined streamed answer must both appear as chat
        // texts.
        assertTrue(texts.toString(), texts.contains("Is the light festival free?") && texts.contains("Try Lord Stow's in Coloane."));
        assertTrue(texts.toString(), texts.contains("Macau Light Festival"));
        String requests = read(log);
        // The chat body is JSON, not form-encoded, and the first query is a suggested question
        // from the question list.
        assertTrue(requests, requests.contains("POST /v1/chat-messages\n    {\"inputs\": {},\"query\": \"Where to eat egg tarts?\""));
        // The recommendation request carries the typed question, which appears unencoded in the
        // log.
        assertTrue(requests, requests.contains("GET /advert/ai_recommend_data?question=Is the light festival free?"));
    }

    @Test
    public void couponPackageTabsAndDetail() throws Exception {
        // The coupon package is reached by signing in first, so a sign-in reply with a usable
        // coupon is needed.
        write("auth/phone_login.json", "{\"user_id\":\"1001\",\"nick_name\":\"Ana Lopes\",\"usable_coupon_count\":1}");
        String coupon = "{\"coupon_id\":61,\"coupon_type\":1,\"coupon_amount\":20,\"title\":\"MOP 20 off egg tarts\","
                + "\"instructions\":\"Show the code at the counter.\"}";
        String userCoupon = "{\"user_coupon_code\":\"EGG20-7731\",\"promotion_id\":51,\"status\":2,"
                + "\"start_time\":\"2026-12-14T10:00:00.000Z\",\"expire_time\":\"2027-01-31T23:59:59.000Z\"}";
        // The same coupon pair serves both the list and the detail, so the detail request's keys
        // come from the listed entry.
        write("coupon/list.json", "{\"count\":1,\"user_coupons\":[{\"user_coupon\":" + userCoupon + ",\"coupon\":" + coupon + "}]}");
        write("coupon/detail.json", "{\"promotion_id\":51,\"coupons\":[{\"user_coupon\":" + userCoupon + ",\"coupon\":" + coupon + "}]}");
        Activity detail = CouponTours.couponPackage(AppDriver.launchToMain(null), null);
        List<String> texts = AppDriver.visibleTexts(detail.getWindow().getDecorView());
        // The validity line fills use_time_limit with both timestamps reformatted as
        // year.month.day.
        assertTrue(texts.toString(), texts.contains("MOP 20 off egg tarts") && texts.contains(detail.getString(R.string.use_time_limit, "2026.12.14", "2027.01.31")));
        assertTrue(texts.toString(), texts.contains("Show the code at the counter."));
        String requests = read(log);
        assertTrue(requests, requests.contains("POST /auth/phone_login"));
        // The list is requested once for each status 2, 3 and 5, always page 1 with 10 per page.
        for (String status : new String[]{"2", "3", "5"}) {
            assertTrue(requests, requests.contains("GET /coupon/list?per_page=10&page=1&status=" + status));
        }
        // The detail is keyed by both the user coupon code and the promotion id.
        assertTrue(requests, requests.contains("GET /coupon/detail?user_coupon_code=EGG20-7731&promotion_id=51"));
    }

    /** The server's refusal of the activity list reaches the user as its message; the list stays empty. */
    @Test
    public void refusedActivityListShowsTheServerMessage() throws Exception {
        // Only the type list has a reply. With no active/list file, the list request is refused.
        write("active/type.json", "[{\"activity_typesub_id\":0,\"activity_typesub_name\":\"All\"}]");
        Activity main = AppDriver.launchToMain(null);
        // The activity list is reached through the map tab's active_map button.
        main.findViewById(com.talvedor.findmacau.R.id.tab3).performClick();
        AppDriver.settle(500);
        main.findViewById(com.talvedor.findmacau.R.id.active_map).performClick();
        Activity list = AppDriver.followNextStart();
        AppDriver.settle(1000);
        Toast toast = ShadowToast.getLatestToast();
        // The toast is checked for null first, and its text is the failure message, so a missing
        // toast fails with null shown.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), toast != null
                && "No data for /active/list".equals(ShadowToast.getTextOfLatestToast()));
        List<String> texts = AppDriver.visibleTexts(list.getWindow().getDecorView());
        // After the refusal, no activity title appears in the list.
        assertTrue(texts.toString(), !texts.contains("Macau Light Festival"));
    }

    /**
     * Writes into this test's data folder, which the running server reads.
     */
    private void write(String path, String content) throws Exception {
        AppDriver.write(data, path, content);
    }

    private static String read(File file) throws Exception {
        return AppDriver.read(file);
    }
}
