/*
 * Shows one travel guide's detail page. It reads the guide id from the launch extras and asks the
 * presenter for three things: the guide itself, its reviews and related product recommendations.
 * It then fills the views as the presenter calls back through the View methods. Like state is kept
 * in mIsLike and mLikeCount. Both are seeded from the review response and flipped locally after
 * each successful like request. Sharing and the review detail page both take their share data from
 * the last loaded guide, or from an empty model when the guide has none.
 */
package com.talvedor.findmacau.store.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.data.remote.dto.DetailRecommendDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.main.activity.ReviewDetailActivity;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.main.adapter.ReviewMultipleItem;
import com.talvedor.findmacau.store.contract.StrategyDetailContract;
import com.talvedor.findmacau.store.presenter.StrategyDetailPresenter;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtools.view.RxToast;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's View; every result-handling method below is invoked by
 * StrategyDetailPresenter rather than by this class.
 */
public class StrategyDetailActivity extends BaseActivity implements StrategyDetailContract.View {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.review_rlv)
    RecyclerView reviewRlv;
    @BindView(R.id.recommend_rlv)
    DiscreteScrollView recommendRlv;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.bottom_review_root)
    LinearLayout bottomReviewRoot;
    @BindView(R.id.like_sb)
    FMShineImageView likeSb;
    @BindView(R.id.like_count_tv)
    TextView likeCountTv;
    @BindView(R.id.review_count_tv)
    TextView reviewCountTv;

    private StrategyDetailContract.Presenter mPresenter;
    private ReviewAdapter mReviewAdapter;
    private MultiItemSectionAdapter mRecommendAdapter;

    private int mTravelGuideId;
    /**
     * 0 means not liked and 1 means liked; any other value leaves the like view as it is.
     */
    private int mIsLike;
    private int mLikeCount;
    /**
     * Null until getStrategyDetailSuccess runs, and stays null if the response itself was null.
     */
    private StrategyDto mStrategyDetailDto;

    public static void launchActivity(Context context, int travelGuideId) {
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        // The key must match the one initData reads; a missing extra makes that lookup return 0.
        extras.putInt("travel_guide_id", travelGuideId);
        intent.putExtras(extras);
        intent.setClass(context, StrategyDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_strategy_detail;
    }

    /**
     * The binding class sends clicks from all five views here, so each id needs its own case.
     */
    @OnClick({R.id.back_iv, R.id.review, R.id.like_sb, R.id.share_iv, R.id.review_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.review:
                final StrategyDetailActivity that = this;
                // The dialog is wrapped as an action with a LoginValid check added before doCall;
                // a finished edit comes back through editEndResult.
                SingleCall.getInstance().setAction(() -> that.mPresenter.showEditDialog(that.mReviewAdapter, null))
                        .addValid(new LoginValid(this)).doCall();
                break;
            case R.id.like_sb:
                // The current mIsLike is passed so the presenter knows which way to toggle; the
                // outcome returns through reviewTargetLikeSuccess or reviewTargetLikeFail.
                mPresenter.reviewTargetLike(mTravelGuideId, mIsLike, likeSb);
                break;
            case R.id.share_iv:
                ShareModelDto share_model = null;
                if (this.mStrategyDetailDto != null) {
                    share_model = this.mStrategyDetailDto.getShare_model();
                }
                // Falling back to an empty model means the getters below still run when the guide
                // has not loaded yet or carries no share model.
                if (share_model == null) {
                    share_model = new ShareModelDto();
                }
                // The listener shows a loading dialog on start and closes it on result, error or
                // cancel.
                new UMUtils().share(this, share_model.getShare_url(), share_model.getShare_content(), share_model.getShare_title(), share_model.getShare_icon_url(),
                        new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                showShareDialog();
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                RxToast.success(StrategyDetailActivity.this.getString(R.string.share_success));
                                dismissShareDialog();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                RxToast.error(StrategyDetailActivity.this.getString(R.string.share_fail));
                                dismissShareDialog();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                dismissShareDialog();
                            }
                        });
                break;
            case R.id.review_ll:
                // Jumps the outer scroll view so the review list starts at the top of the screen.
                scrollView.scrollTo(0, reviewRlv.getTop());
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter and both adapters must exist before initData fires requests, because the
        // success callbacks write into these adapters.
        mPresenter = new StrategyDetailPresenter(this);
        mPresenter.attchView(this);
        mReviewAdapter = mPresenter.initReviewRlv(reviewRlv);
        mRecommendAdapter = mPresenter.initRecommendRlv(recommendRlv);
        initData();
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras nothing is requested, and mTravelGuideId stays 0.
        if (extras == null) {
            return;
        }
        mTravelGuideId = extras.getInt("travel_guide_id");
        // The three requests are independent, so their callbacks may arrive in any order.
        mPresenter.getStrategyDetail(mTravelGuideId);
        mPresenter.getReviews(mTravelGuideId);
        mPresenter.getDetailRecommend(mTravelGuideId);
    }

    @Override
    public void getStrategyDetailSuccess(StrategyDto strategyDetailDto) {
        // The value is stored before the null check, so a null response clears any earlier guide
        // and later shares fall back to an empty model.
        mStrategyDetailDto = strategyDetailDto;
        if (mStrategyDetailDto == null) {
            return;
        }
        titleTv.setText(strategyDetailDto.getTitle());
        nameTv.setText(strategyDetailDto.getTitle());
        List<String> photos = strategyDetailDto.getPhotos();
        if (photos != null && !photos.isEmpty()) {
            // Only the first photo is shown; a null or empty list leaves photoIv untouched.
            GlideUtil.loadDefault(this, photos.get(0), photoIv);
        }

        SpanUtils spanUtils = new SpanUtils()
                .append(strategyDetailDto.getDesc())
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        spanUtils.create();
        descTv.setText(strategyDetailDto.getDesc());
    }

    @Override
    public void getReviewsSuccess(ReviewListDto reviewListDto) {
        if (mReviewAdapter == null) {
            return;
        }
        // 200 goes through the same parameter that getReviewsFail fills with an error code.
        // Clearing the data before the null check means a null response leaves an empty list.
        mReviewAdapter.updateEmptyView(200);
        mReviewAdapter.setNewData(null);
        if (reviewListDto == null) {
            return;
        }

        // A null count is shown as 0; the same rule applies to the like count and like flag below.
        reviewCountTv.setText(String.valueOf(reviewListDto.getReview_count() == null ? 0 : reviewListDto.getReview_count()));
        this.mLikeCount = reviewListDto.getLike_count() == null ? 0 : reviewListDto.getLike_count();
        likeCountTv.setText(mLikeCount + "");
        this.mIsLike = reviewListDto.getIs_like() == null ? 0 : reviewListDto.getIs_like();
        if (mIsLike == 0) {
            likeSb.setChecked(false);
        } else if (mIsLike == 1) {
            likeSb.setChecked(true);
        }

        List<ReviewListDto.ReviewBean> reviewBeans = reviewListDto.getReview_list();
        if (reviewBeans == null || reviewBeans.isEmpty()) {
            return;
        }
        // Only the first two reviews are shown on this page
        for (ReviewListDto.ReviewBean reviewBean : reviewBeans) {
            mReviewAdapter.addData(new ReviewMultipleItem(ReviewMultipleItem.REVIEW_TYPE_ONE, 1, reviewBean));
            // Because the list was cleared above, size counts only this loop. With three reviews,
            // the first add gives 1 and the second gives 2, which stops the loop.
            if (mReviewAdapter.getData().size() >= 2) {
                break;
            }
        }
    }

    @Override
    public void getReviewsFail(int code, String message) {
        if (mReviewAdapter == null) {
            return;
        }
        mReviewAdapter.updateEmptyView(code);
    }

    @Override
    public void getDetailRecommendSuccess(DetailRecommendDto detailRecommendDto) {
        // Old recommendations are cleared first, so a null or empty response leaves the carousel
        // empty.
        mRecommendAdapter.setNewData(null);
        if (detailRecommendDto == null) {
            return;
        }
        List<DatasDto.DataBean> commodityRecommends = detailRecommendDto.getCommodity_recommends();
        if (commodityRecommends == null || commodityRecommends.isEmpty()) {
            return;
        }
        for (DatasDto.DataBean commodityRecommend : commodityRecommends) {
            // One gallery item is added per recommendation, in response order.
            mRecommendAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.HORIZONTAL_GALLERY_RLV_ITEM_ONE, 1, commodityRecommend));
        }
    }

    @Override
    public void editEndResult(String content, int rating) {
        // The two leading zeros are passed to publishReview as they stand. The rating comes from
        // the edit dialog and the guide id from this page.
        mPresenter.publishReview(0, 0, content, rating, mTravelGuideId);
    }

    @Override
    public void publishReviewSuccess() {
        // Reloading makes the new review appear. The scroll runs right away, before that reload
        // returns.
        mPresenter.getReviews(mTravelGuideId);
        scrollView.scrollTo(0, reviewRlv.getTop());
    }

    @Override
    public void reviewTargetLikeSuccess() {
        // The state is flipped locally with no refetch. For example, mIsLike 0 with count 5
        // becomes checked, count 6 and mIsLike 1; a second success reverses it.
        if (this.mIsLike == 0) {
            likeSb.setChecked(true, true);
            ++this.mLikeCount;
            likeCountTv.setText(String.valueOf(mLikeCount));
            this.mIsLike = 1;
        } else if (this.mIsLike == 1) {
            likeSb.setChecked(false, true);
            --this.mLikeCount;
            likeCountTv.setText(String.valueOf(mLikeCount));
            this.mIsLike = 0;
        }
    }

    @Override
    public void reviewTargetLikeFail(int code, String error) {
        // On failure mIsLike is unchanged, so the view is set back to match it.
        likeSb.setChecked(mIsLike == 1);
    }

    @Override
    public void toReviewDetailPage(int position) {
        // position indexes the adapter's data, which this page fills with at most two reviews.
        ReviewListDto.ReviewBean reviewBean = mReviewAdapter.getData().get(position).getReviewBean();
        if (reviewBean == null) {
            return;
        }

        ShareModelDto shareModelDto = null;
        if (this.mStrategyDetailDto != null) {
            shareModelDto = this.mStrategyDetailDto.getShare_model();
        }
        if (shareModelDto == null) {
            shareModelDto = new ShareModelDto();
        }
        HashMap<String, Object> shareInfo = new HashMap<>();
        shareInfo.put("share_url", shareModelDto.getShare_url());
        shareInfo.put("share_img", shareModelDto.getShare_icon_url());
        shareInfo.put("share_title", shareModelDto.getShare_title());
        shareInfo.put("share_content", shareModelDto.getShare_content());

        // 9 and position are passed as they stand, together with this guide's id.
        ReviewDetailActivity.launchActivity(this, reviewBean, shareInfo, mTravelGuideId, 9, position);
    }

    /**
     * Created lazily on the first share start and reused after that.
     */
    private Dialog mShareDialog;
    private void showShareDialog() {
        if (mShareDialog == null) {
            mShareDialog = DialogUtil.creatLoadingDialog(this, R.drawable.dialog_loading, null);
        }
        // The null check covers creatLoadingDialog returning null, and the isShowing check avoids
        // showing it twice.
        if (mShareDialog != null && !mShareDialog.isShowing()) {
            mShareDialog.show();
        }
    }

    private void dismissShareDialog() {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the share dialog whenever the page is paused, so it is not left open when the
        // share flow leaves this screen.
        dismissShareDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching and nulling the presenter ends its link to this view; onViewClicked and
            // the other callbacks dereference mPresenter without a check.
            mPresenter.detachView();
            mPresenter = null;
        }
    }
}
