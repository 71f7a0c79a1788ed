/*
 * Binds each CommodityDto to a shop listing cell. The image is sized to half the screen width,
 * with a height taken from the item's own dimensions, and Glide loads it at that size. Tag, price,
 * old price, sold count and currency unit are shown or hidden from item fields. A tap opens hotel
 * detail when buy type is 3 and commodity detail otherwise. Cells are recycled, so each branch
 * sets visibility both ways.
 */
package com.talvedor.findmacau.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.data.remote.dto.CommodityDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.utils.FMStringUtls;

import java.math.RoundingMode;
import java.util.List;

public class ShopContentAdapter extends BaseQuickAdapter<CommodityDto, BaseViewHolder> {

    /**
     * Taken from the fragment at construction and used only for the commodity detail launch;
     * getActivity returns null while the fragment is detached.
     */
    private Context activity;
    private AppConfig mAppConfig = new AppConfig();

    public ShopContentAdapter(BaseFragment fragment, List<CommodityDto> recommendList) {
        super(R.layout.adapter_shop_content, recommendList);
        this.activity = fragment.getActivity();
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommodityDto item) {
        TextView tvTag = helper.getView(R.id.tag);
        ImageView ivImage = helper.getView(R.id.image);
        TextView tvUnit = helper.getView(R.id.unit);
        TextView tvPrice = helper.getView(R.id.price);
        TextView tvOldPrice = helper.getView(R.id.old_price);
        TextView soldCount = helper.getView(R.id.sold_count);

        helper.setText(R.id.title, item.getTitle());
        tvUnit.setText(mAppConfig.getCurrencyType());

        //处理商品图片宽高
        ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
        // Two cells per row with 6dp of total gap: on a 1080px screen at 3x density, (1080 - 18) /
        // 2 = 531px, using integer division.
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(6)) / 2;
        if (TextUtils.isEmpty(item.getSize_width())) {
            // When the server sends no width, the cell gets a 3:4 shape: 531 * 4 / 3 = 708px.
            layoutParams.height = layoutParams.width * 4 / 3;
        } else {
            // Scales the source size to the cell width: size_width "1062" and size_height "1416"
            // give ratio 0.5 and height 708. Both strings must parse as floats, or parseFloat
            // throws NumberFormatException.
            float ratio = (layoutParams.width + 0f) / Float.parseFloat(item.getSize_width());
            layoutParams.height = (int) (Float.parseFloat(item.getSize_height()) * ratio);
        }
        ivImage.setLayoutParams(layoutParams);

        //图像
        Glide.with(mContext)
                .load(item.getWaterfall_photo_url())
                .placeholder(R.drawable.ic_default_photo_new)
                .override(layoutParams.width, layoutParams.height)
                .into(ivImage);

        String tag = item.getCommodity_tag();
        // isTrimEmpty also hides tags made only of whitespace.
        if (StringUtils.isTrimEmpty(tag)) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        }
        //处理价格
        double present_price = item.getPresent_price();
        // A price of -1 marks an item with no price to show.
        if (present_price == -1) {
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(FMStringUtls.formatPrice(present_price, RoundingMode.UP, false, false, true));
        }

        // The original price appears only when positive, struck through to set it against the
        // current price.
        if (item.getMarket_price() > 0) {
            tvOldPrice.setVisibility(View.VISIBLE);
            tvOldPrice.setText(FMStringUtls.formatPrice(item.getMarket_price(), RoundingMode.UP, false, false, true));
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvOldPrice.setVisibility(View.GONE);
        }
        soldCount.setText(mContext.getString(R.string.sold_count, item.getSold_count_total() + ""));
        // The sold count text is always filled but shown only when is_show_sold_out is 1; the
        // currency unit is hidden when is_sold_out is 1.
        soldCount.setVisibility(item.getIs_show_sold_out() == 1 ? View.VISIBLE : View.GONE);
        tvUnit.setVisibility(item.getIs_sold_out() == 1 ? View.GONE : View.VISIBLE);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getBuy_type() == 3) {
                    // Copies listing fields into a HotelDto, then opens hotel detail with that
                    // DTO's id and reserve date, using the adapter context rather than the stored
                    // activity.
                    HotelDto hotel = new HotelDto();
                    hotel.setId(item.getCommodity_id());
                    hotel.setPic(item.getPhoto_url());
                    hotel.setList_tag_photo_url(item.getList_tag_photo_url());
                    hotel.setCommodity_tag_str(item.getCommodity_tag());
                    hotel.setName(item.getTitle());
                    hotel.setLevel_name(item.getLevel_name());
                    hotel.setSold_count_total(item.getSold_count_total());
                    hotel.setSold_count_total_str(item.getSold_count_total_str());
                    hotel.setIs_sold(item.getIs_sold_out());
                    hotel.setStart_price(item.getPresent_price());
                    hotel.setReserve_date(item.getReserve_date());
                    HotelDetailActivity.launchActivity(mContext, hotel.getId(), hotel.getReserve_date(), null);
                } else {
                    CommodityDetailActivity.launchActivity(activity, item.getCommodity_id());
                }
            }
        });

    }


}
