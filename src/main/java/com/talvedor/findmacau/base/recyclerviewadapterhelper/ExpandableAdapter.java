/*
 * Renders a two-level hotel room list of room-type rows and rate-plan rows, told apart by the two
 * view type ids registered in the constructor. convert switches on the holder's view type and
 * casts the item to RoomTypeBean or RatePlanBean, so each item's type id must match its class.
 * Room rows show a photo with a language-dependent placeholder, a bed, floor and area summary, a
 * starting price and a fold arrow. Rate-plan rows show a description, a price and a reserve button
 * whose state follows the sold flag. Two gradient backgrounds are built once and shared by all
 * rows.
 */
package com.talvedor.findmacau.base.recyclerviewadapterhelper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.data.remote.dto.RatePlanBean;
import com.talvedor.findmacau.data.remote.dto.RoomTypeBean;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.fmcore.LanguageConfig;

import java.math.RoundingMode;
import java.util.List;

/**
 * 酒店房型列表适配器
 */

public class ExpandableAdapter extends FMBaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>{

    /**
     * These view type ids must equal the values the entities return as their item type, or no
     * layout is matched and the item falls to the default branch.
     */
    public static final int HOTEL_ROOM_TYPE = 10004;
    public static final int HOTEL_RATE_PLAN = 10005;
    /**
     * Created on first use by getEnabledBg and getDisableBg, then reused for every row, so the
     * radius passed on the first call fixes the corners for all later rows.
     */
    private GradientDrawable convertEnableBg;
    private GradientDrawable convertDisableBg;
    private AppConfig mAppConfig;
    /**
     * Read once in the constructor, so a later language change shows only in a newly built
     * adapter.
     */
    private String mBaseUserLanguage;

    public ExpandableAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(HOTEL_ROOM_TYPE, R.layout.adapter_item_hotel_room_type);
        addItemType(HOTEL_RATE_PLAN, R.layout.adapter_item_hotel_rate_plan);
        mAppConfig = new AppConfig();
        LanguageConfig languageConfig = new LanguageConfig();
        mBaseUserLanguage = languageConfig.getBaseUserLanguage();
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Every row first gets background-colour click feedback; rate-plan rows replace it with
        // the window background further down.
        FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
        switch (helper.getItemViewType()) {
            case HOTEL_ROOM_TYPE:
                ImageView roomTypePhotoIv = helper.getView(R.id.photo_iv);
                TextView roomTypeTv = helper.getView(R.id.room_type_tv);
                TextView roomDesTv = helper.getView(R.id.room_des_tv);
                TextView averagePriceTv = helper.getView(R.id.average_price_tv);
                TextView soldOutTv = helper.getView(R.id.sold_out_tv);
                ImageView foldIv = helper.getView(R.id.fold_iv);

                RoomTypeBean roomTypeBean = (RoomTypeBean) item;
                if (roomTypeBean == null) {
                    GlideUtil.loadDefault(mContext,"", roomTypePhotoIv, R.drawable.placeholder_adv_two);
                    roomTypeTv.setText("");
                    roomDesTv.setText("");
                    averagePriceTv.setText("");
                } else {
                    // A room type with no rate plans counts as sold out: the gray sold-out label
                    // shows and the fold arrow is hidden.
                    if (!roomTypeBean.hasSubItem()) {
                        soldOutTv.setVisibility(View.VISIBLE);
                        soldOutTv.setBackground(getDisableBg(20));
                        foldIv.setVisibility(View.GONE);
                    } else {
                        soldOutTv.setVisibility(View.GONE);
                        foldIv.setVisibility(View.VISIBLE);
                    }
                    boolean expanded = roomTypeBean.isExpanded();
                    // This re-decides the arrow that was just set. It shows only for an expandable
                    // item with sub items, with the fold icon when expanded and unfold when
                    // collapsed.
                    if (isExpandable(item)&&roomTypeBean.hasSubItem()) {
                        foldIv.setVisibility(View.VISIBLE);
                        if (expanded) {
                            foldIv.setImageResource(R.drawable.fold);
                        } else {
                            foldIv.setImageResource(R.drawable.unfold);
                        }
                    } else {
                        foldIv.setVisibility(View.GONE);
                    }
                    //酒店图片根据用户语言选择
                    switch (mBaseUserLanguage) {
                        case "cn":
                            GlideUtil.loadDefault(mContext,roomTypeBean.getPic(), roomTypePhotoIv, R.drawable.placeholder_room_s);
                            break;
                        case "taiwan":
                            GlideUtil.loadDefault(mContext,roomTypeBean.getPic(), roomTypePhotoIv, R.drawable.placeholder_room_t);
                            break;
                        default:
                            if (FMAppInfoUtils.localLanguageIsTraditional()) {
                                GlideUtil.loadDefault(mContext,roomTypeBean.getPic(), roomTypePhotoIv, R.drawable.placeholder_room_t);
                            } else {
                                GlideUtil.loadDefault(mContext,roomTypeBean.getPic(), roomTypePhotoIv, R.drawable.placeholder_room_s);
                            }
                            break;
                    }
                    roomTypeTv.setText(roomTypeBean.getName()==null?"":roomTypeBean.getName());
                    // Builds the description from bed and spec on the first line, then floor and
                    // area, with empty parts skipped. For example, bed "King", spec " 1.8m", floor
                    // "12F" and area "35m²" give "King 1.8m\n12F 35m²".
                    StringBuffer buffer = new StringBuffer();
                    String room_type_bed = roomTypeBean.getRoom_type_bed();
                    String room_type_bed_spec = roomTypeBean.getRoom_type_bed_spec();
                    // The blank test is on the joined string, so the line is written when either
                    // the bed or the spec has text.
                    if (!StringUtils.isTrimEmpty(room_type_bed+room_type_bed_spec)) {
                        buffer.append(room_type_bed+room_type_bed_spec+"\n");
                    }
                    String room_floor = roomTypeBean.getRoom_floor();
                    if (!StringUtils.isTrimEmpty(room_floor)) {
                        buffer.append(room_floor+" ");
                    }
                    String room_area = roomTypeBean.getRoom_area();
                    if (!StringUtils.isTrimEmpty(room_area)) {
                        buffer.append(room_area);
                    }
                    roomDesTv.setText(buffer);
                    double average_price = roomTypeBean.getAverage_price();
                    String formatPrice = FMStringUtls.formatPrice(average_price, RoundingMode.UP, false, false, true);
                    // Currency at 12sp, then the rounded-up price at 16sp bold; the trailing "起"
                    // in hint colour marks the figure as a starting price.
                    SpanUtils spanUtils = new SpanUtils()
                            .append(mAppConfig.getCurrencyType() + "  ").setFontSize(12, true)
                            .append(formatPrice).setFontSize(16, true).setBold();
                    spanUtils.append("  起").setFontSize(12, true).setForegroundColor(ContextCompat.getColor(mContext, R.color.text_color_hint));
                    averagePriceTv.setText(spanUtils.create());
                }
                break;
            case HOTEL_RATE_PLAN:
                // Overrides the feedback set at the top of convert, so rate plans use a different
                // resting background from room types.
                FMUiUtils.setOnclickFeedBack(mContext, R.color.window_background, R.color.gray, helper.itemView);
                TextView ratePlanTitleTv = helper.getView(R.id.title_tv);
                TextView ratePlanDesTv = helper.getView(R.id.desc_tv);
                TextView ratePlanPriceTv = helper.getView(R.id.price_tv);
                TextView reserveTv = helper.getView(R.id.reserve_tv);
                // Registers the reserve button as a child-click view, so its taps go to the
                // adapter's child-click listener rather than the row click. A disabled button
                // delivers no clicks.
                helper.addOnClickListener(R.id.reserve_tv);
                RatePlanBean ratePlanBean = (RatePlanBean) item;
                if (ratePlanBean != null) {
                    ratePlanTitleTv.setText(ratePlanBean.getName());
                    String desc;
                    String network_name = ratePlanBean.getNetwork_name();
                    String food_name = ratePlanBean.getFood_name();
                    // Blank food or policy names become "" so they add only spacing. For example,
                    // food "Breakfast", a blank policy and network "WiFi" give "Breakfast \nWiFi".
                    if (StringUtils.isTrimEmpty(food_name)){
                        food_name = "";
                    }
                    String policy_name = ratePlanBean.getPolicy_name();
                    if (StringUtils.isTrimEmpty(policy_name)){
                        policy_name = "";
                    }
                    desc = food_name+" "+policy_name+"\n"+network_name;
                    ratePlanDesTv.setText(desc);
                    double average_price = ratePlanBean.getAverage_price();
                    String formatPrice = FMStringUtls.formatPrice(average_price, RoundingMode.UP, false, false, true);
                    SpanUtils spanUtils = new SpanUtils()
                            .append(mAppConfig.getCurrencyType() + "  ").setFontSize(12, true)
                            .append(formatPrice).setFontSize(16, true).setBold();
                    ratePlanPriceTv.setText(spanUtils.create());
                    int is_sold = ratePlanBean.getIs_sold();
                    // An is_sold of 0 marks the plan as sold out: the button is disabled,
                    // relabelled and grayed. Any other value enables it with the reserve text and
                    // the primary gradient.
                    if (is_sold == 0) {
                        reserveTv.setEnabled(false);
                        reserveTv.setText(mContext.getString(R.string.sold_out));
                        reserveTv.setBackground(getDisableBg(20));
                    }else{
                        reserveTv.setEnabled(true);
                        reserveTv.setText(mContext.getString(R.string.reserve));
                        reserveTv.setBackground(getEnabledBg(20));
                    }
                } else {
                    ratePlanTitleTv.setText("");
                    ratePlanDesTv.setText("");
                    ratePlanPriceTv.setText("");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Lazily builds a top-left to bottom-right gradient from the shallow primary colour to the
     * primary colour. Later calls return the same instance and ignore their radius.
     */
    private Drawable getEnabledBg(int radius) {
        if (convertEnableBg == null) {
            convertEnableBg = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{ContextCompat.getColor(mContext, R.color.colorShallowPrimary)
                    , ContextCompat.getColor(mContext, R.color.colorPrimary)});
            convertEnableBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            convertEnableBg.setCornerRadius(radius);
        }
        return convertEnableBg;
    }

    /**
     * Both gradient stops are gray, so this draws a solid gray rounded background. Like the
     * enabled one, it is built once and then shared.
     */
    private Drawable getDisableBg(int radius) {
        if (convertDisableBg == null) {
            convertDisableBg = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{ContextCompat.getColor(mContext, R.color.gray)
                    , ContextCompat.getColor(mContext, R.color.gray)});
            convertDisableBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            convertDisableBg.setCornerRadius(radius);
        }
        return convertDisableBg;
    }

}
