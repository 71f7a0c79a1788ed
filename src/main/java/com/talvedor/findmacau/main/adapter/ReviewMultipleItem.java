/*
 * Wraps one of four remote DTO beans, a review, a reply, a liking user or a commodity review,
 * together with an item type and a span size, so that a multi-type list adapter can place it as
 * one row. The adapter reads getItemType through the MultiItemEntity interface to choose a view.
 * Whoever builds the item reads the bean back through the getter that matches how it was built.
 */
package com.talvedor.findmacau.main.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talvedor.findmacau.data.remote.dto.CommodityReviewDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeUserDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.ReviewReplysDto;

public class ReviewMultipleItem implements MultiItemEntity {
    public static final int REVIEW_TYPE_ONE = 10001;//一级评论
    public static final int REVIEW_TYPE_TWO = 10002;//二级评论
    public static final int REVIEW_TYPE_THREE = 10003;
    public static final int REVIEW_TYPE_FOUR = 10004;
    private int itemType;
    private int spanSize;

    /**
     * Each constructor fills only its own bean, so the other three bean fields stay null until a
     * setter fills them.
     */
    public ReviewMultipleItem(int itemType, int spanSize, ReviewListDto.ReviewBean reviewBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.reviewBean = reviewBean;
    }

    public ReviewMultipleItem(int itemType, int spanSize, ReviewReplysDto.ReviewReplyBean replyBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.replyBean = replyBean;
    }

    public ReviewMultipleItem(int itemType, int spanSize, ReviewLikeUserDto.UsersBean usersBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.usersBean = usersBean;
    }

    public ReviewMultipleItem(int itemType, int spanSize, CommodityReviewDto.CommodityReviewBean commodityReviewBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.commodityReviewBean = commodityReviewBean;
    }

    private ReviewListDto.ReviewBean reviewBean;
    private ReviewReplysDto.ReviewReplyBean replyBean;
    private ReviewLikeUserDto.UsersBean usersBean;//点赞用户列表
    private CommodityReviewDto.CommodityReviewBean commodityReviewBean;

    /**
     * Returns the type given at construction or by the last setItemType call; nothing checks that
     * it is one of the four constants or that it matches the bean that was set.
     */
    @Override
    public int getItemType() {
        return itemType;
    }


    /**
     * Changing the type leaves the beans as they are, so a changed type can point at a null bean.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The span size is only stored and returned; no code in this class reads it.
     */
    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public ReviewListDto.ReviewBean getReviewBean() {
        return reviewBean;
    }

    public void setReviewBean(ReviewListDto.ReviewBean reviewBean) {
        this.reviewBean = reviewBean;
    }

    public ReviewReplysDto.ReviewReplyBean getReplyBean() {
        return replyBean;
    }

    public void setReplyBean(ReviewReplysDto.ReviewReplyBean replyBean) {
        this.replyBean = replyBean;
    }

    public ReviewLikeUserDto.UsersBean getUsersBean() {
        return usersBean;
    }

    public void setUsersBean(ReviewLikeUserDto.UsersBean usersBean) {
        this.usersBean = usersBean;
    }

    public CommodityReviewDto.CommodityReviewBean getCommodityReviewBean() {
        return commodityReviewBean;
    }

    /**
     * Setters work on each bean alone, so setting a second bean keeps the first and one item can
     * then hold several.
     */
    public void setCommodityReviewBean(CommodityReviewDto.CommodityReviewBean commodityReviewBean) {
        this.commodityReviewBean = commodityReviewBean;
    }
}
