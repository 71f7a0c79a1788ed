package com.talvedor.findmacau.main.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.vondear.rxtools.view.RxToast;

/**
 * Subscriber for a like or unlike request on a novelty item. It holds the item's like state and
 * count as they were when the tap happened, plus the view to refresh.
 */
class MultiItemSectionAdapter$6 extends ResponseSubscriber<Object>{
    final /*synthetic*/ MultiItemSectionAdapter this$0;
    final /*synthetic*/ int val$isLike;
    final /*synthetic*/ NoveltyDto val$noveltyDto;
    final /*synthetic*/ int val$likeCount;
    final /*synthetic*/ View val$view;

    MultiItemSectionAdapter$6(MultiItemSectionAdapter this$0,int isLike,NoveltyDto noveltyDto,int likeCount,View view){
        this.this$0=this$0;
        this.val$isLike=isLike;
        this.val$noveltyDto=noveltyDto;
        this.val$likeCount=likeCount;
        this.val$view=view;
    }

    @Override
    protected void resonpseOnNext(Object o){
        // The stored count and flag are updated only after the server accepts the request. They
        // are based on the values captured at tap time, not read again. For example, a count of 7
        // with isLike 0 becomes 8 and liked. A captured isLike other than 0 or 1 leaves the item
        // unchanged.
        if(val$isLike==0){
            val$noveltyDto.setLike_count(val$likeCount+1);
            val$noveltyDto.setIs_like(1);
        }else if(val$isLike==1){
            val$noveltyDto.setLike_count(val$likeCount-1);
            val$noveltyDto.setIs_like(0);
        }
        // Only a TextView gets its icon and count refreshed. Any other view keeps its old look,
        // although the item data has already changed.
        if(val$view instanceof TextView){
            TextView tv=(TextView)val$view;
            Drawable drawable=null;
            if(val$noveltyDto.getIs_like()==0){
                drawable= ContextCompat.getDrawable(this$0.mContext,R.drawable.review_like);
            }else{
                drawable= DrawableUtil.tintDrawable(this$0.mContext,R.drawable.review_like,R.color.find_details_orange);
            }
            // A compound drawable needs bounds set, or it is not drawn. This fixes it at 70×70 px.
            drawable.setBounds(0,0,70,70);
            tv.setCompoundDrawables(drawable,null,null,null);
            tv.setText(""+val$noveltyDto.getLike_count());
        }
    }

    @Override
    protected void resonpseOnError(int code,String message){
        // On failure the item data stays unchanged, and only the server message is shown.
        RxToast.warning(message);
    }
}
