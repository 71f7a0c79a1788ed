/*
 * Confirms account cancellation. Confirm first asks the server to cancel the account. It then
 * removes the third-party authorization that matches the stored login way, and finally logs out
 * and wipes local user state. Cancel posts 0 on the "EVENT_CLOSE_ACTIVITY_FLAG" tag, while a
 * finished logout posts -1 on the same tag, so receivers can tell the two apart. Network
 * subscriptions go into the inherited mRxManager.
 */
package com.talvedor.findmacau.auth.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.findmacau.utils.push.FMPushUtils;
import com.talvedor.fmcore.CoreUtil;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.umeng.analytics.MobclickAgent;
import com.vondear.rxtools.view.RxToast;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 安全验证界面
 */
public class VerifyAccountAgainActivity extends BaseActivity {
    @BindView(R.id.tips)
    TextView tips;

    private AuthService mAuthService;
    private AppConfig mAppConfig;
    private AppData mAppData;
    private UMUtils mUMUtils;
    private Activity mActivity;
    /**
     * Kept as a field so UMUtils can call back into loginOut once a platform deauthorization
     * succeeds.
     */
    private UMUtils.ThirdAccountAuthorizationCallBack callBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_account_again;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mAuthService = new AuthService();
        mAppConfig = new AppConfig();
        mAppData = new AppData();
        mUMUtils = new UMUtils();
        mActivity = this;

        String mobile = getString(R.string.sure_cancel_account_tips);
        SpannableString spannableString = new SpannableString(mobile);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF000000);
        // Colours only the last 13 characters of the resource string. A string shorter than 13
        // characters gives a negative start, and setSpan then throws.
        spannableString.setSpan(colorSpan, mobile.length() - 13,
                mobile.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tips.setText(spannableString);
    }

    @OnClick({R.id.back, R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cancel:
                // Closes this screen and, through the bus, any listener on the close tag, without
                // touching the account.
                RxBus.getDefault().post(Integer.valueOf(0), "EVENT_CLOSE_ACTIVITY_FLAG");
                finish();
                break;
            case R.id.sure:
                sure();
                break;
        }
    }

    /**
     * A failed cancellation stops the whole chain. An error with code -1 shows no toast, and any
     * other code shows its message.
     */
    private void sure() {
        mRxManager.add(mAuthService.cancelAccount()
                .subscribe(new ResponseSubscriber<Object>(mActivity) {
                    @Override
                    protected void resonpseOnNext(Object data) {
                        deleteThirdAuth();
                    }

                    @Override
                    protected void resonpseOnError(int code, String errorMsg) {
                        if (code != -1) {
                            ToastUtils.showShort(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Picks a path from the stored login way. Take "byweixin": deleteAuthWechat starts and 3 is
     * emitted. onNext ignores any value other than 0, so logout waits for deleteSuccess. A blank,
     * empty or unrecognised way emits 0, and loginOut runs at once. deleteSuccess logs out
     * whatever isUnAuth says.
     */
    public void deleteThirdAuth() {
        callBack = new UMUtils.ThirdAccountAuthorizationCallBack() {
            @Override
            public void deleteSuccess(String type, boolean isUnAuth) {
                loginOut();
            }

            @Override
            public void authorizeSuccess(String type, Map<String, String> data) {

            }
        };

        // The -1 seed only starts the chain and is never read. observeOn(Schedulers.io()) moves
        // the map, and with it the UMUtils calls, to the io scheduler.
        Observable.just(-1)
                .observeOn(Schedulers.io())
                .map(integer -> {
                    String userLoginWay = mAppConfig.getUserLoginWay();
                    if (StringUtils.isTrimEmpty(userLoginWay)) return 0;
                    switch (userLoginWay) {
                        case "byqq":
                            mUMUtils.deleteAuthQQ(mActivity, null, false, callBack);
                            return 1;
                        case "byweixin":
                            mUMUtils.deleteAuthWechat(mActivity, null, false, callBack);
                            return 3;
                        case "bysina":
                            mUMUtils.deleteAuthSina(mActivity, null, false, callBack);
                            return 2;
                        case "bysyt":
                            mUMUtils.deleteAuthFaceBook(mActivity, null, false, callBack);
                            return 4;
                    }
                    return 0;
                })
                .compose(RxHelper.rxSchedulerHelper())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Integer>(mActivity) {

                    @Override
                    protected void resonpseOnNext(Integer data) {
                        if (data == 0) loginOut();
                    }

                    @Override
                    protected void resonpseOnError(int code, String errorMsg) {

                    }
                });
    }

    /**
     * Runs only after the server accepts logout.
     */
    public void loginOut() {
        mRxManager.add(mAuthService.logout()
                .subscribe(new ResponseSubscriber<Object>(mActivity) {
                    @Override
                    protected void resonpseOnNext(Object data) {
                        // Must come before clearUser, because the alias call reads the logged-in
                        // user that clearUser wipes.
                        FMPushUtils.getInstance(mActivity).setUMAlias(0, null, mAppData.getLoginUser(mActivity));
                        //统计退出事件
                        FMEventUtils.getInstance(mActivity).onUMEvent("auth_logout");
                        CoreUtil.setAuthToken("");
                        Unicorn.logout();
                        mAppData.clearUser(mActivity);
                        MobclickAgent.onProfileSignOff();

                        // -1 marks a finished logout, unlike the 0 that cancel posts.
                        RxBus.getDefault().post(-1, "EVENT_CLOSE_ACTIVITY_FLAG");
                        finish();
                    }

                    @Override
                    protected void resonpseOnError(int code, String errorMsg) {
                        if (code == -1) {
                            return;
                        }
                        // For 1105 the local token and user are cleared anyway. The activity then
                        // returns RESULT_OK and closes, asking the user to log in.
                        if (code == 1105) {
                            CoreUtil.setAuthToken("");
                            mAppData.clearUser(mActivity);
                            RxToast.warning(mActivity.getString(R.string.login_first));
                            mActivity.setResult(RESULT_OK);
                            mActivity.finish();
                        } else {
                            ToastUtils.showShort(errorMsg);
                        }
                    }
                }));
    }
}
