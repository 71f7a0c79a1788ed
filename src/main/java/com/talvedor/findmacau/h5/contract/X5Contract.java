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
         * Called once an edit ends, with the module id and task id that the edit was tied to.
         */
        void editEndResult(String moduleID ,int taskId);
    }
    interface Presenter extends BasePresenter<View>
    {
        /**
         * Gets one page of reviews for an object. A later result arrives through getReviewSuccess
         * or getReviewFail.
         */
        void getReviewDatas(int objectId, int sign, int page, int type);
        /**
         * Takes the list position and the shine view, so that only that one item's like state and
         * animation get updated.
         */
        void reviewTargetLike(int status,int objectId ,int position,FMShineImageView shineImageView);
        void reviewLike(ReviewAdapter reviewAdapter, int reviewId,int status,int type);
        void publishReview(int objectId, int sign, String text, int valuexx, int valueOo, int type);
        void animInFromDown(TextView btnSave, RelativeLayout rlEditLayout, String moduleID);
        void setGameResult(NestedX5WebView nestedX5WebView ,PlayGameDto dto);
        boolean judgmentLogic();
        void setLanguage(NestedX5WebView nestedX5WebView);
        /**
         * 领取优惠券
         * @param couponId 优惠券id
         */
        void getCoupon(int couponId,int type);
        void getTaskStatus(int type ,int taskId);
        void showEditDialog(BaseQuickAdapter baseQuickAdapter,String moduleIds);
        void getCouponPromotion(int taskId);

        /**
         * Decides back navigation based on the web view, whether the native toolbar shows, the
         * page index and the request code that launched the page.
         */
        void onBackPressed(NestedX5WebView nestedX5WebView, boolean showNativeToolBar, int pageIndex, int requestCode);

        void gameBonus(int taskId);
    }
}
