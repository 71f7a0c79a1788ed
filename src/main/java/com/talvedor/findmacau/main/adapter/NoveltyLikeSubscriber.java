/*
 * Completes a like toggle on one novelty item after the server answers. resonpseOnNext flips the
 * item's stored flag and count and, when the tapped view is a TextView, redraws its like icon and
 * number. resonpseOnError leaves everything as it was and shows a warning toast. The adapter is
 * used only for the context that loads the drawables.
 */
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
class NoveltyLikeSubscriber extends ResponseSubscriber<Object>{
    final MultiItemSectionAdapter adapter;
    /**
     * 0 means the item was not liked when it was tapped and 1 means it was; on success the item is
     * switched to the other state.
     */
    final int isLike;
    final NoveltyDto noveltyDto;
    /**
     * The count at tap time. The new count is this value plus or minus one, so any change to the
     * item's count in the meantime is overwritten.
     */
    final int likeCount;
    final View view;

    NoveltyLikeSubscriber(MultiItemSectionAdapter adapter,int isLike,NoveltyDto noveltyDto,int likeCount,View view){
        this.adapter=adapter;
        this.isLike=isLike;
        this.noveltyDto=noveltyDto;
        this.likeCount=likeCount;
        this.view=view;
    }

    @Override
    protected void resonpseOnNext(Object o){
        // The stored count and flag are updated only after the server accepts the request. They
        // are based on the values captured at tap time, not read again. For example, a count of 7
        // with isLike 0 becomes 8 and liked. A captured isLike other than 0 or 1 leaves the item
        // unchanged.
        if(isLike==0){
            noveltyDto.setLike_count(likeCount+1);
            noveltyDto.setIs_like(1);
        }else if(isLike==1){
            noveltyDto.setLike_count(likeCount-1);
            noveltyDto.setIs_like(0);
        }
        // Only a TextView gets its icon and count refreshed. Any other view keeps its old look,
        // although the item data has already changed.
        if(view instanceof TextView){
            TextView tv=(TextView)view;
            Drawable drawable=null;
            if(noveltyDto.getIs_like()==0){
                drawable= ContextCompat.getDrawable(adapter.mContext,R.drawable.review_like);
            }else{
                // The liked state uses the same icon tinted orange, and the not-liked state uses
                // the plain icon.
                drawable= DrawableUtil.tintDrawable(adapter.mContext,R.drawable.review_like,R.color.find_details_orange);
            }
            // A compound drawable needs bounds set, or it is not drawn. This fixes it at 70×70 px.
            drawable.setBounds(0,0,70,70);
            tv.setCompoundDrawables(drawable,null,null,null);
            // Concatenating with "" turns the int into decimal text, so a count of 8 shows as "8".
            tv.setText(""+noveltyDto.getLike_count());
        }
    }

    @Override
    protected void resonpseOnError(int code,String message){
        // On failure the item data stays unchanged, and only the server message is shown.
        RxToast.warning(message);
    }
}
