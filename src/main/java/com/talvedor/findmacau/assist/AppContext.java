/*
 * Sets up the whole app process: it keeps a static handle to itself, starts the SDKs once a
 * first-install value is stored, and sends push payloads and incoming links to screens. onCreate
 * runs initPolicy only when AppData.getFirstInst is non-empty. initPolicy reaches initPush, which
 * parses the key set into configEncrypt and then calls initUM, which reads that field. Push
 * messages go through parseUMMessageData, which maps a numeric "type" extra to an activity start,
 * an RxBus badge event or a sign-out. Lifecycle callbacks count started activities to keep isFront
 * and to open pages named by the launching intent's query parameters.
 */
package com.talvedor.findmacau.assist;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.qiyukf.unicorn.api.OnBotEventListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.activity.MyOrderDetailActivity2;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.activity.CouponDetailActivity;
import com.talvedor.findmacau.data.remote.api.StoreApi;
import com.talvedor.findmacau.data.remote.dto.ConfigEncryptDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.injection.component.ApplicationComponent;
import com.talvedor.findmacau.injection.component.DaggerApplicationComponent;
import com.talvedor.findmacau.injection.module.ApplicationModule;
import com.talvedor.findmacau.novelty.activity.NoveltyDetailActivity;
import com.talvedor.findmacau.shortvideo.ShortVideoActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.store.activity.RecommendCommodityActivity;
import com.talvedor.findmacau.store.activity.StoreListActivity;
import com.talvedor.findmacau.utils.FMEncrypt;
import com.talvedor.findmacau.utils.FMKeyManager;
import com.talvedor.findmacau.utils.FMUnicornImageLoader;
import com.talvedor.findmacau.utils.QYUtils;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.findmacau.utils.netdetector.NetStateChangeReceiver;
import com.talvedor.findmacau.utils.push.FMNotificationHandler;
import com.talvedor.fmcore.CoreUtil;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.net.RxService;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tauth.Tencent;
import com.tfb.macau.tfbpaymentsdk.android.TFBPay;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.view.RxToast;

import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import skin.support.SkinCompatManager;

/**
 * AppContext
 * 入口类
 */

public class AppContext extends MultiDexApplication {

    /**
     * Assigned in onCreate, so getInstance returns null before the framework has created the
     * application. Push routing and strategy loading use it as the Context for startActivity.
     */
    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The framework gets the context returned by UserUtils.setLocal, not base, so every
        // resource lookup in the application goes through that wrapped context.
        super.attachBaseContext(UserUtils.setLocal(base));
    }

    private ApplicationComponent applicationComponent;

    /**
     * Null until initPush runs. initUM reads the Unicorn and UMConfigure keys from this field, so
     * it must be set before initUM is called.
     */
    private ConfigEncryptDto configEncrypt;

    public ConfigEncryptDto getConfigEncrypt() {
        return configEncrypt;
    }

    public void setConfigEncrypt(ConfigEncryptDto configEncrypt) {
        this.configEncrypt = configEncrypt;
    }

    /**
     * Set to true when the started-activity count leaves zero and to false when it returns to
     * zero. setFront can overwrite it between those changes.
     */
    private boolean isFront = false;

    public boolean isFront() {
        return isFront;
    }

    public void setFront(boolean front) {
        isFront = front;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initPolicy so that code it reaches, including notification handlers that call
        // getInstance, finds a non-null instance.
        instance = this;
        SkinCompatManager.init(this).loadSkin();
        // When the first-install value is empty, none of initPolicy runs here, so
        // applicationComponent and configEncrypt stay null and no push, analytics or lifecycle
        // tracking is set up until initPolicy is called.
        if (!StringUtils.isEmpty(new AppData().getFirstInst())) {
            initPolicy();
        }
    }

    /**
     * The order matters. CoreUtil and Utils are set up before the injector and the SDKs, and
     * initPush must run before anything reads configEncrypt. The lifecycle callbacks are
     * registered last, so they see only activity events that happen after this point.
     */
    public void initPolicy(){
        TFBPay.getInstance().init(this,"YOUR_TFB_APP_ID");
        TFBPay.getInstance().setDebug(false);
        CoreUtil.init(this);
        Utils.init(this);
        UserUtils.setApplicationLanguage(this);
        // Registers the application as an RxBus subscriber. The matching unregister is in
        // onTerminate.
        RxBus.getDefault().register(this);
        RetrofitUrlManager.getInstance().setDebug(false);
        // Normal app init code...
        initializeInjector();
        //推送服务初始化
        initPush();
        // 文件下载初始化
        FileDownloader.init(getApplicationContext());
        // RxTool 工具类
        RxTool.init(this);
        // 网络状态监听
        NetStateChangeReceiver.registerReceiver(this);
        //生命周期管理
        registerActivityLife();
    }


    private void initPush() {
        // 获取渠道名字
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(this);
        // If the package carries no channel information, the literal "test" is sent as the channel
        // to UMConfigure.preInit.
        String channel = channelInfo != null ? channelInfo.getChannel() : "test";

        String encryptProperty = FMEncrypt.getEncryptProperty();
        // Every platform key and secret used below comes from this parsed object. It is also kept
        // in configEncrypt because initUM reads the same values from the field, not from this
        // local.
        ConfigEncryptDto encrypt = new Gson().fromJson(encryptProperty, ConfigEncryptDto.class);
        this.setConfigEncrypt(encrypt);

        //平台配置信息
        PlatformConfig.setWeixin(FMKeyManager.APPID_WEIXIN, encrypt.getAPPSECRET_WEIXIN());
        PlatformConfig.setSinaWeibo(encrypt.getAPPKEY_SINA(), encrypt.getAPPSECRET_SINA(), "https://sns.whalecloud.com/sina2/callback");
        PlatformConfig.setQQZone(encrypt.getAPPID_QQ(), encrypt.getAPPKEY_QQ());
        // Config.isJumptoAppStore and the platform configs above are set before
        // UMConfigure.preInit and before initUM calls UMShareAPI.get.
        Config.isJumptoAppStore = true;
        // Pre-initializes with the same app key and channel that UMConfigure.init receives later
        // in initUM.
        UMConfigure.preInit(this, configEncrypt.getUMENG_APPKEY(), channel);
        PushAgent.getInstance(this).onAppStart();
        Tencent.setIsPermissionGranted(true);
        // 初始化其他
        initUM();
    }

    //初始化友盟 友盟应用
    public void initUM() {

        // 初始化x5
        initX5Webview();

        // 七鱼
        Unicorn.init(this, configEncrypt.getQIYU_APPKEY(), ysfOptions(), new FMUnicornImageLoader(this));
        // 获取渠道名字
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(this);
        // Computed the same way as in initPush, so preInit and init get the same channel string.
        String channel = channelInfo != null ? channelInfo.getChannel() : "test";
        // 初始化友盟UMShareAPI
        UMShareAPI.get(this);
        // UMConfigure.init()第四个参数type，表示“友盟+”服务的产品应用类型。UMConfigure.DEVICE_TYPE_PHONE为手机，UMConfigure.DEVICE_TYPE_BOX为盒子

        UMConfigure.init(this, configEncrypt.getUMENG_APPKEY(), channel, UMConfigure.DEVICE_TYPE_PHONE, configEncrypt.getUMENG_APPSECRET());
        // 开启推送并设置注册的回调处理
        //获取消息推送实例
        PushAgent.getInstance(this).setPackageListenerEnable(false);
        // The same agent instance as getInstance(this) returns elsewhere, held in a final local so
        // the callbacks below can capture it.
        final PushAgent mPushAgent = PushAgent.getInstance(this);
        //注册推送服务 每次调用register都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            // The device token is only logged here. The value saved to preferences below is read
            // separately and is not this one.
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                Log.i("注册友盟推送服务", "注册成功：deviceToken：-------->  " + deviceToken);
                // The same broadcast is sent on success and on failure, so a receiver learns that
                // registration ended but not how.
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("注册友盟推送服务", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }
        });

        UMConfigure.setLogEnabled(false);
        mPushAgent.setPushCheck(false);   //默认不检查集成配置文件
        // 日志只在开发时打开
        UMConfigure.setLogEnabled(false);
        // With MANUAL mode, page views are counted only when screens report them themselves. The
        // next line sets the session continuation gap to 40 * 1000 = 40000 ms.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        MobclickAgent.setSessionContinueMillis(40 * 1000);

        // Stores whatever registration id the agent holds when initUM runs, under key
        // "device_token" in the "app_config" preferences. This read does not wait for the register
        // callback.
        SPUtils.getInstance("app_config").put("device_token", PushAgent.getInstance(this).getRegistrationId());
        LogUtils.w("友盟device_token", PushAgent.getInstance(this).getRegistrationId());
        // new Handler() binds to the looper of the thread running initUM, which is the main thread
        // when reached from onCreate. The click tracking posted below runs on that looper.
        handler = new Handler();
        mPushAgent.setNotificationPlaySound(1);
        mPushAgent.setMessageHandler(new UmengMessageHandler() {


            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Routing runs at once on the callback's thread. Only the click tracking is
                // deferred through the handler.
                parseUMMessageData(msg);
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        Map<String, String> extra = msg.extra;
                        //自定义消息的点击统计
                        UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                    }
                });
            }

            /**
             * 自定义通知的回调处理，这个方法是在发送通知时会被调用，一般是自定义通知样式的创建回调
             * */
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // 页面在点击通知时由 FMNotificationHandler 打开，这里只处理角标与退出
                String messageType = uMessage.extra != null ? uMessage.extra.get("type") : null;
                // Only badge types "5" and "7" and sign-out "999" are acted on when the
                // notification is built, so their effect happens on arrival without a tap. The
                // string compare runs before any parsing, so other or non-numeric types are
                // skipped here.
                if ("5".equals(messageType) || "7".equals(messageType) || "999".equals(messageType)) {
                    parseUMMessageData(uMessage);
                }
                // builder_id 1 selects the custom RemoteViews layout. Every other id goes to the
                // SDK's default notification.
                switch (uMessage.builder_id) {
                    case 1:
                        Notification.Builder builder = new Notification.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, uMessage.title);
                        myNotificationView.setTextViewText(R.id.notification_text, uMessage.text);
                        // getLargeIcon and getSmallIconId are methods inherited from
                        // UmengMessageHandler. The small icon id is used both in the layout and as
                        // the status-bar icon.
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, uMessage));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, uMessage));
                        builder.setContent(myNotificationView)
                                .setSmallIcon(getSmallIconId(context, uMessage))
                                .setTicker(uMessage.ticker)
                                .setAutoCancel(true);
                        Notification mNotification = builder.build();
                        return mNotification;
                    default:
                        //默认为0，若填写的builder_id并不存在，也使用默认。
                        return super.getNotification(context, uMessage);
                }
            }
        });

        // Taps on notifications are handled by FMNotificationHandler, not by the message handler
        // above.
        mPushAgent.setNotificationClickHandler(new FMNotificationHandler());
    }

    /**
     * This is an instance field, not a static one, so it is read through the application object.
     * It is the action sent after push registration ends.
     */
    public final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";
    private Handler handler;

    /**
     * Needs a non-empty extra map with a "type" key. Integer.parseInt throws NumberFormatException
     * for a non-numeric "type" or "type_id", and nothing in this method catches it. Unlisted type
     * values do nothing.
     */
    private void parseUMMessageData(UMessage msg) {
        Map<String, String> extra = msg.extra;
        if (extra != null && extra.size() > 0) {
            // MessageApi
            if (extra.containsKey("type") && extra.containsKey("type")) {
                // For example, extra {"type":"3","type_id":"42"} gives messageType 3, which opens
                // CommodityDetailActivity with commodity_id 42.
                int messageType = Integer.parseInt(extra.get("type"));
                String typeId = extra.get("type_id");
                switch (messageType) {
                    case 1:
                        if (!TextUtils.isEmpty(typeId)) {
                            //攻略
                            getStrategyDetail(Integer.valueOf(Integer.parseInt(typeId)));
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(typeId)) {
                            //店铺
                            Intent intent = new Intent(getInstance(), LocalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("shop_id", Integer.parseInt(typeId));
                            intent.putExtras(bundle);
                            // NEW_TASK is needed because the start goes through the application
                            // context, not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getInstance().startActivity(intent);
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(typeId)) {
                            //商品
                            Intent intent = new Intent(getInstance(), CommodityDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("commodity_id", Integer.parseInt(typeId));
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getInstance().startActivity(intent);
                        }
                        break;
                    case 4:
                        if (!TextUtils.isEmpty(typeId)) {
                            //酒店
                            Intent intent = new Intent(getInstance(), HotelDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("hotel_id", Integer.parseInt(typeId));
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getInstance().startActivity(intent);
                        }
                        break;
                    case 5:
                        //客服未读消息
                        UMPush umPush = new UMPush();
                        umPush.setPush("msg");
                        umPush.setIs_show_badge(true);
                        umPush.setTab_badge_position(4);
                        RxBus.getDefault().post(umPush, "EVENT_TAB_UM_PUSH");
                        break;
                    case 6:
                        if (!TextUtils.isEmpty(typeId)) {
                            //领取优惠券
                            Intent intent = new Intent(getInstance(), CouponDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("promotion_id", Integer.parseInt(typeId));
                            // Along with promotion_id, the bundle carries "type" = 6, the same
                            // value as this case.
                            bundle.putInt("type", 6);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getInstance().startActivity(intent);
                        }
                        break;
                    case 7:
                        //优惠券包
                        UMPush couponPush = new UMPush();
                        couponPush.setPush("coupon_package");
                        couponPush.setIs_show_badge(true);
                        couponPush.setTab_badge_position(4);
                        RxBus.getDefault().post(couponPush, "EVENT_TAB_UM_PUSH");
                        break;
                    case 8:
                        //H5 页面
                        String h5_url = extra.get("h5_url");
                        Intent h5Intent = new Intent(getInstance(), X5WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", h5_url);
                        h5Intent.putExtras(bundle);
                        h5Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getInstance().startActivity(h5Intent);
                        break;
                    case 9:
                        if (!TextUtils.isEmpty(typeId)) {
                            String type_parent_id = extra.get("type_parent_id");
                            Integer big_type, sub_type;
                            sub_type = Integer.parseInt(typeId);
                            // With no parent id, big_type is null. Both values are boxed Integers,
                            // so putExtra resolves to the Serializable overload and the receiver
                            // must read them as Serializable extras, not with getIntExtra.
                            big_type = TextUtils.isEmpty(type_parent_id) ? null : Integer.parseInt(type_parent_id);
                            Intent storeListIntent = new Intent(getInstance(), StoreListActivity.class);
                            storeListIntent.putExtra("big_type", big_type);
                            storeListIntent.putExtra("sub_type", sub_type);
                            storeListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getInstance().startActivity(storeListIntent);
                        }
                        break;
                    case 10:
                        Intent top10Intent = new Intent(getInstance(), RecommendCommodityActivity.class);
                        // The bundle is empty, so the activity gets no arguments from this push.
                        Bundle extraBundle = new Bundle();
                        top10Intent.putExtras(extraBundle);
                        top10Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getInstance().startActivity(top10Intent);
                        break;
                    // Signs the user out with no UI: it clears the auth token, logs out of
                    // Unicorn, clears the stored user and ends the analytics profile. Reached from
                    // getNotification, this runs as soon as the notification arrives.
                    case 999:
                        // 退出用户
                        CoreUtil.setAuthToken("");
                        Unicorn.logout();
                        new AppData().clearUser(AppContext.this);
                        MobclickAgent.onProfileSignOff();
                        break;
                }
            }
        }
    }

    /**
     * 获取攻略详情
     */
    private void getStrategyDetail(int strategyId) {
        // The request goes through RxHelper's scheduler and result transformers. On success the
        // StrategyDto is passed as the Parcelable extra "parcelable" to X5WebViewActivity. On
        // error a warning toast is shown only if the message is not blank.
        RxService.createApiUser(StoreApi.class)
                .getStrategyDetail(strategyId)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new ResponseSubscriber<StrategyDto>() {
                    @Override
                    protected void resonpseOnNext(StrategyDto strategyDto) {
                        Intent intent = new Intent(AppContext.getInstance(), X5WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("parcelable", strategyDto);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppContext.getInstance().startActivity(intent);
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        if (!StringUtils.isTrimEmpty(message)) {
                            RxToast.warning(message);
                        }
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called after super so the framework updates the configuration first, then UserUtils
        // reapplies its settings to the application context.
        UserUtils.onConfigurationChanged(getApplicationContext());
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        // Undoes the RxBus registration and the network receiver registration made in initPolicy.
        RxBus.getDefault().unregister(this);
        NetStateChangeReceiver.unregisterReceiver(this);
    }

    private void initializeInjector() {
        // Builds the Dagger component from ApplicationModule(this) and then injects this
        // application. getApplicationComponent returns null until this runs.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        applicationComponent.inject(this);
    }


    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public void setApplicationComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    /**
     * 初始化 X5 内核
     */
    private void initX5Webview() {
        // The callback only logs the X5 view-init result. The core-init callback does nothing.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5加载是否成功...
                LogUtils.i("初始化X5"+arg0);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };

        // Runs first in initUM, before Unicorn.init and the UMConfigure setup.
        QbSdk.initX5Environment(getApplicationContext(),  cb);
    }


    /**
     * QY 初始化
     */

    private YSFOptions ysfOptions() {
        // These options set the status-bar icon and the entrance activity for customer-service
        // notifications, and let bot link clicks open through the system. The same object is
        // assigned to QYUtils.ysfOptions before switchUiCustomization runs, so that call sees it.
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationSmallIconId = R.drawable.ic_status_bar_notifier;
        options.statusBarNotificationConfig.notificationEntrance = ServiceMessageActivity.class;
        options.onBotEventListener = new OnBotEventListener() {
            @Override
            public boolean onUrlClick(Context context, String s) {
                // Any clicked URL is opened with ACTION_VIEW. Returning true tells the SDK the
                // click was handled here.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                return true;
            }
        };
        QYUtils.ysfOptions = options;
        QYUtils qyUtils = new QYUtils();
        qyUtils.switchUiCustomization(this);
        return options;
    }

    /**
     * Returns the original string only if Integer.parseInt accepts it, so callers can parse it
     * again without an exception. For example, "42" gives "42", "-3" gives "-3", while "4a" and
     * "99999999999" (outside the int range) give null.
     */
    private static String numericOrNull(String value) {
        if (value == null) {
            return null;
        }
        try {
            Integer.parseInt(value);
            return value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Counts activities that have started but not yet stopped. Zero means no activity of the app
     * is visible.
     */
    private int activityCount = 0;

    private void registerActivityLife() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // AppManager gets each activity when it is created and loses it in
                // onActivityDestroyed.
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Links are checked here only when the count goes from zero, that is, on launch or
                // on return from background. Types 4 and 5 are handled only on this path.
                if (activityCount == 0) {
                    isFront = true;
                    Uri uri = activity.getIntent().getData();
                    if (uri != null) {
                        //从别人那里跳转过来,判断是否跳转
                        String type = uri.getQueryParameter("type");
                        String typeId = numericOrNull(uri.getQueryParameter("typeId"));
                        // For example, data "?type=3&typeId=42" opens CommodityDetailActivity with
                        // 42. The data is then cleared, so onActivityResumed, which comes next,
                        // finds null and does not open it again.
                        if ("1".equals(type)) {
                            if (typeId != null) {
                                NoveltyDetailActivity.launchActivity(activity, Integer.parseInt(typeId));
                                activity.getIntent().setData(null);
                            }
                        } else if ("2".equals(type)) {
                            if (typeId != null) {
                                ShortVideoActivity.newInstance(activity, 303, Integer.parseInt(typeId));
                                activity.getIntent().setData(null);
                            }
                        } else if ("3".equals(type)) {
                            if (typeId != null) {
                                CommodityDetailActivity.launchActivity(activity, Integer.parseInt(typeId));
                                activity.getIntent().setData(null);
                            }
                        } else if ("4".equals(type)) {
                            if (typeId != null) {
                                // The data is not cleared for type 4 or type 5. onActivityResumed
                                // ignores these types, so they are not launched a second time
                                // there.
                                MyOrderDetailActivity2.launchActivity(activity, Integer.parseInt(typeId));
                            }
                        } else if ("5".equals(type)) {
                            if (typeId != null) {
                                CouponDetailActivity.launchActivity(activity, Integer.parseInt(typeId), null, null, 4, null);
                            }
                        }
                    }

                }
                // The count is incremented after the check, so the first started activity is the
                // one that sees zero.
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Runs on every resume, not only at the first start. It acts for types 1 to 3 when
                // the data was not already cleared in onActivityStarted, such as an activity
                // started while another was already running.
                Uri uri = activity.getIntent().getData();
                if (uri != null) {
                    //从别人那里跳转过来,判断是否跳转
                    String type = uri.getQueryParameter("type");
                    String typeId = numericOrNull(uri.getQueryParameter("typeId"));
                    if ("1".equals(type)) {
                        if (typeId != null) {
                            NoveltyDetailActivity.launchActivity(activity, Integer.parseInt(typeId));
                            activity.getIntent().setData(null);
                        }
                    } else if ("2".equals(type)) {
                        if (typeId != null) {
                            ShortVideoActivity.newInstance(activity, 303, Integer.parseInt(typeId));
                            activity.getIntent().setData(null);
                        }
                    } else if ("3".equals(type)) {
                        if (typeId != null) {
                            CommodityDetailActivity.launchActivity(activity, Integer.parseInt(typeId));
                            activity.getIntent().setData(null);
                        }
                    }

                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

                // When the last started activity stops, the count returns to zero and isFront is
                // set to false.
                activityCount--;
                if (activityCount == 0) {
                    isFront = false;
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removes the activity from AppManager, pairing with the add in onActivityCreated.
                AppManager.getInstance().removeActivity(activity);
            }
        });
    }
}
