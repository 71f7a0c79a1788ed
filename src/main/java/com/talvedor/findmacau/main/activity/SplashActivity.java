/*
 * Runs the app's start screen. On a first install it shows a terms-and-privacy dialog and waits
 * for consent; otherwise it goes straight to initData, which sets the map privacy flags, crash
 * reporting and the start button style, then creates the presenter and starts the splash content.
 * playAdvVideo, loadPhotoFormPath and cancelCountDown are the contract callbacks; they, the
 * countdown subscriber and the video listeners all move on by calling doSkip. The presenter
 * reference, the countdown subscription and the saved video position are shared with the lifecycle
 * callbacks, which pause, resume and release them.
 */
package com.talvedor.findmacau.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.StringUtils;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.ms.banner.Banner;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppContext;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.SplashDto;
import com.talvedor.findmacau.main.contract.SplashContract;
import com.talvedor.findmacau.main.presenter.SplashPresenter;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.findmacau.widget.CustomLinkMovementMethod;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.helper.RxHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

import rx.Subscriber;
import rx.Subscription;

public class SplashActivity extends BaseActivity implements SplashContract.View {
    @BindView(R.id.splash_bg_imageview)
    ImageView splashBgIv;
    @BindView(R.id.splash_adv_videoview)
    VideoView splashAdvVv;
    @BindView(R.id.splash_jump_button)
    Button splashJumpBtn;
    @BindView(R.id.guide_page_banner)
    Banner guidePageBanner;
    @BindView(R.id.start_btn)
    Button startBtn;

    /**
     * Null until initData runs and again after onDestroy; the guarded calls below check for null
     * so that, for example, a countdown event after destruction does nothing.
     */
    private SplashContract.Presenter mPresenter;

    /**
     * The running ad countdown, replaced on each countDown call with a positive time; kept so
     * countDown's zero branch, cancelCountDown and onDestroy can unsubscribe it.
     */
    private Subscription mAdvCountDownSubscribe;

    /**
     * Video position in milliseconds, saved in onPause and restored in onRestart.
     */
    private int mCurrentPosition;


    /**
     * 启动页启动方法
     */
    public void launchActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, SplashActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


    /**
     * 广告倒计时
     */
    private void countDown(int time) {

        // A non-positive time, such as a count_time of 0, skips at once instead of subscribing,
        // and any earlier subscription is cancelled so it cannot call doSkip again; with no
        // presenter, nothing happens at all.
        if (time <= 0) {
            if (mPresenter != null) {
                mPresenter.doSkip();
                if (mAdvCountDownSubscribe != null && !mAdvCountDownSubscribe.isUnsubscribed()){
                    mAdvCountDownSubscribe.unsubscribe();
                }
            }
            return;
        }

        // Each value v emitted by RxHelper.countdown(time) is written to the jump button through
        // the skip string; a value of 0 or less calls doSkip, and completion or an error also
        // calls doSkip, so the screen moves on even if the timer fails.
        mAdvCountDownSubscribe = RxHelper.countdown(time)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscriber<Integer>() {

                    @Override
                    public void onCompleted() {
                        if (mPresenter != null) {
                            mPresenter.doSkip();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //启动页轮询遇到错误,也跳过.
                        if (mPresenter != null) {
                            mPresenter.doSkip();
                        }
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Reaching zero skips, but the text below is still set, with an empty
                        // argument, so the label shows the skip string without a number.
                        if (integer <= 0) {
                            if (mPresenter != null) {
                                mPresenter.doSkip();
                            }
                        }
                        //显示倒计时
                        splashJumpBtn.setText(getString(R.string.skip, integer <= 0 ? "" : integer));
                    }
                });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // An empty first-install value shows the clause dialog, and initData then runs only from
        // its confirm button; any other value initialises at once.
        AppData appData = new AppData();
        String firstInst = appData.getFirstInst();
        //第一次安装启动 显示条款弹框
        if (StringUtils.isEmpty(firstInst)) {
            showClauseDialog();
        } else {
            //正常使用
            initData();
        }

    }

    private void initData() {
        // When this instance is not the task root and was started by the launcher's MAIN intent, a
        // task for the app already exists, so this extra splash finishes and nothing below runs,
        // including presenter setup.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        //高德地图隐私声明
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //正式包false
        MobclickAgent.setDebugMode(false);

        // Start button background: white fill, corner radius 60 and an orange stroke of width 8,
        // in whatever units DrawableUtil uses.
        GradientDrawable stroke = new DrawableUtil.DrawableBuilder(this)
                .setColor(R.color.white)
                .setGradientRoundRadius(60)
                .setGradientStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.find_details_orange)))
                .setGradientStrokeWidth(8)
                .createGradientDrawable();
        startBtn.setBackground(stroke);

        // 隐藏虚拟按键
        hideBottomVirtualKeyboard();

        // mPresenter is assigned only here, so it must be created and attached before parseIntent
        // and the presenter calls below; any callback that runs before this point finds it null.
        getActivityComponent().inject(this);
        mPresenter = new SplashPresenter(this);
        mPresenter.attchView(this);
        parseIntent();
        setSwipeBackEnable(false);
        mPresenter.uploadStatisticalData();
        //设置基础接口信息
        mPresenter.initApiEnvironment();
        mPresenter.getCityData();
        mPresenter.getHotelLocations();
        //动画 + 广告
        mPresenter.startAnimationAndAdv(guidePageBanner, startBtn, splashBgIv);
        mPresenter.getSplashAdv();
    }

    /**
     * Channel read by showClauseDialog, so it is set only on the first-install path. The value
     * "googleplay" selects the Traditional Chinese strings and the "t" language code; any other
     * value, or null, selects Simplified Chinese and "s".
     */
    private String channel;

    private void showClauseDialog() {
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(this);
        if (channelInfo != null) {
            channel = channelInfo.getChannel();
        }
        // The resource locale is switched before any dialog text is loaded, so the getString calls
        // below return strings in the chosen script.
        Configuration config = getResources().getConfiguration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        if (channel != null && channel.equals("googleplay")) {
            //设置为繁体
            config.locale = Locale.TAIWAN;
            getResources().updateConfiguration(config, dm);
        } else {
            //设置为简体
            config.locale =  Locale.CHINA;
            getResources().updateConfiguration(config, dm);
        }
        Dialog dialog = new Dialog(this, R.style.dialogTips);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clause, null);
        TextView tips = (TextView) view.findViewById(R.id.tips);
        // The clause text embeds the terms and privacy labels; each is then made clickable at its
        // last occurrence in the formatted string.
        String string = getString(R.string.clause_tips, getString(R.string.terms_for_usage_2), getString(R.string.privacy_policy_2));
        SpannableString spannableString = new SpannableString(string);
        setClickableSpan(spannableString, string, getString(R.string.terms_for_usage_2));
        setClickableSpan(spannableString, string, getString(R.string.privacy_policy_2));
        tips.setText(spannableString);
        // The movement method is what delivers taps on the ClickableSpans to their onClick.
        tips.setMovementMethod(CustomLinkMovementMethod.getInstance());
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the dialog and exits the whole app through AppManager.
                dialog.dismiss();
                AppManager.getInstance().exitApp();
            }
        });
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming switches the language to match the channel, then runs initPolicy and
                // only then initData, so the presenter and the SDK setup start after consent.
                if (channel != null && channel.equals("googleplay")){
                    //切换为繁体
                    UserUtils.switchLanguageSplash(SplashActivity.this,"taiwan");
                }else {
                    //切换为简体
                    UserUtils.switchLanguageSplash(SplashActivity.this,"cn");
                }

                AppContext.getInstance().initPolicy();
                initData();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Back presses and outside taps cannot dismiss it, so only the two buttons leave this
        // state.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Attaches a ClickableSpan over the last occurrence of clickText in text and returns the same
     * builder. Example: a 4-character clickText whose last occurrence starts at index 10 is
     * covered from 10 up to 14, exclusive. clickText must occur in text; otherwise lastIndexOf
     * gives -1 and setSpan rejects the range.
     */
    private SpannableString setClickableSpan(SpannableString builder, final String text, final String clickText) {
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Picks the labels, titles and language code for the channel; the clicked label is
                // compared with these labels to decide which page opens, and a label that matches
                // neither opens nothing.
                String TERMS_FOR_USAGE_URL = getString(R.string.terms_for_usage_2_cn);
                String PRIVACY_POLICY_URL = getString(R.string.privacy_policy_2_cn);
                String TERMS_FOR_TITLE = getString(R.string.terms_for_usage_fm_cn);
                String PRIVACY_POLICY_TITLE = getString(R.string.privacy_policy_fm_cn);
                String language = "s";
                if (channel != null && channel.equals("googleplay")){
                    TERMS_FOR_USAGE_URL = getString(R.string.terms_for_usage_2);
                    PRIVACY_POLICY_URL = getString(R.string.privacy_policy_2);
                    TERMS_FOR_TITLE = getString(R.string.terms_for_usage_fm);
                    PRIVACY_POLICY_TITLE = getString(R.string.privacy_policy_fm);
                    language = "t";
                }
                if (StringUtils.equals(TERMS_FOR_USAGE_URL,clickText)){
                    Intent mIntent = new Intent();
                    // The URL carries the language code and a fresh random UUID, e.g.
                    // "?lang=t&uuid=" plus a new UUID, so each tap requests a different URL.
                    mIntent.putExtra("url", getString(R.string.terms_for_usage_url)+"?lang="+language+"&uuid="+UUID.randomUUID());
                    mIntent.putExtra("title", TERMS_FOR_TITLE);
                    mIntent.setClass(SplashActivity.this, SplashWebviewActivity.class);
                    startActivity(mIntent);
                }else if (StringUtils.equals(PRIVACY_POLICY_URL,clickText)){
                    String privacyUrl = getString(R.string.privacy_policy_url)+"?lang="+ language+"&uuid="+UUID.randomUUID();
                    Intent mIntent = new Intent();
                    mIntent.putExtra("url", privacyUrl);
                    mIntent.putExtra("title", PRIVACY_POLICY_TITLE);
                    mIntent.setClass(SplashActivity.this, SplashWebviewActivity.class);
                    startActivity(mIntent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Transparent background and primary link colour; the underline is removed after
                // super.updateDrawState, which would otherwise turn it on.
                ds.bgColor = ContextCompat.getColor(SplashActivity.this, R.color.transparent);
                ds.linkColor = ContextCompat.getColor(SplashActivity.this, R.color.colorPrimary);
                super.updateDrawState(ds);
                ds.setUnderlineText(false);    //去下划线

            }

        }, text.lastIndexOf(clickText), text.lastIndexOf(clickText) + clickText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @OnClick({R.id.splash_jump_button, R.id.splash_bg_imageview})
    public void onViewClicked(View view) {
        // Both the jump button and the background image are bound here, but only the jump button
        // has a case. mPresenter is used without a null check, so it must already be set by
        // initData.
        switch (view.getId()) {
            case R.id.splash_jump_button:
                mPresenter.doSkip();
                break;
        }
    }

    @Override
    public void playAdvVideo(SplashDto dto) {
        // Each check falls back to doSkip: no DTO, a blank path, a missing file or an empty file
        // means no video is shown and the flow moves on.
        if (dto == null || StringUtils.isTrimEmpty(dto.getFilePath())){
            mPresenter.doSkip();
            return;
        }
        File advFile = new File(dto.getFilePath());
        if (!advFile.exists()){
            mPresenter.doSkip();
            return;
        }

        if (advFile.length() == 0){
            mPresenter.doSkip();
            return;
        }

        if (StringUtils.isTrimEmpty(advFile.getPath())) {
            mPresenter.doSkip();
            return;
        }

        // The video view replaces the background image and the jump button appears; the countdown
        // reaching zero or the video completing, whichever comes first, calls doSkip.
        splashAdvVv.setVisibility(View.VISIBLE);
        splashBgIv.setVisibility(View.GONE);
        splashJumpBtn.setVisibility(View.VISIBLE);
        countDown(dto != null ? dto.getCount_time() : 0);
        splashAdvVv.setVideoPath(advFile.getPath());
        splashAdvVv.setOnCompletionListener(mediaPlayer -> {
            mPresenter.doSkip();
        });
        // Touches report the ad click but return false, so the touch is not consumed.
        splashAdvVv.setOnTouchListener((v, event) -> {
            if (dto != null) mPresenter.splashClick(dto);
            return false;
        });
        splashAdvVv.start();
    }

    @Override
    public void loadPhotoFormPath(SplashDto dto) {
        // Same fallbacks as playAdvVideo: no DTO, a blank path, a missing file or an empty file
        // skips instead of showing the image.
        if (dto == null || StringUtils.isTrimEmpty(dto.getFilePath())){
            mPresenter.doSkip();
            return;
        }

        File file = new File(dto.getFilePath());
        if (!file.exists()){
            mPresenter.doSkip();
            return;
        }

        if (file.length() == 0){
            mPresenter.doSkip();
            return;
        }

        splashBgIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.loadSplash(this, dto.getFilePath(), splashBgIv);
        splashBgIv.setVisibility(View.VISIBLE);
        splashJumpBtn.setVisibility(View.VISIBLE);
        splashAdvVv.setVisibility(View.GONE);
        // A count_time of 0 or less makes countDown skip immediately.
        countDown(dto.getCount_time());
        // A view holds only one click listener, so this replaces the bound one: background taps
        // now report the ad click instead of reaching onViewClicked.
        splashBgIv.setOnClickListener(view -> mPresenter.splashClick(dto));
    }

    @Override
    public void cancelCountDown() {
        // Stops the countdown and the video so neither calls doSkip later; playback is stopped
        // only while the video view is shown and playing.
        if (mAdvCountDownSubscribe != null && !mAdvCountDownSubscribe.isUnsubscribed()) {
            mAdvCountDownSubscribe.unsubscribe();
        }
        if (splashAdvVv.getVisibility() == View.VISIBLE) {
            if (splashAdvVv.isPlaying()) {
                splashAdvVv.stopPlayback();
            }
        }

    }

    private void parseIntent() {
        // A customer-service notification extra opens the service screen with no titles or
        // product; the intent is then replaced by an empty one so a later parse does not open it
        // again.
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {

            consultService(SplashActivity.this,null,null,null);
            //重置跳转Intent
            setIntent(new Intent());
        }
    }

    public void consultService(Context context, String title, String sourceTitle, ProductDetail entrance) {
        // The source carries the titles and an optional product detail, which is null when called
        // from parseIntent.
        ConsultSource source = new ConsultSource(title, sourceTitle, null);
        source.productDetail = entrance;
        Unicorn.openServiceActivity(context, getString(R.string.customer_service), source);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent must be stored before parseIntent, which reads getIntent().
        setIntent(intent);
        parseIntent();
    }

    @Override
    protected void onPause() {
        // The position is saved before pausing, and only while the video view is visible.
        if (splashAdvVv.getVisibility() == View.VISIBLE) {
            mCurrentPosition = splashAdvVv.getCurrentPosition();
            splashAdvVv.pause();
        }
        super.onPause();

    }

    @Override
    protected void onRestart() {
        // onRestart runs only after the activity was stopped; the video then resumes from the
        // saved position.
        if (splashAdvVv.getVisibility() == View.VISIBLE) {
            splashAdvVv.seekTo(mCurrentPosition);
            splashAdvVv.start();
        }
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result delivered here moves the splash on with doSkip; mPresenter must be set.
        mPresenter.doSkip();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the zoom transition to every finish, including the early exit in initData.
        overridePendingTransition(R.anim.activity_finish_zoomin, R.anim.activity_finish_zoomout);

    }

    @Override
    protected void onDestroy() {
        // Releases the video, then detaches and nulls the presenter so guarded callbacks become
        // no-ops, then cancels the countdown.
        splashAdvVv.stopPlayback();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }

        if (mAdvCountDownSubscribe != null && !mAdvCountDownSubscribe.isUnsubscribed()) {
            mAdvCountDownSubscribe.unsubscribe();
        }
        super.onDestroy();
    }
}
