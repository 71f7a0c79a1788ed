/*
 * Binds related shop rows: a rounded icon, a title and a detail block filled by setFood. Tapping a
 * row opens the local detail screen by source id. setFood builds a description line, an
 * area-and-distance line, a set of tag chips and an optional booking block. Every part is reset on
 * each bind so that recycled rows carry nothing over.
 */
package com.talvedor.findmacau.store.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;

import java.util.Arrays;
import java.util.List;

public class RelatedShopListAdapter extends BaseQuickAdapter<ShopDto, BaseViewHolder> {

    private AppConfig mAppConfig = new AppConfig();


    public RelatedShopListAdapter(List<ShopDto> data) {
        super(R.layout.adapter_item_relasted_shop_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final ShopDto item) {
        ImageView photo = helper.getView(R.id.photo);
        GlideUtil.loadRoundResource(mContext, item.getIcon_url()
                , photo, 20, RoundedCornersTransformation.CornerType.ALL, R.drawable.placeholder_adv_two);
        // title and title_en are joined with no separator, and a null or empty part becomes "". A
        // shop with only title_en shows just that value.
        helper.setText(R.id.title, (TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle()) + (TextUtils.isEmpty(item.getTitle_en()) ? "" : item.getTitle_en()));
        setFood(helper, item);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalDetailActivity.launchActivity(mContext, item.getSource_id());
            }
        });
    }



    private void setFood(BaseViewHolder helper, ShopDto item) {
        RelativeLayout reserveLayout = helper.getView(R.id.reserve_layout);
        FlexboxLayout flexboxLayout = helper.getView(R.id.flexbox_layout);
        // With both values, desc becomes "sub   |   consumption". With one value it is that value
        // alone. With neither it stays "", which clears the text left from a recycled row.
        String desc = "";
        if (!TextUtils.isEmpty(item.getShop_sub_category_name())) {
            desc = item.getShop_sub_category_name();
            if (!TextUtils.isEmpty(item.getPerson_capita_consumption())) {
                desc += "   |   " + item.getPerson_capita_consumption();
            }
        } else if (!TextUtils.isEmpty(item.getPerson_capita_consumption())) {
            desc = item.getPerson_capita_consumption();
        }
        helper.setText(R.id.desc, desc);

        String address = "";
        if (!TextUtils.isEmpty(item.getBusiness_area_name())) {
            address = item.getBusiness_area_name();
            double distance = item.getDistance();
            // Distance is added only when it is above 0 and distance / 1000 is at most 10. For
            // example, 2500 passes, while 12000 and 0 are left out. The value is converted by
            // UserUtils and wrapped in the distance_for string.
            if (!(distance / 1000 > 10) && !(distance <= 0)) {
                String paresDistance = UserUtils.conversionDistancen(distance);
                address += "   |   " + mContext.getString(R.string.distance_for, paresDistance);
            }

        } else {
            double distance = item.getDistance();
            if (!(distance / 1000 > 10) && !(distance <= 0)) {
                String paresDistance = UserUtils.conversionDistancen(distance);
                address += mContext.getString(R.string.distance_for, paresDistance);
            }
        }

        helper.setText(R.id.address, address);

        // Chips are cleared first because a recycled row's FlexboxLayout still holds the previous
        // shop's tags.
        flexboxLayout.removeAllViews();
        String tag = item.getTag();
        if (!TextUtils.isEmpty(tag)) {
            // The tag string is comma-separated. split keeps inner empty pieces, so "a,,b" yields
            // three chips, one of them empty.
            List<String> list = Arrays.asList(tag.split(","));
            // One LayoutParams with an 8dp right margin and a 4dp bottom margin is shared by every
            // chip added below.
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(4));
            for (String str : list) {
                // The chip is inflated with no parent, so its size and margins come from the
                // shared params passed to addView.
                View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_local_stop_item_label, null);
                TextView text = (TextView) view.findViewById(R.id.text);
                text.setText(str);
                flexboxLayout.addView(view, layoutParams);
            }
        }
        // The booking block is hidden by default and shown only when isBooking is above 0. Inside
        // it, the start price and currency unit appear only when the start price is above 0. The
        // price is turned into text by string concatenation.
        reserveLayout.setVisibility(View.GONE);
        if (item.getIsBooking() > 0) {
            reserveLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.reserve_title, item.getBookingTitle());
            if (item.getStart_price() > 0) {
                helper.getView(R.id.reserve_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.reserve_unit).setVisibility(View.VISIBLE);
                helper.setText(R.id.reserve_price, "" + item.getStart_price());
                helper.setText(R.id.reserve_unit, mAppConfig.getCurrencyType());
            } else {
                helper.getView(R.id.reserve_price).setVisibility(View.GONE);
                helper.getView(R.id.reserve_unit).setVisibility(View.GONE);
            }
        }
    }
}
