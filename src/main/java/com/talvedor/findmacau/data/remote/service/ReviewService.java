/*
 * Sends review actions to ReviewApi: listing, publishing, liking, liking a target, fetching
 * details and paging through like-users and replies. Most methods build a map from their own
 * arguments, while reviewList forwards the caller's map as it is. Each then gets the client from
 * RxService.createApiUser and composes the scheduler helper followed by handleResult. Optional
 * arguments are left out of the map instead of being sent as null, and no state is kept between
 * calls.
 */
package com.talvedor.findmacau.data.remote.service;

import android.support.annotation.Nullable;

import com.talvedor.findmacau.data.remote.api.ReviewApi;
import com.talvedor.findmacau.data.remote.dto.ReviewDetailDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeUserDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.ReviewReplysDto;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class ReviewService {
    @Inject
    public ReviewService() {
    }

    /**
     * The caller's map is passed through untouched, so its keys must already match what
     * review_list expects; no paging defaults are added here.
     */
    public Observable<ReviewListDto> reviewList(Map<String, Integer> map) {
        return RxService.createApiUser(ReviewApi.class)
                .review_list(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<Object> publishReview(int top_parent_id, int parent_id, String content, int rating,
                                                                 int source_id, int source_type, @Nullable String[] images) {
        // The values mix Integer, String and String[], hence Map<String, Object>; the int
        // arguments are autoboxed when put.
        Map<String, Object> map = new HashMap<>();
        map.put("top_parent_id", top_parent_id);
        map.put("parent_id", parent_id);
        map.put("content", content);
        map.put("rating", rating);
        map.put("source_id", source_id);
        map.put("source_type", source_type);
        // Images are attached only when the array is non-null and non-empty. Passing null and
        // passing new String[0] both send a request with no "images" key.
        if (null != images && images.length > 0)
            map.put("images", images);
        return RxService.createApiUser(ReviewApi.class)
                .publish_review(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Both values are ints, so an Integer-valued map is enough here.
     */
    public Observable<ReviewLikeDto> reviewLike(int review_id, int source_type) {
        Map<String, Integer> map = new HashMap<>();
        map.put("review_id", review_id);
        map.put("source_type", source_type);
        return RxService.createApiUser(ReviewApi.class)
                .review_like(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<Object> reviewTargetLike(int source_id, int source_type, @Nullable Integer like_type) {
        Map<String, Integer> map = new HashMap<>();
        map.put("source_id", source_id);
        map.put("source_type", source_type);
        // like_type is optional: null leaves the key out, while a value such as 0 is sent as a
        // real entry.
        if (like_type != null)
            map.put("like_type", like_type);
        return RxService.createApiUser(ReviewApi.class)
                .review_target_like(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    // only user_message_id is sent; source_id and source_type are not used
    public Observable<ReviewDetailDto> reviewDetail(int source_id, int source_type, int user_message_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_message_id", user_message_id);
        return RxService.createApiUser(ReviewApi.class)
                .review_detail(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * page and per_page are forwarded unchecked, so zero or negative values reach the request as
     * they are.
     */
    public Observable<ReviewLikeUserDto> reviewLikeUsers(int page, int per_page, int review_id, int source_type) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("per_page", per_page);
        map.put("review_id", review_id);
        map.put("source_type", source_type);
        return RxService.createApiUser(ReviewApi.class)
                .review_like_users(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Builds the same four keys as reviewLikeUsers, so reply pages use the same paging scheme
     * through a different endpoint.
     */
    public Observable<ReviewReplysDto> reviewReplyList(int page, int per_page, int review_id, int source_type) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("per_page", per_page);
        map.put("review_id", review_id);
        map.put("source_type", source_type);
        return RxService.createApiUser(ReviewApi.class)
                .review_reply_list(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

}
