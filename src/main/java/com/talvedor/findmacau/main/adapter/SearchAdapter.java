/*
 * Binds search-result rows of thirteen view types, choosing a layout per type in the constructor
 * and filling it in convert according to the holder's view type. Each item carries one kind of
 * payload: a feature bean, POI, commodity, hotel, hotel keyword, shop, keyword result, novelty
 * label or plain text, and each branch reads only the payload for its type. The keyword set
 * through setKeyWords is shared by every branch that highlights a title. dealCommonData fills the
 * three view types that share the search_one layout. Because rows are recycled, most branches
 * reset text and visibility on every bind, and the location-picker row needs setFragment to have
 * been called before it is tapped.
 */
package com.talvedor.findmacau.main.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.FMBaseMultiItemQuickAdapter;
import com.talvedor.findmacau.data.remote.dto.CommodityDto;
import com.talvedor.findmacau.data.remote.dto.FeatureSearchDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.HotelKeyWordsDto;
import com.talvedor.findmacau.data.remote.dto.KeywordsSearchDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyLabelDto;
import com.talvedor.findmacau.data.remote.dto.PoiSearchDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.map.activity.CreateLocationMapActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.fmcore.LanguageConfig;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.math.RoundingMode;
import java.text.ParseException;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import rx.functions.Action1;

/**
 * The addItemType calls in the constructor pair each SearchMultipleItem type constant with a
 * layout, and convert switches on the holder's view type to fill that layout.
 */
public class SearchAdapter extends FMBaseMultiItemQuickAdapter<SearchMultipleItem, BaseViewHolder> {
    /**
     * Search text used for orange highlighting in titles; a null or whitespace-only value, as
     * judged by isTrimEmpty, turns highlighting off.
     */
    private String keyWords;
    /**
     * Supplies the currency prefix placed in front of commodity and hotel prices.
     */
    private AppConfig mAppConfig = new AppConfig();
    /**
     * Host fragment used by the SEARCH_TYPE_THIRTEEN row to request location permissions and start
     * the map activity for a result; it stays null until setFragment is called.
     */
    BaseFragment fragment;

    /**
     * Must be called before any SEARCH_TYPE_THIRTEEN row is tapped, because the click listener
     * reads this field at tap time.
     */
    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Registers one layout per view type. ONE, NINE and TEN share adapter_item_search_one and are
     * all filled by dealCommonData, while FIVE and SIX share the country list layout and differ
     * only in the background and text colour set in convert.
     */
    public SearchAdapter(List<SearchMultipleItem> data) {
        super(data);
        addItemType(SearchMultipleItem.SEARCH_TYPE_ONE, R.layout.adapter_item_search_one);
        //历史记录
        addItemType(SearchMultipleItem.SEARCH_TYPE_TWO, R.layout.adapter_item_search_two);
        addItemType(SearchMultipleItem.SEARCH_TYPE_THREE, R.layout.adapter_item_search_three);
        addItemType(SearchMultipleItem.SEARCH_TYPE_FOUR, R.layout.adapter_item_normal_commodity);
        addItemType(SearchMultipleItem.SEARCH_TYPE_FIVE, R.layout.adapter_item_country_list);
        addItemType(SearchMultipleItem.SEARCH_TYPE_SIX, R.layout.adapter_item_country_list);
        addItemType(SearchMultipleItem.SEARCH_TYPE_SEVEN, R.layout.adapter_item_hotel_query);
        addItemType(SearchMultipleItem.SEARCH_TYPE_EIGHT, R.layout.adapter_item_hotel);
        addItemType(SearchMultipleItem.SEARCH_TYPE_NINE, R.layout.adapter_item_search_one);
        addItemType(SearchMultipleItem.SEARCH_TYPE_TEN, R.layout.adapter_item_search_one);
        addItemType(SearchMultipleItem.SEARCH_TYPE_ELEVEN, R.layout.adapter_item_global_search_history);
        addItemType(SearchMultipleItem.SEARCH_TYPE_TWELVE, R.layout.adapter_item_novelty_label);
        addItemType(SearchMultipleItem.SEARCH_TYPE_THIRTEEN, R.layout.adapter_item_search_thirteen);
    }

    /**
     * Read once when the adapter is created, so the hotel sold-out badge keeps the language in
     * effect at that time, whereas the commodity branch reads the language again on each bind.
     */
    private String baseUserLanguage = new LanguageConfig().getBaseUserLanguage();

    @Override
    protected void convert(BaseViewHolder helper, SearchMultipleItem item) {
        // Applied to every row before the type switch, so each view type gets the same
        // pressed-feedback colours.
        FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.colorThemeWhite, helper.itemView);
        switch (helper.getItemViewType()) {
            case SearchMultipleItem.SEARCH_TYPE_ONE:
                FeatureSearchDto.FeatureSearchBean bean = item.getFeatureSearchBean();
                dealCommonData(helper, bean);
                break;
            case SearchMultipleItem.SEARCH_TYPE_TWO:
                String keyword = item.getContent();
                // Null history text is shown as an empty string rather than leaving the recycled
                // row's previous text.
                if (keyword == null) {
                    keyword = "";
                }
                helper.setText(R.id.history_tv, keyword);
                break;
            case SearchMultipleItem.SEARCH_TYPE_THREE:
                PoiSearchDto poiSearchDto = item.getPoiSearchDto();
                // The check mark follows the POI's isCheck flag on every bind, so a recycled row
                // never keeps another row's mark.
                helper.setVisible(R.id.check, poiSearchDto.isCheck());
                if (!StringUtils.isTrimEmpty(keyWords)) {
                    // keyWordsHighLight may return null, so the name falls back to plain text,
                    // with a null name turned into an empty string.
                    SpannableStringBuilder spannableStringBuilder = FMStringUtls.keyWordsHighLight(mContext, poiSearchDto.getPoi_name(), keyWords, ContextCompat.getColor(mContext, R.color.find_details_orange));
                    if (spannableStringBuilder != null) {
                        helper.setText(R.id.poi_name, spannableStringBuilder);
                    } else {
                        helper.setText(R.id.poi_name, StringUtils.null2Length0(poiSearchDto.getPoi_name()));
                    }
                } else {
                    helper.setText(R.id.poi_name, StringUtils.null2Length0(poiSearchDto.getPoi_name()));
                }
                helper.setText(R.id.poi_address, StringUtils.null2Length0(poiSearchDto.getPoi_address()));
                break;
            case SearchMultipleItem.SEARCH_TYPE_FOUR:
                final CommodityDto commodityDto = item.getCommodityDto();
                //商品图片
                ImageView photoIv = helper.getView(R.id.photo);
                //标签view
                ImageView rightTagIv = helper.getView(R.id.right_tag_iv);
                TextView tagTv = helper.getView(R.id.tag_tv);
                //标题
                TextView title = helper.getView(R.id.title);
                //市场价
                TextView marketPrice = helper.getView(R.id.market_price);
                // Strike-through is applied before the null check, so the market price view keeps
                // the crossed-out style even on an empty row.
                marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                //现价
                TextView startPrice = helper.getView(R.id.present_price);
                //预订时间
                TextView reserveDate = helper.getView(R.id.reserve_date);
                //售卖数量
                TextView soldCount = helper.getView(R.id.sold_count);

                //售罄遮罩
                View mask = helper.getView(R.id.mask);
                ImageView soldOutIv = helper.getView(R.id.sold_out_iv);
                if (commodityDto != null) {
                    // The image view's current width and height are passed to the loader; on a
                    // view that has not been laid out yet both can be zero.
                    GlideUtil.loadDefault(mContext, commodityDto.getPhoto_url(), photoIv, photoIv.getWidth(), photoIv.getHeight());
                    if (StringUtils.isTrimEmpty(commodityDto.getList_tag_photo_url())) {
                        rightTagIv.setVisibility(View.GONE);
                    } else {
                        rightTagIv.setVisibility(View.VISIBLE);
                        GlideUtil.loadDefault(mContext, commodityDto.getList_tag_photo_url(), rightTagIv);
                    }
                    String comdityTag = commodityDto.getCommodity_tag();
                    if (StringUtils.isTrimEmpty(comdityTag)) {
                        tagTv.setVisibility(View.GONE);
                    } else {
                        tagTv.setVisibility(View.VISIBLE);
                        tagTv.setText(comdityTag);
                    }
                    if (!StringUtils.isTrimEmpty(keyWords)) {
                        SpannableStringBuilder spannableStringBuilder = FMStringUtls.keyWordsHighLight(mContext, commodityDto.getTitle(), keyWords, ContextCompat.getColor(mContext, R.color.find_details_orange));
                        if (spannableStringBuilder != null) {
                            title.setText(spannableStringBuilder);
                        } else {
                            title.setText(commodityDto.getTitle());
                        }
                    } else {
                        title.setText(commodityDto.getTitle());
                    }
                    // The market price is shown only when it is greater than zero; zero or
                    // negative values hide the view.
                    if (commodityDto.getMarket_price() > 0) {
                        marketPrice.setVisibility(View.VISIBLE);
                        marketPrice.setText(FMStringUtls.formatPrice(commodityDto.getMarket_price(),RoundingMode.UP,false,false,true));
                        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        marketPrice.setVisibility(View.GONE);
                    }
                    double startPriceData = commodityDto.getPresent_price();
                    // A present price of exactly -1 hides the price view; any other value,
                    // including 0, is formatted rounding up and shown.
                    if (startPriceData == -1) {
                        startPrice.setVisibility(View.GONE);
                    } else {

                        startPrice.setVisibility(View.VISIBLE);
                        String startPrices =FMStringUtls.formatPrice(startPriceData,RoundingMode.UP,false,false,true);
                        //设置价格
                        SpannableStringBuilder builder = new SpannableStringBuilder(mAppConfig.getCurrencyType() + "  " + startPrices);
                        builder.setSpan(new AbsoluteSizeSpan(ConvertUtils.sp2px(12)), 0,
                            mAppConfig.getCurrencyType().length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        startPrice.setText(builder);
                    }
                    // Cleared before the sold-out check so a recycled row never keeps the previous
                    // item's date; only the not-sold-out branch below writes a new one.
                    reserveDate.setText("");
                    // Only a sold-out flag of exactly 1 shows the badge and mask and greys the
                    // title; any other value restores the normal title colour and hides both.
                    if (commodityDto.getIs_sold_out() == 1) {
                        String baseUserLanguage = new LanguageConfig().getBaseUserLanguage();
                        // The "cn" setting picks book_up_s and "taiwan" picks book_up_t. Any other
                        // setting falls back to whether the device's local language is
                        // traditional, using book_up_t when it is.
                        switch (baseUserLanguage) {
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
                        title.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_hint));
                    } else {
                        soldOutIv.setVisibility(View.GONE);
                        mask.setVisibility(View.GONE);
                        title.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                        // The reserve date is only written for items that are not sold out and
                        // have a date. Otherwise it stays empty. A date that fails to parse
                        // leaves it empty too.
                        if (!TextUtils.isEmpty(commodityDto.getReserve_date())) {
                            try {
                                // A date that is today shows the localized "today" string inside
                                // the tip. Other dates go through getNormalTimes with the
                                // yyyy-MM-dd pattern before being formatted into the same tip.
                                if (TimeUtils.isToday(commodityDto.getReserve_date())) {
                                    reserveDate.setText(mContext.getString(R.string.reserve_data_tip, mContext.getString(R.string.today)));
                                } else {
                                    reserveDate.setText(mContext.getString(R.string.reserve_data_tip, TimeUtils.getNormalTimes(commodityDto.getReserve_date(), "yyyy-MM-dd")));
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    soldCount.setText(commodityDto.getSold_count_total_str());
                } else {
                    // With no commodity the text fields are blanked, the tag is hidden and the
                    // loader is given an empty URL, so it shows its default image.
                    tagTv.setVisibility(View.GONE);
                    GlideUtil.loadDefault(mContext, "", photoIv);
                    title.setText("");
                    marketPrice.setText("");
                    startPrice.setText("");
                    reserveDate.setText("");
                    soldCount.setText("");
                }
                break;
            case SearchMultipleItem.SEARCH_TYPE_FIVE:
                String content = item.getContent();
                // Blank or whitespace-only content is shown as an empty string.
                if (!StringUtils.isTrimEmpty(content)) {
                    helper.setText(R.id.country_name_tv, content);
                } else {
                    helper.setText(R.id.country_name_tv, "");
                }
                break;
            case SearchMultipleItem.SEARCH_TYPE_SIX:
                // Type six differs from type five by the window background colour and the nav text
                // colour, and the text colour is set only when content is present.
                helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.window_background));
                content = item.getContent();
                if (!StringUtils.isTrimEmpty(content)) {
                    helper.setTextColor(R.id.country_name_tv, ContextCompat.getColor(mContext, R.color.nav_text));
                    helper.setText(R.id.country_name_tv, content);
                } else {
                    helper.setText(R.id.country_name_tv, "");
                }
                break;
            case SearchMultipleItem.SEARCH_TYPE_SEVEN:
                ImageView typeIv = helper.getView(R.id.type_iv);
                TextView contentTv = helper.getView(R.id.content_tv);
                TextView typeNameTv = helper.getView(R.id.type_name_tv);
                HotelKeyWordsDto.HotelKeyWordBean hotelKeyWordBean = item.getKeyWordsBean();
                if (hotelKeyWordBean != null) {
                    String contentData = null;
                    // Type 1 is shown as a hotel and type 2 as a landmark. Any other type leaves
                    // contentData null and keeps the icon and type name from the view's previous
                    // bind.
                    switch (hotelKeyWordBean.getType()) {
                        case 1:
                            contentData = hotelKeyWordBean.getName();
                            typeIv.setImageResource(R.drawable.search_hotel);
                            typeNameTv.setText(mContext.getString(R.string.hotel));
                            break;
                        case 2:
                            contentData = hotelKeyWordBean.getName();
                            typeIv.setImageResource(R.drawable.search_location);
                            typeNameTv.setText(R.string.landmark);
                            break;
                    }
                    // Highlighting works on contentData, which may be null for unmatched types,
                    // and falls back to the plain text when the helper returns null.
                    if (!StringUtils.isTrimEmpty(keyWords)) {
                        SpannableStringBuilder spannableStringBuilder = FMStringUtls.keyWordsHighLight(mContext, contentData, keyWords, ContextCompat.getColor(mContext, R.color.find_details_orange));
                        if (spannableStringBuilder != null) {
                            contentTv.setText(spannableStringBuilder);
                        } else {
                            contentTv.setText(contentData);
                        }
                    } else {
                        contentTv.setText(contentData);
                    }
                } else {
                    // With no keyword bean the row shows the header drawable and empty content,
                    // while the type name view is left as it was.
                    typeIv.setImageResource(R.drawable.home_newfind_header);
                    contentTv.setText("");
                }
                break;
            case SearchMultipleItem.SEARCH_TYPE_EIGHT:
                ImageView photo_iv = helper.getView(R.id.photo_iv);
                TextView cnNameTv = helper.getView(R.id.cn_name_tv);
                TextView enNameTv = helper.getView(R.id.en_name_tv);
                MaterialRatingBar ratingBar = helper.getView(R.id.star_rating_bar);
                TextView soldCountTv = helper.getView(R.id.sold_count_tv);
                TextView distanceTv = helper.getView(R.id.distance_tv);
                TextView priceTv = helper.getView(R.id.price_tv);
                //售罄遮罩
                View mask_hotel = helper.getView(R.id.mask);
                ImageView soldOutIvHotel = helper.getView(R.id.sold_out_iv);
                HotelDto hotelDto = item.getHotelsBean();
                if (hotelDto != null) {
                    GlideUtil.loadDefault(mContext, hotelDto.getPic(), photo_iv);
                    cnNameTv.setText(hotelDto.getName());
                    enNameTv.setText(hotelDto.getName_en());
                    // The star level is used for both the star count and the rating, so every
                    // drawn star is full; a level of 3 draws three filled stars.
                    int rating = hotelDto.getStart_level();
                    ratingBar.setNumStars(rating);
                    ratingBar.setRating(rating);
                    ratingBar.setIsIndicator(true);
                    // A start price of exactly -1 hides the price; otherwise it is formatted
                    // rounding up.
                    if (hotelDto.getStart_price() == -1) {
                        priceTv.setVisibility(View.GONE);
                    } else {
                        priceTv.setVisibility(View.VISIBLE);
                        String priceData = FMStringUtls.formatPrice(hotelDto.getStart_price(),
                            RoundingMode.UP,
                            false,
                            false,
                            true);
                        //设置价格
                        String priceStr = mAppConfig.getCurrencyType() + " " + priceData + "起";
                        SpannableStringBuilder builder = new SpannableStringBuilder(priceStr);
                        // The 16sp span runs from index 4 up to the price length plus 4, which
                        // lines up with the price digits when the currency type is three
                        // characters long. For example, with a five-character price the span
                        // covers indices 4 through 8, and the suffix at index 9 keeps the layout's
                        // size.
                        builder.setSpan(new AbsoluteSizeSpan(ConvertUtils.sp2px(16)), 4, (priceData.length() + 4),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        priceTv.setText(builder);
                    }
                    // The total sold count is turned into a string and placed into the sold_count
                    // format.
                    soldCountTv.setText(mContext.getString(R.string.sold_count, "" + hotelDto.getSold_count_total()));
                    int distanceData = hotelDto.getDistance();
                    // A distance of -1, or one whose integer thousands part exceeds 10, shows the
                    // business area name instead of a distance. Integer division means 10999 gives
                    // 10 and still shows a distance, while 11000 gives 11 and falls back to the
                    // area name.
                    if (distanceData == -1) {
                        distanceTv.setText(hotelDto.getBusiness_area_name());
                    } else {
                        if ((distanceData / 1000) > 10) {
                            distanceTv.setText(hotelDto.getBusiness_area_name());
                        } else {
                            // Closer values are formatted by UserUtils.conversionDistancen and
                            // placed into the distance_for string.
                            String conversionDistance = UserUtils.conversionDistancen(distanceData);
                            distanceTv.setText(mContext.getString(R.string.distance_for, conversionDistance));
                        }
                    }
                    // For hotels the sold-out badge and mask appear when getIs_sold returns 0, and
                    // any other value hides them. The badge language comes from the value cached
                    // when the adapter was created.
                    if (hotelDto.getIs_sold() == 0) {
                        switch (baseUserLanguage) {
                            case "cn":
                                soldOutIvHotel.setImageResource(R.drawable.book_up_s);
                                break;
                            case "taiwan":
                                soldOutIvHotel.setImageResource(R.drawable.book_up_t);
                                break;
                            default:
                                if (FMAppInfoUtils.localLanguageIsTraditional()) {
                                    soldOutIvHotel.setImageResource(R.drawable.book_up_t);
                                } else {
                                    soldOutIvHotel.setImageResource(R.drawable.book_up_s);
                                }
                                break;
                        }
                        mask_hotel.setVisibility(View.VISIBLE);
                        soldOutIvHotel.setVisibility(View.VISIBLE);
                    } else {
                        mask_hotel.setVisibility(View.GONE);
                        soldOutIvHotel.setVisibility(View.GONE);
                    }
                } else {
                    // With no hotel the text fields are blanked and the photo falls back to the
                    // loader's default, while the badge, mask and rating keep their previous
                    // state.
                    GlideUtil.loadDefault(mContext, "", photo_iv);
                    cnNameTv.setText("");
                    enNameTv.setText("");
                    priceTv.setText("");
                    soldCountTv.setText("");
                    distanceTv.setText("");
                }
                break;
            case SearchMultipleItem.SEARCH_TYPE_NINE:
                ShopDto shopDto = item.getShopDto();
                dealCommonData(helper, shopDto);
                break;
            case SearchMultipleItem.SEARCH_TYPE_TEN:
                KeywordsSearchDto keywordsSearchDto = item.getKeywordsSearchDto();
                dealCommonData(helper, keywordsSearchDto);
                break;
            case SearchMultipleItem.SEARCH_TYPE_ELEVEN:
                TextView titleTvHis = helper.getView(R.id.history_tv);
                ImageView clear_ivHis = helper.getView(R.id.clear_iv);
                // Registering the clear icon as a child click sends its taps to the adapter's
                // child-click listener, separately from taps on the row itself.
                helper.addOnClickListener(R.id.clear_iv);
                // The system clear-cancel icon is tinted with shallow_text_color on every bind.
                clear_ivHis.setImageDrawable(DrawableUtil.tintDrawable(helper.itemView.getContext(),
                    android.R.drawable.ic_menu_close_clear_cancel, R.color.shallow_text_color));
                KeywordsSearchDto historyInfo = item.getKeywordsSearchDto();
                // Without a history entry convert returns after the icon setup, leaving the title
                // text as it was.
                if (historyInfo == null) return;
                titleTvHis.setText(historyInfo.getTitle());
                break;
            case SearchMultipleItem.SEARCH_TYPE_TWELVE:
                ImageView icon_iv = helper.getView(R.id.icon_iv);
                TextView name_tv = helper.getView(R.id.name_tv);
                TextView label_tv = helper.getView(R.id.label_tv);
                NoveltyLabelDto labelDto = item.getNoveltyLabelDto();
                // Without a label convert returns before touching the name, label or icon views.
                if (labelDto == null) return;
                name_tv.setText(labelDto.getName());
                // A label flagged for creation shows the extra label text and the add icon. An
                // existing label hides that text and shows the plain label icon.
                if (labelDto.isIs_creat_label()) {
                    label_tv.setVisibility(View.VISIBLE);
                    icon_iv.setImageResource(R.drawable.icon_add_label);
                } else {
                    label_tv.setVisibility(View.GONE);
                    icon_iv.setImageResource(R.drawable.icon_label);
                }
                break;
            case SearchMultipleItem.SEARCH_TYPE_THIRTEEN:
                // The listener is attached on every bind. It needs setFragment to have been called
                // first, or fragment is null when the row is tapped.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // RxPermissions emits a single Boolean for both location permissions
                        // together, and it is true only when both are granted.
                        new RxPermissions(fragment.getActivity())
                            .request(android.Manifest.permission.ACCESS_FINE_LOCATION,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        Intent intent = new Intent(mContext, CreateLocationMapActivity.class);
                                        // Started through the fragment with request code 99, so
                                        // the result is delivered to that fragment's
                                        // onActivityResult rather than to the activity.
                                        fragment.startActivityForResult(intent, 99);
                                    } else {
                                        // A refusal shows a dialog explaining that coarse location
                                        // access is needed, and no activity is started.
                                        DialogUtil.permissionDialog(mContext,
                                            mContext.getString(R.string.permission_access_coarse_location));
                                    }
                                }
                            });
                    }
                });
                break;
        }
    }

    /**
     * Fills the icon, title and description of rows on the search_one layout from whichever of
     * three payload kinds is passed. A null kind returns before touching any view, so the row
     * keeps what it showed before. Feature beans use a fixed header drawable and their
     * description. Shops get their icon and category name from source_type. Keyword results take
     * their tag and icon from the payload.
     */
    private void dealCommonData(BaseViewHolder helper, Parcelable kind) {
        if (kind == null) return;
        //标签图标
        ImageView iconIv = helper.getView(R.id.icon_iv);
        TextView titleTV = helper.getView(R.id.title_tv);
        TextView contentTV = helper.getView(R.id.content_tv);
        String title = "";
        String content = "";
        // Holds either a drawable resource id or whatever the keyword payload returns as its icon,
        // so it is typed as Object and handed to the image loader as is.
        Object icon_url = null;
        // Stays null for every kind but shops, so the source-type mapping below only runs for shop
        // rows.
        Integer source_type = null;
        if (kind instanceof FeatureSearchDto.FeatureSearchBean) {
            FeatureSearchDto.FeatureSearchBean bean = (FeatureSearchDto.FeatureSearchBean) kind;
            title = bean.getTitle();
            content = bean.getDesc();
            icon_url = R.drawable.home_newfind_header;
        } else if (kind instanceof ShopDto) {
            ShopDto shopDto = (ShopDto) kind;
            title = shopDto.getTitle();
            source_type = shopDto.getSource_type();
        } else if (kind instanceof KeywordsSearchDto) {
            KeywordsSearchDto keywordsSearchDto = (KeywordsSearchDto) kind;
            title = keywordsSearchDto.getTitle();
            content = keywordsSearchDto.getTag();
            icon_url = keywordsSearchDto.getIcon_url();
        }
        //按来源类型设置本地图标和分类名
        if (source_type != null) {
            // Only source types 1, 2, 3, 5 and 6 are mapped. Any other value, such as 4, leaves
            // icon_url null and content empty.
            switch (source_type) {
                case 1:
                    icon_url = R.drawable.map_food_icon;
                    content = mContext.getString(R.string.food);
                    break;
                case 2:
                    icon_url = R.drawable.map_shop_icon;
                    content = mContext.getString(R.string.shopping);
                    break;
                case 3:
                    icon_url = R.drawable.map_hotel_icon;
                    content = mContext.getString(R.string.hotel);
                    break;
                case 5:
                    icon_url = R.drawable.map_scenic_icon;
                    content = mContext.getString(R.string.scenic);
                    break;
                case 6:
                    icon_url = R.drawable.map_entertainment_icon;
                    content = mContext.getString(R.string.entertainment);
                    break;
            }
        }
        // A null icon skips loading, so the image view keeps whatever it showed on its previous
        // bind.
        if (icon_url != null) {
            GlideUtil.loadDefault(mContext, icon_url, iconIv);
        }
        // The description is set unconditionally; for shops with an unmapped source type this
        // clears it to an empty string.
        contentTV.setText(content);
        // Titles are highlighted only when a non-blank keyword is set, falling back to the plain
        // title when the helper returns null.
        if (!StringUtils.isTrimEmpty(keyWords)) {
            SpannableStringBuilder spannableStringBuilder = FMStringUtls.keyWordsHighLight(mContext, title, keyWords, ContextCompat.getColor(mContext, R.color.find_details_orange));
            if (spannableStringBuilder != null) {
                titleTV.setText(spannableStringBuilder);
            } else {
                titleTV.setText(title);
            }
        } else {
            titleTV.setText(title);
        }
    }

    /**
     * Only stores the keyword. Rows already on screen keep their old highlighting until they are
     * bound again, for example after the adapter is notified of a change.
     */
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }
}
