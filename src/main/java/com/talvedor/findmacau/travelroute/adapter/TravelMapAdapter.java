/*
 * Drives the travel-map list, in which one adapter renders three row kinds chosen by item type:
 * route-way steps, scenic stops and user reviews. A parallel list of Boolean flags, one per
 * initial data item, records which row is selected, and convert reads the flag at the row's
 * adapter index (layout position minus header count) to style that row. setClickStatus is the only
 * writer: it selects at most one index, clears the rest and redraws every row. Review rows fill in
 * defaults for missing fields and register the like button for child-click callbacks.
 */
package com.talvedor.findmacau.travelroute.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.FMBaseMultiItemQuickAdapter;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.MultipleItem;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.data.remote.dto.TravelRouteScenicDto;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.widget.periscopelayout.PeriscopelAnim;

import java.util.ArrayList;
import java.util.List;

public class TravelMapAdapter extends FMBaseMultiItemQuickAdapter<MultipleItem,BaseViewHolder>{
    /**
     * Scratch value holding the flag of the row currently being bound; it is reassigned in each
     * convert of a route or scenic row rather than kept per row.
     */
    private Boolean isClick;//是否选中
    /**
     * Selection flags indexed like the data list; sized once in the constructor, so items added
     * later have no flag.
     */
    private List<Boolean> isClicks;
    /**
     * -1 until setClickStatus is first called; returned unchanged by getCurrentSelectedPosition.
     */
    private int currentPosition=-1;
    private PeriscopelAnim periscopelAnim;
    public TravelMapAdapter(List<MultipleItem> data,Activity activity) {
        super(data);
        periscopelAnim=new PeriscopelAnim(activity);
        isClicks=new ArrayList<>();
        // Every item, including review rows, starts unselected, so the flag list lines up index
        // for index with the data.
        if (data!=null&&data.size()>0){
            for (int i=0;i<data.size();i++){
                isClicks.add(false);
            }
        }
        // Each item type constant maps to its row layout; an item whose type is not registered
        // here has no layout.
        addItemType(TravelMapMultipleItem.TRAVELMAP_TYPEONE, R.layout.adapter_item_travel_route_way);
        addItemType(TravelMapMultipleItem.TRAVELMAP_TYPETWO, R.layout.adapter_item_travel_scenics_route);
        addItemType(TravelMapMultipleItem.TRAVELMAP_TYPETHREE, R.layout.adapter_item_travel_scenics_review);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        switch (helper.getItemViewType()) {
            case TravelMapMultipleItem.TRAVELMAP_TYPEONE://路线顺路线描述;
                // Flags are looked up by adapter index, not layout position: with one header,
                // layout position 3 reads flag 2.
                if (isClicks.size()>0){
                    isClick = isClicks.get(helper.getLayoutPosition() - getHeaderLayoutCount());
                }
                LinearLayout rootLl=helper.getView(R.id.item_travel_route_way_root);
                //线路顺序
                TextView tvOrder=helper.getView(R.id.route_way_order_tv);
                //线路类型
                TextView tvType=helper.getView(R.id.route_way_type_tv);

                // Both branches show the adapter index plus one, so index 0 shows 1 and index 4
                // shows 5.
                if (helper.getLayoutPosition() - getHeaderLayoutCount() == 0) {
                    tvOrder.setText("1");
                } else {
                    tvOrder.setText(String.valueOf(helper.getLayoutPosition() - getHeaderLayoutCount() + 1));
                }
                // A selected route step gets a primary-colored row, the filled ring and white
                // text; otherwise it reverts to white with the normal text color, which matters
                // because recycled rows keep their last styling.
                if (isClick){
                    rootLl.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                    tvOrder.setBackgroundResource(R.drawable.bg_ring_on);
                    tvOrder.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    tvType.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                }else {
                    rootLl.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                    tvOrder.setBackgroundResource(R.drawable.bg_ring_off);
                    tvOrder.setTextColor(ContextCompat.getColor(mContext,R.color.text_color));
                    tvType.setTextColor(ContextCompat.getColor(mContext,R.color.text_color));
                }
                break;
            case TravelMapMultipleItem.TRAVELMAP_TYPETWO:
                if (isClicks.size()>0){
                    isClick = isClicks.get(helper.getLayoutPosition() - getHeaderLayoutCount());
                }
                // The dashed connector is hidden only on the row whose index equals the last flag,
                // e.g. index 5 when six items were passed in.
                if (helper.getLayoutPosition() - getHeaderLayoutCount() == isClicks.size()-1) {
                    helper.getView(R.id.item_dashline_tv).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.item_dashline_tv).setVisibility(View.VISIBLE);
                }
                TravelRouteScenicDto travelRouteScenicDto = item.getTravelRouteScenicDto();
                //顺序
                TextView orderTv=helper.getView(R.id.item_scenic_order_tv);
                if (helper.getLayoutPosition() - getHeaderLayoutCount() == 0) {
                    orderTv.setText("1");
                } else {
                    orderTv.setText(String.valueOf(helper.getLayoutPosition() - getHeaderLayoutCount() + 1));
                }
                helper.setText(R.id.item_scenic_name_tv,travelRouteScenicDto.getContent());

                ImageView selectedIv=helper.getView(R.id.item_selected_iv);
                // When selected, the stop's circular image replaces the order number; when not,
                // the image is hidden so a recycled row does not show a stale one.
                if (isClick){
                    selectedIv.setVisibility(View.VISIBLE);
                    orderTv.setVisibility(View.GONE);
                    GlideUtil.loadCircleResource(mContext,travelRouteScenicDto.getResource_id(),selectedIv);
                }else {
                    selectedIv.setVisibility(View.GONE);
                    orderTv.setVisibility(View.VISIBLE);
                }
                break;
            case TravelMapMultipleItem.TRAVELMAP_TYPETHREE://评论项
                // Gives review rows click feedback between the background and gray colors.
                FMUiUtils.setOnclickFeedBack(mContext,R.color.background,R.color.gray,helper.itemView);
                String gmtCreate;
                String nickName = "";
                String avatarUrl = "";
                String content = "";
                // Defaults used when the review or one of its fields is null: empty texts, zero
                // stars, no like.
                Integer rating = 0;
                Integer likeCount = 0;
                Integer isLike = 0;
                int replyCount;
                ReviewListDto.ReviewBean reviewBean = item.getReviewBean();
                ImageView avatarIv=helper.getView(R.id.avatar_iv);
                ImageView likeSb=helper.getView(R.id.like_sb);
                //评分星星
                RatingBar rb_Star=helper.getView(R.id.rating_rb);
                //回复评论数量显示
                TextView tvReplyCount=helper.getView(R.id.reply_count_tv);
                if (reviewBean != null) {
                    if (reviewBean.getAvatar_url() != null) {
                        avatarUrl = reviewBean.getAvatar_url();
                    }
                    if (reviewBean.getNick_name() != null) {
                        nickName = reviewBean.getNick_name();
                    }
                    if (reviewBean.getGmt_create() != null) {
                        gmtCreate = reviewBean.getGmt_create();
                    } else {
                        gmtCreate = "";
                    }
                    if (reviewBean.getContent() != null) {
                        content = reviewBean.getContent();
                    }
                    if (reviewBean.getLike_count() != null) {
                        likeCount = reviewBean.getLike_count();
                    }
                    if (reviewBean.getIs_like() != null) {
                        isLike = reviewBean.getIs_like();
                    }
                    if (reviewBean.getRating()!=null){
                        rating=reviewBean.getRating();
                    }
                    // The reply count has no null check here, unlike the other fields.
                    replyCount = reviewBean.getReply_count();
                    // Registering the child id lets the adapter report like-button taps through
                    // its item-child-click callback; rows without a review get no such
                    // registration.
                    helper.addOnClickListener(R.id.like_sb);
                    GlideUtil.loadCircleResource(mContext, avatarUrl, avatarIv);
                    helper.setText(R.id.name_tv, nickName);
                    helper.setText(R.id.time_tv, TimeUtils.getDatePoor(mContext,gmtCreate));
                    rb_Star.setRating(rating);
                    rb_Star.setIsIndicator(true);
                    helper.setText(R.id.review_content_tv, content);
                    // The button shows selected only when is_like is exactly 1; any other value
                    // shows it unselected.
                    likeSb.setSelected(isLike == 1);
                    // A positive count is shown as a number, otherwise the like label, e.g. 7
                    // shows "7" and 0 shows the label text.
                    helper.setText(R.id.like_count_tv, String.valueOf(likeCount > 0 ? likeCount : mContext.getString(R.string.like)));
                    // With replies the label includes the count on a translucent background; with
                    // none it shows the plain reply label and no background.
                    if (replyCount > 0) {
                        tvReplyCount.setText(mContext.getString(R.string.reply_count, replyCount));
                        tvReplyCount.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_translucent));
                    } else {
                        tvReplyCount.setText(mContext.getString(R.string.reply));
                        tvReplyCount.setBackground(null);
                    }
                }else {
                    // A missing review still resets every field so a recycled row shows no
                    // leftover data.
                    GlideUtil.loadCircleResource(mContext, avatarUrl, avatarIv);
                    helper.setText(R.id.name_tv, "");
                    helper.setText(R.id.time_tv, "");
                    rb_Star.setRating(0);
                    rb_Star.setIsIndicator(true);
                    helper.setText(R.id.review_content_tv,"");
                    likeSb.setSelected(isLike == 1);
                    helper.setText(R.id.like_count_tv, mContext.getString(R.string.like));
                    tvReplyCount.setText(mContext.getString(R.string.reply));
                    tvReplyCount.setBackground(null);
                }
                break;
        }
    }
    /***
     * 设置点击的状态项
     * @param isClick 点击的状态
     * **/
    public void setClickStatus(boolean isClick,int currentPosition) {
        // Stored even when it is outside the flag list, in which case the loop clears every flag.
        this.currentPosition=currentPosition;
        // Only the given index takes isClick and all others become false, so at most one row is
        // selected at a time.
        for (int i = 0; i < isClicks.size(); i++){
            if (currentPosition == i) {
                isClicks.set(i, isClick);
            }else {
                isClicks.set(i,false);
            }
        }
        // Redraws every row because the previously selected row has to lose its styling as well.
        notifyDataSetChanged();
    }

    /**
     * 获取当前点击后的位置
     * **/
    public int getCurrentSelectedPosition(){
        return currentPosition;
    }
}
