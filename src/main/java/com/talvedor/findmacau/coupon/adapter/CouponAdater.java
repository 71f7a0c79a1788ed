/*
 * Binds coupon rows for a multi-type RecyclerView list. The constructor maps each
 * CouponMultipleItem view type to a layout and picks a set of stamp drawables by language, and
 * convert sends each row to a deal method chosen by view type. Every branch except the dialog one
 * gets the common layout's views and calls commonDataDeal for the logo, label, title and validity
 * dates. It then sets the action button and stamp icons from the user coupon's status or, on the
 * payment page, from eligibility. Gradient backgrounds are built lazily on first use and kept in
 * fields that all rows share, and setNeedReload controls whether logos are reloaded on bind.
 */
package com.talvedor.findmacau.coupon.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.FMBaseMultiItemQuickAdapter;
import com.talvedor.findmacau.data.remote.dto.CouponCenterDto;
import com.talvedor.findmacau.data.remote.dto.CouponDto;
import com.talvedor.findmacau.data.remote.dto.CouponListDto;
import com.talvedor.findmacau.data.remote.dto.CouponPromotionDto;
import com.talvedor.findmacau.data.remote.dto.StoreCouponDto;
import com.talvedor.findmacau.data.remote.dto.UserCouponDto;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.widget.couponwidget.CouponGapView;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;

import java.util.List;

/**
 * Every view type except DIALOG_COUPON_ONE uses the same row layout, so each row must reset every
 * view it touches. A recycled view otherwise keeps the visibility, text or image left by the
 * previous item.
 */
public class CouponAdater extends FMBaseMultiItemQuickAdapter<CouponMultipleItem, BaseViewHolder>{
    /**
     * Label backgrounds, one per handled coupon_type in commonDataDeal, plus the red new-arrival
     * tag background. Each is created once on first need and the same instance is set on every row
     * that needs it.
     */
    private GradientDrawable orangeReserveBg, blueFlowBg, greenExperienceBg, newArrivalBg;
    /**
     * Row background shared by all common-layout rows. It is built by whichever deal method runs
     * first, so its exact look depends on which row type is bound first: dealCouponPackageData
     * uses DrawableUtil, while the others build a white GradientDrawable with a stroke.
     */
    private GradientDrawable roundBg;
    /**
     * When false, commonDataDeal skips the logo load, and the icon keeps whatever image the
     * recycled view already held. It starts true.
     */
    private boolean isNeedReload = true;

    /**
     * Registers each view type before initIcon, so the adapter can inflate the right layout for
     * every item type that convert handles.
     */
    public CouponAdater(List<CouponMultipleItem> dataList) {
        super(dataList);
        addItemType(CouponMultipleItem.UN_USE, R.layout.adapter_item_coupon_common);
        addItemType(CouponMultipleItem.USE_RECORD, R.layout.adapter_item_coupon_common);
        addItemType(CouponMultipleItem.OVERDUE, R.layout.adapter_item_coupon_common);
        addItemType(CouponMultipleItem.COUPON_CENTER, R.layout.adapter_item_coupon_common);
        addItemType(CouponMultipleItem.COMMODITY_DETAIL_COUPON, R.layout.adapter_item_coupon_common);
        addItemType(CouponMultipleItem.PAY_USEABLE_COUPON, R.layout.adapter_item_coupon_common);
        addItemType(CouponMultipleItem.PAY_DISABLE_COUPON, R.layout.adapter_item_coupon_common);
        // The only type with its own layout; convert binds it inline with dialog-specific view
        // ids.
        addItemType(CouponMultipleItem.DIALOG_COUPON_ONE, R.layout.adapter_item_coupon_dialog_one);
        // Must run before any bind, because the status-icon fields read in the deal methods are 0
        // until getIconRes assigns them.
        initIcon();
    }
    /**
     * Drawable ids for stamp icons, filled once by getIconRes and then only read while binding.
     */
    private int hasGotBigRes, hasGotSmallRes, hasInvalidRes, hasRobbedRes, hasRobbedTodayRes, hasUsedRes, unavailable;

    /**
     * Chooses the _s or _t icon set. The stored language "cn" picks _s and "taiwan" picks _t. Any
     * other value, including an unset one, falls back to whether the device locale is simplified,
     * as reported by FMAppInfoUtils.
     */
    private void initIcon() {
        String baseUserLanguage = new LanguageConfig().getBaseUserLanguage();
        switch (baseUserLanguage){
            case "cn":
                getIconRes(true);
                break;
            case "taiwan":
                getIconRes(false);
                break;
            default:
                boolean localLanguageIsSimplified = FMAppInfoUtils.localLanguageIsSimplified(mContext);
                if(localLanguageIsSimplified){
                    getIconRes(true);
                } else {
                    getIconRes(false);
                }
                break;
        }
    }

    /**
     * With isS true the _s drawables are stored, otherwise the _t ones. has_invalid, has_used and
     * unavailable are the same in both sets, so only the got, robbed and robbed-today stamps
     * differ.
     */
    private void getIconRes(boolean isS) {
        if(isS){
            hasGotBigRes = R.drawable.has_got_big_s;
            hasGotSmallRes = R.drawable.has_got_small_s;
            hasInvalidRes = R.drawable.has_invalid;
            hasRobbedRes = R.drawable.has_robbed_s;
            hasRobbedTodayRes = R.drawable.has_robbed_today_s;
            hasUsedRes = R.drawable.has_used;
            unavailable = R.drawable.unavailable;
        }else{
            hasGotBigRes = R.drawable.has_got_big_t;
            hasGotSmallRes = R.drawable.has_got_small_t;
            hasInvalidRes = R.drawable.has_invalid;
            hasRobbedRes = R.drawable.has_robbed_t;
            hasRobbedTodayRes = R.drawable.has_robbed_today_t;
            hasUsedRes = R.drawable.has_used;
            unavailable = R.drawable.unavailable;
        }
    }

    /**
     * Dispatches on the holder's view type rather than on the item. The three wallet-style types
     * share dealCouponPackageData and differ only by each coupon's own status. The two payment
     * types share dealPayPageCoupon, with the boolean choosing the selectable or the unavailable
     * appearance.
     */
    @Override
    protected void convert(BaseViewHolder helper, CouponMultipleItem item) {
        switch (helper.getItemViewType()) {
            case CouponMultipleItem.UN_USE:
                CouponListDto.UserCouponsBean userCouponDto4 = item.getUserCouponsBean();
                dealCouponPackageData(helper, userCouponDto4);
                break;
            case CouponMultipleItem.USE_RECORD:
                CouponListDto.UserCouponsBean userCouponDto = item.getUserCouponsBean();
                dealCouponPackageData(helper, userCouponDto);
                break;
            case CouponMultipleItem.OVERDUE:
                CouponListDto.UserCouponsBean userCouponDto2 = item.getUserCouponsBean();
                dealCouponPackageData(helper, userCouponDto2);
                break;
            case CouponMultipleItem.COUPON_CENTER:
                CouponCenterDto.PromotionsBean promotionsBean = item.getPromotionsBean();
                dealCouponCenterData(helper, promotionsBean);
                break;
            case CouponMultipleItem.COMMODITY_DETAIL_COUPON:
                CouponCenterDto.PromotionsBean promotionsBean_commodity = item.getPromotionsBean();
                dealCommodityDetailData(helper, promotionsBean_commodity);
                break;
            case CouponMultipleItem.PAY_USEABLE_COUPON:
                StoreCouponDto.UserCouponsBean userCouponsBean = item.getStoreUserCouponsBean();
                dealPayPageCoupon(helper, userCouponsBean, true);
                break;
            case CouponMultipleItem.PAY_DISABLE_COUPON:
                StoreCouponDto.UserCouponsBean userCouponsBean2 = item.getStoreUserCouponsBean();
                dealPayPageCoupon(helper, userCouponsBean2, false);
                break;
            // The popup row. Dates and images are set in both the null and non-null branches so
            // that a recycled row never shows the previous coupon's data.
            case CouponMultipleItem.DIALOG_COUPON_ONE:
                ImageView logoIv = helper.getView(R.id.new_coupon_dialog_one_logo_iv);
                ImageView photoIv = helper.getView(R.id.new_coupon_dialog_one_photo_iv);
                String startTime = "";
                String expireTime = "";
                CouponPromotionDto.CouponBean couponBean = item.getCouponBean();
                // getCouponBean() is dereferenced without a check, so this type needs a non-null
                // CouponBean. Only the inner user_coupon and coupon may be null.
                UserCouponDto user_coupon = couponBean.getUser_coupon();
                CouponDto coupon = couponBean.getCoupon();
                // Missing or empty times stay "" before formatting. Without a user_coupon, the
                // validity text is blanked instead of formatted.
                if(user_coupon != null){
                    if (!TextUtils.isEmpty(user_coupon.getStart_time())) {
                        startTime = user_coupon.getStart_time();
                    }
                    if (!TextUtils.isEmpty(user_coupon.getExpire_time())) {
                        expireTime = user_coupon.getExpire_time();
                    }
                    String startTimes = TimeUtils.getNormalTimes(startTime, "yyyy.MM.dd");
                    String expireTimes = TimeUtils.getNormalTimes(expireTime, "yyyy.MM.dd");
                    helper.setText(R.id.new_coupon_dialog_one_indate_tv,
                            mContext.getString(R.string.expiry_date,startTimes,expireTimes));
                }else{
                    helper.setText(R.id.new_coupon_dialog_one_indate_tv,"");
                }

                if(coupon != null){
                    GlideUtil.loadCoupon(mContext, coupon.getLogo_url(), logoIv);
                    GlideUtil.loadCoupon(mContext, coupon.getPhoto_url(), photoIv);
                    helper.setText(R.id.new_coupon_dialog_one_content_tv,coupon.getTitle());
                }else{
                    // With no coupon, the loads still run with an empty URL instead of being
                    // skipped, so both image views receive a load call for this row.
                    GlideUtil.loadCoupon(mContext, "", logoIv);
                    GlideUtil.loadCoupon(mContext, "", photoIv);
                    helper.setText(R.id.new_coupon_dialog_one_content_tv,"");
                }
                break;
        }
    }

    /**
     * Binds a coupon the user already holds. right_top_iv and status_iv are hidden first, and only
     * the status branches below may show status_iv again. A null bean leaves the rest of the row
     * as the recycled view had it.
     */
    private void dealCouponPackageData(BaseViewHolder helper, CouponListDto.UserCouponsBean userCouponDto4) {
        if(roundBg == null){
            roundBg = new DrawableUtil.DrawableBuilder(mContext).setColor(R.color.white).setGradientRoundRadius(20).createGradientDrawable();
        }
        helper.itemView.setBackground(roundBg);

        ImageView icon_iv = helper.getView(R.id.icon_iv);
        TextView type_tv = helper.getView(R.id.type_tv);
        TextView title_tv = helper.getView(R.id.title_tv);
        TextView value_tv = helper.getView(R.id.value_tv);
        TextView time_tv = helper.getView(R.id.time_tv);
        TextView new_tv = helper.getView(R.id.new_tv);
        ImageView right_top_iv = helper.getView(R.id.right_top_iv);
        right_top_iv.setVisibility(View.GONE);
        TextView immediate_get_tv = helper.getView(R.id.immediate_get_tv);
        ImageView status_iv = helper.getView(R.id.status_iv);
        status_iv.setVisibility(View.GONE);
        // Registers the button as a child click target. The adapter's item-child click listener
        // decides what a tap does; the text set below only changes the label.
        helper.addOnClickListener(R.id.immediate_get_tv);

        if (userCouponDto4 != null) {
            CouponDto coupon = userCouponDto4.getCoupon();
            UserCouponDto user_coupon = userCouponDto4.getUser_coupon();
            // coupon_type stays 0 without a coupon. That matters only in the status-2 branch,
            // where type 3 gets the use label and every other type, 0 included, gets the see
            // label.
            int coupon_type = 0;
            if(coupon != null){
                coupon_type = coupon.getCoupon_type();
            }
            // Runs before the status switch because it fills the shared text and image views that
            // the switch does not touch.
            commonDataDeal(userCouponDto4, icon_iv, type_tv, value_tv, title_tv, time_tv, new_tv);
            // Defaults to 1 without a user_coupon, so such a coupon is shown with an active
            // immediate_get button. Status values outside 1 to 5 match no case and leave the
            // button as the recycled view had it.
            int status = 1;
            if(user_coupon != null){
                status = user_coupon.getStatus();
            }
            switch (status) {
                case 1://可使用
                    immediate_get_tv.setVisibility(View.VISIBLE);
                    immediate_get_tv.setEnabled(true);
                    immediate_get_tv.setText(mContext.getString(R.string.immediate_get));

                    break;
                case 2://已兑换
                    if (coupon_type == 3) {
                        immediate_get_tv.setText(mContext.getString(R.string.immediate_use));
                    } else {
                        immediate_get_tv.setText(mContext.getString(R.string.immediately_see));
                    }
                    immediate_get_tv.setEnabled(true);
                    immediate_get_tv.setVisibility(View.VISIBLE);

                    break;
                case 3://已使用
                    immediate_get_tv.setText(mContext.getString(R.string.have_used));
                    immediate_get_tv.setEnabled(false);
                    // INVISIBLE keeps the button's space in the layout, so the stamp icon can take
                    // its place without shifting other views.
                    immediate_get_tv.setVisibility(View.INVISIBLE);
                    status_iv.setVisibility(View.VISIBLE);//失效图标
                    status_iv.setImageResource(hasUsedRes);
                    break;
                // Unlike the other states, the button stays visible but disabled here, showing the
                // refund text. In dealCouponCenterData and dealCommodityDetailData the same status
                // hides the button instead.
                case 4://退款
                    immediate_get_tv.setVisibility(View.VISIBLE);
                    immediate_get_tv.setEnabled(false);
                    immediate_get_tv.setText(mContext.getString(R.string.refun));
                    break;
                case 5://已过期
                    immediate_get_tv.setText(mContext.getString(R.string.overdue));
                    immediate_get_tv.setEnabled(false);
                    immediate_get_tv.setVisibility(View.INVISIBLE);
                    status_iv.setVisibility(View.VISIBLE);//失效图标
                    status_iv.setImageResource(hasInvalidRes);
                    break;
            }
        }
    }

    /**
     * Binds a coupon-center promotion. Here right_top_iv holds the small got stamp, and status_iv
     * holds the sold-out, used or invalid stamps.
     */
    private void dealCouponCenterData(BaseViewHolder helper, CouponCenterDto.PromotionsBean promotionsBean) {
        if(roundBg == null){
            roundBg = new GradientDrawable();
            roundBg.setColor(Color.WHITE);
            roundBg.setCornerRadius(20);
            roundBg.setStroke(1, Color.WHITE);
            roundBg.setGradientType(GradientDrawable.RECTANGLE);

        }
        helper.itemView.setBackground(roundBg);
        
        ImageView icon_iv = helper.getView(R.id.icon_iv);
        TextView type_tv = helper.getView(R.id.type_tv);
        TextView title_tv = helper.getView(R.id.title_tv);
        TextView value_tv = helper.getView(R.id.value_tv);
        TextView time_tv = helper.getView(R.id.time_tv);
        TextView new_tv = helper.getView(R.id.new_tv);
        ImageView right_top_iv = helper.getView(R.id.right_top_iv);
        TextView immediate_get_tv = helper.getView(R.id.immediate_get_tv);
        ImageView status_iv = helper.getView(R.id.status_iv);
        helper.addOnClickListener(R.id.immediate_get_tv);

        if (promotionsBean != null) {
            CouponDto coupon = promotionsBean.getCoupon();
            UserCouponDto user_coupon = promotionsBean.getUser_coupon();
            int coupon_type = 0;
            if(coupon != null){
                coupon_type = coupon.getCoupon_type();
            }
            // Defaults to 1 when the promotion has no user_coupon, which sends the row through the
            // stock checks in judgeTodayRemain.
            int status = 1;
            commonDataDeal(promotionsBean, icon_iv, type_tv, value_tv, title_tv, time_tv, new_tv);

            if(user_coupon != null){
                status = user_coupon.getStatus();
            }
            switch (status) {
                case 1://可使用
                    right_top_iv.setVisibility(View.GONE);//已领取标示
                    // Stock decides the button here: judgeTodayRemain checks the daily quota first
                    // and then the total. It shows either the enabled get button or one of the
                    // robbed stamps.
                    int remain_coupon = promotionsBean.getRemain_coupon();//优惠券总剩余数量
                    int today_remain_coupon = promotionsBean.getToday_remain_coupon();//今日优惠券剩余数量
                    judgeTodayRemain(promotionsBean.getToday_origin_coupon(),today_remain_coupon,remain_coupon,immediate_get_tv,status_iv);

                    break;
                // Already claimed: the button stays enabled, with the use label for coupon_type 3
                // and the see label otherwise, and the small got stamp appears at the top right.
                case 2://已兑换
                    status_iv.setVisibility(View.GONE);//失效图标
                    if (coupon_type == 3) {
                        immediate_get_tv.setText(mContext.getString(R.string.immediate_use));
                    } else {
                        immediate_get_tv.setText(mContext.getString(R.string.immediately_see));
                    }
                    immediate_get_tv.setEnabled(true);
                    immediate_get_tv.setVisibility(View.VISIBLE);
                    right_top_iv.setVisibility(View.VISIBLE);//已领取标示
                    right_top_iv.setImageResource(hasGotSmallRes);
                    break;
                case 3://已使用
                    right_top_iv.setVisibility(View.GONE);//已领取标示
                    status_iv.setVisibility(View.GONE);//失效图标
                    immediate_get_tv.setText(mContext.getString(R.string.have_used));
                    immediate_get_tv.setEnabled(false);
                    immediate_get_tv.setVisibility(View.INVISIBLE);
                    status_iv.setVisibility(View.VISIBLE);//失效图标
                    status_iv.setImageResource(hasUsedRes);
                    break;
                // Refund hides the button and both stamps and sets no text, so the row shows only
                // the coupon data.
                case 4://退款
                    right_top_iv.setVisibility(View.GONE);//已领取标示
                    status_iv.setVisibility(View.GONE);//失效图标
                    immediate_get_tv.setEnabled(false);
                    immediate_get_tv.setVisibility(View.INVISIBLE);
                    break;
                case 5://已过期
                    right_top_iv.setVisibility(View.GONE);//已领取标示
                    status_iv.setVisibility(View.GONE);//失效图标
                    immediate_get_tv.setText(mContext.getString(R.string.overdue));
                    immediate_get_tv.setEnabled(false);
                    immediate_get_tv.setVisibility(View.INVISIBLE);
                    status_iv.setVisibility(View.VISIBLE);//失效图标
                    status_iv.setImageResource(hasInvalidRes);
                    break;
            }
        }
    }

    /**
     * Binds the same promotion data for the commodity-detail list. Claimed coupons get the big got
     * stamp in status_iv instead of a top-right mark, and the button is then hidden rather than
     * offered for use.
     */
    private void dealCommodityDetailData(BaseViewHolder helper, CouponCenterDto.PromotionsBean promotionsBean) {
        if(roundBg == null){
            roundBg = new GradientDrawable();
            roundBg.setColor(Color.WHITE);
            roundBg.setCornerRadius(20);
            roundBg.setStroke(1, Color.WHITE);
            roundBg.setGradientType(GradientDrawable.RECTANGLE);

        }
        helper.itemView.setBackground(roundBg);
        
        ImageView icon_iv = helper.getView(R.id.icon_iv);
        TextView type_tv = helper.getView(R.id.type_tv);
        TextView title_tv = helper.getView(R.id.title_tv);
        TextView value_tv = helper.getView(R.id.value_tv);
        TextView time_tv = helper.getView(R.id.time_tv);
        TextView new_tv = helper.getView(R.id.new_tv);
        ImageView right_top_iv = helper.getView(R.id.right_top_iv);
        right_top_iv.setVisibility(View.GONE);
        TextView immediate_get_tv = helper.getView(R.id.immediate_get_tv);
        ImageView status_iv = helper.getView(R.id.status_iv);
        CouponGapView coupon_gap = helper.getView(R.id.coupon_gap);
        // Paints the gap view's semicircles in the window background color, so the cut-outs match
        // what is behind the card.
        coupon_gap.setmSemicircleColor(ContextCompat.getColor(mContext, R.color.window_background));

        helper.addOnClickListener(R.id.immediate_get_tv);
        
        // A null promotion skips both the common data and the status handling, leaving those views
        // as the recycled row had them.
        if (promotionsBean != null) {
            UserCouponDto user_coupon = promotionsBean.getUser_coupon();
            commonDataDeal(promotionsBean, icon_iv, type_tv, value_tv, title_tv, time_tv, new_tv);

            int status = 1;
            if(user_coupon != null){
                status = user_coupon.getStatus();
            }
            // Same status defaulting as dealCouponCenterData: 1 when there is no user_coupon, and
            // any value outside 1 to 5 leaves the button and stamp unchanged.
            switch (status) {
                case 1://可领取
                    int remain_coupon = promotionsBean.getRemain_coupon();//优惠券总剩余数量
                    int today_remain_coupon = promotionsBean.getToday_remain_coupon();//今日优惠券剩余数量
                    judgeTodayRemain(promotionsBean.getToday_origin_coupon(),today_remain_coupon,remain_coupon,immediate_get_tv,status_iv);

                    break;
                case 2://已领取
                    status_iv.setVisibility(View.GONE);//失效图标
                    immediate_get_tv.setText(mContext.getString(R.string.got));
                    immediate_get_tv.setEnabled(false);
                    immediate_get_tv.setVisibility(View.INVISIBLE);
                    status_iv.setVisibility(View.VISIBLE);//已领取图标
                    status_iv.setImageResource(hasGotBigRes);
                    break;
                case 3://已使用
                    status_iv.setVisibility(View.GONE);//失效图标
                    immediate_get_tv.setText(mContext.getString(R.string.have_used));
                    immediate_get_tv.setEnabled(false);
                    immediate_get_tv.setVisibility(View.INVISIBLE);
                    status_iv.setVisibility(View.VISIBLE);//失效图标
                    status_iv.setImageResource(hasUsedRes);
                    break;
                case 4://退款
                    status_iv.setVisibility(View.GONE);//失效图标
                    immediate_get_tv.setEnabled(false);
                    immediate_get_tv.setVisibility(View.INVISIBLE);
                    break;
                case 5://已过期
                    status_iv.setVisibility(View.GONE);//失效图标
                    immediate_get_tv.setText(mContext.getString(R.string.overdue));
                    immediate_get_tv.setEnabled(false);
                    immediate_get_tv.setVisibility(View.INVISIBLE);
                    status_iv.setVisibility(View.VISIBLE);//失效图标
                    status_iv.setImageResource(hasInvalidRes);
                    break;

            }
        }
    }

    /**
     * Binds a coupon on the payment page. isQualified comes from the view type, not the coupon,
     * and decides between a selectable row with a check mark and a greyed row with the unavailable
     * stamp.
     */
    private void dealPayPageCoupon(BaseViewHolder helper, StoreCouponDto.UserCouponsBean userCouponsBean, boolean isQualified) {
        if(roundBg == null){
            roundBg = new GradientDrawable();
            roundBg.setColor(Color.WHITE);
            roundBg.setCornerRadius(20);
            roundBg.setStroke(1, Color.WHITE);
            roundBg.setGradientType(GradientDrawable.RECTANGLE);

        }
        helper.itemView.setBackground(roundBg);

        ImageView icon_iv = helper.getView(R.id.icon_iv);
        TextView type_tv = helper.getView(R.id.type_tv);
        TextView title_tv = helper.getView(R.id.title_tv);
        TextView value_tv = helper.getView(R.id.value_tv);
        TextView time_tv = helper.getView(R.id.time_tv);
        ImageView check_iv = helper.getView(R.id.check_iv);
        TextView new_tv = helper.getView(R.id.new_tv);
        ImageView right_top_iv = helper.getView(R.id.right_top_iv);
        TextView immediate_get_tv = helper.getView(R.id.immediate_get_tv);
        ImageView status_iv = helper.getView(R.id.status_iv);
        CouponGapView coupon_gap = helper.getView(R.id.coupon_gap);
        coupon_gap.setmSemicircleColor(ContextCompat.getColor(mContext, R.color.window_background));
        // commonDataDeal may hide new_tv through setNewArrivalBg, but both branches below set it
        // VISIBLE again. On this page the tag is always shown, and it gets the red background only
        // when is_new_receive is 1.
        commonDataDeal(userCouponsBean, icon_iv, type_tv, value_tv, title_tv, time_tv, new_tv);

        // Eligible coupons hide the action button and both stamps and show check_iv. Its image and
        // tag follow isIs_select().
        if(isQualified){//符合条件的优惠券
            new_tv.setVisibility(View.VISIBLE);
            right_top_iv.setVisibility(View.GONE);//已领取标示
            status_iv.setVisibility(View.GONE);//失效图标
            immediate_get_tv.setVisibility(View.INVISIBLE);
            check_iv.setVisibility(View.VISIBLE);
            // The tag mirrors the selected state as the string "1" or "0", next to the on and off
            // check images.
            if (userCouponsBean.isIs_select()) {
                check_iv.setImageResource(R.drawable.circle_check_on);
                check_iv.setTag("1");
            } else {
                check_iv.setImageResource(R.drawable.circle_check_off);
                check_iv.setTag("0");
            }
        }else{//不符合条件的优惠券
            // Ineligible coupons have no check mark and cannot be chosen here; the unavailable
            // stamp takes the place of the button.
            new_tv.setVisibility(View.VISIBLE);
            right_top_iv.setVisibility(View.GONE);//已领取标示
            immediate_get_tv.setVisibility(View.INVISIBLE);
            check_iv.setVisibility(View.GONE);
            status_iv.setVisibility(View.VISIBLE);//失效图标
            status_iv.setImageResource(unavailable);
        }
    }

    /**
     * Fills the views that all common-layout rows share from any of the three bean types, found
     * with instanceof. A null or other object leaves coupon and user_coupon null, so only the date
     * text is written before the early return.
     */
    private void commonDataDeal(Object object, ImageView icon_iv, TextView type_tv, TextView value_tv,
                                TextView title_tv, TextView time_tv, TextView new_tv) {
        String startTime = "";
        String expireTime = "";
        UserCouponDto user_coupon = null;
        CouponDto coupon = null;
        // Only the two user-coupon bean types update the new-arrival tag, so promotion rows leave
        // new_tv as it was.
        if(object instanceof CouponListDto.UserCouponsBean){//用户优惠券
            CouponListDto.UserCouponsBean couponDto = (CouponListDto.UserCouponsBean) object;
            coupon = couponDto.getCoupon();
            user_coupon = couponDto.getUser_coupon();
            setNewArrivalBg(user_coupon,new_tv);
        }else if(object instanceof CouponCenterDto.PromotionsBean){//优惠券中心
            CouponCenterDto.PromotionsBean promotionsBean = (CouponCenterDto.PromotionsBean) object;
            coupon = promotionsBean.getCoupon();
            user_coupon = promotionsBean.getUser_coupon();
            // Promotions start with the promotion-level dates. A user_coupon with non-empty times
            // overrides each one on its own. For example, a user start time with an empty user
            // expire time gives the user's start and the promotion's expiry.
            startTime = promotionsBean.getCoupon_start_time();
            expireTime = promotionsBean.getCoupon_expire_time();
        }else if(object instanceof StoreCouponDto.UserCouponsBean) {//下单获取优惠券
            StoreCouponDto.UserCouponsBean storeUserCouponsBean = (StoreCouponDto.UserCouponsBean) object;
            coupon = storeUserCouponsBean.getCoupon();
            user_coupon = storeUserCouponsBean.getUser_coupon();
            setNewArrivalBg(user_coupon,new_tv);
        }
        if(user_coupon != null){
            if (!TextUtils.isEmpty(user_coupon.getStart_time())) {
                startTime = user_coupon.getStart_time();
            }
            if (!TextUtils.isEmpty(user_coupon.getExpire_time())) {
                expireTime = user_coupon.getExpire_time();
            }
        }
        // Both times are formatted as yyyy.MM.dd by TimeUtils and joined with "-". A value left at
        // "" is still passed through getNormalTimes.
        String startTimes = TimeUtils.getNormalTimes(startTime, "yyyy.MM.dd");
        String expireTimes = TimeUtils.getNormalTimes(expireTime, "yyyy.MM.dd");
        time_tv.setText(startTimes + "-" + expireTimes);
        // The date text is set before this return, so a row without a coupon keeps a fresh date.
        // The logo, label, gradient and title keep the recycled row's values.
        if(coupon == null){
            return;
        }
        // The logo is loaded with 20-unit rounding on the left corners and placeholder_adv_three
        // as the fallback drawable. Callers can turn this off with setNeedReload(false).
        if (isNeedReload) {
            GlideUtil.loadRoundResource(mContext, coupon.getLogo_url(), icon_iv, 20, RoundedCornersTransformation.CornerType.LEFT, R.drawable.placeholder_adv_three);
        }
        type_tv.setText(coupon.getCoupon_label_name());
        // Only coupon_type 0, 2 and 3 set a label gradient. Any other type leaves type_tv's
        // background and value_tv's visibility as they were. Every handled case hides value_tv,
        // and this adapter never makes it visible.
        switch (coupon.getCoupon_type()) {
            case 0:
                if (greenExperienceBg == null) {
                    greenExperienceBg = new GradientDrawable(
                        GradientDrawable.Orientation.BL_TR,
                        new int[]{0xFF56AA30,0XFFA7DF62});
                    greenExperienceBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                }
                type_tv.setBackground(greenExperienceBg);
                value_tv.setVisibility(View.GONE);
                break;
            // Unlike the fixed ARGB pairs for 0 and 3, this gradient takes its two colors from the
            // app's primary color resources. They are resolved through mContext on first use.
            case 2:
                if (blueFlowBg == null) {
                    blueFlowBg = new GradientDrawable(
                        GradientDrawable.Orientation.BL_TR,
                        new int[]{ContextCompat.getColor(mContext,R.color.colorPrimary),ContextCompat.getColor(mContext,R.color.colorShallowPrimary)});
                    blueFlowBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                }
                type_tv.setBackground(blueFlowBg);
                value_tv.setVisibility(View.GONE);
                break;
            case 3:
                if (orangeReserveBg == null) {
                    orangeReserveBg = new GradientDrawable(
                        GradientDrawable.Orientation.BL_TR,
                        new int[]{0xFFCC8E2C,0XFFFDC85A});
                    orangeReserveBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                }
                type_tv.setBackground(orangeReserveBg);
                value_tv.setVisibility(View.GONE);
                break;
        }

        title_tv.setText(coupon.getTitle());

    }

    /**
     * Shows the new tag with a shared red background, rounded at the top-right and bottom-left
     * corners, when is_new_receive is 1, and hides it when the value is 0. It is 0 when
     * user_coupon is null. Any other value changes neither visibility nor background.
     */
    private void setNewArrivalBg(UserCouponDto user_coupon, TextView new_tv) {
        int is_new_receive = 0;
        if(user_coupon != null){
            is_new_receive = user_coupon.getIs_new_receive();
        }
        if(is_new_receive == 1){
            new_tv.setVisibility(View.VISIBLE);
            if(newArrivalBg == null){
                newArrivalBg = new DrawableUtil.DrawableBuilder(mContext)
                        .setGradientRTRoundRadius(20)
                        .setGradientLBRoundRadius(20)
                        .setColor(R.color.red)
                        .createGradientDrawable();
            }
            new_tv.setBackground(newArrivalBg);
        }else if(is_new_receive == 0){
            new_tv.setVisibility(View.GONE);
        }
    }

    /**
     * today_origin_coupon -1 skips the daily check and goes straight to total stock. Otherwise the
     * day's quota is checked first. For example, origin 10 with 0 left today shows the
     * robbed-today stamp even if 50 remain in total. Origin 10 with 3 left today and 0 in total
     * falls through to judgeTotalRemain and shows the robbed stamp.
     */
    private void judgeTodayRemain(int today_origin_coupon, int today_remain_coupon, int remain_coupon,
                                  TextView immediate_get_tv, ImageView status_iv) {
        if(today_origin_coupon == -1){//库存
            judgeTotalRemain(remain_coupon,immediate_get_tv,status_iv);
        }else{//限量
            if(today_remain_coupon <= 0){//今日优惠券已被抢完
                immediate_get_tv.setEnabled(false);
                immediate_get_tv.setVisibility(View.INVISIBLE);
                status_iv.setVisibility(View.VISIBLE);//已抢光图标
                status_iv.setImageResource(hasRobbedTodayRes);
            }else{
                judgeTotalRemain(remain_coupon,immediate_get_tv,status_iv);
            }
        }
    }

    /**
     * A total of zero or less disables and hides the button and shows the robbed stamp. Any
     * positive count, even 1, re-enables the button with the get label and hides status_iv.
     */
    private void judgeTotalRemain(int remain_coupon,TextView immediate_get_tv,ImageView status_iv) {
        if(remain_coupon <= 0){//优惠券已被抢完
            immediate_get_tv.setEnabled(false);
            immediate_get_tv.setVisibility(View.INVISIBLE);
            status_iv.setVisibility(View.VISIBLE);//已抢光图标
            status_iv.setImageResource(hasRobbedRes);
        }else{//优惠券未被抢完
            status_iv.setVisibility(View.GONE);//失效图标
            immediate_get_tv.setVisibility(View.VISIBLE);
            immediate_get_tv.setEnabled(true);
            immediate_get_tv.setText(mContext.getString(R.string.immediate_get));
        }
    }

    /**
     * Only the logo load in commonDataDeal reads this flag. Text, dates and label backgrounds are
     * always rebound, and the flag keeps its value until set again.
     */
    public void setNeedReload(boolean isNeedReload) {
        this.isNeedReload = isNeedReload;
    }
}
