/*
 * Login screen that lets the user sign in through WeChat, Sina, QQ or Facebook and turns the
 * platform profile into an app user. A button click records a platform tag and asks
 * ThirdAccountManger to fetch that platform's profile, passing this fragment as the callback.
 * ThirdAccountManger later calls authorizeSuccess with the tag and a key/value profile map. That
 * method disables the matching button, reads the token, uid, name and avatar from the map and
 * hands them to SSOLogin, which posts them through AuthService.socialLogin. On success the user is
 * saved, the platform is stored in AppConfig as the last login way and MainActivity is launched;
 * on error the button is enabled again, and showLoginWay reads the stored value on a later visit
 * to highlight that platform.
 */
package com.talvedor.findmacau.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.main.AppData;
import com.talvedor.findmacau.main.MainActivity;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.net.ResponseSubscriber;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

import javax.inject.Inject;

/**
 * Implements the callback interface so ThirdAccountManger can deliver profile results here; the
 * fragment passes itself on each authorize call in onClick.
 */
public class SocialLoginFragment extends BaseFragment implements ThirdAccountManger.ThirdAccountAuthorizationCallBack {

    @BindView(R.id.social_login_qq_button)
    ImageView mQQButton;
    @BindView(R.id.social_login_sina_button)
    ImageView mSinaButton;
    @BindView(R.id.social_login_webchat_button)
    ImageView mWebChatButton;
    @BindView(R.id.social_login_facebook_button)
    ImageView mFacebookButton;
    @BindView(R.id.social_login_way_text)
    TextView mLoginWayText;

    /**
     * Holds the token from the most recent successful authorization; each authorizeSuccess branch
     * overwrites it, using an empty string when the map has no access_token key.
     */
    private String mAccessToken = "0";
    /**
     * These are the values kept in AppConfig as the last login way; showLoginWay and SSOLogin's
     * success branch use the same strings as literals. They differ from the platform tags
     * ("wechat", "qq", "sina", "facebook") that travel through the callbacks and the login
     * request.
     */
    public static final String MOBILE_LOGIN_WAY = "bymobile";
    public static final String WECHAT_LOGIN_WAY = "byweixin";
    public static final String SINA_LOGIN_WAY = "bysina";
    public static final String QQ_LOGIN_WAY = "byqq";
    public static final String FACEBOOK_LOGIN_WAY = "bysyt";
    /**
     * Platform tag of the current attempt: onClick sets it, and authorizeSuccess replaces it with
     * the tag the callback delivers.
     */
    private String loginway = "";
    /**
     * Channel read once in init and sent with every social login request.
     */
    private String appchannel;

    @Inject
    AppConfig appConfig;
    @Inject
    AppData appData;
    @Inject
    AuthService authService;

    /**
     * The flag is read back in showLoginWay; when it is false, the last-login hint stays hidden
     * whatever AppConfig holds.
     */
    public static SocialLoginFragment newInstance(boolean showLoginWay) {
        SocialLoginFragment fragment = new SocialLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showLoginWay", showLoginWay);
        fragment.setArguments(bundle);
        return fragment;
    }

    public SocialLoginFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_social_login;
    }

    /**
     * Injection has to run before showLoginWay, because that method reads appConfig; the channel
     * is captured here because SSOLogin needs it later.
     */
    @Override
    public void init() {
        getActivityComponent().inject(this);
        appchannel = FMAppInfoUtils.getAppChannel(getActivity());
        showLoginWay();
    }

    /**
     * Each case tags the attempt with a platform name and starts authorization; the result arrives
     * later in authorizeSuccess, not here.
     */
    @OnClick({R.id.social_login_webchat_button, R.id.social_login_sina_button,
            R.id.social_login_qq_button, R.id.social_login_facebook_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.social_login_webchat_button:
                loginway = "wechat";
                ThirdAccountManger.getInstance(this.mActivity).authorizeWechat(this);
                break;
            case R.id.social_login_sina_button:
                loginway = "sina";
                ThirdAccountManger.getInstance(this.mActivity).authorizeSina(this);
                break;
            case R.id.social_login_qq_button:
                loginway = "qq";
                ThirdAccountManger.getInstance(this.mActivity).authorizeQQ(this);
                break;
            case R.id.social_login_facebook_button:
                loginway = "facebook";
                ThirdAccountManger.getInstance(this.mActivity).authorizeFaceBook(this);
                break;
        }
    }

    /**
     * Required by the callback interface; the fragment only calls the authorize methods, so it
     * takes no action on revocation results.
     */
    @Override
    public void deleteSuccess(String shareMedia) {

    }

    /**
     * Each branch reads access_token, uid, name and profile_image_url from the profile map, using
     * an empty string for any missing key, and passes them with the fixed password "findmacau" to
     * SSOLogin. Only the WeChat branch also reads openid and sends it as the last argument; the
     * other branches send an empty string there.
     */
    @Override
    public void authorizeSuccess(String shareMedia, Map<String, String> currentUserInformation) {
        String defaultPwd = "findmacau";
        String name, headPic, userName = null;
        // The callback's tag replaces the click's tag, so SSOLogin and its error handler work with
        // the platform that actually answered.
        loginway = shareMedia;
        // A tag outside these four cases leaves every button as it is and sends no request.
        switch (shareMedia) {
            case "wechat":
                // Each button is disabled on the first success, so a repeated success callback for
                // the same platform is ignored instead of starting a second login request. The
                // button is re-enabled only when the login request fails.
                if (null != mWebChatButton && mWebChatButton.isEnabled()) {
                    mWebChatButton.setEnabled(false);
                    ToastUtils.showShort("授权成功.");
                    mAccessToken = currentUserInformation.containsKey("access_token") ? currentUserInformation.get("access_token").toString() : "";
                    String openid = currentUserInformation.containsKey("openid") ? currentUserInformation.get("openid").toString() : null;
                    userName = currentUserInformation.containsKey("uid") ? currentUserInformation.get("uid").toString() : "";
                    name = currentUserInformation.containsKey("name") ? currentUserInformation.get("name").toString() : "";
                    headPic = currentUserInformation.containsKey("profile_image_url") ? currentUserInformation.get("profile_image_url").toString() : "";
                    if (!TextUtils.isEmpty(openid)) { // 如果openId ==null 登录不成功
                        SSOLogin(userName, defaultPwd, name, loginway, headPic, appchannel, mAccessToken, openid);
                    } else {
                        ToastUtils.showShort("微信登录失败");
                    }
                }
                break;
            case "qq":
                // QQ, Sina and Facebook follow the WeChat pattern but have no openid check, so the
                // request is sent even when uid or token is empty.
                if (null != mQQButton && mQQButton.isEnabled()) {
                    mQQButton.setEnabled(false);
                    ToastUtils.showShort("授权成功.");
                    mAccessToken = currentUserInformation.containsKey("access_token") ? currentUserInformation.get("access_token").toString() : "";
                    userName = currentUserInformation.containsKey("uid") ? currentUserInformation.get("uid").toString() : "";
                    name = currentUserInformation.containsKey("name") ? currentUserInformation.get("name").toString() : "";
                    headPic = currentUserInformation.containsKey("profile_image_url") ? currentUserInformation.get("profile_image_url").toString() : "";
                    SSOLogin(userName, defaultPwd, name, loginway, headPic, appchannel, mAccessToken, "");
                }
                break;
            case "sina":
                if (null != mSinaButton && mSinaButton.isEnabled()) {
                    mSinaButton.setEnabled(false);
                    ToastUtils.showShort("授权成功.");
                    mAccessToken = currentUserInformation.containsKey("access_token") ? currentUserInformation.get("access_token").toString() : "";
                    name = currentUserInformation.containsKey("name") ? currentUserInformation.get("name").toString() : "";
                    userName = currentUserInformation.containsKey("uid") ? currentUserInformation.get("uid").toString() : "";
                    headPic = currentUserInformation.containsKey("profile_image_url") ? currentUserInformation.get("profile_image_url").toString() : "";
                    SSOLogin(userName, defaultPwd, name, loginway, headPic, appchannel, mAccessToken, "");
                }
                break;
            case "facebook":
                if (null != mFacebookButton && mFacebookButton.isEnabled()) {
                    mFacebookButton.setEnabled(false);
                    ToastUtils.showShort("授权成功.");
                    mAccessToken = currentUserInformation.containsKey("access_token") ? currentUserInformation.get("access_token").toString() : "";
                    userName = currentUserInformation.containsKey("uid") ? currentUserInformation.get("uid").toString() : "";
                    name = currentUserInformation.containsKey("name") ? currentUserInformation.get("name").toString() : "";
                    String gender = currentUserInformation.containsKey("gender") ? currentUserInformation.get("gender").toString() : "";
                    headPic = currentUserInformation.containsKey("profile_image_url") ? currentUserInformation.get("profile_image_url").toString() : "";
                    // Facebook accounts are sent as the uid with a fixed suffix, e.g. uid 12345
                    // becomes "12345___sytqq"; the other platforms send the bare uid.
                    String account = userName + "___sytqq";//拼接上面的三方uid字段
                    SSOLogin(account, defaultPwd, name, loginway, headPic, appchannel, mAccessToken, "");
                }
                break;
        }
    }

    /**
     * Shows a hint that names the platform used last time and gives that platform's button its
     * select background and the others their normal one. Each stored value matches at most one of
     * the if blocks; a non-empty value that matches none makes the text visible without setting
     * it.
     */
    private void showLoginWay() {
        // Expects arguments created by newInstance, since getArguments returns null for a fragment
        // built without them.
        boolean isShowLoginWay = getArguments().getBoolean("showLoginWay");
        if (isShowLoginWay) {
            String loginWay = appConfig.getUserLoginWay();
            if (!StringUtils.isEmpty(loginWay)) {
                mLoginWayText.setVisibility(View.VISIBLE);
                if (loginWay.equals("byqq")) {
                    mLoginWayText.setText("上次使用QQ登录");
                    mQQButton.setBackgroundResource(R.mipmap.button_socialize_qq_select);
                    mSinaButton.setBackgroundResource(R.mipmap.button_socialize_sina_normal);
                    mWebChatButton.setBackgroundResource(R.mipmap.button_socialize_wechat_normal);
                    mFacebookButton.setBackgroundResource(R.mipmap.button_socialize_facebook_normal);
                }
                if (loginWay.equals("bysina")) {
                    mLoginWayText.setText("上次使用微博登录");
                    mQQButton.setBackgroundResource(R.mipmap.button_socialize_qq_normal);
                    mSinaButton.setBackgroundResource(R.mipmap.button_socialize_sina_select);
                    mWebChatButton.setBackgroundResource(R.mipmap.button_socialize_wechat_normal);
                    mFacebookButton.setBackgroundResource(R.mipmap.button_socialize_facebook_normal);
                }
                if (loginWay.equals("byweixin")) {
                    mLoginWayText.setText("上次使用微信登录");
                    mQQButton.setBackgroundResource(R.mipmap.button_socialize_qq_normal);
                    mSinaButton.setBackgroundResource(R.mipmap.button_socialize_sina_normal);
                    mWebChatButton.setBackgroundResource(R.mipmap.button_socialize_wechat_select);
                    mFacebookButton.setBackgroundResource(R.mipmap.button_socialize_facebook_normal);
                }
                if (loginWay.equals("bysyt")) {
                    mLoginWayText.setText("上次使用FaceBook登录");
                    mQQButton.setBackgroundResource(R.mipmap.button_socialize_qq_normal);
                    mSinaButton.setBackgroundResource(R.mipmap.button_socialize_sina_normal);
                    mWebChatButton.setBackgroundResource(R.mipmap.button_socialize_wechat_normal);
                    mFacebookButton.setBackgroundResource(R.mipmap.button_socialize_facebook_select);
                }
                // Mobile login highlights no social button; the hint includes the stored number
                // after FMStringUtls.hidePhoneMiddle, and the text is left unset when the number
                // is blank.
                if (loginWay.equals("bymobile")) {
                    String phoneNumber = appConfig.getUserPhoneLoginNumber();
                    if (!StringUtils.isTrimEmpty(phoneNumber)) {
                        String accountPhoneMid = FMStringUtls.hidePhoneMiddle(phoneNumber);
                        mLoginWayText.setText("上次使用手机号(" + accountPhoneMid + ")登录");
                    }
                    mQQButton.setBackgroundResource(R.mipmap.button_socialize_qq_normal);
                    mSinaButton.setBackgroundResource(R.mipmap.button_socialize_sina_normal);
                    mWebChatButton.setBackgroundResource(R.mipmap.button_socialize_wechat_normal);
                    mFacebookButton.setBackgroundResource(R.mipmap.button_socialize_facebook_normal);
                }
            } else {
                mLoginWayText.setVisibility(View.GONE);
            }
        } else {
            mLoginWayText.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the collected profile through AuthService.socialLogin and registers the subscription
     * with mRxManager. The loginway parameter is the platform tag, and both result handlers branch
     * on it.
     */
    private void SSOLogin(String useName, String authcodepwd, String name, final String loginway,
                          String headPic, String appchannel, String accessToken, String unionid) {
        mRxManager.add(authService.socialLogin(useName, authcodepwd, name, loginway, headPic, appchannel, accessToken, unionid)
                .subscribe(new ResponseSubscriber<UserDto>(getActivity()) {
                    @Override
                    protected void resonpseOnNext(UserDto userDto) {
                        // The user is stored first; MobclickAgent then records the sign-in under
                        // the platform tag and the returned user code.
                        appData.saveOrUpdateUser(userDto);
                        MobclickAgent.onProfileSignIn(loginway, userDto.getUserCode());
                        // Translates the platform tag into the stored login-way value, e.g. "qq"
                        // becomes "byqq", which showLoginWay reads on a later visit; an unknown
                        // tag logs no event and keeps the previous value.
                        switch (loginway){
                            case "sina":
                                FMEventUtils.onEvent(SocialLoginFragment.this.getActivity(), "auth_login_third_platform_wb");
                                appConfig.setUserLoginWay("bysina");
                                break;
                            case "wechat":
                                FMEventUtils.onEvent(SocialLoginFragment.this.getActivity(), "auth_login_third_platform_wx");
                                appConfig.setUserLoginWay("byweixin");
                                break;
                            case "qq":
                                FMEventUtils.onEvent(SocialLoginFragment.this.getActivity(), "auth_login_third_platform_qq");
                                appConfig.setUserLoginWay("byqq");
                                break;
                            case "facebook":
                                FMEventUtils.onEvent(SocialLoginFragment.this.getActivity(), "auth_login_third_platform_facebook");
                                appConfig.setUserLoginWay("bysyt");
                                break;
                        }
                        // AppManager is asked to finish its activities before MainActivity is
                        // launched from this fragment's activity.
                        AppManager.getAppManager().finishAllActivity();
                        MainActivity.launchActivity(SocialLoginFragment.this.getActivity());
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                        switch (loginway) {
                            case "wechat":
                                if (null != mWebChatButton) mWebChatButton.setEnabled(true);
                                break;
                            case "qq":
                                if (null != mQQButton) mQQButton.setEnabled(true);
                                break;
                            case "sina":
                                if (null != mSinaButton) mSinaButton.setEnabled(true);
                                break;
                            case "facebook":
                                if (null != mFacebookButton) mFacebookButton.setEnabled(true);
                                break;
                        }
                    }
                }));
    }

    /**
     * Forwards the result to UMShareAPI so that an authorization started through
     * ThirdAccountManger can finish and report to its listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
