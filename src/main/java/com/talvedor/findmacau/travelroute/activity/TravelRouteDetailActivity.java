/*
 * Shows a travel route's H5 page in an embedded X5 web view and, once that page has loaded, a
 * paged list of reviews beneath it, with a like toggle for the route, review posting and sharing.
 * The launch extras hold one of four DTO kinds; they decide the source id and type, the page URL
 * and the share payload, and init reads them before the URL goes to the presenter. The presenter
 * answers through the contract callbacks. A successful h5LoadCompleted builds the review list and
 * asks for page 1, and getReviewSuccess or getReviewFail then update the list, the counters and
 * the paging state. The fields page, total_count, isClearDatas, is_like and like_count are shared
 * between these callbacks, and an RxBus event keeps the like state of a single review in step with
 * other screens.
 */
package com.talvedor.findmacau.travelroute.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.MultipleItem;
import com.talvedor.findmacau.data.remote.dto.MyCollectDto;
import com.talvedor.findmacau.data.remote.dto.MyReviewDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.TravelRouteDto;
import com.talvedor.findmacau.data.remote.dto.TravelRouteScenicDto;
import com.talvedor.findmacau.h5.utils.NestedX5WebView;
import com.talvedor.findmacau.main.activity.ReviewDetailActivity;
import com.talvedor.findmacau.travelroute.adapter.TravelMapAdapter;
import com.talvedor.findmacau.travelroute.adapter.TravelMapMultipleItem;
import com.talvedor.findmacau.travelroute.contract.TravelRouteDetailContract;
import com.talvedor.findmacau.travelroute.presenter.TravelRouteDetailPresenter;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.vondear.rxtools.view.RxToast;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the contract view for the presenter, as the child-click listener for the review list and
 * as the share listener for UMUtils.share.
 */
public class TravelRouteDetailActivity extends BaseActivity implements TravelRouteDetailContract.View,
        BaseQuickAdapter.OnItemChildClickListener,
        UMShareListener {
    @BindView(R.id.x5webView)
    NestedX5WebView nestedX5WebView;
    @BindView(R.id.scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TravelRouteDetailContract.Presenter mPresenter;
    @BindView(R.id.review_root)
    LinearLayout reviewRoot;
    @BindView(R.id.null_review_tv)
    TextView nullReviewTv;
    @BindView(R.id.review_header)
    LinearLayout reviewHeader;
    @BindView(R.id.review_rlv)
    RecyclerView reviewRlv;
    @BindView(R.id.average_grade_tv)
    TextView averageGradeTv;
    @BindView(R.id.average_ratingbar)
    RatingBar averageRatingbar;
    @BindView(R.id.review_count_tv)
    TextView reviewCountTv;
    @BindView(R.id.like_count_tv)
    TextView likeCountTv;
    @BindView(R.id.like_sb)
    FMShineImageView likeSb;
    @BindView(R.id.status)
    View status;
    @BindView(R.id.main_load_iv)
    ImageView loadIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.review_header_count)
    TextView reviewHeaderCount;
    /**
     * Wraps the status view so that it shows loading, error, no-network or content. It is created
     * in initMultipleStatusView and used by h5LoadCompleted.
     */
    private MultipleStatusLayoutManager statusLayoutManager;
    /**
     * Time when init ran, in milliseconds. onDestroy subtracts it to get the stay time it reports.
     */
    private long startTime;
    /**
     * Set before each page-1 request so that the next getReviewSuccess empties the list before it
     * appends, instead of adding a second copy of the reviews.
     */
    private boolean isClearDatas = false;

    /**
     * getData fills these four from the launch bundle. Any of them may be null, and only the ones
     * that are present affect the URL, the share data and the title.
     */
    private TravelRouteDto travelRouteDto;
    private TravelRouteScenicDto travelRouteScenicDto;
    private MyReviewDto.ReviewsBean.ReviewTargetBean reviewDto;
    private MyCollectDto.CollectBean collectDto;

    private AppData appData;
    private TravelMapAdapter reviewAdapter;
    /**
     * List handed to the review adapter. getReviewSuccess clears it or appends to it and then
     * notifies the adapter.
     */
    private List<MultipleItem> datas = new ArrayList<>();

    private int source_id;
    private int source_type;
    /**
     * Page size for review requests. total_count starts at 100 and holds that value only until the
     * first successful response replaces it with the server's review count.
     */
    private int per_page = 20;
    private int total_count = 100;
    /**
     * One-based page index of the last review page requested.
     */
    private int page = 1;

    /**
     * Like state of the route itself: 1 means liked and 0 means not liked. The server sets it and
     * a successful toggle flips it, and like_count moves with it.
     */
    private Integer is_like = 0;
    private Integer like_count = 0;

    /**
     * h5地址
     */
    private String h5_url = "";
    /**
     * 分享地址
     */
    private String share_url;
    /**
     * 分享内容
     */
    private String description;
    /**
     * 分享标题
     */
    private String share_title;
    /**
     * 分享图片
     */
    private UMImage shareImage;
    /**
     * Loading dialog shown while a share is in progress. It is created lazily by showDialog.
     */
    private Dialog shareDialog;

    /**
     * Every launchActivity overload packs its values into a Bundle stored under the "bundle"
     * extra, and getData reads them back with the same keys. This overload and the next keep the
     * given source id and type.
     */
    public static void launchActivity(Context context, int sourceId, int soureType, TravelRouteDto travelRouteDto) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("source_id", sourceId);
        bundle.putInt("source_type", soureType);
        bundle.putParcelable("travelRouteDto", travelRouteDto);
        intent.putExtra("bundle", bundle);
        intent.setClass(context, TravelRouteDetailActivity.class);
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, int sourceId, int soureType, TravelRouteScenicDto travelRouteScenicDto) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("source_id", sourceId);
        bundle.putInt("source_type", soureType);
        bundle.putParcelable("travelRouteScenicDto", travelRouteScenicDto);
        intent.putExtra("bundle", bundle);
        intent.setClass(context, TravelRouteDetailActivity.class);
        context.startActivity(intent);
    }


    /**
     * This overload and the next pass no source id or type. getData takes both from the DTO,
     * together with its content URL and share block.
     */
    public static void launchActivity(Context context, MyReviewDto.ReviewsBean.ReviewTargetBean reviewDto) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("reviewDto", reviewDto);
        intent.putExtra("bundle", bundle);
        intent.setClass(context, TravelRouteDetailActivity.class);
        context.startActivity(intent);
    }


    public static void launchActivity(Context context, MyCollectDto.CollectBean collectDto) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("collectDto", collectDto);
        intent.putExtra("bundle", bundle);
        intent.setClass(context, TravelRouteDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 刷新点赞状态
     */
    @RxBusReact(clazz = Bundle.class, tag = "EVENT_REFRESH_STATUS")
    public void onRefreshStatusEvent(Bundle bundle, String tag) {
        if (bundle == null) {
            return;
        }
        int position = bundle.getInt("position", 0);
        int isLike = bundle.getInt("is_like", 0);
        // Events with a negative position are dropped. Missing flags and counts on the review are
        // treated as 0 below.
        if (position < 0) {
            return;
        }
        // A position past the end of the current list (one that has since been refreshed) is
        // ignored.
        if (position < reviewAdapter.getData().size()) {
            ReviewListDto.ReviewBean reviewBean = reviewAdapter.getData().get(position).getReviewBean();
            if (reviewBean != null) {
                int reviewIsLike = 0;
                if (reviewBean.getIs_like() == null) {
                    reviewIsLike = 0;
                } else {
                    reviewIsLike = reviewBean.getIs_like();
                }
                int like_count = 0;
                if (reviewBean.getLike_count() == null) {
                    like_count = 0;
                } else {
                    like_count = reviewBean.getLike_count();
                }


                if (isLike != reviewIsLike) {
                    reviewAdapter.getData().get(position).getReviewBean().setIs_like(isLike);
                    if (isLike == 1) {
                        reviewAdapter.getData().get(position).getReviewBean().setLike_count(like_count + 1);
                    } else {
                        reviewAdapter.getData().get(position).getReviewBean().setLike_count(like_count - 1);
                    }
                    reviewAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * 初始化多状态界面
     */
    private void initMultipleStatusView() {
        // The error, no-network and empty states each get the same retry action. It shows loading
        // again and reloads the web view, and the reload ends in another h5LoadCompleted call.
        statusLayoutManager = MultipleStatusLayoutManager.generate(status);
        statusLayoutManager.setErrorListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                nestedX5WebView.reload();
            }
        });

        statusLayoutManager.setNoNetworkListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                nestedX5WebView.reload();
            }
        });

        statusLayoutManager.setEmptyListener(view -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                nestedX5WebView.reload();
            }
        });
    }

    @OnClick({R.id.share_iv, R.id.like_sb, R.id.back_iv, R.id.review, R.id.review_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.like_sb:
                mPresenter.reviewTargetLike(source_id, source_type, is_like, likeSb);
                break;
            case R.id.share_iv:
                UMUtils umUtils = new UMUtils();
                umUtils.share(this, share_url, description, share_title, shareImage, this);
                break;
            case R.id.back_iv:
                onBackPressed();
                break;
            // Writing a review needs a logged-in user. Without one, the user gets a warning and is
            // sent to the login screen. The text is posted later through editEndResult.
            case R.id.review:
                if (appData.getLoginUser(this) == null) {
                    RxToast.warning(getString(R.string.login_first));
                    new LoginActivity().launchActivity(this, true);
                    return;
                }
                mPresenter.showEditDialog(reviewAdapter, null);
                break;
            case R.id.review_ll:
                // Scrolls the outer scroll view so the review section sits at the top.
                nestedScrollView.scrollTo(0, reviewRoot.getTop());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_travel_route_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registers with RxBus so onRefreshStatusEvent receives events. onDestroy unregisters it.
        getActivityComponent().inject(this);
        RxBus.getDefault().register(this);

        /**
         * 加载gif
         */
        GlideUtil.loadGif(this, R.drawable.h5_loading, loadIv);

        startTime = System.currentTimeMillis();

        appData = new AppData();

        mPresenter = new TravelRouteDetailPresenter(this, mRxManager);
        mPresenter.attchView(this);

        // Must run before initWebView because it fills h5_url. Without it the web view would be
        // given the empty default URL.
        getData();

        mPresenter.initWebView(nestedX5WebView, h5_url);

        initMultipleStatusView();
    }

    /**
     * Reads the launch bundle. With no intent or bundle, source id and type stay 0 and h5_url
     * stays empty. The four DTOs are applied in a fixed order: route, scenic, review, collect.
     * Each one that is present overwrites what the earlier ones set, so if both a route DTO and a
     * collect DTO are present, the collect values win.
     */
    private void getData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle == null) {
            return;
        }

        source_id = bundle.getInt("source_id", 0);
        source_type = bundle.getInt("source_type", 0);

        travelRouteDto = bundle.getParcelable("travelRouteDto");
        reviewDto = bundle.getParcelable("reviewDto");
        collectDto = bundle.getParcelable("collectDto");

        if (travelRouteDto != null) {
            h5_url = travelRouteDto.getH5_url();
            share_url = travelRouteDto.getShare_url();
            description = travelRouteDto.getDescription();
            share_title = travelRouteDto.getTitle();
            // A blank share icon URL falls back to the DTO's resource id as the share image. The
            // scenic branch below does the same.
            if (StringUtils.isTrimEmpty(travelRouteDto.getShare_icon_url())) {
                shareImage = new UMImage(this, travelRouteDto.getResource_id());
            } else {
                shareImage = new UMImage(this, travelRouteDto.getShare_icon_url());
            }
        }

        travelRouteScenicDto = bundle.getParcelable("travelRouteScenicDto");
        if (travelRouteScenicDto != null) {
            h5_url = travelRouteScenicDto.getH5_url();
            share_url = travelRouteScenicDto.getShare_url();
            description = travelRouteScenicDto.getDescription();
            share_title = travelRouteScenicDto.getContent();
            if (StringUtils.isTrimEmpty(travelRouteScenicDto.getShare_icon_url())) {
                shareImage = new UMImage(this, travelRouteScenicDto.getResource_id());
            } else {
                shareImage = new UMImage(this, travelRouteScenicDto.getShare_icon_url());
            }
        }

        // Unlike the route and scenic extras, the review and collect extras replace the source id
        // and type. If their share block is missing, the share fields keep whatever earlier extras
        // set, or stay null.
        if (reviewDto != null) {
            source_id = reviewDto.getSource_id();
            source_type = reviewDto.getSource_type();

            h5_url = reviewDto.getContent_url();

            MyReviewDto.ReviewsBean.ReviewTargetBean.ShareBean shareBean = reviewDto.getShare();
            if (shareBean != null) {
                share_url = shareBean.getShare_url();
                description = shareBean.getShare_content();
                share_title = shareBean.getShare_title();
                // A blank share logo falls back to the app launcher icon.
                if (StringUtils.isTrimEmpty(shareBean.getShare_logo())) {
                    shareImage = new UMImage(this, R.mipmap.ic_launcher);
                } else {
                    shareImage = new UMImage(this, shareBean.getShare_logo());
                }
            }
        }

        if (collectDto != null) {
            source_id = collectDto.getSource_id();
            source_type = collectDto.getSource_type();

            h5_url = collectDto.getContent_url();

            MyCollectDto.CollectBean.ShareBean shareBean = collectDto.getShare();
            if (shareBean != null) {
                description = shareBean.getShare_content();
                share_url = shareBean.getShare_url();
                share_title = shareBean.getShare_title();
                if (StringUtils.isTrimEmpty(shareBean.getShare_logo())) {
                    shareImage = new UMImage(this, R.mipmap.ic_launcher);
                } else {
                    shareImage = new UMImage(this, shareBean.getShare_logo());
                }
            }
        }

    }

    /**
     * 初始化评论列表页面，只有成功加载H5后才初始化
     */
    private void initReviewDatas() {
        // Runs after every successful H5 load, pull-to-refresh reloads included, so each load
        // builds a new adapter over the same datas list and binds it again.
        reviewAdapter = new TravelMapAdapter(datas, this);

        header.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull-to-refresh reloads the page rather than the reviews. The reviews are
                // fetched again from h5LoadCompleted once the reload finishes.
                nestedX5WebView.reload();
            }

            @Override
            public void onLoadmore(RefreshLayout layout) {
                // Stops paging once the list holds total_count items. Example: with 45 reviews and
                // 20 per page, pages 1 and 2 give 40 items, which is less than 45, so page 3 is
                // requested. That page brings the list to 45, and the next pull marks load-more as
                // finished.
                if (datas.size() >= total_count) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setLoadmoreFinished(true);
                    return;
                }
                // The page advances before the request; getReviewFail steps it back if the request
                // fails, so the next load-more asks for the same page again.
                page += 1;
                mPresenter.getReviewDatas(source_id, source_type, page, per_page);
            }
        });


        // Each item supplies its own span size. With the single-column grid below, every review
        // item is added with span 1.
        reviewAdapter.setSpanSizeLookup((gridLayoutManager, position) -> reviewAdapter.getData().get(position).getSpanSize());

        //添加子控件点击监听
        reviewAdapter.setOnItemChildClickListener(this);
        //添加条目点击监听
        reviewAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opening a review's detail also needs a logged-in user.
            if (appData.getLoginUser(this) == null) {
                RxToast.warning(getString(R.string.login_first));
                new LoginActivity().launchActivity(this, true);
                return;
            }
            ReviewListDto.ReviewBean reviewBean = ((TravelMapAdapter) adapter).getData().get(position).getReviewBean();

            if (reviewBean != null) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("share_url", share_url);
                // The share image goes into the map as binary data; it is null if no extra
                // supplied share data.
                hashMap.put("share_img", shareImage == null ? null : shareImage.asBinImage());
                hashMap.put("share_title", share_title);
                hashMap.put("share_content", description);
                // Hands the route's share data, the source id and type, and the tapped position to
                // the review detail screen.
                ReviewDetailActivity.launchActivity(this, reviewBean, hashMap, source_id, source_type, position);
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        reviewRlv.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so that the list scrolls with the outer NestedScrollView
        // instead of scrolling inside it.
        reviewRlv.setHasFixedSize(true);
        reviewRlv.setNestedScrollingEnabled(false);

        reviewAdapter.bindToRecyclerView(reviewRlv);
        // The adapter's empty view is updated with 200 after a success or with the error code
        // after a failure.
        reviewAdapter.setEmptyView(R.layout.layout_no_net_null_data);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        ReviewListDto.ReviewBean reviewBean = ((TravelMapAdapter) adapter).getData().get(position).getReviewBean();

        if (reviewBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.like_sb:
                if (reviewBean == null) {
                    return;
                }
                int review_id = reviewBean.getReview_id();
                mPresenter.reviewLike(reviewAdapter, position, review_id, source_type);
                break;
        }
    }

    @Override
    public void h5LoadCompleted(String title, boolean isError) {
        if (isError) {
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError(HttpURLConnection.HTTP_NOT_FOUND);
            } else {
                statusLayoutManager.showNoNetwork();
            }
        } else {
            statusLayoutManager.showContent();
            loadIv.setImageDrawable(null);

            // The title is shown only when the page reports 100 percent progress. Otherwise it is
            // left blank.
            if (nestedX5WebView.getProgress() == 100) {
                titleTv.setText(title == null ? "" : title);
            } else {
                titleTv.setText("");
            }

            initReviewDatas();

            isClearDatas = true;
            page = 1;
            mPresenter.getReviewDatas(source_id, source_type, page, per_page);

            reviewRoot.setVisibility(View.VISIBLE);
        }

        // Runs on both paths so the refresh and load-more spinners always stop, and load-more
        // becomes possible again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    public void editEndResult(String review, int rating) {
        // Posts the edited review and rating for the current source, with 0 for the presenter's
        // first two arguments.
        mPresenter.publishReview(0, 0, review, rating, source_id, source_type);
    }

    @Override
    public void getReviewSuccess(ReviewListDto reviewListDto) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);

        if (isClearDatas) {
            datas.clear();
            isClearDatas = false;
        }

        if (reviewListDto == null) {
            if (reviewAdapter.getData().size() <= 0) {
                nullReviewTv.setVisibility(View.VISIBLE);
                reviewHeader.setVisibility(View.GONE);
            } else {
                nullReviewTv.setVisibility(View.GONE);
                reviewHeader.setVisibility(View.VISIBLE);
            }
        } else {
            /**
             * 头部
             */
            Float rating = reviewListDto.getRating();

            // A missing rating is shown as 0, both as text and on the read-only rating bar.
            averageGradeTv.setText(String.valueOf(rating == null ? 0 : rating));
            averageRatingbar.setRating(rating == null ? 0 : rating);
            averageRatingbar.setIsIndicator(true);

            // Replaces the load-more limit with the server's review count. A missing count becomes
            // 0, and then the next load-more stops at once.
            total_count = reviewListDto.getReview_count() == null ? 0 : reviewListDto.getReview_count();
            reviewCountTv.setText(String.valueOf(total_count));
            reviewHeaderCount.setText(getString(R.string.review_count, total_count));

            like_count = reviewListDto.getLike_count() == null ? 0 : reviewListDto.getLike_count();
            likeCountTv.setText(String.valueOf(like_count));
            // Takes the route's like state from the server. Values other than 0 or 1 leave the
            // button as it is.
            is_like = reviewListDto.getIs_like() == null ? 0 : reviewListDto.getIs_like();
            if (is_like == 0) {
                likeSb.setChecked(false);
            } else if (is_like == 1) {
                likeSb.setChecked(true);
            }

            /**
             * 数据
             */
            if (reviewListDto.getReview_list() != null && reviewListDto.getReview_list().size() > 0) {
                nullReviewTv.setVisibility(View.GONE);
                reviewHeader.setVisibility(View.VISIBLE);

                for (ReviewListDto.ReviewBean reviewBean : reviewListDto.getReview_list()) {
                    datas.add(new TravelMapMultipleItem(TravelMapMultipleItem.TRAVELMAP_TYPETHREE, 1, reviewBean));
                }
            } else if (reviewAdapter.getData().size() <= 0) {
                nullReviewTv.setVisibility(View.VISIBLE);
                reviewHeader.setVisibility(View.GONE);
            }
        }

        // Resets the empty view to its success state, then redraws all rows because items were
        // cleared and appended.
        reviewAdapter.updateEmptyView(200);
        reviewAdapter.notifyDataSetChanged();
    }

    @Override
    public void getReviewFail(int errorCode, String message) {
        reviewAdapter.updateEmptyView(errorCode);

        if (page > 1) {
            page -= 1;
        }

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    public void publishReviewSuccess() {
        isClearDatas = true;
        page = 1;
        mPresenter.getReviewDatas(source_id, source_type, page, per_page);
        nestedScrollView.scrollTo(0, reviewRoot.getTop());
    }

    @Override
    public void publishReviewFail(int errorCode, String message) {
        if (!StringUtils.isTrimEmpty(message)) {
            RxToast.normal(message);
        }
    }

    @Override
    public void reviewTargetLikeSuccess() {
        if (is_like == 0) {
            likeSb.setChecked(true, true);

            like_count += 1;
            likeCountTv.setText(String.valueOf(like_count));
            is_like = 1;
        } else if (is_like == 1) {
            likeSb.setChecked(false, true);

            like_count -= 1;
            likeCountTv.setText(String.valueOf(like_count));
            is_like = 0;
        }
    }

    @Override
    public void reviewTargetLikeFail(int errorCode, String message) {
        if (is_like == 0) {
            likeSb.setChecked(false);
        } else if (is_like == 1) {
            likeSb.setChecked(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        nestedX5WebView.onResume();
        nestedX5WebView.resumeTimers();
        // 开始同步Cookie
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any share dialog that is still open before the web view is paused.
        dismissDialog();

        nestedX5WebView.onPause();
        nestedX5WebView.pauseTimers();
        // 停止同步Cookie
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onDestroy() {

        if (source_type == 0) {
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            String title = "";
            if (travelRouteDto != null) {
                title = travelRouteDto.getTitle() == null ? "" : travelRouteDto.getTitle();
            }
            if (travelRouteScenicDto != null) {
                title = travelRouteScenicDto.getContent() == null ? "" : travelRouteScenicDto.getContent();
            }
            if (reviewDto != null) {
                title = reviewDto.getTitle() == null ? "" : reviewDto.getTitle();
            }
            if (collectDto != null) {
                title = collectDto.getTitle() == null ? "" : collectDto.getTitle();
            }
            FMEventUtils.getInstance(this).onUMStayTimeEvent("kRouteMapEventKeyRouteDetail", title, time);
        }

        // Unregisters from RxBus and detaches the presenter before the reference is cleared.
        RxBus.getDefault().unregister(this);
        mPresenter.detachView();
        mPresenter = null;

        // Removes the web view's child views and destroys it before the activity's own teardown.
        if (nestedX5WebView != null) {
            nestedX5WebView.removeAllViews();
            nestedX5WebView.destroy();
        }

        super.onDestroy();
    }

    /****************************分享回调********************************/
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        showDialog();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        RxToast.success(getString(R.string.share_success));
        dismissDialog();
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


    /**
     * Creates the dialog on first use and reuses it afterwards. The isShowing check prevents
     * showing it twice.
     */
    private void showDialog() {
        if (shareDialog == null) {
            shareDialog = DialogUtil.creatLoadingDialog(this, R.drawable.dialog_loading, null);
        }
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing, so it is safe to call from onPause and
     * from every share callback.
     */
    private void dismissDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }
}
