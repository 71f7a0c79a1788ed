/*
 * Binds discovery-list rows of six types to their layouts, reading the advert or shop for each row
 * from its own list at the row's adapter position. FIND_ENTERTAINMENT reuses the food layout and
 * FIND_SHOPPING reuses the latest layout, so a shared layout must contain every id that either
 * branch looks up. Advert rows show a cover image, title and traffic bubble; a tap logs an event
 * and opens the advert in a web view. Food, tourist and entertainment rows show a like button, but
 * it is disabled. Its state comes from shop_like_id, and any change is passed to
 * OnCheckStateChangeListener with the row position and shop id. Hotel rows show a clamped star
 * rating, distance and address.
 */
package com.talvedor.findmacau.find.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.MultipleItem;
import com.talvedor.findmacau.data.remote.dto.AdvertDto;
import com.talvedor.findmacau.data.remote.dto.AdvertPhotoDto;
import com.talvedor.findmacau.data.remote.dto.ShopDetailDto;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.findmacau.widget.x5webview.X5WebViewActivity;
import com.talvedor.fmcore.image.GlideUtil;

import java.util.List;

public class FindItemAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    /**
     * The same list given to the superclass, read as FindItemMultipleItem so convert can call
     * getShopsBean and getAdvertDto; it must stay in step with the adapter's own items.
     */
    private List<FindItemMultipleItem> data;
    public OnCheckStateChangeListener onCheckStateChangeListener;

    /**
     * Six types map to four layouts; the entertainment and shopping rows bind only views present
     * in the food and latest layouts respectively.
     */
    public FindItemAdapter(Context context, List data, OnCheckStateChangeListener onCheckStateChangeListener) {
        super(data);
        this.data = data;
        this.onCheckStateChangeListener = onCheckStateChangeListener;
        addItemType(FindItemMultipleItem.FIND_LATEST, R.layout.adapter_item_find_latest);
        addItemType(FindItemMultipleItem.FIND_FOOD, R.layout.adapter_item_find_food);
        addItemType(FindItemMultipleItem.FIND_TOURIST, R.layout.adapter_item_find_tourist);
        addItemType(FindItemMultipleItem.FIND_HOTEL, R.layout.adapter_item_find_hotel);
        addItemType(FindItemMultipleItem.FIND_ENTERTAINMENT, R.layout.adapter_item_find_food);
        addItemType(FindItemMultipleItem.FIND_SHOPPING, R.layout.adapter_item_find_latest);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultipleItem item) {

        // Fetched for every row type, including advert rows where it is unused; only the hotel
        // branch checks it for null before use.
        final ShopDetailDto shopsBean = data.get(helper.getAdapterPosition()).getShopsBean();
        // These lookups yield null in layouts without the ids, so they are only used inside the
        // branches whose layout has them.
        ShineButton like_shinebutton = helper.getView(R.id.like_shinebutton);
        ImageView icon_iv = helper.getView(R.id.icon_iv);

        ImageView item_advert_one_image = helper.getView(R.id.item_advert_one_image);
        // Only layouts that contain the cover image are resized; the others skip straight to the
        // type switch.
        if (null != item_advert_one_image){
            ViewGroup.LayoutParams layoutParams = item_advert_one_image.getLayoutParams();
            // Width is the screen width minus 30dp, and height keeps a 1110:650 ratio. Example: a
            // 1080px screen at density 3 gives 1080 - 90 = 990 wide, and 990 * 650 / 1110 = 579
            // high after integer division.
            layoutParams.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30);
            layoutParams.height = layoutParams.width * 650 / 1110 ;
            item_advert_one_image.setLayoutParams(layoutParams);
        }
        switch (helper.getItemViewType()) {
            case FindItemMultipleItem.FIND_LATEST:
                AdvertDto  advertDto  = data.get(helper.getAdapterPosition()).getAdvertDto();

                // 广告商品 显示 流量气泡
                Double free_traffic_mb = advertDto.getFree_traffic_mb();
                Integer is_get_flow = advertDto.getIs_get_flow();
                ImageView flow_logo = helper.getView(R.id.item_advert_flow_logo);
                // The bubble appears only when is_topup is 1 and is_get_flow is null or 0; every
                // other case hides it.
                if (advertDto.getIs_topup() != null && advertDto.getIs_topup() == 1) {
                    if (is_get_flow == null || is_get_flow == 0) {
                        flow_logo.setVisibility(View.VISIBLE);
                        if (null != free_traffic_mb) {
                            Bitmap bitmap = null;
                            // The megabyte amount is truncated to an int and picks a bitmap: 50.0
                            // gives ad_add50. An unlisted amount such as 75 leaves bitmap null,
                            // which clears the image while the logo stays visible.
                            switch (free_traffic_mb.intValue()) {
                                case 50:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add50);
                                    break;
                                case 100:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add100);
                                    break;
                                case 200:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add200);
                                    break;
                                case 300:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add300);
                                    break;
                                case 400:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add400);
                                    break;
                                case 500:
                                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ad_add500);
                                    break;
                            }
                            flow_logo.setImageBitmap(bitmap);
                        }
                    } else {
                        flow_logo.setVisibility(View.GONE);
                    }
                } else {
                    flow_logo.setVisibility(View.GONE);
                }
                // 用户浏览发现页广告
                GlideUtil.loadDefaultRectangle(mContext, advertDto.getAdvertPhotoDtoList().get(0).getUrl(), item_advert_one_image);
                helper.setText(R.id.item_advert_one_title, advertDto.getTitle());
                // A new listener replaces the one from the row's previous item. The event is
                // logged before the web view starts, tagged "LastFind".
                item_advert_one_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FMEventUtils.onEvent(mContext,advertDto,"discover_ad_user_click");
                        X5WebViewActivity.launchActivity(mContext ,advertDto ,"LastFind");
                    }
                });
                break;
            case FindItemMultipleItem.FIND_FOOD:
                //美食
                like_shinebutton.setEnabled(false);
                // Checked when shop_like_id is non-blank and not "0". Example: "12" gives checked;
                // "", "  " and "0" give unchecked.
                like_shinebutton.setChecked(!StringUtils.isTrimEmpty(shopsBean.getShop_like_id()) && !shopsBean.getShop_like_id().equals("0"));
                // getLayoutPosition is read when the state changes, not at bind time, so the
                // listener receives the row's current position.
                like_shinebutton.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(View view, boolean checked) {
                        onCheckStateChangeListener.onCheckedChanged(helper.getLayoutPosition(), shopsBean.getShop_id(), checked);
                    }
                });
                GlideUtil.loadDefault(mContext, shopsBean.getIcon_url(), icon_iv);
                helper.setText(R.id.food_title_tv, shopsBean.getShop_name());
                // When like_total is null the count text is left as bound before, unlike the
                // tourist branch, which writes "0".
                if (null != shopsBean.getLike_total()){
                    helper.setText(R.id.like_numbers_tv, shopsBean.getLike_total()+"");
                }
                helper.setText(R.id.short_description_tv, shopsBean.getShort_description());
                break;
            case FindItemMultipleItem.FIND_TOURIST:
                //旅游
                like_shinebutton.setEnabled(false);
                like_shinebutton.setChecked(!StringUtils.isTrimEmpty(shopsBean.getShop_like_id()) && !shopsBean.getShop_like_id().equals("0"));
                like_shinebutton.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(View view, boolean checked) {
                        onCheckStateChangeListener.onCheckedChanged(helper.getLayoutPosition(), shopsBean.getShop_id(), checked);
                    }
                });
                GlideUtil.loadDefaultRectangle(mContext, shopsBean.getIcon_url(), icon_iv);
                helper.setText(R.id.tourist_title_tv, shopsBean.getShop_name());
                if (null != shopsBean.getLike_total()) {
                    helper.setText(R.id.like_numbers_tv, shopsBean.getLike_total() + "");
                }else {
                    helper.setText(R.id.like_numbers_tv, "0");
                }
                break;
            case FindItemMultipleItem.FIND_HOTEL:
                //酒店
                RatingBar hotel_rb = helper.getView(R.id.hotel_rb);
                // The early return comes after the cover resize, so a hotel row without shop data
                // keeps whatever the recycled view last showed.
                if (shopsBean == null) {
                    return;
                }
                // A null or 0 star level hides the bar, and values above 5 are capped. Example: 7
                // shows five full stars; 3 sets three stars, all filled.
                Integer rating = shopsBean.getStar_level();
                if (rating != null) {
                    if (rating == 0) {
                        hotel_rb.setVisibility(View.GONE);
                    } else {
                        if (rating > 5) {
                            rating = 5;
                        }
                        hotel_rb.setVisibility(View.VISIBLE);
                        hotel_rb.setNumStars(rating);
                        hotel_rb.setRating(rating);
                    }
                } else {
                    hotel_rb.setVisibility(View.GONE);
                }
                helper.setText(R.id.hotel_title_tv, shopsBean.getShop_name());

                TextView distanceView = helper.getView(R.id.distance);
                // An empty converted distance hides the view, so rows without a usable distance
                // show no placeholder text.
                String distance = UserUtils.conversionDistancen(shopsBean.getDistance());
                if (!TextUtils.isEmpty(distance)) {
                    distanceView.setVisibility(View.VISIBLE);
                    distanceView.setText(mContext.getString(R.string.distance_for, distance));
                } else {
                    distanceView.setVisibility(View.GONE);
                }
                helper.setText(R.id.short_description_tv, shopsBean.getAddress());
                GlideUtil.loadDefault(mContext, shopsBean.getIcon_url(), icon_iv);

                break;
            case FindItemMultipleItem.FIND_ENTERTAINMENT://娱乐
                like_shinebutton.setEnabled(false);
                like_shinebutton.setChecked(!StringUtils.isTrimEmpty(shopsBean.getShop_like_id()) && !shopsBean.getShop_like_id().equals("0"));
                like_shinebutton.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(View view, boolean checked) {
                        onCheckStateChangeListener.onCheckedChanged(helper.getLayoutPosition(), shopsBean.getShop_id(), checked);
                    }
                });
                GlideUtil.loadDefault(mContext, shopsBean.getIcon_url(), icon_iv);
                helper.setText(R.id.food_title_tv, shopsBean.getShop_name());
                if (null != shopsBean.getLike_total()){
                    helper.setText(R.id.like_numbers_tv, shopsBean.getLike_total()+"");
                }
                helper.setText(R.id.short_description_tv, shopsBean.getShort_description());
                break;
            case FindItemMultipleItem.FIND_SHOPPING://购物
                // Shopping rows use the latest layout, so the shop's icon and name fill the advert
                // image and title views.
                GlideUtil.loadDefaultRectangle(mContext, shopsBean.getIcon_url(), item_advert_one_image);
                helper.setText(R.id.item_advert_one_title, shopsBean.getShop_name());
                break;
        }
    }

    /**
     * Receives the row position, the shop id and the new checked state whenever a row's like
     * button changes state.
     */
    public interface OnCheckStateChangeListener {
        void onCheckedChanged(int layoutPosition, int shopId, boolean checked);
    }

}
