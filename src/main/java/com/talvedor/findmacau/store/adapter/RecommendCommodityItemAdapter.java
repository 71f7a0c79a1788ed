/*
 * Binds one recommended commodity into a grid cell: a title, a currency unit, a square image sized
 * to half the screen width, a price and a tap target. Tapping the cell opens the commodity detail
 * screen by content id. The currency unit comes from an AppConfig instance that the adapter holds
 * for its whole life.
 */
package com.talvedor.findmacau.store.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.utils.FMStringUtls;

import java.math.RoundingMode;
import java.util.List;

public class RecommendCommodityItemAdapter extends BaseQuickAdapter<DatasDto.DataBean, BaseViewHolder> {
    private AppConfig mAppConfig = new AppConfig();


    public RecommendCommodityItemAdapter(@Nullable List<DatasDto.DataBean> data) {
        super(R.layout.adapter_item_recommend_commodity_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final DatasDto.DataBean data) {
        ImageView imageView = helper.getView(R.id.image);
        TextView unit = helper.getView(R.id.unit);
        TextView price = helper.getView(R.id.price);

        helper.setText(R.id.title, data.getTitle());
        unit.setText(mAppConfig.getCurrencyType());

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Cell width is half the screen less a 6dp gap. For example, a 1080px screen at density 3
        // gives (1080 − 18) / 2 = 531px. The height copies the width so the image stays square.
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(6)) / 2;
        layoutParams.height = layoutParams.width;
        imageView.setLayoutParams(layoutParams);
        // Only the first photo is loaded, so each item needs a non-empty photo list. override asks
        // Glide to decode the image at the cell's size.
        Glide.with(mContext)
                .load(data.getPhotos().get(0))
                .placeholder(R.drawable.ic_default_photo_new)
                .override(layoutParams.width, layoutParams.height)
                .into(imageView);

        double present_price = data.getPresent_price();
        // A price of -1 hides the price view. Any other value is shown rounded up, and the view is
        // made visible again for recycled cells.
        if(present_price==-1){
            price.setVisibility(View.GONE);
        }else {
            price.setVisibility(View.VISIBLE);
            price.setText(FMStringUtls.formatPrice(present_price, RoundingMode.UP, false, false, true));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommodityDetailActivity.launchActivity(mContext,data.getContent_id());
            }
        });
    }

}
