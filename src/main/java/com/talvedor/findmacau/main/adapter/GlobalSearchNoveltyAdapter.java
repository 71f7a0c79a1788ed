/*
 * Shows novelty posts as two-column cards in search results, with cover photo, video badge,
 * description, author and like count. Tapping a card opens the video player or the post detail,
 * depending on type. Tapping the heart asks ReviewService to flip the like state; on success the
 * item's count and flag are updated in place and that row is rebound. Liking needs a logged-in
 * user; without one a warning toast is shown and the login screen opens.
 */
package com.talvedor.findmacau.main.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.ReviewService;
import com.talvedor.findmacau.novelty.activity.NoveltyDetailActivity;
import com.talvedor.findmacau.shortvideo.ShortVideoActivity;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;

import java.util.List;

public class GlobalSearchNoveltyAdapter extends BaseQuickAdapter<NoveltyDto, BaseViewHolder> {
  public GlobalSearchNoveltyAdapter(List<NoveltyDto> data) {
    super(R.layout.adapter_item_global_search_novelty, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, final NoveltyDto dto) {
    ImageView image = helper.getView(R.id.image);
    ImageView videoIcon = helper.getView(R.id.video_icon);
    ImageView avatar = helper.getView(R.id.avatar);
    ImageView likeImage = helper.getView(R.id.like_image);
    // Type 1 marks a video post; it decides both this badge and which screen a card tap opens.
    videoIcon.setVisibility(dto.getType() == 1 ? View.VISIBLE : View.GONE);
    List<NoveltyDto.PhotosBean> photos = dto.getPhotos();
    // Only the first photo is used as cover; when there are none the image view is left unchanged.
    if (photos != null && photos.size() > 0) {
      String url = photos.get(0).getUrl();
      ViewGroup.LayoutParams params = image.getLayoutParams();
      // Width is half the screen after 6dp of gutter and height a 3:4 portrait ratio: on a 1080px
      // screen at 3x density, (1080-18)/2 = 531 wide and 531*4/3 = 708 high.
      params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(6)) / 2;
      params.height = params.width * 4 / 3;
      image.setLayoutParams(params);
      // override makes Glide decode at the cell's exact size rather than the source size.
      Glide.with(mContext)
        .load(url)
        .placeholder(R.drawable.ic_default_photo_new)
        .override(params.width,params.height)
        .into(image);
    }
    helper.setText(R.id.title, dto.getDescription());
    NoveltyDto.UserBean user = dto.getUser();
    if (user != null){
      GlideUtil.loadCircleResource(mContext,user.getIcon_url(),avatar);
      helper.setText(R.id.name,user.getNickname());
    }
    // is_like 0 shows the plain heart; any other value shows it tinted orange.
    likeImage.setImageDrawable(dto.getIs_like() == 0 ? ContextCompat.getDrawable(mContext,R.drawable.review_like) : DrawableUtil.tintDrawable(mContext,R.drawable.review_like,R.color.find_details_orange));
    helper.setText(R.id.like_counts,dto.getLike_count()+"");

    helper.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (dto.getType() == 1){
          ShortVideoActivity.newInstance((Activity) mContext, 303,dto.getNovelty_id(),null);
        }else {
          NoveltyDetailActivity.launchActivity(mContext,dto.getNovelty_id());
        }
      }
    });

    likeImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The stored login user is read at tap time, not at bind time, so logging in later takes
        // effect without rebinding.
        UserDto user = new AppData().getLoginUser(mContext);
        if (user == null) {
          RxToast.warning(mContext.getString(R.string.login_first));
          new LoginActivity().launchActivity(mContext,true);
          return;
        }
        final int currentReviewId = dto.getNovelty_id();
        final int likeCount = dto.getLike_count();//点赞数
        final int is_like = dto.getIs_like();//是否点赞,0：否，1：是

        // The requested state is the opposite of the current one, 1 to like or 0 to unlike, with
        // 10 as the second argument.
        new RxManager().add(
            new ReviewService().reviewTargetLike(currentReviewId,10,is_like == 0 ? 1 : 0)
                .subscribe(new ResponseSubscriber<Object>() {
                  @Override
                  protected void resonpseOnNext(Object object) {
                    // 变更item点赞数及点赞状态
                    if(is_like==0){//没点赞
                      dto.setLike_count(likeCount+1);
                      dto.setIs_like(1);
                    }else if(is_like==1){//已点赞
                      dto.setLike_count(likeCount-1);
                      dto.setIs_like(0);
                    }
                    // Rebinding the row redraws the heart and the count from the updated dto.
                    notifyItemChanged(helper.getLayoutPosition());
                  }

                  @Override
                  protected void resonpseOnError(int errorCode, String msg) {
                    RxToast.warning(msg);
                  }
                })
        );
      }
    });
  }
}
