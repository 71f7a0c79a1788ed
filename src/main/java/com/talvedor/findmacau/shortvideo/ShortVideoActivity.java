/*
 * Shows a vertically paged feed of short videos loaded page by page from the novelty service, and
 * plays the page in view with one shared VOD player. Pull-to-refresh and load-more call
 * getVideoData, which fills the adapter. The pager layout manager reports the first laid-out page
 * and each newly selected page, and initPlay then rebinds the shared player to that page's video
 * view, seek bar, cover and play button. Player events update the widgets of whichever page was
 * bound last, and send one analytics event per selection for 15 seconds watched and one for
 * reaching the end. onPause pauses the player and onDestroy stops and drops it.
 */
package com.talvedor.findmacau.shortvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyListDto;
import com.talvedor.findmacau.data.remote.service.NoveltyService;
import com.talvedor.findmacau.shortvideo.adapter.ShortVideoAdapter;
import com.talvedor.findmacau.shortvideo.layout.PagerLayoutManager;
import com.talvedor.findmacau.shortvideo.utils.ConfigUtil;
import com.talvedor.findmacau.shortvideo.utils.DateUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.StatusBarUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.widget.CustomRefreshHeader;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXPlayerGlobalSetting;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频
 */
public class ShortVideoActivity extends BaseActivity {
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    /**
     * Page widgets (cover, progressBar, btnPlay, seekBar) are reassigned by initPlay on every
     * bind, so the single player listener always updates the widgets of the current page.
     */
    private ImageView cover;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * One player is shared by all pages. initPlay creates it lazily, and it is set to null on
     * destroy or after a failed list request, so the next initPlay builds a new one.
     */
    private TXVodPlayer mVodPlayer;                 //点播
    private TXVodPlayConfig mVodConfig;
    private PagerLayoutManager layoutManager;
    private ShortVideoAdapter adapter;
    /**
     * noveltyId and userId come from the launching intent and are sent unchanged with every list
     * request; noveltyId defaults to 0 and userId stays null when the three-argument newInstance
     * was used.
     */
    private int noveltyId;
    private String userId;
    /**
     * Page number sent with the list request; getVideoData sets it to 1 for a refresh or an empty
     * list and increments it for load-more.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Set when the last response held fewer than pageSize items; the next load-more then disables
     * load-more instead of sending a request.
     */
    private boolean isLoadEnd;
    private int cacheNumber = 10000;
    /**
     * Holds the duration on the first progress event after a bind and the current progress
     * afterwards; a value of 0 means the seek bar maximum is not yet set for this page.
     */
    private int videoPlayTime = 0;
    /**
     * Position of the page last bound in onPageSelected; used to ignore an overscroll at the
     * bottom while the last item is already playing.
     */
    private int currentItem = 0;
    private NoveltyDto currentNovelty;

    private ProgressBar progressBar;
    private ImageView btnPlay;
    private SeekBar seekBar;

    /**
     * Both flags are cleared in onPageSelected, so a newly selected page can send each event once.
     */
    private boolean isPlayTask = false; //是否已经执行过事件
    private boolean isPlayTaskComplete = false; //是否已经执行过播放完成事件

    /**
     * Starts this screen for a result with the novelty id and request code; with no author id,
     * userId is null in every list request.
     */
    public static void newInstance(Activity activity, int requestCode, int noveltyId) {
        Intent intent = new Intent(activity, ShortVideoActivity.class);
        intent.putExtra("maxCount", 1);
        intent.putExtra("noveltyId", noveltyId);
        intent.putExtra("isVideo", true);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * Same as the overload above, but also passes authorId, which init stores as userId.
     */
    public static void newInstance(Activity activity, int requestCode, int noveltyId, String authorId) {
        Intent intent = new Intent(activity, ShortVideoActivity.class);
        intent.putExtra("maxCount", 1);
        intent.putExtra("noveltyId", noveltyId);
        intent.putExtra("isVideo", true);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("userId", authorId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The SDK licence and network time are set before init() builds the player config;
        // autoRefresh then fires onRefresh, which loads the first page.
        TXCSDKService.init(getApplicationContext());
        init();
        refreshLayout.autoRefresh();
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    private void init() {
        StatusBarUtil.setTransparentForWindow(this);
        noveltyId = getIntent().getIntExtra("noveltyId", 0);
        userId = getIntent().getStringExtra("userId");
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Both indicators close immediately instead of waiting for the response; the
                // response handlers close them again.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadmore();
                if (isLoadEnd) {
                    refreshlayout.setEnableLoadmore(false);
                } else {
                    getVideoData(false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadmore();
                // Re-enables load-more, which an earlier end of list may have disabled;
                // getVideoData(true) clears the old items only once the response arrives.
                refreshlayout.setEnableLoadmore(true);
                getVideoData(true);
            }
        });
        layoutManager = new PagerLayoutManager(this, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShortVideoAdapter(this, new ArrayList<>(), rootLayout);
        adapter.bindToRecyclerView(recyclerView);
        layoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete(View view) {
                LogUtils.d("onInitComplete");
                // The first laid-out page starts item 0 directly, with no releaseVideo call before
                // it.
                initPlay(0, view);
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
                LogUtils.d("onPageRelease");
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View view) {
                if (btnPlay != null) {
                    btnPlay.setVisibility(View.GONE);
                }
                if (adapter != null && position < adapter.getData().size()) {
                    // If the bottom is overscrolled while the last item is current, this returns
                    // early: the player keeps playing and the event flags are not reset.
                    if (isBottom && currentItem == adapter.getData().size() - 1) {
                        return;
                    } else {
                        // The player is stopped before it is rebound to the new page's views;
                        // currentItem changes only after initPlay returns.
                        releaseVideo();
                        initPlay(position, view);
                        seekBar.setVisibility(View.GONE);
                        currentItem = position;
                    }
                }
                isPlayTask = false;
                isPlayTaskComplete = false;
            }
        });

        // Built once and applied to each player that initPlay creates. The progress interval sets
        // how often PLAY_EVT_PLAY_PROGRESS fires, and that event feeds the seek bar and the
        // 15-second and completion checks.
        mVodConfig = new TXVodPlayConfig();
        //设置最大分辨率
        mVodConfig.setPreferredResolution(2073600);
        //设置进度回调间隔
        mVodConfig.setProgressInterval(1);
        //设置平滑切换清晰度
        mVodConfig.setSmoothSwitchBitrate(true);
        //设置播放引擎参数
        mVodConfig.setMaxBufferSize(1 * 1000);
        //设置播放缓存个数
        mVodConfig.setMaxCacheItems(cacheNumber);

        //设置播放缓存目录
        if (TXPlayerGlobalSetting.getCacheFolderPath() == null || TXPlayerGlobalSetting.getCacheFolderPath().equals("")) {
            // The cache folder and size limit are global player settings, set only when no folder
            // is configured yet.
            TXPlayerGlobalSetting.setCacheFolderPath(
                    getExternalFilesDir(null).getPath() + "/txcache");
            //设置缓存文件大小上限
            TXPlayerGlobalSetting.setMaxCacheSize(100 * 1000);
        }

    }

    /**
     * Binds the shared player to the page at pos: it records currentNovelty, resets videoPlayTime,
     * sends the browse event, looks up that page's widgets and plays the URL of the second photo
     * entry. The photos list must hold at least two entries, and view must be the item view for
     * pos.
     */
    private void initPlay(int pos, View view) {
        NoveltyDto dto = adapter.getData().get(pos);
        currentNovelty = dto;
        videoPlayTime = 0;
        //视频进入事件
        Map<String, String> param = new HashMap<>();
        param.put("novelty_id", dto.getNovelty_id() + "");
        param.put("url", dto.getPhotos().get(1).getUrl());
        FMEventUtils.getInstance(this).onUMEvent("kShortVideoUserBrowse", param);
        TXCloudVideoView mVodVideoView;
        mVodVideoView = (TXCloudVideoView) view.findViewById(R.id.video_view);
        seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        btnPlay = (ImageView) view.findViewById(R.id.btn_play);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        cover = (ImageView) view.findViewById(R.id.cover);
        // The cover stays visible until the first I-frame event hides it.
        cover.setVisibility(View.VISIBLE);

        // The tap handler reads the mVodPlayer field at tap time, so it acts on whichever player
        // is current; it shows the play button while paused.
        mVodVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVodPlayer != null) {
                    if (mVodPlayer.isPlaying()) {
                        //暂停播放
                        mVodPlayer.pause();
                        if (btnPlay != null) {
                            btnPlay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //重新开始播放
                        mVodPlayer.resume();
                        if (btnPlay != null) {
                            btnPlay.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // The player and its listener are created only once; later calls reuse them and swap only
        // the view and URL. This is why the listener reads page widgets and currentNovelty through
        // fields rather than locals.
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(this);

            mVodPlayer.setConfig(mVodConfig);
            //自动播放
            mVodPlayer.setAutoPlay(true);
            //循环播放
            mVodPlayer.setLoop(true);

            mVodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer txVodPlayer, int e, Bundle bundle) {
                    if (e == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                        //网络断开
                        ToastUtils.showShort("网络不给力！");
                        Log.e(">>>", "网络链接失败");
                    } else if (e == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                        //获取到视频首帧回调
                        Log.e(">>>", "获取到视频首帧回调");
                        progressBar.setVisibility(View.GONE);
                        cover.setVisibility(View.GONE);

                    } else if (e == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                        //加载完成，开始播放的回调
                        progressBar.setVisibility(View.GONE);
                        Log.e(">>>", "加载完成，开始播放的回调");
                    } else if (e == TXLiveConstants.PLAY_EVT_PLAY_END) {
                        //获取到视频播放完毕的回调
                        progressBar.setVisibility(View.GONE);
                        Log.e(">>>", "获取到视频播放完毕的回调");
                    } else if (e == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                        //进度回调
                        seekBar.setVisibility(View.VISIBLE);
                        // On the first progress event after a bind, videoPlayTime is 0, so
                        // EVT_PLAY_DURATION (say 30) sets the seek bar maximum; later events set
                        // the progress from EVT_PLAY_PROGRESS (say 12). If the first reported
                        // duration is 0, the next event sets the maximum instead.
                        if (videoPlayTime == 0) {
                            videoPlayTime = bundle.getInt("EVT_PLAY_DURATION");
                            seekBar.setMax(videoPlayTime);
                        } else {
                            videoPlayTime = bundle.getInt("EVT_PLAY_PROGRESS");
                            seekBar.setProgress(videoPlayTime);
                        }

                        int playable = bundle.getInt("EVT_PLAYABLE_DURATION_MS");
                        int proMs = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                        int durMs = bundle.getInt("EVT_PLAY_DURATION_MS");

                        //播放15s任务量
                        if (!isPlayTask) {
                            // Needs both a clip longer than 15000 ms and playback past 15000 ms: a
                            // 12 s clip never qualifies, and a 40 s clip qualifies once proMs
                            // reaches 15001.
                            if (durMs > 15000 && proMs > 15000) {
                                LogUtils.d("视频任务 播放15秒:" + DateUtil.DisplayDateTime(new Date()) + "#" + durMs);
                                Map<String, String> param = new HashMap<>();
                                param.put("novelty_id", currentNovelty.getNovelty_id() + "");
                                param.put("url", currentNovelty.getPhotos().get(1).getUrl());
                                FMEventUtils.getInstance(ShortVideoActivity.this).onUMEvent("kShortVideoUserBrowseFifteenSecond", param);
                                isPlayTask = true;
                            }
                        }
                        //播放完成任务量
                        if (!isPlayTaskComplete) {
                            // Fires within 1000 ms of the end: durMs 30000 and proMs 29200 give
                            // 800, which triggers it. durMs 0 is skipped, so an event sent before
                            // the duration is known cannot trigger it, and the flag stops repeats
                            // while the video loops.
                            if (durMs != 0 && (durMs - proMs) <= 1000) {
                                LogUtils.d("视频任务 播放完成:" + DateUtil.DisplayDateTime(new Date()) + "#" + durMs);
                                Map<String, String> param = new HashMap<>();
                                param.put("novelty_id", currentNovelty.getNovelty_id() + "");
                                param.put("url", currentNovelty.getPhotos().get(1).getUrl());
                                FMEventUtils.getInstance(ShortVideoActivity.this).onUMEvent("kShortVideoUserBrowsePlayComplete", param);
                                isPlayTaskComplete = true;
                            }
                        }

                    } else if (e == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                        //开始加载的回调
                        progressBar.setVisibility(View.GONE);
                        Log.e(">>>", "开始加载的回调");
                    } else if (e == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
                        if (mVodPlayer != null) {
                            //基于等比缩放制裁的考虑，需要监听视频分辨率变化
                            if (ConfigUtil.getBoolValue(R.bool.videoPlayCut)) {
                                int width = bundle.getInt("EVT_PARAM1", 0);
                                int height = bundle.getInt("EVT_PARAM2", 0);
                                if (width < height && ((double) width / height != 0.75)) {
                                    //切换到填充模式，保证视频能够被缩放，避免被拉伸
                                    mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                                } else {
                                    //切换到画面居中模式，保证视频信息完整性
                                    mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                                }
                            } else {
                                mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                            }
                        }
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

                }
            });
        }

        // The view is set on every bind so the reused player draws into the new page's video view.
        mVodPlayer.setPlayerView(mVodVideoView);
        mVodPlayer.startVodPlay(dto.getPhotos().get(1).getUrl());
        // The value passed to seek comes from the bar, whose maximum and progress are set from
        // EVT_PLAY_DURATION and EVT_PLAY_PROGRESS, so seeking uses those same units.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (mVodPlayer != null) {
                    mVodPlayer.seek(progress);
                }
            }
        });

    }

    /**
     * Requests one page of videos. When items are loaded, the create_time of the last item,
     * formatted as yyyy-MM-dd HH:mm:ss, is sent as a cursor together with page. A refresh also
     * sends that cursor; for an empty list the cursor is null and page is 1.
     */
    private void getVideoData(boolean isClearData) {
        List<NoveltyDto> datas = adapter.getData();
        String noveltyCreateTime = null;
        if (datas.size() > 0) {
            noveltyCreateTime = TimeUtils.getNormalTimes(datas.get(datas.size() - 1).getCreate_time(), "yyyy-MM-dd HH:mm:ss");
            // For example, page 3 becomes 4 on load-more and 1 on a refresh.
            page = isClearData ? 1 : page + 1;
        } else {
            page = 1;
        }
        final String finalTimestamp = noveltyCreateTime;
        mRxManager.add(new NoveltyService().noveltyShortVideoList(noveltyId, noveltyCreateTime, page, pageSize, userId)
                .subscribe(new ResponseSubscriber<NoveltyListDto>() {
                    @Override
                    protected void resonpseOnNext(NoveltyListDto noveltyListDto) {
                        // After a request sent with no cursor, page becomes 0, so the next
                        // load-more computes page 0 + 1 = 1.
                        if (StringUtils.isEmpty(finalTimestamp)) {     //首次下拉刷新
                            page = 0;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        if (btnPlay != null) {
                            btnPlay.setVisibility(View.GONE);
                        }
                        // Items are cleared only on success, so a failed refresh keeps the old
                        // list.
                        if (isClearData) {
                            adapter.getData().clear();
                        }
                        adapter.addData(noveltyListDto.getList());
                        adapter.notifyDataSetChanged();

                        // With pageSize 20, a response of 20 items leaves load-more open and 7
                        // items marks the end; a null list is treated as not ended.
                        if (noveltyListDto.getList() != null && (noveltyListDto.getList().size() == 0 || noveltyListDto.getList().size() < pageSize)) {
                            isLoadEnd = true;
                        } else {
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String errorMsg) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        RxToast.warning(errorMsg);

                        // The shared player is stopped and dropped here, so the next initPlay
                        // creates a new one with a fresh listener.
                        if (mVodPlayer != null) {
                            mVodPlayer.stopPlay(false);
                            mVodPlayer = null;
                        }
                        if (StringUtils.isEmpty(finalTimestamp)) {     //首次下拉刷新
                            page = 0;
                        }
                    }
                }));
    }

    /**
     * Stops playback but keeps the player instance, so the next initPlay reuses it.
     */
    private void releaseVideo() {
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(false);
        }
    }

    /**
     * Acts only while the player is playing, so a second call does nothing.
     */
    public void pauseVideo() {
        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            //暂停播放
            mVodPlayer.pause();
            if (btnPlay != null) {
                btnPlay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * onResume does not call this, so after returning to the screen the video stays paused until
     * it is tapped or this method is called.
     */
    public void playVideo() {
        if (mVodPlayer != null && !mVodPlayer.isPlaying()) {
            //重新开始播放
            mVodPlayer.resume();
            if (btnPlay != null) {
                btnPlay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inserts the item at index 0 and scrolls the pager to it, first through the pager's own
     * setScrollToPosition and then through the standard scrollToPosition.
     */
    public void postCurrentVideo(NoveltyDto noveltyDto) {
        adapter.addData(0, noveltyDto);
        layoutManager.setScrollToPosition(0);
        layoutManager.scrollToPosition(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player and drops it.
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(false);
            mVodPlayer = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            int commentTotalCount = data.getIntExtra("commentTotalCount", 0);
        }
    }


}
