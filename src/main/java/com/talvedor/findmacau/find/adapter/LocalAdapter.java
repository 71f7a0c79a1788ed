/*
 * Binds the rows of a mixed list, where each MultipleItem's type code picks one of five layouts,
 * and convert switches on that code to fill the row. Shop, nearby, compact and activity rows read
 * a ShopDto (activity rows also its ActiveDto), and the type-77 path branches again on source_type
 * into hotel, activity or food helpers. Filter rows (type 300) show a name from a configuration
 * bean and a selection flag from mIsClicks, a list rebuilt by setChecked before
 * notifyDataSetChanged rebinds every row. Photo clicks open previews through mIwHelper, which
 * setmIwHelper supplies; while it is null, clicks on photos do nothing.
 */
package com.talvedor.findmacau.find.adapter;

import android.graphics.drawable.Drawable;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.FMBaseMultiItemQuickAdapter;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.MultipleItem;
import com.talvedor.findmacau.data.remote.dto.ActiveDto;
import com.talvedor.findmacau.data.remote.dto.PublicConfigureDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.findmacau.widget.imagewatcher.ImageWatcherHelper;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 周边列表 Adapter
 */

public class LocalAdapter extends FMBaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    /**
     * One selection flag per entry of mData, built only by setChecked. Type-300 rows read it at
     * their position minus the header count. While it is null or empty, every filter row binds as
     * unselected.
     */
    private List<Boolean> mIsClicks;

    /**
     * Supplies the currency label placed before hotel prices and booking prices.
     */
    private AppConfig mAppConfig = new AppConfig();
    /**
     * Preview helper used by the photo click listeners. They check it for null when the click
     * happens, so it can be set after rows are bound.
     */
    public ImageWatcherHelper<String> mIwHelper;

    /**
     * Each type code is tied to a layout here, and convert has a case for the same five codes, so
     * an item with any other type gets no binding.
     */
    public LocalAdapter(List<MultipleItem> data) {
        super(data);

        addItemType(77, R.layout.adapter_item_local_stop_item);
        addItemType(100, R.layout.adapter_item_map_nearby);
        addItemType(200, R.layout.adapter_item_map_contraction);

        //筛选类型
        addItemType(300, R.layout.dopdown_list_item);

        //活动类型
        addItemType(400,R.layout.adapter_item_map_active);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultipleItem item) {
        // Each case fetches its own views and resets their visibility itself. Rows are recycled,
        // so a view left untouched keeps whatever an earlier row gave it.
        switch (helper.getItemViewType()) {
            case 77:
                setLocalStop(helper, item);
                break;
            case 100:
                //周边
                FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
                ImageView scrollerIcon = helper.getView(R.id.photo_iv);
                MaterialRatingBar materialRatingBar = helper.getView(R.id.rating_bar);
                TextView scrollertitleTV = helper.getView(R.id.title_tv);
                TextView stateTV = helper.getView(R.id.state_tv);
                TextView businessAreaName = helper.getView(R.id.business_area_name_tv);
                View dive = helper.getView(R.id.divide);
                TextView distance = helper.getView(R.id.distance_tv);
                ShopDto shopDto1 = item.getShopDto();
                // A row without a ShopDto gets only the click feedback and none of the fields
                // below.
                if (shopDto1 == null) {
                    return;
                }
                // Loads the icon with 20-pixel-radius rounding on all corners, showing the
                // placeholder until the image arrives.
                GlideUtil.loadRoundResource(
                        mContext,
                        shopDto1.getIcon_url(),
                        scrollerIcon,
                        20,
                        RoundedCornersTransformation.CornerType.ALL,
                        R.drawable.placeholder_adv_two);

                // A rating of exactly 0 hides the bar. Any other value is capped at 5, and the
                // star count is the truncated whole part. For example, 7.2 becomes 5 stars with
                // rating 5, and 3.5 gives setNumStars(3) with setRating(3.5f).
                double star = shopDto1.getRating();
                if (star == 0) {
                    materialRatingBar.setVisibility(View.GONE);
                } else {
                    // The bar is shown again here, since a recycled row may have hidden it.
                    materialRatingBar.setVisibility(View.VISIBLE);
                    star = star > 5 ? 5 : star;
                    //设置星数
                    materialRatingBar.setNumStars((int) star);
                    materialRatingBar.setRating((float) star);
                }
                // Joins the local and English titles with no separator. TextUtils.isEmpty treats
                // null as empty, so a missing part adds nothing instead of the text "null".
                scrollertitleTV.setText(
                        (TextUtils.isEmpty(shopDto1.getTitle()) ? "" : shopDto1.getTitle()) +
                                (TextUtils.isEmpty(shopDto1.getTitle_en()) ? "" : shopDto1.getTitle_en()
                                ));
                // The order label appears only when is_can_order equals 1; any other value hides
                // it.
                stateTV.setVisibility(shopDto1.getIs_can_order() == 1 ? View.VISIBLE : View.GONE);

                String areaName = shopDto1.getBusiness_area_name();
                if (TextUtils.isEmpty(areaName)) {
                    businessAreaName.setVisibility(View.GONE);
                } else {
                    businessAreaName.setVisibility(View.VISIBLE);
                    businessAreaName.setText(areaName);
                }
                // The comparison with 10 after dividing by 1000 hides distances above 10 km,
                // taking the value as metres, and also hides zero or negative values. For example,
                // 12500 is hidden (12.5 > 10), while 800 is formatted by
                // UserUtils.conversionDistancen.
                double doubleDistance = shopDto1.getDistance();
                if (doubleDistance / 1000 > 10 || doubleDistance <= 0) {
                    distance.setVisibility(View.GONE);
                } else {
                    distance.setVisibility(View.VISIBLE);
                    String str = UserUtils.conversionDistancen(doubleDistance);
                    distance.setText(mContext.getString(R.string.distance_for, str));
                }

                // The divider sits between area and distance, so it is shown only when both of
                // them are shown. This repeats the distance test and adds the empty-area test.
                if ((doubleDistance / 1000 > 10 || doubleDistance <= 0) || TextUtils.isEmpty(areaName)) {
                    dive.setVisibility(View.GONE);
                } else {
                    dive.setVisibility(View.VISIBLE);
                }
                break;
            case 200:
                //收缩
                helper.addOnClickListener(R.id.avatar_title);
                // Together with avatar_title above, these child views are routed to the adapter's
                // item-child click callback, so the host decides what each one does.
                helper.addOnClickListener(R.id.see_detail_tv);
                helper.addOnClickListener(R.id.navigate_tv);
                helper.addOnClickListener(R.id.like_counts_tv);
                ImageView avatarIV = helper.getView(R.id.avatar_iv);
                TextView titletv = helper.getView(R.id.title_tv);
                TextView navigateTV = helper.getView(R.id.navigate_tv);
                TextView likeCountsTV = helper.getView(R.id.like_counts_tv);
                MaterialRatingBar materialRatingBar2 = helper.getView(R.id.rating_bar);
                TextView stateTV2 = helper.getView(R.id.state_tv);
                View areaDistanceLayout = helper.getView(R.id.area_distance_ll);
                // Made visible before filling so that a recycled row starts from a known state.
                // The final visibility is decided after both child views are set.
                areaDistanceLayout.setVisibility(View.VISIBLE);
                TextView businessAreaTV = helper.getView(R.id.business_area_name_tv);
                View divide = helper.getView(R.id.divide);
                TextView distanceTV = helper.getView(R.id.distance_tv);

                Group photosGroup = helper.getView(R.id.photos_group);
                ImageView onePhoto = helper.getView(R.id.one_photo_iv);
                ImageView twoPhotoOne = helper.getView(R.id.two_photo_one_iv);
                ImageView twoPhotoTwo = helper.getView(R.id.two_photo_two_iv);
                ImageView threePhotoOne = helper.getView(R.id.three_photo_one_iv);
                ImageView  threePhotoTwo = helper.getView(R.id.three_photo_two_iv);
                ImageView  threePhotoThree = helper.getView(R.id.three_photo_three_iv);
                TextView photosCountTV = helper.getView(R.id.photos_count_tv);
                TextView descTV = helper.getView(R.id.desc_tv);
                FlexboxLayout tagFlexboxLayout = helper.getView(R.id.tag_flexbox_layout);

                ShopDto contractionBean = item.getShopDto();
                if (contractionBean == null) {
                    return;
                }
                int source_type = contractionBean.getSource_type();
                // Source type 7 shows an author avatar and a like counter in place of the navigate
                // button. Every other type does the reverse.
                if (source_type == 7) {
                    avatarIV.setVisibility(View.VISIBLE);
                    likeCountsTV.setVisibility(View.VISIBLE);
                    navigateTV.setVisibility(View.GONE);
                    GlideUtil.loadCircleResource(mContext, contractionBean.getAvatar_url(), avatarIV);
                    Drawable drawable = null;
                    // The like icon is the plain drawable when is_like is 0, and an orange-tinted
                    // copy otherwise.
                    if (contractionBean.getIs_like() == 0) {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.review_like);
                    } else {
                        drawable = DrawableUtil.tintDrawable(mContext, R.drawable.review_like, R.color.find_details_orange);
                    }
                    // setCompoundDrawables uses the drawable's bounds as given, so bounds must be
                    // set first. Here the icon is drawn at 70 by 70 pixels.
                    drawable.setBounds(0, 0, 70, 70);
                    likeCountsTV.setCompoundDrawables(drawable, null, null, null);
                    likeCountsTV.setText(contractionBean.getLike_count() + "");
                } else {
                    avatarIV.setVisibility(View.GONE);
                    likeCountsTV.setVisibility(View.GONE);
                    navigateTV.setVisibility(View.VISIBLE);
                }
                String title = contractionBean.getTitle();
                title = TextUtils.isEmpty(title) ? "" : title;
                String title_en = contractionBean.getTitle_en();
                // The line break is added only when an English title exists, so a row with no
                // English title has no empty second line.
                title_en = TextUtils.isEmpty(title_en) ? "" : "\n" + title_en;
                // Builds one styled text: the local title is bold at 18sp, and the English title
                // on its own line is at 14sp.
                titletv.setText(new SpanUtils().append(title).setBold().setFontSize(18, true).append(title_en).setFontSize(14, true).create());
                int contractionRating = contractionBean.getStart_level();
                // start_level gives a whole number of stars, each fully filled, so a level of 4
                // shows four filled stars. Zero or negative hides the bar.
                if (contractionRating > 0) {
                    //星级赋值
                    materialRatingBar2.setVisibility(View.VISIBLE);
                    materialRatingBar2.setNumStars(contractionRating);
                    materialRatingBar2.setRating(contractionRating);
                } else {
                    materialRatingBar2.setVisibility(View.GONE);
                }
                // The order label is only considered for source type 3. For every other type it
                // stays hidden, whatever is_can_order says.
                if (source_type == 3) {
                    stateTV2.setVisibility(contractionBean.getIs_can_order() == 1 ? View.VISIBLE : View.GONE);
                } else {
                    stateTV2.setVisibility(View.GONE);
                }

                // Hidden first and shown only when isBooking equals exactly 1, so recycled rows
                // never keep an old booking badge.
                helper.getView(R.id.reserve_image).setVisibility(View.GONE);
                if (contractionBean.getIsBooking() == 1) {
                    helper.getView(R.id.reserve_image).setVisibility(View.VISIBLE);
                }
                //标签; 分类;人均消费
                tagFlexboxLayout.removeAllViews();
                // The tag string is split on commas into one inflated label each, so "a,b" gives
                // two labels. All labels share one LayoutParams with an 8dp right margin and a 4dp
                // bottom margin. The flexbox is cleared just before this, so labels don't pile up
                // across rebinds.
                String tag = contractionBean.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    List<String> tagList = Arrays.asList(tag.split(","));
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(4));
                    for (String s : tagList) {
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_local_stop_item_label, null);
                        TextView labelTV = inflate.findViewById(R.id.text);
                        labelTV.setText(s);
                        tagFlexboxLayout.addView(inflate, layoutParams);
                    }
                    tagFlexboxLayout.setVisibility(View.VISIBLE);
                } else {
                    tagFlexboxLayout.setVisibility(View.GONE);
                }

                // Category and per-person spending are joined with spaced bars when both exist, so
                // "Cafe" and "80" give "Cafe   |   80". Either one alone is used as is, and when
                // both are empty the desc view stays hidden.
                String desc = "";
                if (!TextUtils.isEmpty(contractionBean.getShop_sub_category_name())) {
                    desc = contractionBean.getShop_sub_category_name();
                    if (!TextUtils.isEmpty(contractionBean.getPerson_capita_consumption())) {
                        desc += "   |   " + contractionBean.getPerson_capita_consumption();
                    }
                } else if (!TextUtils.isEmpty(contractionBean.getPerson_capita_consumption())) {
                    desc = contractionBean.getPerson_capita_consumption();
                }
                helper.getView(R.id.desc).setVisibility(View.GONE);
                if (!TextUtils.isEmpty(desc)) {
                    helper.getView(R.id.desc).setVisibility(View.VISIBLE);
                    helper.setText(R.id.desc, desc);
                }

                if (TextUtils.isEmpty(contractionBean.getBusiness_area_name())) {
                    businessAreaTV.setVisibility(View.GONE);
                } else {
                    businessAreaTV.setVisibility(View.VISIBLE);
                    businessAreaTV.setText(contractionBean.getBusiness_area_name());
                }
                // 10公里以上不显示距离
                double contractionDistance = contractionBean.getDistance();
                if ((contractionDistance / 1000 > 10) || contractionDistance <= 0) {
                    distanceTV.setVisibility(View.GONE);
                } else {
                    distanceTV.setVisibility(View.VISIBLE);
                    String str = UserUtils.conversionDistancen(contractionDistance);
                    distanceTV.setText(mContext.getString(R.string.distance_for, str));
                }

                // Reads the visibility just set on the two views instead of repeating their tests.
                // The divider shows only when both are visible.
                if (businessAreaTV.getVisibility() == View.GONE || distanceTV.getVisibility() == View.GONE) {
                    divide.setVisibility(View.GONE);
                } else {
                    divide.setVisibility(View.VISIBLE);
                }

                // The whole area and distance row collapses only when both parts are hidden.
                if(businessAreaTV.getVisibility() == View.GONE && distanceTV.getVisibility() == View.GONE) {
                    areaDistanceLayout.setVisibility(View.GONE);
                }else {
                    areaDistanceLayout.setVisibility(View.VISIBLE);
                }

                // Source type 8 is an activity. Its tag flexbox is hidden even if it was filled
                // above, and the raw tag string goes into active_tag instead.
                if (source_type == 8) {
                    //活动
                    tagFlexboxLayout.setVisibility(View.GONE);
                    helper.getView(R.id.active_layout).setVisibility(View.VISIBLE);
                    helper.setText(R.id.active_address, contractionBean.getAddress());
                    helper.setText(R.id.active_tag, contractionBean.getTag());

                    // 活动开始结束时间
                    TextView tv_date = (TextView) helper.getView(R.id.active_date);
                    // Dates must have at least 10 characters: characters 0 to 3 are read as the
                    // year and 5 to 9 as month and day. Identical strings are shown once.
                    // Different years show both full strings, and the same year shows only the
                    // month-day parts joined by " ~ ".
                    String startYear = contractionBean.getStart_date().substring(0, 4);
                    String endYear = contractionBean.getEnd_date().substring(0, 4);
                    String startDate = contractionBean.getStart_date().substring(5, 10);
                    String endDate = contractionBean.getEnd_date().substring(5, 10);
                    if (contractionBean.getStart_date().equals(contractionBean.getEnd_date())) {
                        tv_date.setText(contractionBean.getStart_date());
                    } else if (!startYear.equals(endYear)) {
                        tv_date.setText(contractionBean.getStart_date() + " ~ " + contractionBean.getEnd_date());
                    } else {
                        tv_date.setText(startDate + " ~ " + endDate);
                    }

                } else {
                    helper.getView(R.id.active_layout).setVisibility(View.GONE);
                }

                List<String> photoUrlList = contractionBean.getPhotos();
                // A null or empty photo list hides the whole photo group.
                if (photoUrlList != null && !photoUrlList.isEmpty()) {
                    photosGroup.setVisibility(View.VISIBLE);
                    // Maps each photo index to the ImageView that displays it. The preview uses
                    // this map to find the view to animate from for each URL.
                    final SparseArray<ImageView> imageViewSparseArray = new SparseArray<>();
                    final int size = photoUrlList.size();
                    // One photo uses the single large view and two photos use the pair. Three or
                    // more fill the three-view row, and only the first three URLs are loaded.
                    switch (photoUrlList.size()) {
                        case 1:
                            onePhoto.setVisibility(View.VISIBLE);
                            twoPhotoOne.setVisibility(View.GONE);
                            twoPhotoTwo.setVisibility(View.GONE);
                            threePhotoOne.setVisibility(View.GONE);
                            threePhotoTwo.setVisibility(View.GONE);
                            threePhotoThree.setVisibility(View.GONE);
                            photosCountTV.setVisibility(View.GONE);

                            GlideUtil.loadDefault(mContext, photoUrlList.get(0), onePhoto);
                            imageViewSparseArray.put(0, onePhoto);
                            break;
                        case 2:
                            onePhoto.setVisibility(View.GONE);
                            twoPhotoOne.setVisibility(View.VISIBLE);
                            twoPhotoTwo.setVisibility(View.VISIBLE);
                            threePhotoOne.setVisibility(View.GONE);
                            threePhotoTwo.setVisibility(View.GONE);
                            threePhotoThree.setVisibility(View.GONE);
                            photosCountTV.setVisibility(View.GONE);

                            GlideUtil.loadDefault(mContext, photoUrlList.get(0), twoPhotoOne);
                            GlideUtil.loadDefault(mContext, photoUrlList.get(1), twoPhotoTwo);
                            imageViewSparseArray.put(0, twoPhotoOne);
                            imageViewSparseArray.put(1, twoPhotoTwo);
                            break;
                        default:
                            onePhoto.setVisibility(View.GONE);
                            twoPhotoOne.setVisibility(View.GONE);
                            twoPhotoTwo.setVisibility(View.GONE);
                            threePhotoOne.setVisibility(View.VISIBLE);
                            threePhotoTwo.setVisibility(View.VISIBLE);
                            threePhotoThree.setVisibility(View.VISIBLE);
                            photosCountTV.setText(mContext.getString(R.string.picker_image_count, size));
                            // The count label, formatted with the total size, shows only when
                            // photos are left out. Exactly three hides it, while five shows it.
                            photosCountTV.setVisibility(size > 3 ? View.VISIBLE : View.GONE);
                            GlideUtil.loadDefault(mContext, photoUrlList.get(0), threePhotoOne);
                            GlideUtil.loadDefault(mContext, photoUrlList.get(1), threePhotoTwo);
                            GlideUtil.loadDefault(mContext, photoUrlList.get(2), threePhotoThree);
                            imageViewSparseArray.put(0, threePhotoOne);
                            imageViewSparseArray.put(1, threePhotoTwo);
                            imageViewSparseArray.put(2, threePhotoThree);
                            break;
                    }
                    // Photos past the third have no view of their own, so on each click indices 3
                    // to size-1 are mapped to the view that was clicked. For five photos, clicking
                    // the second maps indices 3 and 4 to it before the preview opens. The listener
                    // is replaced on every bind, so it always holds the current row's list and
                    // map.
                    View.OnClickListener clickListener = v -> {
                        if (v instanceof ImageView) {
                            if (size > 3) {
                                for (int i = 3; i < size; i++) {
                                    imageViewSparseArray.put(i, (ImageView) v);
                                }
                            }
                            if (mIwHelper != null) {
                                mIwHelper.show((ImageView) v, imageViewSparseArray, photoUrlList);
                            }
                        }
                    };
                    onePhoto.setOnClickListener(clickListener);
                    twoPhotoOne.setOnClickListener(clickListener);
                    twoPhotoTwo.setOnClickListener(clickListener);
                    threePhotoOne.setOnClickListener(clickListener);
                    threePhotoTwo.setOnClickListener(clickListener);
                    threePhotoThree.setOnClickListener(clickListener);
                } else {
                    photosGroup.setVisibility(View.GONE);
                }

                // For source type 7, each "#text[extra]#" span is rewritten as "#text": the outer
                // pattern finds the span, and the lookaround pattern pulls out the text between #
                // and the bracket. For example, "go #Cafe[12]# now" becomes "go #Cafe now". Any
                // exception is printed, and descTV is then not updated.
                if (source_type == 7) {
                    try {
                        String content = contractionBean.getDesc();
                        Pattern zhongWen = Pattern.compile("#[^#\\[\\]]{1,}(\\[[^#\\[\\]]{1,}\\])#");
                        Matcher m = zhongWen.matcher(content);
                        StringBuffer sb = new StringBuffer("");
                        while (m.find()) {
                            String group = m.group();
                            //获取#与[]之间的文本
                            Pattern zhongWen2 = Pattern.compile("(?<=#)(.*?)(?=\\[.*?\\]#)");
                            Matcher m2 = zhongWen2.matcher(group);
                            StringBuffer sb2 = new StringBuffer("");
                            while (m2.find()) {
                                sb2.append(m2.group(1));
                            }
                            m.appendReplacement(sb, "#" + sb2);
                        }
                        m.appendTail(sb);
                        descTV.setText(sb);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    descTV.setText(contractionBean.getDesc());
                }
                break;
            case 300:
                // Filter row: the name comes from a sort type, a sub-category or a region bean. An
                // object of any other type leaves the name empty, and a null object leaves the row
                // unbound.
                TextView textView = helper.getView(R.id.dropdown_list_item_text_view);
                ImageView isSelect = helper.getView(R.id.is_selected_iv);
                Object o = item.getObject();
                if (o == null) return;
                String name = "";
                if (o instanceof PublicConfigureDto.SortTypesBean) {
                    //排序
                    PublicConfigureDto.SortTypesBean bean = (PublicConfigureDto.SortTypesBean) o;
                    name = bean.getName();
                } else if (o instanceof PublicConfigureDto.CategoriesBean.ShopSubCategoriesBean) {
                    PublicConfigureDto.CategoriesBean.ShopSubCategoriesBean bean = (PublicConfigureDto.CategoriesBean.ShopSubCategoriesBean) o;
                    //三级分类
                    name = bean.getName();
                } else if (o instanceof PublicConfigureDto.RegionsBean) {
                    PublicConfigureDto.RegionsBean bean = (PublicConfigureDto.RegionsBean) o;
                    //区域
                    name = bean.getName();
                }

                textView.setText(name);

                boolean isClick = false;
                if (mIsClicks != null && mIsClicks.size() > 0) {
                    // The flag index is the layout position minus the header count, which lines up
                    // with mData, the list setChecked sized the flag list from.
                    isClick = mIsClicks.get(helper.getLayoutPosition() - getHeaderLayoutCount());
                }

                // A selected row shows the check icon and the primary colour. An unselected row
                // shows a grey 0xff666666 and clears its compound drawables.
                if (isClick) {
                    isSelect.setVisibility(View.VISIBLE);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

                } else {
                    isSelect.setVisibility(View.GONE);
                    textView.setTextColor(0xff666666);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                }
                break;
            case 400:
                // Activity row: the title, address, dates and tags come from the ActiveDto inside
                // the ShopDto, while the image uses the shop's icon URL.
                TextView tv_title = (TextView) helper.getView(R.id.title_tv);
                TextView tv_date = (TextView) helper.getView(R.id.date);
                TextView tv_address = (TextView) helper.getView(R.id.address);
                TextView tv_tag = (TextView) helper.getView(R.id.tag);
                // Both variables refer to the same one_photo_iv view. One is loaded with the icon
                // and the final one is captured by the click listener.
                final ImageView image_one_photo_iv = (ImageView) helper.getView(R.id.one_photo_iv);
                ImageView iv_one_photo_iv = (ImageView) helper.getView(R.id.one_photo_iv);
                helper.addOnClickListener(R.id.navigate_tv);
                helper.addOnClickListener(R.id.see_detail_tv);
                ShopDto shopDto = item.getShopDto();
                ActiveDto dto = shopDto.getActiveDto();
                GlideUtil.loadRoundResource(mContext, shopDto.getIcon_url(), iv_one_photo_iv, 20, RoundedCornersTransformation.CornerType.ALL, R.drawable.placeholder_adv_one);

                tv_title.setText(dto.getTitle());
                tv_address.setText(dto.getAddress());
                // Shows only the month-day parts, characters 5 to 9 of each date. Unlike the
                // type-200 activity path, the year is never compared.
                tv_date.setText(dto.getStart_date().substring(5, 10) + " ~ " + dto.getEnd_date().substring(5, 10));
                // Each tag gets a " #" prefix. For example ["a","b"] gives " #a #b". The view is
                // hidden when the list is empty and shown otherwise.
                if (dto.getActivity_tags().size() > 0){
                    tv_tag.setVisibility(View.VISIBLE);
                    String text = "";
                    for (String tags : dto.getActivity_tags()){
                        text = text +" #"+tags;
                    }
                    tv_tag.setText(text);
                } else {
                    tv_tag.setVisibility(View.GONE);
                }

                // The preview gets one view at index 0 and a one-element list holding the same
                // icon URL loaded into it.
                final SparseArray<ImageView> imageViewSparseArray = new SparseArray<>();
                imageViewSparseArray.put(0, image_one_photo_iv);

                final List<String> activePhotoUrlList = new ArrayList<>();
                activePhotoUrlList.add(shopDto.getIcon_url());

                image_one_photo_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIwHelper != null) {
                            mIwHelper.show((ImageView) v, imageViewSparseArray, activePhotoUrlList);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 重置选中情况
     *
     * @param isClick true：选中
     * @param pos     当前选中位置
     */
    public void setChecked(boolean isClick, int pos) {
        // Rebuilds the flag list in place with one false per item in mData, then sets position pos
        // to isClick. For example, with four items, setChecked(true, 2) gives [false, false, true,
        // false]. A pos outside the range leaves every flag false, and an empty mData leaves the
        // list empty.
        if (mIsClicks == null) {
            mIsClicks = new ArrayList<>();
        } else {
            mIsClicks.clear();
        }
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                mIsClicks.add(false);
            }
        }

        // Every flag is already false here, so in effect only position pos changes.
        for (int i = 0; i < mIsClicks.size(); i++) {
            if (pos == i) {
                mIsClicks.set(i, isClick);
            } else {
                mIsClicks.set(i, false);
            }
        }
        // Rebinds every row so that each filter row re-reads its flag.
        this.notifyDataSetChanged();
    }

    /**
     * 预览图片
     */
    public void setmIwHelper(ImageWatcherHelper<String> iwHelper) {
        // Stored for the photo click listeners, which read it when clicked, so rows bound before
        // this call still use the new helper.
        this.mIwHelper = iwHelper;
    }

    /**
     * 定位周边
     */
    private void setLocalStop(BaseViewHolder helper, MultipleItem item) {
        // Type-77 row: sets the feedback, icon and joined title, then shows exactly one of the
        // hotel, activity or food layouts.
        FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
        final ShopDto bean = item.getShopDto();
        GlideUtil.loadRoundResource(
                mContext,
                bean.getIcon_url(),
                (ImageView) helper.getView(R.id.photo),
                20,
                RoundedCornersTransformation.CornerType.ALL,
                R.drawable.placeholder_adv_two
        );
        helper.setText(R.id.title,
                (TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle()) + (TextUtils.isEmpty(bean.getTitle_en()) ? "" : bean.getTitle_en()));
        // Source type 3 is a hotel and 8 is an activity. Every other value, including ones not
        // listed, uses the food layout.
        if (bean.getSource_type() == 3) {
            helper.getView(R.id.hotel_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.food_layout).setVisibility(View.GONE);
            helper.getView(R.id.active_layout).setVisibility(View.GONE);
            setHotel(helper, bean);
        } else if (bean.getSource_type() == 8) {
            helper.getView(R.id.hotel_layout).setVisibility(View.GONE);
            helper.getView(R.id.food_layout).setVisibility(View.GONE);
            helper.getView(R.id.active_layout).setVisibility(View.VISIBLE);
            setActive(helper, bean);
        } else {
            helper.getView(R.id.hotel_layout).setVisibility(View.GONE);
            helper.getView(R.id.food_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.active_layout).setVisibility(View.GONE);
            setFood(helper, bean);
        }
    }


    /**
     * Fills the activity block of the type-77 row with address, raw tag string and date range. The
     * date rules are the same as in the type-200 activity path.
     */
    private void setActive(BaseViewHolder helper, ShopDto bean) {
        helper.setText(R.id.active_address, bean.getAddress());
        helper.setText(R.id.active_tag, bean.getTag());

        // 活动开始结束时间
        TextView tv_date = (TextView) helper.getView(R.id.active_date);
        String startYear = bean.getStart_date().substring(0, 4);
        String endYear = bean.getEnd_date().substring(0, 4);
        String startDate = bean.getStart_date().substring(5, 10);
        String endDate = bean.getEnd_date().substring(5, 10);
        if (bean.getStart_date().equals(bean.getEnd_date())) {
            tv_date.setText(bean.getStart_date());
        } else if (!startYear.equals(endYear)) {
            tv_date.setText(bean.getStart_date() + " ~ " + bean.getEnd_date());
        } else {
            tv_date.setText(startDate + " ~ " + endDate);
        }

    }

    /**
     * HOMEPOI中酒店的类型
     */
    private void setHotel(BaseViewHolder helper, ShopDto bean) {
        // The English title goes into hotel_sub, and the order label appears only when
        // is_can_order is 1.
        helper.setText(R.id.hotel_sub, bean.getTitle_en());
        helper.getView(R.id.state).setVisibility(bean.getIs_can_order() == 1 ? View.VISIBLE : View.GONE);

        // Shows start_level as whole stars. Indicator mode makes the bar display-only, so touches
        // can't change it.
        MaterialRatingBar materialRatingBar = (MaterialRatingBar)helper.getView(R.id.rating_bar);
        int rating = bean.getStart_level();
        if (rating <= 0){
            materialRatingBar.setVisibility(View.GONE);
        } else {
            materialRatingBar.setVisibility(View.VISIBLE);
            materialRatingBar.setNumStars(rating);
            materialRatingBar.setRating(rating);
            materialRatingBar.setIsIndicator(true);
        }

        // Builds one line from the area and the distance, joining them with spaced bars when both
        // exist. The distance is left out above 10 km or when it is zero or less. For example, an
        // area and 800 m give the area, the bars, then the formatted distance.
        String str = "";
        String area = bean.getBusiness_area_name();
        if (!TextUtils.isEmpty(area)) {
            str += area;
        }
        double dis = bean.getDistance();
        if (!(dis / 1000 > 10) && !(dis <= 0)) {
            String disStr = UserUtils.conversionDistancen(dis);
            str = TextUtils.isEmpty(str) ? str + mContext.getString(R.string.distance_for, disStr) : str + "   |   " + mContext.getString(R.string.distance_for, disStr);
        }
        helper.setText(R.id.hotel_address, str);
        int price = bean.getStart_price();
        // A start price of zero or less hides the price. Otherwise it is formatted by
        // FMStringUtls.formatPrice, rounding up, and shown after the currency label, which is at
        // 12sp while the price is bold at 16sp.
        if (price <= 0) {
            helper.getView(R.id.hotel_price).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.hotel_price).setVisibility(View.VISIBLE);
            String priceStr = FMStringUtls.formatPrice(price, RoundingMode.UP, false, false, true);
            helper.setText(R.id.hotel_price, new SpanUtils().append(mAppConfig.getCurrencyType() + "  ").setFontSize(12, true)
                    .append(priceStr).setFontSize(16, true).setBold().create());
        }
    }


    /**
     * HOMEPOI中美食的类型
     */
    private void setFood(BaseViewHolder helper, ShopDto bean) {
        // Food layout: fills the category and spending line, the area and distance line, the tag
        // labels and the booking block.
        RelativeLayout reserveLayout = (RelativeLayout) helper.getView(R.id.reserve_layout);
        FlexboxLayout flexboxLayout = (FlexboxLayout) helper.getView(R.id.flexbox_layout);
        //设置分类和人均
        String desc = "";
        // Same joining rule as the type-200 row. Here the text is set even when it is empty, and
        // the view's visibility is not changed.
        if (!TextUtils.isEmpty(bean.getShop_sub_category_name())) {
            desc = bean.getShop_sub_category_name();
            if (!TextUtils.isEmpty(bean.getPerson_capita_consumption())) {
                desc += "   |   " + bean.getPerson_capita_consumption();
            }
        } else if (!TextUtils.isEmpty(bean.getPerson_capita_consumption())) {
            desc = bean.getPerson_capita_consumption();
        }
        helper.setText(R.id.desc, desc);

        // The area comes first, followed by the distance when it is within 10 km and positive.
        // With no area the line holds only the distance, or nothing.
        String address = "";
        if (!TextUtils.isEmpty(bean.getBusiness_area_name())) {
            address = bean.getBusiness_area_name();
            double dis = bean.getDistance();
            if (!(dis / 1000 > 10) && !(dis <= 0)) {
                String disStr = UserUtils.conversionDistancen(dis);
                address = address + "   |   " + mContext.getString(R.string.distance_for, disStr);
            }
        } else {
            double dis = bean.getDistance();
            if (!(dis / 1000 > 10) && !(dis <= 0)) {
                String disStr = UserUtils.conversionDistancen(dis);
                address = mContext.getString(R.string.distance_for, disStr);
            }
        }
        helper.setText(R.id.address, address);

        //设置标签
        flexboxLayout.removeAllViews();
        // The labels are the comma-separated tags, with the same 8dp and 4dp margins as the
        // type-200 row. The flexbox visibility is never changed here; an empty tag just leaves it
        // cleared.
        String tag = bean.getTag();
        if (!TextUtils.isEmpty(tag)) {
            List<String> tagList = Arrays.asList(tag.split(","));
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0,
                    ConvertUtils.dp2px(8), ConvertUtils.dp2px(4));
            for (String s : tagList) {
                View inflate = LayoutInflater.from(mContext).
                        inflate(R.layout.adapter_item_local_stop_item_label, null);
                TextView labelTV = inflate.findViewById(R.id.text);
                labelTV.setText(s);
                flexboxLayout.addView(inflate, layoutParams);
            }
        }
        //设置预定信息
        reserveLayout.setVisibility(View.GONE);
        // Hidden first so that recycled rows reset, then shown for any positive isBooking, whereas
        // the type-200 badge needs exactly 1.
        if (bean.getIsBooking() > 0) {
            reserveLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.reserve_title, bean.getBookingTitle());
            // The price is shown as the plain number with the currency label in a separate view.
            // Zero or less hides both views.
            if (bean.getStart_price() > 0) {
                helper.getView(R.id.reserve_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.reserve_unit).setVisibility(View.VISIBLE);

                helper.setText(R.id.reserve_price, bean.getStart_price() + "");
                helper.setText(R.id.reserve_unit, mAppConfig.getCurrencyType());
            } else {
                helper.getView(R.id.reserve_price).setVisibility(View.GONE);
                helper.getView(R.id.reserve_unit).setVisibility(View.GONE);
            }
        }
    }
}
