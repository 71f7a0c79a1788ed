/*
 * Drives the strategy detail screen through the `StrategyDetailContract` view. It sets up the
 * review list and the horizontal recommendation carousel, requests the strategy detail, the first
 * page of reviews and the recommendations, and handles replies and likes. Each request is added to
 * `mRxManager`, so `detachView` can cancel requests that are still pending, and most results reach
 * the view only while `mView` is non-null. `attchView` must come before any request, and nothing
 * may be called after `detachView`, which nulls the context, the services and the manager.
 * `getReviews` is the only method that creates `mReviewService`, which the publish and like
 * methods then use as it stands.
 */
package com.talvedor.findmacau.store.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.data.remote.dto.DetailRecommendDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.service.FindService;
import com.talvedor.findmacau.data.remote.service.ReviewService;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.overseastrip.OverseasTravelActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.store.contract.StrategyDetailContract;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.widget.CommentDialog;
import com.talvedor.findmacau.widget.CustomGridLayoutManager;
import com.talvedor.findmacau.widget.FMFireworkImageView;
import com.talvedor.findmacau.widget.itemdecoration.Divider;
import com.talvedor.findmacau.widget.itemdecoration.DividerBuilder;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.findmacau.widget.periscopelayout.PeriscopelAnim;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class StrategyDetailPresenter implements StrategyDetailContract.Presenter {
    Context mContext;
    StrategyDetailContract.View mView;
    private StoreService mStoreService;
    private ReviewService mReviewService;
    private FindService mFindService;
    private RxManager mRxManager;
    private PeriscopelAnim periscopelAnim;

    /**
     * `periscopelAnim` is created only for an Activity context. For any other context it stays
     * null, and `setLikeStatus` then does nothing at all.
     */
    public StrategyDetailPresenter(Context context) {
        this.mContext = context;
        this.mRxManager = new RxManager();

        if (this.mContext instanceof Activity) {
            periscopelAnim = new PeriscopelAnim((Activity) context);
        }
    }

    @Override
    public void attchView(StrategyDetailContract.View view) {
        this.mView = view;
    }

    /**
     * Pending subscriptions are cleared before the manager is dropped. After this the context,
     * manager and service fields are all null, so later requests or dialogs would dereference
     * null.
     */
    @Override
    public void detachView() {
        mStoreService = null;
        mReviewService = null;
        mFindService = null;
        mRxManager.clear();
        mRxManager = null;
        mView = null;
        mContext = null;

        periscopelAnim = null;
    }

    // ===================================================== 评论列表逻辑 =============================================
    @Override
    public ReviewAdapter initReviewRlv(RecyclerView reviewRlv) {
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // Nested scrolling and focus are turned off, so the list scrolls with its enclosing
        // container and does not take focus when it is filled.
        reviewRlv.setNestedScrollingEnabled(false);
        reviewRlv.setHasFixedSize(true);
        reviewRlv.setFocusable(false);
        reviewRlv.setLayoutManager(layoutManager);
        ReviewAdapter adapter = new ReviewAdapter(new ArrayList<>());
        // The adapter is bound before the header and empty view are added, because
        // `BaseQuickAdapter` inflates a layout-id empty view against the bound RecyclerView.
        adapter.bindToRecyclerView(reviewRlv);
        adapter.addHeaderView(getReviewHeaderView());
        adapter.setEmptyView(R.layout.layout_no_net_null_data);
        // Each entry's own `getSpanSize` decides its width. With a span count of 1, a value of 1
        // fills the row.
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> adapter.getData().get(position).getSpanSize());
        // Only taps on the like count text or the like button trigger a like. Entries that have no
        // review bean are ignored.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            ReviewListDto.ReviewBean reviewBean = ((ReviewAdapter) adapter1).getData().get(position).getReviewBean();
            if (reviewBean == null) {
                return;
            }
            if (view.getId() == R.id.like_count_tv || view.getId() == R.id.like_sb) {
                reviewLike(adapter, position, reviewBean.getReview_id());
            }
        });
        // Opening review detail goes through `SingleCall` with `LoginValid`, so it happens only
        // after the login check passes. `mView` is checked again inside the action.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            SingleCall.getInstance().setAction(() -> {
                if (mView != null) {
                    mView.toReviewDetailPage(position);
                }
            }).addValid(new LoginValid(mContext)).doCall();

        });
        return adapter;
    }

    /**
     * Builds a header padded 20dp on the sides and 10dp above and below. It puts the bold 16sp
     * "all" title on the left and a gray 12sp "more" label on the right, with a tinted arrow 4dp
     * from the text, both vertically centred.
     */
    private View getReviewHeaderView() {
        RelativeLayout headerContainer = new RelativeLayout(mContext);
        headerContainer.setPadding(ConvertUtils.dp2px(20), ConvertUtils.dp2px(10), ConvertUtils.dp2px(20), ConvertUtils.dp2px(10));
        headerContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        TextView headerTitle = new TextView(mContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        headerTitle.setLayoutParams(lp);
        headerTitle.setText(mContext.getString(R.string.all));
        headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        headerTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
        headerTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        headerContainer.addView(headerTitle);
        TextView headerPost = new TextView(mContext);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        headerPost.setLayoutParams(lp2);
        headerPost.setText(mContext.getString(R.string.more));
        headerPost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        Drawable right_drawable = DrawableUtil.tintDrawable(mContext, R.drawable.morebule, R.color.gray);
        headerPost.setCompoundDrawablesWithIntrinsicBounds(null, null, right_drawable, null);
        headerPost.setCompoundDrawablePadding(ConvertUtils.dp2px(4));
        headerPost.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
        headerPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        headerContainer.addView(headerPost);
        return headerContainer;
    }

    // ===================================================== 推荐逻辑 ==========================================================
    @Override
    public MultiItemSectionAdapter initRecommendRlv(DiscreteScrollView recommendRlv) {
        // The decoration returns a default `DividerBuilder` divider for every position.
        recommendRlv.setOrientation(DSVOrientation.HORIZONTAL);
        recommendRlv.addItemDecoration(new RecycleViewItemDecoration(mContext) {
            @Override
            public Divider getDivider(int itemPosition) {
                return new DividerBuilder().create();
            }
        });
        // Any existing fling listener is cleared first, because `SnapHelper.attachToRecyclerView`
        // throws `IllegalStateException` if the RecyclerView already has an `OnFlingListener`.
        recommendRlv.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(recommendRlv);
        recommendRlv.setNestedScrollingEnabled(false);
        recommendRlv.setHasFixedSize(true);

        // The adapter is created with the section-head layout and an empty list, and is bound
        // immediately so the view can fill it later.
        MultiItemSectionAdapter adapter = new MultiItemSectionAdapter(R.layout.adapter_section_head, new ArrayList<MultiItemSectionEntity>());
        adapter.bindToRecyclerView(recommendRlv);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            DatasDto.DataBean dataBean = ((MultiItemSectionEntity) adapter1.getData().get(position)).getDataBean();
            if (dataBean == null) {
                return;
            }
            // Dispatches on content type. Type 1 opens a commodity, 2 a hotel with no extra
            // arguments, 3 a web strategy page, 4 a local detail and 5 overseas travel. Type 0 and
            // unknown types do nothing.
            switch (dataBean.getContent_type()) {
                case 0:
                    break;
                case 1:
                    CommodityDetailActivity.launchActivity(mContext, dataBean.getContent_id());
                    break;
                case 2:
                    int hotel_id = dataBean.getContent_id();
                    HotelDetailActivity.launchActivity(mContext, hotel_id, null, null);
                    break;
                case 3: //攻略
                    // Copies the id, URL and share model into a new `StrategyDto` with source type
                    // 9, the same fixed type every review and recommendation call here uses, so
                    // the web activity can load and share it.
                    StrategyDto strategyDto = new StrategyDto();
                    strategyDto.setSource_type(9);
                    strategyDto.setTravel_guide_id(dataBean.getContent_id());
                    strategyDto.setContent_url(dataBean.getContent_url());
                    strategyDto.setShare_model(dataBean.getShare_model());
                    X5WebViewActivity.launchActivity(mContext, strategyDto);
                    break;
                case 4:
                    LocalDetailActivity.launchActivity(mContext, dataBean.getContent_id());
                    break;
                case 5:
                    // Unlike the other cases, this one passes the destination id rather than the
                    // content id.
                    OverseasTravelActivity.launchActivity(mContext, dataBean.getDestination_id());
                    break;
                default:
                    break;
            }
        });
        return adapter;
    }


    // ===================================================== 接口请求逻辑 =====================================================
    @Override
    public void getStrategyDetail(int destinationId) {
        // Each service is created on first use and reused afterwards, until `detachView` drops it.
        mStoreService = mStoreService == null ? new StoreService() : mStoreService;
        mRxManager.add(mStoreService.getStrategyDetail(destinationId)
                .subscribe(new ResponseSubscriber<StrategyDto>(mContext) {
                    @Override
                    protected void resonpseOnNext(StrategyDto strategyDto) {
                        if (mView != null) {
                            mView.getStrategyDetailSuccess(strategyDto);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        // Errors are shown as a warning toast and are not forwarded to the view,
                        // unlike `getReviews`.
                        RxToast.warning(msg);
                    }
                }));
    }


    @Override
    public void getReviews(int sourceId) {
        mReviewService = mReviewService == null ? new ReviewService() : mReviewService;
        // Requests only the first page, holding 10 reviews, so for example 25 reviews would still
        // show 10 here.
        Map<String, Integer> map = new HashMap<>();
        map.put("source_id", sourceId);
        map.put("source_type", 9);
        map.put("page", 1);
        map.put("per_page", 10);
        mRxManager.add(mReviewService.reviewList(map)
                .subscribe(new ResponseSubscriber<ReviewListDto>() {
                    @Override
                    protected void resonpseOnNext(ReviewListDto reviewListDto) {
                        if (mView != null) {
                            mView.getReviewsSuccess(reviewListDto);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (mView != null) {
                            mView.getReviewsFail(code, msg);
                        }
                    }
                }));

    }


    @Override
    public void getDetailRecommend(int destinationId) {
        mFindService = mFindService == null ? new FindService() : mFindService;
        mRxManager.add(mFindService.getDetailRecommend(destinationId, 9)
                .subscribe(new ResponseSubscriber<DetailRecommendDto>() {
                    @Override
                    protected void resonpseOnNext(DetailRecommendDto detailRecommendDto) {
                        if (mView != null) {
                            mView.getDetailRecommendSuccess(detailRecommendDto);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                    }
                }));
    }


    @Override
    public void showEditDialog(BaseQuickAdapter adapter, String replyName) {
        // The dismiss override refreshes the given adapter whenever the dialog closes, whether by
        // sending or by cancelling, and a null adapter is skipped.
        CommentDialog mEditDialog = new CommentDialog(mContext) {
            @Override
            public void dismiss() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                super.dismiss();
            }
        };
        mEditDialog.show();
        EditText review_contentEt = mEditDialog.findViewById(R.id.review_content_et);
        LinearLayout ratingRoot = mEditDialog.findViewById(R.id.rating_root);
        // The rating row is hidden. The send callback always reports a rating of 5.
        FMUiUtils.setVisibility(ratingRoot, View.GONE);
        Button sendBtn = mEditDialog.findViewById(R.id.send_btn);

        // The hint becomes the reply label, two tabs and the name, only when `replyName` has
        // non-whitespace text. Otherwise the layout's own hint stays.
        if (!StringUtils.isTrimEmpty(replyName)) {
            review_contentEt.setHint(mContext.getString(R.string.reply) + "\t\t" + replyName);
        }
        sendBtn.setOnClickListener(v -> {

            // Whitespace-only input shows a toast and leaves the dialog open. Accepted text is
            // passed on untrimmed, so a trailing space is kept.
            if (StringUtils.isEmpty(review_contentEt.getText().toString().trim())) {
                RxToast.warning(mContext.getString(R.string.review_input_tips2));
                return;
            }
            // Dismissing first means the adapter refresh runs before the view receives the text.
            mEditDialog.dismiss();
            mView.editEndResult(review_contentEt.getText().toString(), 5);

        });
    }

    @Override
    public void publishReview(int topParentId, int parentId, String content, int rating, int sourceId) {
        // Publishing runs only after `LoginValid` passes. It uses the fixed source type 9 and null
        // as the last argument.
        SingleCall.getInstance().setAction(() ->
                mRxManager.add(mReviewService.publishReview(topParentId, parentId, content, rating, sourceId, 9, null)
                        .subscribe(new ResponseSubscriber<Object>(mContext) {
                            @Override
                            protected void resonpseOnNext(Object o) {
                                mView.publishReviewSuccess();
                            }

                            @Override
                            protected void resonpseOnError(int code, String msg) {
                                RxToast.normal(msg);
                            }
                        }))
        ).addValid(new LoginValid(mContext)).doCall();
    }

    @Override
    public void reviewLike(ReviewAdapter adapter, int position, int review_id) {
        SingleCall.getInstance().setAction(() ->
                mRxManager.add(mReviewService.reviewLike(review_id, 9)
                        .subscribe(new ResponseSubscriber<ReviewLikeDto>() {
                            @Override
                            protected void resonpseOnNext(ReviewLikeDto reviewLikeDto) {
                                if (reviewLikeDto == null) {
                                    return;
                                }
                                // `getViewByPosition` can return null, for example for a row that
                                // has not been laid out, so each view is null-checked before use.
                                TextView likeCountTv = (TextView) adapter.getViewByPosition(position, R.id.like_count_tv);
                                ImageView likeSb = (ImageView) adapter.getViewByPosition(position, R.id.like_sb);
                                int isLike = reviewLikeDto.getIs_like();
                                int likeCount = reviewLikeDto.getLike_count();
                                // An `FMFireworkImageView` runs its own like effect when the
                                // context is an Activity. Any other non-null view goes through
                                // `setLikeStatus`. An `is_like` value of 1 means liked.
                                if (likeSb instanceof FMFireworkImageView && mContext instanceof Activity) {
                                    ((FMFireworkImageView) likeSb).setIsLike(isLike == 1, (Activity) mContext);
                                } else if (likeSb != null) {
                                    setLikeStatus(likeSb, isLike == 1);
                                }
                                // Show the "like" label when there are no likes yet, otherwise the count
                                Object temp_like_count = likeCount <= 0 ? mContext.getString(R.string.like) : (Object) likeCount;
                                if (likeCountTv != null) {
                                    // `String.valueOf` handles both branches. A count of 3 shows
                                    // "3", while a count of 0 shows the localized "like" string.
                                    likeCountTv.setText(String.valueOf(temp_like_count));
                                }
                                adapter.getData().get(position).getReviewBean().setIs_like(isLike);
                                adapter.getData().get(position).getReviewBean().setLike_count(likeCount);
                            }

                            @Override
                            protected void resonpseOnError(int code, String msg) {
                                // Blank error messages are dropped silently. Only non-blank ones
                                // are shown as an error toast.
                                if (StringUtils.isTrimEmpty(msg)) {
                                    return;
                                }
                                RxToast.error(msg);
                            }
                        }))).addValid(new LoginValid(mContext)).doCall();


    }


    /**
     * Does nothing, not even setting the selection, when `periscopelAnim` is null. For a like it
     * starts the animation and marks the view selected, and for an unlike it only clears the
     * selection.
     */
    public void setLikeStatus(View mLikeSb, boolean like) {
        if (periscopelAnim == null) {
            return;
        }
        if (like) {
            periscopelAnim.startAnim(mLikeSb);
        }
        mLikeSb.setSelected(like);

        // Works as a timer of about 300 ms. `interval` emits 0, 1, 2 and so on every millisecond,
        // `map` turns these into 300 down to 0, and `take(301)` completes after the last value.
        // The emitted values themselves are unused.
        Observable.interval(0, 1, TimeUnit.MILLISECONDS)
                .map(value -> 300 - value.intValue())
                .take(300 + 1)
                .subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())  //取消订阅
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())  // 指定 Subscriber 的回调发生在主线程
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // `periscopelAnim` is checked again because `detachView` may have nulled
                        // it while the timer was running.
                        if (like && periscopelAnim != null) {
                            periscopelAnim.stopAnim();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer f) {
                    }
                });
    }

    @Override
    public void reviewTargetLike(int targetId, int status, FMShineImageView imageView) {
        AppData appData = new AppData();
        if (appData.getLoginUser(mContext) == null) {
            RxToast.warning(mContext.getString(R.string.login_first));
            new LoginActivity().launchActivity(mContext, true);
            if (status == 0) {
                imageView.setChecked(false);
            } else if (status == 1) {
                imageView.setChecked(true);
            }
            return;
        }

        mRxManager.add(mReviewService.reviewTargetLike(targetId, 9, null)
                        .subscribe(new ResponseSubscriber<Object>() {
                            @Override
                            protected void resonpseOnNext(Object o) {
                                mView.reviewTargetLikeSuccess();
                            }

                            @Override
                            protected void resonpseOnError(int code, String msg) {
                                // A null message is turned into an empty string, so the view
                                // always receives a non-null message.
                                mView.reviewTargetLikeFail(code, msg == null ? "" : msg);
                            }
                        })
        );
    }
}
