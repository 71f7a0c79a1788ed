/*
 * Binds four kinds of review rows to their layouts: a top-level review with like and reply counts,
 * a reply that may quote the message it answers, a liked user's avatar and name, and a commodity
 * review with a star rating and photo grid. convert picks the branch from the holder's view type
 * and reads the bean that matches it from the item. For the first three kinds, a null bean resets
 * every view the branch touches, so a recycled holder shows nothing from an earlier row. Photo
 * taps go to the listener passed to setNineGridItemClickListener.
 */
package com.talvedor.findmacau.main.adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.FMBaseMultiItemQuickAdapter;
import com.talvedor.findmacau.data.remote.dto.CommodityReviewDto;
import com.talvedor.findmacau.data.remote.dto.ReviewLikeUserDto;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.ReviewReplysDto;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.widget.CustomLinkMovementMethod;
import com.talvedor.findmacau.widget.ninegridimageview.ItemImageClickListener;
import com.talvedor.findmacau.widget.ninegridimageview.NineGridLayout;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ReviewAdapter extends FMBaseMultiItemQuickAdapter<ReviewMultipleItem, BaseViewHolder> {

    /**
     * The list goes to the base adapter as the rows to display.
     */
    public ReviewAdapter(List<ReviewMultipleItem> data) {
        super(data);

        // Each code is tied to its layout. The convert switch must use the same codes, or a row
        // is inflated but never bound.
        addItemType(ReviewMultipleItem.REVIEW_TYPE_ONE, R.layout.adapter_item_review_one);
        addItemType(ReviewMultipleItem.REVIEW_TYPE_TWO, R.layout.adapter_item_review_two);
        addItemType(ReviewMultipleItem.REVIEW_TYPE_THREE, R.layout.adapter_item_review_three);
        addItemType(ReviewMultipleItem.REVIEW_TYPE_FOUR, R.layout.adapter_item_review_four);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewMultipleItem item) {
        // Applied on every bind, so each row, new or recycled, gets the same touch-feedback
        // colors.
        FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
        // The holder's view type is one of the codes registered in the constructor, so each case
        // reads only the bean that its kind of item carries.
        switch (helper.getItemViewType()) {
            case ReviewMultipleItem.REVIEW_TYPE_ONE:
                ReviewListDto.ReviewBean reviewBean = item.getReviewBean();
                ImageView avatarIv = (ImageView) helper.getView(R.id.avatar_iv);
                ImageView likeSb = (ImageView) helper.getView(R.id.like_sb);
                TextView replyCountTv = (TextView) helper.getView(R.id.reply_count_tv);
                if (reviewBean != null) {
                    // Null fields fall back to empty text or 0, so the views below never receive
                    // null.
                    String avatarUrl = reviewBean.getAvatar_url() == null ? "" : reviewBean.getAvatar_url();
                    String name = reviewBean.getNick_name() == null ? "" : reviewBean.getNick_name();
                    String date = reviewBean.getGmt_create() == null ? "" : reviewBean.getGmt_create();
                    String content = reviewBean.getContent() == null ? "" : reviewBean.getContent();
                    Integer likeCount =reviewBean.getLike_count() == null ? 0:reviewBean.getLike_count();
                    Integer isLike = reviewBean.getIs_like() == null ?0:reviewBean.getIs_like();
                    int replyCount = reviewBean.getReply_count();

                    // Registers both like views as child clicks, so a tap on the icon or on the
                    // count reaches the adapter's item-child click callback rather than the row
                    // click.
                    helper.addOnClickListener(R.id.like_sb);
                    helper.addOnClickListener(R.id.like_count_tv);
                    GlideUtil.loadCircleResource(mContext, avatarUrl, avatarIv);
                    helper.setText(R.id.name_tv, name);
                    helper.setText(R.id.time_tv, TimeUtils.getDatePoor(mContext, date));
                    helper.setText(R.id.review_content_tv, content);
                    // Only 0 and 1 change the selection; any other value leaves whatever state the
                    // view already had.
                    if (isLike == 0) {
                        likeSb.setSelected(false);
                    } else if (isLike == 1) {
                        likeSb.setSelected(true);
                    }
                    // A count of 0 or less shows the like label instead of a number. For example,
                    // 0 shows the label and 5 shows "5".
                    helper.setText(R.id.like_count_tv, String.valueOf(likeCount <= 0 ? mContext.getString(R.string.like) : likeCount));

                    // When there are replies, the count is formatted into the reply_count string
                    // over a translucent background. Otherwise the plain reply label is shown and
                    // the background is removed, since a recycled view may still carry it.
                    if (replyCount > 0) {
                        replyCountTv.setText(mContext.getString(R.string.reply_count, replyCount));
                        replyCountTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_translucent));
                    } else {
                        replyCountTv.setText(mContext.getString(R.string.reply));
                        replyCountTv.setBackground(null);
                    }
                } else {
                    // No bean: every view set above goes back to its empty state.
                    GlideUtil.loadCircleResource(mContext,"",avatarIv);
                    helper.setText(R.id.name_tv,"");
                    helper.setText(R.id.time_tv,"");
                    helper.setText(R.id.review_content_tv,"");
                    likeSb.setSelected(false);
                    helper.setText(R.id.like_count_tv,mContext.getString(R.string.like));
                    replyCountTv.setText(mContext.getString(R.string.reply));
                    replyCountTv.setBackground(null);
                }
                break;
            case ReviewMultipleItem.REVIEW_TYPE_TWO:
                ReviewReplysDto.ReviewReplyBean replyBean = item.getReplyBean();
                ImageView replyAvatarIv = (ImageView) helper.getView(R.id.avatar_iv);
                ImageView replyLikeSb = (ImageView) helper.getView(R.id.like_sb);
                TextView replyContentTv = (TextView) helper.getView(R.id.review_content_tv);
                // Registered before the null check, so both like views report child clicks even on
                // an empty row.
                helper.addOnClickListener(R.id.like_sb);
                helper.addOnClickListener(R.id.like_count_tv);
                if (replyBean != null) {
                    String replyAvatarUrl = replyBean.getAvatar_url();
                    String replyContent = replyBean.getContent();
                    String replyName = replyBean.getNick_name();
                    int replyLikeCount = replyBean.getLike_count();
                    int replyIsLike = replyBean.getIs_like();
                    String replyDate = replyBean.getGmt_create();
                    ReviewReplysDto.ReviewReplyBean.ParentBean parent = replyBean.getParent();

                    helper.setText(R.id.name_tv, replyName);
                    GlideUtil.loadCircleResource(mContext, replyAvatarUrl, replyAvatarIv);
                    helper.setText(R.id.like_count_tv, String.valueOf(replyLikeCount <= 0 ? mContext.getString(R.string.like) : replyLikeCount));
                    // A value of 1 selects the like icon; any other value clears it.
                    replyLikeSb.setSelected(replyIsLike == 1);
                    // Without a quoted parent, the reply text is shown as it is.
                    if (parent == null) {
                        replyContentTv.setText(replyContent);
                    } else {
                        String parentName = parent.getNick_name();
                        String parentContent = parent.getContent();
                        // The text is the reply, then "//", then "@" and the parent's name, a
                        // separator character, and the parent's text.
                        StringBuffer buffer = new StringBuffer().append(replyContent).append("//")
                                .append("@" + parentName + "\uff1a" + parentContent);
                        // The span runs from replyContent.length() + 2, just past "//", to
                        // replyContent.length() + 3 + parentName.length(), covering "@" and the
                        // name. Example: reply "Hi" and parent "Ann" give "Hi//@Ann" followed by
                        // the separator and the parent's text. Start is 4 and end is 8, so
                        // characters 4 to 7, "@Ann", are spanned.
                        SpannableString spannableString = new SpannableString(buffer);
                        // "@" plus the quoted user's name, shown without underline
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View widget) {
                            }
                        }, replyContent.length() + 2, replyContent.length() + 3 + parentName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // A ClickableSpan reacts to touches only when the TextView has a
                        // link-handling movement method, so one is set here along with the spanned
                        // text.
                        replyContentTv.setMovementMethod(CustomLinkMovementMethod.getInstance());
                        replyContentTv.setText(spannableString);
                    }
                    helper.setText(R.id.time_tv, TimeUtils.getDatePoor(mContext, replyDate));
                } else {
                    helper.setText(R.id.name_tv,"");
                    GlideUtil.loadCircleResource(mContext,"",replyAvatarIv);
                    replyLikeSb.setSelected(false);
                    replyContentTv.setText("");
                    helper.setText(R.id.time_tv,"");
                    helper.setText(R.id.like_count_tv,mContext.getString(R.string.like));
                }
                break;
            case ReviewMultipleItem.REVIEW_TYPE_THREE:
                ReviewLikeUserDto.UsersBean usersBean = item.getUsersBean();
                ImageView avatarView = (ImageView) helper.getView(R.id.avatar_iv);
                if (usersBean != null){
                    GlideUtil.loadCircleResource(mContext, usersBean.getAvatar_url(), avatarView);
                    // A null or blank user name is shown as empty text.
                    helper.setText(R.id.nickname_tv, StringUtils.isTrimEmpty(usersBean.getUser_name()) ? "":usersBean.getUser_name());
                } else {
                    GlideUtil.loadCircleResource(mContext,"",avatarView);
                    helper.setText(R.id.nickname_tv,"");
                }
                break;
            case ReviewMultipleItem.REVIEW_TYPE_FOUR:
                CommodityReviewDto.CommodityReviewBean commodityReviewBean = item.getCommodityReviewBean();
                // These views are bound only when the bean is present.
                if (commodityReviewBean != null) {
                    GlideUtil.loadCircleResource(mContext, commodityReviewBean.getAvatar_url(), (ImageView) helper.getView(R.id.avatar_iv));
                    helper.setText(R.id.name_tv, commodityReviewBean.getNick_name());
                    ExpandableTextView expandableTextView = (ExpandableTextView) helper.getView(R.id.expandtext_tv);
                    expandableTextView.setText(commodityReviewBean.getContent());
                    MaterialRatingBar ratingBar = (MaterialRatingBar) helper.getView(R.id.rating_bar);
                    ratingBar.setRating(commodityReviewBean.getSatisfaction_rating());
                    // Makes the rating bar display-only, so the user cannot change the stars.
                    ratingBar.setIsIndicator(true);
                    helper.setText(R.id.date_tv, TimeUtils.getDatePoor(mContext, commodityReviewBean.getGmt_create()));
                    NineGridLayout nineGridLayout = helper.getView(R.id.ninegridview);
                    List<String> photos = commodityReviewBean.getPhotos();
                    // A null or empty photo list hides the grid; otherwise the grid is shown with
                    // these image URLs.
                    if (photos != null && !photos.isEmpty()) {
                        nineGridLayout.setVisibility(View.VISIBLE);
                        nineGridLayout.setImagesData(photos);
                        // The listener is attached only if one has been set, so a listener set
                        // after a row was bound reaches that row only on its next bind.
                        if (mItemImageClickListener != null) {
                            nineGridLayout.setItemImageClickListener(mItemImageClickListener);
                        }
                    } else {
                        nineGridLayout.setVisibility(View.GONE);
                    }
                }

                break;
            default:
                break;
        }

    }

    /**
     * Receives taps on photo-grid images; it stays null until setNineGridItemClickListener is
     * called.
     */
    private ItemImageClickListener<String> mItemImageClickListener;

    /**
     * Call this before rows are bound; rows already on screen get the listener only when they are
     * bound again.
     */
    public void setNineGridItemClickListener(ItemImageClickListener<String> listener) {
        mItemImageClickListener = listener;
    }
}
