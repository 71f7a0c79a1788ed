/*
 * Builds the combined global search result screen from a DetailSearchDto passed in the fragment
 * arguments. init hands off to initData, which runs once. initData fills a banner carousel, then
 * up to six sections: tickets, novelties, hotels, travel guides, shops and activities. Each
 * section is made visible only when its list has items, and it gets its own adapter, layout
 * manager and item click handler that opens a detail screen. Tapping a section's "more" link posts
 * that section's title on RxBus under the tag EVENT_SEARCH_TAG.
 */
package com.talvedor.findmacau.main.fragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.active.ActiveDetailActivity;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.data.remote.dto.ActiveDto;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.CommodityDto;
import com.talvedor.findmacau.data.remote.dto.DetailSearchDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.VideoDetailActivty;
import com.talvedor.findmacau.main.adapter.GlobalSearchNoveltyAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索 综合结果界面
 */

public class SearchTotalFragment extends BaseFragment {

    /**
     * Carousel filled by setBannerData; it is hidden when the DTO has no banners.
     */
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Each section below uses four views. The container is set visible only when the section has
     * data. The title TextView's text is also the payload posted when "more" is tapped. The "more"
     * TextView is shown only when is_more equals 1. The RecyclerView holds the items.
     */
    @BindView(R.id.tickets_layout)
    RelativeLayout ticketsLayout;
    @BindView(R.id.tickets_name)
    TextView ticketsName;
    @BindView(R.id.tickets_more)
    TextView ticketsMore;
    @BindView(R.id.tickets_recycler_view)
    RecyclerView ticketsRecyclerView;
    @BindView(R.id.novelty_layout)
    RelativeLayout noveltyLayout;
    @BindView(R.id.novelty_name)
    TextView noveltyName;
    @BindView(R.id.novelty_more)
    TextView noveltyMore;
    @BindView(R.id.novelty_recycler_view)
    RecyclerView noveltyRecyclerView;
    @BindView(R.id.hotel_layout)
    RelativeLayout hotelLayout;
    @BindView(R.id.hotel_name)
    TextView hotelName;
    @BindView(R.id.hotel_more)
    TextView hotelMore;
    @BindView(R.id.hotel_recycler_view)
    RecyclerView hotelRecyclerView;
    @BindView(R.id.travel_layout)
    RelativeLayout travelLayout;
    @BindView(R.id.travel_name)
    TextView travelName;
    @BindView(R.id.travel_more)
    TextView travelMore;
    @BindView(R.id.travel_recycler_view)
    RecyclerView travelRecyclerView;
    @BindView(R.id.shops_layout)
    RelativeLayout shopsLayout;
    @BindView(R.id.shops_name)
    TextView shopsName;
    @BindView(R.id.shops_more)
    TextView shopsMore;
    @BindView(R.id.shops_recycler_view)
    RecyclerView shopsRecyclerView;
    @BindView(R.id.activity_layout)
    RelativeLayout activityLayout;
    @BindView(R.id.activity_name)
    TextView activityName;
    @BindView(R.id.activity_more)
    TextView activityMore;
    @BindView(R.id.activity_recycler_view)
    RecyclerView activityRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_total;
    }

    @Override
    protected void init() {
        // All view population happens here, once, from the fragment arguments.
        initData();
    }

    @OnClick({R.id.activity_more, R.id.novelty_more, R.id.hotel_more, R.id.travel_more, R.id.shops_more, R.id.tickets_more})
    public void onViewClicked(View view) {
        // The event payload is the title text that initData copied from the DTO, not a fixed key.
        // For example, a tickets section titled "Tickets" posts the string "Tickets".
        switch (view.getId()) {
            case R.id.activity_more:
                RxBus.getDefault().post(activityName.getText().toString(), "EVENT_SEARCH_TAG");
                break;
            case R.id.novelty_more:
                RxBus.getDefault().post(noveltyName.getText().toString(), "EVENT_SEARCH_TAG");
                break;
            case R.id.hotel_more:
                RxBus.getDefault().post(hotelName.getText().toString(), "EVENT_SEARCH_TAG");
                break;
            case R.id.travel_more:
                RxBus.getDefault().post(travelName.getText().toString(), "EVENT_SEARCH_TAG");
                break;
            case R.id.shops_more:
                RxBus.getDefault().post(shopsName.getText().toString(), "EVENT_SEARCH_TAG");
                break;
            case R.id.tickets_more:
                RxBus.getDefault().post(ticketsName.getText().toString(), "EVENT_SEARCH_TAG");
                break;
            default:
                break;
        }
    }

    private void initData() {
        // The caller must put a parcelable under the key "DetailSearchDto". If the arguments or
        // the key are missing, this yields null and the getters below throw.
        DetailSearchDto detailSearchDto = getArguments().getParcelable("DetailSearchDto");
        // A null or empty banner list is handled inside setBannerData by hiding the banner.
        setBannerData(banner, detailSearchDto.getBanners());
        // A section appears only if the section object is non-null and its list has at least one
        // item; otherwise its container is left as the layout defines it.
        if (detailSearchDto.getTickets() != null && detailSearchDto.getTickets().getDatas().size()> 0) {
            ticketsLayout.setVisibility(View.VISIBLE);
            ticketsName.setText(detailSearchDto.getTickets().getTitle());
            ticketsMore.setVisibility(detailSearchDto.getTickets().getIs_more() == 1 ? View.VISIBLE : View.GONE);
            // The adapter starts empty and is filled one entity at a time after it is bound to the
            // list.
            MultiItemSectionAdapter multiItemAdapter = new MultiItemSectionAdapter(new ArrayList());
            // Adds a thin gray divider between rows. The same decoration is applied to every
            // linear section, but not to the novelty grid.
            ticketsRecyclerView.addItemDecoration(new RecycleViewItemDecoration(mContext, 0.2f, R.color.gray));
            ticketsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            multiItemAdapter.bindToRecyclerView(ticketsRecyclerView);
            for (CommodityDto dto : detailSearchDto.getTickets().getDatas()) {
                // Each section wraps its DTOs with its own first constructor argument: 1100 here,
                // 1101 for hotels, 1102 for travel guides, 1103 for shops, 1104 for activities.
                // The second argument is 1 in every case.
                multiItemAdapter.addData(new MultiItemSectionEntity(1100, 1, dto));
            }
            multiItemAdapter.setOnItemClickListener((adapter1, view, position) -> {
                // The item is read from the DTO list rather than the adapter data. This works
                // because entities were added in list order, so adapter position 2 is
                // getDatas().get(2).
                CommodityDto commodityDto = detailSearchDto.getTickets().getDatas().get(position);
                // buy_type 3 marks a hotel ticket; every other value opens the generic commodity
                // detail.
                if (commodityDto.getBuy_type() == 3) {//酒店
                    HotelDto hotelDto = new HotelDto();

                    hotelDto.setId(commodityDto.getCommodity_id());//酒店id
                    hotelDto.setPic(commodityDto.getPhoto_url());//酒店封面图
                    hotelDto.setList_tag_photo_url(commodityDto.getList_tag_photo_url());//酒店图标
                    hotelDto.setCommodity_tag_str(commodityDto.getCommodity_tag());//酒店标签
                    hotelDto.setName(commodityDto.getTitle());//酒店名称
                    hotelDto.setLevel_name(commodityDto.getLevel_name());//酒店等级
                    hotelDto.setSold_count_total(commodityDto.getSold_count_total());//销量
                    hotelDto.setSold_count_total_str(commodityDto.getSold_count_total_str());//销量文本
                    hotelDto.setIs_sold(commodityDto.getIs_sold_out());//售罄
                    hotelDto.setStart_price(commodityDto.getPresent_price());//开始价钱
                    hotelDto.setReserve_date(commodityDto.getReserve_date());//选中的日期时间
                    // Only the commodity id and the ticket's reserve date are passed, so the hotel
                    // page opens with that date; the last argument is null.
                    HotelDetailActivity.launchActivity(mContext, hotelDto.getId(), hotelDto.getReserve_date(), null);
                } else {
                    // Non-hotel tickets are looked up by commodity_id.
                    CommodityDetailActivity.launchActivity(mContext, commodityDto.getCommodity_id());
                }
            });
        }
        if (detailSearchDto.getNoveltys() != null && detailSearchDto.getNoveltys().getDatas().size() > 0) {
            noveltyLayout.setVisibility(View.VISIBLE);
            noveltyName.setText(detailSearchDto.getNoveltys().getTitle());
            noveltyMore.setVisibility(detailSearchDto.getNoveltys().getIs_more() == 1 ? View.VISIBLE : View.GONE);

            // Novelties are added as one whole list through their own adapter, not wrapped in
            // section entities.
            GlobalSearchNoveltyAdapter adapter = new GlobalSearchNoveltyAdapter(new ArrayList<>());
            // Two-column grid, unlike the single-column lists of the other sections.
            noveltyRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            adapter.bindToRecyclerView(noveltyRecyclerView);
            adapter.addData(detailSearchDto.getNoveltys().getDatas());
        }
        if (detailSearchDto.getHotels() != null && detailSearchDto.getHotels().getDatas().size() > 0) {
            hotelLayout.setVisibility(View.VISIBLE);
            hotelName.setText(detailSearchDto.getHotels().getTitle());
            hotelMore.setVisibility(detailSearchDto.getHotels().getIs_more() == 1 ? View.VISIBLE : View.GONE);
            MultiItemSectionAdapter multiItemAdapter = new MultiItemSectionAdapter(new ArrayList());
            hotelRecyclerView.addItemDecoration(new RecycleViewItemDecoration(mContext, 0.2f, R.color.gray));
            hotelRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            multiItemAdapter.bindToRecyclerView(hotelRecyclerView);
            for (HotelDto dto : detailSearchDto.getHotels().getDatas()) {
                multiItemAdapter.addData(new MultiItemSectionEntity(1101, 1, dto));
            }
            multiItemAdapter.setOnItemClickListener((adapter1, view, position) -> {
                // Hotel rows are resolved through the adapter data and getHotelDto. No reserve
                // date is available here, so null is passed in place of the date the ticket branch
                // supplies.
                int hotel_id = multiItemAdapter.getData().get(position).getHotelDto().getId();
                HotelDetailActivity.launchActivity(mContext, hotel_id, null, null);
            });
        }
        // Unlike the other sections, this check also tests the inner list for null before reading
        // its size.
        if (detailSearchDto.getTravel_guides() != null && detailSearchDto.getTravel_guides().getDatas() != null && detailSearchDto.getTravel_guides().getDatas().size() > 0) {
            travelLayout.setVisibility(View.VISIBLE);
            travelName.setText(detailSearchDto.getTravel_guides().getTitle());
            travelMore.setVisibility(detailSearchDto.getTravel_guides().getIs_more() == 1 ? View.VISIBLE : View.GONE);
            MultiItemSectionAdapter multiItemAdapter = new MultiItemSectionAdapter(new ArrayList());
            travelRecyclerView.addItemDecoration(new RecycleViewItemDecoration(mContext, 0.2f, R.color.gray));
            travelRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            multiItemAdapter.bindToRecyclerView(travelRecyclerView);
            for (StrategyDto dto : detailSearchDto.getTravel_guides().getDatas()) {
                multiItemAdapter.addData(new MultiItemSectionEntity(1102, 1, dto));
            }
            multiItemAdapter.setOnItemClickListener((adapter1, view, position) -> {
                StrategyDto strategyDto = multiItemAdapter.getData().get(position).getStrategyDto();
                // layout_type 2 opens the video detail screen; any other value opens the entry in
                // the web view screen. Both use getActivity() rather than mContext.
                if (strategyDto.getLayout_type() == 2) {
                    VideoDetailActivty.launchActivity(getActivity(), strategyDto);
                } else {
                    X5WebViewActivity.launchActivity(getActivity(), strategyDto);
                }

            });

        }
        if (detailSearchDto.getShops() != null && detailSearchDto.getShops().getDatas().size() > 0) {
            shopsLayout.setVisibility(View.VISIBLE);
            shopsName.setText(detailSearchDto.getShops().getTitle());
            shopsMore.setVisibility(detailSearchDto.getShops().getIs_more() == 1 ? View.VISIBLE : View.GONE);
            MultiItemSectionAdapter multiItemAdapter = new MultiItemSectionAdapter(new ArrayList());
            shopsRecyclerView.addItemDecoration(new RecycleViewItemDecoration(mContext, 0.2f, R.color.gray));
            shopsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            multiItemAdapter.bindToRecyclerView(shopsRecyclerView);
            for (ShopDto dto : detailSearchDto.getShops().getDatas()) {
                multiItemAdapter.addData(new MultiItemSectionEntity(1103, 1, dto));
            }
            multiItemAdapter.setOnItemClickListener((adapter1, view, position) -> {
                ShopDto shopDto = multiItemAdapter.getData().get(position).getShopDto();
                // An entity without a ShopDto ignores the tap instead of launching.
                if (shopDto == null) {
                    return;
                }
                // The shop detail screen is keyed by source_id.
                int shopId = shopDto.getSource_id();
                LocalDetailActivity.launchActivity(mContext, shopId);
            });
        }
        if (detailSearchDto.getActivitys() != null && detailSearchDto.getActivitys().getDatas().size() > 0) {
            activityLayout.setVisibility(View.VISIBLE);
            activityName.setText(detailSearchDto.getActivitys().getTitle());
            activityMore.setVisibility(detailSearchDto.getActivitys().getIs_more() == 1 ? View.VISIBLE : View.GONE);
            MultiItemSectionAdapter multiItemAdapter = new MultiItemSectionAdapter(new ArrayList());
            activityRecyclerView.addItemDecoration(new RecycleViewItemDecoration(mContext, 0.2f, R.color.gray));
            activityRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            multiItemAdapter.bindToRecyclerView(activityRecyclerView);
            for (ActiveDto dto : detailSearchDto.getActivitys().getDatas()) {
                multiItemAdapter.addData(new MultiItemSectionEntity(1104, 1, dto));
            }
            multiItemAdapter.setOnItemClickListener((adapter1, view, position) -> {
                ActiveDto activityDto = multiItemAdapter.getData().get(position).getActiveDto();
                // An entity without an ActiveDto ignores the tap.
                if (activityDto == null) {
                    return;
                }
                // The numeric activity id is turned into a string by concatenation, so an id of 42
                // is passed as "42".
                ActiveDetailActivity.launchActivity(mContext, "" + activityDto.getActivity_id());
            });
        }
    }

    /**
     * Shows the banner and configures it, or hides it when there is nothing to show. Returning
     * early on null or empty means setPages and the click listener below never see an empty list.
     */
    public void setBannerData(Banner banner, List<BannerDto> boutiqueDetailDtoList) {
        if (boutiqueDetailDtoList == null || boutiqueDetailDtoList.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        } else {
            banner.setVisibility(View.VISIBLE);
        }

        // The creator lambda returns a new holder for each page. createView stores its ImageView
        // in photoIv so that onBind can load the image into it later.
        banner.setPages(boutiqueDetailDtoList, () -> new BannerViewHolder() {

            ImageView photoIv;

            @Override
            public View createView(Context context) {
                // Each page is a full-size, center-cropped ImageView created in code rather than
                // inflated.
                photoIv = new ImageView(context);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.MATCH_PARENT);
                photoIv.setLayoutParams(layoutParams);
                photoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return photoIv;
            }

            @Override
            public void onBind(Context context, int position, Object data) {
                // Pages whose data is not a BannerDto are left without an image.
                if (data != null && data instanceof BannerDto) {
                    BannerDto bannerDto = (BannerDto) data;
                    String photo_url = bannerDto.getPhoto_url();
                    // A missing URL is replaced with an empty string. The image gets 20-unit
                    // rounded corners on all sides, and account_nub_x is the fallback drawable.
                    GlideUtil.loadRoundResource(context, TextUtils.isEmpty(photo_url) ? "" : photo_url, photoIv, 20, RoundedCornersTransformation.CornerType.ALL, R.drawable.account_nub_x);

                }

            }
        });
        // Animation, indicator position, style and click handling are all set before start is
        // called.
        banner.setBannerAnimation(Transformer.Default);
        // 设置指示器的位置(居中)
        banner.setIndicatorGravity(6);
        // 指示器样式
        banner.setBannerStyle(1);
        //点击事件
        banner.setOnBannerClickListener((position) -> {
            // The clicked position indexes the same list that was given to setPages, so page 0
            // maps to the list's first BannerDto.
            startForBanner(boutiqueDetailDtoList.get(position));
        });
        // Starts the carousel only after pages and options are set.
        banner.start();
    }

}
