/*
 * Draws one city guide entry, a BannerDto, as a rounded card in a section's grid. It sets title
 * and subtitle, shows the hot image only when a URL is present, colours the card from the entry's
 * bg_color or the window background, and on tap opens the entry through
 * HomeFragment.startActivityForBanner and logs an analytics event carrying the title.
 */
package com.talvedor.findmacau.city;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.main.fragment.HomeFragment;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.ShapeUtils;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityGuideItemAdapter extends BaseQuickAdapter<BannerDto, BaseViewHolder> {

    public CityGuideItemAdapter(@Nullable List<BannerDto> data) {
        super(R.layout.adapter_city_guide_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerDto item) {

        View itemView = helper.getView(R.id.item_view);

        ImageView hotImageIv = helper.getView(R.id.hot_image);

        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.sub_title, item.getSub_title());
        // The image gets radius 20 on the top-right corner only, with a placeholder; without a URL
        // it is GONE and takes no space.
        if (!TextUtils.isEmpty(item.getHot_image())) {
            hotImageIv.setVisibility(View.VISIBLE);
            GlideUtil.loadRoundResource(mContext, item.getHot_image(), hotImageIv, 20, RoundedCornersTransformation.CornerType.TOP_RIGHT,R.drawable.placeholder_adv_two);
        } else {
            hotImageIv.setVisibility(View.GONE);
        }

        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
        // other strings.
        if (!TextUtils.isEmpty(item.getBg_color())){
            itemView.setBackground(ShapeUtils.getRoundRectDrawable(20, Color.parseColor(item.getBg_color()), true, 1));

        }else{
            itemView.setBackground(ShapeUtils.getRoundRectDrawable(20, mContext.getResources().getColor(R.color.window_background), true, 1));
        }
        // The listener is replaced on each bind, so a recycled card opens the item it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment.startActivityForBanner(mContext,item);


                Map<String,String> map = new HashMap<>();
                map.put("title",item.getTitle());
                FMEventUtils.getInstance(mContext).onUMEvent("kCityThingsEventKeyCityGuide",map);
            }
        });
    }
}
