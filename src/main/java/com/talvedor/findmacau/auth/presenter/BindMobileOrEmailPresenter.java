/*
 * Presenter for a screen that binds a phone number or an email address to the logged-in account.
 * The view attaches and registers its input fields; then the presenter checks the input, asks the
 * server for a verification code, starts a 60-second resend countdown, and finally submits the
 * bind request. On success it updates the cached user, posts a refresh event on RxBus and closes
 * the activity. Every network subscription goes into one RxManager, and detachView clears it and
 * nulls all collaborators. For that reason no other method may be called after detachView.
 */
package com.talvedor.findmacau.auth.presenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.contract.BindMobileOrEmailContract;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.BindPhoneDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.utils.CountTimer;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.fmcore.helper.RxManager;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindMobileOrEmailPresenter implements BindMobileOrEmailContract.Presenter {
    /**
     * Used for resources, toasts, the cached user lookup and finishing the screen. detachView sets
     * it to null, and the countdown callbacks check for that.
     */
    private Activity mActivity;
    private BindMobileOrEmailContract.View mView;
    /**
     * Collects every network subscription so detachView can cancel any requests still running.
     */
    private RxManager mRxManager;
    private AuthService mAuthService;
    /**
     * Reads and writes the cached logged-in user. Its phone and email fields decide whether a
     * password is required.
     */
    private AppData mAppData;

    /**
     * Builds its own service and storage helpers rather than receiving them, so the only thing the
     * caller supplies is the activity.
     */
    public BindMobileOrEmailPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        mRxManager = new RxManager();
        mAuthService = new AuthService();
        mAppData = new AppData();
    }

    @Override
    public void attchView(BindMobileOrEmailContract.View view) {
        // Must be called before any callback that uses mView fires, or those callbacks would hit a
        // null view.
        this.mView = view;
    }

    @Override
    public void detachView() {
        // The order matters: clear() runs on the RxManager while it is still non-null, and only
        // then is the reference dropped.
        mView = null;
        mRxManager.clear();
        mRxManager = null;
        mAuthService = null;
        mAppData = null;
        mActivity = null;
    }

    @Override
    public void initTextChangedListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes each keystroke straight to the view, which decides what to do with it,
                // for example enabling a button. Nothing is filtered here.
                mView.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initEdit(EditText mobileEdt, EditText emailEdt, EditText passwordEdt, ImageView delAccountImg, ImageView delPwdImg) {

        // One watcher object is shared by both the email and mobile fields, so typing in either
        // one shows or hides the same delete-account icon.
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon is set to VISIBLE only when it is currently GONE, so repeated
                // keystrokes don't reset it. An icon that is INVISIBLE stays as it is.
                if (!TextUtils.isEmpty(s) && delAccountImg.getVisibility() == View.GONE) {
                    delAccountImg.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    delAccountImg.setVisibility(View.GONE);
                }

            }
        };
        emailEdt.addTextChangedListener(mTextWatcher);
        mobileEdt.addTextChangedListener(mTextWatcher);
        // The password field gets its own watcher, which toggles the password delete icon using
        // the same rule.
        passwordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && delPwdImg.getVisibility() == View.GONE) {
                    delPwdImg.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    delPwdImg.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showPrefixDialog() {
        // The order of this list sets the index passed to prefixChecked: 0 is China, 1 Hong Kong,
        // 2 Taiwan and 3 Macau. The view must map indices in the same order.
        List<String> menulist = new ArrayList<>();
        menulist.add(mActivity.getString(R.string.china));
        menulist.add(mActivity.getString(R.string.hongkong));
        menulist.add(mActivity.getString(R.string.taiwan));
        menulist.add(mActivity.getString(R.string.macau_tip));
        DialogUtil.showPrefixDialog(mActivity, menulist, index -> mView.prefixChecked(index));
    }

    @Override
    public void sendSmsCode(EditText phoneNumber, EditText passWord, TextView tv_prefix_number) {
        // Read before validation because it decides below whether a password must also be entered.
        UserDto userDto = mAppData.getLoginUser(mActivity);
        String phone = phoneNumber.getText().toString();
        String password = passWord.getText().toString();
        // Only the digits are taken from the prefix label, so a label such as "+853" becomes "853"
        // and is compared with the codes below.
        String prefixNumber = FMStringUtls.getNumberFromString(tv_prefix_number.getText().toString());
        // Each validation failure sets an inline error on the field it belongs to and returns
        // without sending anything.
        if (StringUtils.isEmpty(phone)) {
            FMUiUtils.setEditError(phoneNumber, mActivity.getResources().getString(R.string.login_mobile_input_tip));
            return;
        } else if (StringUtils.equals("86", prefixNumber)) {
            // Mainland numbers must pass both checks, FMStringUtls.isPhone and
            // RegexUtils.isMobileExact. A number that passes only one is rejected.
            if (!FMStringUtls.isPhone(phone) || !RegexUtils.isMobileExact(phone)) {
                FMUiUtils.setEditError(phoneNumber, mActivity.getResources().getString(R.string.login_mobile_input_error));
                return;
            }
        } else {
            // Each known code checks its own number format. A prefix that matches none of these
            // cases skips the format check but is still prepended below.
            switch (prefixNumber) {
                case "852":
                    if (!FMStringUtls.isHongKongPhone(phone)) {
                        FMUiUtils.setEditError(phoneNumber, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
                case "853":
                    if (!FMStringUtls.isMacauPhone(phone)) {
                        FMUiUtils.setEditError(phoneNumber, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
                case "886":
                    if (!FMStringUtls.isTaiwanPhone(phone)) {
                        FMUiUtils.setEditError(phoneNumber, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
            }
            // Prepend the area code unless the number already starts with it
            if (phone.length() >= 3 && !StringUtils.equals(prefixNumber, phone.substring(0, 3))) {
                // For example, prefix "853" with input "66123456" sends "85366123456". If the
                // input already starts with "853", it is sent unchanged.
                phone = prefixNumber + phone;
            }
        }

        // A password is demanded only when a user is cached and has neither a phone nor an email
        // bound. If no user is cached, the check is skipped completely.
        if (userDto != null && StringUtils.isTrimEmpty(userDto.getPhone_number()) && StringUtils.isTrimEmpty(userDto.getEmail())) {
            if (StringUtils.isEmpty(password)) {
                FMUiUtils.setEditError(passWord, mActivity.getResources().getString(R.string.login_password_input_tip));
                return;
            } else if (!FMStringUtls.isPassword(password)) {
                FMUiUtils.setEditError(passWord, mActivity.getResources().getString(R.string.login_password_input_error));
                return;
            }
        }
        mRxManager.add(
                mAuthService.sendSmsCode(phone, 4).subscribe(new ResponseSubscriber<Object>(mActivity) {
                    @Override
                    protected void resonpseOnNext(Object object) {
                        // An analytics event is logged per region, chosen by the prefix. Success
                        // then shows a toast and tells the view, which is expected to start the
                        // countdown.
                        if (StringUtils.equals("86", prefixNumber)) {
                            FMEventUtils.getInstance(mActivity).onUMEvent("auth_send_sms_code");
                        } else if (prefixNumber.contains("886")) {
                            FMEventUtils.getInstance(mActivity).onUMEvent("auth_send_sms_code_tw");
                        } else if (prefixNumber.contains("852")) {
                            FMEventUtils.getInstance(mActivity).onUMEvent("auth_send_sms_code_hg");
                        } else if (prefixNumber.contains("853")) {
                        }
                        RxToast.normal(mActivity.getString(R.string.send_smsCode_success));
                        mView.sendSmsCodeSuccess();
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        // The server's message is shown as it is. The view is not told about the
                        // failure, so it gets no sendSmsCodeSuccess call.
                        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                })
        );
    }

    @Override
    public void sendEmailCode(EditText passWord, EditText email) {
        UserDto userDto = mAppData.getLoginUser(mActivity);
        String password = passWord.getText().toString();
        String emaiString = email.getText().toString();
        // A trim-empty check, so an email of only spaces is reported as missing rather than as
        // badly formatted.
        if (StringUtils.isTrimEmpty(emaiString)) {
            FMUiUtils.setEditError(email, mActivity.getResources().getString(R.string.login_email_input_tip));
            return;
        } else if (!RegexUtils.isEmail(emaiString)) {
            FMUiUtils.setEditError(email, mActivity.getResources().getString(R.string.login_email_input_error));
            return;
        }

        // Uses the same no-phone-and-no-email rule as sendSmsCode. A cached user without either
        // must give a password that passes FMStringUtls.isPassword.
        if (userDto != null && StringUtils.isTrimEmpty(userDto.getPhone_number()) && StringUtils.isTrimEmpty(userDto.getEmail())) {
            if (!FMStringUtls.isPassword(password)) {
                FMUiUtils.setEditError(passWord, mActivity.getResources().getString(R.string.login_password_input_error));
                return;
            }
        }

        mRxManager.add(
                mAuthService.sendEmailCode(emaiString, 4).subscribe(new ResponseSubscriber<Object>(mActivity) {
                    @Override
                    protected void resonpseOnNext(Object object) {
                        FMEventUtils.getInstance(mActivity).onUMEvent("auth_send_email_code");
                        RxToast.normal(mActivity.getString(R.string.send_emailCode_success));
                        mView.sendEmailCodeSuccess();

                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                })
        );
    }

    @Override
    public void countDown(TextView tv_getCheckCodeBtn) {
        // Counts down from 60, disabling the button and showing the remaining seconds each tick,
        // then enables it again when the count ends.
        new CountTimer().countDown(60, new CountTimer.CountDownCallBack() {

            @Override
            public void countingDown(int count) {
                // After detachView mActivity is null. This guard stops the still-running timer
                // from touching resources of a destroyed screen.
                if (mActivity == null) {
                    return;
                }
                tv_getCheckCodeBtn.setClickable(false);
                // count is turned into a string and placed in the again_get_sms_code format, for
                // example "60", then "59", and so on.
                tv_getCheckCodeBtn.setText(mActivity.getString(R.string.again_get_sms_code, count + ""));
            }

            @Override
            public void countDownFinish() {
                if (mActivity == null) {
                    return;
                }
                tv_getCheckCodeBtn.setClickable(true);
                tv_getCheckCodeBtn.setText(mActivity.getString(R.string.again_get));
            }
        });
    }

    @Override
    public void bindphone(EditText phoneNumber, EditText passWord, EditText smsCode, TextView tv_prefix_number) {
        UserDto userDto = mAppData.getLoginUser(mActivity);

        // The request body is filled step by step and sent only when every check has passed. It
        // holds phone_number, an optional password and sms_code.
        Map<String, String> params = new HashMap<>();
        String phone = phoneNumber.getText().toString();
        String password = passWord.getText().toString();
        String phoneCode = smsCode.getText().toString();
        // The phone is validated and prefixed exactly as in sendSmsCode, so the bound number
        // matches the one the code was sent to.
        String prefixNumber = FMStringUtls.getNumberFromString(tv_prefix_number.getText().toString());
        if (StringUtils.isEmpty(phone)) {
            FMUiUtils.setEditError(phoneNumber, mActivity.getResources().getString(R.string.login_mobile_input_tip));
            return;
        } else if (StringUtils.equals("86", prefixNumber)) {
            if (!FMStringUtls.isPhone(phone) || !RegexUtils.isMobileExact(phone)) {
                FMUiUtils.setEditError(phoneNumber, mActivity.getResources().getString(R.string.login_mobile_input_error));
                return;
            }
        } else {
            switch (prefixNumber) {
                case "852":
                    if (!FMStringUtls.isHongKongPhone(phone)) {
                        FMUiUtils.setEditError(phoneNumber, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
                case "853":
                    if (!FMStringUtls.isMacauPhone(phone)) {
                        FMUiUtils.setEditError(phoneNumber, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
                case "886":
                    if (!FMStringUtls.isTaiwanPhone(phone)) {
                        FMUiUtils.setEditError(phoneNumber, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
            }
            // Prepend the area code unless the number already starts with it
            if (phone.length() >= 3 && !StringUtils.equals(prefixNumber, phone.substring(0, 3))) {
                phone = prefixNumber + phone;
            }
        }
        params.put("phone_number", phone);

        // The password is checked and added only for a user with no phone or email bound. It is
        // sent as a 32-bit MD5 hash, never as plain text.
        if (userDto != null && StringUtils.isTrimEmpty(userDto.getPhone_number()) && StringUtils.isTrimEmpty(userDto.getEmail())) {
            if (StringUtils.isEmpty(password)) {
                FMUiUtils.setEditError(passWord, mActivity.getResources().getString(R.string.login_password_input_tip));
                return;
            } else if (!FMStringUtls.isPassword(password)) {
                FMUiUtils.setEditError(passWord, mActivity.getResources().getString(R.string.login_password_input_error));
                return;
            }
            params.put("password", FMStringUtls.encryptMD5_32Bit(password));
        }

        // The SMS code is checked only after the phone and password pass, so those errors are
        // reported first.
        if (StringUtils.isEmpty(phoneCode)) {
            FMUiUtils.setEditError(smsCode, mActivity.getResources().getString(R.string.regist_input_sms_code));
            return;
        }
        params.put("sms_code", phoneCode);
        // phone is reassigned above, so an effectively final copy is needed for the anonymous
        // subscriber to capture it. The copy is what gets cached.
        String finalPhone = phone;
        mRxManager.add(mAuthService.bindphone(params)
                .subscribe(new ResponseSubscriber<BindPhoneDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(BindPhoneDto object) {
                        FMEventUtils.getInstance(mActivity).onUMEvent("auth_bind_phone");
                        // The user is read from storage again instead of reusing the earlier
                        // value, and the stored record is updated with the new number. This
                        // assumes a user is cached here; a null result would throw.
                        UserDto userDto = mAppData.getLoginUser(mActivity);
                        userDto.setPhone_number(finalPhone);
                        mAppData.saveOrUpdateUser(userDto, mActivity);
                        // Other screens listening on EVENT_REFRESH_BINDACCOUNT reload their
                        // bound-account state before this screen closes.
                        RxBus.getDefault().post(true, "EVENT_REFRESH_BINDACCOUNT");
                        mActivity.finish();
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        // Errors with code -1 show no toast. Every other code shows the server's
                        // message.
                        if (code != -1) {
                            RxToast.normal(msg);
                        }
                    }
                }));
    }

    @Override
    public void bindEmail(EditText email, EditText passWord, EditText emailCode) {
        UserDto userDto = mAppData.getLoginUser(mActivity);
        String emailString = email.getText().toString();
        String password = passWord.getText().toString();
        String emaiCodeString = emailCode.getText().toString();

        // Empty and invalid emails are checked separately so each gets its own error text.
        if (StringUtils.isTrimEmpty(emailString)) {
            FMUiUtils.setEditError(email, mActivity.getResources().getString(R.string.login_email_input_tip));
            return;
        }
        if (!RegexUtils.isEmail(emailString)) {
            FMUiUtils.setEditError(email, mActivity.getResources().getString(R.string.login_email_input_error));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("email", emailString);
        // For a user with no phone or email bound, the hashed password goes into the body under
        // the key phone_password, unlike the password key used by bindphone.
        if (userDto != null && StringUtils.isTrimEmpty(userDto.getPhone_number()) && StringUtils.isTrimEmpty(userDto.getEmail())) {
            if (!FMStringUtls.isPassword(password) || StringUtils.isEmpty(password)) {
                FMUiUtils.setEditError(passWord, mActivity.getResources().getString(R.string.login_password_input_error));
                return;
            }
            params.put("phone_password", FMStringUtls.encryptMD5_32Bit(password));
        }

        // An empty code is reported with the same regist_input_sms_code message used on the phone
        // path.
        if (StringUtils.isEmpty(emaiCodeString)) {
            FMUiUtils.setEditError(emailCode, mActivity.getResources().getString(R.string.regist_input_sms_code));
            return;
        }
        params.put("email_code", emaiCodeString);

        mRxManager.add(mAuthService.bindEmail(params)
                .subscribe(new ResponseSubscriber<UserDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(UserDto object) {
                        FMEventUtils.getInstance(mActivity).onUMEvent("auth_bind_email");
                        // Only the email field of the cached user changes. The UserDto returned by
                        // the server is not used.
                        UserDto userDto = mAppData.getLoginUser(mActivity);
                        userDto.setEmail(emailString);
                        mAppData.saveOrUpdateUser(userDto, mActivity);
                        RxBus.getDefault().post(true, "EVENT_REFRESH_BINDACCOUNT");
                        mActivity.finish();
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (code != -1) {
                            RxToast.normal(msg);
                        }
                    }
                }));

    }


    @Override
    public void judgeLoginStatus() {
        // Fetches the user info only to learn whether the session is still valid. A successful
        // response is ignored.
        mRxManager.add(mAuthService.getUserInfo()
                .subscribe(new ResponseSubscriber<UserDto>() {
                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        // Only error code 1105 acts: the cached user is cleared, a warning toast
                        // asks the user to log in, and the screen closes. All other errors are
                        // ignored.
                        if (code == 1105) {
                            mAppData.clearUser(mActivity);
                            RxToast.warning(mActivity.getString(R.string.login_first));
                            mActivity.finish();
                        }
                    }

                    @Override
                    protected void resonpseOnNext(UserDto object) {
                    }
                }));
    }
}
