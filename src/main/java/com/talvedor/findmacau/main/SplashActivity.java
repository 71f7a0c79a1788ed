/*
 * Runs the launch screen. It plays a splash GIF once and then shows one of three things: the
 * four-page first-run guide, a cached splash advert (image or video) with a skip countdown, or the
 * next screen straight away. At the same time, getSplashAdv fetches the advert list and downloads
 * the first advert's media into local storage. The download callbacks save that file path through
 * appData, so a later getSplashAdvert read can show it. The countdown is a Handler loop: each
 * MSG_COUNTDOWN tick lowers MAX_WAIT_TIME by one second and posts the next tick. onPause stops the
 * loop, and onRestart resumes it.
 */
package com.talvedor.findmacau.main;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.AdvertDto;
import com.talvedor.findmacau.data.remote.dto.AdvertListDto;
import com.talvedor.findmacau.data.remote.dto.AdvertPhotoDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.widget.x5webview.X5WebViewActivity;
import com.talvedor.fmcore.net.ResponseSubscriber;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.gifview)
    GifImageView gifView;
    @BindView(R.id.splash_bg_imageview)
    ImageView splash_bg_imageview;
    @BindView(R.id.splash_adv_videoview)
    VideoView splash_adv_videoview;
    @BindView(R.id.splash_jump_button)
    Button splash_jump_button;

    @BindView(R.id.viewpager_layout)
    FrameLayout viewpagerLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.dotLayout)
    LinearLayout dotLayout;

    /**
     * The advert read back from appData once the GIF ends; it decides whether an image or a video
     * advert is shown.
     */
    private AdvertDto splashAdvert;
    /**
     * The freshly fetched advert. The download callbacks set its local file path and then persist
     * it.
     */
    private AdvertDto save_splashAdvert = null;

    //剩余倒计时（毫秒）
    private long MAX_WAIT_TIME;

    /**
     * Message codes handled by handler: one countdown tick, or an immediate jump to the next
     * screen.
     */
    public static final int MSG_COUNTDOWN = 1;
    public static final int MSG_NORMAL = 5;

    @Inject
    AdvertService advertService;
    @Inject
    AppData appData;
    @Inject
    AppConfig appConfig;

    /**
     * The destination is chosen once by initJumpIntent and reused by every jumpUi call.
     */
    private Intent intent;

    private GifDrawable gifDrawable;

    /**
     * Video position in milliseconds, saved in onPause and restored in onRestart.
     */
    private int currentPosition;

    /**
     * Holds the end-of-GIF callback so onDestroy can cancel it before it touches views of a
     * finished activity.
     */
    private Subscription gifSubscription;

    /**
     * Starts the splash screen from another activity, with no extras.
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SplashActivity.class);
        activity.startActivity(intent);
    }

    /**
     * onDestroy sets this to null, which is why countDown checks it before posting the next tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    countDown();
                    break;
                case MSG_NORMAL:
                    jumpUi();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Injection must come first, because initJumpIntent reads appData and getSplashAdv uses
        // advertService and appConfig.
        getActivityComponent().inject(this);
        // The intent has to exist before the GIF callback or any button can call jumpUi.
        initJumpIntent();
        startAnimationAndAdv();
        // The network fetch runs alongside the GIF. Its result only updates the stored advert.
        getSplashAdv();
    }

    private void initJumpIntent() {
        this.intent = new Intent();
        // A logged-in user goes to MainActivity; anyone else goes to AppGuideActivity.
        if (appData.getLoginUser() != null) {
            intent.setClass(SplashActivity.this, MainActivity.class);
        } else {
            intent.setClass(SplashActivity.this, AppGuideActivity.class);
        }
    }

    /**
     * This is reached from the countdown, the skip button, video completion, the guide's start
     * button and a successful return from the web page. finish keeps the back button from
     * returning to the splash.
     */
    private void jumpUi() {
        startActivity(intent);
        finish();
    }

    /**
     * Shows the remaining whole seconds on the skip button, then lowers MAX_WAIT_TIME by 1000 and
     * schedules the next tick. For example, a count_time of 3 gives 3000, so the label reads 3,
     * then 2, then 1. At 0 the label shows no number and jumpUi runs. Integer division means 2500
     * displays as 2.
     */
    private void countDown() {
        LogUtils.i("倒计时: "+MAX_WAIT_TIME);
        int seconds = (int) (MAX_WAIT_TIME / 1000);
        splash_jump_button.setText(String.format("跳过%s", seconds <= 0 ? "" : seconds));
        if (seconds <= 0) {
            jumpUi();
        }
        MAX_WAIT_TIME -= 1000;
        if (handler != null) {
            // Clearing the queue first keeps only one tick pending, even when onRestart has
            // already posted one.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
        }
    }

    @OnClick({R.id.splash_jump_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.splash_jump_button:
                jumpUi();
                break;
        }
    }

    /**
     * 展示动画，开始广告
     */
    private void startAnimationAndAdv() {
        try {
            // Loads the splash animation from resources and starts it; a load failure is only
            // printed.
            gifDrawable = new GifDrawable(getResources(), R.drawable.splash_gif);
            gifView.setImageDrawable(gifDrawable);
            gifDrawable.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Emits once after the GIF's duration in milliseconds and delivers on the main thread. The
        // next screen is therefore chosen when one play-through of the animation ends.
        gifSubscription = Observable
                .just("")
                .delay(gifDrawable.getDuration(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                        // Stops the GIF, hides it and frees its memory before the next view
                        // replaces it.
                        gifDrawable.stop();
                        gifView.setVisibility(View.GONE);
                        if(!gifDrawable.isRecycled()) {
                            gifDrawable.recycle();
                        }
                        // An empty first-install value means the guide is shown. That value is set
                        // only when the user taps start on the last guide page.
                        if(StringUtils.isEmpty(appData.getFirstInst())) {
                            initGuidePage();
                        }else {
                            splashAdvert = appData.getSplashAdvert(SplashActivity.this);
                            // A missing advert, an empty photo list, a null first photo or a blank
                            // file path each skip straight to the next screen. Otherwise the first
                            // photo's is_movie picks the view: null or 0 shows an image, any other
                            // value plays a video.
                            if(splashAdvert == null) {
                                jumpUi();
                            }else {
                                if(splashAdvert.getAdvertPhotoDtoList() == null || splashAdvert.getAdvertPhotoDtoList().size() == 0) {
                                    jumpUi();
                                }else {
                                    if(splashAdvert.getAdvertPhotoDtoList().get(0) == null) {
                                        jumpUi();
                                    }else {
                                        if(StringUtils.isTrimEmpty(splashAdvert.getFilePath())) {
                                            jumpUi();
                                        }else {
                                            Integer is_movie = splashAdvert.getAdvertPhotoDtoList().get(0).getIs_movie();
                                            if(is_movie == null || is_movie == 0) {
                                                //非视频
                                                loadPhotoFormPath(splashAdvert);
                                            }else {
                                                //视频
                                                playAdvVideo(splashAdvert);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Hides the GIF and builds four full-screen guide pages, each with a matching dot indicator
     * below.
     */
    public void initGuidePage(){
        gifView.setVisibility(View.GONE);
        viewpagerLayout.setVisibility(View.VISIBLE);


        final List<Integer> mViewList = new ArrayList<>();
        mViewList.add(R.mipmap.find_macau_intro_one);
        mViewList.add(R.mipmap.find_macau_intro_two);
        mViewList.add(R.mipmap.find_macau_intro_three);
        mViewList.add(R.mipmap.find_macau_intro_four);

        final List<ImageView> dotViewLists = new ArrayList<>();

        // One dot per page. The first dot starts with the unselected_radius drawable, which marks
        // the current page; the rest use un_selected_radius.
        for (int i = 0; i < mViewList.size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // LayoutParams values are in pixels, so the dot size and spacing change with screen
            // density.
            params.leftMargin = 20;
            params.rightMargin = 20;
            params.height = 26;
            params.width = 26;

            if (i == 0) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.unselected_radius));
            } else {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.un_selected_radius));
            }
            dotLayout.addView(imageView, params);

            dotViewLists.add(imageView);
        }

        // With four pages, a limit of 4 keeps every page attached once it has been created.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object val) {
                return view == val;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The view is inflated without a parent, added to the container by hand, and
                // returned as the key that isViewFromObject compares.
                View view = LayoutInflater.from(SplashActivity.this).inflate(R.layout.item_guide_page, null);
                ImageView image = view.findViewById(R.id.image);

                Glide.with(SplashActivity.this.getApplicationContext())
                        .load(mViewList.get(position))
                        .placeholder(R.mipmap.find_macau_intro_one)
                        .dontAnimate()
                        .priority(Priority.HIGH)
                        .into(image);

                View start = view.findViewById(R.id.start);
                // Only position 3, the last of the four pages, shows the start button. Tapping it
                // records the first install and leaves.
                if(position == 3) {
                    start.setVisibility(View.VISIBLE);
                    start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appData.setFirstInst();
                            jumpUi();
                        }
                    });
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The dot whose index equals the page position modulo the page count gets the
                // current-page drawable. With positions 0 to 3, that is simply the same index.
                for (int j = 0; j < mViewList.size(); j++) {
                    if (i % mViewList.size() == j) {
                        dotViewLists.get(j).setImageDrawable(getResources().getDrawable(R.drawable.unselected_radius));
                    } else {
                        dotViewLists.get(j).setImageDrawable(getResources().getDrawable(R.drawable.un_selected_radius));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 获取开屏广告
     */
    private void getSplashAdv() {
        // Asks the advert service for the configured advert group with type "0".
        Map<String, String> fields = new HashMap<>();
        fields.put("advertisement_group", appConfig.getAdvertGroup());
        fields.put("advertisement_type", 0 + "");
        mRxManager.add(advertService.getAdvertList(fields).subscribe(new ResponseSubscriber<AdvertListDto>() {
            @Override
            protected void resonpseOnNext(AdvertListDto advertListDto) {
                List<AdvertDto> adList = advertListDto.getAdvertisement_list();

                // Only the first advert and its first photo are used. An is_movie of exactly 1
                // downloads a video; anything else downloads a photo. A blank URL skips the
                // download. On error nothing changes, and the previously stored advert stays in
                // use.
                if (adList != null && adList.size() > 0) {
                    //获取到广告
                    save_splashAdvert = adList.get(0);
                    AdvertPhotoDto advertPhotoDto = adList.get(0).getAdvertPhotoDtoList().get(0);
                    Integer is_movie = advertPhotoDto.getIs_movie();
                    if (is_movie != null && is_movie == 1) {
                        //视频下载
                        if (!StringUtils.isTrimEmpty(advertPhotoDto.getUrl())) {
                            downloadAdvVideo(advertPhotoDto.getUrl());
                        }
                    } else {
                        if (!StringUtils.isTrimEmpty(advertPhotoDto.getUrl())) {
                            downloadAdvPhoto(advertPhotoDto.getUrl());
                        }
                    }
                }
            }

            @Override
            protected void resonpseOnError(int code, String message) {

            }
        }));
    }

    /**
     * 下载保存视频广告到本地
     */
    private void downloadAdvVideo(String url) {
        // Saves into the app's external cache directory. The true flag tells FileDownloader that
        // the path is a directory, so the library chooses the file name.
        String path = getApplicationContext().getExternalCacheDir().getPath();
        BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(url)
                .setPath(path, true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.i("progress: " + soFarBytes + "\ttotal: " + totalBytes);
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Only a completed download updates storage. Errors and pauses leave the
                        // old advert in place.
                        LogUtils.i("广告视频下载完成: " + task.getFilename() + "\turl:  " + task.getUrl() + "\tfile_path: " + task.getTargetFilePath());
                        if (save_splashAdvert != null) {
                            save_splashAdvert.setFilePath(task.getTargetFilePath());
                            appData.saveOrUpdateSplashAdvert(save_splashAdvert, SplashActivity.this);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                });

        baseDownloadTask.start();
    }

    /**
     * 下载保存到本地
     */
    private void downloadAdvPhoto(String url) {
        // Runs on the io scheduler because Glide's download future blocks in get().
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    File file = Glide.with(getApplicationContext())
                            .load(url)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                    FileUtils.copyFile(file, file);
                    // Stores the absolute path of the downloaded file on the advert and persists
                    // it. Any exception is only logged, and the stored advert stays unchanged.
                    if (save_splashAdvert != null) {
                        save_splashAdvert.setFilePath(file.getAbsolutePath());
                        appData.saveOrUpdateSplashAdvert(save_splashAdvert, SplashActivity.this);
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

            }
        });
    }

    /**
     * 从本地播放广告视频
     */
    private void playAdvVideo(final AdvertDto splashAdvert) {
        // Shows the video view and skip button and hides the image view.
        splash_adv_videoview.setVisibility(View.VISIBLE);
        splash_bg_imageview.setVisibility(View.GONE);
        splash_jump_button.setVisibility(View.VISIBLE);
        String path = splashAdvert.getFilePath();
        if (!StringUtils.isTrimEmpty(path)) {
            // count_time is in seconds. The countdown runs independently of the video's length, so
            // whichever ends first, the countdown reaching zero or the video completing, leaves
            // the screen.
            MAX_WAIT_TIME = splashAdvert.getCount_time() * 1000;
            countDown();
            splash_adv_videoview.setVideoPath(path);
            splash_adv_videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    jumpUi();
                }
            });
            // A touch opens the advert page only when content_url is a URL. Returning false passes
            // the event on to the video view.
            splash_adv_videoview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (splashAdvert != null && RegexUtils.isURL(splashAdvert.getContent_url())) {
                        goH5(splashAdvert);
                    }
                    return false;
                }
            });
            splash_adv_videoview.start();
        } else {
            jumpUi();
        }
    }

    /**
     * 从本地加载图片广告
     */
    private void loadPhotoFormPath(final AdvertDto splashAdvert) {
        // Loads the local image file, starts the countdown, logs a browse event, and sends a tap
        // on the image to goH5.
        Glide.with(getApplicationContext())
                .load(splashAdvert.getFilePath())
                .priority(Priority.HIGH)
                .into(splash_bg_imageview);
        splash_bg_imageview.setVisibility(View.VISIBLE);
        splash_jump_button.setVisibility(View.VISIBLE);
        splash_adv_videoview.setVisibility(View.GONE);
        MAX_WAIT_TIME = splashAdvert.getCount_time() * 1000;
        countDown();
        FMEventUtils.onEvent(this, splashAdvert, "launch_ad_user_browse");
        splash_bg_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goH5(splashAdvert);
            }
        });
    }

    /**
     * Logs a click event and opens the web view with the advert as a parcelable and the tag
     * "SplashActivity". The page opens only when content_url is not blank. Request code 100 pairs
     * with onActivityResult, where RESULT_OK leaves the splash.
     */
    private void goH5(AdvertDto advertDto) {
        if (advertDto != null) {
            FMEventUtils.onEvent(this, advertDto, "launch_ad_user_click");
            Bundle bundle = new Bundle();
            bundle.putParcelable("advertDto", advertDto);
            bundle.putString("tag", "SplashActivity");
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(SplashActivity.this, X5WebViewActivity.class);
            LogUtils.i(advertDto.getContent_url() + "启动页content_url");
            LogUtils.i(advertDto.getAdvertPhotoDtoList().get(0).getUrl() + "启动页content_url");
            if (!StringUtils.isTrimEmpty(advertDto.getContent_url())) {
                startActivityForResult(intent, 100);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the video position and stops countdown ticks. MAX_WAIT_TIME keeps the remaining
        // time.
        currentPosition = splash_adv_videoview.getCurrentPosition();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the video at the saved position. The countdown resumes one second later, but
        // only if the skip button is visible, which happens only while an advert is showing.
        splash_adv_videoview.seekTo(currentPosition);
        splash_adv_videoview.start();
        if (splash_jump_button.getVisibility() == View.VISIBLE) {
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            jumpUi();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending end-of-GIF callback. Nulling handler stops any running countDown
        // from scheduling another tick.
        if (gifSubscription != null) {
            gifSubscription.unsubscribe();
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

}
