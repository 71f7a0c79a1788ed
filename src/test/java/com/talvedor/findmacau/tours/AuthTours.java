/*
 * Walks the account and settings screens that AccountTours leaves out, using its tap, type,
 * tapRow, confirmDialog and backTo helpers, plus WebTours for the cancel-account web page. Each
 * tour reaches its screen by reopening the person tab or the profile, and opening the profile
 * signs in first. It then types fixed values (NEW_PHONE, PASSWORD, CODE), taps send-code before
 * typing the code, submits, waits, and follows the next started activity. Where a submit might
 * start no new screen, the tour returns the screen it is on instead of failing.
 */
package com.talvedor.findmacau.tours;

import static com.talvedor.findmacau.tours.AccountTours.tap;
import static com.talvedor.findmacau.tours.AccountTours.type;

import android.app.Activity;
import android.widget.CheckBox;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;

import java.io.File;
import java.io.IOException;

/**
 * Account and settings jobs that AccountTours does not walk: register, forgot and change password,
 * verify (cancel) account, bind an email and a social account, the profile photo, and the
 * settings rows. Each starts from the main screen and goes the app's own way.
 */
public final class AuthTours {

    /**
     * A number other than AccountTours.PHONE, so registering does not reuse the account that
     * signIn types.
     */
    public static final String NEW_PHONE = "13900139000";
    /**
     * The same SMS code is typed in every flow that asks for one.
     */
    public static final String CODE = "246810";

    private AuthTours() {
    }

    /** Person tab → Sign in → Register: mobile and password, Get code, the code, terms ticked, Register. */
    public static Activity register(Activity main, File out) throws IOException {
        Activity login = AccountTours.openLogin(main, out);
        // This lookup runs in the login activity. It reaches the Register link even though the
        // person tab's button uses the same id.
        tap(login, R.id.login_regist_btn);
        Activity register = AppDriver.followNextStart();
        AppDriver.show("register", register, out);
        type(register, R.id.register_mobile_edittext, NEW_PHONE);
        type(register, R.id.register_password_edittext, AccountTours.PASSWORD);
        // The code is requested before it is typed, and one second lets the send request finish.
        tap(register, R.id.register_smscode_text);
        AppDriver.settle(1000);
        AppDriver.show("register-code-sent", register, out);
        type(register, R.id.register_smscode_edittext, CODE);
        CheckBox terms = register.findViewById(R.id.register_cb);
        // Clicks only when the box is unticked, because a click on a ticked box would untick it.
        if (!terms.isChecked()) terms.performClick();
        tap(register, R.id.register_submit_button);
        AppDriver.settle(1500);
        Activity fresh = AppDriver.followNextStart();
        // When registering starts no new screen, the register screen itself is returned so the
        // caller can see why.
        if (fresh == null) return register;
        AppDriver.settle(1500);
        // The restarted main screen's person tab shows whether the new account is signed in.
        AccountTours.person(fresh, out);
        AppDriver.show("registered-person", fresh, out);
        return fresh;
    }

    /** Person tab → Sign in → Forgot password: mobile, new password, Get code, the code, submit; back on sign in. */
    public static Activity forgotPassword(Activity main, File out) throws IOException {
        Activity login = AccountTours.openLogin(main, out);
        tap(login, R.id.forgot_pw_tv);
        Activity forgot = AppDriver.followNextStart();
        AppDriver.show("forgot", forgot, out);
        type(forgot, R.id.resetpwd_mobile_edittext, AccountTours.PHONE);
        type(forgot, R.id.resetpwd_password_edittext, AccountTours.PASSWORD);
        tap(forgot, R.id.resetpwd_smscode_text);
        AppDriver.settle(1000);
        type(forgot, R.id.resetpwd_smscode_edittext, CODE);
        AppDriver.show("forgot-filled", forgot, out);
        tap(forgot, R.id.resetpwd_submit_button);
        AppDriver.settle(1500);
        // After a successful reset the app starts the sign-in screen. When no start was recorded
        // the form is returned as it stands.
        Activity next = AppDriver.followNextStart();
        if (next == null) return forgot;
        AppDriver.show("forgot-back-to-login", next, out);
        return next;
    }

    /** Signed in, profile → Change password: old and new password, confirm; the sign-in screen follows. */
    public static Activity changePassword(Activity main, File out) throws IOException {
        Activity profile = AccountTours.openProfile(main, out);
        tap(profile, R.id.updateuserinfo_change_password_tv);
        Activity reset = AppDriver.followNextStart();
        AppDriver.show("change-password", reset, out);
        type(reset, R.id.resetpwd_oldpwd_edit, AccountTours.PASSWORD);
        // The new password differs from PASSWORD, so the old password has to be checked.
        type(reset, R.id.resetpwd_newpwd_edit, "xyz98765");
        tap(reset, R.id.resetpwd_mobile_confirm);
        AppDriver.settle(1500);
        Activity next = AppDriver.followNextStart();
        // Same rule as in forgotPassword: no next start means the form screen is returned.
        if (next == null) return reset;
        AppDriver.show("change-password-login", next, out);
        return next;
    }

    /**
     * Signed in, profile → Cancel account: the web page's bridge starts the cancel flow (open_type
     * 12); the SMS code sent and typed, Sure; the second check's Sure cancels the account.
     */
    public static Activity verifyAccount(Activity main, File out) throws Exception {
        Activity profile = AccountTours.openProfile(main, out);
        tap(profile, R.id.cancel_account);
        Activity web = AppDriver.followNextStart();
        WebTours.pageLoaded(web);
        AppDriver.show("cancel-page", web, out);
        // The page's JavaScript bridge object, the same one WebJobsTest casts to JsHook.
        Object bridge = WebTours.bridge(web, "findmacau");
        // Calls the public openTypeGoTarget(String) by reflection, so no cast to the bridge's
        // class is needed here.
        bridge.getClass().getMethod("openTypeGoTarget", String.class).invoke(bridge, "{\"open_type\":12}");
        AppDriver.settle(300);
        Activity verify = AppDriver.followNextStart();
        AppDriver.show("verify", verify, out);
        tap(verify, R.id.send_smscode);
        AppDriver.settle(1000);
        type(verify, R.id.edit_code, CODE);
        tap(verify, R.id.sure);
        AppDriver.settle(1500);
        // The second check is a separate screen. Its Sure button has the same id as the first one,
        // so tap finds it the same way.
        Activity again = AppDriver.followNextStart();
        AppDriver.show("verify-again", again, out);
        tap(again, R.id.sure);
        // Two seconds cover the cancel request and whatever the app shows after it.
        AppDriver.settle(2000);
        AppDriver.show("account-cancelled", again, out);
        return again;
    }

    /** Signed in, profile → the email row's Bind: email, Get code, the code, confirm. */
    public static Activity bindEmail(Activity main, File out) throws IOException {
        Activity profile = AccountTours.openProfile(main, out);
        tap(profile, R.id.bind_account_email_bind_tv);
        Activity bind = AppDriver.followNextStart();
        AppDriver.show("bind-email", bind, out);
        type(bind, R.id.bind_account_email_edit, "ana@example.com");
        tap(bind, R.id.bind_account_sendsmscode_tv);
        AppDriver.settle(1000);
        type(bind, R.id.bind_account_sms_code_et, CODE);
        tap(bind, R.id.bind_account_confirm);
        AppDriver.settle(1500);
        AppDriver.show("bind-email-done", bind, out);
        // Brings the profile back to the front so it can show the bound email. The bind screen is
        // still what gets returned.
        AccountTours.backTo(profile);
        AppDriver.show("profile-email-bound", profile, out);
        return bind;
    }

    /** WeChat installed, signed in, profile → the WeChat row's Bind: the platform authorises (cancelled unless a test set an account). */
    public static Activity bindWechat(Activity main, File out) throws IOException {
        // Must run before the profile opens, because the app checks for the package when Bind is
        // tapped.
        AccountTours.installWechat(main);
        Activity profile = AccountTours.openProfile(main, out);
        tap(profile, R.id.bind_account_wechat_bind_tv);
        AppDriver.settle(1500);
        AppDriver.show("bind-wechat", profile, out);
        return profile;
    }

    /** Person tab → Settings → Language: Traditional Chinese picked and saved, then from the
     * restarted app Simplified Chinese. */
    public static Activity language(Activity main, File out) throws IOException {
        // The inner call picks Traditional Chinese and returns the restarted main screen. The
        // outer call starts from that new screen, since the old one was replaced by the restart.
        return language(language(main, out, R.id.language_tw_cb), out, R.id.language_zh_cb);
    }

    /** Person tab → Settings → Language: the choice picked, Save; the app restarts its main screen,
     * whose person tab shows its Settings row in that language. */
    public static Activity language(Activity main, File out, int choice) throws IOException {
        // Only labels the snapshots: any choice other than language_tw_cb is named language-cn.
        String name = choice == R.id.language_tw_cb ? "language-tw" : "language-cn";
        Activity settings = AccountTours.settings(main, out);
        tap(settings, R.id.setting_language_ll);
        Activity language = AppDriver.followNextStart();
        AppDriver.show(name, language, out);
        // The choice is a plain click. Save goes through tap so its debounce settles before the
        // restart is followed.
        language.findViewById(choice).performClick();
        tap(language, R.id.language_save);
        Activity fresh = AppDriver.followNextStart();
        AppDriver.settle(1000);
        AppDriver.show(name + "-main", fresh, out);
        // the restarted app's person tab, its Settings row found by the text in the new language
        AccountTours.person(fresh, out);
        // getString on the restarted activity resolves my_setting in the new language, so the row
        // is found only if the restart actually applied it.
        AccountTours.tapRow(AccountTours.personList(fresh), fresh.getString(R.string.my_setting));
        Activity translated = AppDriver.followNextStart();
        AppDriver.show(name + "-settings", translated, out);
        return fresh;
    }

    /** Person tab → Currency: HKD picked, Save. */
    public static Activity currency(Activity main, File out) throws IOException {
        AccountTours.person(main, out);
        AccountTours.tapRow(AccountTours.personList(main), main.getString(R.string.currency_set_tip));
        Activity currency = AppDriver.followNextStart();
        AppDriver.show("currency", currency, out);
        // tapRow searches the first RecyclerView under the currency screen's decor view for the
        // HKD row.
        AccountTours.tapRow(currency.getWindow().getDecorView(), currency.getString(R.string.currency_hkd));
        AppDriver.show("currency-hkd", currency, out);
        // Only tap's 100 ms of settling follows, and no next start is followed, so the currency
        // screen is returned just after Save.
        tap(currency, R.id.save_tv);
        return currency;
    }

    /** Person tab → Settings → the push switch turned off, then on again. */
    public static Activity pushSwitch(Activity main, File out) throws IOException {
        Activity settings = AccountTours.settings(main, out);
        // Two flips in a row leave the switch where it started, with a snapshot in between.
        flipPush(settings);
        AppDriver.show("push-off", settings, out);
        flipPush(settings);
        AppDriver.show("push-on", settings, out);
        return settings;
    }

    /** A tap on the settings screen's push switch. */
    public static void flipPush(Activity settings) {
        android.view.View button = settings.findViewById(R.id.switch_button);
        // Sends a real down and up pair at the view's centre, 50 ms apart, so the view's touch
        // handling runs; performClick would skip it. The view must already be laid out, or the
        // centre is 0,0.
        long now = android.os.SystemClock.uptimeMillis();
        float x = button.getWidth() / 2f, y = button.getHeight() / 2f;
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Advances the looper by one second so any delayed work from the toggle finishes before
        // the next flip.
        AccountTours.pass(1000);
    }

    /** Person tab → Settings → Clear cache, confirmed. */
    public static Activity clearCache(Activity main, File out) throws IOException {
        Activity settings = AccountTours.settings(main, out);
        // Clear cache asks first; nothing is cleared until confirmDialog taps the positive button.
        tap(settings, R.id.setting_clear_cache_ll);
        AppDriver.show("clear-cache-asked", settings, out);
        AccountTours.confirmDialog();
        AppDriver.settle(1000);
        AppDriver.show("cache-cleared", settings, out);
        return settings;
    }

    /** Person tab → About Find Macau. */
    public static Activity about(Activity main, File out) throws IOException {
        AccountTours.person(main, out);
        AccountTours.tapRow(AccountTours.personList(main), main.getString(R.string.about_findmacau));
        Activity about = AppDriver.followNextStart();
        AppDriver.show("about", about, out);
        return about;
    }

    /**
     * Signed in, profile → the photo: the system picker is asked for an image and answers with
     * the gallery's photo; the app uploads it (oss/token's endpoint), then Save sends its address.
     */
    public static Activity photo(Activity main, File out) throws IOException {
        // Both storage permissions are granted up front so the profile's permission checks pass
        // and no request interrupts the picker.
        org.robolectric.Shadows.shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Falls back to the app's cache directory when there is no out folder. serve runs before
        // Gallery.photo is read below.
        Gallery.serve(out == null ? org.robolectric.RuntimeEnvironment.getApplication().getCacheDir() : out);
        Activity profile = AccountTours.openProfile(main, out);
        tap(profile, R.id.updateuserinfo_headview_civ);
        // The picker request the profile started for a result; receiveResult answers it with
        // RESULT_OK and the photo's file Uri, as the picker would.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = org.robolectric.Shadows.shadowOf(profile).getNextStartedActivityForResult();
        android.content.Intent picked = new android.content.Intent().setData(android.net.Uri.fromFile(Gallery.photo));
        org.robolectric.Shadows.shadowOf(profile).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        // Three seconds cover the upload before the snapshot.
        AppDriver.settle(3000);
        AppDriver.show("photo-uploaded", profile, out);
        tap(profile, R.id.updateuserinfo_confirm);
        // Save asks for confirmation; the photo's address is sent only after the positive button
        // is tapped.
        AccountTours.confirmDialog();
        AppDriver.show("photo-saved", profile, out);
        return profile;
    }
}
