/*
 * Backs a video detail screen: it loads recommended videos and paged reviews, publishes and likes
 * reviews, toggles a like on the video itself, and runs a coupon flow tied to sharing. Each
 * request comes from one of the three service objects, its subscription is added to the shared
 * RxManager, and its result is passed to the attached view through callbacks. attchView must run
 * before any response arrives, because the callbacks dereference mView without a null check.
 * detachView clears the RxManager and nulls every reference field, so no other method may be
 * called after it. The isCanGetCoupon flag carries state across calls: parseTaskStatus sets it for
 * status 2, shareResultOperation claims a coupon only while it is set, and parseCoupon resets it.
 */
package com.talvedor.findmacau.main.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.activity.CouponPackageActivity;
import com.talvedor.findmacau.data.remote.dto.GetCouponDto;
import com.talvedor.findmacau.data.remote.dto.RecommendVideoDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.data.remote.dto.TaskDetailDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.data.remote.service.ReviewService;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.main.contract.VideoDetailContract;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.findmacau.widget.CommentDialog;
import com.talvedor.findmacau.widget.FMFireworkImageView;
import com.talvedor.findmacau.widget.periscopelayout.PeriscopelAnim;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.RxManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class VideoDetailPresenter implements VideoDetailContract.Presenter {

    private Activity mActivity;
    private VideoDetailContract.View mView;
    private ReviewService reviewService;
    private AdvertService advertService;
    private CouponService couponService;
    private RxManager mRxManager;
    private AppData appData;
    private PeriscopelAnim periscopelAnim;
    /**
     * Set only by parseTaskStatus when the task status is 2 (shareable), and cleared by
     * parseCoupon. While it is false, shareResultOperation does nothing.
     */
    private boolean isCanGetCoupon = false;

    /**
     * The services, AppData and the animation helper are created here rather than passed in. The
     * activity is used for strings, dialogs, toasts, login checks and launching screens, so it
     * must stay valid until detachView.
     */
    public VideoDetailPresenter(Activity activity, RxManager rxManager) {
        mActivity = activity;
        mRxManager = rxManager;
        reviewService = new ReviewService();
        advertService = new AdvertService();
        couponService = new CouponService();
        appData = new AppData();
        periscopelAnim = new PeriscopelAnim(mActivity);
    }

    @Override
    public void attchView(VideoDetailContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // clear runs before the manager reference is dropped, because it cannot be reached once
        // the field is null.
        mRxManager.clear();
        mRxManager = null;
        mActivity = null;
        reviewService = null;
        advertService = null;
        couponService = null;
        appData = null;
        periscopelAnim = null;
    }


    @Override
    public void getRecommendVideo(int videoId) {
        // The recommendation list is optional content. On error the view gets no callback, so the
        // screen simply shows no recommendations.
        mRxManager.add(advertService.getRecommendVideo(videoId)
                .subscribe(new ResponseSubscriber<RecommendVideoDto>() {
                    @Override
                    protected void resonpseOnNext(RecommendVideoDto recommendVideoDto) {
                        mView.getRecommendVideoSuccess(recommendVideoDto);
                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String message) {

                    }
                }));
    }


    @Override
    public void showEditDialog(BaseQuickAdapter adapter, String reviewName) {
        // The dismiss override refreshes the whole adapter each time the sheet closes, whether the
        // user sent text or cancelled.
        CommentDialog endOperationBottomSheet = new CommentDialog(mActivity) {
            @Override
            public void dismiss() {
                adapter.notifyDataSetChanged();
                super.dismiss();
            }
        };
        endOperationBottomSheet.show();
        EditText mContentET = endOperationBottomSheet.findViewById(R.id.review_content_et);
        LinearLayout ratingLayout = endOperationBottomSheet.findViewById(R.id.rating_root);

        // The sheet is used here only for replies, so the rating row is hidden. The rating sent to
        // the view is fixed at 5 in the send handler.
        FMUiUtils.setVisibility(ratingLayout,View.GONE);
        Button sendBtn = endOperationBottomSheet.findViewById(R.id.send_btn);
        // For a reviewName of "Ann", the hint becomes the localized reply label, two tab
        // characters and then "Ann". A null or whitespace-only name keeps the layout's default
        // hint.
        if (!StringUtils.isTrimEmpty(reviewName)){
            mContentET.setHint(mActivity.getString(R.string.reply)+"\t\t"+reviewName);
        }


        sendBtn.setOnClickListener(v -> {
            // Input that is empty or only spaces is rejected with a toast and the sheet stays
            // open. Accepted text is passed on untrimmed.
            if (StringUtils.isEmpty(mContentET.getText().toString().trim())) {
                ToastUtils.showShort(mActivity.getString(R.string.review_input_tips2));
                return;
            }else {
                // The sheet is dismissed first, so the adapter refresh in dismiss runs before the
                // view handles the new text.
                endOperationBottomSheet.dismiss();
                mView.editEndResult(mContentET.getText().toString(),5);
            }
        });
    }

    @Override
    public void getReviewDatas(int sourceId, int sourceType, int page, int perPage) {
        // Builds the paging query: page picks the page and per_page sets its size. All four keys
        // are sent on every call.
        Map<String,Integer> map = new HashMap<>();
        map.put("source_id",sourceId);
        map.put("source_type",sourceType);
        map.put("page",page);
        map.put("per_page",perPage);
        mRxManager.add(reviewService.reviewList(map)
                .subscribe(new ResponseSubscriber<ReviewListDto>() {

                    @Override
                    protected void resonpseOnNext(ReviewListDto reviewListDto) {
                        mView.getReviewSuccess(reviewListDto);

                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String message) {
                        mView.getReviewFail(errorCode, message);
                    }
                }));

    }

    @Override
    public void publishReview(int topParentId, int parentId, String content, int rating, int sourceId, int sourceType) {
        // A logged-out user gets a warning and the login screen, and no request is made.
        if (appData.getLoginUser(mActivity) == null) {
            RxToast.warning(mActivity.getString(R.string.login_first));
            new LoginActivity().launchActivity(mActivity, true);
            return;
        }
        // The last argument to publishReview is always null from this presenter. Success and
        // failure both go to the view, which decides whether to reload the list.
        mRxManager.add(reviewService.publishReview(topParentId, parentId, content, rating, sourceId, sourceType, null)
                .subscribe(new ResponseSubscriber<Object>(mActivity) {
                    @Override
                    protected void resonpseOnNext(Object o) {
                        mView.publishReviewSuccess();
                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String message) {
                        mView.publishReviewFail(errorCode, message);

                    }
                }));
    }


    @Override
    public void reviewLike(ReviewAdapter adapter, int datasPosition, int reviewId, int sourceType) {
        if (appData.getLoginUser(mActivity) == null) {
            RxToast.warning(mActivity.getString(R.string.login_first));
            new LoginActivity().launchActivity(mActivity, true);
            return;
        }
        mRxManager.add(reviewService.reviewLike(reviewId, sourceType)
                .subscribe(new ResponseSubscriber<ReviewLikeDto>() {

                    @Override
                    protected void resonpseOnNext(ReviewLikeDto reviewLikeDto) {
                        if (reviewLikeDto != null) {
                            // getViewByPosition can return null when the row is not laid out,
                            // which is why each view is checked before use. The data model is
                            // updated in either case.
                            TextView tv = (TextView) adapter.getViewByPosition(datasPosition, R.id.like_count_tv);
                            ImageView like = (ImageView) adapter.getViewByPosition(datasPosition, R.id.like_sb);
                            int is_like = reviewLikeDto.getIs_like();
                            int count = reviewLikeDto.getLike_count();
                            // FMFireworkImageView runs its own like effect. Any other ImageView
                            // uses setLikeStatus, which plays the floating animation and sets the
                            // selected state.
                            if (like instanceof FMFireworkImageView){
                                ((FMFireworkImageView)like).setIsLike(is_like==1, mActivity);
                            }else if (like != null) {
                                setLikeStatus(like, is_like == 1);
                            }
                            if (tv != null)
                                tv.setText(count <= 0 ? mActivity.getString(R.string.like) : count + "");
                            adapter.getData().get(datasPosition).getReviewBean().setIs_like(is_like);
                            adapter.getData().get(datasPosition).getReviewBean().setLike_count(count);

                        }

                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String message) {
                        // Failures give a toast only when the server sent a non-blank message. The
                        // row is left unchanged.
                        if (!StringUtils.isTrimEmpty(message))
                            RxToast.error(message);
                    }
                }));
    }

    @Override
    public void reviewTargetLike(int sourceId, int sourceType, int isLike, FMShineImageView likeBtn) {
        if (appData.getLoginUser(mActivity) == null) {
            RxToast.warning(mActivity.getString(R.string.login_first));
            new LoginActivity().launchActivity(mActivity, true);
            // When the user isn't logged in, the like button goes back to its state from before
            // the tap. isLike 0 means it was unchecked and 1 means it was checked. Other values
            // leave the button as it is.
            if (isLike ==0){
                likeBtn.setChecked(false);
            }else if (isLike == 1){
                likeBtn.setChecked(true);
            }
            return;
        }
        // isLike is only used above to restore the button when the user is logged out. The request
        // itself carries just sourceId and sourceType, with null as the third argument.
        mRxManager.add(reviewService.reviewTargetLike(sourceId,sourceType,null)
                .subscribe(new ResponseSubscriber<Object>() {
                    @Override
                    protected void resonpseOnNext(Object o) {
                        mView.reviewTargetLikeSuccess();

                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String message) {
                        // A null error message is replaced with an empty string, so the view never
                        // gets null.
                        mView.reviewTargetLikeFail(errorCode,message==null?"":message);
                    }
                }));
    }


    @Override
    public boolean judgmentLogic() {
        if (appData.getLoginUser(mActivity) == null) {
            RxToast.warning(mActivity.getString(R.string.login_first));
            new LoginActivity().launchActivity(mActivity, true);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void shareResultOperation(int id, int type, SHARE_MEDIA share_media) {
        // Ignored unless parseTaskStatus has seen status 2 and parseCoupon has not yet reset the
        // flag.
        if (isCanGetCoupon) {
            // The map key is the literal "type " with a trailing space. Share targets not listed
            // in the switch leave the map empty, and the event is still sent.
            Map<String,String> map = new HashMap<>();
            switch (share_media){
                case FACEBOOK:
                    map.put("type ", "FaceBook");
                    break;
                case WEIXIN:
                    map.put("type ", "微信");
                    break;
                case WEIXIN_CIRCLE:
                    map.put("type ", "微信朋友圈");
                    break;
                case QQ:
                    map.put("type ", "QQ");
                    break;
                case QZONE:
                    map.put("type ", "QQ空间");
                    break;
                case SINA:
                    map.put("type ", "微博");
                    break;
            }

            // The analytics event is recorded before the login check, so it is logged even when
            // the coupon claim is then stopped.
            FMEventUtils.getInstance(mActivity).onUMEvent("share_get_flow_success_from_disvover",map);
            if (!judgmentLogic())
                return;
            // The flag stays true until parseCoupon runs, so another share before then would
            // trigger another claim.
            getCoupon(id, type);
        }
    }


    @Override
    public void getTaskStatus(int id, int type) {
        // Only a success reaches the view. Failures show the server message as a toast when it is
        // not blank.
        mRxManager.add(couponService.getTaskDetail(id, type)
                .subscribe(new ResponseSubscriber<TaskDetailDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(TaskDetailDto taskDetailDto) {
                        mView.getTaskStatusSuccess(taskDetailDto);
                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String message) {
                        if (!StringUtils.isTrimEmpty(message))
                            ToastUtils.showShort(message);
                    }
                }));

    }

    @Override
    public void parseTaskStatus(TaskDetailDto taskDetailDto, int id, int type, ShareModelDto shareModelDto, UMShareListener
            shareListener) {
        if (taskDetailDto == null) return;
        // Only statuses 1, 2 and 3 are handled. Any other value, and a null dto, does nothing. The
        // numbers 5, 6 and 3 passed to the dialog select its variant in DialogUtil.
        switch (taskDetailDto.getStatus()) {
            // Status 1 claims the coupon directly once the user is logged in. The dialog's result
            // value is ignored, so any confirmation triggers getCoupon.
            case 1:
                if (!judgmentLogic())
                    return;
                DialogUtil.getCouponDialog(mActivity, taskDetailDto.getMsg(), 5, "Video", result -> {
                    getCoupon(id, type);
                });

                break;
            case 2://可分享
                // The flag is set before the dialog appears, so it stays true even if the user
                // never shares.
                isCanGetCoupon = true;
                DialogUtil.getCouponDialog(mActivity, taskDetailDto.getMsg(), 6, "Video", result -> {
                    //分享
                    if (shareModelDto != null) {
                        String title = shareModelDto.getShare_title();
                        String url = shareModelDto.getShare_icon_url();
                        String shareContent = shareModelDto.getShare_content();
                        String webUrl = shareModelDto.getShare_url();
                        new UMUtils().share(mActivity, webUrl, shareContent, title, url, shareListener);
                    }
                });


                break;
            case 3://领取完毕
                // Status 3 only informs the user, so the dialog callback is empty.
                DialogUtil.getCouponDialog(mActivity, taskDetailDto.getMsg(), 3, "Video", result -> {

                });
                break;
        }

    }


    @Override
    public void getCoupon(int id, int type) {
        // On success the view receives the dto. Errors show a toast only when the message is not
        // blank, and they leave isCanGetCoupon unchanged.
        mRxManager.add(couponService.newGetCoupon(id, type)
                .subscribe(new ResponseSubscriber<GetCouponDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(GetCouponDto getCouponDto) {
                        mView.getCouponSuccess(getCouponDto);
                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String message) {
                        if (!StringUtils.isTrimEmpty(message))
                            ToastUtils.showShort(message);
                    }
                }));
    }

    @Override
    public void parseCoupon(GetCouponDto dto, ShareModelDto shareModelDto, UMShareListener shareListener) {
        // The flag is reset before the null check, so even a null result ends the share-to-claim
        // window.
        isCanGetCoupon = false;
        if (dto == null) {
            return;
        }
        // The dto's own status chooses the dialog variant. Result 1 opens the coupon package
        // screen. Result 2 also logs an analytics event before opening it. Any other result does
        // nothing.
        DialogUtil.getCouponDialog(mActivity, dto.getMsg(), dto.getStatus(), "Video", result -> {
            switch (result) {
                case 1:
                    new CouponPackageActivity().launchActivity(mActivity);
                    break;
                case 2:
                    FMEventUtils.getInstance(mActivity).onUMEvent("share_get_flow_from_disvover_user_click");
                    new CouponPackageActivity().launchActivity(mActivity);
                    break;
            }
        });

    }


    /**
     * Plays the floating like animation only when isLike is true, sets the button's selected
     * state, and runs a short timer whose completion stops the animation.
     */
    public void setLikeStatus(View likeBtn, final boolean isLike) {


        //设置点亮某个（如点赞）按钮时，头顶飞出提示的动画
        if (isLike) {
            periscopelAnim.startAnim(likeBtn);
        }

        //设置选择按钮状态
        likeBtn.setSelected(isLike);


        // interval(0, 1 ms) with take(301) emits 301 ticks, mapped from 300 down to 0 (tick 0
        // gives 300, tick 300 gives 0). It completes after about 300 ms. The emitted values are
        // ignored, and only onCompleted acts. The subscription goes into the RxManager, so
        // detachView clears it too.
        mRxManager.add(Observable.interval(0, 1, TimeUnit.MILLISECONDS)
                .map(i -> 300 - i.intValue())
                .take(301)
                .subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // The animation is only stopped when it was started, which is when isLike
                        // is true.
                        if (isLike)
                            periscopelAnim.stopAnim();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                    }
                }));
    }
}
