/*
 * Shows a vertical, page-by-page feed of short videos and plays the item on screen with one
 * Tencent VOD player that is reused across pages. init sets up the SDK, the refresh layout and the
 * pager, then auto-refreshes. getVideoData fills the adapter one page at a time, and the pager
 * callbacks call initPlay, which binds that item's views and restarts the shared player on the
 * item's URL. The player listener reads playingDto and the current item's view fields. It reports
 * the 15-second and near-complete viewing events once each, guarded by flags that are reset on
 * every page change.
 */
package com.talvedor.findmacau.shortvideo.fragment;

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
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyListDto;
import com.talvedor.findmacau.data.remote.service.NoveltyService;
import com.talvedor.findmacau.shortvideo.TXCSDKService;
import com.talvedor.findmacau.shortvideo.adapter.ShortVideoAdapter;
import com.talvedor.findmacau.shortvideo.layout.PagerLayoutManager;
import com.talvedor.findmacau.shortvideo.utils.ConfigUtil;
import com.talvedor.findmacau.shortvideo.utils.DateUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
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

public class NoveltyHotVideoFragment extends BaseFragment {

  @BindView(R.id.root_layout) RelativeLayout rootLayout;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;

  private PagerLayoutManager layoutManager;
  private ShortVideoAdapter adapter;
  /**
   * Set after every successful response: true when the returned list is non-null and empty,
   * otherwise false, so a null list leaves load-more enabled.
   */
  private boolean isLoadEnd;
  private TXVodPlayConfig mVodConfig;
  private TXVodPlayer mVodPlayer;
  /**
   * seekBar, btnPlay, cover and progressBar point at the views of the item last passed to
   * initPlay; the shared listener and pauseVideo/playVideo act on those views.
   */
  private SeekBar seekBar;
  private int page = 1;
  private int pageSize = 20;
  private ImageView btnPlay;
  private ImageView cover;
  private ProgressBar progressBar;
  private int cacheNumber = 10000;
  /**
   * Zero means the duration has not been read yet: the first progress event stores the duration
   * and later events store the position.
   */
  private int videoPlayTime = 0;
  private int currentItem = 0;
  /**
   * Guard flags so each tracking event fires at most once per page; onPageSelected clears both.
   */
  private boolean isPlayTask = false;
  private boolean isPlayTaskComplete = false;
  private int noveltyId;
  private NoveltyDto playingDto;
  /**
   * Checked right after a video starts: 0 pauses it at once, any other value lets it play.
   */
  private int isCanPlay = 1;

  public int getIsCanPlay() {
    return isCanPlay;
  }

  public void setIsCanPlay(int isCanPlay) {
    this.isCanPlay = isCanPlay;
  }

  /**
   * Does not create a fragment: it sets the "status" and "tab_title" arguments on the instance
   * passed in and returns that same object.
   */
  public static NoveltyHotVideoFragment newInstance(String status, String tabTitle,
      NoveltyHotVideoFragment NoveltyHotVideoFragment) {
    Bundle bundle = new Bundle();
    bundle.putString("status", status);
    bundle.putString("tab_title", tabTitle);
    NoveltyHotVideoFragment.setArguments(bundle);
    return NoveltyHotVideoFragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_hot_video_novelty;
  }

  /**
   * The SDK is initialised before the player config is built, and autoRefresh fires onRefresh,
   * which loads the first page.
   */
  @Override protected void init() {
    TXCSDKService.init(mActivity);
    initView();
    refreshLayout.autoRefresh();
  }

  @OnClick({})
  public void onClick(View v) {
    switch (v.getId()) {
    }
  }

  private void initView() {
    noveltyId = 0;
    refreshLayout.setRefreshHeader(new CustomRefreshHeader(mActivity));
    refreshLayout.setEnableNestedScroll(true);
    refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
      // Both indicators are finished at once, before the request returns, so the spinner does not
      // wait for the network.
      @Override public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (isLoadEnd) {
          // Once a page came back empty, load-more is switched off until a pull-to-refresh
          // re-enables it.
          refreshLayout.setEnableLoadmore(false);
        } else {
          getVideoData(false);
        }
      }

      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A refresh turns load-more back on after an empty page disabled it, and it asks for the
        // list to be replaced.
        refreshLayout.setEnableLoadmore(true);
        getVideoData(true);
      }
    });
    layoutManager = new PagerLayoutManager(mActivity, OrientationHelper.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new ShortVideoAdapter(mActivity, new ArrayList<NoveltyDto>(), rootLayout);
    adapter.bindToRecyclerView(recyclerView);
    adapter.setIsHideBack(1);

    layoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {

      @Override public void onInitComplete(View itemView) {
        LogUtils.d("onInitComplete");
        // Starts the first item when the pager lays out its first page, so the adapter must
        // already hold data by then.
        initPlay(0, itemView);
      }

      @Override public void onPageSelected(int position, boolean isBottom, View itemView) {
        if (btnPlay != null) {
          btnPlay.setVisibility(View.GONE);
        }
        if (adapter != null && position < adapter.getData().size()) {
          // When the pager reports the bottom edge and the last item is already current, the
          // playing video is left running instead of being restarted.
          if (isBottom && currentItem == adapter.getData().size() - 1) {
            return;
          }
          // The previous stream is stopped before the shared player is pointed at the new item's
          // view and URL.
          releaseVideo();
          initPlay(position, itemView);
          seekBar.setVisibility(View.GONE);
          currentItem = position;
        }
        isPlayTask = false;
        isPlayTaskComplete = false;
      }

      @Override
      public void onPageRelease(boolean isNext, int position, View itemView) {
        LogUtils.d("onPageRelease");
      }
    });
    mVodConfig = new TXVodPlayConfig();
    // Preferred resolution is the pixel count 1920 × 1080 = 2073600, and cacheNumber (10000) caps
    // the cached items.
    mVodConfig.setPreferredResolution(1920 * 1080);
    mVodConfig.setProgressInterval(1);
    mVodConfig.setSmoothSwitchBitrate(false);
    mVodConfig.setMaxBufferSize(1000);
    mVodConfig.setMaxCacheItems(cacheNumber);
    // The global cache folder is only set when none is configured, to "txcache" under the app's
    // external files directory, with a max size of 100 × 1000 = 100000.
    if (TXPlayerGlobalSetting.getCacheFolderPath() == null
        || TXPlayerGlobalSetting.getCacheFolderPath().equals("")) {
      TXPlayerGlobalSetting.setCacheFolderPath(
          mActivity.getExternalFilesDir(null).getPath() + "/txcache");
      TXPlayerGlobalSetting.setMaxCacheSize(100 * 1000);
    }
  }

  /**
   * 初始化并播放指定位置的视频
   */
  private void initPlay(final int position, View itemView) {
    // Photo index 0 is loaded as the cover image and index 1 is the video URL, so every item needs
    // at least two photos.
    final NoveltyDto dto = adapter.getData().get(position);
    playingDto = dto;
    videoPlayTime = 0;
    Map<String, String> map = new HashMap<>();
    map.put("novelty_id", dto.getNovelty_id() + "");
    map.put("url", dto.getPhotos().get(1).getUrl());
    FMEventUtils.getInstance(mContext).onUMEvent("kShortVideoUserBrowse", map);

    TXCloudVideoView videoView = itemView.findViewById(R.id.video_view);
    seekBar = itemView.findViewById(R.id.seek_bar);
    btnPlay = itemView.findViewById(R.id.btn_play);
    progressBar = itemView.findViewById(R.id.progress_bar);
    cover = itemView.findViewById(R.id.cover);
    cover.setVisibility(View.VISIBLE);
    Glide.with(this).load(dto.getPhotos().get(0).getUrl()).into(cover);
    // Tapping the video toggles between pause and resume, and the play button is shown only while
    // paused.
    videoView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (mVodPlayer != null) {
          if (mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
            if (btnPlay != null) {
              btnPlay.setVisibility(View.VISIBLE);
            }
          } else {
            mVodPlayer.resume();
            if (btnPlay != null) {
              btnPlay.setVisibility(View.GONE);
            }
          }
        }
      }
    });

    // The listener is attached once and reads playingDto, so the tracked events report the
    // current item's id and url.
    if (mVodPlayer == null) {
      mVodPlayer = new TXVodPlayer(mActivity);
      mVodPlayer.setConfig(mVodConfig);
      mVodPlayer.stopPlay(true);
      mVodPlayer.enableHardwareDecode(true);
      mVodPlayer.setAutoPlay(true);
      mVodPlayer.setLoop(true);
      mVodPlayer.setVodListener(new ITXVodPlayListener() {
        @Override public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
          switch (event) {
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME: // 渲染首个视频数据包(IDR)后发送此消息
              Log.e(">>>", "获取到视频首帧回调");
              progressBar.setVisibility(View.GONE);
              cover.setVisibility(View.GONE);
              break;
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT: // 网络断链
              ToastUtils.showShort("网络不给力！");
              Log.e(">>>", "网络链接失败");
              break;
            case TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION:
              if (mVodPlayer != null) {
                if (ConfigUtil.getBoolValue(R.bool.videoPlayCut)) {
                  int width_ = bundle.getInt(TXLiveConstants.EVT_PARAM1, 0);
                  int height_ = bundle.getInt(TXLiveConstants.EVT_PARAM2, 0);
                  // Only applies when the videoPlayCut flag is true. For 720×1280, 720/1280 =
                  // 0.5625, which is portrait and not 3:4, so the video fills the screen. For
                  // 900×1200 the ratio is exactly 0.75, so it keeps its aspect ratio, as landscape
                  // or square videos do.
                  if (width_ < height_ && (double) width_ / height_ != 3d / 4) {
                    mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                  } else {
                    mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                  }
                } else {
                  mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                }
              }

              break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN: {
              progressBar.setVisibility(View.GONE);
              Log.e(">>>", "加载完成，开始播放的回调");
              mVodPlayer.setBitrateIndex(-1);
              break;
            }
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING: {
              progressBar.setVisibility(View.GONE);
              Log.e(">>>", "开始加载的回调");
              break;
            }
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS: {
              mVodPlayer.setBitrateIndex(-1);
              seekBar.setVisibility(View.VISIBLE);
              // The seek bar uses the duration and position keys without the _MS suffix, the same
              // values onStopTrackingTouch passes to seek.
              if (videoPlayTime == 0) {
                videoPlayTime = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                seekBar.setMax(videoPlayTime);
              } else {
                videoPlayTime = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                seekBar.setProgress(videoPlayTime);
              }
              int playableDurationMs = bundle.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);
              int playDurationMs = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
              int duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);

              // Both the total length and the played position must exceed 15000 ms, so a 12-second
              // clip never sends this event.
              if (!isPlayTask && duration > 15 * 1000 && playDurationMs > 15 * 1000) {
                LogUtils.d("视频任务 播放15秒:" + DateUtil.DisplayDateTime(new Date()) + "#" + duration);
                Map<String, String> map = new HashMap<>();
                map.put("novelty_id", playingDto.getNovelty_id() + "");
                map.put("url", playingDto.getPhotos().get(1).getUrl());
                FMEventUtils.getInstance(mContext).onUMEvent("kShortVideoUserBrowseFifteenSecond",
                    map);
                isPlayTask = true;
              }

              if (!isPlayTaskComplete) {

                // Fires when 1000 ms or less remains: a 30000 ms duration at position 29200 leaves
                // 800 and fires. The zero check stops 0 − 0 = 0 from counting as complete before
                // the duration is known.
                if (duration != 0 && duration - playDurationMs <= 1000) {
                  LogUtils.d(
                      "视频任务 播放完成:" + DateUtil.DisplayDateTime(new Date()) + "#" + duration);
                  Map<String, String> map1 = new HashMap<>();
                  map1.put("novelty_id", playingDto.getNovelty_id() + "");
                  map1.put("url", playingDto.getPhotos().get(1).getUrl());
                  FMEventUtils.getInstance(mContext)
                      .onUMEvent("kShortVideoUserBrowsePlayComplete", map1);
                  isPlayTaskComplete = true;
                }
              }
              break;
            }
            case TXLiveConstants.PLAY_EVT_PLAY_END: {
              progressBar.setVisibility(View.GONE);
              Log.e(">>>", "获取到视频播放完毕的回调");
              break;
            }
          }
        }

        @Override public void onNetStatus(TXVodPlayer player, Bundle status) {

        }
      });
    }
    // The player is re-attached to this item's view on every call, because one player serves all
    // pages.
    mVodPlayer.setPlayerView(videoView);
    mVodPlayer.startVodPlay(dto.getPhotos().get(1).getUrl());
    // The pause is applied after startVodPlay, so a video started while isCanPlay is 0 is held
    // with the play button visible.
    if (isCanPlay == 0) {
      pauseVideo();
    } else {
      playVideo();
    }

    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (mVodPlayer != null) {
          mVodPlayer.seek(progress);
        }
      }
    });
  }

  /**
   * Sends the last item's create time as the cursor. The page becomes 1 when the list is empty or
   * on refresh, otherwise it goes up by one. Example: on an empty list page 1 is requested with no
   * cursor, and the success handler sets page to 0. The next load-more then sends page 1 with the
   * cursor of the last item.
   */
  private void getVideoData(boolean isClear) {
    List<NoveltyDto> dataMatch = adapter.getData();
    String timeStamp = null;
    if (dataMatch.size() > 0) {
      timeStamp = TimeUtils.getNormalTimes(dataMatch.get(dataMatch.size() - 1).getCreate_time(),
          "yyyy-MM-dd HH:mm:ss");
      if (isClear) {
        page = 1;
      } else {
        page++;
      }
    } else {
      page = 1;
    }
    final String finalTimestamp = timeStamp;
    mRxManager.add(new NoveltyService().noveltyShortVideoList(noveltyId, timeStamp, page, pageSize,null)
        .subscribe(new ResponseSubscriber<NoveltyListDto>() {
          @Override protected void resonpseOnNext(NoveltyListDto baseList) {
            // Responses to a request sent without a cursor reset page to 0, so the first load-more
            // after them asks for page 1.
            if (StringUtils.isEmpty(finalTimestamp)) {
              page = 0;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            if (btnPlay != null) {
              btnPlay.setVisibility(View.GONE);
            }
            // The old items are cleared only when the response arrives, so they stay visible while
            // the refresh is in flight.
            if (isClear) {
              adapter.getData().clear();
            }
            adapter.addData(baseList.getList());

            if (baseList.getList() != null && baseList.getList().size() == 0) {
              isLoadEnd = true;
            } else {
              isLoadEnd = false;
            }
          }

          @Override protected void resonpseOnError(int code, String msg) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            RxToast.warning(msg);
            // On error the player is stopped and dropped, so the next initPlay builds a new one
            // with a fresh listener.
            if (mVodPlayer != null) {
              mVodPlayer.stopPlay(false);
              mVodPlayer = null;
            }
            if (StringUtils.isEmpty(finalTimestamp)) {
              page = 0;
            }
          }
        }));
  }

  /**
   * Stops the stream but keeps the instance, so initPlay reuses it without re-registering the
   * listener.
   */
  private void releaseVideo() {
    if (mVodPlayer != null) {
      mVodPlayer.stopPlay(false);
    }
  }

  public void pauseVideo() {
    if (mVodPlayer != null) {
      mVodPlayer.pause();
      if (btnPlay != null) {
        btnPlay.setVisibility(View.VISIBLE);
      }
    }
  }

  public void playVideo() {
    if (mVodPlayer != null) {
      // Resume is only called when the player is not already playing.
      if (!mVodPlayer.isPlaying()) {
        mVodPlayer.resume();
        if (btnPlay != null) {
          btnPlay.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Inserts the item at the top and moves the pager back to it, which makes the inserted item the
   * current page.
   */
  public void postCurrentVideo(NoveltyDto novelty_) {
    adapter.addData(0, novelty_);
    layoutManager.setScrollToPosition(0);
    layoutManager.scrollToPosition(0);
  }

  @Override public void onPause() {
    super.onPause();
    // Playback is paused when the fragment leaves the foreground; onResume does not restart it,
    // playVideo must be called for that.
    pauseVideo();
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The player is released and set to null here, because it lives for the fragment's lifetime
    // rather than per page.
    if (mVodPlayer != null) {
      mVodPlayer.stopPlay(false);
      mVodPlayer = null;
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
      int position = data.getIntExtra("position", 0);
      int commentTotalCount = data.getIntExtra("commentTotalCount", 0);
    }
  }
}
