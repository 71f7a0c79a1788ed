/*
 * Registers a new account by phone number, password and SMS code. The mobile field's watcher
 * enables the SMS link only at 11 characters. Tapping the link validates phone and password,
 * requests a code, then starts a once-a-second countdown through handler and runnable that keeps
 * the link unclickable. Submitting needs the terms checkbox, validates all three fields and sends
 * the registration. On success it replaces the stored user and restarts at MainActivity, while a
 * social login fragment sits in social_login_frame.
 */
package com.talvedor.findmacau.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.fragment.SocialLoginFragment;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.net.ResponseSubscriber;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class RegisterActivity extends BaseActivity {

    @Inject
    AuthService authService;
    @Inject
    AppData appData;

    @BindView(R.id.register_mobile_edittext)
    EditText register_mobile_edittext;
    @BindView(R.id.register_password_edittext)
    EditText register_password_edittext;
    @BindView(R.id.register_smscode_text)
    TextView register_smscode_text;
    @BindView(R.id.register_smscode_edittext)
    EditText register_smscode_edittext;

    @BindView(R.id.register_cb)
    CheckBox register_cb;
    @BindView(R.id.register_submit_button)
    Button register_submit_button;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the UI
     * thread, so runnable may update views directly.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left before the SMS link is offered again. A successful send sets it to 60, and
     * after that only runnable changes it.
     */
    private int countDown;
    /**
     * Each run ticks one second. Starting from 60, the label shows 59, 58, down to 0 over sixty
     * runs. The next run finds 0, restores the again_get text and makes the link clickable, so
     * re-sending reopens about 61 seconds after a successful send.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (countDown > 0) {
                countDown--;
                register_smscode_text.setText(getString(R.string.again_get_sms_code, countDown));
                // The runnable re-posts itself instead of looping, so the UI thread stays free
                // between ticks.
                handler.postDelayed(runnable, 1000L);
            } else {
                register_smscode_text.setText(getString(R.string.again_get));
                register_smscode_text.setClickable(true);
                // Removing any still-queued copy of this runnable ends the chain here.
                handler.removeCallbacks(runnable);
            }
        }
    };

    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Injection must come before anything uses authService or appData.
        getActivityComponent().inject(this);
        SocialLoginFragment socialLoginFragment =
                (SocialLoginFragment) getSupportFragmentManager().findFragmentById(R.id.social_login_frame);
        // After recreation the fragment manager restores the fragment itself. A new one is created
        // and added only when none is found, so no duplicate is stacked in the frame.
        if (socialLoginFragment == null) {
            socialLoginFragment = SocialLoginFragment.newInstance(true, false, false);
            FMUiUtils.addFragmentToActivity(getSupportFragmentManager(), socialLoginFragment,
                    R.id.social_login_frame);
        }

        initTextChangedListener();
    }


    private void initTextChangedListener() {
        register_mobile_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only the length is checked here, so any 11-character text enables the link; the
                // format check waits for sendSmsCode.
                if (charSequence.length() != 11) {
                    register_smscode_text.setEnabled(false);
                    register_smscode_text.setTextColor(getResources().getColor(R.color.text_color_hint));
                } else {
                    register_smscode_text.setEnabled(true);
                    register_smscode_text.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * user regist
     */
    private void regist() {
        String mobile = register_mobile_edittext.getText().toString();
        String password = register_password_edittext.getText().toString();
        String smsCode = register_smscode_edittext.getText().toString();
        // Checks run in order and stop at the first failure, which gets the error and the focus.
        // The phone must pass both FMStringUtls.isPhone and RegexUtils.isMobileExact.
        if (StringUtils.isEmpty(mobile)) {
            setEditError(register_mobile_edittext, getResources().getString(R.string.login_mobile_input_tip));
        } else if (!FMStringUtls.isPhone(mobile) || !RegexUtils.isMobileExact(mobile)) {
            setEditError(register_mobile_edittext, getResources().getString(R.string.login_mobile_input_error));
        } else if (!FMStringUtls.isPassword(password) || StringUtils.isEmpty(password)) {
            setEditError(register_password_edittext, getResources().getString(R.string.login_password_input_error));
        } else if (StringUtils.isEmpty(smsCode)) {
            setEditError(register_smscode_edittext, getResources().getString(R.string.regist_input_sms_code));
        } else {
            // The password goes through FMStringUtls.getMD5 before it is sent; the mobile number
            // and SMS code are sent as typed.
            mRxManager.add(authService.phoneRegist(mobile, FMStringUtls.getMD5(password), smsCode)
                    .subscribe(new ResponseSubscriber<UserDto>(this) {
                        @Override
                        protected void resonpseOnNext(UserDto userDto) {
                            FMEventUtils.getInstance(RegisterActivity.this).onUMEvent("auth_regist_phone");
                            MobclickAgent.onProfileSignIn("mobile", userDto.getUserCode());
                            // Old app data is cleared before the new user is saved, so the clear
                            // cannot wipe the freshly stored user.
                            appData.clearAppData(RegisterActivity.this);
                            appData.saveOrUpdateUser(userDto, RegisterActivity.this);
                            AppManager.getAppManager().finishAllActivity();
                            new MainActivity().launchActivity(RegisterActivity.this);
                        }

                        @Override
                        protected void resonpseOnError(int code, String message) {
                            // On failure the form stays as filled in, and only the server's
                            // message is shown.
                            ToastUtils.showShort(message);
                        }
                    }));
        }
    }


    @OnClick({R.id.register_smscode_text, R.id.register_submit_button, R.id.about_fm_terms_for_usage_tv,
            R.id.about_fm_privacy_policy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_smscode_text:
                sendSmsCode();
                break;
            case R.id.about_fm_terms_for_usage_tv:
                X5WebViewActivity.launchActivity(this, getString(R.string.terms_for_usage_url), null);
                break;
            case R.id.about_fm_privacy_policy_tv:
                X5WebViewActivity.launchActivity(this, getString(R.string.privacy_policy_url), null);
                break;
            case R.id.register_submit_button:
                // Registration starts only when the terms checkbox is ticked. Otherwise a reminder
                // dialog shows and no field is validated.
                if (register_cb.isChecked()) {
                    regist();
                } else {
                    DialogUtil.remindDialog(this, getString(R.string.register_remind));
                }
                break;
        }
    }

    /**
     * The focusable flags are set before requestFocus because a view that is not focusable in
     * touch mode cannot take focus while the user is touching the screen.
     */
    protected void setEditError(EditText editText, String error) {
        editText.setError(error);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }


    /**
     * send sms code
     */
    private void sendSmsCode() {
        String password = register_password_edittext.getText().toString();
        String mobile = register_mobile_edittext.getText().toString();
        // Unlike regist, only FMStringUtls.isPhone is applied here. The password must also already
        // be 6 to 18 characters long, so for example a 5-character password blocks the code
        // request.
        if (!FMStringUtls.isPhone(mobile)) {
            setEditError(register_mobile_edittext, getResources().getString(R.string.login_mobile_input_error));
        } else if (password.length() < 6 || password.length() > 18) {
            setEditError(register_password_edittext, getResources().getString(R.string.login_password_input_error));
        } else {
            mRxManager.add(authService.sendSmsCode(mobile, 0)
                    .subscribe(new ResponseSubscriber<Object>(this) {

                        @Override
                        protected void resonpseOnNext(Object o) {
                            FMEventUtils.getInstance(RegisterActivity.this).onUMEvent("auth_send_sms_code");
                            ToastUtils.showShort("验证码发送成功，请留意短信通知");
                            // The countdown starts only after the server accepts the request. A
                            // failure just shows the message and leaves the link clickable.
                            countDown = 60;
                            handler.postDelayed(runnable, 1000);
                            register_smscode_text.setClickable(false);
                        }

                        @Override
                        protected void resonpseOnError(int code, String message) {
                            ToastUtils.showShort(message);
                        }
                    }));
        }
    }
}
