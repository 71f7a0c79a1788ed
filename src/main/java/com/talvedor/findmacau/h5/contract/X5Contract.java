package com.talvedor.findmacau.h5.contract;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.GetCouponDto;
import com.talvedor.findmacau.data.remote.dto.PlayGameDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.TaskDetailDto;
import com.talvedor.findmacau.h5.utils.NestedX5WebView;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;

/**
 * Contract between the H5 web page screen and its presenter. The View side receives results, and
 * the Presenter side starts requests and drives UI helpers that are passed in.
 */
public interface X5Contract {

    /**
     * Every fetch or post has a success callback. Most also have a fail callback that gets an
     * error code and a message.
     */
    interface View extends BaseView<Presenter>
    {
        void getReviewSuccess(ReviewListDto data);

        void getReviewFail(int errCode, String error);

        void reviewTargetLikeSuccess();

        void reviewTargetLikeFail(int errCode, String error);

        void publishReviewSuccess();

        void publishReviewFail(int errCode, String error);

        void getCouponSuccess(GetCouponDto getCouponDto);

        void getTaskStatusSuccess(TaskDetailDto taskDetailDto);

        void gameBonusFail(int code, String reason);

        /**
         * Called once an edit ends, with the text entered and the rating it is published with.
         */
        void editEndResult(String content ,int rating);
    }
    interface Presenter extends BasePresenter<View>
    {
        /**
         * Gets one page of reviews for an object. A later result arrives through getReviewSuccess
         * or getReviewFail.
         */
        void getReviewDatas(int source_id, int source_type, int page, int per_page);
        /**
         * Takes the current like state and the shine view, which is reset to that state when no
         * user is logged in.
         */
        void reviewTargetLike(int sourceId,int sourceType ,int can_like,FMShineImageView shineImageView);
        void reviewLike(ReviewAdapter reviewAdapter, int position,int reviewId,int source_type);
        void publishReview(int top_parent_id, int parent_id, String text, int rating, int source_id, int source_type);
        void animInFromDown(TextView tipTv, RelativeLayout tipRoot, String text);
        void setGameResult(NestedX5WebView nestedX5WebView ,PlayGameDto dto);
        boolean judgmentLogic();
        void setLanguage(NestedX5WebView nestedX5WebView);
        /**
         * 领取优惠券
         * @param sourceId 来源id
         */
        void getCoupon(int sourceId,int sourceType);
        void getTaskStatus(int sourceType ,int sourceId);
        void showEditDialog(BaseQuickAdapter baseQuickAdapter,String replyName);
        void getCouponPromotion(int promotionId);

        /**
         * Goes back in the web view, or, with no page left to go back to, returns the flow result
         * (success, position, type) to the caller.
         */
        void onBackPressed(NestedX5WebView nestedX5WebView, boolean isFlowSuccess, int flowPosition, int flowType);

        void gameBonus(int gameId);
    }
}
