/*
 * Drives the app from the launcher through tours helpers against a local server that the driver
 * starts for each test over a temporary data folder, logging every request it receives. Setup
 * fills the folder with the sign-in, shop and order replies that every payment tour needs,
 * including a submit_order reply whose trade number later tests look for in the log and on
 * screens. Each test then adds the replies for its own endpoint, follows a tour, and checks the
 * activity reached, its visible texts or toasts, and the text of the request log. A test that
 * leaves an endpoint's reply out gets the server's refusal message instead, which
 * refusedWechatPayShowsTheServerMessage depends on.
 */
package com.talvedor.findmacau.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.base.activity.H5PopupWindow;
import com.pelsaro.pay.sdk.interfaces.MPaySdkInterfaces;
import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.coupon.activity.CouponDetailActivity;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.map.activity.PoiAroundSearchActivity;
import com.talvedor.findmacau.map.activity.SceneARGameMapActivity;
import com.talvedor.findmacau.store.activity.ConfirmPayActivity;
import com.talvedor.findmacau.store.activity.KtICBCPayActivity;
import com.talvedor.findmacau.store.activity.PayResultActivity;
import com.talvedor.findmacau.tours.CouponTours;
import com.talvedor.findmacau.tours.MoreTours;
import com.talvedor.findmacau.tours.WebTours;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * The coupon centre, payments from an order's confirm screen (each answering unpaid) and customer
 * service, each from the launcher against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {
    /**
     * A fresh root for each test, so served replies and the request log of one test never reach
     * the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Owns the server: serve starts it once the shared replies exist and stop shuts it down.
     */
    private final AppDriver driver = new AppDriver();
    private File data;
    private File log;

    @Before
    public void serve() throws Exception {
        // Served replies live here under their endpoint path, so pay/wx_pay.json answers
        // /pay/wx_pay.
        data = folder.newFolder("data");
        // Only the path is fixed here; read(log) returns every logged request line, with any
        // request body on the indented line that follows it.
        log = new File(folder.getRoot(), "requests.log");
        // the signed-in user and the shop feed's product, its dates, ticket and order form
        copy("auth/phone_login.json", "store/shop_title_data.json", "store/hot_list.json", "store/commodity_detail.json",
                "store/selectable_date_list.json", "store/commodity_groups.json", "store/commodity_reserve_people_info.json",
                "store/pay_discount.json");
        // Every order in these tests gets this trade number, so pay requests, the ICBC form and
        // the EPay intent can each be matched against T20261214007.
        write("store/submit_order.json", "{\"trade_number\":\"T20261214007\",\"trade_id\":7,\"is_zero_order\":0}");
        // Replies written after this call are still served, since most tests write their
        // endpoint's reply only after setup.
        driver.startServer(data, log);
    }

    @After
    public void stop() throws Exception {
        // Runs in @After so the server is shut down even when a test's assertion fails.
        driver.stopServer();
    }

    @Test
    public void couponCentreTakesACouponAndOpensIt() throws Exception {
        // Only this test needs the coupon list, centre, take and detail replies.
        copy("coupon/list.json", "coupon/center.json", "coupon/get_coupon.json", "coupon/detail.json");
        Activity detail = CouponTours.couponCentre(AppDriver.launchToMain(null), null);
        assertTrue(String.valueOf(detail), detail instanceof CouponDetailActivity);
        String requests = read(log);
        // The centre's first load asks for page 1 with ten items per page.
        assertTrue(requests, requests.contains("GET /coupon/center?per_page=10&page=1"));
        // The body sits on its own line after the request line, so the two halves are checked
        // separately; promotion_id 51 ties the take request to the detail request checked next.
        assertTrue(requests, requests.contains("POST /coupon/get_coupon") && requests.contains("promotion_id=51"));
        assertTrue(requests, requests.contains("GET /coupon/detail?promotion_id=51"));
    }

    @Test
    public void wechatPayLeavesTheOrderUnpaid() throws Exception {
        // A prepay reply lets the app go on to the pay SDK, and the test then expects it to stay
        // on the confirm screen with nothing reported.
        write("pay/wx_pay.json", "{\"appid\":\"wx_app\",\"mch_id\":\"19000\",\"prepay_id\":\"wx-prepay-7\","
                + "\"nonce_str\":\"n7\",\"timestamp\":\"1765670400\",\"sign\":\"S7\"}");
        Activity shown = MoreTours.wechatPay(AppDriver.launchToMain(null), null);
        assertTrue(String.valueOf(shown), shown instanceof ConfirmPayActivity);
        String requests = read(log);
        assertTrue(requests, requests.contains("POST /store/submit_order") && requests.contains("POST /pay/wx_pay"));
        // The trade number in the log shows the pay request carried the submitted order, and the
        // absence of send_pay_result shows no payment was ever reported.
        assertTrue(requests, requests.contains("T20261214007") && !requests.contains("send_pay_result"));
        // No queued start means no result screen was opened after the pay screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aliPayAnswersNotPaid() throws Exception {
        write("pay/ali_pay.json", "{\"order_str\":\"app_id=placeholder&biz_content=%7B%7D&sign=placeholder\"}");
        Activity result = MoreTours.aliPay(AppDriver.launchToMain(null), null);
        assertTrue(String.valueOf(result), result instanceof PayResultActivity);
        List<String> texts = AppDriver.visibleTexts(result.getWindow().getDecorView());
        // The result screen must show the failure tip from the app's own resources, not a server
        // text.
        assertTrue(texts.toString(), texts.contains(result.getString(R.string.pay_fail_tip)));
        assertTrue(read(log), read(log).contains("POST /pay/ali_pay"));
    }

    @Test
    public void mPayCashierClosedShowsTheCancelTip() throws Exception {
        write("pay/macau_pay.json", "{\"api_name\":\"mpay.trade.mobile.pay\",\"app_id\":\"placeholder\",\"sign\":\"placeholder\"}");
        Activity confirm = MoreTours.mPay(AppDriver.launchToMain(null), null);
        List<String> texts = AppDriver.visibleTexts(AppDriver.topView(confirm));
        // The cancel tip must be visible on the topmost view once the cashier is closed.
        assertTrue(texts.toString(), texts.contains(confirm.getString(R.string.pay_cancel_tip)));
        assertTrue(read(log), read(log).contains("POST /pay/macau_pay"));
    }

    /** The pay SDK's web cashier opened for an MPay payer answers it when it is closed. */
    @Test
    public void webCashierClosedAnswersTheMPayPayerWithACancel() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        // A one-slot array so the anonymous callback can hand its result back; locals it captures
        // must be effectively final.
        PayResult[] answered = new PayResult[1];
        // Built directly with a callback whose only recording method is the MPay one, so a result
        // arriving through the WeChat or Ali paths would leave answered[0] null.
        H5PopupWindow cashier = new H5PopupWindow(main, "MSG", new MPaySdkInterfaces() {
            @Override
            public void MPayInterfaces(PayResult payResult) {
                answered[0] = payResult;
            }

            @Override
            public void WeChatPayInterfaces(PayResult payResult) {
            }

            @Override
            public void AliPayInterfaces(PayResult payResult) {
            }
        });
        // Closing the window with no payment made is the event under test.
        cashier.dismiss();
        // The closed cashier must report result status 6001 through the MPay callback.
        assertEquals("6001", answered[0].getResultStatus());
    }

    /** Without the MPay app the order is not sent: the user is asked to install it. */
    @Test
    public void mPayWithoutTheAppAsksToInstallIt() throws Exception {
        Activity confirm = MoreTours.orderConfirm(AppDriver.launchToMain(null), null);
        // Choosing payment option 2 without the app installed must stop at the toast.
        WebTours.payWith(confirm, 2);
        assertEquals(confirm.getString(R.string.download_macaupay_app), ShadowToast.getTextOfLatestToast());
        // No submit_order in the log proves the app check runs before any order is sent.
        assertTrue(read(log), !read(log).contains("POST /store/submit_order"));
    }

    @Test
    public void orderPaidByBocReachesItsEPayPageAndStaysUnpaid() throws Exception {
        copy("pay/boc_pay.json");
        Activity epay = WebTours.pay(AppDriver.launchToMain(null), null);
        // The web view activity must be hosting the EPay fragment, not a plain page.
        assertTrue(((X5WebViewActivity) epay).fragment instanceof com.talvedor.findmacau.h5.fragment.X5WebViewEPayFragment);
        assertTrue(epay.isFinishing());
        // Drains every queued start until none is left; any one naming PayResultActivity fails the
        // test.
        for (android.content.Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue("no pay result shown", !next.getComponent().getClassName().endsWith("PayResultActivity"));
        }
        // Matching the request line, newline and indented body together pins the trade number to
        // the boc_pay request itself.
        assertTrue(read(log), read(log).contains("POST /pay/boc_pay\n    trade_number=T20261214007"));
    }

    @Test
    public void icbcPayPostsThePrepayFormToTheBankPage() throws Exception {
        // The prepayment reply whose fields the ICBC page posts to the bank.
        write("pay/icbc_prepayment.json", "{\"interfaceName\":\"ICBC_WAPB_THIRD\",\"orderid\":\"T20261214007\",\"amount\":\"19800\"}");
        Activity icbc = MoreTours.icbcPay(AppDriver.launchToMain(null), null);
        assertTrue(String.valueOf(icbc), icbc instanceof KtICBCPayActivity && icbc.isFinishing());
        WebView page = AppDriver.find(icbc.getWindow().getDecorView(), WebView.class);
        String loaded = shadowOf(page).getLastLoadedUrl();
        // The page is handed the reply as JSON inside a javascript:submitForm call, so orderid
        // from the reply must appear in the loaded URL.
        assertTrue(loaded, loaded.startsWith("javascript:submitForm(") && loaded.contains("\"orderid\":\"T20261214007\""));
    }

    @Test
    public void icbcEPayOpensTheBankGuidePage() throws Exception {
        // The guide URL points at the local loopback address, so the page load reaches no outside
        // host.
        write("pay/icbc_e_pay.json", "{\"guideUrl\":\"http://127.0.0.1:9/qr.icbc.com.mo/cashier/#/guide/T20261214007\"}");
        Activity page = MoreTours.icbcEPay(AppDriver.launchToMain(null), null);
        assertTrue(String.valueOf(page), page instanceof X5WebViewActivity && page.isFinishing());
        // The web page is opened for the submitted order's trade number.
        assertEquals("T20261214007", page.getIntent().getStringExtra("trade_number"));
        assertTrue(read(log), read(log).contains("POST /pay/icbc_e_pay"));
    }

    /** A refused pay request reaches the user as the server's message; no SDK is started. */
    @Test
    public void refusedWechatPayShowsTheServerMessage() throws Exception {
        // No wx_pay reply is written here, so the server refuses /pay/wx_pay.
        Activity shown = MoreTours.wechatPay(AppDriver.launchToMain(null), null);
        assertTrue(String.valueOf(shown), shown instanceof ConfirmPayActivity);
        // The refusal text reaches the user unchanged as a toast.
        assertEquals("No data for /pay/wx_pay", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceOpensFromMyOrders() throws Exception {
        // The My Orders reply, which this tour passes through to reach customer service.
        copy("auth/my_order.json");
        Activity chat = MoreTours.customerService(AppDriver.launchToMain(null), null);
        assertTrue(String.valueOf(chat), chat instanceof ServiceMessageActivity);
    }

    @Test
    public void productAddressOpensTheMapAroundIt() throws Exception {
        Activity around = MoreTours.poisAround(AppDriver.launchToMain(null), null);
        assertTrue(String.valueOf(around), around instanceof PoiAroundSearchActivity);
        List<String> texts = AppDriver.visibleTexts(AppDriver.topView(around));
        // The map tab label must show while the permissions tip must not.
        assertTrue(texts.toString(), texts.contains(around.getString(R.string.tab_flow_map))
                && !texts.contains(around.getString(R.string.permissions_tips5)));
    }

    @Test
    public void pageStartGameOpensTheSceneGameMap() throws Exception {
        // Replaces the home reply for this test with a single news item and no banners or icons.
        write("advert/home_new_data.json", "{\"banners\":[],\"common_icons\":[],\"newmessages\":[{\"newmessage_id\":2,\"title\":\"Festival programme\","
                + "\"open_type\":1,\"content_url\":\"https://pages.example/festival.html\"}]}");
        // One scene point and an instruction text the game map must display.
        write("game/status_info.json", "{\"game_instruction\":\"Find the four scenes of the old town.\",\"prize_progress\":1,"
                + "\"scene_points\":[{\"type\":1,\"scene_street_id\":1,\"title\":\"Ruins of St. Paul's\",\"lat\":22.1973,\"lon\":113.5409,\"status\":1}]}");
        Activity game = MoreTours.sceneArGame(AppDriver.launchToMain(null), null);
        assertTrue(String.valueOf(game), game instanceof SceneARGameMapActivity);
        List<String> texts = AppDriver.visibleTexts(AppDriver.topView(game));
        assertTrue(texts.toString(), texts.contains("Find the four scenes of the old town."));
        // A width above zero shows the instruction view was laid out, not just given its text.
        assertTrue("instruction text width", AppDriver.topView(game).findViewById(R.id.content_tv).getWidth() > 0);
        assertTrue(read(log), read(log).contains("GET /game/status_info"));
    }

    /** The video picked, then a gallery photo for its cover, cropped: the post goes out with the clip and the cropped cover. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // uCrop crops real pixels
    public void videoWithACoverPickedFromPhotosAndCroppedIsPublished() throws Exception {
        copy("oss/token.json", "novelty/post_novelty.json");
        // An empty feed, so the publish tour starts with no existing posts.
        write("novelty/list.json", "{\"count\":0,\"list\":[]}");
        Activity publish = MoreTours.publishVideo(AppDriver.launchToMain(null), null);
        String requests = read(log);
        // Two uploads are counted for the post request: the clip and its cover.
        assertEquals(2, AppDriver.servedUploads(requests, "novelty/post_novelty"));
        // The publish page closes itself after a successful post.
        assertTrue(publish.isFinishing());
    }

    private void copy(String... paths) throws Exception {
        for (String path : paths) {
            File file = new File(data, path);
            // Paths carry subfolders such as store/, which must exist before copying.
            file.getParentFile().mkdirs();
            // Sources resolve against the working directory's examples/data; REPLACE_EXISTING lets
            // a test replace a reply copied in setup.
            Files.copy(new File("examples/data", path).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private void write(String path, String content) throws Exception {
        AppDriver.write(data, path, content);
    }

    private static String read(File file) throws Exception {
        return AppDriver.read(file);
    }
}
