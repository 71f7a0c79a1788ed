/*
 * Runs account tasks end to end from the launcher: sign-in by phone, email and social platform,
 * the login form's checks, the order list, a profile edit with sign-out, and opening settings.
 * Each test gets a fresh data folder and request log. Replies are JSON files whose paths mirror
 * the request paths, and a request with no file is refused with "No data for <path>". AccountTours
 * walks the screens. The assertions combine visible texts with the log text, which records each
 * method and path with the form body indented on the next line.
 */
package com.talvedor.findmacau.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.MyOrderActivity;
import com.talvedor.findmacau.setting.SettingActivity;
import com.talvedor.findmacau.tours.AccountTours;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Account, mine and settings jobs from the launcher, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Sign-in reply shared by these tests. The nickname, user code, usable coupon count and
     * integral score are the values the person tab must show. isCancellation is 0 here, whereas
     * AuthJobsTest sets it to 1 to reach the restore screen.
     */
    private static final String USER = "{\"user_id\":\"7\",\"user_code\":\"FM0007\",\"nick_name\":\"Ana Lopes\","
            + "\"usable_coupon_count\":3,\"integral_total_score\":40,\"isCancellation\":0}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final AppDriver driver = new AppDriver();
    private File data;
    private File log;

    @Before
    public void serve() throws Exception {
        data = folder.newFolder("data");
        log = new File(folder.getRoot(), "requests.log");
        // The server starts before any reply file exists. Tests write their files afterwards and
        // still get them served, so files only need to be in place before the request is made.
        driver.startServer(data, log);
    }

    @After
    public void stop() throws Exception {
        driver.stopServer();
    }

    @Test
    public void signInByPhoneShowsTheUserOnThePersonTab() throws Exception {
        write("auth/phone_login.json", USER);
        Activity main = AppDriver.launchToMain(null);
        // The sign-in/register entry is checked before signing in, which makes its absence after
        // signing in a real change rather than a label that never appeared.
        List<String> before = AccountTours.personTexts(main, null);
        assertTrue(before.toString(), before.contains(main.getString(R.string.account_sign_in_register)));

        AccountTours.signIn(main, null);
        List<String> texts = AppDriver.visibleTexts(main.getWindow().getDecorView());
        // Each label is joined to its number by a newline in one text, for example the coupon
        // label, "\n", then 3.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Ana Lopes", "FM0007", main.getString(R.string.coupon) + "\n3",
                main.getString(R.string.integral) + "\n40")));
        assertFalse(texts.contains(main.getString(R.string.account_sign_in_register)));
        // The match stops right after the phone_password key, so it pins the field order of the
        // body but not the password value.
        assertTrue(requests(), requests().contains("POST /auth/phone_login\n    phone_number=13800138000&phone_password="));
    }

    @Test
    public void signInByEmailPostsTheEmail() throws Exception {
        write("auth/email_login.json", USER);
        Activity main = AppDriver.launchToMain(null);
        AccountTours.emailSignIn(main, null);
        assertTrue(AppDriver.visibleTexts(main.getWindow().getDecorView()).contains("Ana Lopes"));
        assertTrue(requests(), requests().contains("POST /auth/email_login\n"));
        // The form body is URL-encoded, so the @ of the email appears as %40.
        assertTrue(requests(), requests().contains("email=ana%40example.com"));
    }

    @Test
    public void socialSignInCancelledSendsNothingAndAnAccountSignsIn() throws Exception {
        write("auth/social_login.json", USER);
        Activity main = AppDriver.launchToMain(null);
        Activity login = AccountTours.socialSignIn(main, null);
        assertFalse(login.isFinishing());
        // Opening the social login screen alone sends nothing; the request is only expected after
        // an account is supplied and the button is tapped.
        assertFalse(requests(), requests().contains("social_login"));

        Map<String, String> account = new HashMap<>();
        account.put("openid", "wx-open-7");
        account.put("uid", "wx-7");
        account.put("name", "Ana");
        // The account map is handed to UMShareAPI before the WeChat button is clicked, so the
        // authorization that the click starts returns this openid, uid and name.
        UMShareAPI.setNextAuthResult(account);
        login.findViewById(R.id.social_login_webchat_button).performClick();
        // The 1500 ms settle lets the post and the sign-in complete before the screen's state is
        // checked.
        AppDriver.settle(1500);
        assertTrue(login.isFinishing());
        assertTrue(requests(), requests().contains("POST /auth/social_login"));
        assertTrue(requests(), requests().contains("openid=wx-open-7"));
    }

    @Test
    public void loginChecksFieldsAndShowsTheServersRefusal() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        Activity login = AccountTours.openLogin(main, null);
        EditText mobile = login.findViewById(R.id.login_mobile_edittext);
        EditText password = login.findViewById(R.id.login_password_edittext);
        // The checks run in order. An empty mobile number gets the input tip, "12345" gets the
        // format error, and a valid phone with the three-letter password "abc" gets the password
        // error.
        AccountTours.tap(login, R.id.login_submit_button);
        assertEquals(login.getString(R.string.login_mobile_input_tip), String.valueOf(mobile.getError()));
        AccountTours.type(login, R.id.login_mobile_edittext, "12345");
        AccountTours.tap(login, R.id.login_submit_button);
        assertEquals(login.getString(R.string.login_mobile_input_error), String.valueOf(mobile.getError()));
        AccountTours.type(login, R.id.login_mobile_edittext, AccountTours.PHONE);
        AccountTours.type(login, R.id.login_password_edittext, "abc");
        AccountTours.tap(login, R.id.login_submit_button);
        assertEquals(login.getString(R.string.login_password_input_error), String.valueOf(password.getError()));
        // None of the rejected submissions reaches the server, so the phone login path is absent
        // from the log.
        assertFalse(requests(), requests().contains("phone_login"));

        AccountTours.type(login, R.id.login_password_edittext, AccountTours.PASSWORD);
        AccountTours.tap(login, R.id.login_submit_button);
        AppDriver.settle(1500);
        // No auth/phone_login.json was written, so the refusal text comes back as a toast and the
        // login screen stays open.
        assertEquals("No data for /auth/phone_login", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // After choosePrefix with 4, the test types into the email field. An address that ends at
        // the @ then fails the email check.
        AccountTours.choosePrefix(login, 4);
        AccountTours.type(login, R.id.login_email_edittext, "ana@");
        AccountTours.tap(login, R.id.login_submit_button);
        assertEquals(login.getString(R.string.login_email_input_error), String.valueOf(((EditText) login.findViewById(R.id.login_email_edittext)).getError()));
    }

    @Test
    public void myOrdersListsTheServersOrders() throws Exception {
        write("auth/phone_login.json", USER);
        // One order whose snapshot title is the text the order list must show.
        write("auth/my_order.json", "{\"count\":1,\"list\":[{\"trade_id\":5,\"trade_number\":\"FM1\",\"payment_currency\":\"MOP\","
                + "\"payment_annual\":80.0,\"status\":-1,\"snapshoot\":{\"title\":\"Tower deck\",\"options_desc\":\"2 adults\"}}]}");
        Activity main = AppDriver.launchToMain(null);
        Activity orders = AccountTours.myOrders(main, null);
        assertTrue(orders instanceof MyOrderActivity);
        List<String> texts = AppDriver.visibleTexts(orders.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Tower deck"));
        // The trailing ? shows the order list is fetched with query parameters.
        assertTrue(requests(), requests().contains("GET /auth/my_order?"));
    }

    @Test
    public void profileSavesTheNicknameAndSignOutEndsTheSession() throws Exception {
        write("auth/phone_login.json", USER);
        // The update reply differs from the sign-in reply only in the nickname, which the profile
        // tour submits.
        write("auth/update_userinfo.json", USER.replace("Ana Lopes", "Ana L."));
        write("auth/logout.json", "{}");
        Activity main = AppDriver.launchToMain(null);
        Activity profile = AccountTours.profile(main, null);
        // The space in the nickname is encoded as %20, not +.
        assertTrue(requests(), requests().contains("nick_name=Ana%20L."));
        assertTrue(profile.isFinishing());
        // Sign-out restarts the app. The tour returns the new MainActivity, and the old main
        // screen is finishing.
        Activity restarted = AccountTours.signOut(main, null);
        assertTrue(requests(), requests().contains("POST /auth/logout"));
        assertTrue(restarted instanceof com.talvedor.findmacau.main.activity.MainActivity);
        assertTrue(main.isFinishing());
        // A fresh AppData finds no stored login user, so sign-out cleared the session.
        assertNull(new AppData().getLoginUser(restarted));
    }

    @Test
    public void settingsOpensFromThePersonTab() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        assertTrue(AccountTours.settings(main, null) instanceof SettingActivity);
    }

    /**
     * Writes into this test's own data folder, where the running server looks for replies.
     */
    private void write(String path, String json) throws Exception {
        AppDriver.write(data, path, json);
    }

    /**
     * Reads the whole log again on every call, so each assertion sees every request made so far.
     */
    private String requests() throws Exception {
        return AppDriver.read(log);
    }
}
