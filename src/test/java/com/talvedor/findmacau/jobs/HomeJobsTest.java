/*
 * Drives the app from launch through the home tab, search, city, overseas, exchange-rate and
 * splash screens under Robolectric. A local HTTP server started by AppDriver answers each request
 * from JSON files written under a temporary data folder, and it appends every request to a log
 * file. Setup writes the home feed and recommendations; each test then adds its own answers,
 * launches main through AppDriver or a HomeTours helper, and asserts on visible texts, started
 * activities and logged request lines. Teardown lets posted work settle, then stops the server and
 * clears the shared preference store.
 */
package com.talvedor.findmacau.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.active.ActiveDetailActivity;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.ExchangeRateActivity;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.main.activity.SplashActivity;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.overseastrip.DestinationCitysActivity;
import com.talvedor.findmacau.tours.HomeTours;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** Jobs reached from the splash and the home tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Gives each test a new root for the data folder and the request log, and deletes it after the
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final AppDriver driver = new AppDriver();
    private File data;
    private File log;
    /**
     * Base URL returned by startServer; the splash test builds an absolute image address from it
     * so that the image download is logged by this same server.
     */
    private String url;

    @Before
    public void serve() throws Exception {
        // SPUtils keeps its stores across tests in one sandbox: a fresh install has no guide flag
        SPUtils.getInstance("app_assist_data").clear();
        data = folder.newFolder("data");
        log = new File(folder.getRoot(), "requests.log");
        url = driver.startServer(data, log);
        // The home feed holds one banner with open_type 6 for source 21, two icons titled City and
        // World, and one news title; the home test expects each of these titles on screen.
        write("advert/home_new_data", "{\"banners\":[{\"banner_id\":1,\"title\":\"Tower\",\"open_type\":6,\"source_id\":21}],"
                + "\"common_icons\":[{\"title\":\"City\",\"jump_url\":\"fm://home?type=7\"},{\"title\":\"World\",\"jump_url\":\"fm://home?type=3\"}],"
                + "\"newmessages\":[{\"newmessage_id\":1,\"title\":\"Light festival\"}]}");
        // Category id 4 is the value the home test expects in the home_recommend_data request, and
        // the single content row supplies the last text that test looks for.
        write("advert/home_recommend_data", "{\"count\":1,\"homeRecommandCategories\":[{\"home_recommand_category_id\":4,\"home_category_name\":\"Picked\"}],"
                + "\"homeRecommandContents\":[{\"content_id\":11,\"content_type\":2,\"title\":\"A day in the historic centre\",\"content_url\":\"https://example.org/g\"}]}");
    }

    @After
    public void stop() throws Exception {
        // ButterKnife's click debounce is re-armed by a posted task: let it run before the next test
        AppDriver.settle(100);
        driver.stopServer();
        // Clearing again after the test keeps flags set during this test from reaching the next
        // test in the same sandbox.
        SPUtils.getInstance("app_assist_data").clear();
    }

    @Test
    public void exchangeRateTakesALoneDecimalPointAsNothing() throws Exception {
        // A single rate from the first currency to MOP, 1.15; the expected 115.00 below equals 100
        // at this rate.
        write("common/exchange_rate_list", "[{\"currency\":\"CNY\",\"name\":\"Yuan\",\"list\":[{\"currency\":\"MOP\",\"name\":\"Pataca\",\"rate\":\"1.15\"}]}]");
        AppDriver.launchToMain(null);
        Activity rates = Robolectric.buildActivity(ExchangeRateActivity.class).setup().get();
        AppDriver.settle(1000);
        assertEquals("115.00", ((TextView) rates.findViewById(R.id.value2)).getText().toString());
        ((EditText) rates.findViewById(R.id.value1)).setText(".");
        assertEquals("0.00", ((TextView) rates.findViewById(R.id.value2)).getText().toString());
    }

    @Test
    public void homeShowsIconsNewsAndRecommendationsAndOpensThem() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        // Texts are collected from the home tab's view, so all five served titles must be on
        // screen after launch: the two icons, the news item, the category name and the content
        // title.
        List<String> texts = AppDriver.visibleTexts(HomeTours.homeView(main));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("City", "World", "Light festival", "Picked", "A day in the historic centre")));
        assertTrue(requests().contains("GET /advert/home_recommend_data?home_recommand_category_id=4"));

        // The banner is reached as the ViewPager inside R.id.banner; clicking its first page opens
        // the served banner, which must start ActiveDetailActivity.
        ViewPager banner = AppDriver.find(HomeTours.homeView(main).findViewById(R.id.banner), ViewPager.class);
        banner.getChildAt(0).performClick();
        assertStarted(ActiveDetailActivity.class);
        AppDriver.settle(300);
        // After settling, the HomeTours.home path from main must end on the X5WebViewActivity web
        // screen.
        Activity guide = HomeTours.home(main, null);
        assertTrue(guide instanceof X5WebViewActivity);
    }

    @Test
    public void searchShowsSuggestionsThenResultTabs() throws Exception {
        write("advert/top_search", "{\"title\":\"Popular searches\",\"list\":[{\"text\":\"Egg tarts\"}]}");
        write("advert/keywords_search", "[{\"source_type\":2,\"source_id\":8,\"title\":\"Macau Tower hotel\",\"tag\":\"Hotel\"}]");
        // Seven tabs are served in a fixed order, All first and Activities last; only hotels has a
        // row, and every other section is an empty list.
        write("advert/detail_search_new", "{\"tabs\":[{\"type\":0,\"title\":\"All\"},{\"type\":2,\"title\":\"Hotels\"},{\"type\":5,\"title\":\"Shops\"},"
                + "{\"type\":1,\"title\":\"Tickets\"},{\"type\":4,\"title\":\"Guides\"},{\"type\":3,\"title\":\"Novelty\"},{\"type\":6,\"title\":\"Activities\"}],"
                + "\"hotels\":{\"title\":\"Hotels\",\"count\":1,\"datas\":[{\"id\":8,\"name\":\"Tower View Hotel\"}]},"
                + "\"tickets\":{\"datas\":[]},\"travel_guides\":{\"datas\":[]},\"noveltys\":{\"datas\":[]},\"shops\":{\"datas\":[]},\"activitys\":{\"datas\":[]}}");
        Activity search = HomeTours.search(AppDriver.launchToMain(null), null);
        ViewPager pager = search.findViewById(R.id.view_pager);
        // The adapter keeps one page per served tab, so the seventh page (index 6) carries the
        // last title, Activities.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("Activities", pager.getAdapter().getPageTitle(6));
        String requests = requests();
        // The suggestion request and the full search request must both carry the same query.
        assertTrue(requests, requests.contains("GET /advert/keywords_search?keywords=Macau Tower"));
        assertTrue(requests, requests.contains("GET /advert/detail_search_new?keywords=Macau Tower"));
        // Page 0 is the All tab; after settling, its rows must include the one served hotel.
        pager.setCurrentItem(0);
        AppDriver.settle(300);
        assertTrue(AppDriver.visibleTexts(pager).toString().contains("Tower View Hotel"));
    }

    @Test
    public void cityShowsHotPostsAndGuideThenVideoThenReview() throws Exception {
        write("store/strategy_category", "{\"count\":1,\"list\":[{\"travel_guide_id\":3,\"title\":\"A walk up to Macau Tower\",\"layout_type\":2}]}");
        write("store/city_guide", "[{\"title\":\"Getting around\",\"city_guides\":[{\"title\":\"Buses and light rail\"}]}]");
        write("review/list", "{\"review_count\":1,\"review_list\":[{\"review_id\":71,\"nick_name\":\"Mei\",\"content\":\"Great view at sunset.\",\"gmt_create\":\"2026-12-01T18:20:00.000Z\"}]}");
        // a guest tapping a review is sent to sign in first, as the video screen checks
        Activity review = HomeTours.city(AppDriver.launchToMain(null), null);
        // The path ends on the sign-in screen instead of the review, and by then the city guide
        // and review list requests must already be in the log.
        assertTrue(review instanceof LoginActivity);
        assertTrue(requests().contains("GET /store/city_guide"));
        assertTrue(requests().contains("GET /review/list?"));
    }

    @Test
    public void worldIconShowsDestinationCities() throws Exception {
        // One destination city is served; the overseas path must land on DestinationCitysActivity
        // showing that city's name.
        write("store/destination_citys", "{\"count\":1,\"list\":[{\"id\":1,\"name\":\"Hong Kong\"}]}");
        Activity cities = HomeTours.overseas(AppDriver.launchToMain(null), null);
        assertTrue(cities instanceof DestinationCitysActivity);
        assertTrue(AppDriver.visibleTexts(cities.getWindow().getDecorView()).toString().contains("Hong Kong"));
    }

    @Test
    public void splashAdvertShowsOnTheNextLaunchAndSkipsToMain() throws Exception {
        // The advert's show_url is built from the base url, so its image request lands in this
        // test's log.
        write("advert/splash_detail", "{\"splash_id\":2,\"count_time\":3,\"is_movie\":0,\"title\":\"Grand Prix\",\"show_url\":\"" + url + "advert/gp.jpg\"}");
        // On the first launch the advert is fetched and its image downloaded, as the log check
        // after settling shows; the advert itself is expected on a later launch.
        AppDriver.launchToMain(null);
        AppDriver.settle(1500);
        assertTrue(requests().contains("GET /advert/gp.jpg"));

        // A second SplashActivity, started as from the launcher, must show the saved advert with
        // its skip button visible.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        AppDriver.settle(3600);
        TextView skip = splash.findViewById(R.id.splash_jump_button);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The skip string is formatted with an empty argument and trimmed, which leaves only its
        // fixed prefix, so the check holds whatever countdown number the button shows.
        assertTrue(skip.getText().toString(), skip.getText().toString().startsWith(splash.getString(R.string.skip, "").trim()));
        skip.performClick();
        assertStarted(MainActivity.class);
    }

    @Test
    public void declinedPrivacyClauseLeavesTheAppWithoutAskingTheServer() throws Exception {
        // A fresh splash shows the privacy clause dialog first, and the test presses its cancel
        // button.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        AppDriver.settle(300);
        android.app.Dialog clause = ShadowDialog.getLatestDialog();
        clause.findViewById(R.id.cancel).performClick();
        AppDriver.settle(300);
        assertFalse(clause.isShowing());
        // Declining must close the dialog and start no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The log file may not exist when no request was made at all; the && keeps read from
        // running in that case, and otherwise the log must hold no city_data request.
        assertFalse(log.exists() && requests().contains("/common/city_data"));
    }

    @Test
    public void searchRulesAndServerRefusals() throws Exception {
        // no top_search, keywords or results on the server: the screen stays usable, a blank query is not sent
        Activity main = AppDriver.launchToMain(null);
        // The home tab is opened first so that the search hint is on screen to tap.
        main.findViewById(R.id.tab0).performClick();
        AppDriver.settle(300);
        // Drains the application's started-activity queue so that followNextStart below picks up
        // the search screen and not a start left over from launch.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens asked for on the way to main are already shown
        }
        HomeTours.tap(HomeTours.homeView(main), main.getString(R.string.home_search_hint));
        Activity search = AppDriver.followNextStart();
        AppDriver.settle(300);
        EditText field = search.findViewById(R.id.search);
        // The field holds only spaces, so the query is blank once trimmed; pressing search must
        // send no detail_search_new request and must keep the result layout hidden.
        field.setText("   ");
        AppDriver.settle(300);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle(300);
        assertFalse(requests().contains("detail_search_new"));
        assertEquals(View.GONE, search.findViewById(R.id.result_layout).getVisibility());
        // Emptying the field must bring the default layout back.
        field.setText("");
        AppDriver.settle(300);
        assertEquals(View.VISIBLE, search.findViewById(R.id.default_layout).getVisibility());
    }

    /**
     * Returns the whole request log as text; each logged request begins with its method and path.
     */
    private String requests() throws Exception {
        return AppDriver.read(log);
    }

    /**
     * Writes the JSON the server answers for the given path, relative to the data folder.
     */
    private void write(String path, String json) throws Exception {
        AppDriver.write(data, path, json);
    }

    /**
     * Takes the next started intent off the application's queue, so each call consumes one start.
     * When nothing was started, null is compared with the expected class name and the failure
     * shows both.
     */
    private static void assertStarted(Class<?> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
