/*
 * Runs the registration screen. It checks phone or email sign-up input read straight from the
 * views, sends verification-code and registration requests through AuthService, and reports the
 * outcome through toasts, field errors and the attached RegistContract.View. Every request
 * subscription is added to the shared RxManager, so detachView can clear them together. A
 * successful code request starts a countdown on the resend button. A successful registration
 * replaces the stored user, updates push and analytics state, closes the open activities and opens
 * MainActivity. detachView nulls every field, so only the countdown callbacks, which check
 * mActivity, may still run after it.
 */
package com.talvedor.findmacau.auth.presenter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.contract.RegistContract;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.utils.CountTimer;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.QYUtils;
import com.talvedor.findmacau.utils.push.FMPushUtils;
import com.talvedor.findmacau.widget.CustomLinkMovementMethod;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.helper.RxManager;
import com.umeng.analytics.MobclickAgent;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册
 */
public class RegistPresenter implements RegistContract.Presenter {

    /**
     * mActivity supplies the strings, colors and context for every request and launch. All six
     * fields are set to null by detachView.
     */
    private Activity mActivity;
    private RxManager mRxManager;
    private AuthService mAuthService;
    private AppData mAppData;
    private AppConfig mAppConfig;
    private RegistContract.View mView;


    /**
     * The caller supplies the activity and the RxManager, while the service and storage helpers
     * are created here, one set per presenter.
     */
    public RegistPresenter(Activity activity, RxManager rxManager) {
        mActivity = activity;
        mRxManager = rxManager;
        mAuthService = new AuthService();
        mAppData = new AppData();
        mAppConfig = new AppConfig();
    }

    @Override
    public void attchView(RegistContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // The countdown callbacks check mActivity, so nulling it makes a timer still running after
        // detach return early instead of updating the button. The RxManager is cleared before it
        // is dropped so its subscriptions are not left with no reference.
        mActivity = null;
        mRxManager.clear();
        mRxManager = null;
        mAuthService = null;
        mView = null;
        mAppData = null;
        mAppConfig = null;
    }

    @Override
    public void showPrefixDialog() {
        // The list order defines the position passed back: 0 is the china string, 1 hongkong, 2
        // taiwan, 3 macau_tip and 4 email. Any reordering here must match how the view reads that
        // index.
        List<String> strings = new ArrayList<>();
        strings.add(mActivity.getString(R.string.china));
        strings.add(mActivity.getString(R.string.hongkong));
        strings.add(mActivity.getString(R.string.taiwan));
        strings.add(mActivity.getString(R.string.macau_tip));
        strings.add(mActivity.getString(R.string.email));
        DialogUtil.showPrefixDialog(mActivity, strings, position -> {
            // The dialog can report a choice after detachView, so a missing view turns the
            // selection into a no-op.
            if (mView != null) {
                mView.showPrefixDialogSelected(position);
            }
        });
    }

    @Override
    public void initAgreementTv(final TextView tvRegisterAgreement) {

        // The sentence is built from four parts in order: the remind text, the terms label, a
        // literal "和" joiner and the privacy label. Each label is later looked up in this exact
        // string to place its link.
        String allString = mActivity.getString(R.string.remind) + mActivity.getString(R.string.terms_for_usage_2) + "和" + mActivity
                .getString(R.string.privacy_policy_2);


        SpannableString sp = new SpannableString(allString);

        // Each call adds one span to the same SpannableString, so both links end up in the single
        // text set below.
        setClickableSpan(sp, allString, mActivity.getString(R.string.terms_for_usage_2));

        setClickableSpan(sp, allString, mActivity.getString(R.string.privacy_policy_2));


        // The movement method is set after the text so taps reach the spans. Without a movement
        // method, ClickableSpan.onClick is not called.
        tvRegisterAgreement.setText(sp);

        // 设置点击事件
        tvRegisterAgreement.setMovementMethod(CustomLinkMovementMethod.getInstance());
    }

    /**
     * 设置点击事件
     *
     * @param sp        spannableString
     * @param allString allString
     * @param clickStr  clickStr
     * @return sp
     */
    private SpannableString setClickableSpan(SpannableString sp, String allString, final String clickStr) {


        // The span covers the first occurrence of clickStr in allString. If a label also appeared
        // earlier, for example inside the remind text, the link would land on that earlier copy.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The target page is chosen by comparing clickStr with the two label strings, so
                // one span class serves both links. Any other clickStr does nothing when tapped.
                if (StringUtils.equals(mActivity.getString(R.string.terms_for_usage_2), clickStr)) {
                    X5WebViewActivity.launchActivity(mActivity, mActivity.getString(R.string.terms_for_usage_url), null);
                } else if (StringUtils.equals(mActivity.getString(R.string.privacy_policy_2), clickStr)) {
                    X5WebViewActivity.launchActivity(mActivity, mActivity.getString(R.string.privacy_policy_url), null);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The colors are set before super.updateDrawState, which paints the text in
                // ds.linkColor and turns underlining on. Underlining is switched off afterwards,
                // so this order keeps colorPrimary text with no underline and a transparent
                // background.
                ds.bgColor = ContextCompat.getColor(mActivity, R.color.transparent);
                ds.linkColor = ContextCompat.getColor(mActivity, R.color.colorPrimary);
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, allString.indexOf(clickStr), allString.indexOf(clickStr) + clickStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    @Override
    public void initEdit(EditText etRegisterMobile, EditText etRegisterEmail, EditText etRegisterPassword, ImageView clearView, ImageView clearPwView) {
        // One watcher is attached to both the email and mobile fields and drives the single
        // clearView. Typing in either field shows it, and emptying either field hides it, whatever
        // the other field holds.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The view is made visible only when it is currently GONE, so an INVISIBLE
                // clearView stays invisible. Any empty text sets it to GONE.
                if (!TextUtils.isEmpty(s) && clearView.getVisibility() == View.GONE) {
                    clearView.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    clearView.setVisibility(View.GONE);
                }

            }
        };
        etRegisterEmail.addTextChangedListener(textWatcher);
        etRegisterMobile.addTextChangedListener(textWatcher);
        // This watcher works the same way but is bound only to the password field and its own
        // clearPwView.
        TextWatcher pwTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s) && clearPwView.getVisibility() == View.GONE) {
                    clearPwView.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    clearPwView.setVisibility(View.GONE);
                }

            }
        };
        etRegisterPassword.addTextChangedListener(pwTextWatcher);
    }

    @Override
    public void sendSmsCode(EditText etRegisterMobile, EditText etRegisterPassword, TextView countryPrefix, TextView btnRegisterSmsCode) {

        // Checks run in a fixed order and stop at the first failure, which is shown as an error on
        // that field: empty phone, then the phone format for the chosen prefix, then the password.
        String password = etRegisterPassword.getText().toString();
        String phone = etRegisterMobile.getText().toString();
        // 号码前缀
        String prefixNumber = FMStringUtls.getNumberFromString(countryPrefix.getText().toString());

        if (StringUtils.isEmpty(phone)) {
            FMUiUtils.setEditError(etRegisterMobile, mActivity.getResources().getString(R.string.login_mobile_input_tip));
            return;
        }
        // For "86" the number must pass both FMStringUtls.isPhone and RegexUtils.isMobileExact,
        // and it is sent without a prefix added.
        if (StringUtils.equals("86", prefixNumber)) {
            if (!FMStringUtls.isPhone(phone) || !RegexUtils.isMobileExact(phone)) {
                FMUiUtils.setEditError(etRegisterMobile, mActivity.getResources().getString(R.string.login_mobile_input_error));
                return;
            }
        } else {
            switch (prefixNumber) {
                case "852":
                    if (!FMStringUtls.isHongKongPhone(phone)) {
                        FMUiUtils.setEditError(etRegisterMobile, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
                case "886":
                    if (!FMStringUtls.isTaiwanPhone(phone)) {
                        FMUiUtils.setEditError(etRegisterMobile, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
                case "853":
                    if (!FMStringUtls.isMacauPhone(phone)) {
                        FMUiUtils.setEditError(etRegisterMobile, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
                default:
                    break;
            }
            // For other prefixes, the prefix is added unless the number already starts with it.
            // For example, prefix "852" with phone "91234567" gives "85291234567", while
            // "85291234567" is kept as it is. Numbers shorter than 3 characters are sent
            // unchanged.
            if (phone.length() >= 3) {
                String prefix = phone.substring(0, 3);
                if (!StringUtils.equals(prefixNumber, prefix)) {
                    phone = prefixNumber + phone;
                }
            }
        }
        // The password is checked last, so a bad phone number is reported before a bad password.
        if (!FMStringUtls.isPassword(password)) {
            FMUiUtils.setEditError(etRegisterPassword, mActivity.getResources().getString(R.string.login_password_input_error));
            return;
        }
        // The request is registered with mRxManager so detachView can clear it. The subscriber
        // gets mActivity as its context.
        mRxManager.add(mAuthService.sendSmsCode(phone, 0).subscribe(new ResponseSubscriber<Object>(mActivity) {
            @Override
            protected void resonpseOnNext(Object response) {
                // "86" is matched exactly, but the other branches use contains. Each of those
                // branches logs its own event, and "853" logs none before the shared success
                // toast.
                if (StringUtils.equals("86", prefixNumber)) {
                    FMEventUtils.getInstance(mActivity).onUMEvent("auth_send_sms_code");
                } else if (prefixNumber.contains("886")) {
                    FMEventUtils.getInstance(mActivity).onUMEvent("auth_send_sms_code_tw");
                } else if (prefixNumber.contains("852")) {
                    FMEventUtils.getInstance(mActivity).onUMEvent("auth_send_sms_code_hg");
                } else if (prefixNumber.contains("853")) {
                }
                RxToast.normal(mActivity.getResources().getString(R.string.send_smsCode_success));
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button text and clickability unchanged.
                countDown(btnRegisterSmsCode);
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                RxToast.warning(message);
            }
        }));
    }

    @Override
    public void sendEmailCode(EditText etRegisterEmail, EditText etRegisterPassword, TextView btnRegisterEmailCode) {

        // Same order as sendSmsCode: blank email (whitespace-only counts as blank through
        // isTrimEmpty), then email format, then password.
        String password = etRegisterPassword.getText().toString();
        String email = etRegisterEmail.getText().toString();
        if (StringUtils.isTrimEmpty(email)) {
            FMUiUtils.setEditError(etRegisterEmail, mActivity.getResources().getString(R.string.login_email_input_tip));
            return;
        }
        if (!RegexUtils.isEmail(email)) {
            FMUiUtils.setEditError(etRegisterEmail, mActivity.getResources().getString(R.string.login_email_input_error));
            return;
        }
        if (!FMStringUtls.isPassword(password)) {
            FMUiUtils.setEditError(etRegisterPassword, mActivity.getResources().getString(R.string.login_password_input_error));
            return;
        }
        mRxManager.add(mAuthService.sendEmailCode(email, 0).subscribe(new ResponseSubscriber<Object>(mActivity) {
            @Override
            protected void resonpseOnNext(Object response) {
                FMEventUtils.getInstance(mActivity).onUMEvent("auth_send_email_code");
                RxToast.normal(mActivity.getString(R.string.send_emailCode_success));
                // The countdown is applied to the email code button passed in, so the SMS and
                // email buttons each count down on their own.
                countDown(btnRegisterEmailCode);
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                RxToast.warning(message);
            }
        }));
    }

    @Override
    public void phoneRegist(EditText etRegisterMobile, EditText etRegisterPassword, EditText etRegisterSmsCode, TextView countryPrefix) {

        // Phone validation and prefix handling repeat sendSmsCode, so the number sent here gets
        // the same prefix the code was sent to. The only extra check is that the code is not
        // empty.
        String phone = etRegisterMobile.getText().toString();
        String password = etRegisterPassword.getText().toString();
        String smsCode = etRegisterSmsCode.getText().toString();
        // 号码前缀
        String prefixNumber = FMStringUtls.getNumberFromString(countryPrefix.getText().toString());

        if (StringUtils.isEmpty(phone)) {
            FMUiUtils.setEditError(etRegisterMobile, mActivity.getResources().getString(R.string.login_mobile_input_tip));
            return;
        }
        if (StringUtils.equals("86", prefixNumber)) {
            if (!FMStringUtls.isPhone(phone) || !RegexUtils.isMobileExact(phone)) {
                FMUiUtils.setEditError(etRegisterMobile, mActivity.getResources().getString(R.string.login_mobile_input_error));
                return;
            }
        } else {
            switch (prefixNumber) {
                case "852":
                    if (!FMStringUtls.isHongKongPhone(phone)) {
                        FMUiUtils.setEditError(etRegisterMobile, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
                case "886":
                    if (!FMStringUtls.isTaiwanPhone(phone)) {
                        FMUiUtils.setEditError(etRegisterMobile, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
                case "853":
                    if (!FMStringUtls.isMacauPhone(phone)) {
                        FMUiUtils.setEditError(etRegisterMobile, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
                default:
                    break;
            }
            if (phone.length() >= 3) {
                String prefix = phone.substring(0, 3);
                if (!StringUtils.equals(prefixNumber, prefix)) {
                    phone = prefixNumber + phone;
                }
            }
        }
        // isEmpty is checked in addition to isPassword, and both failures show the same message on
        // the password field.
        if (!FMStringUtls.isPassword(password) || StringUtils.isEmpty(password)) {
            FMUiUtils.setEditError(etRegisterPassword, mActivity.getResources().getString(R.string.login_password_input_error));
            return;
        }
        if (StringUtils.isEmpty(smsCode)) {
            FMUiUtils.setEditError(etRegisterSmsCode, mActivity.getResources().getString(R.string.regist_input_sms_code));
            return;
        }

        // The password is passed through FMStringUtls.encryptMD5_32Bit before sending, while the
        // SMS code is sent as typed.
        mRxManager.add(mAuthService.phoneRegist(phone, FMStringUtls.encryptMD5_32Bit(password), smsCode)
                .subscribe(new ResponseSubscriber<UserDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(UserDto user) {
                        FMEventUtils.getInstance(mActivity).onUMLoginEvent("kLoginEventKeyPlatform", 0);
                        //友盟Push添加tag
                        FMPushUtils.getInstance(mActivity).setPustTag(user, null, 1);
                        //友盟Push删除别名、添加别名
                        UserDto userDto = mAppData.getLoginUser(mActivity);
                        // getLoginUser is read before clearUser runs below, so setUMAlias receives
                        // the previously stored user together with the newly registered one.
                        // Moving the clear earlier would change what it receives.
                        FMPushUtils.getInstance(mActivity).setUMAlias(1, userDto, user);

                        QYUtils qyUtils = new QYUtils();
                        qyUtils.setUserInfo(user);
                        MobclickAgent.onProfileSignIn("mobile", user.getUserCode());

                        // The stored user is cleared and replaced by the new one, and the login
                        // way is recorded as "bymobile", before any screen change.
                        mAppData.clearUser(mActivity);
                        mAppData.saveOrUpdateUser(user, mActivity);
                        mAppConfig.setUserLoginWay("bymobile");
                        // Only after storage is updated are the current activities closed through
                        // AppManager and MainActivity opened with argument 0.
                        AppManager.getInstance().finishAllActivity();
                        new MainActivity().launchActivity(mActivity, 0);
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        RxToast.warning(message);
                    }
                }));
    }

    @Override
    public void emailRegist(EditText etRegisterEmail, EditText etRegisterPassword, EditText etRegisterEmailCode) {

        // The code field is checked only for being non-empty. Email and password checks match
        // sendEmailCode, with an added isEmpty check on the password.
        String password = etRegisterPassword.getText().toString();
        String smsCode = etRegisterEmailCode.getText().toString();
        String email = etRegisterEmail.getText().toString();

        if (StringUtils.isTrimEmpty(email)) {
            FMUiUtils.setEditError(etRegisterEmail, mActivity.getResources().getString(R.string.login_email_input_tip));
            return;
        }
        if (!RegexUtils.isEmail(email)) {
            FMUiUtils.setEditError(etRegisterEmail, mActivity.getResources().getString(R.string.login_email_input_error));
            return;
        }
        if (!FMStringUtls.isPassword(password) || StringUtils.isEmpty(password)) {
            FMUiUtils.setEditError(etRegisterPassword, mActivity.getResources().getString(R.string.login_password_input_error));
            return;
        }
        if (StringUtils.isEmpty(smsCode)) {
            FMUiUtils.setEditError(etRegisterEmailCode, mActivity.getResources().getString(R.string.regist_input_sms_code));
            return;
        }

        mRxManager.add(mAuthService.emailRegist(email, FMStringUtls.encryptMD5_32Bit(password), smsCode)
                .subscribe(new ResponseSubscriber<UserDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(UserDto user) {
                        // Success handling follows the phone path, except that the login event
                        // value is 1 and the recorded login way is "byemail".
                        FMEventUtils.getInstance(mActivity).onUMLoginEvent("kLoginEventKeyPlatform", 1);
                        //友盟Push添加tag
                        FMPushUtils.getInstance(mActivity).setPustTag(user, null, 1);
                        //友盟Push删除别名、添加别名
                        UserDto userDto = mAppData.getLoginUser(mActivity);
                        // As in phoneRegist, the previous user is read before clearUser so the
                        // alias update sees both users.
                        FMPushUtils.getInstance(mActivity).setUMAlias(1, userDto, user);

                        QYUtils qyUtils = new QYUtils();
                        qyUtils.setUserInfo(user);
                        MobclickAgent.onProfileSignIn("mobile", user.getUserCode());

                        mAppData.clearUser(mActivity);
                        mAppData.saveOrUpdateUser(user, mActivity);
                        mAppConfig.setUserLoginWay("byemail");
                        AppManager.getInstance().finishAllActivity();
                        new MainActivity().launchActivity(mActivity, 0);

                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        RxToast.warning(message);
                    }
                }));
    }

    @Override
    public void countDown(TextView textView) {
        // Each call creates a new CountTimer starting from 60. The button is made unclickable on
        // every tick and clickable again when the count finishes.
        CountTimer mCountTimer = new CountTimer();
        mCountTimer.countDown(60, new CountTimer.CountDownCallBack() {
            @Override
            public void countingDown(int remainingTime) {
                // Ticks can still arrive after detachView has nulled mActivity. Returning early
                // avoids using it to build the text.
                if (mActivity == null) {
                    return;
                }
                textView.setClickable(false);
                // remainingTime is turned into a string and formatted into the again_get_sms_code
                // text, which the button shows on each tick.
                textView.setText(mActivity.getString(R.string.again_get_sms_code, remainingTime + ""));
            }

            @Override
            public void countDownFinish() {
                if (mActivity == null) {
                    return;
                }
                textView.setClickable(true);
                textView.setText(mActivity.getString(R.string.again_get));
            }
        });
    }
}
