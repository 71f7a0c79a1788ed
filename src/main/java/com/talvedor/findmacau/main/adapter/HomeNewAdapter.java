/*
 * Binds home feed recommendations into a two-column card list whose cards vary in height, and
 * opens the matching detail screen on tap. Each image is fixed to half the screen width, with
 * height scaled from the content's reported size or a 3:4 default, and Glide loads the photo at
 * that exact size. The hosting activity is taken from the fragment once at construction and used
 * to launch every detail screen.
 */
package com.talvedor.findmacau.main.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.active.ActiveDetailActivity;
import com.talvedor.findmacau.data.remote.dto.HomeRecommendContentDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.fragment.HomeNewContentFragment;
import com.talvedor.findmacau.novelty.activity.NoveltyDetailActivity;
import com.talvedor.findmacau.shortvideo.ShortVideoActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;

import java.util.List;

public class HomeNewAdapter extends BaseQuickAdapter<HomeRecommendContentDto,BaseViewHolder> {

  private Activity activity;

  public HomeNewAdapter(HomeNewContentFragment fragment, List<HomeRecommendContentDto> data) {
    super(R.layout.adapter_home_new, data);
    // getActivity() is read only here, so the adapter must be built while the fragment is
    // attached; otherwise later launches get a null activity.
    this.activity = fragment.getActivity();
  }

  @Override
  protected void convert(BaseViewHolder helper, final HomeRecommendContentDto dto) {
    ImageView image = helper.getView(R.id.image);
    ImageView videoIcon = helper.getView(R.id.video_icon);
    helper.setText(R.id.title,dto.getTitle());
    videoIcon.setVisibility(dto.getIs_movie() == 1 ? View.VISIBLE : View.GONE);
    ViewGroup.LayoutParams params = image.getLayoutParams();
    params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(6)) / 2;
    // The size strings are parsed as floats, so whenever a width is given a numeric height must be
    // given too.
    if (TextUtils.isEmpty(dto.getSize_width())) {
      params.height = params.width * 4 / 3;
    }else {
      // Keeps the source aspect ratio: a 531px cell for a 1080x1440 source gives scale 531/1080 ≈
      // 0.4917 and height 1440*0.4917 ≈ 708.
      float scale = (params.width + 0.0f) / Float.parseFloat(dto.getSize_width());
      params.height = (int) (Float.parseFloat(dto.getSize_height()) * scale);
    }
    image.setLayoutParams(params);
    Glide.with(mContext)
        .load(dto.getPhoto_url())
        .placeholder(R.drawable.ic_default_photo_new)
        .override(params.width,params.height)
        .into(image);
    helper.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Content types: 1 post or video, 2 guide, 3 activity, 4 shopping, 5 place, 6 hotel; any
        // other value does nothing.
        switch (dto.getContent_type()) {
          case 1:
            if (dto.getIs_movie() == 1) {//动态视频
              // Videos open the short-video screen with 100 as its second argument; other posts
              // open the text detail.
              ShortVideoActivity.newInstance(activity, 100, dto.getContent_id());
            }else {//心得
              NoveltyDetailActivity.launchActivity(activity, dto.getContent_id());
            }
            break;
          case 2://攻略
            StrategyDto entity = new StrategyDto();
            entity.setSource_type(9);
            entity.setTravel_guide_id(dto.getContent_id());
            entity.setContent_url(dto.getContent_url());
            X5WebViewActivity.launchActivity(activity, entity);
            break;
          case 3://活动
            ActiveDetailActivity.launchActivity(activity, dto.getContent_id() + "");
            break;
          case 4://购物
            CommodityDetailActivity.launchActivity(activity, dto.getContent_id());
            break;
          case 5://地方
            LocalDetailActivity.launchActivity(activity, dto.getContent_id());
            break;
          case 6://酒店
            // Hotels are opened by hotel_id, whereas every other type uses content_id.
            HotelDetailActivity.launchActivity(activity, dto.getHotel_id(), null, null);
            break;
          default:
            break;
        }
      }
    });
  }
}
