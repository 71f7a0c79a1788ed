/*
 * Screen that lets a user either restore an account or back out. Restoring sends a request using
 * the temporary token from the intent. On success it promotes that token to the auth token,
 * records login state from the other intent extras and finishes. Both other buttons call
 * deleteThirdAuth, which revokes the third-party authorization matching the stored login way and
 * then logs out through loginOut. Social logins log out through the revoke callback; phone, email
 * and unknown logins log out directly. init creates every collaborator, so it must run before any
 * click is handled.
 */
package com.talvedor.findmacau.auth.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.QYUtils;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.findmacau.utils.push.FMPushUtils;
import com.talvedor.fmcore.CoreUtil;
import com.talvedor.fmcore.helper.RxHelper;
import com.umeng.analytics.MobclickAgent;
import com.vondear.rxtools.view.RxToast;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 恢复账号
 */
public class ReturnAccountActivity extends BaseActivity {

    /**
     * These collaborators are created in init rather than injected; every handler below assumes
     * they are non-null.
     */
    private AuthService mAuthService;
    private AppConfig mAppConfig;
    private AppData mAppData;
    private UMUtils mUMUtils;
    private Activity mActivity;
    /**
     * Replaced on each deleteThirdAuth call; kept in a field so the revoke calls inside the
     * background map can reach it.
     */
    private UMUtils.ThirdAccountAuthorizationCallBack callBack;

    @Override
    protected void init(Bundle savedInstanceState) {
        mAuthService = new AuthService();
        mAppConfig = new AppConfig();
        mAppData = new AppData();
        mUMUtils = new UMUtils();
        // Refers to this activity so the anonymous subscribers and callbacks can use it as a
        // context.
        mActivity = this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_account;
    }

    @OnClick({R.id.first_click, R.id.sign_out, R.id.return_account})
    public void onViewClicked(View view) {
        // first_click and sign_out lead to the same revoke-then-logout path.
        switch (view.getId()) {
            case R.id.first_click:
                deleteThirdAuth();
                break;
            case R.id.return_account:
                returnAccount();  //恢复账号
                break;
            case R.id.sign_out:
                deleteThirdAuth();
                break;
        }
    }

    /**
     * 恢复账号
     */
    private void returnAccount() {
        // The temporary token from the intent is stored before the request is built; on success it
        // becomes the real auth token.
        CoreUtil.setTempAuthToken(getIntent().getStringExtra("tempToken"));
        mRxManager.add(mAuthService
                .returnAccount()
                .subscribe(new ResponseSubscriber<Object>(this) {
                    @Override
                    protected void resonpseOnNext(Object data) {
                        // The order matters: the temporary token is copied into the auth token
                        // before it is emptied.
                        CoreUtil.setAuthToken(CoreUtil.getTempAuthToken());
                        CoreUtil.setTempAuthToken("");
                        UserDto userDto = (UserDto) getIntent().getSerializableExtra("userDto");
                        // Defaults to -1 when the extra is absent, which setLoginData treats as a
                        // social login.
                        int loginType = getIntent().getIntExtra("loginType", -1);
                        String prefixNumber = getIntent().getStringExtra("prefixNumber");
                        String saveMobile = getIntent().getStringExtra("saveMobile");
                        setLoginData(loginType, userDto, prefixNumber, saveMobile);
                        finish();
                    }

                    @Override
                    protected void resonpseOnError(int code, String error) {
                        // A code of -1 produces no message; any other code shows the server's
                        // error text.
                        if (code != -1) {
                            ToastUtils.showShort(error);
                        }
                    }
                }));
    }

    /**
     * Maps loginType to an analytics platform number and a stored login way. For example, 1 gives
     * platform 0 and "bymobile", 2 gives 6 and "bysmscode", and any other value except -1 gives 1
     * and the email branch.
     */
    private void setLoginData(int loginType, UserDto userDto, String prefixNumber, String saveMobile) {

        if (loginType == -1) {
            setSocialLogin(userDto);
            return;
        }
        int platform = 1;
        if (loginType == 1) {
            platform = 0;
        } else if (loginType == 2) {
            platform = 6;
        }
        FMEventUtils.getInstance(mActivity).onUMLoginEvent("kLoginEventKeyPlatform", platform);
        FMPushUtils.getInstance(mActivity)
                .setPustTag(userDto, null, 2);
        // The old user is read before the new one is saved, so the push alias can be moved from
        // the old user to the new one.
        UserDto oldUser = mAppData.getLoginUser(mActivity);
        FMPushUtils.getInstance(mActivity)
                .setUMAlias(1, oldUser, userDto);
        new QYUtils().setUserInfo(userDto);

        if (loginType == 1) {//手机登陆
            // Each branch clears the stored user first, then saves the new one as its last step.
            mAppData.clearUser(mActivity);
            mAppConfig.setUserLoginWay("bymobile");
            mAppConfig.setUserPhoneLoginPrefix(prefixNumber);
            mAppConfig.setUserPhoneLoginNumber(saveMobile);
            MobclickAgent.onProfileSignIn("mobile", userDto.getUserCode());
            mAppData.saveOrUpdateUser(userDto, mActivity);
        } else if (loginType == 2) {//验证码登陆
            mAppData.clearUser(mActivity);
            mAppConfig.setUserLoginWay("bysmscode");
            mAppConfig.setUserPhoneLoginPrefix(prefixNumber);
            mAppConfig.setUserPhoneLoginNumber(saveMobile);
            MobclickAgent.onProfileSignIn("smscode", userDto.getUserCode());
            mAppData.saveOrUpdateUser(userDto, mActivity);
        } else {
            mAppData.clearUser(mActivity);
            MobclickAgent.onProfileSignIn("email", userDto.getUserCode());
            mAppConfig.setUserLoginWay("byemail");
            // The email login number is updated only when the email is not blank, so an existing
            // value is not overwritten with a blank one.
            if (!StringUtils.isTrimEmpty(userDto.getEmail())) {
                mAppConfig.setUserEmailLoginNumber(userDto.getEmail());
            }
            mAppData.saveOrUpdateUser(userDto, mActivity);
        }
    }

    /**
     * Handles the -1 case: it updates push, customer service and stored user data, then uses the
     * "loginway" extra to choose an analytics platform and a login way.
     */
    private void setSocialLogin(UserDto userDto) {
        UserDto oldUser = mAppData.getLoginUser(mActivity);
        FMPushUtils.getInstance(mActivity).setUMAlias(1, oldUser, userDto);
        FMPushUtils.getInstance(mActivity).setPustTag(userDto, null, 2);

        //保存user
        new QYUtils().setUserInfo(userDto);
        mAppData.saveOrUpdateUser(userDto, mActivity);

        String logintype = getIntent().getStringExtra("loginway");

        MobclickAgent.onProfileSignIn(logintype, userDto.getUserCode());

        // qq gives 4 and "byqq", wechat gives 2 and "byweixin", sina gives 3 and "bysina", and
        // facebook gives 5 and "bysyt". Any other value sets neither the event nor the login way.
        switch (logintype) {
            case "qq":
                FMEventUtils.getInstance(mActivity).onUMLoginEvent("kLoginEventKeyPlatform", 4);
                mAppConfig.setUserLoginWay("byqq");
                break;
            case "wechat":
                FMEventUtils.getInstance(mActivity).onUMLoginEvent("kLoginEventKeyPlatform", 2);
                mAppConfig.setUserLoginWay("byweixin");
                break;
            case "sina":
                FMEventUtils.getInstance(mActivity).onUMLoginEvent("kLoginEventKeyPlatform", 3);
                mAppConfig.setUserLoginWay("bysina");

                break;
            case "facebook":
                FMEventUtils.getInstance(mActivity).onUMLoginEvent("kLoginEventKeyPlatform", 5);
                mAppConfig.setUserLoginWay("bysyt");
                break;
            default:
                break;
        }
    }


    /**
     * Revokes the authorization of the social platform stored as the login way, then logs out. The
     * stored way is read on an io thread.
     */
    public void deleteThirdAuth() {
        callBack = new UMUtils.ThirdAccountAuthorizationCallBack() {
            @Override
            public void deleteSuccess(String platform, boolean isSocial) {
                loginOut();
            }

            @Override
            public void authorizeSuccess(String platform, Map<String, String> map) {

            }
        };

        // The -1 only starts the chain; the map ignores it and reads the stored login way.
        Observable.just(-1)
                .observeOn(Schedulers.io())
                .map(it -> {
                    String logintye = mAppConfig.getUserLoginWay();
                    // A blank login way maps to 0, so the subscriber logs out straight away.
                    if (StringUtils.isTrimEmpty(logintye)) return 0;
                    // Social ways return a non-zero code and start the revoke. Logout for them
                    // happens only in callBack.deleteSuccess. Phone, SMS code, email and unknown
                    // ways return 0.
                    int loginType = 0;
                    switch (logintye) {

                        case "byqq":
                            loginType = 1;
                            mUMUtils.deleteAuthQQ(mActivity, null, false, callBack);
                            break;
                        case "bysina":
                            loginType = 2;
                            mUMUtils.deleteAuthSina(mActivity, null, false, callBack);
                            break;
                        case "byweixin":
                            loginType = 3;
                            mUMUtils.deleteAuthWechat(mActivity, null, false, callBack);
                            break;
                        case "bysyt":
                            loginType = 4;
                            mUMUtils.deleteAuthFaceBook(mActivity, null, false, callBack);
                            break;
                        case "bymobile":  //手机登陆
                        case "bysmscode":  //手机验证码登录
                        case "byemail":
                        default:
                            loginType = 0;
                            break;
                    }
                    return loginType;
                })
                .compose(RxHelper.rxSchedulerHelper())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Integer>(mActivity) {
                    @Override
                    protected void resonpseOnNext(Integer loginType) {
                        // Only code 0 logs out here; non-zero codes leave logout to the revoke
                        // callback.
                        if (loginType == 0) {
                            loginOut();
                        }
                    }

                    // Errors from this chain are ignored, so neither revoke nor logout happens.
                    @Override
                    protected void resonpseOnError(int code, String error) {
                    }
                });
    }

    /**
     * Calls the server logout. On success it resets the push alias, records the event, empties
     * both tokens, logs out of Unicorn, clears the stored user, signs off analytics and finishes.
     */
    public void loginOut() {
        mRxManager.add(mAuthService
                .logout()
                .subscribe(new ResponseSubscriber<Object>(mActivity) {
                    @Override
                    protected void resonpseOnNext(Object data) {
                        FMPushUtils.getInstance(mActivity)
                                .setUMAlias(0, null, mAppData.getLoginUser(mActivity));
                        FMEventUtils.getInstance(mActivity).onUMEvent("auth_logout");
                        CoreUtil.setAuthToken("");
                        Unicorn.logout();
                        mAppData.clearUser(mActivity);
                        MobclickAgent.onProfileSignOff();
                        CoreUtil.setTempAuthToken("");
                        finish();
                    }

                    @Override
                    protected void resonpseOnError(int code, String error) {
                        // A code of -1 is silent. Code 1105 clears the local token and user, warns
                        // that login is required, sets RESULT_OK and finishes. Any other code only
                        // shows the error text.
                        if (code == -1) {
                            return;
                        }
                        if (code == 1105) {
                            CoreUtil.setAuthToken("");
                            mAppData.clearUser(mActivity);
                            RxToast.warning(mActivity.getString(R.string.login_first));
                            mActivity.setResult(RESULT_OK);
                            mActivity.finish();
                        } else {
                            ToastUtils.showShort(error);
                        }
                    }
                }));
    }


}
