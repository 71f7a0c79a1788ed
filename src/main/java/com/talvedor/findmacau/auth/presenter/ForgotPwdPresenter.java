/*
 * Drives a forgot-password screen where the user resets a password with either a phone number plus
 * a regional prefix or an email address. The view attaches through attchView and wires its fields
 * with initTextChangedListener and initEdit. It then calls sendSmsCode or sendEmailCode to request
 * a code, and smsResetPassword or emailResetPassword to submit the new password. Each action reads
 * its fields and validates them in a fixed order, stopping at the first failure with an error on
 * that field, so only fully valid input reaches AuthService. Requests are registered with the
 * shared RxManager, and detachView clears it and nulls the activity, view and service.
 */
package com.talvedor.findmacau.auth.presenter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.auth.contract.ForgotPwdContract;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.utils.CountTimer;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 忘记密码
 */
public class ForgotPwdPresenter implements ForgotPwdContract.Presenter {

    /**
     * Set by attchView and read only by the prefix dialog callback, which checks it for null
     * first.
     */
    private ForgotPwdContract.View mView;
    /**
     * Context for resources, colours, toasts, subscribers and navigation; nulled on detach, which
     * the countdown callbacks check so a running timer stops touching its label.
     */
    private Activity mActivity;
    /**
     * Collects every request subscription so that detachView can clear them together.
     */
    private RxManager mRxManager;
    private AuthService mAuthService;

    /**
     * One service instance is created per presenter and dropped again in detachView.
     */
    public ForgotPwdPresenter(Activity activity, RxManager rxManager) {
        mActivity = activity;
        mRxManager = rxManager;
        mAuthService = new AuthService();
    }

    @Override
    public void attchView(ForgotPwdContract.View view) {
        mView = view;
    }

    /**
     * The RxManager is cleared before its reference is nulled, so pending request subscriptions
     * are released while they can still be reached.
     */
    @Override
    public void detachView() {
        mActivity = null;
        mRxManager.clear();
        mRxManager = null;
        mAuthService = null;
        mView = null;
    }

    @Override
    public TextWatcher initTextChangedListener(TextView prefixTv, final TextView smscodeTv) {

        // Enables the "get code" label only when the account text has the length expected for the
        // currently selected prefix, and switches its colour between primary and hint to match.
        // The prefix is read from prefixTv on every change, so switching region takes effect at
        // the next keystroke rather than at once.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Matches the prefix label text exactly, plus sign included; any label other than
                // the four codes falls through to the email check.
                switch (prefixTv.getText().toString()) {
                    case "+86":
                        // +86 needs exactly 11 characters, so "13800138000" enables the label
                        // while ten or twelve characters disable it.
                        if (s.length() != 11) {
                            smscodeTv.setEnabled(false);
                            smscodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_hint));
                        } else {
                            smscodeTv.setEnabled(true);
                            smscodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                        }
                        break;
                    case "+852":
                        if (s.length() != 8) {
                            smscodeTv.setEnabled(false);
                            smscodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_hint));
                        } else {
                            smscodeTv.setEnabled(true);
                            smscodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                        }
                        break;
                    case "+886":
                        if (s.length() != 9) {
                            smscodeTv.setEnabled(false);
                            smscodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_hint));
                        } else {
                            smscodeTv.setEnabled(true);
                            smscodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                        }
                        break;
                    case "+853":
                        // +853 accepts a range, so both seven and eight characters enable the
                        // label, while six or nine disable it.
                        if (s.length() < 7 || s.length() > 8) {
                            smscodeTv.setEnabled(false);
                            smscodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_hint));
                        } else {
                            smscodeTv.setEnabled(true);
                            smscodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                        }
                        break;
                    // Any other prefix text enables the label only when RegexUtils.isEmail accepts
                    // the whole text.
                    default:
                        if (RegexUtils.isEmail(s)) {
                            smscodeTv.setEnabled(true);
                            smscodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                        } else {
                            smscodeTv.setEnabled(false);
                            smscodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_hint));
                        }
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Shows and hides the clear icons as fields fill and empty; the phone and email fields share
     * one watcher, so typing in either updates the same cleanAcount icon.
     */
    @Override
    public void initEdit(EditText phoneEt, EditText emailEt, EditText passwordEt, ImageView cleanAcount, ImageView cleanPassWord) {

        // 账号和手机输入框共用一个清除图标
        TextWatcher accountWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {

                // 不为空时候才显示
                if (!TextUtils.isEmpty(s) && cleanAcount.getVisibility() == View.GONE) {
                    // Only a GONE icon is made visible, which avoids re-setting it on every
                    // keystroke; emptying the text always hides it, and an INVISIBLE icon with
                    // non-empty text is left unchanged.
                    cleanAcount.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    cleanAcount.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };

        // 账号
        emailEt.addTextChangedListener(accountWatcher);
        phoneEt.addTextChangedListener(accountWatcher);
        // 密码
        TextWatcher passWordWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {

                // Same rule as the account icon: shown once text appears, hidden whenever the
                // field becomes empty.
                if (!TextUtils.isEmpty(s) && cleanPassWord.getVisibility() == View.GONE) {
                    cleanPassWord.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    cleanPassWord.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };

        passwordEt.addTextChangedListener(passWordWatcher);
    }

    @Override
    public void sendSmsCode(final EditText phoneEt, final EditText passwordEt, final TextView prefixTv, final TextView smsCodeTv) {
        // Validation runs phone empty, then phone format for the prefix, then password, and only
        // then requests the SMS code; the password is checked here even though only the phone is
        // sent.
        final String password = passwordEt.getText().toString();
        String phone = phoneEt.getText().toString();

        // The result of FMStringUtls.getNumberFromString is compared with bare digit strings such
        // as "86" below, not with the "+86" label text.
        final String prefixNumber = FMStringUtls.getNumberFromString(prefixTv.getText().toString());
        // 如果不符合手机格式则不发起网络请求
        if (StringUtils.isEmpty(phone)) {
            FMUiUtils.setEditError(phoneEt, mActivity.getResources().getString(R.string.login_mobile_input_tip));
            return;
        }
        if (StringUtils.equals("86", prefixNumber)) {

            // Mainland numbers must pass both FMStringUtls.isPhone and RegexUtils.isMobileExact,
            // and they are sent without any prefix.
            if (!FMStringUtls.isPhone(phone) || !RegexUtils.isMobileExact(phone)) {
                FMUiUtils.setEditError(phoneEt, mActivity.getResources().getString(R.string.login_mobile_input_error));
                return;
            }
        } else {
            // Prefixes other than 852, 886 and 853 skip format validation here and go straight to
            // the prefixing step.
            switch (prefixNumber) {
                case "852":
                    if (!FMStringUtls.isHongKongPhone(phone)) {
                        FMUiUtils.setEditError(phoneEt, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
                case "886":
                    if (!FMStringUtls.isTaiwanPhone(phone)) {
                        FMUiUtils.setEditError(phoneEt, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
                case "853":
                    if (!FMStringUtls.isMacauPhone(phone)) {
                        FMUiUtils.setEditError(phoneEt, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
            }
            //            手机前缀+手机号
            if (phone.length() >= 3 && !StringUtils.equals(prefixNumber, phone.substring(0, 3))) {
                phone = prefixNumber + phone;
            }
        }
        if (!FMStringUtls.isPassword(password)) {
            FMUiUtils.setEditError(passwordEt, mActivity.getResources().getString(R.string.login_password_input_error));
            return;
        }

        // The argument 2 is passed to the service unchanged; on success the label starts its
        // 60-second countdown, so the user cannot request again at once.
        mRxManager.add(mAuthService.sendSmsCode(phone, 2).subscribe(new ResponseSubscriber<Object>(mActivity) {
            @Override
            protected void resonpseOnNext(Object response) {
                // Only 86, 886 and 852 log an analytics event; any other prefix sends the code
                // without one.
                if (prefixNumber.equals("86"))
                    FMEventUtils.getInstance(mActivity).onUMEvent("auth_send_sms_code");
                else if (prefixNumber.contains("886"))
                    FMEventUtils.getInstance(mActivity).onUMEvent("auth_send_sms_code_tw");
                else if (prefixNumber.contains("852"))
                    FMEventUtils.getInstance(mActivity).onUMEvent("auth_send_sms_code_hg");
                RxToast.normal(mActivity.getString(R.string.send_smsCode_success));
                countDown(smsCodeTv);
            }

            @Override
            protected void resonpseOnError(int errorCode, String errorMsg) {
                // An error code of -1 shows no toast; every other code shows the server's message.
                if (errorCode != -1) {
                    RxToast.normal(errorMsg);
                }
            }
        }));

    }

    @Override
    public void sendEmailCode(EditText emailEt, EditText passwordEt, final TextView smsCodeTv) {
        String password = passwordEt.getText().toString();
        String email = emailEt.getText().toString();
        // 如果不符合邮箱格式则不发起网络请求
        if (StringUtils.isTrimEmpty(email)) {
            FMUiUtils.setEditError(emailEt, mActivity.getResources().getString(R.string.login_email_input_tip));
            return;
        }
        if (!RegexUtils.isEmail(email)) {
            FMUiUtils.setEditError(emailEt, mActivity.getResources().getString(R.string.login_email_input_error));
            return;
        }
        if (!FMStringUtls.isPassword(password)) {
            FMUiUtils.setEditError(passwordEt, mActivity.getResources().getString(R.string.login_password_input_error));
            return;
        }
        mRxManager.add(mAuthService.sendEmailCode(email, 2).subscribe(new ResponseSubscriber<Object>(mActivity) {
            @Override
            protected void resonpseOnNext(Object response) {
                FMEventUtils.getInstance(mActivity).onUMEvent("auth_send_email_code");
                RxToast.normal(mActivity.getString(R.string.send_emailCode_success));
                // Shares the countdown with the SMS path, so the same label is locked for 60
                // seconds after an email code is sent.
                countDown(smsCodeTv);
            }

            @Override
            protected void resonpseOnError(int errorCode, String errorMsg) {
                if (errorCode != -1) {
                    RxToast.normal(errorMsg);
                }
            }
        }));
    }

    @Override
    public void countDown(final TextView textView) {

        // Each call starts a fresh CountTimer at 60. Every tick makes the label unclickable and
        // shows the remaining seconds, and the finish callback restores clickability and the
        // "again" text.
        new CountTimer().countDown(60, new CountTimer.CountDownCallBack() {
            @Override
            public void countingDown(int timerNum) {
                // A null activity means the presenter has been detached, so the tick is ignored
                // instead of updating the label.
                if (mActivity == null) {
                    return;
                }
                textView.setClickable(false);
                textView.setText(mActivity.getString(R.string.again_get_sms_code, "" + timerNum));

            }

            @Override
            public void countDownFinish() {
                // The same detach check runs at the end, so a detached presenter leaves the label
                // as it was.
                if (mActivity == null) {
                    return;
                }
                textView.setClickable(true);
                textView.setText(mActivity.getString(R.string.again_get));
            }
        });
    }

    @Override
    public void smsResetPassword(EditText phoneEt, EditText passwordEt, TextView prefixTv, EditText smsCodeEt) {
        String phone = phoneEt.getText().toString();
        String password = passwordEt.getText().toString();
        String smsCode = smsCodeEt.getText().toString();
        String prefixNumber = FMStringUtls.getNumberFromString(prefixTv.getText().toString());
        if (StringUtils.isEmpty(phone)) {
            FMUiUtils.setEditError(phoneEt, mActivity.getResources().getString(R.string.login_mobile_input_tip));
            return;
        }
        if (StringUtils.equals("86", prefixNumber)) {
            if (!FMStringUtls.isPhone(phone) || !RegexUtils.isMobileExact(phone)) {
                FMUiUtils.setEditError(phoneEt, mActivity.getResources().getString(R.string.login_mobile_input_error));
                return;
            }
        } else {
            switch (prefixNumber) {
                case "852":
                    if (!FMStringUtls.isHongKongPhone(phone)) {
                        FMUiUtils.setEditError(phoneEt, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
                case "886":
                    if (!FMStringUtls.isTaiwanPhone(phone)) {
                        FMUiUtils.setEditError(phoneEt, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
                case "853":
                    if (!FMStringUtls.isMacauPhone(phone)) {
                        FMUiUtils.setEditError(phoneEt, mActivity.getResources().getString(R.string.login_mobile_input_error));
                        return;
                    }
                    break;
            }
            //            手机前缀+手机号
            if (phone.length() >= 3 && !StringUtils.equals(prefixNumber, phone.substring(0, 3))) {
                phone = prefixNumber + phone;
            }
        }
        if (!FMStringUtls.isPassword(password)) {
            FMUiUtils.setEditError(passwordEt, mActivity.getResources().getString(R.string.login_password_input_error));
            return;
        }
        if (StringUtils.isEmpty(smsCode)) {
            FMUiUtils.setEditError(smsCodeEt, mActivity.getResources().getString(R.string.regist_input_sms_code));
            return;
        }

        // Only the encoded form of the password goes into resetPasswordSmsCode.
        String passwordEncode = FMStringUtls.encryptMD5_32Bit(password);
        mRxManager.add(mAuthService.resetPasswordSmsCode(phone, passwordEncode, smsCode).subscribe(new ResponseSubscriber<Object>(mActivity) {
            @Override
            protected void resonpseOnNext(Object response) {
                FMEventUtils.getInstance(mActivity).onUMEvent("auth_rest_password_sms_code");
                RxToast.normal(mActivity.getString(R.string.reset_password_success));
                // 重置成功返回到登录界面
                AppManager.getInstance().finishAllActivity();
                new LoginActivity().launchActivity(mActivity, false);


            }

            @Override
            protected void resonpseOnError(int errorCode, String errorMsg) {
                if (errorCode != -1) {
                    RxToast.normal(errorMsg);
                }
            }
        }));
    }

    @Override
    public void emailResetPassword(EditText emailEt, EditText passwordEt, EditText smsCodeEt) {
        String password = passwordEt.getText().toString();
        String smsCode = smsCodeEt.getText().toString();
        String email = emailEt.getText().toString();
        // 如果不符合邮箱格式则不发起网络请求
        if (StringUtils.isTrimEmpty(email)) {
            FMUiUtils.setEditError(emailEt, mActivity.getResources().getString(R.string.login_email_input_tip));
            return;
        }
        if (!RegexUtils.isEmail(email)) {
            FMUiUtils.setEditError(emailEt, mActivity.getResources().getString(R.string.login_email_input_error));
            return;
        }
        if (!FMStringUtls.isPassword(password)) {
            FMUiUtils.setEditError(passwordEt, mActivity.getResources().getString(R.string.login_password_input_error));
            return;
        }
        // Only emptiness is checked for the code; its format is left to the server response.
        if (StringUtils.isEmpty(smsCode)) {
            FMUiUtils.setEditError(smsCodeEt, mActivity.getResources().getString(R.string.regist_input_sms_code));
            return;
        }
        String passwordEncode = FMStringUtls.encryptMD5_32Bit(password);
        mRxManager.add(mAuthService.resetPasswordEmailCode(email, passwordEncode, smsCode).subscribe(new ResponseSubscriber<Object>(mActivity) {
            @Override
            protected void resonpseOnNext(Object response) {
                FMEventUtils.getInstance(mActivity).onUMEvent("auth_rest_password_email_code");
                RxToast.normal(mActivity.getString(R.string.reset_password_success));
                // 重置成功返回到登录界面
                AppManager.getInstance().finishAllActivity();
                new LoginActivity().launchActivity(mActivity, false);

            }

            @Override
            protected void resonpseOnError(int errorCode, String errorMsg) {
                if (errorCode != -1) {
                    RxToast.normal(errorMsg);
                }
            }
        }));
    }


    @Override
    public void showPrefixDialog() {
        // The choices are built in a fixed order: China, Hong Kong, Taiwan, Macau, then email.
        // Only the chosen index is reported, so the meaning of positions 0 to 4 in the view's
        // prefixDialogSelected depends on this order.
        List<String> list = new ArrayList<>();
        list.add(mActivity.getString(R.string.china));
        list.add(mActivity.getString(R.string.hongkong));
        list.add(mActivity.getString(R.string.taiwan));
        list.add(mActivity.getString(R.string.macau_tip));
        list.add(mActivity.getString(R.string.email));
        DialogUtil.showPrefixDialog(mActivity, list, position -> {
            // The view may have been detached while the dialog was open, in which case the
            // selection is dropped.
            if (mView != null) {
                mView.prefixDialogSelected(position);
            }
        });
    }
}
