/*
 * Runs registration, password reset and change, account cancellation, email, WeChat and photo
 * binding, and the settings rows (language, currency, push, cache, about), each from the launcher.
 * serve starts the server and writes the replies every flow needs: sign-in, user info, and
 * empty-object replies for both code requests. Tests add or overwrite reply files for their own
 * paths before driving AuthTours or AccountTours. Outcomes are read from the request log, the
 * screen texts, the next started activity, or values stored through AppData, AppConfig and
 * UserUtils.
 */
package com.talvedor.findmacau.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.suke.widget.SwitchButton;
import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.auth.activity.ReturnAccountActivity;
import com.talvedor.findmacau.auth.activity.VerifyAccountAgainActivity;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.setting.AboutFindMacauActivity;
import com.talvedor.findmacau.tours.AccountTours;
import com.talvedor.findmacau.tours.AuthTours;
import com.talvedor.findmacau.utils.UserUtils;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Register, passwords, account checks, bindings and the settings rows, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {
    /** Signed in by phone, no email bound. */
    private static final String USER = "{\"user_id\":\"7\",\"user_code\":\"FM0007\",\"nick_name\":\"Ana Lopes\","
            + "\"phone_number\":\"13800138000\",\"isCancellation\":0}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final AppDriver driver = new AppDriver();
    private File data;
    private File log;

    @Before
    public void serve() throws Exception {
        data = folder.newFolder("data");
        log = new File(folder.getRoot(), "requests.log");
        driver.startServer(data, log);
        // Writing the same path again in a test replaces one of these defaults, as
        // registerSignsTheNewUserIn does for user info.
        write("auth/phone_login.json", USER);
        write("auth/user_info.json", USER);
        write("auth/send_sms_code.json", "{}");
        write("auth/send_email_code.json", "{}");
    }

    @After
    public void stop() throws Exception {
        driver.stopServer();
    }

    @Test
    public void registerSignsTheNewUserIn() throws Exception {
        // Both the registration reply and the user info carry the new nickname, so the name shown
        // after registering matches either source.
        write("auth/phone_regist.json", USER.replace("Ana Lopes", "New Traveller"));
        write("auth/user_info.json", USER.replace("Ana Lopes", "New Traveller"));
        Activity main = AppDriver.launchToMain(null);
        Activity fresh = AuthTours.register(main, null);
        // The SMS code is requested for the new phone, and the registration then posts that code
        // with sms_code.
        assertTrue(requests(), requests().contains("POST /auth/send_sms_code\n") && requests().contains("phone_number=" + AuthTours.NEW_PHONE));
        assertTrue(requests(), requests().contains("POST /auth/phone_regist\n"));
        assertTrue(requests(), requests().contains("sms_code=" + AuthTours.CODE));
        assertTrue(fresh instanceof MainActivity);
        assertTrue(AppDriver.visibleTexts(fresh.getWindow().getDecorView()).contains("New Traveller"));
    }

    @Test
    public void registerAsksForTheTermsAndTheCode() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        Activity login = AccountTours.openLogin(main, null);
        AccountTours.tap(login, R.id.login_regist_btn);
        Activity register = AppDriver.followNextStart();
        AccountTours.type(register, R.id.register_mobile_edittext, AuthTours.NEW_PHONE);
        AccountTours.type(register, R.id.register_password_edittext, AccountTours.PASSWORD);
        // The first submit leaves the terms box unticked and raises a dialog. Once register_cb is
        // ticked, the submit stops at the empty SMS code field, so phone_regist is never posted.
        AccountTours.tap(register, R.id.register_submit_button);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        register.findViewById(R.id.register_cb).performClick();
        AccountTours.tap(register, R.id.register_submit_button);
        assertEquals(register.getString(R.string.regist_input_sms_code), String.valueOf(((EditText) register.findViewById(R.id.register_smscode_edittext)).getError()));
        assertFalse(requests(), requests().contains("phone_regist"));
    }

    @Test
    public void forgotPasswordResetsBySmsCodeAndReturnsToSignIn() throws Exception {
        write("auth/reset_password_sms_code.json", "{}");
        Activity main = AppDriver.launchToMain(null);
        Activity next = AuthTours.forgotPassword(main, null);
        assertTrue(requests(), requests().contains("POST /auth/send_sms_code\n") && requests().contains("phone_number=" + AccountTours.PHONE));
        assertTrue(requests(), requests().contains("POST /auth/reset_password_sms_code\n"));
        // After a successful reset the app goes back to the sign-in screen.
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
    }

    @Test
    public void cancelledAccountSigningInAfterAResetIsOfferedTheRestore() throws Exception {
        write("auth/reset_password_sms_code.json", "{}");
        // Only the cancellation flag changes, so signing in lands on ReturnAccountActivity instead
        // of the main screen.
        write("auth/phone_login.json", USER.replace("\"isCancellation\":0", "\"isCancellation\":1"));
        Activity login = AuthTours.forgotPassword(AppDriver.launchToMain(null), null);
        AccountTours.type(login, R.id.login_mobile_edittext, AccountTours.PHONE);
        AccountTours.type(login, R.id.login_password_edittext, AccountTours.PASSWORD);
        AccountTours.tap(login, R.id.login_submit_button);
        AppDriver.settle(1500);
        Activity next = AppDriver.followNextStart();
        assertTrue(String.valueOf(next), next instanceof ReturnAccountActivity);
        // The cancelled account is not kept as the signed-in user.
        assertEquals(null, new AppData().getLoginUser(login));
    }

    @Test
    public void forgotPasswordShowsTheServersRefusal() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        Activity forgot = AuthTours.forgotPassword(main, null);
        // No reset reply was written, so the refusal text is shown and the reset screen stays
        // open.
        assertEquals("No data for /auth/reset_password_sms_code", ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isFinishing());
    }

    @Test
    public void changePasswordFromProfileAsksToSignInAgain() throws Exception {
        write("auth/reset_password.json", USER);
        Activity main = AppDriver.launchToMain(null);
        Activity next = AuthTours.changePassword(main, null);
        assertTrue(requests(), requests().contains("POST /auth/reset_password\n"));
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
    }

    @Test
    public void verifyAccountTwiceCancelsTheAccount() throws Exception {
        // Cancelling needs three replies, and the log must show all three posts: code check,
        // cancellation and logout.
        write("auth/verify_sms_code.json", "{}");
        write("auth/cancel_account.json", "{}");
        write("auth/logout.json", "{}");
        Activity main = AppDriver.launchToMain(null);
        Activity again = AuthTours.verifyAccount(main, null);
        assertTrue(again instanceof VerifyAccountAgainActivity);
        assertTrue(requests(), requests().contains("POST /auth/verify_sms_code\n"));
        assertTrue(requests(), requests().contains("POST /auth/cancel_account"));
        assertTrue(requests(), requests().contains("POST /auth/logout"));
        assertTrue(again.isFinishing());
        assertEquals(null, new AppData().getLoginUser(again));
    }

    @Test
    public void bindEmailFromProfile() throws Exception {
        // The replace inserts an email field just before isCancellation, so the bind reply is the
        // user with the new email.
        write("auth/bind_email.json", USER.replace("\"isCancellation\"", "\"email\":\"ana@example.com\",\"isCancellation\""));
        Activity main = AppDriver.launchToMain(null);
        Activity bind = AuthTours.bindEmail(main, null);
        assertTrue(requests(), requests().contains("POST /auth/send_email_code\n") && requests().contains("email=ana%40example.com"));
        assertTrue(requests(), requests().contains("POST /auth/bind_email\n"));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void leavingBindEmailDuringTheCodeCountdownDoesNotCrash() throws Exception {
        write("auth/bind_email.json", USER.replace("\"isCancellation\"", "\"email\":\"ana@example.com\",\"isCancellation\""));
        Activity bind = AuthTours.bindEmail(AppDriver.launchToMain(null), null);
        // The bind screen is destroyed while its code countdown may still be running, then 2000 ms
        // are allowed to pass. The test has no assertion and passes only if nothing throws.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(bind);
        AccountTours.pass(2000);
    }

    @Test
    public void bindWechatPostsThePlatformAccount() throws Exception {
        write("auth/bind_third_platform.json", USER);
        Map<String, String> account = new HashMap<>();
        account.put("openid", "wx-open-7");
        account.put("uid", "wx-7");
        account.put("name", "Ana");
        Activity main = AppDriver.launchToMain(null);
        UMShareAPI.setNextAuthResult(account);
        AuthTours.bindWechat(main, null);
        assertTrue(requests(), requests().contains("POST /auth/bind_third_platform"));
        assertTrue(requests(), requests().contains("wx-open-7"));
    }

    @Test
    public void profilePhotoIsUploadedAndSaved() throws Exception {
        // The token reply supplies the endpoint and the key prefix app/avatar/. The upload then
        // appears in the log as a PUT under that prefix.
        write("oss/token.json", "{\"access_key_id\":\"k\",\"access_key_secret\":\"s\",\"security_token\":\"t\","
                + "\"expiration\":\"2099-01-01T00:00:00.000Z\",\"endpoint\":\"${host}\",\"key\":\"app/avatar/\"}");
        write("auth/update_userinfo.json", USER);
        Activity main = AppDriver.launchToMain(null);
        AuthTours.photo(main, null);
        assertTrue(requests(), requests().contains("GET /oss/token"));
        assertTrue(requests(), requests().contains("PUT /app/avatar/"));
        // The uploaded photo's address is the first field of the profile update, URL-encoded.
        assertTrue(requests(), requests().contains("POST /auth/update_userinfo\n    avatar_url=http%3A%2F%2Ffindmacaubucket."));
        assertEquals(1, AppDriver.servedUploads(requests(), "auth/update_userinfo"));
    }

    @Test
    public void languageSwitchRestartsTheAppInEachChinese() throws Exception {
        // The first switch picks traditional Chinese. Its restarted MainActivity is then used to
        // switch to simplified Chinese, so each restart is checked in turn.
        Activity traditional = AuthTours.language(AppDriver.launchToMain(null), null, R.id.language_tw_cb);
        assertShownIn(traditional, "taiwan", Locale.TRADITIONAL_CHINESE);
        assertShownIn(AuthTours.language(traditional, null, R.id.language_zh_cb), "cn", Locale.SIMPLIFIED_CHINESE);
    }

    @Test
    public void languageScreenKeepsAStoredEnglishChoice() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        // English is stored before the language screen opens. The screen must show it checked and
        // leave it stored unchanged.
        UserUtils.setCurrentLanguage(main, "en");
        Activity settings = AccountTours.settings(main, null);
        AccountTours.tap(settings, R.id.setting_language_ll);
        Activity language = AppDriver.followNextStart();
        assertTrue(((android.widget.RadioButton) language.findViewById(R.id.language_en_cb)).isChecked());
        assertEquals("en", UserUtils.getCurrentLanguage(language));
    }

    /**
     * Checks the stored language code, that the restarted activity is MainActivity, the locale of
     * its configuration, and that the settings label in that locale is on screen. Comparing
     * against the English label makes sure the label really changed, so a missing translation
     * cannot pass.
     */
    private static void assertShownIn(Activity fresh, String language, Locale locale) {
        assertEquals(language, UserUtils.getCurrentLanguage(fresh));
        assertTrue(fresh instanceof MainActivity);
        assertEquals(locale, fresh.getResources().getConfiguration().getLocales().get(0));
        String settings = inLocale(locale).getString(R.string.my_setting);
        assertNotEquals(inLocale(Locale.ENGLISH).getString(R.string.my_setting), settings);
        assertTrue(AppDriver.visibleTexts(fresh.getWindow().getDecorView()).contains(settings));
    }

    /** The app's resources in that locale, made anew (not the cached ones the app's switch updates). */
    private static Resources inLocale(Locale locale) {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Copying the configuration before setting the locale leaves the application's shared
        // configuration untouched.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        return new Resources(resources.getAssets(), resources.getDisplayMetrics(), configuration);
    }

    @Test
    public void currencySavesTheChoice() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        Activity currency = AuthTours.currency(main, null);
        // A fresh AppConfig reads back HKD, the currency the tour picks, so the choice was stored
        // and not only shown.
        assertEquals("HKD", new AppConfig().getCurrencyType());
        assertTrue(currency.isFinishing());
    }

    @Test
    public void pushSwitchIsStoredOffAndOn() throws Exception {
        Activity settings = AccountTours.settings(AppDriver.launchToMain(null), null);
        SwitchButton button = settings.findViewById(R.id.switch_button);
        // The push switch starts on. The first flip turns it off and stores false, and the second
        // turns both back on.
        AuthTours.flipPush(settings);
        assertFalse(button.isChecked());
        assertFalse(new AppData().getUpushEnable());
        AuthTours.flipPush(settings);
        assertTrue(button.isChecked());
        assertTrue(new AppData().getUpushEnable());
    }

    @Test
    public void clearCacheEmptiesTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old-page.html");
        // 4096 zero bytes in the app's cache folder give the cache a nonzero size to clear.
        Files.write(cached.toPath(), new byte[4096]);
        Activity main = AppDriver.launchToMain(null);
        Activity settings = AuthTours.clearCache(main, null);
        assertFalse(cached.exists());
        // After clearing, the size label reads 0K inside full-width parentheses, matched exactly.
        assertEquals("（0K）", ((android.widget.TextView) settings.findViewById(R.id.setting_cache_size_tv)).getText().toString());
    }

    @Test
    public void aboutOpensFromThePersonTab() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        Activity about = AuthTours.about(main, null);
        assertTrue(about instanceof AboutFindMacauActivity);
    }

    /**
     * Writes into this test's data folder, so a reply written mid-test is served from then on.
     */
    private void write(String path, String json) throws Exception {
        AppDriver.write(data, path, json);
    }

    /**
     * Reads the whole request log afresh on each call.
     */
    private String requests() throws Exception {
        return AppDriver.read(log);
    }
}
