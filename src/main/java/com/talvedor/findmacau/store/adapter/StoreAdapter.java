/*
 * Binds a sectioned, multi-type RecyclerView list for the store screens. The constructor maps each
 * StoreMultipleItem type to a layout, convertHead fills section headers, and convert switches on
 * the view type to fill commodity, reservable option, hotel, payment way, delivery, reserve-person
 * and destination-city rows. Prices are formatted by FMStringUtls and prefixed with the currency
 * from AppConfig, and sold-out rows get an overlay image chosen from the stored base user
 * language. Single selection for payment and delivery rows is held in mIsClicks: setChecked
 * rebuilds it and refreshes the list, and convert reads each row's flag by its data index.
 */
package com.talvedor.findmacau.store.adapter;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.FMBaseSectionMultiItemQuickAdapter;
import com.talvedor.findmacau.data.remote.dto.CommodityDto;
import com.talvedor.findmacau.data.remote.dto.CommodityGroupsDto;
import com.talvedor.findmacau.data.remote.dto.CommodityReservePeopleInfoDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.OverseaTripBean;
import com.talvedor.findmacau.data.remote.dto.PayWayDto;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;

import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 购买 product 适配器
 */
public class StoreAdapter extends FMBaseSectionMultiItemQuickAdapter<StoreMultipleItem, BaseViewHolder> {
    public StoreAdapter(List<StoreMultipleItem> data) {
        // Passes 0 as the default layout because every row type gets its own layout from
        // addItemType in the other constructor.
        this(0, data);
    }

    public StoreAdapter(int layoutResId, List<StoreMultipleItem> data) {
        super(layoutResId, data);
        // Each view type constant is paired with its layout here; convert's switch must have a
        // case for the same constants, or a row of that type is inflated but left unbound.
        addItemType(StoreMultipleItem.NORMAL_COMMODITY, R.layout.adapter_item_normal_commodity);
        addItemType(StoreMultipleItem.COMMODITY_RESERVE, R.layout.adapter_item_commodity_reserve);
        addItemType(StoreMultipleItem.HOTEL_COMMODITY, R.layout.adapter_item_hotel);
        addItemType(StoreMultipleItem.COMMODITY_PAY_WAY, R.layout.adapter_item_pay_way);
        addItemType(StoreMultipleItem.COMMODITY_DELIVERY, R.layout.adapter_item_delivery);
        addItemType(StoreMultipleItem.RESERVE_PEOPLE_INFO, R.layout.adapter_item_reserve_people_info);
        addItemType(StoreMultipleItem.DESTINATION_CITY, R.layout.adapter_item_destination_city);
        // Supplies the currency prefix used in every price text built in convert.
        mAppConfig = new AppConfig();

        // Read once at construction, so a language change only shows in adapters created
        // afterwards. The value must be non-null, because convert switches on this string for
        // sold-out rows.
        mBaseUserLanguage = new LanguageConfig().getBaseUserLanguage();
    }

    /**
     * Shared across all bindings rather than kept per row: convert overwrites it from mIsClicks
     * when that list has entries, and otherwise the row uses whatever the previous binding left,
     * false at first.
     */
    private boolean mIsClick;

    /* section 展示样式*/
    @Override
    protected void convertHead(BaseViewHolder helper, StoreMultipleItem item) {
        // Section header items carry their title in the header field, which is set here on every
        // bind because header views are recycled.
        helper.setText(R.id.section_tv, item.header);
        TextView moreTv = helper.getView(R.id.more_tv);
        // The "more" link shows only when the item asks for it; GONE removes it from layout so the
        // title can take the space.
        moreTv.setVisibility(item.isShowSectionHeader() ? View.VISIBLE : View.GONE);
        // The arrow drawable is tinted to the shallow text color and placed on the right of the
        // text on each bind.
        moreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtil.tintDrawable(helper.itemView.getContext(), R.drawable.morebule, R.color.shallow_text_color), null);
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.getSectionType();
            }
        });
    }

    /**
     * Lazily built gray background for sold-out reserve buttons; one instance is shared by every
     * row that uses it.
     */
    private GradientDrawable convertDisableBg;
    /**
     * Lazily built gradient background for selectable reserve buttons; like convertDisableBg, a
     * single instance is shared across rows.
     */
    private GradientDrawable convertEnableBg;
    /**
     * One selection flag per entry of mData, indexed by data position (section headers included);
     * null until setChecked is first called.
     */
    private List<Boolean> mIsClicks;

    private AppConfig mAppConfig;
    private String mBaseUserLanguage;

    /**
     * 商品：包括商品订单
     *
     * @param helper
     * @param item
     */
    @Override
    protected void convert(BaseViewHolder helper, final StoreMultipleItem item) {

        // The item view type picks the branch, and each branch both fills and resets its views,
        // because RecyclerView hands back recycled views that still hold the last row's state.
        switch (helper.getItemViewType()) {
            case StoreMultipleItem.NORMAL_COMMODITY: {

                // May be null; the else branch at the end then blanks the main texts and the
                // photo.
                final CommodityDto commoditysBean = item.getCommodity();
                ImageView photo = helper.getView(R.id.photo);
                ImageView rightTagIv = helper.getView(R.id.right_tag_iv);
                TextView tag = helper.getView(R.id.tag_tv);
                TextView title = helper.getView(R.id.title);
                TextView marketPrice = helper.getView(R.id.market_price);
                // Paint.setFlags replaces the whole flag set, so the strike-through is the only
                // paint flag left on this view; it is set again when the price is shown.
                marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                TextView presentPrice = helper.getView(R.id.present_price);
                TextView reserveDate = helper.getView(R.id.reserve_date);
                TextView soldCount = helper.getView(R.id.sold_count);
                View mask = helper.getView(R.id.mask);
                ImageView soldOutIv = helper.getView(R.id.sold_out_iv);

                //秒杀
                RelativeLayout seckill_layout = helper.getView(R.id.seckill_layout);
                TextView seckill_time = helper.getView(R.id.seckill_time);

                //进度参数
                LinearLayout progress_layout = helper.getView(R.id.progress_layout);
                ProgressBar progressBar = helper.getView(R.id.progress_bar);
                TextView progress_text = helper.getView(R.id.progress_text);

                if (commoditysBean != null) {
                    //秒杀
                    seckill_layout.setVisibility(commoditysBean.getIs_seckill() == 1 ? View.VISIBLE : View.GONE);
                    // The start date is formatted with the given pattern and followed by a space
                    // and the localized open-sale text.
                    seckill_time.setText(TimeUtils.formSeckillTime(commoditysBean.getSeckill_start_date(), "yyyy年MM月dd日 HH:mm") + " " + mContext.getString(R.string.open_sale));

                    GlideUtil.loadDefault(mContext, commoditysBean.getPhoto_url(), photo);


                    String listTagPhotoUrl = commoditysBean.getList_tag_photo_url();
                    // isTrimEmpty treats null and whitespace-only URLs alike, so either hides the
                    // corner tag image instead of loading an empty one.
                    if (StringUtils.isTrimEmpty(listTagPhotoUrl)) {
                        rightTagIv.setVisibility(View.GONE);
                    } else {
                        rightTagIv.setVisibility(View.VISIBLE);
                        GlideUtil.loadDefault(mContext, listTagPhotoUrl, rightTagIv);
                    }

                    title.setText(commoditysBean.getTitle());

                    String commodityTag = commoditysBean.getCommodity_tag();
                    if (StringUtils.isTrimEmpty(commodityTag)) {
                        tag.setVisibility(View.GONE);
                    } else {
                        tag.setVisibility(View.VISIBLE);
                        tag.setText(commodityTag);
                    }

                    // A market price of 0 or below hides the struck-through original price
                    // entirely.
                    if (commoditysBean.getMarket_price() > 0) {
                        marketPrice.setVisibility(View.VISIBLE);
                        marketPrice.setText(FMStringUtls.formatPrice(commoditysBean.getMarket_price(), RoundingMode.UP, false, false, true));
                        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        marketPrice.setVisibility(View.GONE);
                    }

                    double presentPriceApi = commoditysBean.getPresent_price();
                    // -1 is the value that hides the current price; any other value, 0 included,
                    // is shown. Shown prices are built as the currency plus two spaces at 12sp,
                    // then the formatted amount at 16sp in bold.
                    if (presentPriceApi == -1) {
                        presentPrice.setVisibility(View.GONE);
                    } else {
                        presentPrice.setVisibility(View.VISIBLE);
                        String presentPriceText = FMStringUtls.formatPrice(presentPriceApi, RoundingMode.UP, false, false, true);
                        SpannableStringBuilder style = new SpanUtils()
                                .append(mAppConfig.getCurrencyType() + "  ").setFontSize(12, true)
                                .append(presentPriceText).setFontSize(16, true)
                                .setBold()
                                .create();
                        presentPrice.setText(style);
                    }


                    // Cleared first so a recycled row never keeps a date from another commodity;
                    // it stays empty when the item is sold out or has no reserve date.
                    reserveDate.setText("");
                    // When sold out, a dim mask and a sold-out image cover the row. "cn" picks the
                    // book_up_s image and "taiwan" the book_up_t image; any other language falls
                    // back to the device locale, with traditional script getting book_up_t.
                    if (commoditysBean.getIs_sold_out() == 1) {
                        switch (mBaseUserLanguage) {
                            case "cn":
                                soldOutIv.setImageResource(R.drawable.book_up_s);
                                break;
                            case "taiwan":
                                soldOutIv.setImageResource(R.drawable.book_up_t);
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
                        mask.setVisibility(View.VISIBLE);
                    } else {
                        soldOutIv.setVisibility(View.GONE);
                        mask.setVisibility(View.GONE);

                        // The reserve date shows "today" or "tomorrow" where it applies, and the
                        // yyyy-MM-dd date otherwise. A parse failure is only logged, and the view
                        // stays empty.
                        if (!TextUtils.isEmpty(commoditysBean.getReserve_date())) {
                            // isToday is tested before isTomorrow, so a date that is today never
                            // gets the tomorrow text; otherwise the date is formatted as
                            // yyyy-MM-dd inside the same tip string.
                            try {
                                boolean today = TimeUtils.isToday(commoditysBean.getReserve_date());
                                boolean tomorrow = TimeUtils.isTomorrow(commoditysBean.getReserve_date());

                                if (today) {
                                    reserveDate.setText(mContext.getString(R.string.reserve_data_tip, mContext.getString(R.string.today)));
                                } else if (tomorrow) {
                                    reserveDate.setText(mContext.getString(R.string.reserve_data_tip, mContext.getString(R.string.tomorrow)));
                                } else {
                                    reserveDate.setText(mContext.getString(R.string.reserve_data_tip, TimeUtils.getNormalTimes(commoditysBean.getReserve_date(), "yyyy-MM-dd")));
                                }


                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                    }


                    //文本显示用这个
                    soldCount.setText(commoditysBean.getSold_count_total_str());

                    //双重字段用于控制是否显示百分比
                    if (commoditysBean.getIs_show_sold_out() == 2) {
                        progressBar.setProgress(100 - commoditysBean.getPercentage());
                        progress_layout.setVisibility(View.VISIBLE);
                        soldCount.setVisibility(View.GONE);
                        progress_text.setText(mContext.getString(R.string.only_remaining) + commoditysBean.getPercentage() + "%");
                    } else {
                        progress_layout.setVisibility(View.GONE);
                        if (commoditysBean.getIs_show_sold_out() == 1) {
                            soldCount.setVisibility(View.VISIBLE);
                        } else {
                            soldCount.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // Only prices, tag, title, date and count are reset here; the photo is loaded
                    // with an empty URL so the default image replaces any recycled picture.
                    marketPrice.setVisibility(View.GONE);
                    tag.setVisibility(View.GONE);
                    GlideUtil.loadDefault(mContext, "", photo);
                    title.setText("");
                    marketPrice.setText("");
                    presentPrice.setText("");
                    reserveDate.setText("");
                    soldCount.setText("");
                }

                break;
            }
            //包含选项的商品
            case StoreMultipleItem.COMMODITY_RESERVE:
                // Sets the row's pressed feedback colors, background to gray, on every bind.
                FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
                CommodityGroupsDto.CommodityOptionsBean commodityOptionsBean = item.getCommodityOptionsBean();
                TextView detail_tv = helper.getView(R.id.detail_tv);
                TextView title_tv = helper.getView(R.id.title_tv);
                TextView present_price_tv = helper.getView(R.id.present_price_tv);
                TextView market_price_tv = helper.getView(R.id.market_price_tv);
                Button reserve_btn = helper.getView(R.id.reserve_btn);
                if (commodityOptionsBean != null) {

                    // The detail link is shown and registered as a child click only when the
                    // description has non-blank text.
                    if (!StringUtils.isTrimEmpty(commodityOptionsBean.getDescription())) {
                        detail_tv.setVisibility(View.VISIBLE);
                        helper.addOnClickListener(R.id.detail_tv);
                    } else {
                        detail_tv.setVisibility(View.GONE);
                    }
                    title_tv.setText(commodityOptionsBean.getName());
                    String present_price = FMStringUtls.formatPrice(commodityOptionsBean.getPresent_price(), RoundingMode.UP, false, false, true);

                    if (commodityOptionsBean.getMarket_price() > 0) {
                        market_price_tv.setVisibility(View.VISIBLE);

                        String marketPriceText = FMStringUtls.formatPrice(commodityOptionsBean.getMarket_price(), RoundingMode.UP, false, false, true);
                        market_price_tv.setText(marketPriceText);
                        market_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        market_price_tv.setVisibility(View.GONE);
                    }

                    // Price text is the currency, two spaces, then the formatted amount, for
                    // example "MOP  100" when the currency is MOP and the amount formats as 100.
                    present_price_tv.setText(String.format("%s  %s", mAppConfig.getCurrencyType(), present_price));
                    int is_sold_out = commodityOptionsBean.getIs_sold_out();
                    int iscan_select = commodityOptionsBean.getIscan_select();

                    //有效禁用状态 禁用仅用于售罄
                    if (is_sold_out == 1) {
                        title_tv.setTextColor(ContextCompat.getColor(mContext, R.color.nav_text));
                        present_price_tv.setTextColor(ContextCompat.getColor(mContext, R.color.nav_text));
                        reserve_btn.setText(mContext.getString(R.string.sold_out));
                        reserve_btn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        reserve_btn.setPadding(ConvertUtils.dp2px(8), 0, ConvertUtils.dp2px(8), 0);
                        // Writing the layout params height directly applies on the next layout
                        // pass; it has to be set in every state because the third state uses 35dp
                        // and views are recycled.
                        reserve_btn.getLayoutParams().height = ConvertUtils.dp2px(30);
                        reserve_btn.setBackground(getDisableBg(50));
                    } else {

                        //可用状态 可选时
                        if (iscan_select == 1) {
                            title_tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                            present_price_tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                            // Zero padding here, while the other two states use 8dp on each side,
                            // so every state must set padding itself.
                            reserve_btn.setPadding(0, 0, 0, 0);
                            reserve_btn.getLayoutParams().height = ConvertUtils.dp2px(30);
                            reserve_btn.setBackground(getEnabledBg(50));
                            reserve_btn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            reserve_btn.setText(mContext.getString(R.string.reserve));
                        } else {
                            title_tv.setTextColor(ContextCompat.getColor(mContext, R.color.nav_text));
                            present_price_tv.setTextColor(ContextCompat.getColor(mContext, R.color.nav_text));
                            reserve_btn.setText(mContext.getString(R.string.select_other_date));
                            reserve_btn.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                            reserve_btn.setPadding(ConvertUtils.dp2px(8), 0, ConvertUtils.dp2px(8), 0);
                            reserve_btn.getLayoutParams().height = ConvertUtils.dp2px(35);
                            // Padding and text are set before this call because getBgDrawable
                            // measures the button to size its gradient; the measured size comes
                            // from the current text and padding.
                            reserve_btn.setBackground(getBgDrawable(reserve_btn));
                        }
                    }
                } else {
                    // With no option data only the texts and market price are cleared; colors and
                    // the button keep whatever the recycled row had.
                    title_tv.setText("");
                    present_price_tv.setText("");
                    market_price_tv.setVisibility(View.GONE);
                    market_price_tv.setText("");
                }


                // Registered for every reserve row, including sold-out, disabled and null-option
                // rows, so the child click alone does not tell which state the button was in.
                helper.addOnClickListener(R.id.reserve_btn);

                break;
            case StoreMultipleItem.HOTEL_COMMODITY: {
                // Hotel rows share the pressed feedback colors used by the commodity option rows.
                FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
                ImageView photoIv = helper.getView(R.id.photo_iv);
                TextView cnNameTv = helper.getView(R.id.cn_name_tv);
                TextView enNameTv = helper.getView(R.id.en_name_tv);
                View starAndSoldCountLl = helper.getView(R.id.star_and_sold_count_ll);
                MaterialRatingBar starRatingBar = helper.getView(R.id.star_rating_bar);
                View divide = helper.getView(R.id.divide);
                TextView soldCountTv = helper.getView(R.id.sold_count_tv);
                TextView distanceTv = helper.getView(R.id.distance_tv);
                TextView priceTv = helper.getView(R.id.price_tv);
                View mask = helper.getView(R.id.mask);
                ImageView soldOutIv = helper.getView(R.id.sold_out_iv);
                HotelDto hotelsBean = item.getHotelsBean();
                if (hotelsBean != null) {

                    GlideUtil.loadDefault(mContext, hotelsBean.getPic(), photoIv);

                    cnNameTv.setText(hotelsBean.getName());

                    enNameTv.setText(hotelsBean.getName_en());

                    // A level of 0 or below hides the rating bar; otherwise the bar shows that
                    // many stars, all filled, and cannot be changed by the user. A level of 4
                    // draws four full stars.
                    int star = hotelsBean.getStart_level();

                    if (star <= 0) {
                        starRatingBar.setVisibility(View.GONE);
                    } else {
                        starRatingBar.setVisibility(View.VISIBLE);
                        starRatingBar.setNumStars(star);
                        starRatingBar.setRating(star);
                        starRatingBar.setIsIndicator(true);
                    }

                    // The total is turned into a string and inserted into the sold_count resource
                    // format.
                    soldCountTv.setText(mContext.getString(R.string.sold_count, hotelsBean.getSold_count_total() + ""));

                    // The divider between stars and sold count shows only when both are visible,
                    // and the container below hides only when both are gone; the sold-count
                    // visibility is read as left by the layout or by an earlier bind.
                    if (starRatingBar.getVisibility() == View.GONE || soldCountTv.getVisibility() == View.GONE) {
                        divide.setVisibility(View.GONE);
                    } else {
                        divide.setVisibility(View.VISIBLE);
                    }


                    if (starRatingBar.getVisibility() == View.GONE && soldCountTv.getVisibility() == View.GONE) {
                        starAndSoldCountLl.setVisibility(View.GONE);
                    } else {
                        starAndSoldCountLl.setVisibility(View.VISIBLE);
                    }

                    // -1 hides the starting price. Otherwise the text is currency at 12sp, the
                    // amount at 16sp in bold, then the suffix "  起" at 12sp in the hint color.
                    if (hotelsBean.getStart_price() == -1) {
                        priceTv.setVisibility(View.GONE);
                    } else {
                        priceTv.setVisibility(View.VISIBLE);
                        String price = FMStringUtls.formatPrice(hotelsBean.getStart_price(), RoundingMode.UP, false, false, true);
                        SpanUtils priceStyle = new SpanUtils()
                                .append(mAppConfig.getCurrencyType() + "  ").setFontSize(12, true)
                                .append(price).setFontSize(16, true)
                                .setBold();
                        priceStyle.append("  起").setFontSize(12, true)
                                .setForegroundColor(ContextCompat.getColor(mContext, R.color.text_color_hint));
                        priceTv.setText(priceStyle.create());
                    }

                    // 距离未知或超过 10km 时显示商圈名
                    int distance = hotelsBean.getDistance();
                    if (distance == -1) {
                        distanceTv.setText(hotelsBean.getBusiness_area_name());
                    } else {
                        if (distance / 1000 > 10) {
                            distanceTv.setText(hotelsBean.getBusiness_area_name());
                        } else {
                            String conversionDistancen = UserUtils.conversionDistancen(distance);
                            distanceTv.setText(mContext.getString(R.string.distance_for, conversionDistancen));
                        }
                    }
                    // For hotels the overlay is shown when getIs_sold() returns 0, the opposite
                    // value from the commodity rows' is_sold_out == 1; the image choice by
                    // language is the same as for commodities.
                    if (hotelsBean.getIs_sold() == 0) {
                        switch (mBaseUserLanguage) {
                            case "cn":
                                soldOutIv.setImageResource(R.drawable.book_up_s);
                                break;
                            case "taiwan":
                                soldOutIv.setImageResource(R.drawable.book_up_t);
                                break;
                            default:
                                if (FMAppInfoUtils.localLanguageIsTraditional()) {
                                    soldOutIv.setImageResource(R.drawable.book_up_t);
                                } else {
                                    soldOutIv.setImageResource(R.drawable.book_up_s);
                                }
                                break;
                        }
                        mask.setVisibility(View.VISIBLE);
                        soldOutIv.setVisibility(View.VISIBLE);
                    } else {
                        mask.setVisibility(View.GONE);
                        soldOutIv.setVisibility(View.GONE);
                    }
                } else {
                    GlideUtil.loadDefault(mContext, "", photoIv);
                    cnNameTv.setText("");
                    enNameTv.setText("");
                    priceTv.setText("");
                    soldCountTv.setText("");
                    distanceTv.setText("");
                }
                break;
            }
            case StoreMultipleItem.COMMODITY_PAY_WAY:
                // Payment rows use the same pressed feedback colors as the other selectable rows.
                FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
                ImageView payLogoIv = helper.getView(R.id.pay_logo_iv);
                TextView payWayTv = helper.getView(R.id.pay_way_tv);
                ImageView markIv = helper.getView(R.id.mark_iv);
                TextView tipsTv = helper.getView(R.id.tips);
                PayWayDto payWayDto = item.getPayWayDto();
                if (payWayDto != null) {

                    // A discount adds a tip line built from the currency joined directly to the
                    // discount amount, with no space between them; without one the tip is hidden.
                    if (payWayDto.getDiscount() != null) {
                        tipsTv.setText(mContext.getString(R.string.pay_type_tips, mAppConfig.getCurrencyType() + payWayDto.getDiscount().getDiscount_amount()));
                        tipsTv.setVisibility(View.VISIBLE);
                    } else {
                        tipsTv.setVisibility(View.GONE);
                    }
                    int way = payWayDto.getWay();
                    // Each numeric way code picks a logo and label; a code not listed leaves both
                    // as the recycled view last showed them.
                    switch (way) {
                        case 2:
                            payLogoIv.setImageResource(R.drawable.alipay);
                            payWayTv.setText(mContext.getString(R.string.alipay));
                            break;
                        case 0:
                            payWayTv.setText(mContext.getString(R.string.credit_card_pay));
                            payLogoIv.setImageResource(R.drawable.add_creditcard);
                            break;
                        case 1:
                            payLogoIv.setImageResource(R.drawable.wxpay);
                            payWayTv.setText(mContext.getString(R.string.wechat));
                            break;
                        case 4:
                            payLogoIv.setImageResource(R.drawable.add_epay);
                            payWayTv.setText(mContext.getString(R.string.icbcepay));
                            break;
                        case 3:
                            payLogoIv.setImageResource(R.drawable.add_mpay);
                            payWayTv.setText(mContext.getString(R.string.macauposs));
                            break;
                        case 35:
                            payLogoIv.setImageResource(R.drawable.add_boc);
                            payWayTv.setText(mContext.getString(R.string.icboc));
                            break;
                        case 38:
                            payLogoIv.setImageResource(R.drawable.add_boc_card);
                            payWayTv.setText(mContext.getString(R.string.boc_card_pay));
                            break;
                        case 39:
                            payLogoIv.setImageResource(R.drawable.add_ftb);
                            payWayTv.setText(mContext.getString(R.string.ftb_pay));
                            break;
                        default:
                            break;
                    }
                    // Layout position minus header-view count gives the data index into mIsClicks.
                    // The list is sized to mData by setChecked, so this lookup relies on no rows
                    // having been added since the last setChecked.
                    if (mIsClicks != null && mIsClicks.size() > 0) {
                        mIsClick = mIsClicks.get(helper.getLayoutPosition() - getHeaderLayoutCount());
                    }
                    // Draws the radio-style mark from mIsClick, which by now holds this row's flag
                    // or, with no selection list yet, the leftover shared value.
                    if (mIsClick) {
                        markIv.setImageResource(R.drawable.circle_check_on);
                    } else {
                        markIv.setImageResource(R.drawable.circle_check_off);
                    }
                }
                break;
            case StoreMultipleItem.COMMODITY_DELIVERY:
                FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
                ImageView checkIv = helper.getView(R.id.check_iv);
                TextView deliveryNameTv = helper.getView(R.id.delivery_name_tv);
                TextView notesTv = helper.getView(R.id.notes_tv);
                CommodityReservePeopleInfoDto.DeliveryCostBean deliveryCostBean = item.getDeliveryCostBean();
                // The logistics price is shown as a plain integer string, with no currency or
                // formatting.
                if (deliveryCostBean != null) {

                    String logisticsName = deliveryCostBean.getLogistics_name();
                    int logisticsPrice = deliveryCostBean.getLogistics_price();

                    deliveryNameTv.setText(logisticsName);
                    notesTv.setText(logisticsPrice + "");

                    // Same selection lookup as the payment rows, so payment and delivery rows rely
                    // on the same single-selection list.
                    if (mIsClicks != null && mIsClicks.size() > 0) {
                        mIsClick = mIsClicks.get(helper.getLayoutPosition() - getHeaderLayoutCount());
                    }
                    if (mIsClick) {
                        checkIv.setImageResource(R.drawable.circle_check_on);
                    } else {
                        checkIv.setImageResource(R.drawable.circle_check_off);
                    }


                } else {
                    // Missing delivery data blanks the name, hides the notes line and shows the
                    // row unchecked.
                    deliveryNameTv.setText("");
                    notesTv.setVisibility(View.GONE);
                    checkIv.setImageResource(R.drawable.circle_check_off);
                }
                break;
            case StoreMultipleItem.RESERVE_PEOPLE_INFO:
                FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
                EditText lastNameEt = helper.getView(R.id.last_name_et);
                EditText firstNameEt = helper.getView(R.id.first_name_et);
                String[] nameArray = item.getContentArray();
                // Only an array of exactly two entries fills the fields, the first as last name
                // and the second as first name; any other length leaves the edit texts with their
                // current content.
                if (nameArray.length == 2) {
                    lastNameEt.setText(nameArray[0]);
                    firstNameEt.setText(nameArray[1]);
                }
                break;
            case StoreMultipleItem.DESTINATION_CITY:
                ImageView bgIv = helper.getView(R.id.bg_iv);
                TextView nameTv = helper.getView(R.id.name_tv);
                OverseaTripBean destinationCityBean = item.getDestinationCityBean();
                // Returning here leaves a recycled row showing the previous city's image and name.
                if (destinationCityBean == null) {
                    return;
                }
                String photo_url = destinationCityBean.getPhoto_url();
                // Loads the city image with 20-unit rounded corners on all sides, showing the
                // placeholder while loading or on failure.
                GlideUtil.loadRoundResource(helper.itemView.getContext(), photo_url, bgIv, 20, RoundedCornersTransformation.CornerType.ALL, R.drawable.placeholder_adv_one);

                String name = destinationCityBean.getName();
                name = TextUtils.isEmpty(name) ? "" : name;
                String name_en = destinationCityBean.getName_en();
                // The English name goes on a second line only when present, so a city with name
                // "A" and name_en "B" renders "A", a line break, then "B"; an empty English name
                // adds no trailing line break.
                name_en = TextUtils.isEmpty(name_en) ? "" : "\n" + name_en;
                // The local name is bold at 24sp and the English name 14sp, each span taking the
                // settings that follow its append.
                SpannableStringBuilder style = new SpanUtils()
                        .append(name)
                        .setBold()
                        .setFontSize(24, true)
                        .append(name_en)
                        .setFontSize(14, true)
                        .create();
                nameTv.setText(style);


                break;
        }
    }

    /**
     * Builds a ring-shaped outline whose gradient stretches over the button's natural size. It is
     * created anew on every call, unlike the two cached backgrounds.
     */
    private Drawable getBgDrawable(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs gives the size the button wants from its text and
        // padding, before it is laid out; that size sets the gradient's end point.
        view.measure(w, h);
        //获取View的宽高
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        int[] mColor = new int[]{
                ContextCompat.getColor(mContext, R.color.colorPrimary),
                ContextCompat.getColor(mContext, R.color.colorShallowPrimary)};
        // The gradient runs diagonally from the top-left corner to (width, height), primary to
        // shallow primary, and mirrors beyond that box.
        LinearGradient lg = new LinearGradient(0, 0,
                width,
                height, mColor, null, Shader.TileMode.MIRROR);
        // The ring uses an outer radius of 24, an inner radius of 22 and a gap of 2 between them,
        // painted with the gradient shader.
        DrawableUtil.DrawableBuilder builder = new DrawableUtil.DrawableBuilder(mContext)
                .setRingOutRadius(24)
                .setRingInnerRadius(22)
                .setRingSpaceOutAndInner(2)
                .setColor(R.color.colorPrimary)
                .setRingShader(lg);
        return builder.createRingDrawable();
    }

    /**
     * Built on the first call and cached, so cornerRadius only counts on that first call; later
     * calls return the same drawable whatever radius they pass.
     */
    private Drawable getEnabledBg(int cornerRadius) {

        if (convertEnableBg == null) {
            // A top-left to bottom-right linear gradient from shallow primary to primary, with
            // rounded corners.
            convertEnableBg = new DrawableUtil.DrawableBuilder(mContext)
                    .setGradientOrientation(GradientDrawable.Orientation.TL_BR)
                    .setGradientColors(new int[]{R.color.colorShallowPrimary, R.color.colorPrimary})
                    .setGradientType(GradientDrawable.LINEAR_GRADIENT)
                    .setColor(R.color.colorPrimary)
                    .setGradientRoundRadius(cornerRadius).createGradientDrawable();

        }
        return convertEnableBg;


    }

    /**
     * Cached the same way as getEnabledBg: the first call's cornerRadius fixes the shape for all
     * later rows.
     */
    private Drawable getDisableBg(int cornerRadius) {

        if (convertDisableBg == null) {
            convertDisableBg = new DrawableUtil.DrawableBuilder(mContext)
                    .setColor(R.color.gray)
                    .setGradientRoundRadius(cornerRadius).createGradientDrawable();
        }
        return convertDisableBg;
    }


    /**
     * Keeps single selection: the list is rebuilt to one false flag per data item, then only the
     * given position takes isClick. With 5 items, setChecked(true, 2) gives [false, false, true,
     * false, false]. A position outside the list leaves every flag false. The whole list is then
     * rebound so each row redraws its mark.
     */
    public void setChecked(boolean isClick, int position) {
        // 当点击的时候把集合数据初始化，去掉上一次记录的；避免越点越多，导致布局显示不适
        if (mIsClicks == null) {
            mIsClicks = new ArrayList<>();
        } else {
            mIsClicks.clear();
        }
        // With null or empty data the list stays empty, so convert skips the lookup and rows fall
        // back to the shared mIsClick value.
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                mIsClicks.add(false);
            }
        }
        for (int i = 0; i < mIsClicks.size(); i++) {
            if (position == i) {
                mIsClicks.set(i, isClick);
            } else {
                mIsClicks.set(i, false);
            }
        }
        // A full refresh is needed because the previously checked row, wherever it is, must redraw
        // as unchecked.
        notifyDataSetChanged();
    }
}
