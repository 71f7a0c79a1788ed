/*
 * Runs the screens under the person tab for a user who signs in with the served phone_login
 * answer. These cover orders and their detail, vouchers, scanning a seller's code, the homepage,
 * collection, points, reviews, invitation, addresses, travellers, the advert contact, and
 * restoring a cancelled account. Each test writes the answers it needs after the server has
 * started, follows a MineTours or AccountTours path from main, and then checks the screen reached,
 * its visible texts, toasts, started intents and logged requests. Shared JSON constants keep the
 * order list, the travellers and the scannable order identical across the tests that use them.
 */
package com.talvedor.findmacau.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.AddTravelActivityDialog;
import com.talvedor.findmacau.auth.activity.AdvertContactActivity;
import com.talvedor.findmacau.auth.activity.InvitationActivity;
import com.talvedor.findmacau.auth.activity.MyAddressActivity;
import com.talvedor.findmacau.auth.activity.MyCollectActivity;
import com.talvedor.findmacau.auth.activity.MyIntegralActivity;
import com.talvedor.findmacau.auth.activity.MyOrderDetailActivity2;
import com.talvedor.findmacau.auth.activity.MyReviewsActivity;
import com.talvedor.findmacau.auth.activity.PDFViewActivity;
import com.talvedor.findmacau.auth.activity.PersonalHomepageActivity;
import com.talvedor.findmacau.auth.activity.ReturnAccountActivity;
import com.talvedor.findmacau.auth.activity.TravelAddressActivity;
import com.talvedor.findmacau.main.activity.CustomScanActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.tours.AccountTours;
import com.talvedor.findmacau.tours.MineTours;
import com.talvedor.findmacau.utils.FMFileUtils;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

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

/** The person tab's "mine" screens for a signed-in user, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * The signed-in user: user_id 7 reappears as user_id=7 in the homepage request, and the
     * restore test replaces isCancellation 0 with 1.
     */
    private static final String USER = "{\"user_id\":\"7\",\"user_code\":\"FM0007\",\"nick_name\":\"Ana Lopes\","
            + "\"usable_coupon_count\":3,\"integral_total_score\":40,\"isCancellation\":0}";
    /**
     * One order with trade_id 5, which each detail request asks for as trade_id=5, and status -1,
     * which the detail test expects shown as completed.
     */
    private static final String ORDERS = "{\"count\":1,\"list\":[{\"trade_id\":5,\"trade_number\":\"FM1\",\"payment_currency\":\"MOP\","
            + "\"payment_annual\":80.0,\"status\":-1,\"snapshoot\":{\"title\":\"Tower deck\",\"options_desc\":\"2 adults\"}}]}";
    /**
     * One ID type and one traveller, id 21, whose phone carries a 853- prefix; one test swaps that
     * phone for the bare number.
     */
    private static final String TRAVELLERS = "{\"traveTypes\":[{\"trip_trade_idcard_type_id\":1,\"trade_idcard_type_name\":\"Passport\"}],"
            + "\"userTripPeopleInfos\":[{\"trip_people_info_id\":21,\"reserve_people_name\":\"Ana Lopes\",\"reserve_people_firstname\":\"ANA\","
            + "\"reserve_people_lastname\":\"LOPES\",\"reserve_people_sex\":\"F\",\"reserve_people_phone\":\"853-66123456\","
            + "\"reserve_people_travel\":\"P1234567\",\"reserve_people_travel_type\":1,\"reserve_people_birthday\":\"1990-05-01\","
            + "\"reserve_people_country_or_district\":\"Macau\",\"reserve_people_travel_period_of_validity\":\"2030-01-01\"}]}";

    /**
     * An order with status 9, delivery way 3 and parent ticket P5; the scan test expects P5 as the
     * ticket_number in both coupon requests.
     */
    private static final String SCAN_ORDER = "{\"trade_id\":5,\"buy_type\":1,\"title\":\"Tower deck\",\"currency_type\":\"MOP\",\"status\":9,"
            + "\"delivery_way\":3,\"ticket_number_parent\":\"P5\",\"tickets_info\":[{\"ticket_number\":\"T51\",\"status\":0}]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final AppDriver driver = new AppDriver();
    private File data;
    private File log;

    @Before
    public void serve() throws Exception {
        data = folder.newFolder("data");
        log = new File(folder.getRoot(), "requests.log");
        // Answers written after this start are still served, and every test below relies on that.
        driver.startServer(data, log);
        // Every test signs in with USER unless it overwrites this answer first.
        write("auth/phone_login", USER);
    }

    @After
    public void stop() throws Exception {
        driver.stopServer();
    }

    @Test
    public void orderRowOpensItsDetailAndTheSellersPdfVoucher() throws Exception {
        write("auth/my_order", ORDERS);
        write("auth/my_order_detail", "{\"trade_id\":5,\"buy_type\":1,\"trade_number\":\"FM1\",\"title\":\"Tower deck\",\"currency_type\":\"MOP\","
                + "\"payment_total\":80.0,\"payment_annual\":80.0,\"status\":-1,\"delivery_way\":2,\"credentials_remark\":\"Show at the gate\","
                + "\"attachment_url\":\"http://127.0.0.1:1/v5.pdf\",\"attachment_type\":\"pdf\"}");
        Activity pdf = MineTours.orderVoucher(AppDriver.launchToMain(null), null);
        assertTrue(requests(), requests().contains("GET /auth/my_order_detail?trade_id=5"));
        assertTrue(pdf instanceof PDFViewActivity);
        assertEquals("http://127.0.0.1:1/v5.pdf", pdf.getIntent().getStringExtra("pdf_url"));
        // The voucher screen must show its electronic voucher title.
        assertTrue(texts(pdf).toString(), texts(pdf).contains(pdf.getString(R.string.electronic_voucher)));
    }

    @Test
    public void aVoucherTheSellerAnswersWithAnErrorIsNotKeptAsThePdf() throws Exception {
        // A second server plays the seller, with a single 404 answer queued so that the voucher
        // download gets an error.
        MockWebServer seller = new MockWebServer();
        seller.enqueue(new MockResponse().setResponseCode(404).setBody("Not found"));
        seller.start();
        try {
            write("auth/my_order", ORDERS);
            // attachment_url points at that second server, so its download request can be counted.
            write("auth/my_order_detail", "{\"trade_id\":5,\"buy_type\":1,\"title\":\"Tower deck\",\"currency_type\":\"MOP\",\"status\":-1,"
                    + "\"delivery_way\":2,\"attachment_url\":\"" + seller.url("/v404.pdf") + "\",\"attachment_type\":\"pdf\"}");
            Activity pdf = MineTours.orderVoucher(AppDriver.launchToMain(null), null);
            // Exactly one request reached the seller, and no file named after the URL's last
            // segment may be left in the cache directory.
            assertEquals(1, seller.getRequestCount());
            assertFalse(new File(FMFileUtils.getCacheDirectory(pdf, null), "v404.pdf").exists());
        } finally {
            // shutdown runs in finally, so the second server stops even when an assertion fails.
            seller.shutdown();
        }
    }

    @Test
    public void orderDetailShowsTheSellersNoteAndTotals() throws Exception {
        write("auth/my_order", ORDERS);
        // A delivery_way 2 order without an attachment: the seller's credentials_remark and the
        // formatted order code must be shown, and no view-voucher label may appear.
        write("auth/my_order_detail", "{\"trade_id\":5,\"buy_type\":1,\"trade_number\":\"FM1\",\"title\":\"Tower deck\",\"currency_type\":\"MOP\","
                + "\"payment_total\":80.0,\"payment_annual\":80.0,\"status\":-1,\"delivery_way\":2,\"credentials_remark\":\"Show at the gate\"}");
        Activity detail = MineTours.orderDetail(AppDriver.launchToMain(null), null);
        assertTrue(detail instanceof MyOrderDetailActivity2);
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Tower deck", "Show at the gate", detail.getString(R.string.order_code, "FM1"),
                detail.getString(R.string.completed))));
        assertFalse(texts.toString(), texts.contains(detail.getString(R.string.label_view_voucher)));
    }

    @Test
    public void electronicTicketOrderListsItsTickets() throws Exception {
        write("auth/my_order", ORDERS);
        // Two tickets are served, the second with status 1.
        write("auth/my_order_detail", "{\"trade_id\":5,\"buy_type\":1,\"title\":\"Tower deck\",\"currency_type\":\"MOP\",\"status\":9,\"delivery_way\":8,"
                + "\"tickets_info\":[{\"ticket_number\":\"T100\",\"status\":0},{\"ticket_number\":\"T101\",\"status\":1}]}");
        Activity detail = MineTours.orderDetail(AppDriver.launchToMain(null), null);
        List<String> texts = texts(detail);
        // The tickets are listed in one text joined by a newline. A used ticket gets a suffix:
        // T100, with status 0, stays plain, while T101, with status 1, becomes T101 followed by
        // have_used in parentheses.
        assertTrue(texts.toString(), texts.contains("T100\nT101(" + detail.getString(R.string.have_used) + ")"));
        // Status 9 is shown with the verified label.
        assertTrue(texts.toString(), texts.contains(detail.getString(R.string.verified)));
    }

    @Test
    public void electronicTicketOrderWithoutTicketsStillShows() throws Exception {
        write("auth/my_order", ORDERS);
        // The same electronic ticket order with no tickets_info field at all must still render its
        // title and status, without the load error text.
        write("auth/my_order_detail", "{\"trade_id\":5,\"buy_type\":1,\"title\":\"Tower deck\",\"currency_type\":\"MOP\",\"status\":9,\"delivery_way\":8}");
        Activity detail = MineTours.orderDetail(AppDriver.launchToMain(null), null);
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("Tower deck") && texts.contains(detail.getString(R.string.verified)));
        assertFalse(texts.toString(), texts.contains(detail.getString(R.string.error_load)));
    }

    @Test
    public void hotelOrderShowsTheStayAndOpensTheHotel() throws Exception {
        write("auth/my_order", ORDERS);
        // A hotel order (buy_type 3) with hotel_id 44, check-in and check-out descriptions, and
        // one check-in person formatted through check_in_person.
        write("auth/my_order_detail", "{\"trade_id\":5,\"buy_type\":3,\"hotel_id\":44,\"title\":\"Harbour Hotel\",\"currency_type\":\"MOP\",\"status\":-2,"
                + "\"check_in_date_info\":\"2026-02-01 from 14:00\",\"check_out_date_info\":\"2026-02-03 by 12:00\",\"check_in_persons\":[\"Ana Lopes\"]}");
        Activity detail = MineTours.orderDetail(AppDriver.launchToMain(null), null);
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Harbour Hotel", "2026-02-01 from 14:00", detail.getString(R.string.check_in_person, "Ana Lopes"))));
        // Tapping the order row must open HotelDetailActivity with hotel_id 44 as an int extra.
        AccountTours.tap(detail, R.id.order_detail_rl);
        Intent hotel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals(44, hotel.getExtras().getInt("hotel_id"));
    }

    @Test
    public void scannedSellersCodeUsesATicketOfTheOrder() throws Exception {
        write("auth/my_order", ORDERS);
        write("auth/my_order_detail", SCAN_ORDER);
        // search_coupon answers with is_use_count 2, and verify_coupon answers with a verify_count
        // of 1.
        write("coupon/search_coupon", "{\"trade_subject\":\"Tower deck\",\"options_desc\":\"2 adults\",\"is_use_count\":2}");
        write("coupon/verify_coupon", "{\"trade_subject\":\"Tower deck\",\"verify_count\":\"1\",\"verify_time\":\"2026-01-05T10:00:00.000Z\"}");
        Activity detail = MineTours.orderDetail(AppDriver.launchToMain(null), null);
        // The scan step must reach CustomScanActivity showing the scan label.
        Activity capture = MineTours.openScan(detail);
        assertTrue(capture instanceof CustomScanActivity);
        assertTrue(texts(capture).toString(), texts(capture).contains(capture.getString(R.string.scan)));
        // Handing SCANNED back to the detail screen as the scan result must trigger a coupon
        // lookup carrying the order's trade_id 5 and its parent ticket P5.
        MineTours.returnScan(detail, MineTours.SCANNED);
        assertTrue(requests(), requests().contains("GET /coupon/search_coupon?supplier_merchant_id=88&trade_id=5&ticket_number=P5"));
        // The confirm dialog sits on the top view; pressing sure must send the verify request with
        // ticket_type=1 and count=1.
        android.widget.TextView sure = AppDriver.topView(detail).findViewById(R.id.sure);
        assertEquals(detail.getString(R.string.confirm), sure.getText().toString());
        sure.performClick();
        AppDriver.settle(1500);
        assertTrue(requests(), requests().contains("ticket_type=1&supplier_merchant_id=88&trade_id=5&count=1&ticket_number=P5"));
        // Several dialogs may have been shown, so each one is checked. At least one must still be
        // showing, hold the successful_use text, and have its time view end no lower than the
        // delete view's top, so the two do not overlap.
        boolean used = false;
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            used |= dialog.isShowing() && AppDriver.visibleTexts(dialog.getWindow().getDecorView()).contains(detail.getString(R.string.successful_use))
                    && dialog.findViewById(R.id.time).getBottom() <= dialog.findViewById(R.id.delete).getTop();
        }
        assertTrue(used);
    }

    @Test
    public void scannedCodeOfAnotherKindIsNotLookedUp() throws Exception {
        write("auth/my_order", ORDERS);
        write("auth/my_order_detail", SCAN_ORDER);
        Activity detail = MineTours.orderDetail(AppDriver.launchToMain(null), null);
        MineTours.openScan(detail);
        // Only code_type differs from the accepted scan: with 1 instead of 8 the screen shows
        // qrcode_tips and makes no coupon lookup.
        MineTours.returnScan(detail, MineTours.SCANNED.replace("code_type=8", "code_type=1"));
        assertEquals(detail.getString(R.string.qrcode_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(requests(), requests().contains("search_coupon"));
    }

    @Test
    public void homepageShowsTheUsersOwnPosts() throws Exception {
        // A homepage answer with one post; the user_code and the year and month of the post's
        // create_time are expected on screen.
        write("novelty/my_novelty", "{\"is_can_edit_userinfo\":1,\"nickname\":\"Ana Lopes\",\"user_code\":\"FM0007\",\"count\":1,\"list\":[{\"novelty_id\":11,"
                + "\"type\":2,\"description\":\"Egg tarts\",\"create_time\":\"2026-12-01T10:20:00.000Z\",\"user\":{\"userid\":\"7\",\"nickname\":\"Ana Lopes\"}}]}");
        Activity home = MineTours.homepage(AppDriver.launchToMain(null), null);
        assertTrue(home instanceof PersonalHomepageActivity);
        // The homepage asks for the signed-in user's posts, ten per page starting at page 1, with
        // user_id 7 from USER.
        assertTrue(requests(), requests().contains("GET /novelty/my_novelty?page=1&per_page=10&user_id=7"));
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.contains("FM0007"));
        assertTrue(texts.toString(), texts.contains("2026-12"));
    }

    @Test
    public void collectionListsWhatTheUserSaved() throws Exception {
        // One saved item, and its title must be listed.
        write("auth/my_collect", "{\"count\":1,\"review_targets\":[{\"source_id\":11,\"source_type\":10,\"title\":\"Egg tarts\",\"hot_count\":4}]}");
        Activity collection = MineTours.collection(AppDriver.launchToMain(null), null);
        assertTrue(collection instanceof MyCollectActivity);
        assertTrue(texts(collection).toString(), texts(collection).contains("Egg tarts"));
    }

    @Test
    public void pointsShowTheTotalAndTheHistory() throws Exception {
        // A total of 40 points, an expiry tip and one history row; all three texts must be
        // visible.
        write("auth/my_integral", "{\"total_integral_score\":40,\"integral_price\":4,\"integral_expire_tips\":\"20 expire soon\",\"count\":1,"
                + "\"list\":[{\"type\":1,\"integral_score\":30,\"create_time\":\"2026-01-01T10:20:00.000Z\",\"content\":\"Order FM1\"}]}");
        Activity points = MineTours.points(AppDriver.launchToMain(null), null);
        assertTrue(points instanceof MyIntegralActivity);
        List<String> texts = texts(points);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("40", "20 expire soon", "Order FM1")));
    }

    @Test
    public void reviewsListTheUsersReviews() throws Exception {
        write("auth/my_review", "{\"count\":1,\"reviews\":[{\"review_id\":71,\"review_type\":1,\"nick_name\":\"Ana Lopes\",\"content\":\"Great view\","
                + "\"rating\":5.0,\"gmt_create\":\"2026-01-06T12:00:00.000Z\",\"review_target\":{\"source_id\":11,\"source_type\":10,\"title\":\"Egg tarts\"}}]}");
        Activity reviews = MineTours.reviews(AppDriver.launchToMain(null), null);
        assertTrue(reviews instanceof MyReviewsActivity);
        assertTrue(texts(reviews).toString(), texts(reviews).contains("Great view"));
    }

    @Test
    public void invitationShowsTheCodeAndWhatItEarned() throws Exception {
        write("auth/invitation_info", "{\"invitation_code\":\"ANA777\",\"invitation_person_count\":2,\"accumulative_reward\":20}");
        Activity invitation = MineTours.invitation(AppDriver.launchToMain(null), null);
        assertTrue(invitation instanceof InvitationActivity);
        List<String> texts = texts(invitation);
        // The code is shown in one text under its label, joined by a newline, and the reward and
        // the invited count each appear as separate texts.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(invitation.getString(R.string.my_invitation_code) + "\nANA777", "20", "2")));
    }

    @Test
    public void addressIsEditedAndSaved() throws Exception {
        // One saved address, id 12; the edit path must end in a POST to update_address.
        write("auth/address", "{\"userAddrs\":[{\"user_addr_id\":\"12\",\"name\":\"Ana\",\"phone_number\":\"+853-66000000\",\"email\":\"ana@example.com\",\"addr_detail\":\"1 Rua\"}]}");
        write("auth/update_address", "{\"user_addr_id\":\"12\",\"name\":\"Ana Lopes\"}");
        write("common/city_data", "[{\"city_code\":\"MO\",\"cname\":\"澳门\",\"tname\":\"澳門\",\"ename\":\"Macau\"}]");
        Activity address = MineTours.editAddress(AppDriver.launchToMain(null), null);
        assertTrue(address instanceof MyAddressActivity);
        assertTrue(requests(), requests().contains("POST /auth/update_address"));
        // Form values are percent-encoded in the logged body: spaces become %20, and the plus of
        // the phone's country code becomes %2B.
        assertTrue(requests(), requests().contains("addr_detail=8%20Rua%20da%20Praia"));
        assertTrue(requests(), requests().contains("phone_number=%2B853-66123456"));
        // MO is the only city served by common/city_data, so the saved address must carry it.
        assertTrue(requests(), requests().contains("city_code=MO"));
        // A successful save finishes the address screen.
        assertTrue(address.isFinishing());
    }

    @Test
    public void addressSaveNeedsANameAndACity() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        Activity address = MineTours.address(main, null);
        // An empty form is refused first for the name. Then, with name, phone and email filled, it
        // is refused for the missing country or area. Neither attempt may send update_address.
        AccountTours.tap(address, R.id.save);
        assertEquals(address.getString(R.string.input_id_name), ShadowToast.getTextOfLatestToast());
        AccountTours.type(address, R.id.name, "Ana Lopes");
        AccountTours.type(address, R.id.phone, "66123456");
        AccountTours.type(address, R.id.email, "ana@example.com");
        AccountTours.tap(address, R.id.save);
        assertEquals(address.getString(R.string.choose_country_area), ShadowToast.getTextOfLatestToast());
        assertFalse(requests(), requests().contains("update_address"));
    }

    @Test
    public void travellerIsEditedAndSaved() throws Exception {
        write("store/travel_people_info", TRAVELLERS);
        // The update answer echoes traveller 21.
        write("store/update_travel_people", "{\"trip_people_info_id\":21}");
        Activity main = AppDriver.launchToMain(null);
        Activity form = MineTours.editTraveller(main, null);
        assertTrue(form instanceof AddTravelActivityDialog);
        assertTrue(requests(), requests().contains("POST /store/update_travel_people"));
        // The edited phone number must appear in the update request, and the form must be
        // finishing after the save.
        assertTrue(requests(), requests().contains("66998877"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void travellerWithAPlainPhoneOpensForEditing() throws Exception {
        // Only the phone changes, to a number without the 853- prefix, and the form must still
        // open showing it as stored.
        write("store/travel_people_info", TRAVELLERS.replace("853-66123456", "66123456"));
        Activity travellers = MineTours.travellers(AppDriver.launchToMain(null), null);
        android.support.v7.widget.RecyclerView list = travellers.findViewById(R.id.recycler_view);
        // The first row's edit button opens the form; settling lets the start be queued before
        // followNextStart reads it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).performClick();
        AppDriver.settle(300);
        Activity form = AppDriver.followNextStart();
        assertTrue(form instanceof AddTravelActivityDialog);
        assertTrue(texts(form).toString(), texts(form).contains("66123456"));
    }

    @Test
    public void newTravellerNeedsAName() throws Exception {
        write("store/travel_people_info", TRAVELLERS);
        Activity form = MineTours.addTraveller(AppDriver.launchToMain(null), null);
        // Saving a new traveller with no name must show input_cname and send no update.
        AccountTours.tap(form, R.id.save);
        assertEquals(form.getString(R.string.input_cname), ShadowToast.getTextOfLatestToast());
        assertFalse(requests(), requests().contains("update_travel_people"));
    }

    @Test
    public void advertContactOffersAnEmailApp() throws Exception {
        Activity contact = MineTours.advertContact(AppDriver.launchToMain(null), null);
        assertTrue(contact instanceof AdvertContactActivity);
        // The email text must start a chooser intent rather than a single mail app.
        AccountTours.tap(contact, R.id.feedback_email_tv);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void cancelledAccountIsRestoredOnRequest() throws Exception {
        // The same user, marked as cancelled through isCancellation 1.
        write("auth/phone_login", USER.replace("\"isCancellation\":0", "\"isCancellation\":1"));
        write("auth/return_account", "{}");
        Activity main = AppDriver.launchToMain(null);
        Activity restore = MineTours.returnAccount(main, null);
        assertTrue(restore instanceof ReturnAccountActivity);
        // The restore must POST return_account and finish its screen, leaving the stored login
        // user with the served nick name.
        assertTrue(requests(), requests().contains("POST /auth/return_account"));
        assertTrue(restore.isFinishing());
        assertEquals("Ana Lopes", new AppData().getLoginUser(main).getNickName());
    }

    /**
     * Collects the visible texts of the activity's whole window, starting from its decor view.
     */
    private static List<String> texts(Activity activity) {
        return AppDriver.visibleTexts(activity.getWindow().getDecorView());
    }

    private void write(String path, String json) throws Exception {
        AppDriver.write(data, path, json);
    }

    private String requests() throws Exception {
        return AppDriver.read(log);
    }
}
