/*
 * Binds hotel recommendation items into cells of a two-column grid. Each cell shows the title and
 * shows a video badge only for movie items. The image is sized to half the screen width less a
 * small margin, and its height comes from the item's reported dimensions or a default ratio. The
 * photo is loaded at that exact size, and a tap opens the hotel detail screen using the stored
 * Activity.
 */
package com.talvedor.findmacau.main.fragment;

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
import com.talvedor.findmacau.data.remote.dto.HomeRecommendContentDto;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.widget.RoundImageView;

import java.util.List;

public class HotelAapter extends BaseQuickAdapter<HomeRecommendContentDto, BaseViewHolder> {
    private Activity activity;

    public HotelAapter(Activity activity, List<HomeRecommendContentDto> data) {
        super(R.layout.adapter_hotel_new, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeRecommendContentDto dto) {
        RoundImageView mImage =helper.getView(R.id.image);
        ImageView videoIcon = helper.getView(R.id.video_icon);

        helper.setText(R.id.title,dto.getTitle());
        // An is_movie of 1 shows the badge; any other value uses GONE, so the icon takes no space
        // in the cell.
        videoIcon.setVisibility(dto.getIs_movie()==1?View.VISIBLE:View.GONE);

        ViewGroup.LayoutParams linear = mImage.getLayoutParams();
        // Each cell gets half of the screen width less 6dp; for example, a 1080px screen at 3x
        // density gives (1080 - 18) / 2 = 531px.
        int originWidth=ScreenUtils.getScreenWidth()- SizeUtils.dp2px(6);
        linear.width=originWidth/2;
        if (TextUtils.isEmpty(dto.getSize_width())){
            //默认比例是3:4
            linear.height = linear.width*4/3;

        }else {
            // The height keeps the photo's reported aspect ratio: a 531px cell against a reported
            // width of 600 gives a scale of 0.885, so a reported height of 800 becomes 708px.
            float wScale = (linear.width+0f) / Float.parseFloat(dto.getSize_width());
            int originHeight =  (int)(Float.parseFloat(dto.getSize_height())*wScale);
            linear.height = originHeight;
        }

        mImage.setLayoutParams(linear);
        // Passing the computed width and height to override makes Glide size the image to the cell
        // rather than to the source.
        Glide.with(mContext).load(dto.getPhoto_url()).
                        placeholder(R.drawable.ic_default_photo_new).
                        override(linear.width, linear.height).
                         into(mImage);

        // The listener is set on every bind and replaces the previous one, so a recycled view
        // opens the hotel of the item it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HotelDetailActivity.launchActivity(activity,dto.getHotel_id(),null,null);
            }
        });
    }
}
