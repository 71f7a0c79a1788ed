/*
 * Binds a sectioned list of many row kinds: each MultiItemSectionEntity carries an item type, the
 * constructor maps types to layouts, and convert switches on the holder's view type to fill that
 * layout from the entity's DTO. Container types such as 101, 104, 199, 200, 700 and 1300 build a
 * nested MultiItemSectionAdapter and feed it child entities of other types, so one switch draws
 * both outer rows and their children. Grid types 300, 400 and 600 page their cells through
 * setPageGridData. The activity section remembers its chosen day by which day background holds a
 * drawable, and it fetches that day's events through the fragment given to setFragment.
 */
package com.talvedor.findmacau.main.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.active.ActiveActivity;
import com.talvedor.findmacau.active.ActiveDetailActivity;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.GlideApp;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.FMBaseSectionMultiItemQuickAdapter;
import com.talvedor.findmacau.coupon.activity.CouponCenterActivity;
import com.talvedor.findmacau.coupon.activity.CouponDetailActivity;
import com.talvedor.findmacau.data.remote.dto.ActiveDto;
import com.talvedor.findmacau.data.remote.dto.ActiveListDto;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.CommodityDto;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.data.remote.dto.ExchangeRateDto;
import com.talvedor.findmacau.data.remote.dto.HomeDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.data.remote.dto.OverseaTripBean;
import com.talvedor.findmacau.data.remote.dto.RateAddressDto;
import com.talvedor.findmacau.data.remote.dto.RecommendVideoDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.ActiveService;
import com.talvedor.findmacau.data.remote.service.ReviewService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.VideoDetailActivty;
import com.talvedor.findmacau.main.fragment.HomeFragment;
import com.talvedor.findmacau.novelty.activity.NoveltyDetailActivity;
import com.talvedor.findmacau.overseastrip.DestinationCitysActivity;
import com.talvedor.findmacau.overseastrip.OverseasTravelActivity;
import com.talvedor.findmacau.shortvideo.NoveltyHotVideoActivity;
import com.talvedor.findmacau.shortvideo.ShortVideoActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.store.activity.LocalListActivity;
import com.talvedor.findmacau.store.activity.ModuleListActivity;
import com.talvedor.findmacau.store.activity.StrategyActivity;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.findmacau.utils.glide.GlideOptions;
import com.talvedor.findmacau.widget.ExpandableGridView;
import com.talvedor.findmacau.widget.datescoller.DateScroller;
import com.talvedor.findmacau.widget.datescoller.DateScrollerUitls;
import com.talvedor.findmacau.widget.itemdecoration.Divider;
import com.talvedor.findmacau.widget.itemdecoration.DividerBuilder;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.findmacau.widget.viewpagegridview.GridViewAdapter;
import com.talvedor.findmacau.widget.viewpagegridview.NestViewPager;
import com.talvedor.findmacau.widget.viewpagegridview.PageGridViewHolder;
import com.talvedor.findmacau.widget.viewpagegridview.SmoothTransIndicator;
import com.talvedor.findmacau.widget.viewpagegridview.ViewPagerAdapter;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.helper.RxManager;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;
import com.vondear.rxtools.view.RxToast;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * mContext, addItemType, bindToRecyclerView and the data list used below come from the base
 * adapter. The nested adapters created inside convert are instances of this same class, so their
 * rows go through convert too. None of the setters is called on them, so their source type,
 * listener, fragment and user id keep their defaults; the click listeners that need this state are
 * set from the outer adapter and read its fields.
 */
public class MultiItemSectionAdapter extends FMBaseSectionMultiItemQuickAdapter<MultiItemSectionEntity, BaseViewHolder> {
    /**
     * One-shot flag read by setActiveDate: when true, the next bind of the activity section resets
     * the date strip to today and clears the flag. It is set through cleanActiveDate.
     */
    private Boolean isCleanActiveDate = false;
    /**
     * Read in the header 'more' click for type 300 and in the carousel and grid tap handlers. At
     * 0, the default, those handlers send extra statistics events; at 1 the module list opened
     * from a type 300 header gets 20015 as its last argument instead of null.
     */
    private int mSourceType;
    /**
     * When set, it receives every header 'more' click, and the built-in navigation in convertHead
     * is skipped for that click.
     */
    private HeaderClickListener mHeaderClickListener;
    /**
     * Supplies the currency label put in front of every formatted price in this adapter.
     */
    private AppConfig mAppConfig = new AppConfig();
    /**
     * Its base user language picks the sold-out badge drawable for commodity and hotel rows.
     */
    private LanguageConfig mLanguageConfig = new LanguageConfig();
    /**
     * getActiveList reads mRxManager from this fragment, so it must be set before a day in the
     * activity date strip is tapped or the strip is rebound with a day already highlighted.
     */
    private HomeFragment homeFragment;

    /**
     * The stored id is passed to ShortVideoActivity when a video novelty in the type 1300 grid is
     * tapped.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stays null until setUserId is called.
     */
    private String userId;

    /**
     * Supplies the RxManager that getActiveList subscribes through.
     */
    public void setFragment(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * layoutResId is the section header layout handed to the base class. Each addItemType call
     * binds a view type to a row layout. Several types share a layout: 101 and 104; 300, 400 and
     * 600; 700 and 1300; 198 and 1105. Their differences therefore lie wholly in convert. The
     * nested adapters are built with this constructor as well, so every one of them knows the full
     * type table.
     */
    public MultiItemSectionAdapter(int layoutResId, List<MultiItemSectionEntity> data) {
        super(layoutResId, data);
        addItemType(100, R.layout.adapter_home_activity);//广告
        addItemType(101, R.layout.adapter_home_advertisement);//菜单
        addItemType(102, R.layout.adapter_home_advertisement_item);//菜单item
        addItemType(103, R.layout.adapter_home_coupon);//优惠券
        addItemType(104, R.layout.adapter_home_advertisement);//当地
        addItemType(105, R.layout.adapter_home_business_item);//当地item
        addItemType(199, R.layout.adapter_home_active);// 活動
        addItemType(198, R.layout.adapter_item_active);//活動item
        addItemType(200, R.layout.adapter_gallery_recyclerview);//动态
        addItemType(201, R.layout.adapter_item_one_horizontal_style);//动态 item
        addItemType(202, R.layout.adapter_item_two_horizontal_style);//动态 商店item
        addItemType(300, R.layout.adapter_multi_page_grid); //动态 table
        addItemType(500, R.layout.adapter_item_multi_style); //动态 多种样式 item
        addItemType(400, R.layout.adapter_multi_page_grid); //海外旅游
        addItemType(600, R.layout.adapter_multi_page_grid); //海外旅游列表

        addItemType(700,  R.layout.adapter_recyclerview);//攻略 列表
        addItemType(701,  R.layout.adapter_item_feature_photo_one);//攻略 一张图片
        addItemType(702,  R.layout.adapter_item_feature_photo_two);//攻略 文章
        addItemType(703,  R.layout.adapter_item_feature_photo_three);//攻略 多张图片
        addItemType(704,  R.layout.adapter_item_feature_video_one);//攻略 视频
        addItemType(705,  R.layout.adapter_item_video_detail_recommend);//推荐视频

        addItemType(800,  R.layout.adapter_item_normal_commodity);//商品
        addItemType(900,  R.layout.adapter_item_hotel);//酒店
        addItemType(1000,  R.layout.adapter_item_map_nearby);//地图附近
        addItemType(1100, R.layout.adapter_item_search_ticket);//相关门票
        addItemType(1101, R.layout.adapter_item_search_hotel);//相关酒店
        addItemType(1102, R.layout.adapter_item_search_strategy);//相关攻略
        addItemType(1103, R.layout.adapter_item_local_stop_item);//当地推荐
        addItemType(1104, R.layout.adapter_item_search_active);//相关活动
        addItemType(1105, R.layout.adapter_item_active);//相关活动 item

        addItemType(1200, R.layout.adapter_item_exchange_rate_country);//汇率 国家
        addItemType(1201, R.layout.adapter_item_exchange_rate_convert_place);//汇率 兑换地点

        addItemType(1300, R.layout.adapter_recyclerview);//精选 列表
        addItemType(1301, R.layout.adapter_item_novelty);//精选 item
        addItemType(1400, R.layout.adapter_item_local_media);//本地相册
    }

    /**
     * Passes 0 as the header layout. The type 1300 branch builds its novelty grid adapter through
     * this form.
     */
    public MultiItemSectionAdapter(List<MultiItemSectionEntity> data) {
        this(0, data);
    }

    /**
     * Fills a header row: the title comes from item.header, and the 'more' link shows only when
     * isShowSectionHeader is true. A click goes to mHeaderClickListener when one is set. Otherwise
     * the section type picks the screen to open, and a section type that matches no case makes the
     * click do nothing.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, MultiItemSectionEntity item) {
        helper.setText(R.id.section_tv, item.header);
        TextView moreTv = helper.getView(R.id.more_tv);
        moreTv.setVisibility(item.isShowSectionHeader() ? View.VISIBLE : View.GONE);
        // The arrow drawable is tinted anew on each bind and placed at the right of the 'more'
        // text.
        moreTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableUtil.tintDrawable(helper.itemView.getContext(), R.drawable.morebule, R.color.shallow_text_color), null);
        // A new listener replaces the old one on each bind, so a recycled header row always acts
        // on the item it currently shows.
        moreTv.setOnClickListener(v -> {
            if (mHeaderClickListener != null) {
                mHeaderClickListener.onHeaderClick(v, helper, item);
                return;
            }
            switch (item.getSectionType()) {
                case 199:
                    ActiveActivity.launchActivity(mContext);
                    break;
                case 103:
                    CouponCenterActivity.launchActivity(mContext);
                    break;
                case 104:
                    // The module sub id, the header text and 40004 are handed on to the local list
                    // screen.
                    LocalListActivity.launchActivity(mContext, item.getModulesubId(),
                            item.header, 40004);
                    break;
                case 300:
                    // The module sub id passes through Integer.valueOf before it is logged, and
                    // that value must parse as an integer.
                    FMEventUtils.getInstance(helper.itemView.getContext())
                            .onCustomEventStatistic("kHomeEventKeyModuleProductMore", Integer.valueOf(item.getModulesubId()), null, null);
                    // The last argument is 20015 when mSourceType is 1 and null otherwise.
                    ModuleListActivity.launchActivity(mContext, item.getModulesubId(), item.header,
                            mSourceType == 1 ? 20015 : null);
                    break;
                case 600:
                    // Logs the module sub id before the destination city screen opens.
                    FMEventUtils.getInstance(helper.itemView.getContext())
                            .onCustomEventStatistic("kHomeEventKeyOverseaTripsMore", Integer.valueOf(item.getModulesubId()), null, null);
                    DestinationCitysActivity.launchActivity(helper.itemView.getContext());
                    break;
                case 700:
                    StrategyActivity.launchActivity(mContext, null);
                    break;
                case 1300:
                    NoveltyHotVideoActivity.launchActivity(mContext);
                    break;
            }
        });
    }

    /**
     * The branch is picked by the holder's view type, which comes from the entity's item type
     * through the table registered in the constructor. View types with no case leave the row as
     * the layout inflated it. Many branches return early when their DTO is null, and in that case
     * none of the row's views are touched on this bind.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MultiItemSectionEntity item) {
        switch (helper.getItemViewType()) {
            case 199:// 活動section
                setActive(helper, item);
                break;
            // Full-width activity image. With no activity bean the branch stops before loading an
            // image or setting a click listener.
            case 100: { //广告
                ImageView activityIv = helper.getView(R.id.activity_iv);
                HomeDto.ActivityBean activityBean = item.getActivityBean();
                if (activityBean == null) break;
                GlideApp.with(mContext)
                        .load(activityBean.getPhoto_url())
                        .placeholder(R.drawable.placeholder_adv_one)
                        .error(R.drawable.placeholder_adv_one)
                        .into(activityIv);
                // A tap sends two statistics events, then copies the activity fields into a
                // BannerDto so HomeFragment.startActivityForBanner routes it the same way it
                // routes a banner.
                activityIv.setOnClickListener(v -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("source_id", "" + activityBean.getSource_id());
                    // content_url is put into the event map only when it is not blank after
                    // trimming.
                    if (!StringUtils.isTrimEmpty(activityBean.getContent_url())) {
                        map.put("content_url", activityBean.getContent_url());
                    }
                    FMEventUtils.getInstance(helper.itemView.getContext()).onUMEvent("activity_user_click", map);
                    FMEventUtils.getInstance(helper.itemView.getContext())
                            .onCustomEventStatistic("kHomeEventKeyAdActivity",
                                    Integer.valueOf(activityBean.getActivity_id()),
                                    Integer.valueOf(activityBean.getDestination_id()), null);
                    BannerDto bannerDto = new BannerDto();
                    bannerDto.setOpen_type(activityBean.getOpen_type());
                    bannerDto.setShare_model(activityBean.getShare_model());
                    bannerDto.setSource_id(activityBean.getSource_id());
                    bannerDto.setCommodity_type_id(activityBean.getCommodity_type_id());
                    bannerDto.setCommodity_parent_type_id(activityBean.getCommodity_parent_type_id());
                    bannerDto.setDestination_id(activityBean.getDestination_id());
                    bannerDto.setContent_url(activityBean.getContent_url());
                    bannerDto.setType_id(activityBean.getType_id());
                    bannerDto.setParent_type_id(activityBean.getParent_type_id());
                    bannerDto.setTitle(activityBean.getTitle());
                    HomeFragment.startActivityForBanner(mContext, bannerDto);
                });
                break;
            }
            case 101: //菜单
                setAdvertisement(helper, item);
                break;
            case 102:
                setAdvertisementItem(helper, item);
                break;
            case 103:
                setCoupon(helper, item);
                break;
            case 104: //当地
                setBusiness(helper, item);
                break;
            case 105:
                setBusinessItem(helper, item);
                break;
            case 198:
                setActiveItem(helper, item);
                break;
            case 200: {
                // Builds a horizontal carousel. A new nested adapter is made on each bind, given a
                // click listener, and filled with type 201 entities from getDataBeanList, or with
                // type 202 entities from getShopDtoList when the first list is null or empty.
                DiscreteScrollView discreteScrollView = helper.getView(R.id.recent_browse_rlv);
                //configure DiscreteScrollView
                discreteScrollView.setOrientation(DSVOrientation.HORIZONTAL);

                // The loop calls removeItemDecorationAt for each index below the count read before
                // it starts, and then one new divider decoration is added.
                int itemDecorationCount = discreteScrollView.getItemDecorationCount();
                if (itemDecorationCount > 0) {
                    for (int index = 0; index < itemDecorationCount; index++) {
                        discreteScrollView.removeItemDecorationAt(index);
                    }
                }
                // The divider for every position comes from a DividerBuilder with no options set.
                RecyclerView.ItemDecoration builder = new RecycleViewItemDecoration(helper.itemView.getContext()) {
                    @Override
                    public Divider getDivider(int itemPosition) {
                        return new DividerBuilder().create();
                    }
                };
                discreteScrollView.addItemDecoration(builder);

                discreteScrollView.getLayoutManager().setAutoMeasureEnabled(true);
                // PagerSnapHelper.attachToRecyclerView throws when the view already has a fling
                // listener, and a snap helper from an earlier bind may have left one; clearing it
                // first lets the new helper attach. The helper then snaps the carousel to one item
                // per fling.
                discreteScrollView.setOnFlingListener(null);
                PagerSnapHelper snapHelper = new PagerSnapHelper();
                snapHelper.attachToRecyclerView(discreteScrollView);

                // The nested adapter takes the section header layout as its header, and its rows
                // go back through convert as types 201 or 202.
                MultiItemSectionAdapter multiItem2SectionAdapter = new MultiItemSectionAdapter(R.layout.adapter_section_head, new ArrayList<>());
                multiItem2SectionAdapter.bindToRecyclerView(discreteScrollView);
                // The carousel tap opens a detail screen that depends on the child's view type
                // and, for type 201, on the content type.
                multiItem2SectionAdapter.setOnItemClickListener((adapter, view, pos) -> {
                    MultiItemSectionEntity imteListBean = (MultiItemSectionEntity) adapter.getData().get(pos);
                    // getItemViewType takes an adapter position, so the header count is added to
                    // the data index pos. With one header, data index 0 is looked up at adapter
                    // position 1.
                    int itemType = adapter.getItemViewType(pos + adapter.getHeaderLayoutCount());
                    DatasDto.DataBean dataBean;
                    ShopDto shopDto;
                    Map<String, String> map = new HashMap<>();
                    switch (itemType) {
                        case 201:
                            dataBean = imteListBean.getDataBean();
                            if (dataBean == null) return;
                            // Content type 1 opens a commodity, 2 a hotel, 3 a strategy (a video
                            // screen when its layout type is 2, otherwise a web page), and 5 an
                            // activity. Any other value opens nothing, yet the event below is
                            // still sent, with a map that has no title.
                            switch (dataBean.getContent_type()) {
                                case 1: //商品
                                    int commodityId = dataBean.getContent_id();
                                    CommodityDetailActivity.launchActivity(multiItem2SectionAdapter.mContext, commodityId); //商品
                                    // The commodity and hotel statistics are sent only when
                                    // mSourceType is 0, while the detail screen opens either way.
                                    if (mSourceType == 0) {
                                        FMEventUtils.getInstance(helper.itemView.getContext())
                                                .onCustomEventStatistic("kHomeEventKeyCurrentBrowseCommodity",
                                                        commodityId, dataBean.getDestination_id(), null);
                                    }
                                    map.put("title", "票务");
                                    break;
                                case 2://酒店
                                    int hotelId = dataBean.getContent_id();
                                    HotelDetailActivity.launchActivity(multiItem2SectionAdapter.mContext, hotelId, null, null);
                                    if (mSourceType == 0) {
                                        FMEventUtils.getInstance(helper.itemView.getContext())
                                                .onCustomEventStatistic("kHomeEventKeyCurrentBrowseHotel", hotelId, dataBean.getDestination_id(), null);
                                    }

                                    map.put("title", "酒店");
                                    break;
                                case 3: // 攻略
                                    // The DataBean fields are copied into a StrategyDto so the
                                    // video and web screens get the same type that the type 700
                                    // list hands them.
                                    StrategyDto strategyDto2 = new StrategyDto();
                                    strategyDto2.setShare_model(dataBean.getShare_model());
                                    strategyDto2.setTravel_guide_id(dataBean.getContent_id());
                                    strategyDto2.setContent_url(dataBean.getContent_url());
                                    strategyDto2.setPhotos(dataBean.getPhotos());
                                    strategyDto2.setSource_type(dataBean.getSource_type());
                                    strategyDto2.setTitle(dataBean.getTitle());
                                    strategyDto2.setBrowse_count(dataBean.getBrowse_count());
                                    strategyDto2.setReview_count(dataBean.getReview_count());

                                    int layoutType = dataBean.getLayout_type();
                                    Map<String, String> mapp = new HashMap<>();
                                    if (layoutType == 2) {
                                        mapp.put("type ", "视频");
                                        VideoDetailActivty.launchActivity(mContext, strategyDto2);
                                    } else {
                                        mapp.put("type ", "文章");
                                        X5WebViewActivity.launchActivity(mContext, strategyDto2);
                                    }

                                    map.put("title", "攻略");
                                    break;
                                case 5://活动
                                    ActiveDetailActivity.launchActivity(mContext, "" + dataBean.getContent_id());
                                    FMEventUtils.getInstance(helper.itemView.getContext())
                                            .onCustomEventStatistic("kHomeEventKeyDynamicModule",
                                                    dataBean.getContent_id(), dataBean.getDestination_id(), null);
                                    map.put("title", "活動");
                                    break;
                            }
                            // Sent for every type 201 tap, with the title key set by whichever
                            // content branch ran.
                            FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyDynamicModule", map);
                            break;
                        case 202:
                            shopDto = imteListBean.getShopDto();
                            // A shop row with no ShopDto ignores the tap.
                            if (shopDto == null) return;
                            LocalDetailActivity.launchActivity(mContext, shopDto.getSource_id());
                            break;
                    }
                });
                // Starts from an empty data list before the entities below are appended one by
                // one.
                multiItem2SectionAdapter.setNewData(null);

                List<DatasDto.DataBean> dataBeanList = item.getDataBeanList();
                List<ShopDto> shopDtoList = item.getShopDtoList();
                // The data bean list wins: the shop list is used only when the data bean list is
                // null or empty, so the two kinds are never mixed in one carousel.
                if (dataBeanList != null && !dataBeanList.isEmpty()) {
                    for (DatasDto.DataBean dataBean : dataBeanList) {
                        multiItem2SectionAdapter.addData(new MultiItemSectionEntity(201, 1, dataBean));
                    }
                } else if (shopDtoList != null && !shopDtoList.isEmpty()) {
                    for (ShopDto shopDto : shopDtoList) {
                        multiItem2SectionAdapter.addData(new MultiItemSectionEntity(202, 1, shopDto));
                    }
                }
                break;
            }
            case 201: {
                // item 宽度为屏幕宽度的 94%
                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                // The row width is set to 94 percent of the screen width, truncated. A 1080 px
                // screen gives (int) 1015.2 = 1015 px, leaving a little of the next card visible.
                layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.94);
                ImageView photoIv = helper.getView(R.id.photo_iv);
                TextView titleTv = helper.getView(R.id.title_tv);
                MaterialRatingBar ratingBar = helper.getView(R.id.rating_bar);
                TextView originalPriceTv = helper.getView(R.id.original_price_tv);
                TextView presentPriceTv = helper.getView(R.id.present_price_tv);
                View maskView = helper.getView(R.id.mask);//遮罩
                ImageView soldOutIv = helper.getView(R.id.sold_out_iv);

                DatasDto.DataBean dataBean = item.getDataBean();
                // return rather than break has the same effect here, since nothing follows the
                // switch.
                if (dataBean == null) return;

                // Only the first photo is shown. With no photos an empty URL is passed to the
                // loader.
                List<String> photoUrls = dataBean.getPhotos();
                if (photoUrls != null && !photoUrls.isEmpty()) {
                    String url = photoUrls.get(0);
                    GlideUtil.loadDefault(helper.itemView.getContext(), url, photoIv);
                } else {
                    GlideUtil.loadDefault(helper.itemView.getContext(), "", photoIv);
                }
                titleTv.setText(dataBean.getTitle());
                // The star count and the rating are both the star level, so a level of 4 shows
                // four filled stars; 0 or less hides the bar.
                int startLevel = dataBean.getStart_level();
                ratingBar.setNumStars(startLevel);
                ratingBar.setRating(startLevel);
                ratingBar.setVisibility(startLevel > 0 ? View.VISIBLE : View.GONE);
                int marketPrice = dataBean.getMarket_price();
                int presentPrice = dataBean.getPresent_price();
                // The market price shows, struck through, only when it is above 0.
                if (marketPrice > 0) {
                    originalPriceTv.setVisibility(View.VISIBLE);
                    String formatPrice = FMStringUtls.formatPrice(marketPrice, RoundingMode.UP, false, false, true);
                    originalPriceTv.setText(formatPrice);
                    // setFlags replaces the paint's whole flag set with the strike-through flag
                    // alone.
                    originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    originalPriceTv.setVisibility(View.GONE);
                }

                // A present price of -1 hides the price; 0 and every other value are shown.
                if (presentPrice == -1) {
                    presentPriceTv.setVisibility(View.GONE);
                } else {
                    presentPriceTv.setVisibility(View.VISIBLE);
                    String price = FMStringUtls.formatPrice(presentPrice, RoundingMode.UP, false, false, true);
                    int contentType = dataBean.getContent_type();
                    SpanUtils spanUtils = new SpanUtils();
                    // The span is the currency label with two spaces at 12 sp, then the price at
                    // 16 sp in bold. Content type 2 adds a grey '起' suffix at 12 sp.
                    spanUtils.append(mAppConfig.getCurrencyType() + "  ")
                            .setFontSize(12, true)
                            .append(price)
                            .setFontSize(16, true)
                            .setBold();
                    if (contentType == 2) {
                        spanUtils.append("  起").setFontSize(12, true)
                                .setForegroundColor(ContextCompat.getColor(mContext, R.color.text_color_hint));
                    }
                    presentPriceTv.setText(spanUtils.create());
                }

                // 是否售罄
                if (dataBean.getIs_sold_out() == 1) {
                    // The badge language comes from the base user language: "cn" picks book_up_s
                    // and "taiwan" picks book_up_t. Any other value falls back to whether the
                    // device locale is traditional Chinese.
                    switch (mLanguageConfig.getBaseUserLanguage()) {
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
                    maskView.setVisibility(View.VISIBLE);
                } else {
                    soldOutIv.setVisibility(View.GONE);
                    maskView.setVisibility(View.GONE);
                }

                //活动
                View activetypeLayout = helper.getView(R.id.active_type_layout);
                // The activity panel shows only for content type 5; other types hide it.
                if (dataBean.getContent_type() == 5) {//活动
                    activetypeLayout.setVisibility(View.VISIBLE);
                    TextView actviteDate = helper.getView(R.id.active_type_date);
                    TextView activeAddress = helper.getView(R.id.active_type_address);
                    activeAddress.setText(dataBean.getAddress());
                    Integer activityStatusSort = dataBean.getActivity_status_sort();
                    // Status 4 puts a single space in the date, so the line keeps its height with
                    // no date shown.
                    if (activityStatusSort != null && activityStatusSort == 4) {
                        actviteDate.setText(" ");
                    } else {
                        // The start and end dates must be at least 10 characters long, with the
                        // year at indices 0 to 3 and the month-day at 5 to 9. Equal strings show
                        // the start date whole. The same year shows "MM-DD ~ MM-DD". Different
                        // years show both dates whole.
                        String startYear = dataBean.getStart_date().substring(0, 4);
                        String endYear = dataBean.getEnd_date().substring(0, 4);
                        String startDate = dataBean.getStart_date().substring(5, 10);
                        String endDate = dataBean.getEnd_date().substring(5, 10);

                        if (dataBean.getStart_date().equals(dataBean.getEnd_date())) {
                            actviteDate.setText(dataBean.getStart_date());
                        } else if (startYear.equals(endYear)) {
                            actviteDate.setText(startDate + " ~ " + endDate);
                        } else {
                            actviteDate.setText(dataBean.getStart_date() + " ~ " + dataBean.getEnd_date());
                        }
                    }
                    //活动进行的状态
                    TextView activitystatus = helper.getView(R.id.activity_status);
                    // A null status skips this block, so the status view's visibility is not
                    // changed on this bind.
                    if (activityStatusSort != null) {
                        activitystatus.setVisibility(View.VISIBLE);
                        // Each status from 1 to 5 has its own background and text, and status 1
                        // also puts leave_day into its string. Any other value hides the label.
                        switch (activityStatusSort) {
                            case 1:
                                activitystatus.setBackgroundResource(R.drawable.bg_activity_leave_day);
                                activitystatus.setText(mContext.getString(R.string.activity_leave_day, dataBean.getLeave_day()));
                                break;
                            case 2:
                                activitystatus.setBackgroundResource(R.drawable.bg_activity_in_progress_day);
                                activitystatus.setText(R.string.activity_in_progress);
                                break;
                            case 3:
                                activitystatus.setBackgroundResource(R.drawable.bg_activity_will_start_day);
                                activitystatus.setText(R.string.activity_will_start);
                                break;
                            case 4:
                                activitystatus.setBackgroundResource(R.drawable.bg_activity_long_time_day);
                                activitystatus.setText(R.string.activity_long_time);
                                break;
                            case 5:
                                activitystatus.setBackgroundResource(R.drawable.bg_activity_end_day);
                                activitystatus.setText(R.string.activity_end);
                                break;
                            default:
                                activitystatus.setVisibility(View.GONE);
                        }
                    }
                    //活动tag
                    if (!TextUtils.isEmpty(dataBean.getTag())) {
                        // The tag text is shown as it is, with no '#' prefix, unlike the strategy
                        // tag below.
                        helper.setText(R.id.active_type_tag, dataBean.getTag());
                        helper.setVisible(R.id.active_type_tag, true);
                    } else {
                        helper.setVisible(R.id.active_type_tag, false);
                    }
                } else {
                    activetypeLayout.setVisibility(View.GONE);
                }

                View strategyTypeLayout = helper.getView(R.id.strategy_type_layout);//攻略
                // The strategy panel shows only for content type 3: the browse count and, when a
                // tag exists, " #" followed by the tag.
                if (dataBean.getContent_type() == 3) {
                    strategyTypeLayout.setVisibility(View.VISIBLE);
                    TextView strategyTypeBrowse = helper.getView(R.id.strategy_browse);
                    TextView strategyTypeTag = helper.getView(R.id.strategy_tag);
                    strategyTypeBrowse.setText(dataBean.getBrowse_count() + "");
                    if (!TextUtils.isEmpty(dataBean.getTag())) {
                        strategyTypeTag.setText(" #" + dataBean.getTag());
                        strategyTypeTag.setVisibility(View.VISIBLE);
                    } else {
                        strategyTypeTag.setVisibility(View.GONE);
                    }
                } else {
                    strategyTypeLayout.setVisibility(View.GONE);
                }
            }
            break;
            case 202: {
                // item 宽度为屏幕宽度的 94%
                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                // Same 94 percent width as the type 201 card, so the two card kinds line up in the
                // carousel.
                layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.94);
                dealShopData(helper, item);
                break;
            }
            case 700: {
                // A vertical strategy list. Each StrategyDto becomes one child row, and the child
                // type is picked from its layout type and photo count.
                RecyclerView recyclerview = helper.getView(R.id.recyclerview);
                recyclerview.setFocusableInTouchMode(false);
                recyclerview.requestFocus();
                recyclerview.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
                // The nested adapter and its click listener are rebuilt on each bind; the
                // RecyclerView keeps the decorations added on earlier binds.
                MultiItemSectionAdapter multiItemSectionAdapter = new MultiItemSectionAdapter(R.layout.adapter_section_head, new ArrayList<>());
                float mDividerHeight = 1.0F;
                RecyclerView.ItemDecoration builder2 = new RecycleViewItemDecoration(helper.itemView.getContext(), mDividerHeight);
                recyclerview.addItemDecoration(builder2);
                multiItemSectionAdapter.bindToRecyclerView(recyclerview);
                // pos is the data index, so getData().get(pos) is the tapped strategy. Layout type
                // 2 opens the video screen, and every other type opens the web page.
                multiItemSectionAdapter.setOnItemClickListener((adapter, view, pos) -> {
                    MultiItemSectionEntity multiItemSectionEntity = multiItemSectionAdapter.getData().get(pos);
                    StrategyDto strategyDto = multiItemSectionEntity.getStrategyDto();
                    if (strategyDto == null) return;
                    int layoutType = strategyDto.getLayout_type();
                    int id = strategyDto.getTravel_guide_id();
                    Map<String, String> map = new HashMap<>();
                    if (layoutType == 2) {//视频
                        map.put("type ", "视频");
                        VideoDetailActivty.launchActivity(mContext, strategyDto);
                    } else { //文章
                        map.put("type ", "文章");
                        X5WebViewActivity.launchActivity(helper.itemView.getContext(), strategyDto);
                    }
                    FMEventUtils.getInstance(mContext).onUMEvent("new_discover_user_click", map);

                    FMEventUtils.getInstance(mContext).onCustomEventStatistic("kHomeEventKeyTravelGuide", id, null, null);
                });
                // getStrategyDtoList must not be null here, since the loop reads it directly.
                List<StrategyDto> strategyDtoList = item.getStrategyDtoList();
                for (StrategyDto strategyDto : strategyDtoList) {
                    // Layout type 0 becomes type 702 and 2 becomes 704. Layout type 1 becomes 701
                    // for zero or one photo and 703 for two or more. Other layout types add no
                    // row.
                    switch (strategyDto.getLayout_type()) {
                        case 0://文章
                            final MultiItemSectionEntity multiItemSectionEntity = new MultiItemSectionEntity(702, 1, strategyDto);
                            multiItemSectionAdapter.addData(multiItemSectionEntity);
                            break;
                        case 1://图片
                            List<String> photos = strategyDto.getPhotos();
                            if (photos == null || photos.isEmpty()) {
                                final MultiItemSectionEntity multiItemSectionPhotoEntity = new MultiItemSectionEntity(701, 1, strategyDto);
                                multiItemSectionAdapter.addData(multiItemSectionPhotoEntity);
                            } else {
                                if (photos.size() == 1) {
                                    final MultiItemSectionEntity multiItemSectionPhotoEntity = new MultiItemSectionEntity(701, 1, strategyDto);
                                    multiItemSectionAdapter.addData(multiItemSectionPhotoEntity);
                                } else {
                                    final MultiItemSectionEntity multiItemSectionPhotoEntity = new MultiItemSectionEntity(703, 1, strategyDto);
                                    multiItemSectionAdapter.addData(multiItemSectionPhotoEntity);
                                }
                            }
                            break;
                        case 2://视频
                            final MultiItemSectionEntity multiItemSectionEntity1 = new MultiItemSectionEntity(704, 1, strategyDto);
                            multiItemSectionAdapter.addData(multiItemSectionEntity1);
                            break;
                    }
                }
                break;
            }
            case 703: {
                // Sets the press feedback on the whole row, using the background and gray colours.
                FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
                ImageView photoIv1 = helper.getView(R.id.photo_iv1);
                ImageView photoIv2 = helper.getView(R.id.photo_iv2);
                ImageView photoIv3 = helper.getView(R.id.photo_iv3);
                TextView tag_tv = helper.getView(R.id.tag_tv);
                StrategyDto strategyDto = item.getStrategyDto();
                if (strategyDto == null) return;
                List<String> photos = strategyDto.getPhotos();
                // One, two or three photos fill that many image slots. An empty list, or one
                // longer than three, matches no branch, so the three image views keep their
                // current state.
                if (photos != null && !photos.isEmpty()) {
                    if (photos.size() == 1) {
                        FMUiUtils.setVisibility(photoIv1, View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the empty slots' space in the layout,
                        // so the shown images keep their size and position.
                        FMUiUtils.setVisibility(photoIv2, View.INVISIBLE);
                        FMUiUtils.setVisibility(photoIv3, View.INVISIBLE);

                        String photo_url = photos.get(0) == null ? "" : photos.get(0);
                        GlideUtil.loadFeatureTwo(mContext, photo_url, photoIv1);
                    } else if (photos.size() == 2) {
                        FMUiUtils.setVisibility(photoIv1, View.VISIBLE);
                        FMUiUtils.setVisibility(photoIv2, View.VISIBLE);
                        FMUiUtils.setVisibility(photoIv3, View.INVISIBLE);

                        String photo_url = photos.get(0) == null ? "" : photos.get(0);
                        GlideUtil.loadFeatureTwo(mContext, photo_url, photoIv1);
                        String photo_url2 = photos.get(1) == null ? "" : photos.get(1);
                        GlideUtil.loadFeatureTwo(mContext, photo_url2, photoIv2);
                    } else if (photos.size() == 3) {
                        FMUiUtils.setVisibility(photoIv1, View.VISIBLE);
                        FMUiUtils.setVisibility(photoIv2, View.VISIBLE);
                        FMUiUtils.setVisibility(photoIv3, View.VISIBLE);

                        String photo_url = photos.get(0) == null ? "" : photos.get(0);
                        GlideUtil.loadFeatureTwo(mContext, photo_url, photoIv1);
                        String photo_url2 = photos.get(1) == null ? "" : photos.get(1);
                        GlideUtil.loadFeatureTwo(mContext, photo_url2, photoIv2);
                        String photo_url3 = photos.get(2) == null ? "" : photos.get(2);
                        GlideUtil.loadFeatureTwo(mContext, photo_url3, photoIv3);
                    }
                }
                String tag = strategyDto.getTag();
                if (TextUtils.isEmpty(tag)) {
                    // INVISIBLE keeps the tag's space, so the title does not move when a strategy
                    // has no tag.
                    tag_tv.setVisibility(View.INVISIBLE);
                } else {
                    tag_tv.setVisibility(View.VISIBLE);
                    tag_tv.setText(tag);
                    // The tag background rounds three corners with radius 20: top-left, top-right
                    // and bottom-right. The bottom-left corner stays square.
                    tag_tv.setBackground(new DrawableUtil.DrawableBuilder(
                            helper.itemView.getContext())
                            .setGradientLTRoundRadius(20)
                            .setGradientRTRoundRadius(20)
                            .setGradientRBRoundRadius(20)
                            .setColor(R.color.find_details_orange)
                            .createGradientDrawable());
                }
                helper.setText(R.id.title_tv, strategyDto.getTitle());
                helper.setText(R.id.browse_tv, "" + strategyDto.getBrowse_count());
                helper.setText(R.id.review_tv, "" + strategyDto.getReview_count());
                break;
            }
            case 702: {
                // Single-image article row. It shows the first photo through loadFeatureTwo, and
                // its tag and counters are filled the same way as in type 703.
                FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
                ImageView photoIv = helper.getView(R.id.photo_iv);
                TextView tag_tv = helper.getView(R.id.tag_tv);
                StrategyDto strategyDto = item.getStrategyDto();
                if (strategyDto == null) return;
                List<String> photos = strategyDto.getPhotos();
                if (photos != null && !photos.isEmpty()) {
                    if (photos.size() > 0) {
                        String photo_url = photos.get(0) == null ? "" : photos.get(0);
                        GlideUtil.loadFeatureTwo(mContext, photo_url, photoIv);
                    } else {
                        GlideUtil.loadFeatureTwo(mContext, "", photoIv);
                    }
                } else {
                    GlideUtil.loadFeatureTwo(mContext, "", photoIv);
                }
                String tag = strategyDto.getTag();
                if (TextUtils.isEmpty(tag)) {
                    tag_tv.setVisibility(View.INVISIBLE);
                } else {
                    tag_tv.setVisibility(View.VISIBLE);
                    tag_tv.setText(tag);
                    tag_tv.setBackground(new DrawableUtil.DrawableBuilder(
                            helper.itemView.getContext())
                            .setGradientLTRoundRadius(20)
                            .setGradientRTRoundRadius(20)
                            .setGradientRBRoundRadius(20)
                            .setColor(R.color.find_details_orange)
                            .createGradientDrawable());
                }
                helper.setText(R.id.title_tv, strategyDto.getTitle());
                helper.setText(R.id.browse_tv, "" + strategyDto.getBrowse_count());
                helper.setText(R.id.review_tv, "" + strategyDto.getReview_count());
                break;
            }
            case 701: {
                // One-photo row. It works like type 702 but loads through loadFeatureOne.
                FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
                ImageView photoIv = helper.getView(R.id.photo_iv);
                TextView tag_tv = helper.getView(R.id.tag_tv);
                StrategyDto strategyDto = item.getStrategyDto();
                if (strategyDto == null) return;
                List<String> photos = strategyDto.getPhotos();
                if (photos != null && !photos.isEmpty()) {
                    if (photos.size() > 0) {
                        String photo_url = photos.get(0) == null ? "" : photos.get(0);
                        GlideUtil.loadFeatureOne(mContext, photo_url, photoIv);
                    } else {
                        GlideUtil.loadFeatureOne(mContext, "", photoIv);
                    }
                } else {
                    GlideUtil.loadFeatureOne(mContext, "", photoIv);
                }
                String tag = strategyDto.getTag();
                if (TextUtils.isEmpty(tag)) {
                    tag_tv.setVisibility(View.INVISIBLE);
                } else {
                    tag_tv.setVisibility(View.VISIBLE);
                    tag_tv.setText(tag);
                    tag_tv.setBackground(new DrawableUtil.DrawableBuilder(
                            helper.itemView.getContext())
                            .setGradientLTRoundRadius(20)
                            .setGradientRTRoundRadius(20)
                            .setGradientRBRoundRadius(20)
                            .setColor(R.color.find_details_orange)
                            .createGradientDrawable());
                }

                helper.setText(R.id.title_tv, strategyDto.getTitle());
                helper.setText(R.id.browse_tv, "" + strategyDto.getBrowse_count() + "");
                helper.setText(R.id.review_tv, "" + strategyDto.getReview_count());
            }
            break;
            case 704: {
                // Video strategy row. The first photo is the cover, loaded through
                // loadFeatureThree.
                FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
                ImageView coverIv = helper.getView(R.id.cover_iv);
                TextView tag_tv = helper.getView(R.id.tag_tv);
                StrategyDto strategyDto = item.getStrategyDto();
                if (strategyDto == null) return;
                List<String> photos = strategyDto.getPhotos();
                if (photos != null && !photos.isEmpty()) {
                    if (photos.size() > 0) {
                        String photo_url = photos.get(0) == null ? "" : photos.get(0);
                        GlideUtil.loadFeatureThree(mContext, photo_url, coverIv);
                    } else {
                        GlideUtil.loadFeatureThree(mContext, "", coverIv);
                    }
                } else {
                    GlideUtil.loadFeatureThree(mContext, "", coverIv);
                }

                String tag = strategyDto.getTag();
                if (TextUtils.isEmpty(tag)) {
                    tag_tv.setVisibility(View.INVISIBLE);
                } else {
                    tag_tv.setVisibility(View.VISIBLE);
                    tag_tv.setText(tag);
                    tag_tv.setBackground(new DrawableUtil.DrawableBuilder(
                            helper.itemView.getContext())
                            .setGradientLTRoundRadius(20)
                            .setGradientRTRoundRadius(20)
                            .setGradientRBRoundRadius(20)
                            .setColor(R.color.find_details_orange)
                            .createGradientDrawable());
                }
                helper.setText(R.id.title_tv, strategyDto.getTitle());
                helper.setText(R.id.browse_tv, "" + strategyDto.getBrowse_count());
                helper.setText(R.id.review_tv, "" + strategyDto.getReview_count());
            }
            break;
            case 705: {// 推荐视频
                FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
                // Recommended video card. A null bean clears the title, the play count and the
                // image, so a recycled row shows no values from another video.
                RecommendVideoDto.RecommendVideoBean recommendVideoBean = item.getRecommendVideoBean();
                if (recommendVideoBean == null) {
                    helper.setText(R.id.title_tv, "");
                    helper.setText(R.id.play_count_tv, "");
                    ImageView photoIv = helper.getView(R.id.photo_iv);
                    GlideUtil.loadDefault(mContext, "", photoIv);
                    break;
                }
                String title = recommendVideoBean.getTitle();
                String photoUrl = recommendVideoBean.getPhoto_url();
                int browseCount = recommendVideoBean.getBrowse_count();
                helper.setText(R.id.title_tv, title);
                // The browse count fills the play_count format string.
                helper.setText(R.id.play_count_tv, mContext.getString(R.string.play_count, browseCount));
                ImageView photoIv = helper.getView(R.id.photo_iv);
                GlideUtil.loadDefault(mContext, photoUrl, photoIv);
                break;
            }
            case 800:
                dealCommodityData(helper, item);
                break;
            case 900:
                FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
                dealHotelData(helper, item);
                break;
            case 300: {
                // Paged product grid. The style picks how many cells a page holds and how many
                // columns it has, then setPageGridData builds one grid per page.
                NestViewPager viewPager = helper.getView(R.id.view_pager);
                SmoothTransIndicator indicator = helper.getView(R.id.indicator);
                DatasDto datasBean = item.getDatasBean();
                if (datasBean == null) return;
                // Style 1 gives one cell per page in one column. Style 2, and any unknown style,
                // give four cells in two columns. Style 3 gives three cells in three columns. For
                // example, 9 items in style 2 make ceil(9 / 4) = 3 pages.
                int column = 2;
                int rows;
                switch (datasBean.getStyle()) {
                    case 1:
                        rows = 1;
                        column = rows;
                        break;
                    case 2:
                        rows = 4;
                        break;
                    case 3:
                        column = 3;
                        rows = column;
                        break;
                    default:
                        rows = 4;
                        break;
                }
                setPageGridData(viewPager, indicator, rows, column, R.layout.adapter_item_multi_style,
                        datasBean.getData(), new GridViewAdapter.GridViewCallBack() {
                            @Override
                            public void convert(PageGridViewHolder holder, Object item, int postion) {
                                ImageView iconTv = (ImageView) holder.getView(R.id.photo_iv);
                                TextView nameTv = (TextView) holder.getView(R.id.title_tv);
                                MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.rating_bar);
                                TextView originalPriceTv = (TextView) holder.getView(R.id.original_price_tv);
                                TextView presentPriceTv = (TextView) holder.getView(R.id.present_price_tv);
                                View strategyLayout = holder.getView(R.id.strategy_layout);
                                TextView strategyTypeTag = (TextView) holder.getView(R.id.tag);
                                TextView strategyTypeBrowse = (TextView) holder.getView(R.id.strategy_browse);
                                // The callback receives Object, so cells that are not DataBean are
                                // skipped before the cast.
                                if (item == null || !(item instanceof DatasDto.DataBean)) return;
                                DatasDto.DataBean dataBean = (DatasDto.DataBean) item;

                                int contentType = dataBean.getContent_type();
                                List<String> photos = dataBean.getPhotos();
                                if (photos != null && !photos.isEmpty()) {
                                    GlideUtil.loadDefault(holder.getContext(), photos.get(0), iconTv);
                                } else {
                                    GlideUtil.loadDefault(holder.getContext(), "", iconTv);
                                }
                                nameTv.setText(dataBean.getTitle());
                                int originalPrice = dataBean.getMarket_price();
                                if (originalPrice > 0) {
                                    originalPriceTv.setVisibility(View.VISIBLE);
                                    String priceTv = FMStringUtls.formatPrice(originalPrice, RoundingMode.UP, false, false, true);
                                    originalPriceTv.setText(priceTv);
                                    originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                } else {
                                    originalPriceTv.setVisibility(View.GONE);
                                }

                                // Ticket and strategy cells hide the rating, and a hotel shows its
                                // star level. Other content types leave the rating bar as it was.
                                switch (contentType) {
                                    case 1: //票务
                                    case 3://攻略
                                        ratingBar.setVisibility(View.GONE);
                                        break;
                                    case 2: //酒店
                                        int startLevel = dataBean.getStart_level();
                                        ratingBar.setNumStars(startLevel);
                                        ratingBar.setRating(startLevel);
                                        ratingBar.setVisibility(startLevel > 0 ? View.VISIBLE : View.GONE);
                                        break;
                                }

                                // A present price of -1 hides the price; otherwise the same
                                // currency and price span as in type 201 is built.
                                int presentPrice = dataBean.getPresent_price();
                                if (presentPrice == -1) {
                                    presentPriceTv.setVisibility(View.GONE);
                                } else {
                                    presentPriceTv.setVisibility(View.VISIBLE);
                                    String priceTv = FMStringUtls.formatPrice(presentPrice, RoundingMode.UP, false, false, true);
                                    SpanUtils spanUtils = new SpanUtils();
                                    spanUtils.append(mAppConfig.getCurrencyType() + "  ")
                                            .setFontSize(12, true)
                                            .append(priceTv)
                                            .setFontSize(16, true)
                                            .setBold();
                                    if (contentType == 2) {
                                        spanUtils.append("  起").setFontSize(12, true)
                                                .setForegroundColor(ContextCompat.getColor(mContext, R.color.text_color_hint));
                                    }
                                    presentPriceTv.setText(spanUtils.create());
                                }

                                // 攻略tag
                                strategyLayout.setVisibility(View.GONE);
                                // The strategy layout is hidden first and shown again only for
                                // type 3, so a reused cell never keeps it from another content
                                // type.
                                if (contentType == 3) {// 攻略
                                    strategyLayout.setVisibility(View.VISIBLE);
                                    strategyTypeBrowse.setText("" + dataBean.getBrowse_count());
                                    if (!TextUtils.isEmpty(dataBean.getTag())) {
                                        strategyTypeTag.setText(" #" + dataBean.getTag());
                                        strategyTypeTag.setVisibility(View.VISIBLE);
                                    } else {
                                        strategyTypeTag.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onItemClick(GridViewAdapter adapter, View view, int position) {
                                // The tap is routed by content type: 1 commodity, 2 hotel, 3
                                // strategy web page, 4 local detail, 5 overseas travel by
                                // destination id. Any other type opens nothing.
                                Object bean = adapter.getItem(position);
                                if (bean == null || !(bean instanceof DatasDto.DataBean)) return;
                                DatasDto.DataBean dataBean = (DatasDto.DataBean) bean;
                                int contentType = dataBean.getContent_type();
                                int contentId = dataBean.getContent_id();
                                int destinationId = dataBean.getDestination_id();

                                Map<String, String> map = new HashMap<>();
                                switch (contentType) {
                                    case 1: //票务
                                        // Title and id statistics are sent only when mSourceType
                                        // is 0.
                                        if (mSourceType == 0) {
                                            Map<String, String> map2 = new HashMap<>();
                                            map2.put("title", dataBean.getTitle());
                                            FMEventUtils.getInstance(helper.itemView.getContext())
                                                    .onUMEvent("kHomeEventKeyModuleCommodity", map2);
                                            FMEventUtils.getInstance(helper.itemView.getContext())
                                                    .onCustomEventStatistic("kHomeEventKeyModuleCommodity", contentId, destinationId, null);
                                        }
                                        CommodityDetailActivity.launchActivity(helper.itemView.getContext(), contentId);
                                        map.put("title", "票务");
                                        break;
                                    case 2: //酒店
                                        if (mSourceType == 0) {
                                            Map<String, String> map2 = new HashMap<>();
                                            map2.put("title", dataBean.getTitle());
                                            FMEventUtils.getInstance(helper.itemView.getContext())
                                                    .onUMEvent("kHomeEventKeyModuleHotel", map2);
                                            FMEventUtils.getInstance(helper.itemView.getContext())
                                                    .onCustomEventStatistic("kHomeEventKeyModuleHotel", contentId, destinationId, null);
                                        }

                                        HotelDetailActivity.launchActivity(helper.itemView.getContext(), contentId, null, null);
                                        map.put("title", "酒店");
                                        break;
                                    case 3: //攻略
                                        // A strategy cell builds a small StrategyDto with source
                                        // type 9, the content id, the URL and the share model for
                                        // the web screen.
                                        StrategyDto strategyDto3 = new StrategyDto();
                                        strategyDto3.setSource_type(9);
                                        strategyDto3.setTravel_guide_id(dataBean.getContent_id());
                                        strategyDto3.setContent_url(dataBean.getContent_url());
                                        strategyDto3.setShare_model(dataBean.getShare_model());
                                        X5WebViewActivity.launchActivity(helper.itemView.getContext(), strategyDto3);
                                        map.put("title", "攻略");
                                        break;
                                    case 4: //当地
                                        LocalDetailActivity.launchActivity(helper.itemView.getContext(), contentId);
                                        map.put("title", "当地");
                                        break;
                                    case 5:
                                        // This branch sets no title, so the event below goes out
                                        // with an empty map.
                                        OverseasTravelActivity.launchActivity(helper.itemView.getContext(), destinationId);
                                        break;
                                }
                                // Sent after every tap that passed the type check, whatever the
                                // content type.
                                FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyDynamicModule", map);
                            }
                        });
                break;
            }
            case 500: {
                // A single multi-style cell outside any grid. It is drawn like a grid cell, but
                // the rating always follows the star level whatever the content type.
                ImageView iconTv = helper.getView(R.id.photo_iv);
                TextView nameTv = helper.getView(R.id.title_tv);
                MaterialRatingBar ratingBar = helper.getView(R.id.rating_bar);
                TextView originalPriceTv = helper.getView(R.id.original_price_tv);
                TextView presentPriceTv = helper.getView(R.id.present_price_tv);
                DatasDto.DataBean dataBean = item.getDataBean();
                if (dataBean == null) return;
                int contentType = dataBean.getContent_type();
                List<String> photos = dataBean.getPhotos();
                if (photos != null && !photos.isEmpty()) {
                    GlideUtil.loadDefault(helper.itemView.getContext(), photos.get(0), iconTv);
                } else {
                    GlideUtil.loadDefault(helper.itemView.getContext(), "", iconTv);
                }
                nameTv.setText(dataBean.getTitle());
                // A star level of 0 or less hides the rating bar.
                int startLevel = dataBean.getStart_level();
                ratingBar.setNumStars(startLevel);
                ratingBar.setRating(startLevel);
                ratingBar.setVisibility(startLevel > 0 ? View.VISIBLE : View.GONE);
                int originalPrice = dataBean.getMarket_price();
                if (originalPrice > 0) {
                    originalPriceTv.setVisibility(View.VISIBLE);
                    String priceTv = FMStringUtls.formatPrice(originalPrice, RoundingMode.UP, false, false, true);
                    originalPriceTv.setText(priceTv);
                    originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    originalPriceTv.setVisibility(View.GONE);
                }

                int presentPrice = dataBean.getPresent_price();
                if (presentPrice == -1) {
                    presentPriceTv.setVisibility(View.GONE);
                } else {
                    presentPriceTv.setVisibility(View.VISIBLE);
                    String priceTv = FMStringUtls.formatPrice(presentPrice, RoundingMode.UP, false, false, true);
                    SpanUtils spanUtils = new SpanUtils();
                    spanUtils.append(mAppConfig.getCurrencyType() + "  ")
                            .setFontSize(12, true)
                            .append(priceTv)
                            .setFontSize(16, true)
                            .setBold();
                    if (contentType == 2) {
                        spanUtils.append("  起").setFontSize(12, true)
                                .setForegroundColor(ContextCompat.getColor(mContext, R.color.text_color_hint));
                    }
                    presentPriceTv.setText(spanUtils.create());
                }
                break;
            }
            case 400: {
                // Overseas destinations: three cells per page in three columns, with a rounded
                // photo on each.
                List<OverseaTripBean> overseaTripBeanList = item.getOverseaTripsBeanList();
                setPageGridData(helper.getView(R.id.view_pager), helper.getView(R.id.indicator), 3, 3, R.layout.adapter_home_overseas_travel_item, overseaTripBeanList, new GridViewAdapter.GridViewCallBack() {
                    @Override
                    public void convert(PageGridViewHolder holder, Object item, int postion) {
                        ImageView bgIv = (ImageView) holder.getView(R.id.bg_iv);
                        TextView nameTv = (TextView) holder.getView(R.id.name_tv);
                        // In this section the name view is hidden, while its text is still filled
                        // below.
                        nameTv.setVisibility(View.GONE);

                        if (item == null || !(item instanceof OverseaTripBean)) return;
                        OverseaTripBean bean = (OverseaTripBean) item;

                        String url = bean.getPhoto_url();
                        GlideUtil.loadRoundResource(holder.getContext(), url, bgIv,
                                20, RoundedCornersTransformation.CornerType.ALL,
                                R.drawable.placeholder_adv_two);

                        String nameCN = bean.getName();
                        String destationCity = TextUtils.isEmpty(nameCN) ? "" : nameCN;
                        String nameEN = bean.getName_en();
                        // The local name is shown bold at 20 sp and the English name on a new line
                        // at 12 sp. With no English name, no line break is added.
                        String destationCountry = TextUtils.isEmpty(nameEN) ? "" : "\n" + nameEN;
                        SpanUtils spanUtils = new SpanUtils();
                        spanUtils.append(destationCity)
                                .setBold()
                                .setFontSize(20, true)
                                .append(destationCountry)
                                .setFontSize(12, true);
                        nameTv.setText(spanUtils.create());
                    }

                    @Override
                    public void onItemClick(GridViewAdapter adapter, View view, int pos) {
                        // A tap opens the module list for the destination id and name, with 20014
                        // as the last argument.
                        Object bean = adapter.getItem(pos);
                        if (bean == null || !(bean instanceof OverseaTripBean)) return;
                        OverseaTripBean overseaTripBean = (OverseaTripBean) bean;
                        int id = overseaTripBean.getId();
                        String title = overseaTripBean.getName();
                        ModuleListActivity.launchActivity(helper.itemView.getContext(), id, title, 20014);
                    }
                });
            }
            break;
            case 600: {
                List<OverseaTripBean> overseaTripBeanList = item.getOverseaTripsBeanList();
                // Same grid as type 400, but the name stays visible and a tap opens the overseas
                // travel screen.
                setPageGridData(helper.getView(R.id.view_pager), helper.getView(R.id.indicator), 3, 3, R.layout.adapter_home_overseas_travel_item, overseaTripBeanList, new GridViewAdapter.GridViewCallBack() {
                    @Override
                    public void convert(PageGridViewHolder holder, Object item, int postion) {
                        ImageView bgIv = (ImageView) holder.getView(R.id.bg_iv);
                        TextView nameTv = (TextView) holder.getView(R.id.name_tv);

                        if (item == null || !(item instanceof OverseaTripBean)) return;
                        OverseaTripBean bean = (OverseaTripBean) item;

                        String url = bean.getPhoto_url();
                        GlideUtil.loadRoundResource(holder.getContext(), url, bgIv,
                                20, RoundedCornersTransformation.CornerType.ALL,
                                R.drawable.placeholder_adv_two);

                        String nameCN = bean.getName();
                        String destationCity = TextUtils.isEmpty(nameCN) ? "" : nameCN;
                        String nameEN = bean.getName_en();
                        String destationCountry = TextUtils.isEmpty(nameEN) ? "" : "\n" + nameEN;
                        SpanUtils spanUtils = new SpanUtils();
                        spanUtils.append(destationCity)
                                .setBold()
                                .setFontSize(20, true)
                                .append(destationCountry)
                                .setFontSize(12, true);
                        nameTv.setText(spanUtils.create());
                    }

                    @Override
                    public void onItemClick(GridViewAdapter adapter, View view, int pos) {
                        Object bean = adapter.getItem(pos);
                        if (bean == null || !(bean instanceof OverseaTripBean)) return;
                        int id = ((OverseaTripBean) bean).getId();
                        // The destination id is logged before the travel screen opens.
                        FMEventUtils.getInstance(helper.itemView.getContext())
                                .onCustomEventStatistic("kHomeEventKeyOverseaTripsModule", null, id, null);
                        OverseasTravelActivity.launchActivity(helper.itemView.getContext(), id);
                    }
                });
            }
            break;
            case 1102: {
                // Search result row for a strategy, with a rounded first photo.
                ImageView iconIv = helper.getView(R.id.photo_iv);
                ImageView playIconTv = helper.getView(R.id.play_icon_iv);
                TextView titleTv = helper.getView(R.id.title_tv);
                TextView browseCountTv = helper.getView(R.id.browse_count_tv);
                TextView reviewCountTv = helper.getView(R.id.review_count_tv);
                StrategyDto strategyDto = item.getStrategyDto();
                if (strategyDto == null) return;
                List<String> photos = strategyDto.getPhotos();
                if (photos != null && !photos.isEmpty()) {
                    String iconUrl = photos.get(0);
                    GlideUtil.loadRoundResource(mContext, iconUrl, iconIv, 20, RoundedCornersTransformation.CornerType.ALL,
                            R.drawable.placeholder_adv_two);
                } else {
                    GlideUtil.loadRoundResource(mContext, "", iconIv, 20, RoundedCornersTransformation.CornerType.ALL,
                            R.drawable.placeholder_adv_two);
                }

                // The play icon shows only for layout type 2.
                playIconTv.setVisibility(strategyDto.getLayout_type() == 2 ? View.VISIBLE : View.GONE);
                titleTv.setText(strategyDto.getTitle());
                browseCountTv.setText("" + strategyDto.getBrowse_count());
                reviewCountTv.setText("" + strategyDto.getReview_count());
                break;
            }
            case 1100: {// 相关门票
                // Search result row for a ticket: rounded photo, title, reserve date and price.
                ImageView iconIv = helper.getView(R.id.photo_iv);
                TextView titleTv = helper.getView(R.id.title_tv);
                TextView reserveDate = helper.getView(R.id.reserve_date);
                TextView tvPrice = helper.getView(R.id.price_tv);
                CommodityDto commodityDto = item.getCommodityDto();
                if (commodityDto == null) return;

                GlideUtil.loadRoundResource(mContext, commodityDto.getPhoto_url(), iconIv,
                        20, RoundedCornersTransformation.CornerType.ALL,
                        R.drawable.placeholder_adv_two);
                titleTv.setText(commodityDto.getTitle());
                // A reserve date of today shows the today string; any other date goes through
                // getNormalTimes with pattern yyyy-MM-dd. A ParseException is only printed and the
                // date text is not set.
                if (!TextUtils.isEmpty(commodityDto.getReserve_date())) {
                    try {
                        if (TimeUtils.isToday(commodityDto.getReserve_date())) {
                            reserveDate.setText(mContext.getString(R.string.reserve_data_tip, mContext.getString(R.string.today)));
                        } else {
                            reserveDate.setText(mContext.getString(R.string.reserve_data_tip,
                                    TimeUtils.getNormalTimes(commodityDto.getReserve_date(), "yyyy-MM-dd")));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    reserveDate.setText("");
                }

                // The price is a double compared with -1 exactly, so only the value -1.0 hides it.
                double presentPrice = commodityDto.getPresent_price();
                // 现价为 -1 时不显示
                if (presentPrice == -1) {
                    tvPrice.setVisibility(View.GONE);
                } else {
                    tvPrice.setVisibility(View.VISIBLE);
                    // No market price and no '起' suffix appear in this row, unlike the hotel row.
                    String price = FMStringUtls.formatPrice(presentPrice, RoundingMode.UP, false, false, true);
                    tvPrice.setText(new SpanUtils()
                            .append(mAppConfig.getCurrencyType() + "  ")
                            .setFontSize(12, true)
                            .append(price)
                            .setFontSize(16, true)
                            .setBold()
                            .create());
                }
            }
            break;
            case 1101: {// 相关酒店
                // Search result row for a hotel: photo, names, stars, sold count, distance and
                // starting price.
                ImageView iconIv = helper.getView(R.id.photo_iv);
                MaterialRatingBar ratingBar = helper.getView(R.id.star_rating_bar);
                TextView titleTv = helper.getView(R.id.title_tv);
                TextView sellCountTv = helper.getView(R.id.sold_count_tv);
                TextView distanceTv = helper.getView(R.id.distance_tv);
                TextView tvPrice = helper.getView(R.id.price_tv);
                HotelDto hotelDto = item.getHotelDto();
                if (hotelDto == null) return;
                GlideUtil.loadRoundResource(mContext, hotelDto.getPic(), iconIv,
                        20, RoundedCornersTransformation.CornerType.ALL,
                        R.drawable.placeholder_adv_two);

                // The local name is followed by a newline and then the English name. With only a
                // local name, the title ends in a newline.
                StringBuffer hotelTitle = new StringBuffer();
                if (!TextUtils.isEmpty(hotelDto.getName())) {
                    hotelTitle.append(hotelDto.getName() + "\n");
                }
                if (!TextUtils.isEmpty(hotelDto.getName_en())) {
                    hotelTitle.append(hotelDto.getName_en());
                }
                titleTv.setText(hotelTitle);

                // A star level of 0 or less hides the bar. A positive level sets both the star
                // count and the rating, so 3 shows three full stars.
                int startLevel = hotelDto.getStart_level();
                if (startLevel <= 0) {
                    ratingBar.setVisibility(View.GONE);
                } else {
                    ratingBar.setVisibility(View.VISIBLE);
                    ratingBar.setNumStars(startLevel);
                    ratingBar.setRating(startLevel);
                }

                // The sold count shows only when it is above 0.
                int selldCount = hotelDto.getSold_count_total();
                if (selldCount > 0) {
                    sellCountTv.setVisibility(View.VISIBLE);
                    sellCountTv.setText(mContext.getString(R.string.sold_count, "" + selldCount));
                } else {
                    sellCountTv.setVisibility(View.GONE);
                }

                // The distance shows only when it is above 0, converted by conversionDistancen and
                // placed into the distance_for string.
                int distance = hotelDto.getDistance();
                if (distance > 0) {
                    distanceTv.setVisibility(View.VISIBLE);
                    String distanceStr = UserUtils.conversionDistancen(distance);
                    distanceTv.setText(mContext.getString(R.string.distance_for, distanceStr));
                } else {
                    distanceTv.setVisibility(View.GONE);
                }

                double present_price = hotelDto.getStart_price();
                // 价格为 -1 时不显示
                if (present_price == -1) {
                    tvPrice.setVisibility(View.GONE);
                } else {
                    tvPrice.setVisibility(View.VISIBLE);
                    String price = FMStringUtls.formatPrice(present_price, RoundingMode.UP, false, false, true);
                    SpanUtils spanUtils = new SpanUtils();
                    spanUtils.append(mAppConfig.getCurrencyType() + "  ")
                            .setFontSize(12, true)
                            .append(price)
                            .setFontSize(16, true)
                            .setBold();
                    // The hotel price always gets the grey '起' suffix.
                    spanUtils.append("  起").setFontSize(12, true)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.text_color_hint));
                    tvPrice.setText(spanUtils.create());
                }
            }
            break;
            case 1000:
                // A nearby-place row on the map screen: press feedback, then the shared shop
                // rendering.
                FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
                dealShopData(helper, item);
                break;
            case 1103://当地推荐
                setLocalStop(helper, item);
                break;
            case 1104: {// 相关活动
                // Search result row for an activity. The end date is compared with equals, so it
                // must not be null.
                ImageView photoIv = helper.getView(R.id.photo_iv);
                TextView titleTv = helper.getView(R.id.title);
                TextView dateTv = helper.getView(R.id.date);
                TextView addressTv = helper.getView(R.id.address);
                TextView tagTv = helper.getView(R.id.tag);
                ActiveDto activeDto = item.getActiveDto();
                if (activeDto == null) return;
                GlideUtil.loadRoundResource(mContext, activeDto.getPhoto_url(), photoIv,
                        20, RoundedCornersTransformation.CornerType.ALL,
                        R.drawable.placeholder_adv_two);
                titleTv.setText(activeDto.getTitle());
                addressTv.setText(activeDto.getAddress());
                String startDate = activeDto.getStart_date();
                String endDate = activeDto.getEnd_date();
                // Equal start and end dates show one date. Otherwise both are joined with " ~ ",
                // in full and with the year kept.
                if (endDate.equals(startDate)) {
                    dateTv.setText(startDate);
                } else {
                    dateTv.setText(startDate + " ~ " + endDate);
                }
                // Tags are joined as " #a #b", with each tag preceded by a space and '#'. An empty
                // or null list hides the tag view.
                if (activeDto.getActivity_tags() != null && activeDto.getActivity_tags().size() > 0) {
                    String tag = "";
                    for (String str : activeDto.getActivity_tags()) {
                        tag += " #" + str;
                    }
                    tagTv.setText(tag);
                    tagTv.setVisibility(View.VISIBLE);
                } else {
                    tagTv.setVisibility(View.GONE);
                }
                break;
            }
            case 1105://活动
                setSearchMoreActiveItem(helper, item);
                break;
            case 1200: {
                FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
                // Exchange-rate country row. A null DTO clears the name, the currency and the
                // icon, and returns.
                ExchangeRateDto exchangeRateDto = item.getExchangeRateDto();
                if (exchangeRateDto == null) {
                    ImageView icon = helper.getView(R.id.icon);
                    helper.setText(R.id.name, "");
                    helper.setText(R.id.currency, "");
                    GlideUtil.loadDefault(mContext, "", icon);
                    return;
                }

                ImageView icon = helper.getView(R.id.icon);
                helper.setText(R.id.name, StringUtils.null2Length0(exchangeRateDto.getName()));
                helper.setText(R.id.currency, StringUtils.null2Length0(exchangeRateDto.getCurrency()));
                // The currency is lower-cased and looked up through FMUiUtils.getResId against
                // R.drawable.class, and the returned id is loaded as the flag icon. The currency
                // must not be null here, since null2Length0 above guards only the text.
                int iconId = FMUiUtils.getResId(exchangeRateDto.getCurrency().toLowerCase(), R.drawable.class);
                GlideUtil.loadDefault(mContext, Integer.valueOf(iconId), icon);
                break;
            }
            case 1201: {
                // Exchange-place row. A null DTO clears both texts and returns before the navigate
                // button is registered.
                FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
                RateAddressDto.RateAddressBean rateAddressBean = item.getRateAddressBean();
                if (rateAddressBean == null) {
                    helper.setText(R.id.title, "");
                    helper.setText(R.id.address, "");
                    return;
                }

                helper.setText(R.id.title, StringUtils.null2Length0(rateAddressBean.getTitle()));
                helper.setText(R.id.address, StringUtils.null2Length0(rateAddressBean.getAddress()));
                // Registers the navigate button for child clicks, so the owner's item child
                // listener gets the tap with this row's position.
                helper.addOnClickListener(R.id.navi);
                break;
            }
            case 1300: {
                List<NoveltyDto> list = item.getNoveltyDtoList();
                // A null or empty novelty list returns before the grid is set up, so the nested
                // RecyclerView keeps whatever adapter it had.
                if (list == null || list.isEmpty()) return;
                RecyclerView recyclerView = helper.getView(R.id.recyclerview);
                List<MultiItemSectionEntity> listData = new ArrayList<>();
                MultiItemSectionAdapter noveltyAdapter = new MultiItemSectionAdapter(listData);
                // Two staggered vertical columns, so cards of different heights pack without gaps.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                // One 10 dp margin is used for every edge and for the gap between columns.
                int margin = ConvertUtils.dp2px(10);
                int itemDecorationCount = recyclerView.getItemDecorationCount();
                if (itemDecorationCount > 0) {
                    for (int index = 0; index < itemDecorationCount; index++) {
                        recyclerView.removeItemDecorationAt(index);
                    }
                }
                // A left-column card gets the margin on both sides and a right-column card only on
                // its right. That gives 10 dp at each outer edge and 10 + 0 = 10 dp between the
                // columns. The first two adapter positions after the headers also get a top
                // margin, and every card gets a bottom margin.
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                        int spanIndex = layoutParams.getSpanIndex();
                        int position = parent.getChildAdapterPosition(view);
                        if (spanIndex % 2 == 0) { //左列
                            /* 左右边距 */
                            outRect.left = outRect.right = margin;
                        } else {
                            /* 右边距 */
                            outRect.right = margin;
                        }

                        if (position < (2 + noveltyAdapter.getHeaderLayoutCount())) { // 第一行 添加顶边距
                            /* 顶部边距 */
                            outRect.top = margin;
                        }

                        /*底部边距*/
                        outRect.bottom = margin;
                    }
                });
                // Nested scrolling is turned off, so the grid scrolls with the outer list instead
                // of on its own.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(true);

                //设置SpanSize
                noveltyAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
                    MultiItemSectionEntity data = listData.get(position);
                    return data.getSpanSize();
                });
                noveltyAdapter.bindToRecyclerView(recyclerView);

                // Type 1 opens the short video screen, which needs mContext to be an Activity,
                // with 303, the novelty id and this adapter's userId. Every other type opens the
                // novelty detail screen.
                noveltyAdapter.setOnItemClickListener((adapter1, view, position) -> {
                    MultiItemSectionEntity multiItemSectionEntity = noveltyAdapter.getData().get(position);
                    NoveltyDto noveltyDto = multiItemSectionEntity.getNoveltyDto();
                    if (noveltyDto == null) return;
                    if (noveltyDto.getType() == 1) {//精选的 视频列表
                        ShortVideoActivity.newInstance((Activity) mContext, 303, noveltyDto.getNovelty_id(), userId);
                    } else {
                        NoveltyDetailActivity.launchActivity(mContext, noveltyDto.getNovelty_id());
                    }
                });
                // Handles taps on the like count, which type 1301 registers for child clicks.
                noveltyAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    switch (view.getId()) {
                        case R.id.like_counts_tv:
                            // With no logged-in user, a warning is shown, the login screen opens
                            // and no request is sent.
                            UserDto userDto = new AppData().getLoginUser(mContext);

                            if (userDto == null) {
                                RxToast.warning(mContext.getString(R.string.login_first));
                                new LoginActivity().launchActivity(mContext, true);
                                return;
                            }

                            MultiItemSectionEntity multiItemSectionEntity = noveltyAdapter.getData().get(position);
                            NoveltyDto noveltyDto = multiItemSectionEntity.getNoveltyDto();
                            if (noveltyDto == null) return;

                            int targetId = noveltyDto.getNovelty_id();
                            int type = 10;
                            // count and isLike are captured at tap time, and the success handler
                            // uses these captured values for the displayed number.
                            int count = noveltyDto.getLike_count();
                            int isLike = noveltyDto.getIs_like();
                            RxManager rxManager = new RxManager();
                            // The request asks for the opposite of the current state: 1 when not
                            // liked, 0 when liked. The subscription is held by a new RxManager
                            // created for this tap.
                            rxManager.add(new ReviewService().reviewTargetLike(targetId, type, isLike == 0 ? 1 : 0)
                                    .subscribe(new ResponseSubscriber<Object>(mContext) {
                                        @Override
                                        protected void resonpseOnNext(Object bean) {
                                            // On success the view and the DTO flip together. For
                                            // example, like_count 7 with is_like 0 shows a tinted
                                            // icon and "8", and stores is_like 1 and like_count 8,
                                            // so the next bind draws the same state.
                                            if (isLike == 0) {
                                                Drawable likeDrawable = DrawableUtil.tintDrawable(mContext, R.drawable.review_like, R.color.find_details_orange);
                                                // setCompoundDrawables draws nothing unless bounds
                                                // are set, so the icon is fixed at 70 by 70 pixels.
                                                likeDrawable.setBounds(0, 0, 70, 70);
                                                ((TextView)view).setCompoundDrawables(likeDrawable, null, null, null);
                                                ((TextView)view).setText(count + 1 + "");
                                                noveltyDto.setIs_like(1);
                                                noveltyDto.setLike_count(noveltyDto.getLike_count() + 1);
                                            } else {
                                                Drawable likeDrawable = ContextCompat.getDrawable(mContext, R.drawable.review_like);
                                                likeDrawable.setBounds(0, 0, 70, 70);
                                                ((TextView)view).setCompoundDrawables(likeDrawable, null, null, null);
                                                ((TextView)view).setText(count - 1 + "");
                                                noveltyDto.setIs_like(0);
                                                noveltyDto.setLike_count(noveltyDto.getLike_count() - 1);
                                            }
                                        }

                                        @Override
                                        protected void resonpseOnError(int code, String message) {
                                            // On failure only the message is shown; the DTO and
                                            // the view keep their state.
                                            RxToast.warning(message);
                                        }
                                    }));
                            break;
                    }

                });

                for (NoveltyDto noveltyDto : list) {
                    noveltyAdapter.addData(new MultiItemSectionEntity(1301, 1, noveltyDto));
                }
            }
            break;
            case 1301: {// 精选item 的数据
                // Novelty card: a cover sized to the photo's aspect ratio, a description, the
                // author, and the like count or the distance.
                ConstraintLayout contentLayout = helper.getView(R.id.content);
                ImageView coverIv = helper.getView(R.id.cover_iv);
                ImageView videoF = helper.getView(R.id.video_icon);
                if (item.getNoveltyDto().getType() == 1) {
                    videoF.setVisibility(View.VISIBLE);
                } else {
                    videoF.setVisibility(View.GONE);
                }

                TextView descTv = helper.getView(R.id.desc_tv);
                ImageView avatarIv = helper.getView(R.id.avatar_iv);
                TextView nameTv = helper.getView(R.id.name_tv);
                TextView likeCountTv = helper.getView(R.id.like_counts_tv);
                TextView distanceTv = helper.getView(R.id.distance_tv);
                // Registers the like count for child clicks, which the type 1300 listener handles.
                helper.addOnClickListener(R.id.like_counts_tv);
                NoveltyDto dto = item.getNoveltyDto();
                if (dto == null) return;

                // No photos, or an empty first URL, gives a square "1" ratio. A first photo with
                // its width and height known uses them directly, and one missing either dimension
                // takes the ratio from the downloaded bitmap.
                List<NoveltyDto.PhotosBean> photosBeanList = dto.getPhotos();
                if (photosBeanList == null || photosBeanList.isEmpty()) {
                    setDimensionRatio(contentLayout, coverIv, "1");
                } else {
                    String imgUrl = photosBeanList.get(0).getUrl();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // When a width or height is 0, the bitmap is loaded first so the ratio can
                        // be set before the image is shown; dividing by a zero dimension is
                        // avoided this way.
                        if (photosBeanList.get(0).getWidth() == 0 || photosBeanList.get(0).getHeight() == 0) {
                            GlideApp.with(mContext).asBitmap().load(imgUrl)
                                    .into(new SimpleTarget<Bitmap>() {
                                              @Override
                                              public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                  // The ratio string is width over height as a float.
                                                  // A 600 by 800 bitmap gives "0.75", which makes the
                                                  // cover taller than it is wide.
                                                  String aspectRatio = "" + (float) resource.getWidth() / resource.getHeight();
                                                  setDimensionRatio(contentLayout, coverIv, aspectRatio);
                                                  coverIv.setImageBitmap(resource);
                                              }
                                          }
                                    );
                        } else {
                            // With known sizes, the ratio is applied before the load starts, so
                            // the card has its final height while the image arrives. 1080 by 720
                            // gives "1.5".
                            String aspectRatio = "" + (float) photosBeanList.get(0).getWidth() / photosBeanList.get(0).getHeight();
                            setDimensionRatio(contentLayout, coverIv, aspectRatio);
                            GlideUtil.loadDefault(mContext, imgUrl, coverIv);
                        }
                    } else {
                        setDimensionRatio(contentLayout, coverIv, "1");
                    }
                }

                try {
                    String desc = dto.getDescription();
                    desc = desc == null ? "" : desc;
                    //将 #名称[xxx]# 替换为 #名称
                    Pattern pattern = Pattern.compile("#[^#\\[\\]]{1,}(\\[[^#\\[\\]]{1,}\\])#");
                    Matcher matcher = pattern.matcher(desc);

                    // Each "#name[extra]#" is replaced with "#name", so "see #Tower[42]# now"
                    // becomes "see #Tower now". Text with no match is copied unchanged.
                    StringBuffer newDesc = new StringBuffer();
                    while (matcher.find()) {
                        String matchStr = matcher.group();
                        // The inner pattern takes the text after the leading '#' up to the '[', so
                        // for "#Tower[42]#" group 1 is "Tower".
                        Pattern p = Pattern.compile("(?<=#)(.*?)(?=\\[.*?\\]#)");
                        Matcher m = p.matcher(matchStr);
                        StringBuffer destStr = new StringBuffer();
                        while (m.find()) {
                            destStr.append(m.group(1));
                        }
                        // appendReplacement reads '$' and backslash in the replacement specially.
                        // An exception from that is caught below, and the description is then not
                        // set on this bind.
                        matcher.appendReplacement(newDesc, "#" + destStr);
                    }
                    // Copies the text after the last match, or the whole description when nothing
                    // matched.
                    matcher.appendTail(newDesc);
                    descTv.setText(newDesc);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With no user, the avatar and the name are not updated.
                NoveltyDto.UserBean userBean = dto.getUser();
                if (userBean != null) {
                    String avatar = userBean.getIcon_url();
                    String userName = userBean.getNickname();
                    GlideUtil.loadCircleResource(mContext, avatar, avatarIv);
                    nameTv.setText(userName);
                }
                // A liked card gets the icon tinted in the orange detail colour, and an unliked
                // one the plain icon, matching the states the like handler sets.
                Drawable likeDrawable;
                if (dto.getIs_like() == 0) {
                    likeDrawable = ContextCompat.getDrawable(mContext, R.drawable.review_like);
                } else {
                    likeDrawable = DrawableUtil.tintDrawable(mContext, R.drawable.review_like, R.color.find_details_orange);
                }
                likeDrawable.setBounds(0, 0, 70, 70);
                likeCountTv.setCompoundDrawables(likeDrawable, null, null, null);
                likeCountTv.setText(dto.getLike_count() + "");
                double distance = dto.getDistance();
                // The distance text is always built, but whether it shows is decided below.
                String distanceStr = UserUtils.conversionDistancen(distance);
                Drawable distanceDrawable = DrawableUtil.tintDrawable(mContext, R.drawable.food_address, R.color.shallow_text_color);
                distanceDrawable.setBounds(0, 0, 40, 40);
                distanceTv.setCompoundDrawables(distanceDrawable, null, null, null);
                distanceTv.setText(distanceStr);

                // The like count and the distance are never shown together. With is_show_distance
                // set, a distance above 0 shows the distance and anything else shows the like
                // count. Without it, only the like count shows.
                if (dto.isIs_show_distance()) {//是否展示距离
                    likeCountTv.setVisibility(distance <= 0.0 ? View.VISIBLE : View.GONE);
                    distanceTv.setVisibility(distance > 0.0 ? View.VISIBLE : View.GONE);
                } else {
                    likeCountTv.setVisibility(View.VISIBLE);
                    distanceTv.setVisibility(View.GONE);
                }

                break;
            }
            case 1400: {// 本地相册
                LocalMedia media = item.getLocalMedia();
                // Photo picker cell. A null media item leaves the cell untouched.
                if (media == null) return;
                ImageView iv = helper.getView(R.id.iv);
                View maskV = helper.getView(R.id.mask);
                TextView selectTV = helper.getView(R.id.select_tv);
                // Registers the select badge for child clicks, so the owner toggles selection
                // while a tap elsewhere on the cell stays free for other use.
                helper.addOnClickListener(R.id.select_tv);

                GlideUtil.loadDefault(mContext, media.getPath(), iv, R.drawable.image_placeholder);
                // A checked item shows a filled oval in the primary colour with its selection
                // number, plus the dim mask. An unchecked one shows a white ring with no text and
                // no mask.
                if (media.isChecked()) {
                    selectTV.setBackground(new DrawableUtil.DrawableBuilder(mContext)
                            .setGradientShapeType(GradientDrawable.OVAL)
                            .setColor(R.color.colorPrimary)
                            .setGradientRoundRadius(40)
                            .createGradientDrawable());
                    selectTV.setText(String.valueOf(media.getNum()));

                    maskV.setVisibility(View.VISIBLE);
                } else {
                    selectTV.setBackground(new DrawableUtil.DrawableBuilder(mContext)
                            .setRingOutRadius(40).setRingInnerRadius(35).setRingSpaceOutAndInner(5)
                            .setColor(R.color.white)
                            .createRingDrawable());
                    selectTV.setText("");
                    maskV.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * 分页网格显示
     *
     * @param rows       每页显示的数量
     * @param column     多少列
     */
    private <T> void setPageGridData(ViewPager viewPager, SmoothTransIndicator indicator, int rows,
                                     int column, int layoutRes, List<T> dataes, final GridViewAdapter.GridViewCallBack callBack) {
        // A null or empty list returns before the pager is touched, so it keeps its previous
        // adapter and pages.
        if (dataes == null || dataes.isEmpty()) return;
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);

        List<View> viewList = new ArrayList<>();
        // The page count rounds up: 7 items with 3 per page make ceil(7 / 3) = 3 pages, the last
        // holding one item.
        int mNumPage = (int) Math.ceil((double) dataes.size() / rows);

        for (int i = 0; i < mNumPage; i++) {
            ExpandableGridView gridView = new ExpandableGridView(mContext);
            // Every page gets its page index, the page size and the full list, and the shared
            // callback draws its cells and handles its taps.
            GridViewAdapter adapter = new GridViewAdapter(i, rows, layoutRes, dataes);
            adapter.setGridViewCallBack(callBack);
            gridView.setNumColumns(column);
            gridView.setAdapter(adapter);
            viewList.add(gridView);
        }

        // The pages are added after the adapter is set on the pager, and the indicator is attached
        // last so it sees the final page count.
        viewPagerAdapter.add(viewList);
        indicator.setViewPager(viewPager);
    }


    /**
     * Commodity row fed by either a CommodityDto or a DataBean, with the CommodityDto taking
     * priority. Seckill, the right tag image, the reserve date and the progress bar come only from
     * a CommodityDto, and the rating only from a DataBean. With neither, the defaults show an
     * empty title, no price, no rating and no sold count.
     */
    private void dealCommodityData(BaseViewHolder helper, MultiItemSectionEntity item) {
        ImageView photoIv = helper.getView(R.id.photo);
        ImageView rightTagIv = helper.getView(R.id.right_tag_iv);
        TextView tagTv = helper.getView(R.id.tag_tv);
        TextView titleTv = helper.getView(R.id.title);
        TextView marketPriceTv = helper.getView(R.id.market_price);
        marketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView presentPriceTv = helper.getView(R.id.present_price);
        TextView reserveDateTv = helper.getView(R.id.reserve_date);
        MaterialRatingBar ratingBar = helper.getView(R.id.rating_bar);
        TextView soldCountTv = helper.getView(R.id.sold_count);
        View maskView = helper.getView(R.id.mask);//遮罩
        ImageView soldOutIv = helper.getView(R.id.sold_out_iv);
        RelativeLayout secKillLayout = helper.getView(R.id.seckill_layout);//秒杀活动
        TextView secKillTime = helper.getView(R.id.seckill_time);
        LinearLayout progressLayout = helper.getView(R.id.progress_layout); //进度条
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        TextView progressText = helper.getView(R.id.progress_text);

        DatasDto.DataBean dataBean = item.getDataBean();
        CommodityDto commodityDto = item.getCommodityDto();
        String iconUrl = "";
        String tagStr = null;
        String rightUrl = "";
        String title = "";
        String reserve_date = "";
        double marketPrice = 0;
        // -1 is the hidden-price marker below, so with no source the present price stays hidden.
        double presentPrice = -1;
        int rating = 0;
        int is_sold_out = 0;
        // null hides the sold count, and a DataBean or CommodityDto value replaces it.
        Integer sold_count_total = null;
        if (commodityDto != null) {

            iconUrl = commodityDto.getPhoto_url();
            tagStr = commodityDto.getCommodity_tag();
            rightUrl = commodityDto.getList_tag_photo_url();
            title = commodityDto.getTitle();
            reserve_date = commodityDto.getReserve_date();
            marketPrice = commodityDto.getMarket_price();
            presentPrice = commodityDto.getPresent_price();
            is_sold_out = commodityDto.getIs_sold_out();
            sold_count_total = commodityDto.getSold_count_total();
        } else if (dataBean != null) {
            List<String> photoUrls = dataBean.getPhotos();
            if (photoUrls != null && !photoUrls.isEmpty()) {
                iconUrl = photoUrls.get(0);
            }
            tagStr = dataBean.getTag();
            title = dataBean.getTitle();
            marketPrice = dataBean.getMarket_price();
            presentPrice = dataBean.getPresent_price();
            rating = dataBean.getStart_level();
            is_sold_out = dataBean.getIs_sold_out();
            sold_count_total = dataBean.getSold_count_total();
        }

        // The seckill panel shows only for a CommodityDto with is_seckill 1.
        secKillLayout.setVisibility(commodityDto != null && commodityDto.getIs_seckill() == 1 ? View.VISIBLE : View.GONE);
        if (commodityDto != null) {
            // The seckill time text is filled for every CommodityDto, even when the panel is
            // hidden, formatted with pattern "yyyy年MM月dd日 HH:mm" and followed by the open_sale
            // string.
            secKillTime.setText(TimeUtils.formSeckillTime(commodityDto.getSeckill_start_date(),
                    "yyyy年MM月dd日 HH:mm") + " " + mContext.getString(R.string.open_sale));
        }

        GlideUtil.loadDefault(mContext, iconUrl, photoIv, R.drawable.placeholder_adv_three);

        // The right tag image shows only when its URL is not empty, and a DataBean never sets one.
        if (TextUtils.isEmpty(rightUrl)) {
            rightTagIv.setVisibility(View.GONE);
        } else {
            rightTagIv.setVisibility(View.VISIBLE);
            GlideUtil.loadDefault(mContext, rightUrl, rightTagIv);
        }

        titleTv.setText(title);
        // A tag that is blank after trimming hides the tag view.
        if (StringUtils.isTrimEmpty(tagStr)) {
            tagTv.setVisibility(View.GONE);
        } else {
            tagTv.setVisibility(View.VISIBLE);
            tagTv.setText(tagStr);
        }
        // The market price shows, struck through, only when it is above 0.
        if (marketPrice > 0) {
            marketPriceTv.setVisibility(View.VISIBLE);
            marketPriceTv.setText(FMStringUtls.formatPrice(marketPrice, RoundingMode.UP, false, false, true));
            marketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            marketPriceTv.setVisibility(View.GONE);
        }

        // 现价为 -1 时不显示
        if (presentPrice == -1) {
            presentPriceTv.setVisibility(View.GONE);
        } else {
            presentPriceTv.setVisibility(View.VISIBLE);
            String price = FMStringUtls.formatPrice(presentPrice, RoundingMode.UP, false, false, true);
            presentPriceTv.setText(new SpanUtils()
                    .append(mAppConfig.getCurrencyType() + "  ")
                    .setFontSize(12, true)
                    .append(price)
                    .setFontSize(16, true)
                    .setBold()
                    .create());
        }

        // 是否售罄
        reserveDateTv.setText("");
        // The sold-out badge and the reserve date never show together: a sold-out item keeps the
        // reserve text cleared just above, while an item that is not sold out gets the date
        // instead.
        if (is_sold_out == 1) {
            switch (mLanguageConfig.getBaseUserLanguage()) {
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
            maskView.setVisibility(View.VISIBLE);
        } else { // 不是售罄 设置为 预定时间
            soldOutIv.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
            // The reserve date shows only when the item is not sold out; a parse failure is logged
            // and leaves it empty.
            if (!TextUtils.isEmpty(reserve_date)) {
                try {
                    boolean isToday = TimeUtils.isToday(reserve_date);
                    // Today uses the today string, tomorrow the tomorrow string, and any other day
                    // the date formatted as yyyy-MM-dd, each placed into reserve_data_tip.
                    boolean isTomorrow = TimeUtils.isTomorrow(reserve_date);

                    if (isToday) {
                        reserveDateTv.setText(mContext.getString(R.string.reserve_data_tip, mContext.getString(R.string.today)));
                    } else if (isTomorrow) {
                        reserveDateTv.setText(mContext.getString(R.string.reserve_data_tip, mContext.getString(R.string.tomorrow)));
                    } else {
                        reserveDateTv.setText(mContext.getString(R.string.reserve_data_tip,
                                TimeUtils.getNormalTimes(reserve_date, "yyyy-MM-dd")));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                reserveDateTv.setText("");
            }
        }

        // The rating comes only from a DataBean's star level, so a CommodityDto row never shows
        // stars.
        if (rating > 0) {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setNumStars(rating);
            ratingBar.setRating(rating);
        } else {
            ratingBar.setVisibility(View.GONE);
        }

        // The generic sold_count text is set first, and for a CommodityDto the block below
        // replaces both its text and its visibility.
        if (sold_count_total == null) {
            soldCountTv.setVisibility(View.GONE);
        } else {
            soldCountTv.setVisibility(View.VISIBLE);
            soldCountTv.setText(helper.itemView.getContext().getString(R.string.sold_count, sold_count_total + ""));
        }

        // A CommodityDto replaces the sold count text with its own prepared string, and
        // is_show_sold_out decides what shows.
        if (commodityDto != null) {
            soldCountTv.setText(commodityDto.getSold_count_total_str());
            // Mode 2 swaps the sold count for a progress bar. A percentage of 30 fills the bar to
            // 100 - 30 = 70 and shows the only_remaining text followed by "30%".
            if (commodityDto.getIs_show_sold_out() == 2) {//剩余百分之几
                progressBar.setProgress(100 - commodityDto.getPercentage());
                progressLayout.setVisibility(View.VISIBLE);
                soldCountTv.setVisibility(View.GONE);
                progressText.setText(mContext.getString(R.string.only_remaining) + commodityDto.getPercentage() + "%");
            } else {
                progressLayout.setVisibility(View.GONE);
                // Mode 1 shows the sold count, and any other mode but 2 hides it along with the
                // progress bar.
                int visibility = commodityDto.getIs_show_sold_out() == 1 ? View.VISIBLE : View.GONE;
                soldCountTv.setVisibility(visibility);
            }
        }
    }

    /**
     * Hotel row fed by a HotelDto or a DataBean, with the HotelDto taking priority. The English
     * name comes only from a HotelDto. With neither source, the defaults show a price of 0 and the
     * formatted distance for 0.
     */
    private void dealHotelData(BaseViewHolder helper, MultiItemSectionEntity item) {
        ImageView photoIv = helper.getView(R.id.photo_iv);
        TextView cnNameTv = helper.getView(R.id.cn_name_tv);
        TextView enNameTv = helper.getView(R.id.en_name_tv);
        View starAndSoldCountLl = helper.getView(R.id.star_and_sold_count_ll);
        MaterialRatingBar starRatingBar = helper.getView(R.id.star_rating_bar);
        View diviceLine = helper.getView(R.id.divide);
        TextView soldCountTv = helper.getView(R.id.sold_count_tv);
        TextView distanceTv = helper.getView(R.id.distance_tv);
        TextView priceTv = helper.getView(R.id.price_tv);
        View maskView = helper.getView(R.id.mask);//遮罩
        ImageView soldOutIv = helper.getView(R.id.sold_out_iv);

        HotelDto hotelDto = item.getHotelDto();
        DatasDto.DataBean dataBean = item.getDataBean();

        String photoUrl = "";
        String channName = "";
        String foreignName = "";
        double distance = 0;
        // Starts at 0, not the hidden-price marker -1, so a row with no source still shows a
        // price.
        double presentPrice = 0;
        int startLevel = 0;
        int isSoldOut = 0;
        int selesCount = 0;
        String businessAreaName = "";
        if (hotelDto != null) {
            photoUrl = hotelDto.getPic();
            channName = hotelDto.getName();
            foreignName = hotelDto.getName_en();
            presentPrice = hotelDto.getStart_price();
            distance = hotelDto.getDistance();
            startLevel = hotelDto.getStart_level();
            // A HotelDto marks sold out with is_sold 0, so is_sold 0 sets isSoldOut to 1.
            isSoldOut = hotelDto.getIs_sold() == 0 ? 1 : 0;
            selesCount = hotelDto.getSold_count_total();
            businessAreaName = hotelDto.getBusiness_area_name();
        } else if (dataBean != null) {
            List<String> photoUrls = dataBean.getPhotos();
            if (photoUrls != null && !photoUrls.isEmpty()) {
                photoUrl = photoUrls.get(0);
            }
            channName = dataBean.getTitle();
            presentPrice = dataBean.getPresent_price();
            distance = dataBean.getDistance();
            startLevel = dataBean.getStart_level();
            // A DataBean marks sold out with is_sold_out 1.
            isSoldOut = dataBean.getIs_sold_out() == 1 ? 1 : 0;
            selesCount = dataBean.getSold_count_total();
            businessAreaName = dataBean.getBusiness_area_name();
        }

        // The first photo is shown, and the placeholder covers a missing URL.
        GlideUtil.loadDefault(mContext, photoUrl, photoIv, R.drawable.placeholder_adv_two);

        cnNameTv.setText(channName);
        if (TextUtils.isEmpty(foreignName)) {
            enNameTv.setVisibility(View.GONE);
        } else {
            enNameTv.setVisibility(View.VISIBLE);
            enNameTv.setText(foreignName);
        }

        if (startLevel <= 0) {
            starRatingBar.setVisibility(View.GONE);
        } else {
            starRatingBar.setVisibility(View.VISIBLE);
            starRatingBar.setNumStars(startLevel);
            starRatingBar.setRating(startLevel);
            starRatingBar.setIsIndicator(true);
        }

        // The sold count text is set on every bind, even when zero. Its visibility is not changed
        // here, so the checks below read the visibility it already has.
        soldCountTv.setText(mContext.getString(R.string.sold_count, "" + selesCount));

        // The divider shows only when both the stars and the sold count are visible, and the whole
        // row hides only when both are gone.
        if (starRatingBar.getVisibility() == View.GONE || soldCountTv.getVisibility() == View.GONE) {
            diviceLine.setVisibility(View.GONE);
        } else {
            diviceLine.setVisibility(View.VISIBLE);
        }

        if (starRatingBar.getVisibility() == View.GONE && soldCountTv.getVisibility() == View.GONE) {
            starAndSoldCountLl.setVisibility(View.GONE);
        } else {
            starAndSoldCountLl.setVisibility(View.VISIBLE);
        }

        // 价格为 -1 时不显示
        if (presentPrice == -1) {
            priceTv.setVisibility(View.GONE);
        } else {
            priceTv.setVisibility(View.VISIBLE);
            String price = FMStringUtls.formatPrice(presentPrice, RoundingMode.UP, false, false, true);
            priceTv.setText(new SpanUtils()
                    .append(mAppConfig.getCurrencyType() + "  ")
                    .setFontSize(12, true)
                    .append(price)
                    .setFontSize(16, true)
                    .setBold()
                    .append("  起").setFontSize(12, true)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.text_color_hint))
                    .create());
        }

        // A distance of -1, or above 10 km, shows the business area name instead of a distance.
        // 12500 m is 12.5 km, so the area shows. 800 m shows the converted distance, and so does
        // 0.
        if (distance == -1) {
            distanceTv.setText(businessAreaName);
        } else if (distance / 1000 > 10) {
            distanceTv.setText(businessAreaName);
        } else {
            String distanceStr = UserUtils.conversionDistancen(distance);
            distanceTv.setText(mContext.getString(R.string.distance_for, distanceStr));
        }

        // The badge language follows the same rule as in the commodity row, and the mask and the
        // badge show or hide together.
        if (isSoldOut != 0) {
            switch (mLanguageConfig.getBaseUserLanguage()) {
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
            maskView.setVisibility(View.VISIBLE);
            soldOutIv.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
            soldOutIv.setVisibility(View.GONE);
        }
    }


    /**
     * Shop row used by the carousel shop cards and by the map nearby rows. It returns at once when
     * the entity has no ShopDto.
     */
    private void dealShopData(BaseViewHolder helper, MultiItemSectionEntity item) {
        ImageView photoal_iv = helper.getView(R.id.photo_iv);
        MaterialRatingBar rating_bar = helper.getView(R.id.rating_bar);
        TextView titleTv = helper.getView(R.id.title_tv);
        TextView stateTV = helper.getView(R.id.state_tv);
        TextView businessAreaCpl = helper.getView(R.id.business_area_name_tv);
        View dividerView = helper.getView(R.id.divide);
        TextView distanceTv = helper.getView(R.id.distance_tv);

        ShopDto shopDto = item.getShopDto();
        if (shopDto == null) return;

        GlideUtil.loadRoundResource(mContext, shopDto.getIcon_url(), photoal_iv,
                20, RoundedCornersTransformation.CornerType.ALL,
                R.drawable.placeholder_adv_two);
        // A rating of exactly 0 hides the bar. Other values are capped at 5, so 7 shows 5 stars
        // rated 5. 4.5 gives a star count of (int) 4.5 = 4 and a rating of 4.5.
        double startLevelTemp = shopDto.getRating();
        if (startLevelTemp == 0) {
            rating_bar.setVisibility(View.GONE);
        } else {
            startLevelTemp = startLevelTemp > 5 ? 5 : startLevelTemp;
            rating_bar.setNumStars((int) startLevelTemp);
            rating_bar.setRating((float) startLevelTemp);
        }

        String shopNameCN = TextUtils.isEmpty(shopDto.getTitle()) ? "" : shopDto.getTitle();
        String shopNameEN = TextUtils.isEmpty(shopDto.getTitle_en()) ? "" : shopDto.getTitle_en();
        // The local and English titles are joined with no separator.
        titleTv.setText(shopNameCN + shopNameEN);

        // The state label shows only when is_can_order is 1.
        if (shopDto.getIs_can_order() == 1) {
            stateTV.setVisibility(View.VISIBLE);
        } else {
            stateTV.setVisibility(View.GONE);
        }

        String businessAreaName = shopDto.getBusiness_area_name();
        if (TextUtils.isEmpty(businessAreaName)) {
            businessAreaCpl.setVisibility(View.GONE);
        } else {
            businessAreaCpl.setVisibility(View.VISIBLE);
            businessAreaCpl.setText(businessAreaName);
        }

        double distance = shopDto.getDistance();
        // The distance shows only for 0 < distance ≤ 10000 m: 10000 m is exactly 10 km, not above
        // 10, so it still shows, while 10001 m hides it.
        double distanceKm = distance / 1000;

        //距离大于10公里或不大于0时不显示距离
        if (distanceKm > 10 || distance <= 0) {
            distanceTv.setVisibility(View.GONE);
        } else {
            distanceTv.setVisibility(View.VISIBLE);
            String distanceStr = UserUtils.conversionDistancen(distance);
            distanceTv.setText(mContext.getString(R.string.distance_for, distanceStr));
        }

        if (distanceKm > 10 || distance <= 0 || TextUtils.isEmpty(businessAreaName)) {
            //当且仅当距离和业务区同时存在时显示分割线
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Read only inside click handlers, so a change takes effect on the next tap without rebinding.
     */
    public void setSourceType(int sourceType) {
        mSourceType = sourceType;
    }

    /**
     * Passing null gives header clicks back to the built-in navigation in convertHead.
     */
    public void setHeaderClickListener(HeaderClickListener headerClickListener) {
        mHeaderClickListener = headerClickListener;
    }

    /**
     * Gets the tapped view, the header's holder and its entity, so a caller can act on any section
     * type.
     */
    public interface HeaderClickListener {
        void onHeaderClick(View view, BaseViewHolder helper, MultiItemSectionEntity item);
    }

    /**
     * 设置约束后的宽高比
     *
     * @param dimensionRatio
     */
    private void setDimensionRatio(ConstraintLayout layout, View view, String dimensionRatio) {
        // A null layout or view, or an empty ratio, changes nothing.
        if (layout == null || view == null || TextUtils.isEmpty(dimensionRatio)) return;
        ConstraintSet constraintSet = new ConstraintSet();
        // The ConstraintSet copies the layout's current constraints, changes only the ratio of the
        // given view, and applies the set back, so the other constraints stay as they were.
        constraintSet.clone(layout);
        constraintSet.setDimensionRatio(view.getId(), dimensionRatio);// 需要设置比例的view
        constraintSet.applyTo(layout);
    }

    //设置菜单广告
    private void setAdvertisement(BaseViewHolder helper, MultiItemSectionEntity item) {
        // Horizontal menu strip. Each BannerDto becomes a type 102 child, and each child sets its
        // own click listener in setAdvertisementItem.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // A new nested adapter replaces the old one on each bind. getMenuBannerList must not be
        // null, since the loop reads it directly.
        MultiItemSectionAdapter adapter = new MultiItemSectionAdapter(R.layout.adapter_section_head, new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(null);

        List<BannerDto> advertisementList = item.getMenuBannerList();
        for (BannerDto advertisement : advertisementList) {
            adapter.addData(new MultiItemSectionEntity(102, 1, advertisement));
        }
    }

    /**
     * The menu banner must not be null; its photo is loaded with the same placeholder for loading
     * and for errors.
     */
    private void setAdvertisementItem(BaseViewHolder helper, final MultiItemSectionEntity item) {
        final BannerDto menuBanner = item.getMenuBanner();
        ImageView photo = helper.getView(R.id.photo);
        GlideApp.with(mContext)
                .load(menuBanner.getPhoto_url())
                .placeholder(R.drawable.placeholder_adv_one)
                .error(R.drawable.placeholder_adv_one)
                .into(photo);
        // A tap routes the banner through HomeFragment.startActivityForBanner and then logs its
        // title.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment.startActivityForBanner(mContext, menuBanner);
                Map<String, String> map = new HashMap<>();
                map.put("title", menuBanner.getTitle());
                FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyMenuAdvertise", map);
            }
        });
    }

    //设置优惠券
    private void setCoupon(BaseViewHolder helper, MultiItemSectionEntity item) {
        // Coupon row showing one or two promotions. The list must hold at least one entry, since
        // get(0) is read with no check.
        List<HomeDto.PromotionsBean> promotionsList = item.getPromotionsList();

        final HomeDto.PromotionsBean promotions = promotionsList.get(0);

        GlideApp.with(mContext)
                .load(promotions.getPhoto_url())
                .apply(GlideOptions.displayImageRound(DensityUtil.dp2px(8), 0, DensityUtil.dp2px(8), 0))
                .into((ImageView) helper.getView(R.id.icon));

        TextView title = helper.getView(R.id.title);
        title.setText(promotions.getTitle());

        TextView tag = helper.getView(R.id.tag);
        tag.setText(promotions.getShop_name());

        // Empty start or expiry times stay empty, so the time text can be just "-". Filled ones
        // are formatted as yyyy.MM.dd.
        String startTime = TextUtils.isEmpty(promotions.getCoupon_start_time()) ? "" : TimeUtils.getNormalTimes(promotions.getCoupon_start_time(), "yyyy.MM.dd");
        String endTime = TextUtils.isEmpty(promotions.getCoupon_expire_time()) ? "" : TimeUtils.getNormalTimes(promotions.getCoupon_expire_time(), "yyyy.MM.dd");

        TextView time = helper.getView(R.id.time);
        time.setText(startTime + "-" + endTime);
        helper.getView(R.id.coupon_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponDetailActivity.launchActivity(mContext, promotions.getPromotion_id(), null, 0, 0, null);
            }
        });
        // The second coupon shows only when the list has more than one entry; any entries after
        // the second are not shown.
        if (promotionsList.size() > 1) {
            final HomeDto.PromotionsBean promotions2 = promotionsList.get(1);
            helper.getView(R.id.coupon2_layout).setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .load(promotions2.getPhoto_url())
                    .apply(GlideOptions.displayImageRound(DensityUtil.dp2px(8), 0, DensityUtil.dp2px(8), 0))
                    .into((ImageView) helper.getView(R.id.icon2));

            TextView title2 = helper.getView(R.id.title2);
            title2.setText(promotions2.getTitle());

            TextView tag2 = helper.getView(R.id.tag2);
            tag2.setText(promotions2.getShop_name());

            String coupon_start_time = TextUtils.isEmpty(promotions2.getCoupon_start_time()) ? "" : TimeUtils.getNormalTimes(promotions2.getCoupon_start_time(), "yyyy.MM.dd");
            String coupon_expire_time = TextUtils.isEmpty(promotions2.getCoupon_expire_time()) ? "" : TimeUtils.getNormalTimes(promotions2.getCoupon_expire_time(), "yyyy.MM.dd");
            TextView time2 = helper.getView(R.id.time2);
            time2.setText(coupon_start_time + "-" + coupon_expire_time);
            helper.getView(R.id.coupon2_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CouponDetailActivity.launchActivity(mContext, promotions2.getPromotion_id(), null, 0, 0, null);
                }
            });
        } else {
            helper.getView(R.id.coupon2_layout).setVisibility(View.GONE);
        }
    }

    //设置当地
    private void setBusiness(BaseViewHolder helper, final MultiItemSectionEntity item) {
        // Horizontal list of local places, each added as a type 105 child.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        MultiItemSectionAdapter adapter = new MultiItemSectionAdapter(R.layout.adapter_section_head, new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(null);
        // position is the data index in the nested adapter, which was filled from this same list,
        // so get(position) gives the tapped place.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            DatasDto.DataBean dataBean = item.getDatasBean().getData().get(position);
            LocalDetailActivity.launchActivity(mContext, dataBean.getContent_id());
            Map<String, String> map = new HashMap<>();
            map.put("title", "當地");
            FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyDynamicModule", map);
        });
        // getDatasBean and its data list must not be null, since they are read directly.
        List<DatasDto.DataBean> businessList = item.getDatasBean().getData();


        for (DatasDto.DataBean business : businessList) {
            adapter.addData(new MultiItemSectionEntity(105, 1, business));
        }
    }

    /**
     * The DataBean must not be null, since its fields are read with no check.
     */
    private void setBusinessItem(BaseViewHolder helper, MultiItemSectionEntity item) {
        DatasDto.DataBean dataBean = item.getDataBean();
        List<String> photos = dataBean.getPhotos();

        helper.setText(R.id.title, dataBean.getTitle());

        if (photos != null && !photos.isEmpty()) {
            GlideUtil.loadDefault(helper.itemView.getContext(), photos.get(0), (ImageView) helper.getView(R.id.photo));
        } else {
            GlideUtil.loadDefault(helper.itemView.getContext(), "", (ImageView) helper.getView(R.id.photo));
        }

        // The booking panel shows only when isBooking is 1.
        if (dataBean.getIsBooking() == 1) {
            helper.getView(R.id.reserve_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.reserve_title, dataBean.getBookingTitle());
        } else {
            helper.getView(R.id.reserve_layout).setVisibility(View.GONE);
        }

        // Commas in the tag become " #", so "a,b" shows as " #a #b". An empty tag shows nothing.
        helper.setText(R.id.tag, TextUtils.isEmpty(dataBean.getTag()) ? "" : " #" + (dataBean.getTag().replace(",", " #")));
    }

    //設置當地當季活動
    private void setActive(BaseViewHolder helper, MultiItemSectionEntity item) {
        // Activity carousel with a seven-day strip. The carousel is set up as in type 200, filled
        // with type 198 children, and then handed to setActiveDate, which may replace its contents
        // for the chosen day.
        DiscreteScrollView discreteScrollView = helper.getView(R.id.recent_browse_rlv);
        //configure DiscreteScrollView
        discreteScrollView.setOrientation(DSVOrientation.HORIZONTAL);

        int itemDecorationCount = discreteScrollView.getItemDecorationCount();
        if (itemDecorationCount > 0) {
            for (int index = 0; index < itemDecorationCount; index++) {
                discreteScrollView.removeItemDecorationAt(index);
            }
        }
        RecyclerView.ItemDecoration builder = new RecycleViewItemDecoration(helper.itemView.getContext()) {
            @Override
            public Divider getDivider(int itemPosition) {
                return new DividerBuilder().create();
            }
        };
        discreteScrollView.addItemDecoration(builder);

        discreteScrollView.getLayoutManager().setAutoMeasureEnabled(true);
        discreteScrollView.setOnFlingListener(null);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(discreteScrollView);

        // A new nested adapter is built on each bind; the date strip's listeners receive it so a
        // later fetch fills this same adapter.
        MultiItemSectionAdapter multiItem2SectionAdapter = new MultiItemSectionAdapter(R.layout.adapter_section_head, new ArrayList<>());
        multiItem2SectionAdapter.bindToRecyclerView(discreteScrollView);
        multiItem2SectionAdapter.setNewData(null);
        // The tap opens the tapped activity's detail by its activity id.
        multiItem2SectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            //活动详情
            MultiItemSectionEntity imteListBean = multiItem2SectionAdapter.getData().get(position);
            ActiveDto activedto = imteListBean.getActiveDto();
            ActiveDetailActivity.launchActivity(mContext, activedto.getActivity_id());
        });
        List<ActiveDto> activeListBean = item.getActiveDtoList();

        // A null or empty list adds one type 198 entity with no DTO, which setActiveItem draws as
        // the no-data panel linking to the activity list.
        if (item.getActiveDtoList() != null && activeListBean.size() > 0) {
            for (ActiveDto actives : activeListBean) {
                multiItem2SectionAdapter.addData(new MultiItemSectionEntity(198, 1, actives));
            }
        } else {
            multiItem2SectionAdapter.addData(new MultiItemSectionEntity(198, 1, null));
        }

        // Called after the carousel is filled, so a remembered day selection can replace the
        // item's list with that day's events.
        setActiveDate(helper, multiItem2SectionAdapter);//设置日期数据
    }

    /* 搜索item 类型 活动 */
    private void setSearchMoreActiveItem(BaseViewHolder helper, MultiItemSectionEntity item) {
        // Activity card in search results. A null DTO leaves the card untouched.
        ActiveDto activeDto = item.getActiveDto();
        if (activeDto == null) return;

        helper.setVisible(R.id.not_data_layout, false); //隐藏暂无数据
        helper.setVisible(R.id.root_layout, true); //显示正常

        // The card gets 8 dp side margins here, and requestLayout applies the new margins.
        CardView cardView = helper.getView(R.id.root_layout);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        layoutParams.setMargins(SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8), 0);
        cardView.requestLayout();

        GlideApp.with(mContext)
                .load(activeDto.getPhoto_url())
                .placeholder(R.drawable.placeholder_adv_one)
                .error(R.drawable.placeholder_adv_one)
                .into((ImageView) helper.getView(R.id.photo));

        helper.setText(R.id.title, activeDto.getTitle());
        helper.setText(R.id.address, activeDto.getAddress());

        // The start and end dates must be at least 10 characters long, and only the month-day at
        // indices 5 to 9 is shown, as "MM-DD ~ MM-DD".
        helper.setText(R.id.date, activeDto.getStart_date().substring(5, 10) + " ~ " + activeDto.getEnd_date().substring(5, 10));
        // Tags are joined as " #a #b", and an empty or null list hides the tag view.
        if (activeDto.getActivity_tags() != null && activeDto.getActivity_tags().size() > 0) {
            String tag = "";
            for (String str : activeDto.getActivity_tags()) {
                tag += " #" + str;
            }

            helper.setText(R.id.tag, tag);
            helper.setVisible(R.id.tag, true);
        } else {
            helper.setVisible(R.id.tag, false);
        }
    }

    //設置當地當季活動
    private void setActiveItem(BaseViewHolder helper, MultiItemSectionEntity item) {
        // Card inside the activity carousel. A null DTO switches the card to its no-data panel.
        ActiveDto activeDto = item.getActiveDto();
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // Same 94 percent of the screen width as the other carousel cards.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.94);

        if (activeDto != null) {
            helper.setVisible(R.id.not_data_layout, false); //隐藏暂无数据
            helper.setVisible(R.id.root_layout, true); //显示正常

            GlideApp.with(mContext)
                    .load(activeDto.getPhoto_url())
                    .placeholder(R.drawable.placeholder_adv_one)
                    .error(R.drawable.placeholder_adv_one)
                    .into((ImageView) helper.getView(R.id.photo));
            helper.setText(R.id.title, activeDto.getTitle());
            helper.setText(R.id.address, activeDto.getAddress());

            TextView date = helper.getView(R.id.date);
            Integer activityStatusSort = activeDto.getActivity_status_sort();
            // The date rules match the type 201 activity panel: status 4 shows a blank, equal
            // dates show one date, the same year drops the year, and different years show both
            // full dates.
            if (activityStatusSort != null && activityStatusSort == 4) {
                date.setText(" ");
            } else {
                String startYear = activeDto.getStart_date().substring(0, 4);
                String endYear = activeDto.getEnd_date().substring(0, 4);
                String startDate = activeDto.getStart_date().substring(5, 10);
                String endDate = activeDto.getEnd_date().substring(5, 10);

                if (activeDto.getStart_date().equals(activeDto.getEnd_date())) {
                    date.setText(activeDto.getStart_date());
                } else if (startYear.equals(endYear)) {
                    date.setText(startDate + " ~ " + endDate);
                } else {
                    date.setText(activeDto.getStart_date() + " ~ " + activeDto.getEnd_date());
                }
            }

            //活动进行的状态
            TextView activitystatus = helper.getView(R.id.activity_status);
            if (activityStatusSort != null) {
                activitystatus.setVisibility(View.VISIBLE);
                switch (activityStatusSort) {
                    case 1:
                        activitystatus.setBackgroundResource(R.drawable.bg_activity_leave_day);
                        activitystatus.setText(mContext.getString(R.string.activity_leave_day, activeDto.getLeave_day()));
                        break;
                    case 2:
                        activitystatus.setBackgroundResource(R.drawable.bg_activity_in_progress_day);
                        activitystatus.setText(R.string.activity_in_progress);
                        break;
                    case 3:
                        activitystatus.setBackgroundResource(R.drawable.bg_activity_will_start_day);
                        activitystatus.setText(R.string.activity_will_start);
                        break;
                    case 4:
                        activitystatus.setBackgroundResource(R.drawable.bg_activity_long_time_day);
                        activitystatus.setText(R.string.activity_long_time);
                        break;
                    case 5:
                        activitystatus.setBackgroundResource(R.drawable.bg_activity_end_day);
                        activitystatus.setText(R.string.activity_end);
                        break;
                    default:
                        activitystatus.setVisibility(View.GONE);
                }
            }

            if (activeDto.getActivity_tags() != null && activeDto.getActivity_tags().size() > 0) {
                String tag = "";
                for (String str : activeDto.getActivity_tags()) {
                    tag += " #" + str;
                }
                helper.setText(R.id.tag, tag);
                helper.setVisible(R.id.tag, true);
            } else {
                helper.setVisible(R.id.tag, false);
            }
        } else {
            // The no-data panel replaces the card and opens the activity list when tapped.
            helper.setVisible(R.id.not_data_layout, true); //无数据显示暂无
            helper.setVisible(R.id.root_layout, false); //隐藏正常内容

            helper.getView(R.id.not_data_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//活动列表
                    ActiveActivity.launchActivity(mContext);
                }
            });
        }
    }

    /**
     * The flag takes effect on the next bind of the activity section, and setActiveDate clears it
     * there.
     */
    public void cleanActiveDate(boolean isFresh) {
        isCleanActiveDate = isFresh;
    }

    //设置日期数据
    private void setActiveDate(BaseViewHolder helper, MultiItemSectionAdapter adapter) {
        // The language flag tells DateScrollerUitls whether to build simplified Chinese day
        // labels.
        boolean languageFlag = FMAppInfoUtils.localLanguageIsSimplified(mContext);
        List<DateScroller> dateList = new ArrayList();
        // One Calendar is passed to every call: first with step 0, then six times with step 1,
        // giving the seven entries shown as day_0 to day_6.
        Calendar mCalendar = Calendar.getInstance(); //获取当前日期
        //今天
        dateList.add(DateScrollerUitls.addDateActivity(mCalendar, 0, languageFlag));

        for (int i = 0; i < 6; i++) {
            dateList.add(DateScrollerUitls.addDateActivity(mCalendar, 1, languageFlag));
        }

        TextView day0 = (TextView) helper.getView(R.id.day_0);
        TextView desc0 = (TextView) helper.getView(R.id.desc_0);
        TextView day1 = (TextView) helper.getView(R.id.day_1);
        TextView desc1 = (TextView) helper.getView(R.id.desc_1);
        TextView day2 = (TextView) helper.getView(R.id.day_2);
        TextView desc2 = (TextView) helper.getView(R.id.desc_2);
        TextView day3 = (TextView) helper.getView(R.id.day_3);
        TextView desc3 = (TextView) helper.getView(R.id.desc_3);
        TextView day4 = (TextView) helper.getView(R.id.day_4);
        TextView desc4 = (TextView) helper.getView(R.id.desc_4);
        TextView day5 = (TextView) helper.getView(R.id.day_5);
        TextView desc5 = (TextView) helper.getView(R.id.desc_5);
        TextView day6 = (TextView) helper.getView(R.id.day_6);
        TextView desc6 = (TextView) helper.getView(R.id.desc_6);

        // Each day slot shows its day of month as a number and its day label below.
        day0.setText(dateList.get(0).getDayOfMonth() + "");
        desc0.setText(dateList.get(0).getDay());
        day1.setText(dateList.get(1).getDayOfMonth() + "");
        desc1.setText(dateList.get(1).getDay());
        day2.setText(dateList.get(2).getDayOfMonth() + "");
        desc2.setText(dateList.get(2).getDay());
        day3.setText(dateList.get(3).getDayOfMonth() + "");
        desc3.setText(dateList.get(3).getDay());
        day4.setText(dateList.get(4).getDayOfMonth() + "");
        desc4.setText(dateList.get(4).getDay());
        day5.setText(dateList.get(5).getDayOfMonth() + "");
        desc5.setText(dateList.get(5).getDay());
        day6.setText(dateList.get(6).getDayOfMonth() + "");
        desc6.setText(dateList.get(6).getDay());

        ImageView layout0 = helper.getView(R.id.day_bg_0);
        ImageView layout1 = helper.getView(R.id.day_bg_1);
        ImageView layout2 = helper.getView(R.id.day_bg_2);
        ImageView layout3 = helper.getView(R.id.day_bg_3);
        ImageView layout4 = helper.getView(R.id.day_bg_4);
        ImageView layout5 = helper.getView(R.id.day_bg_5);
        ImageView layout6 = helper.getView(R.id.day_bg_6);

        // The selected day is stored in the views themselves: the highlighted day is the one whose
        // background image is not null. Any non-null drawable means this strip was bound before
        // with a day chosen.
        boolean isSelectDate = layout0.getDrawable() != null || layout1.getDrawable() != null || layout2.getDrawable() != null
                || layout3.getDrawable() != null || layout4.getDrawable() != null || layout5.getDrawable() != null
                || layout6.getDrawable() != null ? true : false;

        // When a clean was asked for, or no day is highlighted yet, day 0 is highlighted and the
        // rest reset. No request is sent, so the carousel keeps the list taken from the item.
        if (isCleanActiveDate || !isSelectDate) {
            isCleanActiveDate = false;

            layout0.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_active_date));
            day0.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            desc0.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            layout1.setImageDrawable(null);
            day1.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            desc1.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));

            layout2.setImageDrawable(null);
            day2.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            desc2.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));

            layout3.setImageDrawable(null);
            day3.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            desc3.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));

            layout4.setImageDrawable(null);
            day4.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            desc4.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));

            layout5.setImageDrawable(null);
            day5.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            desc5.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));

            layout6.setImageDrawable(null);
            day6.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            desc6.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
        } else {
            // A remembered selection fetches events for the first highlighted day. The carousel
            // was just filled from the item, and this response replaces that list when it arrives.
            if (layout0.getDrawable() != null) {
                getActiveList(TimeUtils.longToString(dateList.get(0).getTime()), adapter);
            } else if (layout1.getDrawable() != null) {
                getActiveList(TimeUtils.longToString(dateList.get(1).getTime()), adapter);
            } else if (layout2.getDrawable() != null) {
                getActiveList(TimeUtils.longToString(dateList.get(2).getTime()), adapter);
            } else if (layout3.getDrawable() != null) {
                getActiveList(TimeUtils.longToString(dateList.get(3).getTime()), adapter);
            } else if (layout4.getDrawable() != null) {
                getActiveList(TimeUtils.longToString(dateList.get(4).getTime()), adapter);
            } else if (layout5.getDrawable() != null) {
                getActiveList(TimeUtils.longToString(dateList.get(5).getTime()), adapter);
            } else {
                getActiveList(TimeUtils.longToString(dateList.get(6).getTime()), adapter);
            }
        }

        //日期点击
        View.OnClickListener l = new View.OnClickListener() {
            // One listener serves all seven days: it clears every highlight, then highlights the
            // tapped day and fetches its events.
            @Override
            public void onClick(View v) {
                // A tap sends the calendar statistics event before the strip changes.
                FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyActivityCalendarUserClick");

                layout0.setImageDrawable(null);
                day0.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                desc0.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));

                layout1.setImageDrawable(null);
                day1.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                desc1.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));

                layout2.setImageDrawable(null);
                day2.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                desc2.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));

                layout3.setImageDrawable(null);
                day3.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                desc3.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));

                layout4.setImageDrawable(null);
                day4.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                desc4.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));

                layout5.setImageDrawable(null);
                day5.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                desc5.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));

                layout6.setImageDrawable(null);
                day6.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                desc6.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));

                // The tag set on each background below, 0 to 6, matches the index in dateList.
                switch ((Integer) v.getTag()) {
                    case 0:
                        layout0.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_active_date));
                        day0.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        desc0.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        getActiveList(TimeUtils.longToString(dateList.get(0).getTime()), adapter);
                        break;
                    case 1:
                        layout1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_active_date));
                        day1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        desc1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        getActiveList(TimeUtils.longToString(dateList.get(1).getTime()), adapter);
                        break;
                    case 2:
                        layout2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_active_date));
                        day2.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        desc2.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        getActiveList(TimeUtils.longToString(dateList.get(2).getTime()), adapter);
                        break;
                    case 3:
                        layout3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_active_date));
                        day3.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        desc3.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        getActiveList(TimeUtils.longToString(dateList.get(3).getTime()), adapter);
                        break;
                    case 4:
                        layout4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_active_date));
                        day4.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        desc4.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        getActiveList(TimeUtils.longToString(dateList.get(4).getTime()), adapter);
                        break;
                    case 5:
                        layout5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_active_date));
                        day5.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        desc5.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        getActiveList(TimeUtils.longToString(dateList.get(5).getTime()), adapter);
                        break;
                    case 6:
                        layout6.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_active_date));
                        day6.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        desc6.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        getActiveList(TimeUtils.longToString(dateList.get(6).getTime()), adapter);
                        break;
                }
            }
        };

        // The tags and listeners are set again on each bind, so the listener always refers to this
        // bind's views, dates and adapter.
        layout0.setTag(0);
        layout0.setOnClickListener(l);

        layout1.setTag(1);
        layout1.setOnClickListener(l);

        layout2.setTag(2);
        layout2.setOnClickListener(l);

        layout3.setTag(3);
        layout3.setOnClickListener(l);

        layout4.setTag(4);
        layout4.setOnClickListener(l);

        layout5.setTag(5);
        layout5.setOnClickListener(l);

        layout6.setTag(6);
        layout6.setOnClickListener(l);
    }

    /**
     * Fetches activities for one day, passed as both date bounds, and refills the given nested
     * adapter.
     */
    private void getActiveList(String date, MultiItemSectionAdapter adapter) {
        // homeFragment must already be set; the subscription is added to the fragment's manager
        // instead of being held by this adapter.
        RxManager rxManager = homeFragment.mRxManager;
        rxManager.add(new ActiveService().getActiveList(null, null,
                0, 6, date, date)
                .subscribe(new ResponseSubscriber<ActiveListDto>(mContext) {

                    @Override
                    protected void resonpseOnNext(ActiveListDto bean) {
                        // The old list is cleared first, so the carousel shows only the chosen
                        // day's events.
                        adapter.setNewData(null);
                        List<ActiveDto> activeLists = bean.getList();
                        if (activeLists != null && activeLists.size() > 0) {
                            for (ActiveDto activeList : activeLists) {
                                adapter.addData(new MultiItemSectionEntity(198, 1, activeList));
                            }
                        } else {
                            // A day with no events gets one entity with no DTO, which draws as the
                            // no-data panel.
                            adapter.addData(new MultiItemSectionEntity(198, 1, null));
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // On failure only the message is shown, and the carousel keeps its current
                        // list.
                        RxToast.warning(message);
                    }
                }));
    }

    /**
     * Local recommendation row. Source type 3 shows the hotel panel, 8 the activity panel, and any
     * other value the food panel. The other two panels are hidden each time, so a recycled row
     * shows only one. The ShopDto must not be null.
     */
    private void setLocalStop(BaseViewHolder helper, MultiItemSectionEntity item) {
        ShopDto shopDto = item.getShopDto();

        GlideUtil.loadRoundResource(mContext, shopDto.getIcon_url(), (ImageView) helper.getView(R.id.photo),
                20, RoundedCornersTransformation.CornerType.ALL,
                R.drawable.placeholder_adv_two);

        String shopNameCN = TextUtils.isEmpty(shopDto.getTitle()) ? "" : shopDto.getTitle();
        String shopNameEN = TextUtils.isEmpty(shopDto.getTitle_en()) ? "" : shopDto.getTitle_en();
        helper.setText(R.id.title, shopNameCN + shopNameEN);

        if (shopDto.getSource_type() == 3) {//酒店
            helper.getView(R.id.hotel_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.food_layout).setVisibility(View.GONE);
            helper.getView(R.id.active_layout).setVisibility(View.GONE);
            setHotel(helper, shopDto);
        } else if (shopDto.getSource_type() == 8) {//活动
            helper.getView(R.id.hotel_layout).setVisibility(View.GONE);
            helper.getView(R.id.food_layout).setVisibility(View.GONE);
            helper.getView(R.id.active_layout).setVisibility(View.VISIBLE);
            setActive(helper, shopDto);
        } else {//餐厅
            helper.getView(R.id.hotel_layout).setVisibility(View.GONE);
            helper.getView(R.id.food_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.active_layout).setVisibility(View.GONE);
            setFood(helper, shopDto);
        }
    }

    /**
     * Overload picked by its ShopDto argument. The start and end dates must be at least 10
     * characters long, and only their month-day part, indices 5 to 9, is shown.
     */
    private void setActive(BaseViewHolder helper, ShopDto shopDto) {
        helper.setText(R.id.active_address, shopDto.getAddress());
        helper.setText(R.id.active_date, shopDto.getStart_date().substring(5, 10) + " ~ " + shopDto.getEnd_date().substring(5, 10));
        helper.setText(R.id.active_tag, shopDto.getTag());
    }

    /**
     * Hotel panel: the English title as a subtitle, an orderable label, stars, an
     * area-and-distance line and a price.
     */
    private void setHotel(BaseViewHolder helper, ShopDto shopDto) {
        helper.setText(R.id.hotel_sub, shopDto.getTitle_en());

        // The state label shows only when is_can_order is 1.
        helper.getView(R.id.state).setVisibility(shopDto.getIs_can_order() == 1 ? View.VISIBLE : View.GONE);

        MaterialRatingBar ratingBar1 = helper.getView(R.id.rating_bar);
        // A star level of 0 or less hides the bar. A positive level sets the star count and the
        // rating, and the bar becomes display-only.
        int rating = shopDto.getStart_level();
        if (rating <= 0) {
            ratingBar1.setVisibility(View.GONE);
        } else {
            ratingBar1.setVisibility(View.VISIBLE);
            ratingBar1.setNumStars(rating);
            ratingBar1.setRating(rating);
            ratingBar1.setIsIndicator(true);
        }

        // The line starts with the business area when there is one.
        String distanceStrMerge = "";
        String businessAreaName = shopDto.getBusiness_area_name();
        if (!TextUtils.isEmpty(businessAreaName)) {
            distanceStrMerge += businessAreaName;
        }

        double distance = shopDto.getDistance();
        double distanceKm = distance / 1000;

        //距离大于10公里或不大于0时不显示距离
        if (distanceKm > 10 || distance <= 0) {
        } else {
            // Within 0 < distance ≤ 10 km the distance is appended, after "   |   " when an area
            // is already there. With area "X" and 850 m the line is "X   |   " followed by the
            // distance_for text.
            String distanceStr = UserUtils.conversionDistancen(distance);
            if (TextUtils.isEmpty(distanceStrMerge)) {
                distanceStrMerge += mContext.getString(R.string.distance_for, distanceStr);
            } else {
                distanceStrMerge += "   |   " + mContext.getString(R.string.distance_for, distanceStr);
            }
        }
        helper.setText(R.id.hotel_address, distanceStrMerge);

        int price = shopDto.getStart_price();
        // -1 hides the price; any other value shows it.
        if (price == -1) {
            helper.getView(R.id.hotel_price).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.hotel_price).setVisibility(View.VISIBLE);
            String priceStr = FMStringUtls.formatPrice(price, RoundingMode.UP, false, false, true);
            helper.setText(R.id.hotel_price, new SpanUtils().append(mAppConfig.getCurrencyType() + "  ")
                    .setFontSize(12, true).append(priceStr).setFontSize(16, true).setBold().create());
        }
    }

    /**
     * Food panel: category and spend, area and distance, tag labels and a booking panel.
     */
    private void setFood(BaseViewHolder helper, ShopDto shopDto) {
        RelativeLayout reserve_layout = helper.getView(R.id.reserve_layout);
        FlexboxLayout flexbox_layout = helper.getView(R.id.flexbox_layout);

        // The sub-category and the per-person spend are joined with "   |   " when both exist.
        // Either one alone is shown with no separator.
        String descMerge = "";
        if (!TextUtils.isEmpty(shopDto.getShop_sub_category_name())) {
            descMerge += shopDto.getShop_sub_category_name();
            if (!TextUtils.isEmpty(shopDto.getPerson_capita_consumption())) {
                descMerge += "   |   " + shopDto.getPerson_capita_consumption();
            }
        } else {
            if (!TextUtils.isEmpty(shopDto.getPerson_capita_consumption())) {
                descMerge += shopDto.getPerson_capita_consumption();
            }
        }
        helper.setText(R.id.desc, descMerge);

        // The address line follows the hotel rule: the area first, then the distance only within 0
        // < distance ≤ 10 km, with the separator used only when an area precedes it.
        String addressMerge = "";
        if (!TextUtils.isEmpty(shopDto.getBusiness_area_name())) {
            addressMerge += shopDto.getBusiness_area_name();
            double distance = shopDto.getDistance();
            double distanceKm = distance / 1000;

            //距离大于10公里或不大于0时不显示距离
            if (distanceKm > 10 || distance <= 0) {
            } else {
                String distanceStr = UserUtils.conversionDistancen(distance);
                addressMerge += "   |   " + mContext.getString(R.string.distance_for, distanceStr);
            }
        } else {
            double distance = shopDto.getDistance();
            double distanceKm = distance / 1000;

            if (distanceKm > 10 || distance <= 0) {
            } else {
                String distanceStr = UserUtils.conversionDistancen(distance);
                addressMerge += mContext.getString(R.string.distance_for, distanceStr);
            }
        }
        helper.setText(R.id.address, addressMerge);

        // The holder is reused, so the labels from a previous shop are removed before new ones are
        // added.
        flexbox_layout.removeAllViews();

        String tag = shopDto.getTag();
        if (!TextUtils.isEmpty(tag)) {
            // Tags are split on commas, and each piece becomes one label: "a,b" gives two labels,
            // "a" and "b".
            List<String> tagList = Arrays.asList(tag.split(","));
            // One LayoutParams object with 8 dp right and 4 dp bottom margins is passed to every
            // label.
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(4));

            for (String tagStr : tagList) {
                View labelView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_local_stop_item_label, null);
                TextView tagTv = (TextView) labelView.findViewById(R.id.text);
                tagTv.setText(tagStr);
                flexbox_layout.addView(labelView, lp);
            }
        }

        // The booking panel is hidden first and shown only when isBooking is above 0.
        reserve_layout.setVisibility(View.GONE);
        if (shopDto.getIsBooking() > 0) {
            reserve_layout.setVisibility(View.VISIBLE);
            helper.setText(R.id.reserve_title, shopDto.getBookingTitle());
            // The starting price is shown raw, unformatted, next to the currency label.
            helper.setText(R.id.reserve_price, "" + shopDto.getStart_price());
            helper.setText(R.id.reserve_unit, mAppConfig.getCurrencyType());
        }
    }
}
