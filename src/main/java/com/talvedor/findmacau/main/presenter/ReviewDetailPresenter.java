/*
 * Presenter for the review detail screen. It fetches the review, its first-level replies and the
 * users who liked it through ReviewService, and hands each result to the attached view. It also
 * builds some view pieces itself: the row of liker avatars and the reply dialog. It routes a tap
 * on the reviewed item to the matching detail activity. Every subscription goes into one RxManager
 * so detachView can clear them together. attchView must come before results arrive; after
 * detachView nulls the fields, no other method can run. Liking and posting first check for a
 * logged-in user and open the login screen otherwise.
 */
package com.talvedor.findmacau.main.presenter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.FeatureDto;
import com.talvedor.findmacau.data.remote.dto.MyReviewDto;
import com.talvedor.findmacau.data.remote.dto.ReviewDetailDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeUserDto;
import com.talvedor.findmacau.data.remote.dto.ReviewReplysDto;
import com.talvedor.findmacau.data.remote.service.ReviewService;
import com.talvedor.findmacau.find.activity.FindDetailsActivity;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.ReviewDetailActivity;
import com.talvedor.findmacau.main.activity.VideoDetailActivty;
import com.talvedor.findmacau.main.contract.ReviewDetailContract;
import com.talvedor.findmacau.travelroute.activity.TravelRouteDetailActivity;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.widget.CommentDialog;
import com.talvedor.findmacau.widget.FMFireworkImageView;
import com.talvedor.findmacau.widget.periscopelayout.PeriscopelAnim;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ReviewDetailPresenter implements ReviewDetailContract.Presenter {

    /**
     * Context for requests, new views, string lookups and activity launches; some callbacks also
     * cast it to ReviewDetailActivity to change that screen directly.
     */
    private Activity mActivity;
    /**
     * Collects every subscription made here, including the like animation timer, so detachView can
     * clear them in one call.
     */
    private RxManager mRxManager;
    private ReviewService reviewService;
    private ReviewDetailContract.View mView;
    private AppData appData;

    /**
     * Animation started on a like view in setLikeStatus and stopped when that method's timer
     * completes.
     */
    private PeriscopelAnim periscopelAnim;

    /**
     * Builds its own service, AppData and animation rather than receiving them; mView stays null
     * until attchView is called.
     */
    public ReviewDetailPresenter(Activity activity){
        this.mActivity = activity;
        this.mRxManager = new RxManager();
        this.reviewService = new ReviewService();
        this.appData = new AppData();
        this.periscopelAnim = new PeriscopelAnim(activity);
    }

    @Override
    public void attchView(ReviewDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // clear() runs before mRxManager is nulled; after this, every request method and
        // setLikeStatus would dereference a null field.
        mRxManager.clear();
        mRxManager = null;
        mActivity = null;
        reviewService = null;
        appData = null;
        periscopelAnim = null;
    }

    /**
     * 获取点评详情信息
     *
     * @param id
     */
    @Override
    public void getReviewDetail(int id) {
        // The review id is passed for all three arguments of reviewDetail, and this subscriber is
        // given the activity, unlike the reply and liker requests.
        mRxManager.add(reviewService.reviewDetail(id, id, id).subscribe(new ResponseSubscriber<ReviewDetailDto>(mActivity) {
            @Override
            protected void resonpseOnNext(ReviewDetailDto reviewDetailDto) {
                // A null body is ignored, so the view only receives a non-null detail; the empty
                // error handler below means a failed load changes nothing on screen.
                if(reviewDetailDto == null) return;
                //更新页面数据
                mView.getReviewDetailSuccess(reviewDetailDto);
            }

            @Override
            protected void resonpseOnError(int errorCode, String msg) {
            }
        }));
    }


    /**
     * 点赞用户列表
     *
     * @param reviewId
     */
    @Override
    public void getThumbUpUsers(int page, int perPage, int reviewId, int sourceType ) {
        mRxManager.add(reviewService.reviewLikeUsers(page, perPage, reviewId, sourceType).subscribe(new ResponseSubscriber<ReviewLikeUserDto>() {
            @Override
            protected void resonpseOnNext(ReviewLikeUserDto reviewLikeUserDto) {
                // The DTO is passed on even when null; setThumbUpUsersView draws a placeholder for
                // a null DTO.
                mView.getThumbUpUsersSuccess(reviewLikeUserDto);
            }

            @Override
            protected void resonpseOnError(int errorCode, String msg) {
                if(mView != null) {
                    mView.getThumbUpUsersFail(errorCode, msg);
                }
                // On failure the activity's title is set to the like-count string with 0, passing
                // 1 as setTitleTv's second argument; getReplyList's error path passes 0 with the
                // no-reply text.
                if(mActivity instanceof ReviewDetailActivity){
                    String titleTv = mActivity.getString(R.string.thumb_up_count, 0);
                    ((ReviewDetailActivity)mActivity).setTitleTv(titleTv, 1);
                }
            }
        }));
    }


    /**
     * 获取一级评论列表
     *
     * @param page
     * @param perPage
     * @param reviewId
     * @param sourceType
     */
    @Override
    public void getReplyList(int page, int perPage, int reviewId, int sourceType) {
        mRxManager.add(reviewService.reviewReplyList(page, perPage, reviewId, sourceType).subscribe(new ResponseSubscriber<ReviewReplysDto>() {
            @Override
            protected void resonpseOnNext(ReviewReplysDto reviewReplysDto) {
                // Null reply bodies are dropped; on error the view itself is not told, only the
                // activity's title changes.
                if(reviewReplysDto == null) return;
                mView.getReplyListSuccess(reviewReplysDto);
            }

            @Override
            protected void resonpseOnError(int errorCode, String msg) {
                if(mActivity instanceof ReviewDetailActivity){
                    String titleTv = mActivity.getString(R.string.no_reply);
                    ((ReviewDetailActivity)mActivity).setTitleTv(titleTv, 0);
                }
            }
        }));
    }

    /**
     * 显示点赞用户头像及点赞数量
     *
     * ReviewLikeUserDto dto, LinearLayout thumbUpUserLlayout
     */
    @Override
    public void setThumbUpUsersView(ReviewLikeUserDto dto, LinearLayout thumbUpUserLlayout) {
        // Old children are removed first so each call rebuilds the row instead of appending to it.
        thumbUpUserLlayout.removeAllViews();
        // A null DTO shows only a disabled no-likes text, with no avatars and no click handling.
        if(dto == null){

            TextView textView = new TextView(mActivity);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams textViewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(textViewLP);
            textViewLP.gravity = Gravity.CENTER_VERTICAL;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.shallow_text_color));
            textView.setText(mActivity.getString(R.string.no_thumb_up));
            textView.setEnabled(false);
            thumbUpUserLlayout.addView(textView);
            return;
        }
        List<ReviewLikeUserDto.UsersBean> users = dto.getUsers();
        // The count is read separately from the list, so the number shown can exceed the avatars
        // drawn.
        int count = dto.getCount();
        if(users != null && users.size()>0){

            // At most four avatars are drawn: with 7 users min stays 4, with 2 users it becomes 2.
            int min = 4;
            if(users.size() < 4) min = users.size();

            for (int i = 0; i < min; i++) {
                ReviewLikeUserDto.UsersBean user = users.get(i);

                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams imageViewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each avatar is a fixed 24dp square with 4dp right spacing, converted to pixels
                // for the device density.
                imageViewLP.height = ConvertUtils.dp2px(24);
                imageViewLP.width = ConvertUtils.dp2px(24);
                imageViewLP.gravity = Gravity.CENTER_VERTICAL;
                imageViewLP.setMargins(0, 0, ConvertUtils.dp2px(4), 0);
                imageView.setLayoutParams(imageViewLP);

                // A null entry still takes an avatar slot, loaded from an empty URL, so the number
                // of circles always equals min.
                if(user != null) {
                    GlideUtil.loadCircleResource(mActivity, user.getAvatar_url(), imageView);
                }else{
                    GlideUtil.loadCircleResource(mActivity, "", imageView);
                }

                thumbUpUserLlayout.addView(imageView);
            }
            TextView textView = new TextView(mActivity);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams textViewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(textViewLP);
            textViewLP.gravity = Gravity.CENTER_VERTICAL;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.shallow_text_color));
            // A negative count is shown as 0. The text is enabled, and so responds to taps, only
            // when count > 0; for example a count of 0 shows 0 and ignores taps.
            textView.setText(mActivity.getString(R.string.thumb_up_count, count<0?0:count));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, DrawableUtil.tintDrawable(mActivity, R.drawable.fragmentation_ic_right, R.color.shallow_text_color), null);
            textView.setEnabled(count > 0);
            // Tapping the count switches the activity's pager to page 1; on any other host
            // activity the tap does nothing.
            textView.setOnClickListener(v -> {
                if(mActivity instanceof ReviewDetailActivity){
                    ((ReviewDetailActivity)mActivity).switchViewPage(1);
                }
            });
            thumbUpUserLlayout.addView(textView);
        }else{
            // A DTO with a null or empty user list shows the no-likes text, enabled only when
            // count > 0 but with no click listener.
            TextView textView = new TextView(mActivity);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams textViewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(textViewLP);
            textViewLP.gravity = Gravity.CENTER_VERTICAL;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.shallow_text_color));
            textView.setText(mActivity.getString(R.string.no_thumb_up));
            textView.setEnabled(count > 0);
            thumbUpUserLlayout.addView(textView);
        }
    }

    /**
     * 回复其他用户评论时，弹出编辑框
     *
     * @param adapter
     * @param replyTo
     * @param position
     */
    @Override
    public void showEditDialog(BaseQuickAdapter adapter, String replyTo, int position) {

        // Subclassed so every call to dismiss(), including the one after sending, refreshes the
        // adapter holding the reply list.
        CommentDialog dialog = new CommentDialog(mActivity){
            @Override
            public void dismiss() {
                adapter.notifyDataSetChanged();
                super.dismiss();
            }
        };
        dialog.show();

        EditText reviewContentEt = dialog.findViewById(R.id.review_content_et);
        LinearLayout ratingLl = dialog.findViewById(R.id.rating_root);
        // Replies hide the rating row, and the send handler always passes 5 as the rating to
        // editEndResult.
        FMUiUtils.setVisibility(ratingLl, View.GONE);

        Button sendBtn = dialog.findViewById(R.id.send_btn);
        //有回复对象时，在提示中显示回复对象
        if(!StringUtils.isTrimEmpty(replyTo)){
            reviewContentEt.setHint(mActivity.getString(R.string.reply) + "\t\t"+replyTo);
        }
        //监听按钮点击事件
        sendBtn.setOnClickListener(v -> {
            // Whitespace-only input is rejected with a toast and the dialog stays open; accepted
            // text is later passed untrimmed.
            if(StringUtils.isEmpty(reviewContentEt.getText().toString().trim())){
                ToastUtils.showShort(mActivity.getString(R.string.review_input_tips2));
                return;
            }
            // Dismissing first refreshes the adapter, then the view gets the text, the rating 5
            // and the list position.
            dialog.dismiss();
            mView.editEndResult(reviewContentEt.getText().toString(), 5, position);
        });
    }

    /**
     * 发布评论
     *
     * @param topParentId
     * @param parentId
     * @param content
     * @param rating
     * @param sourceId
     * @param sourceType
     */
    @Override
    public void publishReview(int topParentId, int parentId, String content, int rating, int sourceId, int sourceType) {
        // Without a logged-in user nothing is sent: a warning toast shows and the login screen is
        // launched.
        if (appData.getLoginUser(mActivity) == null){
            RxToast.warning(mActivity.getString(R.string.login_first));
            LoginActivity loginActivity = new LoginActivity();
            loginActivity.launchActivity(mActivity, true);
            return;
        }
        mRxManager.add(reviewService.publishReview(topParentId, parentId, content, rating, sourceId, sourceType, null)
                .subscribe(new ResponseSubscriber<Object>(mActivity) {
                    @Override
                    protected void resonpseOnNext(Object o) {
                        // Success passes no data to the view; whatever follows a posted review is
                        // left to publishReviewSuccess.
                        mView.publishReviewSuccess();
                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String msg) {
                        // Null or blank error messages are not shown.
                        if(!StringUtils.isTrimEmpty(msg))
                            RxToast.normal(msg);
                    }
                }));
    }

    /**
     * 点赞
     *
     * @param sourceId
     * @param sourceType
     */
    @Override
    public void reviewLike(int sourceId, int sourceType, int position, ImageView liskeSb, TextView likeCountTv) {
        // Same login gate as publishReview: no request is made until a user is logged in.
        if (appData.getLoginUser(mActivity) == null){
            RxToast.warning(mActivity.getString(R.string.login_first));
            LoginActivity loginActivity = new LoginActivity();
            loginActivity.launchActivity(mActivity, true);
            return;
        }
        mRxManager.add(reviewService.reviewLike(sourceId, sourceType).subscribe(new ResponseSubscriber<ReviewLikeDto>() {
            @Override
            protected void resonpseOnNext(ReviewLikeDto reviewLikeDto) {
                // A null body skips the icon and count update, but the view is still told the like
                // succeeded, with a null DTO.
                if(reviewLikeDto != null){
                    //点赞数据，点赞数量
                    int isLike = reviewLikeDto.getIs_like();
                    // A likeCount above 0 is shown as a number, for example 3 gives "3"; 0 or less
                    // shows the localized like label instead.
                    int likeCount = reviewLikeDto.getLike_count();
                    // An is_like of 1 means liked and any other value means not liked.
                    // FMFireworkImageView gets the state directly; any other ImageView goes
                    // through setLikeStatus and its timed animation.
                    if(liskeSb instanceof FMFireworkImageView){
                        ((FMFireworkImageView)liskeSb).setIsLike(isLike == 1, mActivity);
                    }else{
                        setLikeStatus(liskeSb, isLike == 1);
                    }
                    //更新点赞数量
                    likeCountTv.setText(String.valueOf(likeCount>0?likeCount:mActivity.getString(R.string.like)));
                }
                mView.reviewLikeResult(true, reviewLikeDto, position);
            }

            @Override
            protected void resonpseOnError(int errorCode, String msg) {
                // Failure reports false with a null DTO and the same position, and leaves the icon
                // and count untouched.
                mView.reviewLikeResult(false, null, position);
                if(!StringUtils.isTrimEmpty(msg))
                    RxToast.error(msg);
            }
        }));
    }

    @Override
    public void targetClickEvent(ReviewDetailDto.TargetBean target) {
        // A null target does nothing; source types other than 0, 1, 2, 4 and 5 match no case and
        // open nothing.
        if (target == null)return;
        int sourceType = target.getSource_type();
        int subType = target.getSub_type();
        switch (sourceType){
            //自由行
            case 0:case 1:
                // Types 0 and 1 copy the target into the ReviewTargetBean shape the route detail
                // screen takes. Share data is attached only when the target has a share model;
                // otherwise share stays unset.
                MyReviewDto.ReviewsBean.ReviewTargetBean targetBean = new MyReviewDto.ReviewsBean.ReviewTargetBean();
                targetBean.setContent_url(target.getContent_url());
                targetBean.setPhoto_url(target.getPhoto_url());
                targetBean.setSource_id(target.getSource_id());
                targetBean.setSource_type(target.getSource_type());
                targetBean.setSub_type(target.getSub_type());

                MyReviewDto.ReviewsBean.ReviewTargetBean.ShareBean shareBean = new MyReviewDto.ReviewsBean.ReviewTargetBean.ShareBean();
                if(target.getShare_model() != null) {
                    shareBean.setShare_content(target.getShare_model().getShare_content());
                    shareBean.setShare_logo(target.getShare_model().getShare_icon_url());
                    shareBean.setShare_title(target.getShare_model().getShare_title());
                    shareBean.setShare_url(target.getShare_model().getShare_url());
                    targetBean.setShare(shareBean);
                }
                TravelRouteDetailActivity.launchActivity(mActivity, targetBean);
                break;
            //探索
            case 2:
                FindDetailsActivity.launchActivity(mActivity, target.getSource_id());
                break;
            //专题
            case 4:
                String featUrl = target.getContent_url();
                // A feature without a content URL opens nothing.
                if(StringUtils.isEmpty(featUrl))return;
                Integer featId = target.getSource_id();
                Integer featType = target.getSource_type();
                String featTitle = target.getTitle();

                FeatureDto.FeatureBean featureDto = new FeatureDto.FeatureBean();
                featureDto.setTitle(featTitle);
                featureDto.setContent_url(featUrl);
                featureDto.setType(featType);
                featureDto.setFeature_id(featId);
                featureDto.setShare_model(target.getShare_model());


                // A sub_type of 2 opens the video screen; 1 and every other value open the web
                // view.
                switch (subType) {
                    case 1:
                        X5WebViewActivity.launchActivity(mActivity, featureDto);
                        break;
                    case 2:
                        VideoDetailActivty.launchActivity(mActivity, featureDto);
                        break;
                    default:
                        X5WebViewActivity.launchActivity(mActivity, featureDto);
                        break;
                }
                break;
            //视频
            case 5:
                String contentUrl = target.getContent_url();
                // Video targets also need a content URL. They are mapped to a FeatureBean the same
                // way as features, but always open the video screen.
                if(StringUtils.isEmpty(contentUrl)) return;
                FeatureDto.FeatureBean featureDtoVideo = new FeatureDto.FeatureBean();
                featureDtoVideo.setTitle(target.getTitle());
                featureDtoVideo.setContent_url(target.getContent_url());
                featureDtoVideo.setType(target.getSource_type());
                featureDtoVideo.setFeature_id(target.getSource_id());
                featureDtoVideo.setShare_model(target.getShare_model());
                VideoDetailActivty.launchActivity(mActivity, featureDtoVideo);
                break;
        }
    }

    public void setLikeStatus(View likeSb, boolean status) {
        // The animation starts only when a like is turned on; the selected state is set either
        // way, so the view can show both states.
        if (status) {
            periscopelAnim.startAnim(likeSb);
        }
        likeSb.setSelected(status);

        // The timer emits 301 values, counting 300 down to 0, one per millisecond, so it completes
        // after about 300 ms. Only completion is used, and the values are ignored.
        mRxManager.add(Observable
                .interval(0, 1, TimeUnit.MILLISECONDS)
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
                        // The animation is stopped only when this call started it; turning a like
                        // off never starts it.
                        if (status) {
                            periscopelAnim.stopAnim();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer aLong) {

                    }
                }));
    }
}
