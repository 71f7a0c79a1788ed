/*
 * Builds the settings screen, where each row either logs an analytics event and opens another
 * screen or settings page, or changes app state. init binds the rows' press feedback, shows the
 * current cache size and connects the push switch to the push agent, storing the outcome in
 * AppData. onViewClicked sends every row tap and the back button through one switch on the view
 * id. Clearing the cache needs a confirm dialog, then runs clearCache, which clears the caches in
 * two stages on different threads and then shows the new size again.
 */
package com.talvedor.findmacau.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.GlideApp;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.main.activity.SplashWebviewActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.MyDataCleanUtil;
import com.talvedor.fmcore.helper.RxHelper;
import com.suke.widget.SwitchButton;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushSettingCallback;

import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {

    /**
     * ButterKnife fills these views from the layout given by getLayoutId, so they can only be used
     * after binding, which init relies on.
     */
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.setting_cache_size_tv)
    TextView settingCacheSizeTv;
    @BindView(R.id.setting_push_ll)
    LinearLayout settingPushLl;
    @BindView(R.id.setting_score_ll)
    LinearLayout settingScoreLl;
    @BindView(R.id.setting_clear_cache_ll)
    LinearLayout settingClearCacheLl;
    @BindView(R.id.setting_language_ll)
    LinearLayout settingLanguageLl;
    @BindView(R.id.setting_collect_ll)
    LinearLayout settingCollectLl;
    @BindView(R.id.setting_share_ll)
    LinearLayout settingShareLl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Uses the caller's context to start the screen, so the instance it is called on is only a
     * holder for the method and is never shown.
     */
    public void launchActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        context.startActivity(intent);
    }


    /**
     * One handler for all seven ids listed here; any other id reaches the empty default branch.
     */
    @OnClick({R.id.setting_clear_cache_ll, R.id.setting_score_ll, R.id.setting_language_ll,
            R.id.setting_push_ll, R.id.back, R.id.setting_collect_ll, R.id.setting_share_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_push_ll:
                FMEventUtils.getInstance(SettingActivity.this).onUMEvent("kMineEventKeyPushSettingUserClick");
                // On Lollipop and later, getSetting opens the notification page. On KitKat
                // exactly, the app details page opens instead. Below KitKat, tapping the row only
                // logs the event.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getSetting();
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    Intent localIntent = new Intent();
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    localIntent.setData(Uri.parse("package:" + AppUtils.getAppPackageName()));
                    startActivity(localIntent);
                }
                break;
            case R.id.setting_score_ll:
                FMEventUtils.getInstance(SettingActivity.this).onUMEvent("kMineEventKeyRateAppstoreUserClick");
                //直接进入市场
                FMAppInfoUtils.jumpToMarket(this, getPackageName());
                break;
            case R.id.setting_clear_cache_ll:
                FMEventUtils.getInstance(SettingActivity.this).onUMEvent("kMineEventKeyClearCacheUserClick");
                // The cache is cleared only after the user answers yes; choosing no does nothing.
                DialogUtil.normalDialog(this, getResources().getString(R.string.system_title),
                        getString(R.string.is_clear_cache),
                        true, true, new DialogUtil.DialogClickCallback() {
                            @Override
                            public void onYes() {
                                clearCache();
                            }

                            @Override
                            public void onNo() {

                            }
                        });
                break;
            case R.id.setting_language_ll:
                FMEventUtils.getInstance(SettingActivity.this).onUMEvent("kMineEventKeyLanguageUserClick");
                new LanguageActivity().launchActivity(this);
                break;
            //个人信息收集
            case R.id.setting_collect_ll:
                // The language flag starts as traditional ("t" with a traditional-script title)
                // and changes to "s" with a simplified title when the device language is
                // simplified.
                String simplified = "t";
                String collectTitle = "個人信息收集清單";
                if (FMAppInfoUtils.localLanguageIsSimplified(null)) {
                    simplified = "s";
                    collectTitle = "个人信息收集清单";
                }
                // Each tap adds a fresh random UUID, giving a URL such as user_collect_url +
                // "?lang=s&uuid=" plus 36 random characters, so two visits never ask for the same
                // address.
                String collectUrl = getString(R.string.user_collect_url) + "?lang=" + simplified + "&uuid=" + UUID.randomUUID();
                Intent intent = new Intent();
                intent.putExtra("url", collectUrl);
                intent.putExtra("title", collectTitle);
                intent.setClass(SettingActivity.this, SplashWebviewActivity.class);
                SettingActivity.this.startActivity(intent);
                break;

            //个人信息共享
            case R.id.setting_share_ll:
                // Follows the same steps as the collect row, but uses the share URL and share
                // titles.
                String simplifiedShare = "t";
                String collectTitleShare = "個人信息共享清單";
                if (FMAppInfoUtils.localLanguageIsSimplified(null)) {
                    simplifiedShare = "s";
                    collectTitleShare = "个人信息共享清单";
                }
                Intent intentShare = new Intent();
                intentShare.putExtra("url", getString(R.string.user_share_url) + "?lang=" + simplifiedShare + "&uuid=" + UUID.randomUUID());
                intentShare.putExtra("title", collectTitleShare);
                intentShare.setClass(SettingActivity.this, SplashWebviewActivity.class);
                SettingActivity.this.startActivity(intentShare);
                break;
            // 返回
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the app's notification settings. If starting that intent throws, it falls back to the
     * app details page, and if that also throws, the tap does nothing.
     */
    private void getSetting() {
        try {
            Intent intent = new Intent();
            // The package is put under both the platform extra key and the "app_package"/"app_uid"
            // keys, so the one intent covers the key names each settings app reads.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            intent.putExtra("app_package", AppUtils.getAppPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            //转不出去时进入应用设置详情
            try {
                Intent localIntent = new Intent();
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(localIntent);
            } catch (Exception ex) {
            }


        }
    }

    /**
     * The order matters here: the page path and injection are set first, then views get press
     * feedback, then the cache size label and the push switch are filled.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.MySetPagePathId);
        getActivityComponent().inject(this);
        initOnClickFeedBack();
        try {
            // If the size cannot be read, the stack trace is printed and the label keeps its
            // layout text.
            String cacheSize = MyDataCleanUtil.getTotalCacheSize(this);
            settingCacheSizeTv.setText("（" + cacheSize + "）");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // appData holds the stored push state. The callbacks below write to it only after the push
        // agent reports success, so a failed change leaves the stored value as it was.
        final AppData appData = new AppData();
        // The switch is first shown turned on and is then set to the stored value at the end of
        // init.
        switchButton.toggle(true);
        switchButton.setShadowEffect(false);
        switchButton.setEnabled(true);
        switchButton.setEnableEffect(true);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    // Turning the switch on calls enable and turning it off calls disable.
                    // Failures are not reported, so after a failure the switch can show a state
                    // the push agent did not take.
                    PushAgent.getInstance(SettingActivity.this).enable(new UPushSettingCallback() {
                        @Override
                        public void onSuccess() {
                            appData.setUpushEnable(true);
                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                } else {
                    PushAgent.getInstance(SettingActivity.this).disable(new UPushSettingCallback() {
                        @Override
                        public void onSuccess() {
                            appData.setUpushEnable(false);
                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                }
            }
        });

        switchButton.setChecked(appData.getUpushEnable());
    }

    /**
     * Every clickable row gets the same background and gray colour pair as press feedback.
     */
    private void initOnClickFeedBack() {
        FMUiUtils.setOnclickFeedBack(this, R.color.background, R.color.gray, settingPushLl);
        FMUiUtils.setOnclickFeedBack(this, R.color.background, R.color.gray, settingClearCacheLl);
        FMUiUtils.setOnclickFeedBack(this, R.color.background, R.color.gray, settingScoreLl);
        FMUiUtils.setOnclickFeedBack(this, R.color.background, R.color.gray, settingLanguageLl);
        FMUiUtils.setOnclickFeedBack(this, R.color.background, R.color.gray, settingCollectLl);
        FMUiUtils.setOnclickFeedBack(this, R.color.background, R.color.gray, settingShareLl);
    }

    private void clearCache() {
        // Emits one dummy item so that each map step below runs exactly once.
        Observable.just("")
                .observeOn(Schedulers.io())
                .map(str -> {
                    GlideApp.get(SettingActivity.this).clearDiskCache();     //清除 Glide 资源缓存
                    CleanUtils.cleanInternalCache();                         //清除内部存储数据
                    Unicorn.clearCache();                                    //清除七鱼缓存
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(str -> {
                    GlideApp.get(SettingActivity.this).clearMemory();        // 清除 Glide 内存缓存
                    CacheDiskUtils.getInstance().clear();                   // 清除自定义命名磁盘存储缓存
                    CleanUtils.cleanExternalCache();                        // 清除外部存储缓存
                    QbSdk.clearAllWebViewCache(SettingActivity.this, true); // WebView缓存
                    // Lollipop and later remove cookies and then flush them to storage. Older
                    // versions need a CookieSyncManager created before removing all cookies and
                    // session cookies, and then sync it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        CookieManager.getInstance().removeAllCookies(null); //Cookie缓存
                        CookieManager.getInstance().flush();                //Cookie缓存
                    } else {
                        CookieSyncManager.createInstance(SettingActivity.this);
                        CookieManager.getInstance().removeAllCookie();
                        CookieManager.getInstance().removeSessionCookie();
                        CookieSyncManager.getInstance().sync();
                        CookieSyncManager.getInstance().startSync();
                    }
                    return null;
                })
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscriber<Object>() {
                    // The size is computed again only after both stages finish, so the label and
                    // the success toast show what is left after clearing.
                    @Override
                    public void onCompleted() {
                        //成功提示
                        try {
                            String cacheSize = MyDataCleanUtil.getTotalCacheSize(SettingActivity.this);
                            settingCacheSizeTv.setText("（" + cacheSize + "）");
                            ToastUtils.showShort(getString(R.string.clean_cache_success));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // An error in either stage reaches this empty handler, so the label keeps its
                    // old size and no toast appears.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
