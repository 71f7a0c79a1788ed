/*
 * Resets a password by SMS code. The number field's length gates the send-code label. sendSmsCode
 * requests a code and runs the same 60-step countdown through handler and runnable. resetPassword
 * sends the number, hashed new password and code. On success every open activity is closed and the
 * login screen is started from this one. Unlike the bind screen, nothing is registered on RxBus
 * here.
 */
package com.talvedor.findmacau.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.main.AppData;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.net.ResponseSubscriber;

import javax.inject.Inject;

public class ForgotPwdActivity extends BaseActivity {
    @Inject
    AuthService authService;
    @Inject
    AppData appData;
    @Inject
    AppConfig appConfig;

    @BindView(R.id.resetpwd_mobile_edittext)
    EditText resetpwd_mobile_edittext;
    @BindView(R.id.resetpwd_password_edittext)
    EditText resetpwd_password_edittext;
    @BindView(R.id.resetpwd_smscode_text)
    TextView resetpwd_smscode_text;
    @BindView(R.id.resetpwd_smscode_edittext)
    EditText resetpwd_smscode_edittext;

    /**
     * Seconds left before the send-code label is clickable again; set to 60 only after a
     * successful send.
     */
    private int countDown;
    private Handler handler = new Handler();

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ForgotPwdActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before any request, since authService is null until injected.
        getActivityComponent().inject(this);
        initTextChangedListener();
    }

    private void initTextChangedListener() {
        resetpwd_mobile_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length alone decides here: any 11 characters enable the label, and the content
                // is checked again on click.
                if (s.length() != 11) {
                    resetpwd_smscode_text.setEnabled(false);
                    resetpwd_smscode_text.setTextColor(getResources().getColor(R.color.text_color_hint));
                } else {
                    resetpwd_smscode_text.setEnabled(true);
                    resetpwd_smscode_text.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Routes both clickable views by id.
     */
    @OnClick({R.id.resetpwd_smscode_text, R.id.resetpwd_submit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.resetpwd_smscode_text:
                sendSmsCode();
                break;
            case R.id.resetpwd_submit_button:
                resetPassword();
                break;
        }
    }

    private void sendSmsCode() {
        String password = resetpwd_password_edittext.getText().toString();
        String mobile = resetpwd_mobile_edittext.getText().toString();
        // Send-code validation is looser than resetPassword's: only FMStringUtls.isPhone for the
        // number and a raw 6 to 18 length for the password. A number can therefore receive a code
        // here and still be rejected on submit by isMobileExact or isPassword.
        if (!FMStringUtls.isPhone(mobile)) {
            FMUiUtils.setEditError(resetpwd_mobile_edittext, getResources().getString(R.string.login_mobile_input_error));
            return;
        } else if (password.length() < 6 || password.length() > 18) {
            FMUiUtils.setEditError(resetpwd_password_edittext, getResources().getString(R.string.login_password_input_error));
            return;
        }
        // Type 2 is passed to the service as is, where the bind screen passes 4.
        mRxManager.add(authService.sendSmsCode(mobile, 2).subscribe(new ResponseSubscriber<Object>(this) {
            @Override
            protected void resonpseOnNext(Object object) {
                FMEventUtils.onEvent(ForgotPwdActivity.this, "auth_send_sms_code");
                ToastUtils.showShort("验证码发送成功，请留意短信通知");
                countDown = 60;
                // The first tick comes one second later, so the label keeps its old text for that
                // second; setClickable(false) blocks repeat sends until the countdown ends.
                handler.postDelayed(runnable, 1000);
                resetpwd_smscode_text.setClickable(false);
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                // Code -1 is silent; other codes toast the server message.
                if (code != -1) {
                    ToastUtils.showShort(message);
                }
            }
        }));
    }

    /**
     * Checks stop at the first failure: empty number, number failing either phone check, password
     * failing isPassword, then empty code.
     */
    private void resetPassword() {
        String mobile = resetpwd_mobile_edittext.getText().toString();
        String password = resetpwd_password_edittext.getText().toString();
        String smsCode = resetpwd_smscode_edittext.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            FMUiUtils.setEditError(resetpwd_mobile_edittext, getResources().getString(R.string.login_mobile_input_tip));
            return;
        } else if (!FMStringUtls.isPhone(mobile) || !RegexUtils.isMobileExact(mobile)) {
            FMUiUtils.setEditError(resetpwd_mobile_edittext, getResources().getString(R.string.login_mobile_input_error));
            return;
        } else if (!FMStringUtls.isPassword(password)) {
            FMUiUtils.setEditError(resetpwd_password_edittext, getResources().getString(R.string.login_password_input_error));
            return;
        } else if (StringUtils.isEmpty(smsCode)) {
            FMUiUtils.setEditError(resetpwd_smscode_edittext, getResources().getString(R.string.regist_input_sms_code));
            return;
        }
        // The new password is sent as an MD5 hash.
        mRxManager.add(authService.resetPassword_code(mobile, FMStringUtls.getMD5(password), smsCode)
                .subscribe(new ResponseSubscriber<Object>(this) {
                    @Override
                    protected void resonpseOnNext(Object object) {
                        FMEventUtils.onEvent(ForgotPwdActivity.this, "auth_rest_password_sms_code");
                        ToastUtils.showShort("密码修改成功");
                        // Clearing all activities first leaves the login screen as the only one
                        // open, so back does not return to the reset flow.
                        AppManager.getAppManager().finishAllActivity();
                        LoginActivity.launchActivity(ForgotPwdActivity.this);
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        if (code != -1) {
                            ToastUtils.showShort(message);
                        }
                    }
                }));
    }

    // Ticks the resend countdown once per second until it can be clicked again
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Decrement, then display: from 60 the ticks show 59 through 0, one per second, and
            // the next tick restores the label.
            if (countDown > 0) {
                countDown--;
                resetpwd_smscode_text.setText(ForgotPwdActivity.this.getString(R.string.again_get_sms_code, countDown));
                handler.postDelayed(this, 1000);
            } else {
                resetpwd_smscode_text.setText(ForgotPwdActivity.this.getString(R.string.again_get));
                resetpwd_smscode_text.setClickable(true);
                // No repost happens in this branch, which ends the loop; removeCallbacks also
                // drops any queued copy.
                handler.removeCallbacks(runnable);
            }
        }
    };
}
