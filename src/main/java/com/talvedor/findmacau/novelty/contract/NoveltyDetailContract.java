package com.talvedor.findmacau.novelty.contract;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ms.banner.Banner;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.NoveltyDetailDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyTagDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.main.adapter.ReviewAdapter;
import com.talvedor.findmacau.widget.richedittext.base.RichItemBean;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;

import java.util.List;

/**
 * View callbacks and presenter operations for the novelty detail screen.
 */
public interface NoveltyDetailContract {
    /**
     * Each request reports back through a Success/Fail pair; Fail carries the server error code
     * and message.
     */
    interface View extends BaseView<Presenter> {
        void getNoveltyDetailSuccess(NoveltyDetailDto noveltyDetailDto);

        void getNoveltyDetailFail(int errorCode, String errorMsg);

        void getReviewSuccess(ReviewListDto reviewListDto);

        void getReviewFail(int errorCode, String errorMsg);

        void publishReviewSuccess();

        void publishReviewFail(int errorCode, String errorMsg);

        void reviewTargetLikeSuccess();

        void reviewTargetLikeFail(int errorCode, String errorMsg);

        void deleteNoveltySuccess();

        /**
         * Receives the text and rating once the edit dialog started by showEditDialog is
         * finished.
         */
        void editEndResult(String reviewContent, int rating);
    }

    interface Presenter extends BasePresenter<View> {

        List<RichItemBean> createRichItemList(List<NoveltyTagDto> tags);

        /**
         * Fills the banner with the photos and keeps indexTv showing the current position;
         * defaultHeight stands in for the height of a page not bound yet.
         */
        void setBannerData(List<NoveltyDto.PhotosBean> photos, Banner banner, TextView indexTv, int defaultHeight);

        void reviewLike(ReviewAdapter adapter, int position, int reviewId, int targetType);

        void showEditDialog(BaseQuickAdapter adapter, String nick_name);

        /**
         * sourceId, sourceType, page and perpage go straight into the review list request.
         */
        void getReviewDatas(int sourceId, int sourceType, int page, int perpage);

        void getNoveltyDetail(int noveltyId);

        void deleteNovelty(int noveltyId);

        /**
         * A nonzero topParentId or parentId places the review as a reply in that thread, not as a
         * top-level comment.
         */
        void publishReview(int topParentId, int parentId, String reviewContent, int rating, int sourceId, int sourceType);

        /**
         * like_iv is passed so the presenter can animate the icon once the like request resolves.
         */
        void reviewTargetLike(int targetId, int targetType, int status, FMShineImageView like_iv);

        void showShareDialog(boolean isShow);
    }
}
