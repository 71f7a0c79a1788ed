/*
 * Binds one review row of the video comment list by filling the adapter_item_review_one layout
 * from each ReviewMultipleItem's ReviewBean: avatar, nickname, relative time, content, like state
 * and reply count. A missing field falls back to empty text or zero. A null bean resets every view
 * to a blank state, so a recycled row shows none of its earlier review. Taps on the like icon and
 * on the like count are registered as child clicks, so the handling belongs to whatever item-child
 * click listener the host sets on this adapter.
 */
package com.talvedor.findmacau.shortvideo.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.main.adapter.ReviewMultipleItem;
import com.talvedor.findmacau.shortvideo.CommentVideoDialogActivity;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.TimeUtils;

import java.util.List;

public class CommentVideoAdapter extends BaseQuickAdapter<ReviewMultipleItem, BaseViewHolder> {
    private CommentVideoDialogActivity activity;

    public CommentVideoAdapter(CommentVideoDialogActivity activity,@Nullable List<ReviewMultipleItem> data) {
        super(R.layout.adapter_item_review_one, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewMultipleItem item) {
        ReviewListDto.ReviewBean reviewBean = item.getReviewBean();
        ImageView imageView = helper.getView(R.id.avatar_iv);
        ImageView likeSb = helper.getView(R.id.like_sb);
        TextView replyCountTv = helper.getView(R.id.reply_count_tv);
        if (reviewBean != null) {
            // Each nullable field is replaced by an empty string or 0 here, so the setText and
            // comparison calls below never receive null.
            String avatar_url = reviewBean.getAvatar_url() == null ? "" : reviewBean.getAvatar_url();
            String nick_name = reviewBean.getNick_name() == null ? "" : reviewBean.getNick_name();
            String gmt_create = reviewBean.getGmt_create() == null ? "" : reviewBean.getGmt_create();
            String content = reviewBean.getContent() == null ? "" : reviewBean.getContent();
            Integer like_count = reviewBean.getLike_count() == null ? 0 : reviewBean.getLike_count();
            Integer is_like = reviewBean.getIs_like() == null ? 0 : reviewBean.getIs_like();
            int reply_count = reviewBean.getReply_count();
            // Both the icon and the count are registered, so a tap on either reaches the host's
            // child-click listener with this row's position.
            helper.addOnClickListener(R.id.like_sb);
            helper.addOnClickListener(R.id.like_count_tv);
            GlideUtil.loadCircleResource(mContext, avatar_url, imageView);
            helper.setText(R.id.name_tv, nick_name);
            helper.setText(R.id.time_tv, TimeUtils.getDatePoor(mContext,gmt_create));
            helper.setText(R.id.review_content_tv, content);
            // Only 0 and 1 change the selection; any other value leaves whatever selected state
            // the recycled view already had.
            if (is_like == 0){
                likeSb.setSelected(false);
            }else if (is_like == 1){
                likeSb.setSelected(true);
            }
            // A positive count is shown as the number, for example 12 becomes "12"; zero or a
            // negative value shows the localized like label instead.
            helper.setText(R.id.like_count_tv, String.valueOf(like_count > 0 ? like_count : mContext.getString(R.string.like)));
            // For example, 3 replies fill the reply_count format string with 3 and add the
            // translucent background; zero clears the background so a recycled row does not keep
            // it.
            if (reply_count > 0) {
                replyCountTv.setText(mContext.getString(R.string.reply_count, reply_count));
                replyCountTv.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_translucent));
            } else {
                replyCountTv.setText(mContext.getString(R.string.reply));
                replyCountTv.setBackground(null);
            }
        } else {
            GlideUtil.loadCircleResource(mContext,"", imageView);
            helper.setText(R.id.name_tv, "");
            helper.setText(R.id.time_tv, "");
            helper.setText(R.id.review_content_tv, "");
            likeSb.setSelected(false);
            helper.setText(R.id.like_count_tv, mContext.getString(R.string.like));
            replyCountTv.setText(mContext.getString(R.string.reply));
            replyCountTv.setBackground(null);
        }
    }
}
