/*
 * Declares the review detail screen's view and presenter. The presenter loads a review, its paged
 * replies and the users who liked it, toggles a like, posts replies and handles clicks on the
 * review's target. Outcomes return through the view's callbacks, and only the liker list has a
 * fail method. Text finished in the edit dialog returns through editEndResult with its text, reply
 * id and list position.
 */
package com.talvedor.findmacau.main.contract;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.ReviewDetailDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeUserDto;
import com.talvedor.findmacau.data.remote.dto.ReviewReplysDto;

/**
 * 评论详情 Contract
 */
public interface ReviewDetailContract {
    interface View extends BaseView<Presenter> {
        void getReviewDetailSuccess(ReviewDetailDto reviewDetailDto);

        void reviewLikeResult(boolean isSuccess, ReviewLikeDto reviewLikeDto, int state);

        void getReplyListSuccess(ReviewReplysDto reviewReplysDto);

        void getThumbUpUsersSuccess(ReviewLikeUserDto reviewLikeUserDto);

        void getThumbUpUsersFail(int code, String message);

        void publishReviewSuccess();

        void editEndResult(String text, int replyId, int position);
    }

    interface Presenter extends BasePresenter<View> {
        void getReviewDetail(int id);

        /**
         * Receives the like icon and the count TextView along with id, type and state, so the
         * implementation can update both widgets. The view's reviewLikeResult reports success, the
         * like data and an int state.
         */
        void reviewLike(int id, int type, int state, ImageView likeView, TextView countView);

        /**
         * The four values are sent as they are: page, page size, the review id and its source
         * type.
         */
        void getReplyList(int page, int perPage, int reviewId, int sourceType);

        /**
         * Takes the same four arguments as getReplyList, so one review id and source type can
         * drive both lists.
         */
        void getThumbUpUsers(int page, int perPage, int reviewId, int sourceType);

        /**
         * Accepts the same ReviewLikeUserDto type that the view receives in
         * getThumbUpUsersSuccess, together with the LinearLayout that shows the likers.
         */
        void setThumbUpUsersView(ReviewLikeUserDto reviewLikeUserDto, LinearLayout likeUserView);

        void targetClickEvent(ReviewDetailDto.TargetBean targetBean);

        void showEditDialog(BaseQuickAdapter adapter, String hintText, int itemPosition);

        /**
         * topParentId and parentId place the reply in its thread; sourceId and sourceType name the
         * item the thread belongs to.
         */
        void publishReview(int topParentId, int parentId, String content, int rating, int sourceId, int sourceType);
    }
}
