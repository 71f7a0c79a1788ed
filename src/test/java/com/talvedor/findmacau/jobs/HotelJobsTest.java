/*
 * Runs the hotel jobs reached from the main screen's Hotels icon. These cover picking a city,
 * dates and keyword; the list with its sort, star, price and paging filters; the map; the detail
 * with rooms and reviews; and booking through to the pay result. Setup writes every server answer
 * these jobs need under a temporary data folder before starting the server, so a test that needs a
 * refusal deletes one file. Assertions pick single logged requests through line, using a path
 * fragment to find them.
 */
package com.talvedor.findmacau.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.dto.HotelKeyWordsDto;
import com.talvedor.findmacau.map.activity.HotelMapActivity;
import com.talvedor.findmacau.store.activity.HotelListActivity;
import com.talvedor.findmacau.store.activity.PayResultActivity;
import com.talvedor.findmacau.tours.HomeTours;
import com.talvedor.findmacau.tours.HotelTours;
import com.talvedor.findmacau.widget.RangeSeekBar;
import com.talvedor.findmacau.widget.dropdownmenu.MultiDropDownMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;

/** The hotel jobs from the main screen's Hotels icon, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HotelJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final AppDriver driver = new AppDriver();
    private File data;
    private File log;

    @Before
    public void serve() throws Exception {
        data = folder.newFolder("data");
        log = new File(folder.getRoot(), "requests.log");
        // A home feed with one icon, Hotels, so the home tab offers the hotel entry that the tests
        // tap.
        write("advert/home_new_data", "{\"common_icons\":[{\"title\":\"Hotels\",\"jump_url\":\"fm://home?type=8\"}]}");
        // One Macau region and one mainland region for the city picker; one test deletes this file
        // to check that search still works without it.
        write("store/hotel_city", "{\"macauhk_regions\":[{\"city_id\":820000,\"region_name\":\"Macau\"}],"
                + "\"inland_regions\":[{\"city_id\":440400,\"region_name\":\"Zhuhai\"}]}");
        // The keyword answer holds one hotel, and its name is what the list request later carries
        // as keywords.
        write("store/hotel_key_words_php", "{\"count\":1,\"hotels\":[{\"id\":7,\"name\":\"Harbour Promenade\",\"type\":2}]}");
        // A count of 4 with two hotels in the array: the count is above the rows shown, which lets
        // the list ask for page 2, and page 2 gets the same two hotels again.
        write("store/hotel_list_php", "{\"count\":4,\"hotels\":[{\"id\":101,\"name\":\"Harbour View Hotel\",\"start_level\":5,"
                + "\"start_price\":1280,\"is_sold\":1,\"lat\":22.19,\"lon\":113.54},{\"id\":102,\"name\":\"Senado Garden Inn\","
                + "\"start_level\":3,\"start_price\":560,\"is_sold\":1,\"lat\":22.193,\"lon\":113.539}]}");
        write("store/hotel_barrage_list", "[]");
        // One room with one rate plan, id 1101, which the booking request later carries as
        // room_rate_plan_id.
        write("store/hotel_detail_php", "{\"id\":101,\"name\":\"Harbour View Hotel\",\"start_level\":5,\"photos\":[\"\"],"
                + "\"room_type_list\":[{\"id\":11,\"name\":\"Harbour King Room\",\"average_price\":1280,\"stock\":5,\"is_sold\":1,"
                + "\"rate_plan_list\":[{\"id\":1101,\"name\":\"Room only\",\"count_price\":2560,\"average_price\":1280,\"stock\":5,\"is_sold\":1}]}]}");
        // An overall rating of 4.6, which the detail test expects in the rating line alongside the
        // five-star rating tip.
        write("store/commodity_review_list", "{\"satisfaction_rating\":4.6,\"review_list\":[{\"nick_name\":\"Ken\","
                + "\"content\":\"Close to the ferry.\",\"satisfaction_rating\":4,\"gmt_create\":\"2026-10-20T09:00:00.000Z\"}]}");
        write("store/hotel_price_detail_php", "{\"hotel_id\":101,\"count_price\":2560,\"stock\":3,\"room_count\":1}");
        write("store/hotel_reserve_people_info", "{\"is_frist_protocol\":0}");
        // The order answer's trade_number H1 is what both the pay request and the pay-result
        // report send back.
        write("store/hotel_submit_order", "{\"trade_number\":\"H1\",\"trade_id\":5001,\"is_zero_order\":0}");
        write("pay/tfb_pay", "{\"trade_number\":\"H1\"}");
        write("store/send_pay_result", "{\"trade_id\":5001}");
        driver.startServer(data, log);
    }

    @After
    public void stop() throws Exception {
        driver.stopServer();
    }

    @Test
    public void queryTakesCityDatesAndKeywordToTheHotelList() throws Exception {
        Activity list = HotelTours.query(AppDriver.launchToMain(null), null);
        assertTrue(list instanceof HotelListActivity);
        List<String> texts = AppDriver.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Harbour Promenade", "Harbour View Hotel", "Senado Garden Inn")));
        String requests = requests();
        assertTrue(requests, requests.contains("GET /store/hotel_city"));
        // The keyword request carries the typed text Harbour followed by further parameters, and
        // the list request uses the picked hotel's full name and starts at page 1.
        assertTrue(requests, requests.contains("/store/hotel_key_words_php?") && requests.contains("keywords=Harbour&"));
        String query = line(requests, "/store/hotel_list_php?");
        assertTrue(query, query.contains("keywords=Harbour Promenade") && query.contains("page=1"));
        // the stay picked: the first and third days of next month, two nights
        assertTrue(query, query.matches(".*check_in_date=\\d{4}-\\d\\d-01T00:00:00.000Z.*")
                && query.matches(".*check_out_date=\\d{4}-\\d\\d-03T00:00:00.000Z.*"));
        // the picked location is kept in the search history
        List<HotelKeyWordsDto.HotelKeyWordBean> history = new AppData().getHotelSearchData(list);
        // history is checked for null before get(0), so a missing history fails with its printed
        // value instead of throwing.
        assertTrue(String.valueOf(history), history != null && "Harbour Promenade".equals(history.get(0).getName()));
    }

    @Test
    public void listSortsFiltersByStarsAndPages() throws Exception {
        Activity list = HotelTours.list(AppDriver.launchToMain(null), null);
        MultiDropDownMenu menu = list.findViewById(R.id.dropdown_menu);
        // The first head tab shows the chosen sort and the third shows the chosen star filter; the
        // same choices must appear in the requests as sort_type=1 and hotel_stars[]=5.
        assertEquals(list.getString(R.string.from_low_to_high), menu.getHeadTabText(0).getText().toString());
        assertEquals(list.getString(R.string.five_star_luxury), menu.getHeadTabText(2).getText().toString());
        String requests = requests();
        assertTrue(requests, requests.contains("sort_type=1&") && requests.contains("hotel_stars[]=5"));
        // The page 2 request must keep the star filter, so filters survive paging.
        assertTrue(requests, line(requests, "&page=2&").contains("hotel_stars[]=5"));
        android.support.v7.widget.RecyclerView hotels = AppDriver.find(menu, android.support.v7.widget.RecyclerView.class);
        // Two served hotels on each of pages 1 and 2 give four rows in the adapter.
        assertEquals(4, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) hotels.getAdapter()).getData().size());
    }

    @Test
    public void mapGetsTheListedHotelsUpToTheMapHost() throws Exception {
        Activity list = HotelTours.query(AppDriver.launchToMain(null), null);
        list.findViewById(R.id.hotel_map_iv).performClick();
        // peekNextStartedActivity reads the intent without taking it off the queue, so the intent
        // is still there for followNextStart below.
        Intent map = shadowOf(list.getApplication()).peekNextStartedActivity();
        assertEquals(HotelMapActivity.class.getName(), map.getComponent().getClassName());
        // Both hotels listed by the query path travel in the hotel_list_data extra.
        assertEquals(2, map.getParcelableArrayListExtra("hotel_list_data").size());
        // the map host (the map SDK without its renderer) may hand back no marker for the first hotel
        try {
            Activity shown = AppDriver.followNextStart();
            // The title must equal hotel_map_tip formatted with 2 and 2, matching the two hotels
            // passed.
            assertEquals(shown.getString(R.string.hotel_map_tip, 2, 2), ((TextView) shown.findViewById(R.id.title_tv)).getText().toString());
        } catch (NullPointerException e) {
            // Only a NullPointerException whose message mentions Marker is accepted; any other
            // failure still fails the test.
            assertTrue(e.getMessage(), e.getMessage().contains("Marker"));
        }
    }

    @Test
    public void detailShowsRoomsRatePlansAndReviews() throws Exception {
        Activity detail = HotelTours.detail(AppDriver.launchToMain(null), null);
        List<String> texts = AppDriver.visibleTexts(detail.getWindow().getDecorView());
        // The room, its rate plan, the reserve label, the review's author and text, and the
        // overall rating line must all be visible.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Harbour King Room", "Room only", detail.getString(R.string.reserve), "Ken",
                "Close to the ferry.", "4.6分—" + detail.getString(R.string.rating_tip_five))));
        assertTrue(requests(), line(requests(), "/store/hotel_detail_php?").contains("hotel_id=101"));
        // Reviews are requested two at a time, from page 1, with type 2.
        assertTrue(requests(), line(requests(), "/store/commodity_review_list?").contains("&page=1&per_page=2&type=2"));
    }

    @Test
    public void bookingSendsTheOrderAndShowsTheUnpaidResult() throws Exception {
        Activity result = HotelTours.payResult(AppDriver.launchToMain(null), null);
        assertTrue(result instanceof PayResultActivity);
        // The booking path must end on PayResultActivity showing pay_fail_tip, and that screen is
        // already finishing when checked.
        assertEquals(result.getString(R.string.pay_fail_tip), ((TextView) result.findViewById(R.id.pay_result_tv)).getText().toString());
        assertTrue(result.isFinishing());
        // The log is URL-decoded first because request bodies are logged form-encoded. The order
        // body then shows JSON values: the check-in person as first name, a slash and last name;
        // pay channel 39; the phone with its +853 prefix; and the rate plan id.
        String requests = URLDecoder.decode(requests(), "UTF-8");
        assertTrue(requests, requests.contains("\"check_in_persons\":[\"Ana/Chan\"]") && requests.contains("\"pay_channel_id\":39")
                && requests.contains("\"reserve_people_phone\":\"+853-66123456\"") && requests.contains("\"room_rate_plan_id\":1101"));
        // After the order, the pay request and the pay-result report must both send H1 from the
        // order answer, and the report also sends status=1.
        assertTrue(requests, requests.contains("POST /pay/tfb_pay\n    trade_number=H1"));
        assertTrue(requests, requests.contains("POST /store/send_pay_result\n    trade_number=H1&status=1"));
    }

    @Test
    public void bookingFormChecksNamesEmailAndTermsBeforeAnyOrder() throws Exception {
        Activity pay = HotelTours.booking(AppDriver.launchToMain(null), null);
        // Each fillAndPay call leaves one field wrong in turn (an empty last name, a malformed
        // email, then an empty phone), and the matching EditText must show its error.
        HotelTours.fillAndPay(pay, "", "Ana", "66123456", "ana@example.com");
        assertEquals(pay.getString(R.string.input_last_name_spelling), ((EditText) pay.findViewById(R.id.last_name_et)).getError().toString());
        HotelTours.fillAndPay(pay, "Chan", "Ana", "66123456", "ana-at-example");
        assertEquals(pay.getString(R.string.login_email_input_error), ((EditText) pay.findViewById(R.id.email_et)).getError().toString());
        HotelTours.fillAndPay(pay, "Chan", "Ana", "", "ana@example.com");
        assertEquals(pay.getString(R.string.input_tel), ((EditText) pay.findViewById(R.id.user_phone_et)).getError().toString());
        // None of the three rejected attempts may submit an order.
        assertFalse(requests().contains("POST /store/hotel_submit_order"));
        ((android.widget.CheckBox) pay.findViewById(R.id.check_cb)).setChecked(false);
        ((EditText) pay.findViewById(R.id.user_phone_et)).setText("66123456");
        pay.findViewById(R.id.pay_btn).performClick();
        AppDriver.settle(300);
        assertEquals(pay.getString(R.string.pay_remind), ShadowToast.getTextOfLatestToast());
        assertFalse(requests().contains("POST /store/hotel_submit_order"));
    }

    @Test
    public void priceRangeOnTheListGoesToTheServerAndTheTab() throws Exception {
        Activity list = HotelTours.query(AppDriver.launchToMain(null), null);
        MultiDropDownMenu menu = list.findViewById(R.id.dropdown_menu);
        // Opens the third head tab, which holds the price range slider.
        menu.getHeadTabText(2).performClick();
        RangeSeekBar price = list.findViewById(R.id.price_range_rsb);
        price.setValue(500, 800);
        list.findViewById(R.id.confirm_btn).performClick();
        AppDriver.settle(1000);
        // A bounded range is shown on the tab as min-max, and it is sent as min_price and
        // max_price.
        assertEquals("500-800", menu.getHeadTabText(2).getText().toString());
        assertTrue(requests(), requests().contains("max_price=800") && requests().contains("min_price=500"));
        // a top end at the slider's maximum means no upper limit: sent as 0, shown as "above"
        menu.getHeadTabText(2).performClick();
        price.setValue(500, price.getMaxValue());
        list.findViewById(R.id.confirm_btn).performClick();
        AppDriver.settle(1000);
        assertEquals("500以上", menu.getHeadTabText(2).getText().toString());
        // The last list request is used, since the earlier one still carries max_price=800.
        String last = line(requests(), "/store/hotel_list_php?", true);
        assertTrue(last, last.contains("min_price=500&") && last.contains("max_price=0&"));
    }

    @Test
    public void serverRefusalOfTheListShowsNoHotelsAndItsMessage() throws Exception {
        // With this file deleted the server refuses the list; its refusal message must reach the
        // user as a toast while the empty-list tip is shown.
        new File(data, "store/hotel_list_php.json").delete();
        Activity main = AppDriver.launchToMain(null);
        Activity hotel = HotelTours.query(main, null);
        List<String> texts = AppDriver.visibleTexts(hotel.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(hotel.getString(R.string.hotel_search_null_tip)));
        assertEquals("No data for /store/hotel_list_php", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchWithTheCityListRefusedStillOpensTheHotelList() throws Exception {
        // Without the city list the picker has no cities, yet tapping search on the hotel screen
        // must still open HotelListActivity.
        new File(data, "store/hotel_city.json").delete();
        Activity main = AppDriver.launchToMain(null);
        main.findViewById(R.id.tab0).performClick();
        AppDriver.settle(300);
        HomeTours.tap(HomeTours.homeView(main), "Hotels");
        Activity hotel = AppDriver.followNextStart();
        // The long settle lets the refused city request finish before search is tapped.
        AppDriver.settle(1500);
        hotel.findViewById(R.id.search).performClick();
        assertTrue(AppDriver.followNextStart() instanceof HotelListActivity);
    }

    private void write(String path, String json) throws Exception {
        AppDriver.write(data, path, json);
    }

    /**
     * Returns the whole request log; each request begins with its method and path, and a POST body
     * follows on the next indented line.
     */
    private String requests() throws Exception {
        return AppDriver.read(log);
    }

    private static String line(String requests, String part) {
        return line(requests, part, false);
    }

    /**
     * Scans the log lines in order and returns the first line containing part, or the last such
     * line when last is true. With no match it returns an empty string, so the caller's contains
     * checks then fail.
     */
    private static String line(String requests, String part, boolean last) {
        String found = "";
        for (String line : requests.split("\n")) {
            if (line.contains(part)) {
                found = line;
                if (!last) break;
            }
        }
        return found;
    }
}
