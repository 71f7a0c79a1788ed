package com.talvedor.findmacau.store.contract;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.DetailRecommendDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Contract for the strategy detail page, covering detail, recommendations, reviews and likes.
 */
public interface StrategyDetailContract {

    /**
     * Review publishing and likes each have their own success and failure callbacks.
     */
    interface View extends BaseView<StrategyDetailContract.Presenter>{
        /**
         * Delivers the strategy loaded by getStrategyDetail.
         */
        void getStrategyDetailSuccess(StrategyDto mStrategyDto);

        /**
         * Delivers recommendations loaded by getDetailRecommend.
         */
        void getDetailRecommendSuccess(DetailRecommendDto mDetailRecommendDto);

        /**
         * Delivers reviews loaded by getReviews.
         */
        void getReviewsSuccess(ReviewListDto mReviewListDto);

        /**
         * Called when getReviews fails.
         */
        void getReviewsFail(int errorCode, String msg);

        /**
         * Called after publishReview succeeds.
         */
        void publishReviewSuccess();

        /**
         * position is the list position of the review whose detail page should open.
         */
        void toReviewDetailPage(int position);

        /**
         * Called after reviewTargetLike succeeds.
         */
        void reviewTargetLikeSuccess();

        /**
         * Called when reviewTargetLike fails.
         */
        void reviewTargetLikeFail(int errorCode, String msg);

        /**
         * 编辑Dialog编辑完成后的结果回调
         *
         * @param content
         * @param rating
         */
        void editEndResult(String content, int rating);
    }

    /**
     * Presenter for strategy detail; the adapter-returning init methods give the view the adapter
     * instances it should keep.
     */
    interface  Presenter extends BasePresenter<StrategyDetailContract.View>{

        /**
         * 设置推荐控件适配器
         *
         * @param sv_recommend_view
         */
        MultiItemSectionAdapter initRecommendRlv(DiscreteScrollView sv_recommend_view);

        /**
         * 查询攻略详细内容
         *
         * @param strategyId
         */
        void getStrategyDetail(int strategyId);

        /**
         * 设置评论控件适配器内容
         *
         * @param reviewRecyclerView
         */
        ReviewAdapter initReviewRlv(RecyclerView reviewRecyclerView);

        /**
         * Strategy页面获取详情推荐
         *
         * @param strategyId 攻略id
         */
        void getDetailRecommend(int strategyId);

        /**
         * 获取评论
         *
         * @param strategyId
         */
        void getReviews(int strategyId);

        /**
         * 发表评论
         *
         * @param topParentId
         * @param parentId
         * @param content
         * @param rating
         * @param sourceId
         */
        void publishReview(int topParentId, int parentId, String content, int rating, int sourceId);

        /**
         * 攻略点赞
         *
         * @param targetId
         * @param status
         * @param mReviewLikeView
         */
        void reviewTargetLike(int targetId, int status, FMShineImageView mReviewLikeView);

        /**
         * item类型赞
         *
         * @param adapter
         * @param position
         * @param targetId
         */
        void reviewLike(ReviewAdapter adapter, int position, int targetId);

        /**
         * Opens the edit dialog for a reply to replyUserName; the result comes back through
         * View.editEndResult.
         */
        void showEditDialog(BaseQuickAdapter adapter, String replyUserName);
    }
}
