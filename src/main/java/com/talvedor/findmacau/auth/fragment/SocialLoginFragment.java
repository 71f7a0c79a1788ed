/*
 * Runs third-party sign-in with QQ, Sina Weibo, WeChat and Facebook and completes it against the
 * app's own login service. A button click checks that the matching client app is installed,
 * records the platform in loginway and starts authorization through UMUtils, which reports back to
 * authorizeSuccess or deleteSuccess. authorizeSuccess pulls the token and ids out of the returned
 * map and calls SSOLogin; Facebook may first go through LoginManager and a Graph request. When the
 * server reply succeeds, the user is saved and the platform is stored as the last login way, which
 * showLoginWay highlights next time. The screen then either closes with a result, sends a
 * cancelled account to ReturnAccountActivity, or restarts into MainActivity.
 */
package com.talvedor.findmacau.auth.fragment;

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
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.qiyukf.unicorn.api.Unicorn;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.ReturnAccountActivity;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.QYUtils;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.findmacau.utils.push.FMPushUtils;
import com.talvedor.fmcore.CoreUtil;
import com.talvedor.fmcore.helper.AppManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.vondear.rxtools.view.RxToast;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 第三方登录的界面
 */
public class SocialLoginFragment extends BaseFragment implements UMUtils.ThirdAccountAuthorizationCallBack {

    /**
     * Injected by the component in init; showLoginWay and the success handler read and write the
     * stored login way and phone number through it.
     */
    @Inject
    AppConfig appConfig;
    @Inject
    AuthService authService;
    /**
     * Holds the logged-in user; the success handler reads the previous user from it before saving
     * the new one.
     */
    @Inject
    AppData appData;

    //第三方Token
    private String mAccessToken = "0";
    /**
     * Current platform key, one of "qq", "sina", "wechat" or "facebook"; set on click and again in
     * authorizeSuccess, and facebooLogin reads this field rather than taking it as an argument.
     */
    private String loginway = "";
    /**
     * Umeng channel of the installed build, read in init and sent to the server as third_channel.
     */
    private String appchannel;//渠道号
    /**
     * Created only when the Facebook branch has to run LoginManager; onActivityResult checks it
     * for null.
     */
    private CallbackManager callbackManager;
    // 登录成功后是否返回到之前的界面
    private boolean mIsBackBefore = false;
    /**
     * Only read when mIsBackBefore is true.
     */
    private boolean mIsIntercept = false; //是否是被拦截的Intent需要重新执行
    private UMUtils umUtils;

    @BindView(R.id.social_login_way_text)
    TextView mLoginWayText;
    @BindView(R.id.social_login_qq_button)
    ImageView mQQButton;
    @BindView(R.id.social_login_sina_button)
    ImageView mSinaButton;
    @BindView(R.id.social_login_webchat_button)
    ImageView mWebChatButton;
    @BindView(R.id.social_login_facebook_button)
    ImageView mFacebookButton;
    /**
     * When true, every button click shows the register_remind dialog instead of starting a login;
     * the host sets it through setShowTips.
     */
    private boolean isShowTips = false;

    public SocialLoginFragment() {
    }

    /**
     * The argument keys written here must match the ones showLoginWay reads. A fragment made with
     * the no-argument constructor falls back to showing the last login way, with both flags false.
     */
    public static SocialLoginFragment newInstance(boolean showLoginWay, boolean isBackBefore, boolean isIntercept) {
        SocialLoginFragment fragment = new SocialLoginFragment();
        Bundle args = new Bundle();
        args.putBoolean("showLoginWay", showLoginWay);
        args.putBoolean("isBackBefore", isBackBefore);
        args.putBoolean("isIntercept", isIntercept);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_social_login;
    }


    @Override
    public void init() {
        // Injection must come first, because showLoginWay below reads appConfig.
        getActivityComponent().inject(this);
        umUtils = new UMUtils();
        appchannel = com.umeng.commonsdk.utils.UMUtils.getChannel(mContext);

        // Besides updating the hint, this call is where mIsBackBefore and mIsIntercept are loaded
        // from the arguments.
        showLoginWay();
    }

    @OnClick({
            R.id.social_login_qq_button,
            R.id.social_login_sina_button,
            R.id.social_login_webchat_button,
            R.id.social_login_facebook_button
    })
    public void onClick(View view){
        // The check comes before the switch, so no platform is started while tips are on.
        if (isShowTips){
            DialogUtil.remindDialog(mContext,getString(R.string.register_remind));
            return;
        }
        switch (view.getId()){
            case R.id.social_login_qq_button:
                // Each case checks for the client by its package name; when the client is missing,
                // only a warning toast shows and loginway keeps its earlier value.
                if (FMAppInfoUtils.isAppInstalled(mActivity, "com.tencent.mobileqq", false)){
                    loginway = "qq";
                    // The fragment passes itself as the callback, so the result arrives in
                    // authorizeSuccess or deleteSuccess.
                    umUtils.authorizeQQ(mActivity, getString(R.string.logining), this);
                }else {
                    RxToast.warning(getString(R.string.not_find_app));
                }
                break;
            case R.id.social_login_sina_button:
                if (FMAppInfoUtils.isAppInstalled(mActivity,"com.sina.weibo",false)){
                    loginway = "sina";
                    umUtils.authorizeSina(mActivity, getString(R.string.logining),this);
                }else {
                    RxToast.warning(getString(R.string.not_find_app));
                }
                break;
            case R.id.social_login_webchat_button:
                if (FMAppInfoUtils.isAppInstalled(mActivity,"com.tencent.mm",false)){
                    loginway = "wechat";
                    umUtils.authorizeWechat(mActivity, getString(R.string.logining), this);
                }else {
                    RxToast.warning(getString(R.string.not_find_app));
                }
                break;
            case R.id.social_login_facebook_button:
                if (FMAppInfoUtils.isAppInstalled(mActivity,"com.facebook.katana",false)){
                    loginway = "facebook";
                    umUtils.authorizeFaceBook(mActivity, getString(R.string.logining), this);
                }else {
                    RxToast.warning(getString(R.string.not_find_app));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Read on each click, so it takes effect for the next tap whenever it is set.
     */
    public void setShowTips(boolean showTips) {
        isShowTips = showTips;
    }

    /**
     * 显示最后一次的登录方式
     * 给用户一个提示，以前是用这个方式登录的，以便此次登录
     */
    private void showLoginWay() {
        // Arguments default to true for showLoginWay and false for both flags, whether the bundle
        // is absent or only lacks a key.
        boolean showLoginWay;
        if (null == getArguments()) {
            showLoginWay = true;
        } else {
            showLoginWay = getArguments().getBoolean("showLoginWay", true);
            mIsBackBefore = getArguments().getBoolean("isBackBefore", false);
            mIsIntercept = getArguments().getBoolean("isIntercept", false);
        }
        if (!showLoginWay) {
            mLoginWayText.setVisibility(View.GONE);
            return;
        } else {
            String userLoginWay = appConfig.getUserLoginWay();
            // A blank stored way, such as before any login has been recorded, hides the hint.
            if (StringUtils.isTrimEmpty(userLoginWay)) {
                mLoginWayText.setVisibility(View.GONE);
                return;
            }
            mLoginWayText.setVisibility(View.VISIBLE);
            // Each known value sets the hint text, gives the matching button its select background
            // and gives the others their normal one. The value comes from the success handler, so
            // "byqq" after a QQ login lights the QQ button. An unknown value leaves the hint
            // visible with whatever text it already has and leaves the backgrounds untouched.
            switch (userLoginWay) {
                case "byqq":
                    mLoginWayText.setText(getString(R.string.last_qq_login));
                    mQQButton.setBackgroundResource(R.drawable.button_socialize_qq_select);
                    mSinaButton.setBackgroundResource(R.drawable.button_socialize_sina_normal);
                    mWebChatButton.setBackgroundResource(R.drawable.button_socialize_wechat_normal);
                    mFacebookButton.setBackgroundResource(R.drawable.button_socialize_facebook_normal);
                    break;
                case "bysina":
                    mLoginWayText.setText(getString(R.string.last_sina_login));
                    mQQButton.setBackgroundResource(R.drawable.button_socialize_qq_normal);
                    mSinaButton.setBackgroundResource(R.drawable.button_socialize_sina_select);
                    mWebChatButton.setBackgroundResource(R.drawable.button_socialize_wechat_normal);
                    mFacebookButton.setBackgroundResource(R.drawable.button_socialize_facebook_normal);
                    break;
                case "byweixin":
                    mLoginWayText.setText(getString(R.string.last_wechat_login));
                    mQQButton.setBackgroundResource(R.drawable.button_socialize_qq_normal);
                    mSinaButton.setBackgroundResource(R.drawable.button_socialize_sina_normal);
                    mWebChatButton.setBackgroundResource(R.drawable.button_socialize_wechat_select);
                    mFacebookButton.setBackgroundResource(R.drawable.button_socialize_facebook_normal);
                    break;
                // "bysyt" is the value the success handler stores after a Facebook login.
                case "bysyt":
                    mLoginWayText.setText(getString(R.string.last_facebook_login));
                    mQQButton.setBackgroundResource(R.drawable.button_socialize_qq_normal);
                    mSinaButton.setBackgroundResource(R.drawable.button_socialize_sina_normal);
                    mWebChatButton.setBackgroundResource(R.drawable.button_socialize_wechat_normal);
                    mFacebookButton.setBackgroundResource(R.drawable.button_socialize_facebook_select);
                    break;
                // Phone logins light no social button; when no phone number is stored, the hint
                // stays visible without new text.
                case "bymobile":
                    if(!StringUtils.isTrimEmpty(appConfig.getUserPhoneLoginNumber())){
                        // The stored number goes through FMStringUtls.hidePhoneMiddle before it is
                        // formatted into last_phone_login.
                        String phoneNumber = FMStringUtls.hidePhoneMiddle(appConfig.getUserPhoneLoginNumber());
                        mLoginWayText.setText(getString(R.string.last_phone_login, phoneNumber));
                    }
                    mQQButton.setBackgroundResource(R.drawable.button_socialize_qq_normal);
                    mSinaButton.setBackgroundResource(R.drawable.button_socialize_sina_normal);
                    mWebChatButton.setBackgroundResource(R.drawable.button_socialize_wechat_normal);
                    mFacebookButton.setBackgroundResource(R.drawable.button_socialize_facebook_normal);
                    break;
                // Same display as bymobile.
                case "bysmscode":
                    if(!StringUtils.isTrimEmpty(appConfig.getUserPhoneLoginNumber())){
                        String phoneNumber = FMStringUtls.hidePhoneMiddle(appConfig.getUserPhoneLoginNumber());
                        mLoginWayText.setText(getString(R.string.last_phone_login, phoneNumber));
                    }
                    mQQButton.setBackgroundResource(R.drawable.button_socialize_qq_normal);
                    mSinaButton.setBackgroundResource(R.drawable.button_socialize_sina_normal);
                    mWebChatButton.setBackgroundResource(R.drawable.button_socialize_wechat_normal);
                    mFacebookButton.setBackgroundResource(R.drawable.button_socialize_facebook_normal);
                    break;
                case "byemail":
                    mLoginWayText.setText(getString(R.string.last_email_login));
                    mQQButton.setBackgroundResource(R.drawable.button_socialize_qq_normal);
                    mSinaButton.setBackgroundResource(R.drawable.button_socialize_sina_normal);
                    mWebChatButton.setBackgroundResource(R.drawable.button_socialize_wechat_normal);
                    mFacebookButton.setBackgroundResource(R.drawable.button_socialize_facebook_normal);
                    break;
            }
            return;
        }
    }

    /**
     * 执行社会化账号登录
     * 第三方登录接口
     */
    private void SSOLogin(String uid, String passwd, String userName, final String loginway, String customerIconUrl, String third_channel, String third_token, String open_id) {
        // 第三方登录：
        mRxManager.add(authService.socialLogin(uid, passwd, userName, loginway, customerIconUrl, third_channel, third_token, open_id)
                .subscribe(new ResponseSubscriber<UserDto>(getActivity(), getString(R.string.logining)) {

                    // Runs when the server accepts the social login. The previous user is read
                    // before saveOrUpdateUser replaces it, so setUMAlias receives both the old and
                    // the new user. Push tags, QYUtils user info and the analytics sign-in then
                    // follow with the new user.
                    @Override
                    protected void resonpseOnNext(UserDto userDto) {
                        UserDto oldDto = appData.getLoginUser(mActivity);
                        //设置推送的别名和标签
                        FMPushUtils.getInstance(mActivity).setUMAlias(1, oldDto, userDto);
                        FMPushUtils.getInstance(mActivity).setPustTag( userDto, null,2);
                        new QYUtils().setUserInfo(userDto);
                        appData.saveOrUpdateUser(userDto,mActivity);
                        MobclickAgent.onProfileSignIn(loginway, userDto.getUserCode());
                        // loginway here is the SSOLogin parameter, not the field. It maps the
                        // request's platform key to the key showLoginWay understands, for example
                        // "wechat" becomes "byweixin". Each platform also logs a login event with
                        // its own numeric code: wechat 2, sina 3, qq 4, facebook 5.
                        switch (loginway) {
                            case "qq":
                                FMEventUtils.getInstance(mActivity).onUMLoginEvent("kLoginEventKeyPlatform", 4);
                                appConfig.setUserLoginWay("byqq");
                                break;
                            case "sina":
                                FMEventUtils.getInstance(mActivity).onUMLoginEvent("kLoginEventKeyPlatform", 3);
                                appConfig.setUserLoginWay("bysina");
                                break;
                            case "wechat":
                                FMEventUtils.getInstance(mActivity).onUMLoginEvent("kLoginEventKeyPlatform", 2);
                                appConfig.setUserLoginWay("byweixin");
                                break;
                            case "facebook":
                                FMEventUtils.getInstance(mActivity).onUMLoginEvent("kLoginEventKeyPlatform", 5);
                                appConfig.setUserLoginWay("bysyt");
                                break;
                        }
                        // This is a cancelled account. The token and the user just saved are
                        // captured first, then the local session is cleared and
                        // ReturnAccountActivity is opened with the captured token. The caller
                        // receives no result.
                        if (userDto.getIsCancellation() != null && userDto.getIsCancellation() == 1){
                            //注销过
                            String tempToken = CoreUtil.getAuthToken();
                            AppData appData = new AppData();
                            FMPushUtils.getInstance(mActivity).setUMAlias(0,null,appData.getLoginUser(mActivity));
                            FMEventUtils.getInstance(mActivity).onUMEvent("auth_logout");
                            CoreUtil.setAuthToken("");
                            Unicorn.logout();
                            appData.clearUser(mActivity);
                            MobclickAgent.onProfileSignOff();
                            Intent intent = new Intent(mActivity, ReturnAccountActivity.class);
                            intent.putExtra("userDto",(Serializable) userDto);
                            intent.putExtra("loginType",-1);
                            intent.putExtra("loginway",loginway);
                            intent.putExtra("tempToken",tempToken);
                            mActivity.startActivity(intent);
                            mActivity.finish();
                            return;
                        }
                        // When the host asked to return to the previous screen, the activity
                        // finishes with result code 200. If mIsIntercept is set, SingleCall.doCall
                        // runs before the result is set.
                        if(mIsBackBefore){
                            if (mIsIntercept){
                                SingleCall.getInstance().doCall();
                            }
                            mActivity.setResult(200);
                            mActivity.finish();
                            return;
                        }
                        // Otherwise every open activity is finished and MainActivity is launched.
                        // An is_register of null or 0 uses the one-argument launch, 1 also passes
                        // 0, and any other value launches nothing.
                        AppManager.getInstance().finishAllActivity();
                        if (userDto.getIs_register() == null || userDto.getIs_register() == 0) {
                            new MainActivity().launchActivity(mActivity) ;

                        } else if (userDto.getIs_register() == 1) {
                            new MainActivity().launchActivity(mActivity,0) ;
                        }
                    }

                    // A server error only shows its message; the fragment stays open so another
                    // way can be picked.
                    @Override
                    protected void resonpseOnError(int status,String error) {
                        RxToast.warning(error);
                    }
                }));
    }

    /**
     * Both SDKs receive their results through the hosting fragment. UMShareAPI completes the
     * UMUtils authorization, and callbackManager, when present, delivers the LoginManager result
     * to the callback registered in authorizeSuccess.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
        // 只有走过Facebook登录流程才会创建
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * Re-runs authorization for the named platform, whatever the delete flag says; an unknown key
     * does nothing.
     */
    @Override
    public void deleteSuccess(String loginway,boolean delete) {
        switch (loginway) {
            case "wechat":
                umUtils.authorizeWechat(mActivity, getString(R.string.logining), this);
                break;
            case "qq":
                umUtils.authorizeQQ(mActivity, getString(R.string.logining), this);
                break;
            case "sina":
                umUtils.authorizeSina(mActivity, getString(R.string.logining), this);
                break;
            case "facebook":
                umUtils.authorizeFaceBook(mActivity, getString(R.string.logining), this);
                break;
        }
    }

    /**
     * Turns the authorization map into SSOLogin arguments. Missing keys become empty strings,
     * except openId, which stays null, and the fixed string "findmacau" goes in as the password.
     * QQ and Sina need a uid that is not blank after trimming and send an empty open_id. WeChat
     * needs only a non-empty openid, so the map {access_token:"t", openid:"o"} gives SSOLogin("",
     * "findmacau", "", "wechat", "", appchannel, "t", "o").
     */
    @Override
    public void authorizeSuccess(String loginway, Map<String, String> data) {
        // Overwritten here because facebooLogin reads the field later.
        this.loginway = loginway;
        switch (loginway) {
            case "qq":
                if (data.containsKey("access_token"))
                    mAccessToken = data.get("access_token").toString();
                else
                    mAccessToken = "";
                String uidString = "";
                if (data.containsKey("uid"))
                    uidString = data.get("uid").toString();
                else
                    uidString = "";
                String nameString = "";
                if (data.containsKey("name"))
                    nameString = data.get("name").toString();
                else
                    nameString = "";
                String profile_image_url = "";
                if (data.containsKey("profile_image_url"))
                    profile_image_url = data.get("profile_image_url").toString();
                else
                    profile_image_url = "";
                if (!StringUtils.isTrimEmpty(uidString))
                    SSOLogin(uidString, "findmacau", nameString, loginway, profile_image_url, appchannel, mAccessToken, "");
                else
                    RxToast.error(getString(R.string.qq_login_fail));
                break;
            case "wechat":
                // 第三方令牌
                if (data.containsKey("access_token"))
                    mAccessToken = data.get("access_token").toString();
                else
                    mAccessToken = "";
                // 微信开放者OpenId
                String openId = null;
                if (data.containsKey("openid"))
                    openId = data.get("openid").toString();

                // 用户ID
                String uid = "";
                if (data.containsKey("uid")) {
                    uid = data.get("uid").toString();
                }
                String name = "";
                if (data.containsKey("name")) {
                    name = data.get("name").toString();
                }

                String headImg = "";
                if (data.containsKey("profile_image_url")) {
                    headImg = data.get("profile_image_url").toString();
                }
                // TextUtils.isEmpty does not trim, so an openid made only of spaces still passes,
                // unlike the QQ and Sina uid checks.
                if (!TextUtils.isEmpty(openId))
                    SSOLogin(uid, "findmacau", name, loginway, headImg, appchannel, mAccessToken, openId);
                else
                    RxToast.error(getString(R.string.wechat_login_fail));
                break;
            case "sina":
                if (data.containsKey("access_token"))
                    mAccessToken = data.get("access_token").toString();
                else
                    mAccessToken = "";
                String nameString_sina = "";
                if (data.containsKey("name"))
                    nameString_sina = data.get("name").toString();
                else
                    nameString_sina = "";
                String uidString_sina = "";
                if (data.containsKey("uid"))
                    uidString_sina = data.get("uid").toString();
                else
                    uidString_sina = "";
                String headImgString_sina = "";
                if (data.containsKey("profile_image_url"))
                    headImgString_sina = data.get("profile_image_url").toString();

                if (!StringUtils.isTrimEmpty(uidString_sina))
                    SSOLogin(uidString_sina, "findmacau", nameString_sina, loginway, headImgString_sina, appchannel, mAccessToken, "");
                else
                    RxToast.error(getString(R.string.sina_login_fail));
                break;
            case "facebook":
                // A stored, unexpired Facebook token skips the login dialog and goes straight to
                // the Graph request.
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
                if (isLoggedIn) {
                    facebooLogin(accessToken, "findmacau");
                } else {
                    // The callback manager must exist before the login result comes back, since
                    // onActivityResult forwards the result to it.
                    callbackManager = CallbackManager.Factory.create();
                    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                    LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            // The token from a fresh login goes through the same Graph request
                            // path as a stored one.
                            facebooLogin(loginResult.getAccessToken(), "findmacau");
                        }

                        @Override
                        public void onCancel() {
                            // Cancel and error only show a toast; no server login is attempted.
                            ToastUtils.showShort("onCancel");
                        }

                        @Override
                        public void onError(FacebookException error) {
                            ToastUtils.showShort("error" + error.getMessage().toString());
                        }
                    });
                }
                break;
        }
    }

    /**
     * Fetches the Facebook profile for accessToken and forwards it to SSOLogin. The user id and
     * token come from the access token, not from the Graph response. The name and picture URL come
     * from the JSON object and are read with opt calls, so a missing string field yields an empty
     * string. A null object or a blank user id shows the Facebook failure toast.
     */
    public void facebooLogin(final AccessToken accessToken, final String password) {
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        if (null != object) {
                            JSONObject picture = object.optJSONObject("picture");
                            JSONObject url = picture.optJSONObject("data");
                            mAccessToken = accessToken.getToken();
                            String uid = accessToken.getUserId();
                            String userName = object.optString("name");
                            String gender = object.optString("gender");
                            String headUrl = url.optString("url");
                            if (!StringUtils.isTrimEmpty(uid))
                                SSOLogin(uid, password, userName, loginway, headUrl, appchannel, mAccessToken, "");
                            else
                                RxToast.error(getString(R.string.facebook_login_fail));
                        }else {
                            RxToast.error(getString(R.string.facebook_login_fail));
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // The picture field is what supplies the picture.data.url read above.
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        // The callback runs after this method has returned.
        request.executeAsync();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UMUtils helper together with the fragment.
        umUtils = null;
    }
}
