/*
 * Logs in with a mobile number and password. The form is validated locally and the password is
 * sent as an MD5 hash. On success the previous app data is cleared, the new user and login method
 * are stored, analytics is told of the sign-in, and the task is reset to the main screen. Social
 * login is delegated to a SocialLoginFragment in its own frame. Links here open the register and
 * forgot-password screens.
 */
package com.talvedor.findmacau.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.main.AppData;
import com.talvedor.findmacau.main.MainActivity;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.net.ResponseSubscriber;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity {

    @Inject
    AuthService authService;
    @Inject
    AppData appData;
    @Inject
    AppConfig appConfig;

    @BindView(R.id.login_mobile_edittext)
    EditText login_mobile_edittext;
    @BindView(R.id.login_password_edittext)
    EditText login_password_edittext;

    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        getActivityComponent().inject(this);
        // Swipe-to-go-back is turned off for this screen.
        setSwipeBackEnable(false);

        // After recreation the fragment manager already holds the fragment, so it is looked up
        // first and added only when absent; adding it every time would stack a second copy in the
        // frame.
        SocialLoginFragment socialLoginFragment = (SocialLoginFragment) getSupportFragmentManager()
                .findFragmentById(R.id.social_login_frame);
        if (socialLoginFragment == null) {
            socialLoginFragment = SocialLoginFragment.newInstance(true);
            FMUiUtils.addFragmentToActivity(getSupportFragmentManager(), socialLoginFragment, R.id.social_login_frame);
        }
    }

    /**
     * Register and forgot-password open on top of this screen without finishing it.
     */
    @OnClick({R.id.login_submit_button, R.id.login_regist_textview, R.id.login_findpwd_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_submit_button:
                login();
                break;
            case R.id.login_regist_textview:
                RegisterActivity.launchActivity(this);
                break;
            case R.id.login_findpwd_textview:
                ForgotPwdActivity.launchActivity(this);
                break;
        }
    }

    private void login() {
        String mobile = login_mobile_edittext.getText().toString();
        String password = login_password_edittext.getText().toString();
        // Checks stop at the first failure: empty number, number failing RegexUtils.isMobileExact,
        // then password failing isPassword.
        if (StringUtils.isEmpty(mobile)) {
            FMUiUtils.setEditError(login_mobile_edittext, "请输入手机号码");
            return;
        } else if (!RegexUtils.isMobileExact(mobile)) {
            FMUiUtils.setEditError(login_mobile_edittext, getResources().getString(R.string.login_mobile_input_error));
            return;
        } else if (!FMStringUtls.isPassword(password)) {
            FMUiUtils.setEditError(login_password_edittext, getResources().getString(R.string.login_password_input_error));
            return;
        }
        mRxManager.add(authService.userLogin(mobile, FMStringUtls.getMD5(password))
                .subscribe(new ResponseSubscriber<UserDto>(this) {
                    @Override
                    protected void resonpseOnNext(UserDto userDto) {
                        FMEventUtils.onEvent(LoginActivity.this, "auth_login_phone");
                        // Old data is cleared before the new user is saved; reversing these two
                        // steps would wipe the user just stored.
                        appData.clearAppData();
                        appConfig.setUserLoginWay("bymobile");
                        MobclickAgent.onProfileSignIn("mobile", userDto.getUserCode());
                        // The phone number is stored only when non-blank, so an earlier stored
                        // value survives a login that returns none.
                        if (!StringUtils.isTrimEmpty(userDto.getPhone_number())) {
                            appConfig.setUserPhoneLoginNumber(userDto.getPhone_number());
                        }
                        appData.saveOrUpdateUser(userDto);
                        // Finishing every activity before launching the main screen leaves it as
                        // the only one open, so back does not return to login.
                        AppManager.getAppManager().finishAllActivity();
                        MainActivity.launchActivity(LoginActivity.this);
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // Unlike the other auth screens, every error code, -1 included, shows its
                        // message.
                        ToastUtils.showShort(message);
                    }
                }));
    }
}
