/*
 * Lists reviews fetched page by page from the auth service's myReview call in a pull-to-refresh,
 * load-more list. Tapping a row opens a detail screen chosen by the review target's source type.
 * init injects the service, sets up the refresh layout and the adapter, then triggers an automatic
 * refresh that loads page 1. Both refresh and load-more go through getReviewData, which shares the
 * page counter and the reviewCounts total with onLoadmore. Load-more stops once the adapter holds
 * at least reviewCounts rows.
 */
package com.talvedor.findmacau.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.adpter.UserAuthAdapter;
import com.talvedor.findmacau.auth.adpter.UserAuthMultipleItem;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.FeatureDto;
import com.talvedor.findmacau.data.remote.dto.MyReviewDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.find.activity.FindDetailsActivity;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.VideoDetailActivty;
import com.talvedor.findmacau.novelty.activity.NoveltyDetailActivity;
import com.talvedor.findmacau.travelroute.activity.TravelRouteDetailActivity;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.widget.CustomGridLayoutManager;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyReviewsActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @Inject
    AuthService authService;

    /**
     * Created in initRecyclerview and used by every later callback. Its data list holds all loaded
     * rows, which onLoadmore counts against reviewCounts.
     */
    private UserAuthAdapter reviewsAdapter;

    /**
     * Total reported by the server. It is 100 only until the first successful response replaces
     * it, and a null count becomes 0.
     */
    private int reviewCounts = 100;

    //分页参数
    private int page = 1;
    /**
     * Rows requested per page. With a count of 45, pages 1 to 3 bring 20, 40 and 45 rows, and the
     * next load-more sees 45 >= 45 and stops.
     */
    private int perPage = 20;

    /**
     * Starts this screen with no extras; init reads nothing from the intent.
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MyReviewsActivity.class);
        activity.startActivity(intent);
    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back view is bound to this handler, and the id check keeps it to that view.
        if (view.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.MyReviewPagePathId);
        // Injection has to come before autoRefresh, because the first load calls authService.
        getActivityComponent().inject(this);
        initSwipeRefresh();
        // The adapter must exist before autoRefresh, since onRefresh and the response handler both
        // use reviewsAdapter.
        initRecyclerview();
        refreshLayout.autoRefresh();
    }

    private void initSwipeRefresh() {
        refreshLayout.setEnableNestedScroll(true);
        // Lets load-more fire even when the first page doesn't fill the screen, so a short page
        // can still lead to page 2 while the count says more rows exist.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // 上拉加载更多
                List<UserAuthMultipleItem> data = reviewsAdapter.getData();
                // Compares the rows held against the last reported total. With a count of 0 (an
                // empty result or a missing count), the first load-more ends at once.
                if (data.size() >= reviewCounts) {
                    //数据加载完成
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    // Switches load-more off until the next refresh or successful response turns
                    // it back on.
                    refreshLayout.setLoadmoreFinished(true);
                } else {
                    // Advances page by one before the request; a failed load-more steps it back
                    // again.
                    getReviewData(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes any running indicators before the page-1 request; the response handler
                // closes them again when the data arrives.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Re-enables load-more that an earlier end-of-list state switched off.
                refreshLayout.setLoadmoreFinished(false);
                getReviewData(true);
            }
        });
    }

    private void initRecyclerview() {
        List<UserAuthMultipleItem> userAuthMultipleItems = new ArrayList<>();
        reviewsAdapter = new UserAuthAdapter(userAuthMultipleItems);
        reviewsAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // A grid with one column, so each row takes the full width; the span lookup below reads
        // each item's own span size.
        CustomGridLayoutManager mGridLayoutManager = new CustomGridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mGridLayoutManager);
        reviewsAdapter.setSpanSizeLookup((gridLayoutManager, position) -> userAuthMultipleItems.get(position).getSpanSize());
        reviewsAdapter.bindToRecyclerView(recyclerView);
        // The empty view shows while there are no rows, and updateEmptyView later sets its state
        // from the response code.
        reviewsAdapter.setEmptyView(R.layout.layout_no_net_null_data);
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(this, 0.2F, R.color.gray));
        reviewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows without a review bean or without a target are ignored.
            UserAuthMultipleItem multipleItem = reviewsAdapter.getData().get(position);
            MyReviewDto.ReviewsBean reviews = multipleItem.getReviewsBean();
            if (reviews == null) {
                return;
            }
            MyReviewDto.ReviewsBean.ReviewTargetBean review_target = reviews.getReview_target();
            if (review_target == null) {
                return;
            }
            // A missing review type counts as 1 and a missing source type as 0. Types 1 and 2 both
            // go to parseType, and any other review type does nothing. For example, a null review
            // type and null source type give 1 and 0, which opens route details.
            Integer reviewType = reviews.getReview_type() == null ? 1 : reviews.getReview_type();
            Integer source_type = review_target.getSource_type() == null ? 0 : review_target.getSource_type();
            switch (reviewType) {
                case 1:
                    parseType(source_type, review_target);
                    break;
                case 2:
                    parseType(source_type, review_target);
                    break;
            }
        });
    }


    /**
     * 打开点评对象详情
     */
    private void parseType(int source_type, MyReviewDto.ReviewsBean.ReviewTargetBean review_target) {
        // Source types 0 and 1 open route details with the whole target. Type 2 opens find details
        // by source id, or -1 if missing. Types 4 and 5 need a non-empty content URL. Type 9
        // builds a strategy for the web view, and type 10 opens novelty details by id, or 0 if
        // missing. Any other value opens nothing.
        switch (source_type) {
            case 0:
            case 1:
                TravelRouteDetailActivity.launchActivity(this, review_target);
                break;
            case 2:
                int travel_guide_id = review_target.getSource_id() == null ? -1 : review_target.getSource_id();
                FindDetailsActivity.launchActivity(this, travel_guide_id);
                break;
            case 4:
                if (StringUtils.isEmpty(review_target.getContent_url())) {
                    break;
                }
                // Copies the target's share fields into a ShareModelDto, mapping share_logo to
                // share_icon_url. With no share block, the feature carries a null share model.
                FeatureDto.FeatureBean featureBean = new FeatureDto.FeatureBean();
                MyReviewDto.ReviewsBean.ReviewTargetBean.ShareBean share = review_target.getShare();
                ShareModelDto shareModelDto = null;
                if (share != null) {
                    shareModelDto = new ShareModelDto();
                    shareModelDto.setShare_content(share.getShare_content());
                    shareModelDto.setShare_icon_url(share.getShare_logo());
                    shareModelDto.setShare_url(share.getShare_url());
                    shareModelDto.setShare_title(share.getShare_title());
                }
                featureBean.setTitle(review_target.getTitle());
                featureBean.setContent_url(review_target.getContent_url());
                featureBean.setType(review_target.getSource_type());
                featureBean.setFeature_id(review_target.getSource_id());
                featureBean.setBrowse_count(review_target.getHot_count());
                featureBean.setShare_model(shareModelDto);
                Integer sub_type = review_target.getSub_type();
                // Sub-type 2 opens the video screen; anything else, including null, opens the web
                // view.
                if (sub_type != null && sub_type == 2) {
                    //视频详情
                    VideoDetailActivty.launchActivity(this, featureBean);
                } else {
                    X5WebViewActivity.launchActivity(this, featureBean);
                }
                break;
            // Builds the same feature as case 4 but always opens the video screen.
            case 5:
                FeatureDto.FeatureBean feature = new FeatureDto.FeatureBean();
                if (StringUtils.isEmpty(review_target.getContent_url())) {
                    break;
                }
                MyReviewDto.ReviewsBean.ReviewTargetBean.ShareBean share2 = review_target.getShare();
                ShareModelDto shareModel = null;
                if (share2 != null) {
                    shareModel = new ShareModelDto();
                    shareModel.setShare_content(share2.getShare_content());
                    shareModel.setShare_icon_url(share2.getShare_logo());
                    shareModel.setShare_url(share2.getShare_url());
                    shareModel.setShare_title(share2.getShare_title());
                }
                feature.setTitle(review_target.getTitle());
                feature.setContent_url(review_target.getContent_url());
                feature.setType(review_target.getSource_type());
                feature.setFeature_id(review_target.getSource_id());
                feature.setBrowse_count(review_target.getHot_count());
                feature.setShare_model(shareModel);
                VideoDetailActivty.launchActivity(this, feature);
                break;
            case 10:
                NoveltyDetailActivity.launchActivity(this, review_target.getSource_id() == null ? 0 : review_target.getSource_id());
                break;
            case 9:
                //旅游攻略
                StrategyDto strategyDto = new StrategyDto();
                strategyDto.setSource_type(9);
                strategyDto.setTravel_guide_id(review_target.getSource_id());
                strategyDto.setContent_url(review_target.getContent_url());
                // Unlike cases 4 and 5, the share model is always created here and left empty when
                // the target has no share block, and the content URL isn't checked.
                ShareModelDto shareModelDto2 = new ShareModelDto();
                MyReviewDto.ReviewsBean.ReviewTargetBean.ShareBean share3 = review_target.getShare();
                if (share3 != null) {
                    shareModelDto2.setShare_content(share3.getShare_content());
                    shareModelDto2.setShare_icon_url(share3.getShare_logo());
                    shareModelDto2.setShare_url(share3.getShare_url());
                    shareModelDto2.setShare_title(share3.getShare_title());
                }
                strategyDto.setShare_model(shareModelDto2);
                X5WebViewActivity.launchActivity(this, strategyDto);
                break;
        }
    }

    /**
     * With isClearData true it loads page 1 and replaces the list; with false it requests the next
     * page and appends.
     */
    private void getReviewData(boolean isClearData) {
        // From page 3, a load-more asks for page 4, while a refresh always goes back to 1.
        page = isClearData ? 1 : page + 1;
        mRxManager.add(authService.myReview(page, perPage)
                .subscribe(new ResponseSubscriber<MyReviewDto>() {
                    @Override
                    protected void resonpseOnNext(MyReviewDto reviewDto) {
                        // Success closes both indicators and re-enables load-more; onLoadmore
                        // switches it off again once the count is reached.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(false);
                        reviewsAdapter.updateEmptyView(200);
                        // A null body leaves the current rows and reviewCounts unchanged, even on
                        // a refresh.
                        if (reviewDto == null) {
                            return;
                        }
                        // Old rows are cleared only when the new page-1 data has arrived, so they
                        // stay visible while it loads.
                        if (isClearData) {
                            reviewsAdapter.getData().clear();
                            reviewsAdapter.notifyDataSetChanged();
                        }
                        reviewCounts = reviewDto.getCount() != null ? reviewDto.getCount() : 0;
                        List<MyReviewDto.ReviewsBean> reviews = reviewDto.getReviews();
                        // An empty page after a refresh leaves the list empty, so the empty view
                        // shows.
                        if (reviews == null || reviews.isEmpty()) {
                            return;
                        }
                        for (MyReviewDto.ReviewsBean canBean : reviews) {
                            // Each review is wrapped as a MY_REVIEW_DATA item with span size 1,
                            // which fills the single column.
                            UserAuthMultipleItem multipleItem = new UserAuthMultipleItem(UserAuthMultipleItem.MY_REVIEW_DATA, 1, canBean);
                            reviewsAdapter.addData(multipleItem);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String msg) {
                        // A refresh needs no rollback, because page is already 1.
                        if (!isClearData) {
                            page = page - 1;
                        }
                        RxToast.warning(msg);
                        // The error code sets the empty-view state, and rows already loaded are
                        // kept.
                        reviewsAdapter.updateEmptyView(errorCode);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(false);
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_reviews;
    }

}
