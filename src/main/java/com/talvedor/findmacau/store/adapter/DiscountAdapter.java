/*
 * Binds one discount card for each DatasDto.DataBean: its first photo, the title, a struck-through
 * market price, a styled present price with the currency from AppConfig, and a star rating for
 * hotel items. Content type drives both the details shown and the click target. Type 1 opens
 * CommodityDetailActivity and type 2 opens HotelDetailActivity, each with the item's content id.
 * The AppConfig is created once per adapter and read on every bind.
 */
package com.talvedor.findmacau.store.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;

import java.math.RoundingMode;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DiscountAdapter extends BaseQuickAdapter<DatasDto.DataBean, BaseViewHolder> {

    /**
     * Supplies the currency label that goes before each present price.
     */
    private AppConfig mAppConfig;

    public DiscountAdapter(@Nullable List<DatasDto.DataBean> data) {
        super(R.layout.adapter_item_discount, data);

        mAppConfig = new AppConfig();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DatasDto.DataBean item) {
        FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);

        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // Each card is 94% of the screen width; on a 1080 px wide screen that is (int) 1015.2 =
        // 1015 px. The row's existing layout params object is changed in place.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.94);

        ImageView photo = (ImageView) helper.getView(R.id.photo);
        TextView originalPrice = (TextView) helper.getView(R.id.original_price);
        TextView presentPrice = (TextView) helper.getView(R.id.present_price);

        List<String> photos = item.getPhotos();
        if (photos != null && !photos.isEmpty()) {
            GlideUtil.loadDefault(helper.itemView.getContext(), photos.get(0), photo);
        } else {
            photo.setImageDrawable(null);
        }

        helper.setText(R.id.title, item.getTitle());
        // The description view is hidden on every card of this adapter.
        helper.getView(R.id.desc).setVisibility(View.GONE);

        int marketPrice = item.getMarket_price();
        int presentPriceNum = item.getPresent_price();
        // Only a positive market price is shown; zero or a negative value hides the view.
        if (marketPrice > 0) {
            originalPrice.setVisibility(View.VISIBLE);
            originalPrice.setText(FMStringUtls.formatPrice(marketPrice, RoundingMode.UP, false, false, true));
            //中划线
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            originalPrice.setVisibility(View.GONE);
        }
        // A value of -1 means there is no present price and hides the view. Any other value,
        // including 0, is formatted and shown.
        if (presentPriceNum == -1) {
            presentPrice.setVisibility(View.GONE);
        } else {
            presentPrice.setVisibility(View.VISIBLE);
            String formatPrice = FMStringUtls.formatPrice(presentPriceNum, RoundingMode.UP, false, false, true);
            int type = item.getContent_type();
            // The span holds the currency at 12sp, two spaces, and then the price in bold at 16sp.
            // For type 2 a hint-colored 12sp suffix follows the price.
            SpanUtils prepare = new SpanUtils()
                    .append(mAppConfig.getCurrencyType() + "  ").setFontSize(12, true)
                    .append(formatPrice).setFontSize(16, true).setBold();
            if (type == 2) {
                prepare.append("  起").setFontSize(12, true)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.text_color_hint));
            }
            presentPrice.setText(prepare.create());
        }

        MaterialRatingBar ratingBar = (MaterialRatingBar) helper.getView(R.id.rating_bar);
        // The rating appears only for type 2 with a positive star level. numStars and rating both
        // take the level, so level 4 draws four filled stars and no empty ones. Indicator mode
        // keeps the user from changing it.
        if (item.getContent_type() == 2) {//酒店才显示星级
            ratingBar.setVisibility(View.VISIBLE);
            int level = item.getStart_level();
            if (level <= 0) {
                ratingBar.setVisibility(View.GONE);
            } else {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setNumStars(level);
                ratingBar.setRating(level);
                ratingBar.setIsIndicator(true);
            }
        } else {
            ratingBar.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each bind, so a recycled row opens its current
        // item. Content types other than 1 and 2 do nothing on click.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = item.getContent_type();
                if (type == 1) {
                    int id = item.getContent_id();
                    CommodityDetailActivity.launchActivity(mContext, id);
                }
                if (type == 2) {
                    int id = item.getContent_id();
                    HotelDetailActivity.launchActivity(mContext, id, null, null);
                }
            }
        });
    }
}
