/*
 * Binds a mixed module list in which each DatasDto.DataBean shows one of four sections of
 * adapter_module_list, chosen by content type: 1 ticket, 2 hotel, 3 travel guide, 5 activity.
 * convert loads the first photo with a placeholder, sets the title, hides every section, then
 * fills and shows the matching one. setTicket and setHotel hold the price, sold-out and star logic
 * for types 1 and 2. AppConfig supplies the currency label and LanguageConfig the user language
 * that picks the sold-out image; both are created once per adapter.
 */
package com.talvedor.findmacau.store.adapter;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.fmcore.LanguageConfig;

import java.math.RoundingMode;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ModuleListAdapter extends BaseQuickAdapter<DatasDto.DataBean, BaseViewHolder> {

    /**
     * Gives the currency label placed before present prices in setTicket and setHotel.
     */
    private AppConfig mAppConfig;
    /**
     * Its base user language picks the sold-out image in setTicket.
     */
    private LanguageConfig mLanguageConfig;

    public ModuleListAdapter(List<DatasDto.DataBean> list) {
        super(R.layout.adapter_module_list, list);

        mAppConfig = new AppConfig();
        mLanguageConfig = new LanguageConfig();
    }

    @Override
    protected void convert(BaseViewHolder helper, DatasDto.DataBean item) {
        //整体布局
        View active = helper.getView(R.id.active_layout);
        View travelGuide = helper.getView(R.id.travel_guide_layout);
        View hotel = helper.getView(R.id.hotel_layout);
        View ticket = helper.getView(R.id.ticket_layout);

        List<String> photos = item.getPhotos();
        if (photos != null && !photos.isEmpty()) {
            // The placeholder shows while the photo loads. A null or empty photo list clears the
            // image so a reused row drops its old photo.
            GlideUtil.loadDefault(mContext, photos.get(0), (ImageView) helper.getView(R.id.photo), R.drawable.placeholder_adv_three);
        } else {
            ((ImageView) helper.getView(R.id.photo)).setImageDrawable(null);
        }

        helper.setText(R.id.title, item.getTitle());

        // All sections are hidden first so a reused row shows only the current one. Other types
        // show none.
        active.setVisibility(View.GONE);
        travelGuide.setVisibility(View.GONE);
        hotel.setVisibility(View.GONE);
        ticket.setVisibility(View.GONE);
        // Any content type other than 1, 2, 3 or 5 leaves all four sections hidden, so the row
        // shows only the photo and the title.
        switch (item.getContent_type()) {
            case 1:
                setTicket(helper, item);
                ticket.setVisibility(View.VISIBLE);
                break;
            case 2:
                setHotel(helper, item);
                hotel.setVisibility(View.VISIBLE);
                break;
            case 3://旅游攻略
                // The tag view is hidden when the tag is empty, so a reused row does not show the
                // last item's tag.
                if (!TextUtils.isEmpty(item.getTag()))
                    helper.setVisible(R.id.travel_tag, true).setText(R.id.travel_tag, item.getTag());
                else
                    helper.setVisible(R.id.travel_tag, false);

                // The count is joined to "" to make it text, because passing a plain int to
                // setText would treat it as a string resource id.
                helper.setText(R.id.travel_browse, "" + item.getBrowse_count());
                travelGuide.setVisibility(View.VISIBLE);
                break;
            case 5:
                if (!TextUtils.isEmpty(item.getTag()))
                    helper.setVisible(R.id.active_tag, true).setText(R.id.active_tag, item.getTag());
                else
                    helper.setVisible(R.id.active_tag, false);

                TextView activeTime = (TextView) helper.getView(R.id.active_date);
                TextView activeAddress = (TextView) helper.getView(R.id.active_address);

                activeAddress.setText(item.getAddress());

                // Both date strings must have at least ten characters, with the year in characters
                // 0–4 and the month-day part in 5–10. A shorter string throws
                // StringIndexOutOfBoundsException, and a null one throws NullPointerException.
                String start_year = item.getStart_date().substring(0, 4);
                String end_year = item.getEnd_date().substring(0, 4);
                String start = item.getStart_date().substring(5, 10);
                String end = item.getEnd_date().substring(5, 10);
                // Equal strings show once, and different years show both full strings joined by "
                // ~ ". The same year shows only the month-day parts, in the form "MM-DD ~ MM-DD".
                if (item.getStart_date().equals(item.getEnd_date())) {
                    activeTime.setText(item.getStart_date());
                } else if (!start_year.equals(end_year)) {
                    activeTime.setText(item.getStart_date() + " ~ " + item.getEnd_date());
                } else {
                    activeTime.setText(start + " ~ " + end);
                }

                active.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fills the ticket section: the sold-out image and mask, the sold count, the struck-through
     * market price and the styled present price.
     */
    private void setTicket(BaseViewHolder helper, DatasDto.DataBean item) {
        TextView soldCount = (TextView) helper.getView(R.id.sold_count);//已售数量
        TextView presentPrice = (TextView) helper.getView(R.id.ticket_present_price);//现价
        TextView marketPrice = (TextView) helper.getView(R.id.ticket_market_price);//原价
        ImageView soldOutIv = (ImageView) helper.getView(R.id.ticket_sold_out_iv);//已下架图片
        View maskView = helper.getView(R.id.mask);

        // Only an is_sold_out value of exactly 1 shows the image and the mask. Every other value
        // hides both, so a reused row clears them.
        if (item.getIs_sold_out() == 1) {
            // "taiwan" picks the book_up_t image and "cn" picks book_up_s. Any other language
            // falls back on FMAppInfoUtils.localLanguageIsTraditional to choose between them.
            switch (mLanguageConfig.getBaseUserLanguage()) {
                case "taiwan":
                    soldOutIv.setImageResource(R.drawable.book_up_t);
                    break;
                case "cn":
                    soldOutIv.setImageResource(R.drawable.book_up_s);
                    break;
                default:
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        soldOutIv.setImageResource(R.drawable.book_up_t);
                    } else {
                        soldOutIv.setImageResource(R.drawable.book_up_s);
                    }
                    break;
            }
            soldOutIv.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.VISIBLE);
        } else {
            soldOutIv.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        }

        // A null total hides the count. Otherwise the total is put as text into the sold_count
        // string resource.
        if (item.getSold_count_total() == null) {
            soldCount.setVisibility(View.GONE);
        } else {
            soldCount.setVisibility(View.VISIBLE);
            soldCount.setText(helper.itemView.getContext().getString(R.string.sold_count, "" + item.getSold_count_total()));
        }

        int marketMoney = item.getMarket_price();
        // Only a positive market price is shown, with a strike-through; zero or a negative value
        // hides it.
        if (marketMoney > 0) {
            marketPrice.setVisibility(View.VISIBLE);
            marketPrice.setText(FMStringUtls.formatPrice(marketMoney, RoundingMode.UP, false, false, true));
            //中划线
            marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            marketPrice.setVisibility(View.GONE);
        }
        int presentMoney = item.getPresent_price();
        // A value of -1 hides the present price. Any other value, including 0, is formatted into
        // the currency span.
        if (presentMoney == -1) {
            presentPrice.setVisibility(View.GONE);
        } else {
            presentPrice.setVisibility(View.VISIBLE);
            String formatPrice = FMStringUtls.formatPrice(presentMoney, RoundingMode.UP, false, false, true);
            int type = item.getContent_type();
            SpanUtils prepare = new SpanUtils()
                    .append(mAppConfig.getCurrencyType() + "  ").setFontSize(12, true)
                    .append(formatPrice).setFontSize(16, true).setBold();
            if (type == 2) {
                prepare.append("  起").setFontSize(12, true)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.text_color_hint));
            }
            presentPrice.setText(prepare.create());
        }
    }

    /**
     * Fills the hotel section: the star rating, the struck-through original price and the styled
     * present price.
     */
    private void setHotel(BaseViewHolder helper, DatasDto.DataBean item) {
        MaterialRatingBar ratingBar = helper.getView(R.id.rating_bar);//星级
        TextView originalPrice = helper.getView(R.id.original_price);//酒店原价
        TextView presentPrice = helper.getView(R.id.present_price);//酒店现价格
        //设置酒店/公寓星级
        if (item.getStart_level() > 0) {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setNumStars(item.getStart_level());
            ratingBar.setRating(item.getStart_level());
        } else {
            ratingBar.setVisibility(View.GONE);
        }
        int marketPrice = item.getMarket_price();
        // Only a positive market price is shown, with a strike-through.
        if (marketPrice > 0) {
            originalPrice.setVisibility(View.VISIBLE);
            originalPrice.setText(FMStringUtls.formatPrice(marketPrice, RoundingMode.UP, false, false, true));
            //中划线
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            originalPrice.setVisibility(View.GONE);
        }
        // A value of -1 hides the present price; any other value is formatted and shown.
        if (item.getPresent_price() == -1) {
            presentPrice.setVisibility(View.GONE);
        } else {
            presentPrice.setVisibility(View.VISIBLE);
            String formatPrice = FMStringUtls.formatPrice(item.getPresent_price(), RoundingMode.UP, false, false, true);
            int type = item.getContent_type();
            SpanUtils prepare = new SpanUtils()
                    .append(mAppConfig.getCurrencyType() + "  ").setFontSize(12, true)
                    .append(formatPrice).setFontSize(16, true).setBold();
            // convert calls this method only for type 2, so the hint-colored suffix always follows
            // the price here.
            if (type == 2) {
                prepare.append("  起").setFontSize(12, true)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.text_color_hint));
            }
            presentPrice.setText(prepare.create());
        }
    }
}
