/*
 * Shows a paged list of reviews for one source, chosen by id and type, either as plain reviews or
 * as commodity reviews with a rating header. The two launch helpers pack the extras that initData
 * reads. init then builds the views and requests page 1. getReviews sends each load to one of two
 * request methods, and both share mPage, mPerPage and mReviewCounts. Pull-to-refresh reloads page
 * 1, while load-more asks for the next page until the adapter holds mReviewCounts rows. Like state
 * changes either through reviewLike or through a Bundle posted on the EVENT_REFRESH_STATUS bus
 * tag, which patches the cached review bean.
 */
package com.talvedor.findmacau.store.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.GlideApp;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.CommodityReviewDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.service.ReviewService;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.main.activity.ReviewDetailActivity;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.main.adapter.ReviewMultipleItem;
import com.talvedor.findmacau.widget.FMFireworkImageView;
import com.talvedor.findmacau.widget.imagewatcher.ImageWatcherHelper;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.talvedor.findmacau.widget.periscopelayout.PeriscopelAnim;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * mRxManager, which holds every request subscription made here, is not declared in this class and
 * comes from BaseActivity, as do the getLayoutId and init hooks overridden below.
 */
public class ReviewsListActivity extends BaseActivity {
    /**
     * 图片放大查看器
     */
    private ImageWatcherHelper<String> mIwHelper;
    /**
     * Both services are created lazily the first time a request needs them, and the instance is
     * then reused.
     */
    private ReviewService mReviewService;
    private ReviewAdapter mReviewAdapter;
    private StoreService mStoreService;
    /**
     * 商品评论数
     */
    private int mReviewCounts = 100;
    /**
     * 请求页数
     */
    private int mPage = 1;
    /**
     * 每页显示数量
     */
    private int mPerPage = 10;
    /**
     * source id
     */
    private int mSourceId;
    /**
     * source：3-hotel,2-store
     */
    private int mSourceType;
    /**
     * Built from the status view in initMultipleStatusManager. It switches between content,
     * loading, error and empty states, and each retry listener reloads page 1.
     */
    private MultipleStatusLayoutManager mStatusLayoutManager;
    /**
     * Decides which request runs, which item type rows get, and whether the rating header exists.
     * It stays false only when the intent has no extras at all, because initData returns before
     * reading it.
     */
    private boolean mIsCommodityReview;
    /**
     * The share fields are only forwarded to ReviewDetailActivity when a review is tapped.
     * initData turns any missing key into an empty string.
     */
    private String mShareTitle = null;
    private String mShareContent = null;
    public String mShareUrl = null;
    private String mShareIconUrl = null;
    @BindView(R.id.title)
    TextView titleTv;
    //多状态布局
    @BindView(R.id.status)
    View status;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    //---------商品评论头部控件区----------
    TextView averageSatisfactionTv;
    /**
     * These header widgets, together with averageSatisfactionTv above, are not bound by BindView.
     * getHeaderView fills them, so they stay null in a plain-review list, where
     * setReviewsHeaderData is never called.
     */
    Group hotelRatingGroup;
    TextView averageSanitationTv;
    TextView averageServeTv;
    TextView averageFacilityTv;
    TextView averageEnvironmentTv;

    @BindView(R.id.review_rlv)
    RecyclerView reviewRlv;

    /**
     * 启动评论list的入口，常规入口
     */
    public static void launchActivityNormal(Context context, int sourceId, int sourceType, String shareTitle, String shareContent, String shareUrl, String shareIconUrl) {
        // Empty share strings are not put into the bundle, but initData reads missing keys as "".
        // A null or "" title therefore reaches the screen as "" either way.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("source_id", sourceId);
        bundle.putInt("source_type", sourceType);
        bundle.putBoolean("is_commodity_review", false);
        if (!TextUtils.isEmpty(shareTitle))
            bundle.putString("share_title", shareTitle);
        if (!TextUtils.isEmpty(shareContent))
            bundle.putString("share_content", shareContent);
        if (!TextUtils.isEmpty(shareUrl))
            bundle.putString("share_url", shareUrl);
        if (!TextUtils.isEmpty(shareIconUrl))
            bundle.putString("share_icon_url", shareIconUrl);
        intent.putExtras(bundle);
        intent.setClass(context, ReviewsListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动评论list的入口(商品)
     *
     * @param sourceType 3-hotel,2-store
     */
    public static void launchActivityCommodity(Context context, int sourceId, int sourceType) {
        // No share extras are sent here, so all four share values become "" in initData.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("source_id", sourceId);
        bundle.putInt("source_type", sourceType);
        bundle.putBoolean("is_commodity_review", true);
        intent.putExtras(bundle);
        intent.setClass(context, ReviewsListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 刷新点赞的数据
     *
     * @param bundle
     * @param eventType
     */
    @RxBusReact(clazz = Bundle.class, tag = "EVENT_REFRESH_STATUS")
    public void onRefreshStatusEvent(Bundle bundle, String eventType) {
        // The default position is 0, and the bounds checks below drop events whose index does not
        // point into the adapter data.
        if (bundle == null) {
            return;
        }
        int position = bundle.getInt("position", 0);
        final int likeStatus = bundle.getInt("is_like", 0);
        if (position < 0) {
            return;
        }
        if (mReviewAdapter.getData().size() <= position) {
            return;
        }
        ReviewMultipleItem multipleItem = mReviewAdapter.getData().get(position);
        ReviewListDto.ReviewBean reviewBean = multipleItem.getReviewBean();
        if (reviewBean == null) {
            return;
        }
        // Null like fields count as 0, so a bean missing both still gets a consistent count after
        // a toggle.
        int isLike = reviewBean.getIs_like() == null ? 0 : reviewBean.getIs_like();
        int likeCount = reviewBean.getLike_count() == null ? 0 : reviewBean.getLike_count();
        // The count changes only when the posted status differs from the cached one, so repeating
        // the same event is a no-op. For example, is_like 0 with count 4 and an event with is_like
        // 1 gives is_like 1 and count 5.
        if (likeStatus != isLike) {
            reviewBean.setIs_like(likeStatus);
            if (likeStatus == 1) {
                reviewBean.setLike_count(likeCount + 1);
            } else {
                reviewBean.setLike_count(likeCount - 1);
            }
            // Writing the item back through setData makes the adapter rebind that row with the new
            // count and state.
            mReviewAdapter.setData(position, multipleItem);
        }
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_iv) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reviews_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registers before any load so bus events can reach onRefreshStatusEvent. onDestroy
        // unregisters it.
        RxBus.getDefault().register(this);
        // The order matters. initData must run first because initRecyclerview reads
        // mIsCommodityReview to decide on the header. initView must precede getReviews because the
        // response handlers use mReviewAdapter and mStatusLayoutManager.
        initData();
        initView();
        getReviews(true);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        mSourceId = bundle.getInt("source_id");
        // source：3-hotel,2-store
        mSourceType = bundle.getInt("source_type");
        // A missing flag defaults to true, i.e. the commodity list, but both launch helpers always
        // set it.
        mIsCommodityReview = bundle.getBoolean("is_commodity_review", true);
        mShareTitle = bundle.getString("share_title", "");
        mShareContent = bundle.getString("share_content", "");
        mShareUrl = bundle.getString("share_url", "");
        mShareIconUrl = bundle.getString("share_icon_url", "");
    }

    private void initView() {
        // This has to run before initRecyclerview, which receives mIwHelper and would otherwise
        // capture null for its image-click handler.
        initImageWatcher();
        initSwipeRefresh(smartRefreshLayout);
        initRecyclerview(reviewRlv, mIwHelper);
        initMultipleStatusManager();
    }

    private void initImageWatcher() {
        // The loader passed to the watcher forwards each Glide target callback (ready, failed,
        // started) straight to the watcher's own callback.
        mIwHelper = ImageWatcherHelper.with(ReviewsListActivity.this,
                (context, url, callback) -> {
                    GlideApp.with(context)
                            .load(url)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    callback.onResourceReady(resource);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    callback.onLoadFailed(errorDrawable);
                                }

                                @Override
                                public void onLoadStarted(@Nullable Drawable placeholder) {
                                    callback.onLoadStarted(placeholder);
                                }
                            });
                });
    }

    private void initSwipeRefresh(SmartRefreshLayout swipeRefreshLayout) {
        //是否启用嵌套滚动
        swipeRefreshLayout.setEnableNestedScroll(true);
        //内容不满一页时是否可以上拉加载更多
        swipeRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // Both handlers close the refresh and load-more indicators before requesting. The success
        // handlers close them again and reset the load-more-finished flag.
        swipeRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                // Paging stops once the adapter holds the server total. With a total of 23 and 10
                // per page, pages 1 to 3 add 10, 10 and 3 rows, and the next pull sees 23 >= 23,
                // so it marks load-more finished instead of requesting.
                if (mReviewAdapter.getData().size() >= mReviewCounts) {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                    refreshlayout.finishRefresh();
                } else {
                    getReviews(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                // A refresh starts over, so load-more is enabled again even after an earlier pull
                // marked it finished.
                refreshlayout.setLoadmoreFinished(false);
                getReviews(true);
            }
        });
    }

    private void initRecyclerview(RecyclerView rlv, ImageWatcherHelper<String> iv) {
        List<ReviewMultipleItem> reviewList = new ArrayList<>();
        mReviewAdapter = new ReviewAdapter(reviewList);
        mReviewAdapter.bindToRecyclerView(rlv);
        // Only the commodity list gets the rating header, and getHeaderView also fills the header
        // widget fields used later.
        if (mIsCommodityReview)
            mReviewAdapter.setHeaderView(getHeaderView());
        mReviewAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        mReviewAdapter.setEmptyView(R.layout.layout_no_net_null_data, rlv);
        rlv.addItemDecoration(new RecycleViewItemDecoration(this, 0.5f, R.color.gray));
        // A tap on a grid image opens the watcher with that grid's image views and all of its
        // URLs.
        mReviewAdapter.setNineGridItemClickListener((context, nineGridLayout, imageView, index, url, imageUrls) -> {
            iv.show(imageView, nineGridLayout.getmImageViewList(), imageUrls);
        });
        mReviewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only REVIEW_TYPE_ONE rows react. Commodity rows are added as REVIEW_TYPE_FOUR, so
            // child clicks there are ignored.
            if (mReviewAdapter.getData().get(position).getItemType() != ReviewMultipleItem.REVIEW_TYPE_ONE) {
                return;
            }
            ReviewListDto.ReviewBean item = ((ReviewAdapter) adapter).getData().get(position).getReviewBean();
            if (item == null) {
                return;
            }
            // The like count text and the like button both trigger the same like request for that
            // review.
            if (view.getId() == R.id.like_count_tv || view.getId() == R.id.like_sb) {
                int reviewId = item.getReview_id();
                reviewLike(mReviewAdapter, position, reviewId, mSourceType);
            }
        });
        mReviewAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The same type filter applies here, so tapping a commodity review opens nothing.
            if (mReviewAdapter.getData().get(position).getItemType() != ReviewMultipleItem.REVIEW_TYPE_ONE) {
                return;
            }
            // The detail launch is wrapped as a SingleCall action, with a LoginValid check added
            // before doCall. It re-reads the item at run time and passes the share values plus the
            // source id, type and list position.
            SingleCall.getInstance().setAction(() -> {
                ReviewListDto.ReviewBean item = mReviewAdapter.getData().get(position).getReviewBean();
                if (item != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("share_url", mShareUrl);
                    params.put("share_img", mShareIconUrl);
                    params.put("share_title", mShareTitle);
                    params.put("share_content", mShareContent);
                    ReviewDetailActivity.launchActivity(this, item, params, mSourceId, mSourceType, position);
                }
            }).addValid(new LoginValid(this)).doCall();
        });
    }

    /**
     * Inflated without a parent. Each call stores new widget references in the header fields, so
     * only the header returned by the last call is updated by setReviewsHeaderData.
     */
    public View getHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.header_commodity_review, null);
        averageSatisfactionTv = headerView.findViewById(R.id.average_satisfaction_tv);
        hotelRatingGroup = headerView.findViewById(R.id.hotel_rating_group);
        averageSanitationTv = headerView.findViewById(R.id.average_sanitation_tv);
        averageServeTv = headerView.findViewById(R.id.average_serve_tv);
        averageFacilityTv = headerView.findViewById(R.id.average_facility_tv);
        averageEnvironmentTv = headerView.findViewById(R.id.average_environment_tv);
        return headerView;
    }

    private void initMultipleStatusManager() {
        mStatusLayoutManager = MultipleStatusLayoutManager.generate(status);
        // Content is shown at first. The error, no-network and empty listeners below all share one
        // retry: show loading, then reload page 1.
        mStatusLayoutManager.showContent();
        mStatusLayoutManager.setErrorListener(v -> {
            if (mStatusLayoutManager != null) {
                mStatusLayoutManager
                        .showLoading();
                //清空数据列表
                getReviews(true);
            }

        });
        mStatusLayoutManager.setNoNetworkListener(v -> {
            if (mStatusLayoutManager != null) {
                mStatusLayoutManager
                        .showLoading();
                //清空数据列表
                getReviews(true);
            }

        });
        mStatusLayoutManager.setEmptyListener(v -> {
            if (mStatusLayoutManager != null) {
                mStatusLayoutManager
                        .showLoading();
                //清空数据列表
                getReviews(true);
            }

        });
    }

    /**
     * 获取评论list
     */
    private void getReviews(boolean isNeedRefresh) {
        // Routes by mIsCommodityReview, which initData set. Both branches share the paging fields
        // and callbacks.
        if (mIsCommodityReview) {
            getCommodityReviews(isNeedRefresh);
        } else {
            getNormalReviews(isNeedRefresh);
        }

    }

    /**
     * 获取商品的评论
     */
    private void getCommodityReviews(final boolean isNeedRefresh) {
        // A refresh resets to page 1. A load-more increments the page before the request, and a
        // failed load-more steps mPage back.
        mPage = !isNeedRefresh ? mPage + 1 : 1;
        // Same paging rule in practice: with mPage 2, a load-more requests page 3, and a refresh
        // requests page 1.
        mStoreService = mStoreService == null ? new StoreService() : mStoreService;
        mRxManager.add(mStoreService.getCommodityReviewList(mSourceId, mPage, mPerPage, mSourceType)
                .subscribe(new ResponseSubscriber<CommodityReviewDto>(this) {
                    @Override
                    protected void resonpseOnNext(CommodityReviewDto reviewDto) {
                        // Success state is always reset first, even for a null body or an empty
                        // page, so the indicators never stay spinning.
                        mReviewAdapter.updateEmptyView(200);
                        mStatusLayoutManager.showContent();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.setLoadmoreFinished(false);
                        if (reviewDto == null) {
                            return;
                        }
                        // The header is refreshed from every response, including load-more pages,
                        // and mReviewCounts takes the total used by the load-more check.
                        setReviewsHeaderData(reviewDto);
                        mReviewCounts = reviewDto.getCount();
                        List<CommodityReviewDto.CommodityReviewBean> reviewList = reviewDto.getReview_list();
                        // An empty page returns before the refresh clear below. The list is left
                        // as it was, and the empty-state check further down is not reached.
                        if (reviewList == null || reviewList.isEmpty()) {
                            return;
                        }
                        // Only a refresh updates the title count and drops the old rows. A
                        // load-more appends after the existing rows.
                        if (isNeedRefresh) {
                            titleTv.setText(getString(R.string.review_count, mReviewCounts));
                            mReviewAdapter.getData().clear();
                        }
                        for (CommodityReviewDto.CommodityReviewBean reviewBean : reviewList) {
                            mReviewAdapter.addData(new ReviewMultipleItem(ReviewMultipleItem.REVIEW_TYPE_FOUR, 1, reviewBean));
                        }
                        // Guards the state view in case the adapter is still empty after
                        // appending.
                        if (mReviewAdapter.getData().isEmpty()) {
                            mStatusLayoutManager.showEmpty();
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        // Undoes the increment made before the request. If a load-more for page 3
                        // fails, mPage returns to 2, so the next pull asks for page 3 again.
                        if (!isNeedRefresh && mPage > 1) {
                            mPage--;
                        }
                        mReviewAdapter.updateEmptyView(code);
                        mStatusLayoutManager.showError(code);
                        RxToast.warning(msg);
                    }
                }));
    }

    /**
     * Same flow as the commodity request, except the request is a parameter map and the total
     * comes from review_count. There is no header, and rows are REVIEW_TYPE_ONE, so they respond
     * to like and detail clicks.
     */
    public void getNormalReviews(final boolean isNeedRefresh) {
        // This uses the same paging rule as the commodity request: reset to 1 on refresh,
        // otherwise move to the next page, stepped back if that load-more fails.
        mPage = !isNeedRefresh ? mPage + 1 : 1;
        // The keys mirror the extras: source id and type, plus the page just computed and the page
        // size.
        Map<String, Integer> reviewRequest = new HashMap<>();
        reviewRequest.put("source_id", mSourceId);
        reviewRequest.put("source_type", mSourceType);
        reviewRequest.put("page", mPage);
        reviewRequest.put("per_page", mPerPage);
        mReviewService = mReviewService == null ? new ReviewService() : mReviewService;
        mRxManager.add(mReviewService.reviewList(reviewRequest)
                .subscribe(new ResponseSubscriber<ReviewListDto>(this) {
                    @Override
                    protected void resonpseOnNext(ReviewListDto reviewDto) {
                        mReviewAdapter.updateEmptyView(200);
                        mStatusLayoutManager.showContent();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.setLoadmoreFinished(false);
                        if (reviewDto == null) {
                            return;
                        }
                        mReviewCounts = reviewDto.getReview_count();
                        List<ReviewListDto.ReviewBean> reviewList = reviewDto.getReview_list();
                        if (reviewList == null || reviewList.isEmpty()) {
                            return;
                        }
                        if (isNeedRefresh) {
                            titleTv.setText(getString(R.string.review_count, mReviewCounts));
                            mReviewAdapter.getData().clear();
                        }
                        for (ReviewListDto.ReviewBean reviewBean : reviewList) {
                            mReviewAdapter.addData(new ReviewMultipleItem(ReviewMultipleItem.REVIEW_TYPE_ONE, 1, reviewBean));
                        }
                        if (mReviewAdapter.getData().isEmpty()) {
                            mStatusLayoutManager.showEmpty();
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (!isNeedRefresh && mPage > 1) {
                            mPage--;
                        }
                        mReviewAdapter.updateEmptyView(code);
                        mStatusLayoutManager.showError(code);
                        RxToast.warning(msg);
                    }
                }));
    }


    /**
     * 点赞
     */
    public void reviewLike(final ReviewAdapter adapter, final int position, int reviewId, int sourceType) {
        // Without a logged-in user, it shows a warning, opens the login screen and sends no
        // request.
        if (new AppData().getLoginUser(this) == null) {
            RxToast.warning(getString(R.string.login_first));
            new LoginActivity().launchActivity(this, true);
            return;
        }
        mReviewService = mReviewService == null ? new ReviewService() : mReviewService;
        mRxManager.add(mReviewService.reviewLike(reviewId, sourceType)
                .subscribe(new ResponseSubscriber<ReviewLikeDto>() {
                    @Override
                    protected void resonpseOnNext(ReviewLikeDto likeDto) {
                        if (likeDto != null) {
                            // getViewByPosition only finds views for rows currently on screen.
                            // Either view can be null, so each update below is guarded, while the
                            // data update at the end always runs.
                            TextView likeCountTv = (TextView) adapter.getViewByPosition(position, R.id.like_count_tv);
                            ImageView likeVeiw = (ImageView) adapter.getViewByPosition(position, R.id.like_sb);
                            int isLiked = likeDto.getIs_like();
                            int likeCount = likeDto.getLike_count();
                            // A firework view updates itself through setIsLike. Any other image
                            // view goes through setLikeStatus, which sets the selected state and
                            // plays the float animation.
                            if (likeVeiw instanceof FMFireworkImageView) {
                                ((FMFireworkImageView) likeVeiw).setIsLike(isLiked == 1, ReviewsListActivity.this);
                            } else if (likeVeiw != null) {
                                setLikeStatus(likeVeiw, isLiked == 1);
                            }

                            if (likeCountTv != null) {
                                // A count of zero or less shows the like label instead of a
                                // number. For example, 0 shows the label and 7 shows "7".
                                likeCountTv.setText(String.valueOf(likeCount <= 0 ? getString(R.string.like) : likeCount));
                            }
                            // The cached bean takes the server's values so later rebinds and bus
                            // events compare against the current state.
                            adapter.getData().get(position).getReviewBean().setIs_like(isLiked);
                            adapter.getData().get(position).getReviewBean().setLike_count(likeCount);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (!StringUtils.isTrimEmpty(msg))
                            RxToast.error(msg);
                    }
                }));
    }

    /**
     * 设置点赞状态
     *
     * @param likeView
     * @param status
     */
    public void setLikeStatus(View likeView, boolean status) {
        // The float animation starts only for a like. Unliking just clears the selected state.
        PeriscopelAnim periscopelAnim = new PeriscopelAnim(this);
        if (status) {
            periscopelAnim.startAnim(likeView);
        }
        likeView.setSelected(status);
        // Works as a timer: interval emits 0 to 300 at 1 ms steps, mapped to a countdown that
        // onNext ignores. After 301 values, about 300 ms, onCompleted stops the animation if it
        // was started.
        Observable.interval(0, 1, TimeUnit.MILLISECONDS)
                .map(aLong -> 300 - aLong.intValue())
                .take(300 + 1)
                .subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        if (status) {
                            periscopelAnim.stopAnim();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer time) {
                    }
                });
    }

    private void setReviewsHeaderData(CommodityReviewDto reviewDto) {
        if (reviewDto == null) {
            return;
        }
        int type = reviewDto.getType();
        float average_satisfaction_rating = reviewDto.getSatisfaction_rating();
        // Rounds to one decimal. The cast comes before the division, so it divides as a float:
        // 4.26 gives round(42.6) = 43, then 4.3.
        average_satisfaction_rating = (float) Math.round(10 * average_satisfaction_rating) / 10;
        String satisfactionText = "";
        // Each band is closed at its top, so 2.0 falls in tip two and 2.1 in tip three. A value
        // outside 0 to 5 leaves the text empty, and 4.3 shows "4.3分—" followed by tip five.
        if (average_satisfaction_rating >= 0 && average_satisfaction_rating <= 1) {
            satisfactionText = average_satisfaction_rating + "分—" + getString(R.string.rating_tip_one);
        } else if (average_satisfaction_rating > 1 && average_satisfaction_rating <= 2) {
            satisfactionText = average_satisfaction_rating + "分—" + getString(R.string.rating_tip_two);
        } else if (average_satisfaction_rating > 2 && average_satisfaction_rating <= 3) {
            satisfactionText = average_satisfaction_rating + "分—" + getString(R.string.rating_tip_three);
        } else if (average_satisfaction_rating > 3 && average_satisfaction_rating <= 4) {
            satisfactionText = average_satisfaction_rating + "分—" + getString(R.string.rating_tip_four);
        } else if (average_satisfaction_rating > 4 && average_satisfaction_rating <= 5) {
            satisfactionText = average_satisfaction_rating + "分—" + getString(R.string.rating_tip_five);
        }
        averageSatisfactionTv.setText(satisfactionText);
        // Type 3 shows the four extra sub-ratings and any other type hides them. The field
        // comments pair source type 3 with hotel.
        if (type == 3) {
            hotelRatingGroup.setVisibility(View.VISIBLE);
            float hygiene_rating = reviewDto.getHygiene_rating();
            float service_rating = reviewDto.getService_rating();
            float facilities_rating = reviewDto.getFacilities_rating();
            float environment_rating = reviewDto.getEnvironment_rating();
            // Same one-decimal rounding as the satisfaction rating, written with a float divisor
            // instead of a cast.
            hygiene_rating = Math.round(10 * hygiene_rating) / 10.0f;
            service_rating = Math.round(10 * service_rating) / 10.0f;
            facilities_rating = Math.round(10 * facilities_rating) / 10.0f;
            environment_rating = Math.round(10 * environment_rating) / 10.0f;
            averageSanitationTv.setText(getString(R.string.sanitation) + hygiene_rating);
            averageServeTv.setText(getString(R.string.serve) + service_rating);
            averageFacilityTv.setText(getString(R.string.facility) + facilities_rating);
            averageEnvironmentTv.setText(getString(R.string.environment) + environment_rating);
        } else {
            hotelRatingGroup.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressedSupport() {
        // When the image watcher handles the back press, that press only affects the watcher. Only
        // otherwise does the default back handling run.
        if (!mIwHelper.handleBackPressed()) {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in init, so the bus stops delivering events to this activity
        // once it is destroyed.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
