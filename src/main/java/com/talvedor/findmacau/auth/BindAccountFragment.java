/*
 * Shows which sign-in accounts (phone, WeChat, Weibo, QQ, Facebook) are linked to the logged-in
 * user, and lets the user link or unlink them. Each row has two views: a bind prompt shown while
 * the account field is empty, and a value view shown once it is set. refreshUserInfo switches
 * between them using the user cached in AppData. Binding starts platform authorization through
 * ThirdAccountManger, whose authorizeSuccess callback sends the returned data to AuthService and
 * stores the user it returns. Unbinding is gated by isCanUnbind and a confirmation dialog, then
 * revokes the platform authorization and asks the server to unbind. Every server success saves the
 * user and redraws the rows, and an RxBus event under EVENT_REFRESH_BINDACCOUNT triggers the same
 * redraw.
 */
package com.talvedor.findmacau.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.main.AppData;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.talvedor.fmcore.net.ResponseSubscriber;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 绑定账号Fragment
 */
public class BindAccountFragment extends BaseFragment implements ThirdAccountManger.ThirdAccountAuthorizationCallBack {

    /**
     * RxBus tag that other screens post with a Boolean to make this fragment reread the login
     * user; the Boolean value itself is ignored.
     */
    public static final String EVENT_REFRESH_BINDACCOUNT = "EVENT_REFRESH_BINDACCOUNT";


    @Inject
    AppData appData;
    @Inject
    AuthService authService;


    /**
     * Cached login user, reloaded from AppData on every refresh. isCanUnbind reads it, so it must
     * be set before any unbind click; init does this.
     */
    private UserDto userDto;
    /**
     * Install channel, read once in init and sent as app_channel with every bind request.
     */
    private String appchannel;


    /**
     * Each account has a pair of views: the *_bind_tv prompt for the unbound state and the plain
     * *_tv showing the bound value. refreshUserInfo makes one of each pair visible and hides the
     * other.
     */
    @BindView(R.id.bind_account_phone_bind_tv)
    TextView bind_account_phone_bind_tv;
    @BindView(R.id.bind_account_phone_tv)
    TextView bind_account_phone_tv;
    @BindView(R.id.bind_account_wechat_bind_tv)
    TextView bind_account_wechat_bind_tv;
    @BindView(R.id.bind_account_wechat_tv)
    TextView bind_account_wechat_tv;
    @BindView(R.id.bind_account_sina_bind_tv)
    TextView bind_account_sina_bind_tv;
    @BindView(R.id.bind_account_sina_tv)
    TextView bind_account_sina_tv;
    @BindView(R.id.bind_account_qq_bind_tv)
    TextView bind_account_qq_bind_tv;
    @BindView(R.id.bind_account_qq_tv)
    TextView bind_account_qq_tv;
    @BindView(R.id.bind_account_facebook_bind_tv)
    TextView bind_account_facebook_bind_tv;
    @BindView(R.id.bind_account_facebook_tv)
    TextView bind_account_facebook_tv;


    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments
     * back.
     */
    public static BindAccountFragment newInstance() {

        Bundle args = new Bundle();
        BindAccountFragment fragment = new BindAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }


    //配置布局
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_account;
    }

    /**
     * Runs for any Boolean posted under the refresh tag while the fragment is registered, that is,
     * between init and onDestroy.
     */
    @RxBusReact(clazz = Boolean.class, tag = EVENT_REFRESH_BINDACCOUNT)
    public void onRefreshBindAccountEvent(boolean response, String tag) {
        refreshUserInfo();
    }


    //初始化参数
    @Override
    protected void init() {
        // Injection must come first because the lines below use appData.
        getActivityComponent().inject(BindAccountFragment.this);

        // Paired with unregister in onDestroy; without this registration onRefreshBindAccountEvent
        // never fires.
        RxBus.getDefault().register(this);

        appchannel = FMAppInfoUtils.getAppChannel(getActivity());

        userDto = appData.getLoginUser();

        refreshUserInfo();
    }

    /**
     * Rereads the login user rather than trusting the field, so users saved by bind or unbind
     * responses appear. If no user is logged in, the views keep whatever state they already had.
     */
    private void refreshUserInfo() {
        userDto = appData.getLoginUser();

        if (userDto != null) {
            //手机号码
            if (StringUtils.isEmpty(userDto.getPhone_number())) {
                bind_account_phone_bind_tv.setVisibility(View.VISIBLE);
                bind_account_phone_tv.setVisibility(View.GONE);
            } else {
                bind_account_phone_bind_tv.setVisibility(View.GONE);
                bind_account_phone_tv.setVisibility(View.VISIBLE);
                bind_account_phone_tv.setText(userDto.getPhone_number());
            }

            //微信号
            if (StringUtils.isEmpty(userDto.getWechat_uid())) {
                bind_account_wechat_bind_tv.setVisibility(View.VISIBLE);
                bind_account_wechat_tv.setVisibility(View.GONE);
            } else {
                bind_account_wechat_bind_tv.setVisibility(View.GONE);
                bind_account_wechat_tv.setVisibility(View.VISIBLE);
                bind_account_wechat_tv.setText(userDto.getWechatNickName());
            }

            //微博
            if (StringUtils.isEmpty(userDto.getSina_uid())) {
                bind_account_sina_bind_tv.setVisibility(View.VISIBLE);
                bind_account_sina_tv.setVisibility(View.GONE);
            } else {
                bind_account_sina_bind_tv.setVisibility(View.GONE);
                bind_account_sina_tv.setVisibility(View.VISIBLE);
                bind_account_sina_tv.setText(userDto.getSinaNickName());
            }

            //QQ
            if (StringUtils.isEmpty(userDto.getQq_uid())) {
                bind_account_qq_bind_tv.setVisibility(View.VISIBLE);
                bind_account_qq_tv.setVisibility(View.GONE);
            } else {
                bind_account_qq_bind_tv.setVisibility(View.GONE);
                bind_account_qq_tv.setVisibility(View.VISIBLE);
                bind_account_qq_tv.setText(userDto.getQqNickName());
            }


            //FaceBook
            if (StringUtils.isEmpty(userDto.getFacebook_uid())) {
                bind_account_facebook_bind_tv.setVisibility(View.VISIBLE);
                bind_account_facebook_tv.setVisibility(View.GONE);
            } else {
                bind_account_facebook_bind_tv.setVisibility(View.GONE);
                bind_account_facebook_tv.setVisibility(View.VISIBLE);
                bind_account_facebook_tv.setText(userDto.getFacebookNickName());
            }
        }
    }

    //处理点击事件
    @OnClick({R.id.bind_account_phone_bind_tv, R.id.bind_account_phone_tv, R.id.bind_account_wechat_bind_tv, R.id.bind_account_wechat_tv
            , R.id.bind_account_sina_bind_tv, R.id.bind_account_sina_tv, R.id.bind_account_qq_bind_tv, R.id.bind_account_qq_tv
            , R.id.bind_account_facebook_bind_tv, R.id.bind_account_facebook_tv})
    public void onViewClicked(View view) {
        // Bind prompts start their flow directly. Clicks on a bound value open a confirmation
        // whose numeric type selects the action in accountOperationDialog: 1 changes the phone,
        // and 2 to 5 unbind WeChat, Weibo, QQ and Facebook.
        switch (view.getId()) {
            case R.id.bind_account_phone_bind_tv:
                //手机号绑定
                KeyboardUtils.hideSoftInput(getActivity());
                // Phone binding runs in a separate activity rather than through
                // ThirdAccountManger.
                BindMobileActivity.launchActivity(getActivity());
                break;
            case R.id.bind_account_phone_tv:
                //更换手机号
                KeyboardUtils.hideSoftInput(getActivity());
                // Changing the phone skips isCanUnbind, because the phone is replaced rather than
                // removed.
                accountOperationDialog("更换手机", "是否确定更换手机号码?", 1);
                break;
            case R.id.bind_account_wechat_bind_tv:
                //微信号绑定
                KeyboardUtils.hideSoftInput(getActivity());
                // The authorization result arrives later in authorizeSuccess, since this fragment
                // is passed as the callback.
                ThirdAccountManger.getInstance(mActivity).authorizeWechat(this);
                break;
            case R.id.bind_account_wechat_tv:
                //微信号解绑
                KeyboardUtils.hideSoftInput(getActivity());
                // The unbind dialog appears only when at least two accounts are bound, so at least
                // one bound account remains afterwards.
                if (isCanUnbind()) {
                    accountOperationDialog("解绑帐号", "是否确定解绑微信?", 2);
                }
                break;
            case R.id.bind_account_sina_bind_tv:
                //微博绑定
                KeyboardUtils.hideSoftInput(getActivity());
                ThirdAccountManger.getInstance(mActivity).authorizeSina(this);
                break;
            case R.id.bind_account_sina_tv:
                //微博解绑
                KeyboardUtils.hideSoftInput(getActivity());
                if (isCanUnbind()) {
                    accountOperationDialog("解绑帐号", "是否确定解绑微博?", 3);
                }
                break;
            case R.id.bind_account_qq_bind_tv:
                //QQ绑定
                KeyboardUtils.hideSoftInput(getActivity());
                ThirdAccountManger.getInstance(mActivity).authorizeQQ(this);
                break;
            case R.id.bind_account_qq_tv:
                //QQ解绑
                KeyboardUtils.hideSoftInput(getActivity());
                if (isCanUnbind()) {
                    accountOperationDialog("解绑帐号", "是否确定解绑QQ?", 4);
                }
                break;
            case R.id.bind_account_facebook_bind_tv:
                //facebook绑定
                KeyboardUtils.hideSoftInput(getActivity());
                ThirdAccountManger.getInstance(mActivity).authorizeFaceBook(this);
                break;
            case R.id.bind_account_facebook_tv:
                //facebook解绑
                KeyboardUtils.hideSoftInput(getActivity());
                if (isCanUnbind()) {
                    accountOperationDialog("解绑帐号", "是否确定解绑FaceBook?", 5);
                }
                break;
        }
    }

    /**
     * Shows a yes/no dialog in which only onYes acts. A type outside 1 to 5 makes the confirmation
     * do nothing.
     */
    private void accountOperationDialog(String title, String content, final int type) {
        DialogUtil.normalDialog(getActivity(), title, content, true, true, new DialogUtil.DialogClickCallback() {
            @Override
            public void onYes() {
                //更换手机或解绑

                switch (type) {
                    case 1:
                        //更换手机
                        BindMobileActivity.launchActivity(getActivity());
                        break;
                    case 2:
                        //解绑微信
                        ThirdAccountManger.getInstance(mActivity).deleteAuthWechat(BindAccountFragment.this);
                        unbindThirdPlatform("wechat");
                        break;
                    case 3:
                        //解绑微博
                        ThirdAccountManger.getInstance(mActivity).deleteAuthSina(BindAccountFragment.this);
                        unbindThirdPlatform("sina");
                        break;
                    case 4:
                        //解绑QQ
                        ThirdAccountManger.getInstance(mActivity).deleteAuthQQ(BindAccountFragment.this);
                        unbindThirdPlatform("qq");
                        break;
                    case 5:
                        //解绑facebook
                        ThirdAccountManger.getInstance(mActivity).deleteAuthFaceBook(BindAccountFragment.this);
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
     * Counts bound accounts from the cached user: a non-blank phone number (whitespace-only counts
     * as unbound) plus each non-empty platform uid. For example, phone plus WeChat gives 2, so
     * unbinding is allowed. WeChat alone gives 1, so a notice dialog is shown and false is
     * returned.
     */
    private boolean isCanUnbind() {
        int bindedAccount = 0;

        String phone_number = userDto.getPhone_number();
        String wechat_uid = userDto.getWechat_uid();
        String sina_uid = userDto.getSina_uid();
        String qq_uid = userDto.getQq_uid();
        String facebook_uid = userDto.getFacebook_uid();

        if (!StringUtils.isTrimEmpty(phone_number)) {
            bindedAccount++;
        }

        if (!StringUtils.isEmpty(wechat_uid)) {
            bindedAccount++;
        }

        if (!StringUtils.isEmpty(sina_uid)) {
            bindedAccount++;
        }


        if (!StringUtils.isEmpty(qq_uid)) {
            bindedAccount++;
        }

        if (!StringUtils.isEmpty(facebook_uid)) {
            bindedAccount++;
        }

        if (bindedAccount >= 2) {
            return true;
        } else {
            // The refusal dialog has only an acknowledgement button with no action attached; the
            // caller then skips the confirmation.
            new MaterialDialog.Builder(getActivity())
                    .title("解绑提示")
                    .content("不可点击解绑")
                    .positiveText("确定")
                    .show();
            return false;
        }

    }

    /**
     * Sends the authorization result as a form map, putting every key even when its value is
     * empty. On success it records one analytics event per login_way, saves the returned user and
     * redraws; on error it shows the server message as a toast.
     */
    private void bindThirdPlatform(String account, String password, String nick_name, final String login_way, String avatar_url, String app_channel, String access_token, String openid) {
        Map<String, String> fields = new HashMap<>();
        fields.put("account", account);
        fields.put("password", password);
        fields.put("nick_name", nick_name);
        fields.put("login_way", login_way);
        fields.put("avatar_url", avatar_url);
        fields.put("app_channel", app_channel);
        fields.put("access_token", access_token);
        fields.put("openid", openid);

        mRxManager.add(authService.bind_third_platform(fields)
                .subscribe(new ResponseSubscriber<UserDto>(getContext()) {
                    @Override
                    protected void resonpseOnNext(UserDto userDto) {
                        switch (login_way) {
                            case "wechat":
                                FMEventUtils.onEvent(getActivity(), "auth_bind_wx");
                                break;
                            case "qq":
                                FMEventUtils.onEvent(getActivity(), "auth_bind_qq");
                                break;
                            case "sina":
                                FMEventUtils.onEvent(getActivity(), "auth_bind_wb");
                                break;
                            case "facebook":
                                FMEventUtils.onEvent(getActivity(), "auth_bind_facebook");
                                break;
                        }
                        appData.saveOrUpdateUser(userDto);
                        refreshUserInfo();
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                }));
    }


    /**
     * Asks the server to unbind login_way and, on success, stores and redraws the returned user.
     * On error nothing is shown and the row stays as it was.
     */
    private void unbindThirdPlatform(final String login_way) {
        mRxManager.add(authService.unbind_third_platform(login_way)
                .subscribe(new ResponseSubscriber<UserDto>(getContext()) {
                    @Override
                    protected void resonpseOnNext(UserDto userDto) {
                        appData.saveOrUpdateUser(userDto);
                        refreshUserInfo();
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {

                    }
                }));
    }

    @Override
    public void deleteSuccess(String shareMedia) {
        switch (shareMedia) {
            case "wechat":
                //微信解绑
                FMEventUtils.onEvent(mActivity, "auth_unbind_third_platform_wechat");
                break;
            case "qq":
                FMEventUtils.onEvent(mActivity, "auth_unbind_third_platform_qq");
                break;
            case "sina":
                FMEventUtils.onEvent(mActivity, "auth_unbind_third_platform_sina");
                break;
            case "facebook":
                FMEventUtils.onEvent(mActivity, "auth_unbind_third_platform_facebook");
                break;
        }
    }

    @Override
    public void authorizeSuccess(String shareMedia, Map<String, String> data) {

        // The same fixed password is sent for every platform.
        String password = "findmacau";
        String screen_name;
        String uid;
        String profile_image_url;
        String access_token;
        String openid;
        switch (shareMedia) {
            case "wechat":
                //微信授权

                access_token = data.containsKey("access_token") ? data.get("access_token").toString() : "";
                openid = data.containsKey("openid") ? data.get("openid").toString() : null;
                uid = data.containsKey("uid") ? data.get("uid").toString() : "";
                screen_name = data.containsKey("name") ? data.get("name").toString() : "";
                profile_image_url = data.containsKey("profile_image_url") ? data.get("profile_image_url").toString() : "";

                // WeChat is bound only when an openid is present; otherwise nothing is sent and no
                // message is shown. The other platforms always send, with openid left empty.
                if (!TextUtils.isEmpty(openid)) {
                    bindThirdPlatform(uid, password, screen_name, shareMedia, profile_image_url, appchannel, access_token, openid);
                }
                break;
            case "qq":
                //QQ授权

                access_token = data.containsKey("access_token") ? data.get("access_token").toString() : "";
                uid = data.containsKey("uid") ? data.get("uid").toString() : "";
                screen_name = data.containsKey("name") ? data.get("name").toString() : "";
                profile_image_url = data.containsKey("profile_image_url") ? data.get("profile_image_url").toString() : "";
                password = "findmacau";
                openid = "";

                bindThirdPlatform(uid, password, screen_name, shareMedia, profile_image_url, appchannel, access_token, openid);
                break;
            case "sina":

                //微博授权
                access_token = data.containsKey("access_token") ? data.get("access_token").toString() : "";
                screen_name = data.containsKey("name") ? data.get("name").toString() : "";
                uid = data.containsKey("uid") ? data.get("uid").toString() : "";
                password = "findmacau";
                profile_image_url = data.containsKey("profile_image_url") ? data.get("profile_image_url").toString() : "";
                openid = "";

                bindThirdPlatform(uid, password, screen_name, shareMedia, profile_image_url, appchannel, access_token, openid);
                break;
            case "facebook":

                //facebook授权
                access_token = data.containsKey("access_token") ? data.get("access_token").toString() : "";
                screen_name = data.containsKey("name") ? data.get("name").toString() : "";
                uid = data.containsKey("uid") ? data.get("uid").toString() : "";
                // Facebook supplies its avatar under iconurl rather than profile_image_url, the
                // key read for the other platforms.
                profile_image_url = data.containsKey("iconurl") ? data.get("iconurl").toString() : "";
                openid = "";

                bindThirdPlatform(uid, password, screen_name, shareMedia, profile_image_url, appchannel, access_token, openid);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding to UMShareAPI lets single sign-on results returned by platform apps reach the
        // authorization callback.
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so the destroyed fragment no longer receives refresh
        // events.
        RxBus.getDefault().unregister(this);
    }
}
