/*
 * Presenter behind the embedded web-page screens. It turns calls from the attached X5Contract.View
 * into requests on the injected services, then routes the results back through view callbacks, or
 * straight to other screens and toasts. Every request subscription is added to mRxManager, so
 * detachView cancels pending work, and most callbacks check mView for null because a reply can
 * arrive after detach. Actions taken for a user first check the stored login and open
 * LoginActivity when there is none. Other methods push state into the page by loading javascript:
 * URLs that call page functions.
 */
package com.talvedor.findmacau.h5.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.activity.CouponDetailActivity;
import com.talvedor.findmacau.coupon.activity.CouponPackageActivity;
import com.talvedor.findmacau.data.remote.dto.CouponPromotionDto;
import com.talvedor.findmacau.data.remote.dto.GameBonusDto;
import com.talvedor.findmacau.data.remote.dto.GetCouponDto;
import com.talvedor.findmacau.data.remote.dto.PlayGameDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.TaskDetailDto;
import com.talvedor.findmacau.data.remote.dto.UserCouponDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.CommonService;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.data.remote.service.GameService;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;
import com.talvedor.findmacau.data.remote.service.ReviewService;
import com.talvedor.findmacau.data.remote.service.TaskService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.h5.contract.X5Contract;
import com.talvedor.findmacau.h5.utils.NestedX5WebView;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.netcard.activity.NetCardActivity;
import com.talvedor.findmacau.utils.AnimUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.widget.CommentDialog;
import com.talvedor.findmacau.widget.FMFireworkImageView;
import com.talvedor.findmacau.widget.periscopelayout.PeriscopelAnim;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class X5Presenter implements X5Contract.Presenter {

    /**
     * Collects the request and timer subscriptions made here; detachView clears it and sets it to
     * null, and nothing recreates it afterwards.
     */
    public RxManager mRxManager;

    /**
     * The service fields are filled by the host activity's component in the constructor, before
     * any request method runs.
     */
    @Inject
    AdvertService advertService;
    @Inject
    CouponService couponService;
    @Inject
    PhoneCardService phoneCardService;
    @Inject
    ReviewService reviewService;
    @Inject
    CommonService commonService;
    @Inject
    GameService gameService;
    @Inject
    TaskService taskService;
    @Inject
    AppData mAppData;

    /**
     * Host activity: the context for toasts, strings, subscribers and launches, and the screen
     * that gameBonus and onBackPressed finish.
     */
    private Activity mActivity;
    private X5Contract.View mView;

    /**
     * Floating animation that setLikeStatus starts and stops; it is built from the host activity
     * in the constructor.
     */
    private PeriscopelAnim periscopelAnim;

    public X5Presenter(Activity activity) {
        if (activity instanceof X5WebViewActivity) {
            ((X5WebViewActivity) activity).getActivityComponent().inject(this);
        } else if (activity instanceof NetCardActivity) {
            ((NetCardActivity) activity).getActivityComponent().inject(this);
        }
        this.mActivity = activity;
        // Each presenter gets its own RxManager and animation, and detachView releases both.
        mRxManager = new RxManager();
        periscopelAnim = new PeriscopelAnim(activity);
    }

    @Override
    public void attchView(X5Contract.View view) {
        this.mView = view;
    }

    /**
     * The view is dropped first, so late callbacks that check mView do nothing. Then pending
     * subscriptions are cancelled and the activity and animation references are released.
     */
    @Override
    public void detachView() {
        mView = null;
        mRxManager.clear();
        mRxManager = null;
        mActivity = null;
        periscopelAnim = null;
    }

    /**
     * Claims a coupon for the given source. Success goes to getCouponSuccess, and a failure only
     * shows the server message when it has non-blank text.
     */
    @Override
    public void getCoupon(int sourceId, int sourceType) {
        mRxManager.add(couponService.newGetCoupon(sourceId, sourceType)
                .subscribe(new ResponseSubscriber<GetCouponDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(GetCouponDto data) {
                        if (mView != null) {
                            mView.getCouponSuccess(data);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (!StringUtils.isTrimEmpty(msg)) {
                            ToastUtils.showShort(msg);
                        }
                    }
                }));
    }

    /**
     * Opens the coupon detail screen for a promotion instead of reporting to the view. The first
     * coupon's user coupon, when present, supplies both the code and the promotion id for the
     * launch.
     */
    @Override
    public void getCouponPromotion(int promotionId) {

        mRxManager.add(couponService.getCouponPromotionList(promotionId, null)
                .subscribe(new ResponseSubscriber<CouponPromotionDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(CouponPromotionDto data) {
                        if (data == null) return;

                        int promotion_id = data.getPromotion_id();
                        String userCouponCode = null;
                        List<CouponPromotionDto.CouponBean> couponList = data.getCoupons();

                        if (couponList != null && !couponList.isEmpty()) {

                            CouponPromotionDto.CouponBean couponBean = couponList.get(0);
                            UserCouponDto userCouponDto;

                            // Example: a reply for promotion 12 whose first coupon holds a user
                            // coupon with code C and promotion 15 launches detail with 15 and C.
                            // An empty or null coupon list launches with 12 and a null code.
                            if (couponBean != null && (userCouponDto = couponBean.getUser_coupon()) != null) {
                                userCouponCode = userCouponDto.getUser_coupon_code();
                                promotion_id = userCouponDto.getPromotion_id();
                            }

                        }

                        CouponDetailActivity.launchActivity(mActivity, promotion_id, userCouponCode, null, 4, null);

                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        // Errors with code -1 show no toast; every other code shows msg.
                        if (code != -1) {
                            ToastUtils.showShort(msg);
                        }
                    }

                }));
    }


    /**
     * Takes sourceType before sourceId, the reverse of getCoupon, and passes them to getTaskDetail
     * in that order.
     */
    @Override
    public void getTaskStatus(int sourceType, int sourceId) {

        mRxManager.add(couponService.getTaskDetail(sourceType, sourceId)
                .subscribe(new ResponseSubscriber<TaskDetailDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(TaskDetailDto data) {
                        if (mView != null) {
                            mView.getTaskStatusSuccess(data);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (!StringUtils.isTrimEmpty(msg)) {
                            ToastUtils.showShort(msg);
                        }
                    }
                }));
    }


    /**
     * Shows a reply-only comment dialog: the rating row is hidden, and the hint names the reply
     * target when one is given. The overridden dismiss refreshes the whole adapter however the
     * dialog closes.
     */
    @Override
    public void showEditDialog(BaseQuickAdapter adapter, String replyName) {

        CommentDialog commentDialog = new CommentDialog(mActivity) {
            @Override
            public void dismiss() {
                adapter.notifyDataSetChanged();
                super.dismiss();
            }
        };
        commentDialog.show();

        EditText reviewContentEt = (EditText) commentDialog.findViewById(R.id.review_content_et);
        LinearLayout ratingLayout = (LinearLayout) commentDialog.findViewById(R.id.rating_root);
        FMUiUtils.setVisibility(ratingLayout, View.GONE);

        Button sendBtn = (Button) commentDialog.findViewById(R.id.send_btn);
        // The hint becomes the localized reply text, two tabs, then the name; a blank name keeps
        // the layout's default hint.
        if (!StringUtils.isTrimEmpty(replyName))
            reviewContentEt.setHint(mActivity.getString(R.string.reply) + "\t\t" + replyName);

        // Blank or whitespace-only input keeps the dialog open. Valid text is passed on untrimmed,
        // always with a rating of 5.
        sendBtn.setOnClickListener(v -> {
            //点击发送按钮
            if (StringUtils.isEmpty(reviewContentEt.getText().toString().trim())) {
                ToastUtils.showShort(mActivity.getString(R.string.review_input_tips2));
                return;
            }

            // Dismissal runs before the view callback, so the adapter refresh happens before
            // editEndResult receives the text.
            commentDialog.dismiss();

            if (mView != null) {
                mView.editEndResult(reviewContentEt.getText().toString(), 5);
            }
        });

    }


    /**
     * Builds the query map from the four values and reports the page to getReviewSuccess or
     * getReviewFail; this subscriber, unlike most here, is not given the activity.
     */
    @Override
    public void getReviewDatas(int source_id, int source_type, int page, int per_page) {

        Map<String, Integer> params = new HashMap<>();
        params.put("source_id", source_id);
        params.put("source_type", source_type);
        params.put("page", page);
        params.put("per_page", per_page);
        mRxManager.add(reviewService.reviewList(params)
                .subscribe(new ResponseSubscriber<ReviewListDto>() {
                    @Override
                    protected void resonpseOnNext(ReviewListDto data) {
                        if (mView != null)
                            mView.getReviewSuccess(data);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (mView != null)
                            mView.getReviewFail(code, msg);
                    }
                }));
    }

    /**
     * Without a logged-in user it warns, opens login and sends nothing. Otherwise it posts the
     * review and signals publishReviewSuccess or publishReviewFail with the server code and
     * message.
     */
    @Override
    public void publishReview(int top_parent_id, int parent_id, String content, int rating,
                              int source_id, int source_type) {

        if (mAppData.getLoginUser(mActivity) == null) {
            RxToast.warning(mActivity.getString(R.string.login_first));

            new LoginActivity().launchActivity(mActivity, true);
            return;
        }

        mRxManager.add(reviewService.publishReview(top_parent_id, parent_id, content, rating, source_id, source_type, null)
                .subscribe(new ResponseSubscriber<Object>(mActivity) {
                    @Override
                    protected void resonpseOnNext(Object data) {
                        mView.publishReviewSuccess();
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (mView != null)
                            mView.publishReviewFail(code, msg);
                    }
                }));
    }

    /**
     * Toggles the like on one review in a list and updates that row in place from the server's
     * reply, without reloading the list. The same login gate as publishReview comes first.
     */
    @Override
    public void reviewLike(ReviewAdapter adapter, int position, int reviewId, int source_type) {

        if (mAppData.getLoginUser(mActivity) == null) {
            RxToast.warning(mActivity.getString(R.string.login_first));

            new LoginActivity().launchActivity(mActivity, true);
            return;
        }

        mRxManager.add(reviewService.reviewLike(reviewId, source_type)
                .subscribe(new ResponseSubscriber<ReviewLikeDto>() {
                    @Override
                    protected void resonpseOnNext(ReviewLikeDto data) {
                        // A null reply leaves both the row views and the row data unchanged.
                        if (data != null) {
                            // getViewByPosition returns views only for a row that is on screen.
                            // Views of a row that is off screen are skipped.
                            TextView like_count_tv = (TextView) adapter.getViewByPosition(position, R.id.like_count_tv);
                            ImageView like_sb = (ImageView) adapter.getViewByPosition(position, R.id.like_sb);

                            // An is_like of 1 means liked; any other value is treated as not
                            // liked.
                            int is_like = data.getIs_like();
                            int like_count = data.getLike_count();

                            // FMFireworkImageView rows play their own effect, while plain image
                            // views go through setLikeStatus and its floating animation.
                            if(like_sb instanceof FMFireworkImageView){
                                ((FMFireworkImageView) like_sb).setIsLike(is_like == 1 , mActivity);
                            }else if (like_sb != null){
                                setLikeStatus(like_sb, is_like == 1);
                            }

                            // A count of zero or less shows the localized like label instead of a
                            // number: for example, 0 shows the label and 3 shows "3".
                            if (like_count_tv != null)
                                like_count_tv.setText(String.valueOf(like_count <= 0 ? mActivity.getString(R.string.like) : like_count));
                            // Row data is updated even when the row's views were off screen, so a
                            // later rebind shows the new state.
                            adapter.getData().get(position).getReviewBean().setIs_like(is_like);

                            adapter.getData().get(position).getReviewBean().setLike_count(like_count);

                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (!StringUtils.isTrimEmpty(msg)) {
                            RxToast.error(msg);
                        }
                    }
                }));
    }

    /**
     * Likes the page's own subject. Without a login, the shine view is set back from can_like (0
     * unchecked, 1 checked, other values leave it as is), login opens, and no request is sent.
     */
    @Override
    public void reviewTargetLike(int sourceId, int sourceType, int can_like, FMShineImageView view) {

        if (mAppData.getLoginUser(mActivity) == null) {
            RxToast.warning(mActivity.getString(R.string.login_first));

            new LoginActivity().launchActivity(mActivity, true);

            if (can_like == 0) {
                view.setChecked(false);
            } else if (can_like == 1) {
                view.setChecked(true);
            }
            return;
        }


        mRxManager.add(reviewService.reviewTargetLike(sourceId, sourceType, null)
                .subscribe(new ResponseSubscriber<Object>() {
                    @Override
                    protected void resonpseOnNext(Object data) {
                        if (mView != null) {
                            mView.reviewTargetLikeSuccess();
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (mView != null)
                            mView.reviewTargetLikeFail(code, msg == null ? "" : msg);
                    }
                }));
    }


    /**
     * On success it opens the coupon package screen and finishes the host, so the view gets no
     * success callback. Errors other than code -1 go to gameBonusFail.
     */
    @Override
    public void gameBonus(int gameId) {
        mRxManager.add(gameService.gameBonus(gameId)
                .subscribe(new ResponseSubscriber<GameBonusDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(GameBonusDto data) {
                        new CouponPackageActivity().launchActivity(mActivity);
                        mActivity.finish();
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (code != -1 && mView != null)
                            mView.gameBonusFail(code, msg);
                    }
                }));
    }

    /**
     * Reports the game outcome to the page through settingGameResult. It sends '1' when can_play
     * is "1" and coupons came back, '2' when can_play is "1" but coupons is null, and '3' for any
     * other can_play. A null dto sends nothing.
     */
    @Override
    public void setGameResult(NestedX5WebView webView, PlayGameDto dtoData) {

        //游戏结果返回

        if (dtoData == null) return;

        PlayGameDto.CouponsBean coupons = dtoData.getCoupons();
        String can_play = dtoData.getCan_play();

        if (!StringUtils.isTrimEmpty(can_play) && StringUtils.equals("1", can_play)) {
            if(coupons == null){
                webView.loadUrl("javascript:settingGameResult(\'2\')");
            }else{
                webView.loadUrl("javascript:settingGameResult(\'1\')");
            }

        } else {
            webView.loadUrl("javascript:settingGameResult(\'3\')");
        }

    }

    /**
     * Picks 's' or 't' for the page's settingLanguage. A saved "cn" gives 's', a saved "taiwan"
     * gives 't', and any other value falls back to whether the device language is traditional.
     */
    @Override
    public void setLanguage(NestedX5WebView webView) {
        //获取当前语言环境

        String baseUserLanguage = (new LanguageConfig()).getBaseUserLanguage();
        switch (baseUserLanguage) {
            case "cn":
                webView.loadUrl("javascript:settingLanguage(\'s\')");
                break;
            case "taiwan":
                webView.loadUrl("javascript:settingLanguage(\'t\')");
                break;
            default:
                if (FMAppInfoUtils.localLanguageIsTraditional()) {
                    webView.loadUrl("javascript:settingLanguage(\'t\')");
                } else {
                    webView.loadUrl("javascript:settingLanguage(\'s\')");
                }
        }


    }

    /**
     * Login gate for the view: it returns true when a user is stored; otherwise it warns, opens
     * login with the same flag as the other gates, and returns false.
     */
    @Override
    public boolean judgmentLogic() {
        //判断用户是否登录
        if (mAppData.getLoginUser(mActivity) == null) {
            RxToast.warning(mActivity.getString(R.string.login_first));
            new LoginActivity().launchActivity(mActivity, true);
            return false;
        }

        return true;
    }

    /**
     * The text is set before the slide-in, so tipRoot shows the new tip from its first frame.
     */
    @Override
    public void animInFromDown(TextView tipTv, RelativeLayout tipRoot, String s) {
        tipTv.setText(s);
        AnimUtil.inFromBottomAnim(mActivity, tipRoot);
    }

    /**
     * Steps back through web history first. Only when there is none does it close the screen,
     * returning RESULT_OK with isFlowSuccess, position and type extras to the caller.
     */
    @Override
    public void onBackPressed(NestedX5WebView webView,boolean isFlowSuccess, int flowPosition, int flowType) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {

            Intent resultIntent = new Intent();
            resultIntent.putExtra("isFlowSuccess", isFlowSuccess);
            resultIntent.putExtra("position", flowPosition);
            resultIntent.putExtra("type", flowType);
            mActivity.setResult(Activity.RESULT_OK, resultIntent);

            mActivity.finish();
        }
    }

    /**
     * set like status for view
     */
    public void setLikeStatus(View view, boolean isLike) {
        // A like starts the floating animation and schedules its stop about 300 ms later; an
        // unlike only changes the selected state.
        if (isLike) {
            periscopelAnim.startAnim(view);
        }

        // The selected state is set at once, not when the timer ends.
        view.setSelected(isLike);
        // The subscription is added to mRxManager, so detachView cancels it.
        mRxManager.add(Observable.interval(0, 1, TimeUnit.MILLISECONDS)
                .map(aLong -> (int) (300 - aLong))
                .take(301)
                .subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscriber<Integer>() {
                    // Completion follows take(301): ticks 0 to 300 arrive one per millisecond and
                    // map to 300 down to 0, so the stop comes roughly 300 ms after the start. The
                    // emitted values themselves are not used.
                    @Override
                    public void onCompleted() {
                        if (isLike) {
                            periscopelAnim.stopAnim();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer o) {

                    }
                }));
    }
}
