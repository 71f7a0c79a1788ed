/*
 * Pairs the route-detail view with its presenter. The presenter loads the route's H5 page, fetches
 * and publishes reviews, and sends likes. It reports each outcome back through a matching view
 * callback, and failures carry the server's code and message.
 */
package com.talvedor.findmacau.travelroute.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.h5.utils.NestedX5WebView;
import com.talvedor.findmacau.travelroute.adapter.TravelMapAdapter;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;

public interface TravelRouteDetailContract {
    interface View extends BaseView<Presenter>{
        void h5LoadCompleted(String title, boolean isError);

        void getReviewSuccess(ReviewListDto reviewListDto);
        void getReviewFail(int code, String msg);

        void publishReviewSuccess();
        void publishReviewFail(int code, String msg);

        void reviewTargetLikeSuccess();
        void reviewTargetLikeFail(int code, String msg);

        /**
         * Called by the presenter's edit dialog only after the text is non-blank and the rating is
         * at least one whole star.
         */
        void editEndResult(String content, int starNum);
    }


    interface Presenter extends BasePresenter<View>{
        void initWebView(NestedX5WebView webView, String url);

        void setLanguage(NestedX5WebView webView);

        /**
         * A non-blank replyContent is shown in the input hint after the reply label.
         */
        void showEditDialog(BaseQuickAdapter mAdapter, String replyContent);
        void getReviewDatas(int mSourceId,int mSourceType,int mPageNum, int mPageSize);

        /**
         * isFavorited is the state the image is set back to when the user is not logged in.
         */
        void reviewTargetLike(int targetId, int target_type, int isFavorited, FMShineImageView imageView);

        void publishReview(int topParentId, int parentId, String content, int star, int sourceId, int sourceType);
        void reviewLike(TravelMapAdapter adapter, int position, int reviewId, int likeType);
    }
}
