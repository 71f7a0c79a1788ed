/*
 * Plays one video and shows its title, play count, like state, a list of recommended videos and a
 * paged list of reviews. The video arrives as a Parcelable inside the "bundle" extra. getData
 * copies its id, source type, URL, cover and share model into fields, and every later presenter
 * call reads those fields. init wires the views, the presenter and the RxBus subscription, then
 * calls loadData. The presenter answers through the VideoDetailContract.View callbacks, which fill
 * the views and update the shared state that load-more, liking and sharing depend on (page,
 * total_count, is_like, like_count). Tapping a recommended video overwrites that state in place
 * and reloads everything for the new video.
 */
package com.talvedor.findmacau.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.FeatureDto;
import com.talvedor.findmacau.data.remote.dto.GetCouponDto;
import com.talvedor.findmacau.data.remote.dto.RecommendVideoDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.dto.TaskDetailDto;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.main.adapter.ReviewMultipleItem;
import com.talvedor.findmacau.main.contract.VideoDetailContract;
import com.talvedor.findmacau.main.presenter.VideoDetailPresenter;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.findmacau.widget.CustomGridLayoutManager;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the presenter's view contract so request results arrive here, and UMShareListener so
 * the share flow's start, result, error and cancel callbacks drive the loading dialog and the
 * post-share task call.
 */
public class VideoDetailActivty extends BaseActivity implements VideoDetailContract.View, UMShareListener {

    /**
     * Filled by getActivityComponent().inject in init; a null login user from it blocks writing a
     * review and opening review details, and sends the user to LoginActivity instead.
     */
    @Inject
    AppData appData;
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoPlayer;
    @BindView(R.id.play_count_tv)
    TextView playCountTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.get_iv)
    ImageView getIv;
    @BindView(R.id.recyclerview)
    RecyclerView recommendVideoRlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.like_sb)
    FMShineImageView likeSb;
    @BindView(R.id.like_count_tv)
    TextView likeCountTv;
    @BindView(R.id.review_rlv)
    RecyclerView reviewRlv;
    @BindView(R.id.review_count_tv)
    TextView reviewCountTv;
    @BindView(R.id.null_review_tv)
    TextView nullReviewTv;
    @BindView(R.id.average_grade_tv)
    TextView averageGradeTv;
    @BindView(R.id.average_ratingbar)
    RatingBar averageRatingbar;
    @BindView(R.id.bottom_review_root)
    LinearLayout bottomReviewRoot;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.review_root)
    LinearLayout reviewRoot;
    @BindView(R.id.total_rating_root)
    LinearLayout totalRatingRoot;
    @BindView(R.id.total_rating_divide)
    View totalRatingDivide;
    @BindView(R.id.review_header)
    LinearLayout reviewHeader;
    @BindView(R.id.review_header_count)
    TextView reviewHeaderCount;


    //data  in bundle======================================
    //分享模型
    private ShareModelDto share_model;
    //视频ID
    private int cur_video_id;
    //视频URL
    private String video_url;
    /**
     * Like state of the current video, expected to be 0 or 1. Each review load overwrites it and
     * reviewTargetLikeSuccess flips it. Any other value leaves the like button untouched in every
     * branch that reads it.
     */
    private Integer is_like = 0;
    /**
     * Count shown in likeCountTv. It is adjusted locally by one after a successful like toggle and
     * replaced by the server value on each review load.
     */
    private Integer like_count = 0;
    //视频封面
    private String cover_url = "";
    //视频类型
    private int source_type;
    //data============================================

    private VideoDetailContract.Presenter mPresenter;

    private MultiItemSectionAdapter recommendVideoAdapter;
    private ReviewAdapter reviewAdapter;
    /**
     * Page size sent with every review request.
     */
    private int per_page = 20;
    //总评论数量
    private int total_count = 0;
    /**
     * 1-based review page. loadData resets it to 1 on refresh and increments it before each
     * load-more request.
     */
    private int page = 1;
    /**
     * Set when a refresh is requested and consumed by the next getReviewSuccess. The old reviews
     * are therefore cleared only when the fresh first page arrives, and the list stays visible
     * while the request is in flight.
     */
    private boolean isClearDatas = false;
    /**
     * Loading dialog shown during sharing; created lazily by showDialog and reused afterwards.
     */
    private Dialog shareDialog;
    private MultipleStatusLayoutManager statusLayoutManager;

    /**
     * Wraps the parcelable in an inner Bundle under "parcelable" and stores that under "bundle",
     * the two keys getData reads back. Only StrategyDto and FeatureDto.FeatureBean are recognised
     * there; any other type leaves the video id 0 and the URL null.
     */
    public static void launchActivity(Context context, Parcelable parcelable) {
        Intent intent = new Intent();
        intent.setClass(context, VideoDetailActivty.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("parcelable", parcelable);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * 刷新状态
     *
     * @param bundle
     */
    @RxBusReact(clazz = Bundle.class,
            tag = "EVENT_REFRESH_STATUS")
    public void onRefreshStatusEvent(Bundle bundle, String msg) {
        // Events without a bundle are dropped.
        if (bundle == null) {
            return;
        }
        // Missing keys default to 0, so a bundle without "position" targets the first review.
        int position = bundle.getInt("position", 0);
        int is_like = bundle.getInt("is_like", 0);
        if (position < 0) {
            return;
        }
        int like_status;
        int like_count;
        if (position < reviewAdapter.getData().size()) {
            // The event's position indexes the review adapter's list; positions past the end of
            // the current list are ignored.
            ReviewListDto.ReviewBean reviewBean = reviewAdapter.getData().get(position).getReviewBean();
            if (reviewBean != null) {
                like_status = reviewBean.getIs_like() == null ? 0 : reviewBean.getIs_like();
                like_count = reviewBean.getLike_count() == null ? 0 : reviewBean.getLike_count();
                // Counts change only when the incoming state differs from the stored one, so
                // repeated events do not double count. Example: is_like 0 and like_count 5, then
                // an event with is_like 1 gives 6; a second identical event leaves it at 6.
                if (is_like != like_status) {
                    reviewAdapter.getData().get(position).getReviewBean().setIs_like(is_like);
                    if (is_like == 1) {
                        reviewAdapter.getData().get(position).getReviewBean().setLike_count(like_count + 1);
                    } else {
                        reviewAdapter.getData().get(position).getReviewBean().setLike_count(like_count - 1);
                    }
                    //刷新单个
                    reviewAdapter.notifyItemChanged(position);
                }
            }

        }

    }

    @OnClick({R.id.share_iv, R.id.review, R.id.review_ll, R.id.get_iv, R.id.like_sb})
    public void onClick(View view) {
        // One handler serves the five views bound in the @OnClick annotation.
        switch (view.getId()) {
            case R.id.get_iv:
                FMEventUtils.getInstance(this).onUMEvent("pick_up_flow_bag_user_click");
                // When judgmentLogic returns false, no task status request is made.
                if (!mPresenter.judgmentLogic()) {
                    return;
                }
                mPresenter.getTaskStatus(source_type, cur_video_id);
                break;
            case R.id.like_sb:
                // Passes the current is_like so the presenter knows which way to toggle. The
                // outcome returns through reviewTargetLikeSuccess or reviewTargetLikeFail, which
                // change the stored state.
                mPresenter.reviewTargetLike(cur_video_id, source_type, is_like, likeSb);
                break;
            case R.id.review_ll:
                // Jumps the NestedScrollView to the review section's top offset within its
                // content.
                scrollview.scrollTo(0, reviewRoot.getTop());
                break;
            case R.id.review:
                // Without a logged-in user, shows a warning, opens login and returns before the
                // edit dialog.
                if (appData.getLoginUser(this) == null) {
                    RxToast.warning(getString(R.string.login_first));
                    new LoginActivity().launchActivity(this, true);
                    return;
                }
                // Opens the review editor; passes the review adapter and null.
                mPresenter.showEditDialog(reviewAdapter, null);
                break;
            case R.id.share_iv:
                // With no share model, tapping share does nothing. This activity is passed as the
                // UMShareListener, so the share callbacks further down receive the outcome.
                if (share_model != null) {
                    String share_title = share_model.getShare_title();
                    String share_icon_url = share_model.getShare_icon_url();
                    String share_content = share_model.getShare_content();
                    String share_url = share_model.getShare_url();
                    UMUtils umUtils = new UMUtils();
                    umUtils.share(this, share_url, share_content, share_title, share_icon_url, this);
                }

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //注册eventbus
        RxBus.getDefault().register(this);
        getActivityComponent().inject(this);

        mPresenter = new VideoDetailPresenter(this, mRxManager);
        mPresenter.attchView(this);
        // Must come before initVideoWidget and loadData: the player is set up from video_url and
        // cover_url, and the requests use cur_video_id and source_type, all read here. The
        // presenter must also exist before loadData, which returns early while it is null.
        getData();
        initVideoWidget();
        initRecyclerView();
        initSwipeRefresh();
        initMultipleStatusView();
        // Full first load: recommendations plus page 1 of the reviews.
        loadData(true,true);

        // The rating summary stays hidden even though getReviewSuccess still fills its text and
        // rating bar.
        FMUiUtils.setVisibility(totalRatingRoot, View.GONE);
        FMUiUtils.setVisibility(totalRatingDivide, View.GONE);
    }

    private void getData() {
        Bundle data = getIntent().getBundleExtra("bundle");
        // With no extras, every field keeps its default.
        if (data == null) {
            return;
        }
        Parcelable parcelable = data.getParcelable("parcelable");
        if (parcelable != null) {
            if (parcelable instanceof StrategyDto) {
                StrategyDto strategyDto = (StrategyDto) parcelable;
                share_model = strategyDto.getShare_model();
                cur_video_id = strategyDto.getTravel_guide_id();
                video_url = strategyDto.getContent_url();
                List<String> photos = strategyDto.getPhotos();
                // The first photo becomes the cover. Without photos cover_url stays at its ""
                // default.
                if (photos != null && photos.size() > 0) {
                    cover_url = photos.get(0);
                }
                source_type = strategyDto.getSource_type();
                titleTv.setText(strategyDto.getTitle());
                playCountTv.setText(getString(R.string.play_count, strategyDto.getBrowse_count()));
            } else if (parcelable instanceof FeatureDto.FeatureBean) {
                FeatureDto.FeatureBean strategyDto = (FeatureDto.FeatureBean) parcelable;
                share_model = strategyDto.getShare_model();
                cur_video_id = strategyDto.getFeature_id();
                video_url = strategyDto.getContent_url();
                List<String> photos = strategyDto.getPhotos();
                if (photos != null && photos.size() > 0) {
                    cover_url = photos.get(0);
                }
                source_type = strategyDto.getType();
                titleTv.setText(strategyDto.getTitle());
                playCountTv.setText(getString(R.string.play_count, strategyDto.getBrowse_count()));
                int is_topup = strategyDto.getIs_topup();
                // Only the FeatureBean branch sets the get icon's visibility from is_topup; the
                // StrategyDto branch leaves it as laid out.
                getIv.setVisibility(is_topup == 0 ? View.GONE : View.VISIBLE);
            }

        }

    }

    /**
     * 刷新加载
     */
    private void initSwipeRefresh() {
        // Pull-to-refresh is off; only load-more is used, for paging reviews.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Stops paging once the adapter holds at least total_count reviews. Example:
            // total_count 45 and per_page 20 give pages of 20, 20 and 5; the next pull finds 45 >=
            // 45 and marks load-more finished. loadData re-enables load-more on each refresh.
            if (reviewAdapter.getData().size() >= total_count) {
                this.refreshLayout.finishLoadmore();
                this.refreshLayout.setLoadmoreFinished(true);
            } else {
                loadData(false,false);
            }
        });
    }

    private void initMultipleStatusView() {
        // The error, no-network and empty listeners all retry the same way: show the loading
        // state, then do a full reload including recommendations.
        statusLayoutManager = MultipleStatusLayoutManager.generate(this);
        statusLayoutManager.setErrorListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData(true,true);
            }
        });
        statusLayoutManager.setNoNetworkListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData(true,true);
            }
        });
        statusLayoutManager.setEmptyListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData(true,true);
            }
        });
    }

    /**
     * 加载评论
     */
    private void loadData(boolean isLoadRecommend,boolean isRefresh) {
        // Guards against calls after onDestroy has nulled the presenter.
        if (mPresenter == null) {
            return;
        }
        // Recommendations are reloaded only on a full load, not when paging or after publishing a
        // review.
        if (isLoadRecommend){
            mPresenter.getRecommendVideo(cur_video_id);
        }
        if (isRefresh) {
            // A refresh restarts at page 1, defers clearing the list to the response through
            // isClearDatas, and re-enables load-more in case an earlier pass marked it finished.
            page = 1;
            isClearDatas = true;
            refreshLayout.setLoadmoreFinished(false);
        } else {
            page++;
        }
        // The response arrives in getReviewSuccess or getReviewFail.
        mPresenter.getReviewDatas(cur_video_id, source_type, page, per_page);
    }

    /**
     * 视频初始化
     */
    private void initVideoWidget() {
        //播放不需要保存进度
        JZVideoPlayer.SAVE_PROGRESS = false;
        Drawable pgDrawable = ContextCompat.getDrawable(this, R.drawable.custom_video_bottom_progress);
        videoPlayer.bottomProgressBar.setProgressDrawable(pgDrawable);
        Drawable pgDrawable1 = ContextCompat.getDrawable(this, R.drawable.custom_bottom_seek_progress);
        videoPlayer.progressBar.setProgressDrawable(pgDrawable1);
        // Set up with an empty title, given its cover and started at once, so the video plays
        // automatically when the screen opens.
        videoPlayer.setUp(video_url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        //视频封面
        GlideUtil.loadFeatureThree(this, cover_url, videoPlayer.thumbImageView);
        videoPlayer.resetProgressAndTime();
        videoPlayer.startVideo();
    }

    private void initRecyclerView() {
        // 初始化 相关视频 RecyclerView
        recommendVideoAdapter = new MultiItemSectionAdapter(new ArrayList<>());
        // A recommended video replaces the current one in place, without a new activity. The
        // fields are updated before loadData because loadData reads cur_video_id and source_type;
        // then the player is set up again with the new URL and cover and restarted.
        recommendVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecommendVideoDto.RecommendVideoBean recommendVideoBean = ((MultiItemSectionAdapter) adapter).getData()
                    .get(position).getRecommendVideoBean();
            if (recommendVideoBean == null) {
                return;
            }
            int isTopup = recommendVideoBean.getIs_topup();
            // 判断是否显示 get
            getIv.setVisibility(isTopup == 0 ? View.GONE : View.VISIBLE);
            share_model = recommendVideoBean.getShare_model();

            titleTv.setText(recommendVideoBean.getTitle());
            playCountTv.setText(getString(R.string.play_count, recommendVideoBean.getBrowse_count()));

            //更新数据
            cur_video_id = recommendVideoBean.getRecommend_video_id();
            video_url = recommendVideoBean.getContent_url();
            cover_url = recommendVideoBean.getPhoto_url();
            source_type = recommendVideoBean.getType();
            loadData(true,true);

            videoPlayer.setUp(video_url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");

            GlideUtil.loadFeatureThree(VideoDetailActivty.this, cover_url, videoPlayer.thumbImageView);
            videoPlayer.startVideo();
        });
        CustomGridLayoutManager manager = new CustomGridLayoutManager(this,1);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recommendVideoRlv.setLayoutManager(manager);
        recommendVideoRlv.setHasFixedSize(true);
        recommendVideoRlv.setNestedScrollingEnabled(false);
        recommendVideoAdapter.bindToRecyclerView(recommendVideoRlv);

        //==============================reviewadapter============================
        List<ReviewMultipleItem> datas = new ArrayList<>();
        reviewAdapter = new ReviewAdapter(datas);
        // Each review item supplies its own span size to the grid layout.
        reviewAdapter.setSpanSizeLookup((gridLayoutManager, position) -> reviewAdapter.getData().get(position).getSpanSize());
        // Only taps on a row's like count or like button start a review like. The adapter and
        // position let the presenter update that row.
        reviewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ReviewListDto.ReviewBean reviewBean = ((ReviewAdapter) adapter).getData().get(position).getReviewBean();
            if (reviewBean == null) {
                return;
            }
            //评论点赞
            if (view.getId() == R.id.like_count_tv || view.getId() == R.id.like_sb) {
                int target_id = reviewBean.getReview_id();
                mPresenter.reviewLike(reviewAdapter, position, target_id, source_type);
            }
        });
        // Opening a review requires login. The share model is passed as a map with the keys
        // share_url, share_img, share_title and share_content, or as null when there is none. The
        // position passed is an index into the review adapter's list, the same indexing
        // onRefreshStatusEvent applies to its event's position.
        reviewAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (appData.getLoginUser(VideoDetailActivty.this) == null) {
                RxToast.warning(getString(R.string.login_first));
                new LoginActivity().launchActivity(VideoDetailActivty.this, true);
                return;
            }
            ReviewListDto.ReviewBean reviewBean = ((ReviewAdapter) adapter).getData().get(position).getReviewBean();
            if (reviewBean != null) {
                HashMap<String, Object> shareModel = null;
                if (share_model != null) {
                    shareModel = new HashMap<>();
                    shareModel.put("share_url", share_model.getShare_url());
                    shareModel.put("share_img", share_model.getShare_icon_url());
                    shareModel.put("share_title", share_model.getShare_title());
                    shareModel.put("share_content", share_model.getShare_content());
                }
                ReviewDetailActivity.launchActivity(VideoDetailActivty.this, reviewBean, shareModel, cur_video_id, source_type, position);
            }
        });
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this,1);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        reviewRlv.setLayoutManager(layoutManager);
        reviewRlv.setHasFixedSize(true);
        reviewRlv.setNestedScrollingEnabled(false);
        reviewAdapter.bindToRecyclerView(reviewRlv);
        // Layout shown while the review list has no items.
        reviewAdapter.setEmptyView(R.layout.layout_no_net_null_data);
    }

    @Override
    public void getRecommendVideoSuccess(RecommendVideoDto recommendVideos) {
        // Clears the list before adding, so a null or empty response leaves no recommendations.
        // Each bean is wrapped in a MultiItemSectionEntity with the values 705 and 1.
        statusLayoutManager.showContent();
        recommendVideoAdapter.setNewData(null);
        if (recommendVideos != null) {
            List<RecommendVideoDto.RecommendVideoBean> datas = recommendVideos.getList();
            if (datas != null && datas.size() > 0) {
                for (RecommendVideoDto.RecommendVideoBean bean : datas) {
                    recommendVideoAdapter.addData(new MultiItemSectionEntity(705,
                            1, bean));
                }
            }
        }
    }

    /**
     * 弹窗评分
     *
     * @param content
     * @param score
     */
    @Override
    public void editEndResult(String content, int score) {
        // Publishes the text and score from the edit dialog for the current video; the outcome
        // comes back in publishReviewSuccess or publishReviewFail.
        mPresenter.publishReview(0, 0, content, score, cur_video_id, source_type);
    }

    @Override
    public void getReviewSuccess(ReviewListDto reviewListDto) {
        statusLayoutManager.showContent();
        refreshLayout.finishLoadmore();
        // Clears the old reviews once per refresh, only when a response arrives; load-more
        // responses append to what is already there.
        if (isClearDatas) {
            reviewAdapter.getData().clear();
            isClearDatas = false;
        }
        // A null response keeps the existing reviews and only switches between the "no reviews"
        // text and the header.
        if (reviewListDto == null) {
            if (reviewAdapter.getData().size() <= 0) {
                nullReviewTv.setVisibility(View.VISIBLE);
                reviewHeader.setVisibility(View.GONE);
            } else {
                nullReviewTv.setVisibility(View.GONE);
                reviewHeader.setVisibility(View.VISIBLE);
            }
        } else {
            // Replaces the play count taken from the intent with the response's hot_count.
            playCountTv.setText(getString(R.string.play_count, reviewListDto.getHot_count()));
            Float rating = reviewListDto.getRating();
            averageGradeTv.setText(String.valueOf(rating == null ? 0 : rating));
            averageRatingbar.setRating(rating == null ? 0 : rating);
            averageRatingbar.setIsIndicator(true);
            // Null review counts become 0. That total is what the load-more listener compares with
            // the number of loaded reviews.
            total_count = reviewListDto.getReview_count() == null ? 0 : reviewListDto.getReview_count();
            reviewCountTv.setText(String.valueOf(total_count));
            reviewHeaderCount.setText(getString(R.string.review_count, total_count));
            like_count = reviewListDto.getLike_count() == null ? 0 : reviewListDto.getLike_count();
            likeCountTv.setText(String.valueOf(like_count));
            is_like = reviewListDto.getIs_like() == null ? 0 : reviewListDto.getIs_like();
            // Sets the like button without animation, unlike the animated setChecked calls in
            // reviewTargetLikeSuccess.
            if (is_like == 0) {
                likeSb.setChecked(false);
            } else if (is_like == 1) {
                likeSb.setChecked(true);
            }
            List<ReviewListDto.ReviewBean> datas = reviewListDto.getReview_list();
            if (datas != null && datas.size() > 0) {
                nullReviewTv.setVisibility(View.GONE);
                reviewHeader.setVisibility(View.VISIBLE);
                for (ReviewListDto.ReviewBean bean : datas) {
                    // Reviews are added straight to the adapter's backing list, so the
                    // notifyDataSetChanged at the end is what redraws them.
                    reviewAdapter.getData().add(new ReviewMultipleItem(ReviewMultipleItem.REVIEW_TYPE_ONE, 1, bean));
                }
            } else {
                // An empty page after earlier pages keeps the header and the existing reviews.
                if (reviewAdapter.getData().size() <= 0) {
                    nullReviewTv.setVisibility(View.VISIBLE);
                    reviewHeader.setVisibility(View.GONE);
                }
            }
        }

        reviewAdapter.notifyDataSetChanged();
    }

    @Override
    public void getReviewFail(int code, String msg) {
        // Shows the error screen for the code and stops any running refresh or load-more
        // indicator.
        statusLayoutManager.showError(code);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void publishReviewSuccess() {
        // Reloads reviews from page 1 without the recommendations. The scroll happens at once,
        // before the new page arrives.
        loadData(false,true);
        scrollview.scrollTo(0, reviewRoot.getTop());
    }

    @Override
    public void publishReviewFail(int code, String msg) {
        // Shows the server's message only when it is not blank.
        if (!StringUtils.isTrimEmpty(msg)) {
            RxToast.normal(msg);
        }
    }

    /**
     * 喜欢选中目标状态
     */
    @Override
    public void reviewTargetLikeSuccess() {
        // Runs only after the server accepted the toggle, flipping the button with animation and
        // keeping the count in step. Example: is_like 0 and like_count 3 become a checked button,
        // 4, and is_like 1.
        if (is_like == 0) {
            likeSb.setChecked(true, true);
            like_count++;
            likeCountTv.setText(String.valueOf(like_count));
            is_like = 1;
        } else if (is_like == 1) {
            likeSb.setChecked(false, true);
            like_count--;
            likeCountTv.setText(String.valueOf(like_count));
            is_like = 0;
        }
    }

    @Override
    public void reviewTargetLikeFail(int code, String msg) {
        // Resets the button to the stored is_like, which a failed toggle leaves unchanged.
        if (is_like == 0) {
            likeSb.setChecked(false);
        } else if (is_like == 1) {
            likeSb.setChecked(true);
        }
    }

    @Override
    public void getTaskStatusSuccess(TaskDetailDto taskDetailDto) {
        // Hands the task status to the presenter together with the current video id, source type
        // and share model.
        mPresenter.parseTaskStatus(taskDetailDto, cur_video_id, source_type, share_model, this);
    }

    @Override
    public void getCouponSuccess(GetCouponDto getCouponDto) {
        mPresenter.parseCoupon(getCouponDto, share_model, this);
    }

    //=========================================分享===========================================
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Share started: shows the loading dialog until one of the other three callbacks dismisses
        // it.
        showDialog();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        RxToast.success(getString(R.string.share_success));
        dismissDialog();
        //任务操作
        mPresenter.shareResultOperation(cur_video_id, source_type, share_media);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        RxToast.error(getString(R.string.share_fail));
        dismissDialog();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        dismissDialog();
    }

    private void showDialog() {
        // Creates the dialog once and reuses it. The isShowing check prevents showing it twice.
        if (shareDialog == null) {
            shareDialog = DialogUtil.creatLoadingDialog(this, R.drawable.dialog_loading,
                    null);
        }
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    private void dismissDialog() {
        // Safe to call when the dialog was never created or is already hidden.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with onPause, pauses playback when the screen is left and resumes it on return
        // by clicking the player's start button. A video the user paused before leaving is also
        // resumed here, because its state is the same.
        if (videoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE) {
            videoPlayer.startButton.performClick();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the share dialog when the screen goes to the background.
        dismissDialog();
        if (videoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
            videoPlayer.startButton.performClick();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // When JZVideoPlayer.backPress() reports that it handled the key, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        // The presenter is nulled so any late loadData call returns early. Players are released,
        // and RxBus is unregistered so onRefreshStatusEvent cannot run on a destroyed screen.
        mPresenter.detachView();
        mPresenter = null;
        JZVideoPlayer.releaseAllVideos();
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
