/*
 * Shows which sign-in methods the logged-in user has bound: phone, email, WeChat, Sina Weibo, QQ
 * and Facebook. Each row has a bind label, shown when the matching user field is empty, and a
 * value label, shown otherwise with the number, email or nickname. Tapping a bind label starts
 * that method's flow. Phone and email open BindMobileOrEmailActivity; QQ, WeChat and Sina go
 * through UMUtils authorization with the presenter as listener; Facebook logs in, then passes a
 * Graph "me" request's result to bindThirdPlatform. Tapping a value label opens the presenter's
 * confirmation dialog with a numeric tag. Rows are redrawn from AppData on init and on the
 * EVENT_REFRESH_BINDACCOUNT bus event.
 */
package com.talvedor.findmacau.auth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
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
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.BindMobileOrEmailActivity;
import com.talvedor.findmacau.auth.contract.BindAccountContract;
import com.talvedor.findmacau.auth.presenter.BindAccountPresenter;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.umeng.socialize.UMShareAPI;
import com.vondear.rxtools.view.RxToast;

import java.util.Arrays;

import javax.inject.Inject;

import org.json.JSONObject;

public class BindAccountFragment extends BaseFragment implements BindAccountContract.View{

    @BindView(R.id.bind_account_email_bind_tv)
    TextView bind_account_email_bind_tv;
    @BindView(R.id.bind_account_email_tv)
    TextView bind_account_email_tv;
    @BindView(R.id.bind_account_facebook_bind_tv)
    TextView bind_account_facebook_bind_tv;
    @BindView(R.id.bind_account_facebook_tv)
    TextView bind_account_facebook_tv;
    @BindView(R.id.bind_account_phone_bind_tv)
    TextView bind_account_phone_bind_tv;
    @BindView(R.id.bind_account_phone_tv)
    TextView bind_account_phone_tv;
    @BindView(R.id.bind_account_qq_bind_tv)
    TextView bind_account_qq_bind_tv;
    @BindView(R.id.bind_account_qq_tv)
    TextView bind_account_qq_tv;
    @BindView(R.id.bind_account_sina_bind_tv)
    TextView bind_account_sina_bind_tv;
    @BindView(R.id.bind_account_sina_tv)
    TextView bind_account_sina_tv;
    @BindView(R.id.bind_account_wechat_bind_tv)
    TextView bind_account_wechat_bind_tv;
    @BindView(R.id.bind_account_wechat_tv)
    TextView bind_account_wechat_tv;
    /**
     * Filled by getActivityComponent().inject in init; refreshUserInfo reads the logged-in user
     * from it, so it must be injected before the first refresh.
     */
    @Inject
    AppData appData;
    /**
     * Created only on the Facebook path when there is no usable token; onActivityResult forwards
     * results to it only when it is non-null.
     */
    private CallbackManager callbackManager;
    private UMUtils umUtils;
    /**
     * Handed to UMUtils cast to BindAccountPresenter, so the concrete type created in init must
     * stay BindAccountPresenter or those clicks throw ClassCastException.
     */
    private BindAccountContract.Presenter mPresenter;

    public BindAccountFragment() {
    }

    public static BindAccountFragment newInstance() {
        BindAccountFragment fragment = new BindAccountFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Any Boolean posted on the bus with this tag redraws all rows; the event value and tag
     * arguments are ignored.
     */
    @RxBusReact(clazz = Boolean.class, tag = "EVENT_REFRESH_BINDACCOUNT")
    public void onRefreshBindAccountEvent(boolean isLogin, String tag){
        refreshUserInfo();
    }

    /**
     * Injection comes before refreshUserInfo because that method dereferences appData. Bus
     * registration here is balanced by the unregister in onDestroy.
     */
    @Override
    protected void init() {
        getActivityComponent().inject(this);
        RxBus.getDefault().register(this);
        umUtils = new UMUtils();
        //初始化Presenter
        mPresenter = new BindAccountPresenter(mActivity, mRxManager);
        mPresenter.attchView(this);
        //刷新用户信息
        refreshUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_account;
    }

    @OnClick({R.id.bind_account_email_bind_tv, R.id.bind_account_email_tv, R.id.bind_account_facebook_bind_tv,
            R.id.bind_account_facebook_tv, R.id.bind_account_phone_bind_tv, R.id.bind_account_phone_tv, R.id
            .bind_account_qq_bind_tv, R.id.bind_account_qq_tv, R.id.bind_account_sina_bind_tv, R.id
            .bind_account_sina_tv, R.id.bind_account_wechat_bind_tv, R.id.bind_account_wechat_tv})
    public void onViewClicked(View view) {
        // Value-label clicks pass these tags to accountOperationDialog: 1 changes the phone, 2
        // changes the email, 3 unbinds WeChat, 4 unbinds Sina, 5 unbinds QQ and 6 unbinds
        // Facebook.
        switch (view.getId()) {
            case R.id.bind_account_email_bind_tv:
                //邮箱绑定（用户未绑定邮箱，点击跳转到邮箱绑定）
                KeyboardUtils.hideSoftInput(getActivity());
                BindMobileOrEmailActivity.launchActivity(getActivity(), 1);
                break;
            case R.id.bind_account_email_tv:
                //修改邮箱绑定
                KeyboardUtils.hideSoftInput(getActivity());
                mPresenter.accountOperationDialog(getString(R.string.update_email), getString(R.string
                        .update_email_tips), 2);
                break;
            case R.id.bind_account_facebook_bind_tv:
                //绑定Facebook（用户未绑定，点击跳转到绑定Facebook）
                KeyboardUtils.hideSoftInput(getActivity());
                bindFacebook();
                break;
            case R.id.bind_account_facebook_tv:
                //解绑Facebook(用户还拥有其他登录方式才可以解绑，点击跳转到解绑dialog)
                KeyboardUtils.hideSoftInput(getActivity());
                // When isCanUnbind returns false, the click does nothing and no dialog or message
                // appears from here.
                if (mPresenter.isCanUnbind()) {
                    mPresenter.accountOperationDialog(getString(R.string.unbind_account), getString(R.string
                            .unbind_facebook_tips), 6);
                }
                break;
            case R.id.bind_account_phone_bind_tv:
                //手机号绑定（用户未绑定手机，点击直接跳转到手机号绑定）
                KeyboardUtils.hideSoftInput(getActivity());
                BindMobileOrEmailActivity.launchActivity(getActivity(), 0);
                break;
            case R.id.bind_account_phone_tv:
                //修改手机号
                KeyboardUtils.hideSoftInput(getActivity());
                mPresenter.accountOperationDialog(getString(R.string.update_phone), getString(R.string
                        .update_phone_tips), 1);
                break;
            case R.id.bind_account_qq_bind_tv:
                //绑定QQ（用户未绑定QQ,点击跳转到QQ绑定）
                KeyboardUtils.hideSoftInput(getActivity());
                // QQ and WeChat binding first check that the client package is installed and show
                // a warning toast if not; Sina binding below has no such check.
                if (FMAppInfoUtils.isAppInstalled(mContext, "com.tencent.mobileqq", false)) {
                    umUtils.authorizeQQ(mActivity, null, (BindAccountPresenter) mPresenter);
                } else {
                    RxToast.warning(mContext.getString(R.string.not_find_app));
                }

                break;
            case R.id.bind_account_qq_tv:
                //解绑QQ(用户还拥有其他登录方式才可以解绑，点击跳转到解绑dialog)
                KeyboardUtils.hideSoftInput(getActivity());
                if (mPresenter.isCanUnbind()) {
                    mPresenter.accountOperationDialog(getString(R.string.unbind_account), getString(R.string
                            .unbind_qq_tips), 5);
                }
                break;
            case R.id.bind_account_sina_bind_tv:
                //绑定sina(用户未绑定sina,点击跳转到sina绑定)
                KeyboardUtils.hideSoftInput(getActivity());
                umUtils.authorizeSina(mActivity, null, (BindAccountPresenter) mPresenter);
                break;
            case R.id.bind_account_sina_tv:
                //解绑sina(用户还拥有其他登录方式才可以解绑，点击跳转到解绑dialog)
                KeyboardUtils.hideSoftInput(getActivity());
                if (mPresenter.isCanUnbind()) {
                    mPresenter.accountOperationDialog(getString(R.string.unbind_account), getString(R.string
                            .unbind_sina_tips), 4);
                }
                break;
            case R.id.bind_account_wechat_bind_tv:
                //绑定微信（用户未绑定微信,点击跳转到微信绑定）
                KeyboardUtils.hideSoftInput(getActivity());
                if (FMAppInfoUtils.isAppInstalled(mContext, "com.tencent.mm", false)) {

                    umUtils.authorizeWechat(mActivity, null, (BindAccountPresenter) mPresenter);
                } else {
                    RxToast.warning(mContext.getString(R.string.not_find_app));
                }

                break;
            case R.id.bind_account_wechat_tv:
                KeyboardUtils.hideSoftInput(getActivity());
                if (mPresenter.isCanUnbind()) {
                    mPresenter.accountOperationDialog(getString(R.string.unbind_account), getString(R.string
                            .unbind_wechat_tips), 3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 绑定facebook
     */
    private void bindFacebook() {
        boolean isLogin;
        // A current token that has not expired is reused directly, which skips the Facebook login
        // screen.
        AccessToken CurrentAccessToken = AccessToken.getCurrentAccessToken();
        if (null != CurrentAccessToken && !CurrentAccessToken.isExpired()) {
            isLogin = true;
        } else {
            isLogin = false;
        }
        if (isLogin) {
            facebooLogin(CurrentAccessToken);
        } else {
            // The callback is registered after the login starts. The login result comes back later
            // through onActivityResult, which forwards it to this callbackManager.
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays
                    .asList("public_profile", "email"));
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    AccessToken token = loginResult.getAccessToken();
                    facebooLogin(token);
                }

                @Override
                public void onCancel() {
                    ToastUtils.showShort("onCancel");
                }

                @Override
                public void onError(FacebookException obj) {
                    ToastUtils.showShort("error" + obj.getMessage().toString());
                }
            });
        }
    }

    public void facebooLogin(final AccessToken accessToken) {
        // Runs asynchronously. The response's picture.data.url becomes the avatar, and the token's
        // user id and token string are passed to the presenter.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest
                .GraphJSONObjectCallback() {

            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // The request can complete after onDestroy has nulled mPresenter, so the result is
                // dropped in that case.
                if (null == mPresenter) return;
                if (null != object) {
                    JSONObject obj = object.optJSONObject("picture").optJSONObject("data");
                    String uid = accessToken.getUserId();
                    String access_token = accessToken.getToken();
                    String nickName = object.optString("name");
                    object.optString("gender");
                    String avatar = obj.optString("url");
                    String openId = "" + uid;
                    String channel = com.umeng.commonsdk.utils.UMUtils.getChannel(mActivity);
                    // Argument order follows bindThirdPlatform(uid, password, ...). The Facebook id
                    // goes in as uid, a fixed "findmacau" string as password, auth_type is
                    // "facebook", and openId is empty.
                    mPresenter.bindThirdPlatform(openId, "findmacau", nickName, "facebook",
                            avatar, channel, access_token, "");
                } else {
                    RxToast.error(getString(R.string.facebook_login_fail));
                }
            }
        });
        Bundle parameters = new Bundle();
        // Asks the Graph API for these profile fields; the callback uses only name and picture
        // from the response.
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale," +
                "updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void refreshUserInfo() {
        // With no logged-in user, nothing is changed and the labels keep their current visibility
        // and text.
        UserDto user = appData.getLoginUser(mActivity);

        if (null != user) {
            //手机
            if (StringUtils.isEmpty(user.getPhone_number())) {
                bind_account_phone_bind_tv.setVisibility(View.VISIBLE);
                bind_account_phone_tv.setVisibility(View.GONE);
            } else {
                bind_account_phone_bind_tv.setVisibility(View.GONE);
                bind_account_phone_tv.setVisibility(View.VISIBLE);
                bind_account_phone_tv.setText(user.getPhone_number());
            }
            //邮箱
            if (StringUtils.isEmpty(user.getEmail())) {
                bind_account_email_bind_tv.setVisibility(View.VISIBLE);
                bind_account_email_tv.setVisibility(View.GONE);
            } else {
                bind_account_email_bind_tv.setVisibility(View.GONE);
                bind_account_email_tv.setVisibility(View.VISIBLE);
                bind_account_email_tv.setText(user.getEmail());
            }
            //微信
            if (StringUtils.isEmpty(user.getWechat_uid())) {
                bind_account_wechat_bind_tv.setVisibility(View.VISIBLE);
                bind_account_wechat_tv.setVisibility(View.GONE);
            } else {
                bind_account_wechat_bind_tv.setVisibility(View.GONE);
                bind_account_wechat_tv.setVisibility(View.VISIBLE);
                bind_account_wechat_tv.setText(user.getWechatNickName());
            }
            //新浪微博
            if (StringUtils.isEmpty(user.getSina_uid())) {
                bind_account_sina_bind_tv.setVisibility(View.VISIBLE);
                bind_account_sina_tv.setVisibility(View.GONE);
            } else {
                bind_account_sina_bind_tv.setVisibility(View.GONE);
                bind_account_sina_tv.setVisibility(View.VISIBLE);
                bind_account_sina_tv.setText(user.getSinaNickName());
            }
            //QQ
            if (StringUtils.isEmpty(user.getQq_uid())) {
                bind_account_qq_bind_tv.setVisibility(View.VISIBLE);
                bind_account_qq_tv.setVisibility(View.GONE);
            } else {
                bind_account_qq_bind_tv.setVisibility(View.GONE);
                bind_account_qq_tv.setVisibility(View.VISIBLE);
                bind_account_qq_tv.setText(user.getQqNickName());
            }
            //Facebook
            if (StringUtils.isEmpty(user.getFacebook_uid())) {
                bind_account_facebook_bind_tv.setVisibility(View.VISIBLE);
                bind_account_facebook_tv.setVisibility(View.GONE);
            } else {
                bind_account_facebook_bind_tv.setVisibility(View.GONE);
                bind_account_facebook_tv.setVisibility(View.VISIBLE);
                bind_account_facebook_tv.setText(user.getFacebookNickName());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI for the QQ, WeChat and Sina authorizations. The
        // Facebook callback manager gets the result only if a login was started.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        if (null != callbackManager) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further refresh events. Nulling mPresenter after detaching makes a
        // late Facebook Graph callback return early instead of binding.
        RxBus.getDefault().unregister(this);
        mPresenter.detachView();
        mPresenter = null;
        umUtils = null;
    }

}
