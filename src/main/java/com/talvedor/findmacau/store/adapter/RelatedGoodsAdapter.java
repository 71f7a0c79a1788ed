/*
 * Binds related goods into rows, each with a rounded image, a title, a current price, a
 * struck-through market price and a buy tag. Tapping a row opens the detail screen by commodity
 * id. As in PickupAdapter, the constructor's first list backs the adapter, and showMore either
 * appends the second list or trims back to two rows. When is_sold_out equals 1, the whole price
 * area is hidden and the tag's text and background change.
 */
package com.talvedor.findmacau.store.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.data.remote.dto.RelatedGoodsDto;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;

import java.math.RoundingMode;
import java.util.List;

public class RelatedGoodsAdapter extends BaseQuickAdapter<RelatedGoodsDto, BaseViewHolder> {
    private AppConfig appConfig = new AppConfig();
    private List<RelatedGoodsDto> data2;
    private List<RelatedGoodsDto> data;

    /**
     * Passing true appends the stored extra list. Passing false walks from the last index down and
     * removes every row at index 2 or above, so five rows become the first two.
     */
    public void showMore(Boolean isShow) {
        if (isShow) {
            addData(data2);
        } else {
            for (int i = getData().size() - 1; i >= 0; i--) {
                if (i >= 2) {
                    remove(i);
                }
            }
        }
    }

    public RelatedGoodsAdapter(@Nullable List<RelatedGoodsDto> data, List<RelatedGoodsDto> data2) {
        super(R.layout.adapter_item_related_goods, data);
        this.data2 = data2;
        this.data = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, final RelatedGoodsDto data) {
        ImageView imageView = helper.getView(R.id.image);
        TextView unit = helper.getView(R.id.unit);
        TextView price = helper.getView(R.id.price);
        TextView oldPrice = helper.getView(R.id.old_price);
        TextView buy = helper.getView(R.id.buy);
        GlideUtil.loadRoundResource(mContext, data.getPhoto_url(), imageView, 20, RoundedCornersTransformation.CornerType.ALL, R.drawable.placeholder_adv_one);
        helper.setText(R.id.title, data.getTitle());
        double market_price = data.getMarket_price();//原价

        // The current price is always set here; it is hidden further down if the item is sold out.
        price.setText(FMStringUtls.formatPrice(data.getPresent_price(), RoundingMode.UP, false, false, true));
        unit.setText(appConfig.getCurrencyType());
        // The market price gets text and the strike-through only when it is positive. setFlags
        // replaces the paint's whole flag set with the strike-through flag.
        if (market_price > 0) {
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.setText(FMStringUtls.formatPrice(market_price, RoundingMode.UP, false, false, true));
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        } else {
            oldPrice.setVisibility(View.GONE);
        }


        // An is_sold_out of 1 selects the sold-out string and the unselected background. Any other
        // value, 0 included, selects the panic-buying string and the selected background.
        buy.setText(data.getIs_sold_out()==1?mContext.getString(R.string.sold_out):mContext.getString(R.string.panic_buying));
        buy.setBackground(data.getIs_sold_out()==1?mContext.getDrawable(R.drawable.bg_tag_unselected):mContext.getDrawable(R.drawable.bg_tag_selected));

        unit.setVisibility(data.getIs_sold_out()==1?View.GONE:View.VISIBLE);
        price.setVisibility(data.getIs_sold_out()==1?View.GONE:View.VISIBLE);
        // This line decides the old price's final visibility. For example, a market price of 30 on
        // a sold-out item stays hidden, and so does a price of 0 on an item in stock.
        oldPrice.setVisibility(data.getIs_sold_out()==1 || market_price <= 0?View.GONE:View.VISIBLE);

        helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommodityDetailActivity.launchActivity(mContext, data.getCommodity_id());
            }
        });

    }
}
