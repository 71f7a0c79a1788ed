package com.talvedor.findmacau.main.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.GetCouponDto;
import com.talvedor.findmacau.data.remote.dto.RecommendVideoDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.data.remote.dto.TaskDetailDto;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Video detail: recommendations, reviews, likes, tasks and coupons that reward sharing.
 */
public interface VideoDetailContract {
    interface View extends BaseView<Presenter> {

        void getRecommendVideoSuccess(RecommendVideoDto recommendVideoDto);

        /**
         * Unlike the review detail View, this callback carries no row position.
         */
        void editEndResult(String text, int replyId);

        void getReviewSuccess(ReviewListDto reviewListDto);

        void getReviewFail(int code, String message);

        void reviewTargetLikeSuccess();

        void getTaskStatusSuccess(TaskDetailDto data);

        void getCouponSuccess(GetCouponDto data);

        void reviewTargetLikeFail(int code, String message);

        void publishReviewSuccess();

        void publishReviewFail(int code, String message);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取推荐视频
         * @param videoId
         */
        void getRecommendVideo(int videoId);

        /**
         * 显示弹出编辑框
         * @param mEventAdapter
         * @param hint
         */
        void showEditDialog(BaseQuickAdapter mEventAdapter, String hint);


        /**
         * 獲取評論列表
         *
         * @param sourceId   shopId
         * @param sourceType
         * @param page       分頁
         * @param perPage    分頁
         */
        void getReviewDatas(int sourceId, int sourceType, int page, int perPage);

        /**
         *  点赞
         * @param adapter 适配器
         * @param datasPosition 位置
         * @param reviewId 评论id
         * @param sourceType
         */
        void reviewLike(ReviewAdapter adapter, int datasPosition, int reviewId, int sourceType);


        /**
         * 多内容统一的接口 , 对应接口文档中的 《评论与回复组合检索接口--复用多个地方》,
         */
        void publishReview(int topParentId, int parentId, String content, int rating, int sourceId, int sourceType);


        void getCoupon(int couponPromotionId, int shopId);
        /**
         * The parameter is spelled vedioId, not videoId.
         */
        void getTaskStatus(int vedioId, int  taskId);

        /**
         * 判断是否可以评论
         * @return
         */
        boolean judgmentLogic();

        /**
         * 根据taskDetailDto 的后台返回来执行
         * @param taskDetailDto
         * @param i
         * @param i1
         * @param shareModelDto
         * @param umShareListener
         */
        void parseTaskStatus(TaskDetailDto taskDetailDto, int i, int i1, ShareModelDto shareModelDto, UMShareListener umShareListener);

        /**
         *  解析优惠券
         * @param getCouponDto
         * @param shareModelDto
         * @param umShareListener
         */
        void parseCoupon(GetCouponDto getCouponDto, ShareModelDto shareModelDto, UMShareListener umShareListener);

        /**
         * 解析优惠券或任务里的分享
         * @param platform
         * @param appRelationType
         * @param appRelationId
         */
        void shareResultOperation(int appRelationId, int appRelationType, SHARE_MEDIA platform);

        /**
         * 点赞公共接口
         *
         * @param sourceId
         * @param isLike  点赞状态
         */
        void reviewTargetLike(int sourceId, int sourceType, int isLike, FMShineImageView likeBtn);
    }
}
