/*
 * Binds and unbinds third-party accounts (wechat, sina, qq, facebook) for the logged-in user on
 * behalf of a BindAccountContract view. accountOperationDialog asks for confirmation and then
 * either opens the mobile or email binding screen, or revokes a platform's local authorization and
 * asks the server to unbind it. authorizeSuccess turns a platform's authorization data into a bind
 * request. After a successful bind or unbind, the returned user is saved through AppData and the
 * view is told to refresh, so attchView must be called before any response arrives. detachView
 * clears the shared RxManager and nulls every field, and the presenter cannot be used after that.
 */
package com.talvedor.findmacau.auth.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.login.LoginManager;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.BindMobileOrEmailActivity;
import com.talvedor.findmacau.auth.contract.BindAccountContract;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.fmcore.helper.RxManager;

import java.util.HashMap;
import java.util.Map;

public class BindAccountPresenter implements BindAccountContract.Presenter, UMUtils.ThirdAccountAuthorizationCallBack {

    private Activity mActivity;
    private RxManager mRxManager;
    private AuthService mAuthService;
    private BindAccountContract.View mView;
    private AppData mAppData;
    private UMUtils mUMUtils;
    /**
     * Channel read once in the constructor; authorizeSuccess sends it as app_channel with every
     * bind request it builds.
     */
    private String appchannel;

    public BindAccountPresenter(Activity activity, RxManager rxManager) {
        this.mActivity = activity;
        this.mRxManager = rxManager;
        this.mAuthService = new AuthService();
        this.mAppData = new AppData();
        this.mUMUtils = new UMUtils();
        appchannel = com.umeng.commonsdk.utils.UMUtils.getChannel(mActivity);
    }

    @Override
    public void attchView(BindAccountContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Pending subscriptions are cleared before the references are dropped, and any later call
        // on this presenter would hit a null field.
        this.mActivity = null;
        this.mRxManager.clear();
        this.mRxManager = null;
        this.mAuthService = null;
        this.mView = null;
        this.mAppData = null;
        this.mUMUtils = null;
    }

    @Override
    public void bindThirdPlatform(String account, String password,String nickName,String login_way ,String avatarUrl, String appChannel, String accessToken, String openId) {

        // Keys are the field names of the bind request. authorizeSuccess passes openid as an empty
        // string for every platform except wechat.
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        map.put("nick_name", nickName);
        map.put("login_way", login_way);
        map.put("avatar_url", avatarUrl);
        map.put("app_channel", appChannel);
        map.put("access_token", accessToken);
        map.put("openid", openId);

        mRxManager.add(mAuthService.bind_third_platform(map)
                .subscribe(new ResponseSubscriber<UserDto>(mActivity) {
            @Override
            protected void resonpseOnNext(UserDto userDto) {

                // Only these four login_way values log an analytics event, and their event names
                // differ from login_way, for example wechat maps to auth_bind_wx. Any other value
                // skips logging but still saves the user.
                switch (login_way){
                    case "wechat":
                        FMEventUtils.getInstance(mActivity).onUMEvent("auth_bind_wx");
                        break;
                    case "qq":
                        FMEventUtils.getInstance(mActivity).onUMEvent("auth_bind_qq");
                        break;
                    case "sina":
                        FMEventUtils.getInstance(mActivity).onUMEvent("auth_bind_wb");
                        break;
                    case "facebook":
                        FMEventUtils.getInstance(mActivity).onUMEvent("auth_bind_facebook");
                        break;
                }

                // The user is saved before refreshUserInfo so the view reads the updated bindings.
                mAppData.saveOrUpdateUser(userDto,mActivity);
                mView.refreshUserInfo();
            }

            @Override
            protected void resonpseOnError(int code, String resultInfo) {
                // The server's result message is shown as is; the stored user is not touched on
                // failure.
                ToastUtils.showShort(resultInfo);
            }
        }));
    }

    @Override
    public void unbindThirdPlatform(String login_way) {
        // On success this does what bind does. On failure nothing is shown and the stored user
        // stays unchanged.
        mRxManager.add(mAuthService.unbind_third_platform(login_way).subscribe(new ResponseSubscriber<UserDto>(mActivity) {
            @Override
            protected void resonpseOnNext(UserDto userDto) {
                mAppData.saveOrUpdateUser(userDto,mActivity);
                mView.refreshUserInfo();
            }

            @Override
            protected void resonpseOnError(int code, String resultInfo) {

            }
        }));
    }

    @Override
    public void accountOperationDialog(String title, String content, final int type) {
        DialogUtil.normalDialog(mActivity, title, content,  true, true, new DialogUtil.DialogClickCallback() {
            @Override
            public void onYes() {
                switch (type) {
                    case 1:
                        BindMobileOrEmailActivity.launchActivity(mActivity, 0);
                        break;
                    case 2:
                        BindMobileOrEmailActivity.launchActivity(mActivity, 1);
                        break;
                    case 3:
                        // rebind is false, so UMUtils' callback into deleteSuccess logs the unbind
                        // event instead of starting a new authorization. The server unbind below
                        // is sent right away and does not wait for that callback.
                        mUMUtils.deleteAuthWechat(mActivity, null, false, BindAccountPresenter.this);
                        unbindThirdPlatform("wechat");
                        break;
                    case 4:
                        mUMUtils.deleteAuthSina(mActivity, null, false, BindAccountPresenter.this);
                        unbindThirdPlatform("sina");
                        break;
                    case 5:
                        mUMUtils.deleteAuthQQ(mActivity, null, false, BindAccountPresenter.this);
                        unbindThirdPlatform("qq");
                        break;
                    case 6:
                        // Facebook is logged out through its own SDK rather than UMUtils, so no
                        // deleteSuccess callback reaches this presenter on this path.
                        LoginManager.getInstance().logOut();
                        unbindThirdPlatform("facebook");
                        break;
                }
            }

            @Override
            public void onNo() {

            }
        });
    }

    /**
     * 判断是否可以解绑
     */
    @Override
    public boolean isCanUnbind() {
        // Counts the user's sign-in methods. For example, a user with email and wechat_uid set
        // gives 2 and returns true. A user with only a phone number gives 1, sees the tips dialog
        // and gets false.
        UserDto userDto = mAppData.getLoginUser(mActivity);
        String phone = userDto.getPhone_number();
        String email = userDto.getEmail();
        String wechat_uid = userDto.getWechat_uid();
        String sina_uid = userDto.getSina_uid();
        String qq_uid = userDto.getQq_uid();
        String facebook_uid = userDto.getFacebook_uid();

        //计算绑定的
        boolean isUnbind = false;
        int boundedCount = 0;
        // Email and phone use isTrimEmpty, so a whitespace-only value counts as not bound. The
        // uids use isEmpty, so a whitespace uid still counts as bound.
        boundedCount = !StringUtils.isTrimEmpty(email) ? boundedCount + 1 : boundedCount;
        boundedCount = !StringUtils.isTrimEmpty(phone) ? boundedCount + 1 : boundedCount;
        boundedCount = !StringUtils.isEmpty(wechat_uid) ? boundedCount + 1 : boundedCount;
        boundedCount = !StringUtils.isEmpty(sina_uid) ? boundedCount + 1 : boundedCount;
        boundedCount = !StringUtils.isEmpty(qq_uid) ? boundedCount + 1 : boundedCount;
        boundedCount = !StringUtils.isEmpty(facebook_uid) ? boundedCount + 1 : boundedCount;

        // At least two are required, so after one is unbound at least one other sign-in method
        // remains.
        if (boundedCount>=2) {
            isUnbind = true;
        }else {
            new MaterialDialog.Builder(mActivity)
                    .title(mActivity.getString(R.string.unbind_tips))
                    .content(mActivity.getString(R.string.no_click_unbind))
                    .positiveText(mActivity.getString(R.string.confirm))
                    .show();
        }
        return isUnbind;
    }

    /**
     * 删除授权回调
     * @param platform
     * @param rebind 是否重新绑定 true：重新绑定
     */
    @Override
    public void deleteSuccess(String platform, boolean rebind) {
        // With rebind true, authorization for the same platform starts again, and its success
        // returns to authorizeSuccess, which sends a bind. With rebind false, only an analytics
        // event is logged. An unknown platform does nothing.
        switch (platform) {
            case "wechat":
                if (rebind) {
                    this.mUMUtils.authorizeWechat(mActivity, null, this);
                } else {
                    FMEventUtils.getInstance(mActivity).onUMEvent("auth_unbind_third_platform_wechat");
                }
                break;
            case "sina":
                if (rebind) {
                    this.mUMUtils.authorizeSina(mActivity, null, this);
                } else {
                    FMEventUtils.getInstance(mActivity).onUMEvent("auth_unbind_third_platform_sina");
                }
                break;
            case "qq":
                if (rebind) {
                    this.mUMUtils.authorizeQQ(mActivity, null, this);
                } else {
                    FMEventUtils.getInstance(mActivity).onUMEvent("auth_unbind_third_platform_qq");
                }
                break;
            case "facebook":
                if (rebind) {
                    this.mUMUtils.authorizeFaceBook(mActivity, null, this);
                } else {
                    FMEventUtils.getInstance(mActivity).onUMEvent("auth_unbind_third_platform_facebook");
                }
                break;
        }
    }

    @Override
    public void authorizeSuccess(String platform, Map<String, String> data) {
        // Empty-string defaults mean a missing key sends an empty value. openid starts as null so
        // the wechat check fails when the key is absent.
        String uid = "";
        String access_token = "";
        String openid = null;
        String login_way = "";

        String account; //登陆账号-->绑定的第三方uid
        String nick_name; //用户昵称
        String avatar_url = ""; //用户头像
        String app_channel = ""; //友盟渠道
        // Each case reads token, uid, name and avatar from that platform's keys and uses the uid
        // as the account. Facebook's avatar comes from iconurl; the others use profile_image_url.
        switch (platform) {
            case "sina":
                if (data.containsKey("access_token")) {
                    access_token = data.get("access_token").toString();
                }
                if (data.containsKey("name")) {
                    nick_name = data.get("name").toString();
                } else {
                    nick_name = "";
                }
                if (data.containsKey("uid")) {
                    uid = data.get("uid").toString();
                }

                account = uid;
                login_way = platform;
                // Declared inside the sina case but scoped to the whole switch block, so later
                // cases assign it without declaring it again. Each case must assign it, because
                // the earlier assignment does not carry over.
                String password = "findmacau";
                app_channel = appchannel;
                avatar_url = data.get("profile_image_url").toString();
                // Only the wechat case sends an openid; sina, qq and facebook send an empty string
                // here.
                bindThirdPlatform(account, password, nick_name, login_way, avatar_url, app_channel, access_token, "");
                break;
            case "wechat":
                if (data.containsKey("access_token")) {
                    access_token = data.get("access_token").toString();
                }
                if (data.containsKey("openid")) {
                    openid = data.get("openid").toString();
                }
                if (data.containsKey("uid")) {
                    uid = data.get("uid").toString();
                }
                if (data.containsKey("name")) {
                    nick_name = data.get("name").toString();
                } else {
                    nick_name = "";
                }
                account = uid;
                password = "findmacau";
                app_channel = appchannel;
                login_way = platform;

                if (data.containsKey("profile_image_url")) {
                    avatar_url = data.get("profile_image_url").toString();
                }
                // The wechat bind is sent only when an openid was returned and is non-empty.
                // Otherwise the authorization result is dropped with no request and no message.
                if (!TextUtils.isEmpty(openid)) {
                    bindThirdPlatform(account, password, nick_name, login_way, avatar_url, app_channel, access_token, openid);
                }
                break;
            case "qq":
                if (data.containsKey("access_token")) {
                    access_token = data.get("access_token").toString();
                }
                if (data.containsKey("uid")) {
                    uid = data.get("uid").toString();
                }
                if (data.containsKey("name")) {
                    nick_name = data.get("name").toString();
                } else {
                    nick_name = "";
                }
                account = uid;
                password = "findmacau";
                login_way = platform;
                if (data.containsKey("profile_image_url")) {
                    avatar_url = data.get("profile_image_url").toString();
                }
                app_channel = appchannel;
                bindThirdPlatform(account, password, nick_name, login_way, avatar_url, app_channel, access_token, "");
                break;
            case "facebook":
                if (data.containsKey("access_token")) {
                    access_token = data.get("access_token").toString();
                }
                if (data.containsKey("name")) {
                    nick_name = data.get("name").toString();

                } else {
                    nick_name = "";
                }
                if (data.containsKey("uid")) {
                    uid = data.get("uid").toString();
                }
                account = uid;
                login_way = platform;
                if (data.containsKey("iconurl")) {
                    avatar_url = data.get("iconurl").toString();
                }
                password = "findmacau";
                app_channel = appchannel;
                bindThirdPlatform(account, password, nick_name, login_way, avatar_url, app_channel, access_token, "");
                break;
            // Unrecognised platforms are ignored, so no bind request is made.
            default:
                break;
        }
    }
}
