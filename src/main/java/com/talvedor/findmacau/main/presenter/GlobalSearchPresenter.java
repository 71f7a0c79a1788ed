/*
 * Runs the global search screen: it builds the adapters for three lists (search history, keyword
 * suggestions and sectioned detail results), fills a banner carousel and a wrap layout of
 * hot-search tags, and turns each tap into a detail screen chosen by a numeric type code. Four
 * requests (top searches, banners, keyword suggestions and detail results) go through the advert
 * and store services, and each success is handed to the attached view. Context, subscription
 * manager, services and view are held in fields that the tap handlers and callbacks all read. The
 * view should be attached with attchView before results matter. After detachView every field is
 * null, so no other method may be called on this instance again.
 */
package com.talvedor.findmacau.main.presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.active.ActiveActivity;
import com.talvedor.findmacau.active.ActiveDetailActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.activity.CouponDetailActivity;
import com.talvedor.findmacau.data.remote.dto.ActiveDto;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.CommodityDto;
import com.talvedor.findmacau.data.remote.dto.DetailSearchDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.KeywordsSearchDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.dto.TopSearchDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.database.GlobalSearchOpenHelper;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.VideoDetailActivty;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.main.adapter.SearchAdapter;
import com.talvedor.findmacau.main.contract.GlobalSearchContract;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.store.activity.LocalListActivity;
import com.talvedor.findmacau.store.activity.ModuleListActivity;
import com.talvedor.findmacau.store.activity.RecommendCommodityActivity;
import com.talvedor.findmacau.store.activity.StoreListActivity;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMKeyManager;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.fmcore.helper.RxManager;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchPresenter implements GlobalSearchContract.Presenter {
    /**
     * Used to build views, resolve resources and start every activity that the click handlers
     * launch, so it has to stay valid while the lists and banner are on screen.
     */
    private Context mContext;
    /**
     * Every network subscription is added here so that detachView can cancel all of them with one
     * clear call.
     */
    private RxManager mRxManager;
    private AdvertService mAdvertService;
    private StoreService mStoreService;
    /**
     * Null before attchView and after detachView. Each success callback checks it, so a result
     * that arrives with no view attached is dropped.
     */
    private GlobalSearchContract.View mView;

    /**
     * Creates its own subscription manager and service instances, but no view yet. Responses that
     * arrive before attchView are discarded by the null checks.
     */
    public GlobalSearchPresenter(Context mContext) {
        this.mContext = mContext;
        mRxManager = new RxManager();
        mAdvertService = new AdvertService();
        mStoreService = new StoreService();
    }

    @Override
    public void attchView(GlobalSearchContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        mRxManager.clear();
        mRxManager = null;
        mAdvertService = null;
        mStoreService = null;
        mContext = null;
    }


    @Override
    public SearchAdapter initHistoryRlv(RecyclerView recyclerView, GlobalSearchOpenHelper globalSearchOpenHelper) {
        SearchAdapter searchAdapter = new SearchAdapter(new ArrayList<>());
        searchAdapter.bindToRecyclerView(recyclerView);
        // With nested scrolling off, the list does not pass its scroll events to an enclosing
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(mContext, 0.2f, R.color.gray));

        View headerView = getHistoryHeaderView();
        // This finds the id that getHistoryHeaderView assigns to its icon. If that id changes, the
        // lookup returns null and setting the listener throws.
        View deleteIv = headerView.findViewById(R.id.delete_iv);
        // Clearing empties the adapter, wipes stored history when a helper was given, and hides
        // the whole list, header included. Nothing in this class makes the list visible again.
        deleteIv.setOnClickListener(v -> {
            searchAdapter.setNewData(null);
            if (globalSearchOpenHelper != null) {
                globalSearchOpenHelper.clear();
            }
            recyclerView.setVisibility(View.GONE);
        });
        searchAdapter.setHeaderView(headerView);
        // Keeps the header visible together with the adapter's empty view, so the title row stays
        // when there are no rows.
        searchAdapter.setHeaderAndEmpty(true);

        searchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item is looked up before the click id is checked, so every child click reads the
            // row's keyword DTO.
            KeywordsSearchDto keywordsSearchDto = searchAdapter.getData().get(position).getKeywordsSearchDto();
            // Only the clear icon removes a row. The stored entry is deleted by its title before
            // the row leaves the adapter. Without a helper or DTO, only the on-screen row
            // disappears. Position indexes getData(), so the header is not counted.
            if (view.getId() == R.id.clear_iv) {
                if(globalSearchOpenHelper != null && keywordsSearchDto != null) {
                    globalSearchOpenHelper.delete(keywordsSearchDto.getTitle());
                }
                adapter.remove(position);
            }
        });

        recyclerView.setOnClickListener(v -> {

        });

        return searchAdapter;
    }

    private View getHistoryHeaderView() {

        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        int padding = ConvertUtils.dp2px(10);
        relativeLayout.setPadding(padding, padding, padding, padding);

        TextView textView = new TextView(mContext);
        Drawable drawable = DrawableUtil.tintDrawable(mContext, R.drawable.history, R.color.colorPrimary);
        // setCompoundDrawables draws a drawable at its own bounds, so they must be set. Here they
        // are 50 by 50 raw pixels, not dp, unlike the other sizes in this method.
        drawable.setBounds(0, 0, 50, 50);
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(ConvertUtils.dp2px(10));
        textView.setText(R.string.history);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
        RelativeLayout.LayoutParams textViewLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        textView.setLayoutParams(textViewLp);
        relativeLayout.addView(textView);

        ImageView imageView = new ImageView(mContext);
        // This id is how initHistoryRlv finds the icon to attach the clear-all handler.
        imageView.setId(R.id.delete_iv);
        imageView.setImageResource(R.drawable.delete_icon);
        RelativeLayout.LayoutParams iconlp = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(20), ConvertUtils.dp2px(20));
        iconlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        imageView.setLayoutParams(iconlp);
        relativeLayout.addView(imageView);

        return relativeLayout;
    }


    @Override
    public SearchAdapter initKeywordRlv(RecyclerView recyclerView, Integer entryMode) {
        SearchAdapter searchAdapter = new SearchAdapter(new ArrayList<>());
        searchAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(mContext, 0.2f, R.color.gray));

        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            KeywordsSearchDto keywordsSearchDto = searchAdapter.getData().get(position).getKeywordsSearchDto();
            // Rows that carry no keyword DTO do nothing when tapped.
            if (keywordsSearchDto == null) {
                return;
            }
            int id = keywordsSearchDto.getSource_id();
            switch (keywordsSearchDto.getSource_type()) {
                case 1:
                    FMEventUtils.getInstance(mContext).onCustomEventStatistic("kHomeEventKeyGlobalSearchCommodity", id, entryMode, null);
                    CommodityDetailActivity.launchActivity(mContext, id);
                    break;
                case 2:
                    FMEventUtils.getInstance(mContext).onCustomEventStatistic("kHomeEventKeyGlobalSearchHotel", id, entryMode, null);
                    HotelDetailActivity.launchActivity(mContext, id, null, null);
                    break;
                case 3:
                    FMEventUtils.getInstance(mContext).onCustomEventStatistic("kHomeEventKeyGlobalSearchTravelGuide", id, entryMode, null);
                    StrategyDto strategyDto = new StrategyDto();
                    strategyDto.setSource_type(9);
                    strategyDto.setTravel_guide_id(id);
                    strategyDto.setContent_url(keywordsSearchDto.getContent_url());
                    X5WebViewActivity.launchActivity(mContext, strategyDto);
                    break;
                case 4:
                    FMEventUtils.getInstance(mContext).onCustomEventStatistic("kHomeEventKeyGlobalSearchShop", id, entryMode, null);
                    LocalDetailActivity.launchActivity(mContext, id);
                    break;
                case 5:
                    // Type 5 logs no event. The activity screen takes its id as a string, so 7
                    // becomes "7".
                    ActiveDetailActivity.launchActivity(mContext, id + "");
                    break;
                // Any source_type outside 1 to 5 is ignored silently.
                default:
                    break;

            }
        });

        recyclerView.setOnClickListener(v -> {

        });

        return searchAdapter;
    }

    @Override
    public MultiItemSectionAdapter initDetailRlv(RecyclerView recyclerView, Integer entryMode) {
        MultiItemSectionAdapter multiItemSectionAdapter = new MultiItemSectionAdapter(R.layout.adapter_section_head, new ArrayList()) {
            @Override
            protected void convertHead(BaseViewHolder helper, MultiItemSectionEntity item) {
                super.convertHead(helper, item);
                helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background));
            }
        };
        multiItemSectionAdapter.setSourceType(8);
        multiItemSectionAdapter.bindToRecyclerView(recyclerView);
        multiItemSectionAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(mContext, 0.2f, R.color.gray));

        multiItemSectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            int int_id;
            // getItemViewType takes an adapter position that counts headers, while the listener's
            // position indexes getData(). The header count is added here only. With one header,
            // data row 0 is looked up as adapter position 1, but getData().get(0) still reads the
            // DTO.
            switch (adapter.getItemViewType(adapter.getHeaderLayoutCount() + position)) {
                // 商品
                case 1100:
                    // Each case reads the DTO that belongs to its view type. A null DTO stops the
                    // case before any event is logged or screen opened.
                    CommodityDto commodityDto = multiItemSectionAdapter.getData().get(position).getCommodityDto();
                    if (commodityDto == null) {
                        break;
                    }
                    int_id = commodityDto.getCommodity_id();
                    FMEventUtils.getInstance(mContext).onCustomEventStatistic("kHomeEventKeyGlobalSearchDetailCommodity", int_id, entryMode, null);
                    CommodityDetailActivity.launchActivity(mContext, int_id);
                    break;
                // 酒店
                case 1101:
                    HotelDto hotelDto = multiItemSectionAdapter.getData().get(position).getHotelDto();
                    if (hotelDto == null) {
                        break;
                    }
                    int_id = hotelDto.getId();
                    FMEventUtils.getInstance(mContext).onCustomEventStatistic("kHomeEventKeyGlobalSearchDetailHotel", int_id, entryMode, null);
                    HotelDetailActivity.launchActivity(mContext, int_id, null, null);
                    break;
                // 攻略
                case 1102:
                    StrategyDto strategyDto = multiItemSectionAdapter.getData().get(position).getStrategyDto();
                    if (strategyDto == null) {
                        break;
                    }
                    int_id = strategyDto.getTravel_guide_id();
                    FMEventUtils.getInstance(mContext).onCustomEventStatistic("kHomeEventKeyGlobalSearchDetailTravelGuide", int_id, entryMode, null);
                    // A layout_type of 2 opens the video detail screen. Every other value opens
                    // the same DTO in the web view.
                    if (strategyDto.getLayout_type() == 2) {
                        VideoDetailActivty.launchActivity(mContext, strategyDto);
                    } else {
                        X5WebViewActivity.launchActivity(mContext, strategyDto);
                    }
                    break;
                // 商户
                case 1103:
                    ShopDto shopDto = multiItemSectionAdapter.getData().get(position).getShopDto();
                    if (shopDto == null) {
                        break;
                    }
                    int_id = shopDto.getSource_id();
                    FMEventUtils.getInstance(mContext).onCustomEventStatistic("kHomeEventKeyGlobalSearchDetailShop", int_id, entryMode, null);
                    LocalDetailActivity.launchActivity(mContext, int_id);
                    break;
                // 活动
                case 1104:
                    ActiveDto activeDto = multiItemSectionAdapter.getData().get(position).getActiveDto();
                    if (activeDto == null) {
                        break;
                    }
                    // The activity case logs no statistic event and passes the id as a string.
                    ActiveDetailActivity.launchActivity(mContext, activeDto.getActivity_id() + "");
                    break;
                default:
                    break;
            }
        });

        recyclerView.setOnClickListener(v -> {

        });

        return multiItemSectionAdapter;
    }

    @Override
    public void getTopSearch() {
        // The subscription is stored so detachView can cancel it. Errors show the server message
        // as a warning toast, and the view is not told.
        mRxManager.add(mAdvertService.getTopSearch().subscribe(new ResponseSubscriber<TopSearchDto>() {
            @Override
            protected void resonpseOnNext(TopSearchDto topSearchDto) {
                if (mView != null) {
                    mView.getTopSearchSuccess(topSearchDto);
                }
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                RxToast.warning(msg);
            }
        }));
    }

    @Override
    public void getBanner(Integer parent_commodity_type_id) {
        // The first argument is the fixed value 2, and the caller's parent type id, which may be
        // null, is passed through. Errors are swallowed, so the view only ever hears of success.
        mRxManager.add(mStoreService.getBanner(2, parent_commodity_type_id).subscribe(new ResponseSubscriber<List<BannerDto>>() {
            @Override
            protected void resonpseOnNext(List<BannerDto> list) {
                if (mView != null) {
                    mView.getBannerSuccess(list);
                }
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
            }
        }));
    }

    @Override
    public void getKeywordsSearch(String keyword, Integer page, Integer pageSize) {
        // The fixed final argument 1 is sent with every keyword request. Failures are ignored, so
        // the suggestion list keeps whatever it last showed.
        mRxManager.add(mAdvertService.getKeywordsSearch(keyword, page, pageSize, 1).subscribe(new ResponseSubscriber<List<KeywordsSearchDto>>() {
            @Override
            protected void resonpseOnNext(List<KeywordsSearchDto> keywordsSearchDtos) {
                if (mView != null) {
                    mView.getKeywordsSearchSuccess(keywordsSearchDtos);
                }
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
            }
        }));
    }

    @Override
    public void getDetailSearch(String keyword, Integer entityType, Integer type, int page, int pageSize) {
        // This is the only subscriber here built with the context. Errors are shown as a warning
        // toast, as in getTopSearch.
        mRxManager.add(mAdvertService.getDetailSearch(keyword, entityType, type, page, pageSize).subscribe(new ResponseSubscriber<DetailSearchDto>(mContext) {
            @Override
            protected void resonpseOnNext(DetailSearchDto detailSearchDto) {
                if (mView != null) {
                    mView.getDetailSearchSuccess(detailSearchDto);
                }
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                RxToast.warning(msg);
            }
        }));
    }

    @Override
    public void setBannerData(Banner banner, List list) {
        if (list == null || list.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);

        banner.setPages(list, () -> new BannerViewHolder() {
            // Each holder remembers the ImageView it made in createView, so onBind, which runs
            // after it, can load into that same view.
            ImageView photoIv;

            @Override
            public View createView(Context context) {
                photoIv = new ImageView(context);
                photoIv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                photoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return photoIv;
            }

            @Override
            public void onBind(Context context, int position, Object data) {
                if (data != null && data instanceof BannerDto) {
                    String photo_url = ((BannerDto) data).getPhoto_url();
                    // A null or empty photo URL becomes an empty string before it is handed to the
                    // image loader.
                    photo_url = TextUtils.isEmpty(photo_url) ? "" : photo_url;
                    GlideUtil.loadRoundResource(context, photo_url, photoIv, 20, RoundedCornersTransformation.CornerType.ALL, R.drawable.placeholder_adv_three);
                }
            }
        });

        banner.setBannerAnimation(Transformer.Default);
        banner.setIndicatorGravity(6);
        banner.setBannerStyle(1);
        banner.setOnBannerClickListener(position -> {
            // The click position indexes the list passed in, and open_type picks the destination
            // screen.
            Object object = list.get(position);
            if (object == null || !(object instanceof BannerDto)) {
                return;
            }
            BannerDto bannerDto = (BannerDto) object;
            switch (bannerDto.getOpen_type()) {
                //  网页跳转
                case 1:
                    String htmlUrl = bannerDto.getContent_url();
                    if (TextUtils.isEmpty(htmlUrl)) {
                        break;
                    }
                    X5WebViewActivity.launchActivity(mContext, htmlUrl, bannerDto.getShare_model());
                    break;
                // 商品跳转
                case 2:
                    CommodityDetailActivity.launchActivity(mContext, bannerDto.getSource_id());
                    break;
                // 商品列表跳转
                case 3:
                    int commodityTypeId = bannerDto.getCommodity_type_id();//获取筛选分类
                    int commodityParentTypeId = bannerDto.getCommodity_parent_type_id();//获取父级分类
                    int destinationId = bannerDto.getDestination_id();//地址id
                    // The arguments go in parent, type, destination order, even though the type id
                    // is read before the parent id above.
                    StoreListActivity.launchActivity(mContext, commodityParentTypeId, commodityTypeId, destinationId);
                    break;
                // 攻略跳转
                case 4:
                    StrategyDto strategyDto = new StrategyDto();
                    strategyDto.setSource_type(9);
                    strategyDto.setTravel_guide_id(bannerDto.getSource_id());
                    strategyDto.setContent_url(bannerDto.getContent_url());
                    strategyDto.setShare_model(bannerDto.getShare_model());
                    X5WebViewActivity.launchActivity(mContext, strategyDto);
                    break;
                // 酒店
                case 5:
                    HotelDetailActivity.launchActivity(mContext, bannerDto.getSource_id(), null, null);
                    break;
                // 活动详情
                case 6:
                    ActiveDetailActivity.launchActivity(mContext, bannerDto.getSource_id() + "");                //为活动id
                    break;
                // 活动
                case 7:
                    ActiveActivity.launchActivity(mContext, bannerDto.getType_id());
                    break;
                // 本地详情
                case 8:
                    LocalDetailActivity.launchActivity(mContext, bannerDto.getSource_id());                     //为本地消费id
                    break;
                // 本地
                case 9:
                    LocalActivity.launchActivity(mContext, bannerDto.getParent_type_id(), bannerDto.getType_id());            //父类型id和子类型id
                    break;
                // 列表
                case 10:
                    // Only parent type 4 opens LocalListActivity, with the fixed value 40004.
                    // Parent types 1, 2, 3 and every other value open ModuleListActivity with the
                    // same arguments.
                    if (bannerDto.getParent_type_id() == 1) {
                        ModuleListActivity.launchActivity(mContext, bannerDto.getSource_id(), bannerDto.getTitle(), null);
                    } else if (bannerDto.getParent_type_id() == 2) {
                        ModuleListActivity.launchActivity(mContext, bannerDto.getSource_id(), bannerDto.getTitle(), null);
                    } else if (bannerDto.getParent_type_id() == 3) {
                        ModuleListActivity.launchActivity(mContext, bannerDto.getSource_id(), bannerDto.getTitle(), null);
                    } else if (bannerDto.getParent_type_id() == 4) {
                        LocalListActivity.launchActivity(mContext, bannerDto.getSource_id(), bannerDto.getTitle(), 40004);
                    } else {
                        ModuleListActivity.launchActivity(mContext, bannerDto.getSource_id(), bannerDto.getTitle(), null);
                    }
                    break;
                // 微信小程序
                case 11:
                    // The WeChat API is created with the app's id, and a request goes out for the
                    // released mini program named by the banner's origin id. The banner's content
                    // URL is used as the page path.
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, FMKeyManager.APPID_WEIXIN);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = bannerDto.getXcx_origin_id();
                    req.path = bannerDto.getContent_url();
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    api.sendReq(req);
                    break;

                // 优惠券详情
                case 12:
                    // The coupon screen gets the source id and the fixed value 5, and every other
                    // argument is null.
                    CouponDetailActivity.launchActivity(mContext, bannerDto.getSource_id(), null, null, 5, null);
                    break;
                // Type 20 opens the recommended list and uses no banner data.
                case 20:
                    RecommendCommodityActivity.launchActivity(mContext);
                    break;
                default:
                    break;
            }
        });

        // The banner starts only after its pages, animation, indicator, style and click listener
        // are all in place.
        banner.start();
    }

    @Override
    public void addTopSearchTag(FlexboxLayout flexboxLayout, List<TopSearchDto.TopSearchBean> datas) {

        if (flexboxLayout == null) {
            return;
        }

        flexboxLayout.removeAllViews();

        if (datas == null || datas.isEmpty()) {
            flexboxLayout.setVisibility(View.GONE);
            return;
        }

        int margin = ConvertUtils.dp2px(6);
        // One LayoutParams object is shared by every tag. Its 6dp right and bottom margins space
        // the tags out as they wrap.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, margin, margin);
        flexboxLayout.setVisibility(View.VISIBLE);
        for (TopSearchDto.TopSearchBean item : datas) {
            // The tag is inflated with no parent, and it gets its layout params later from
            // addView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_global_search_hot, null);
            // Each tag is given a newly built rounded background with a radius of 20, filled with
            // the window background color.
            Drawable drawable = new DrawableUtil.DrawableBuilder(mContext)
                    .setColor(R.color.window_background)
                    .setGradientRoundRadius(20)
                    .createGradientDrawable();
            view.setBackground(drawable);
            TextView titleTv = view.findViewById(R.id.title_tv);
            ImageView iconIv = view.findViewById(R.id.icon_iv);
            titleTv.setText(item.getText());
            String iconUrl = item.getImage();
            // The icon is hidden and never loaded when the tag has no image URL.
            iconIv.setVisibility(TextUtils.isEmpty(iconUrl) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(iconUrl)) {
                GlideUtil.loadRoundResource(mContext, iconUrl, iconIv, 20, RoundedCornersTransformation.CornerType.TOP_RIGHT, R.drawable.placeholder_adv_two);
            }

            view.setOnClickListener(v -> {
                // A tag with no jump URL sends its own text to the view as a search. Otherwise the
                // open_type, source_id and commodity type parameters are read from the URL's
                // query.
                String url = item.getJump_url();
                if (TextUtils.isEmpty(url)) {
                    if (mView != null) {
                        mView.clickSearchEvent(item.getText(), true, true);
                    }
                } else {
                    String open_type = FMStringUtls.getParmFromUrl(url, "open_type");
                    String source_id = FMStringUtls.getParmFromUrl(url, "source_id");
                    String commodity_parent_type_id = FMStringUtls.getParmFromUrl(url, "commodity_parent_type_id");
                    String commodity_type_id = FMStringUtls.getParmFromUrl(url, "commodity_type_id");
                    // For example, open_type "2" with source_id "15" opens commodity 15. Any
                    // source_id that isNumber rejects becomes 0, as in cases "4" and "5". Unknown
                    // open_type values do nothing.
                    switch (open_type) {
                        // 外链
                        case "1":
                            // An external link opens the whole jump URL, not any one parameter
                            // taken from it.
                            X5WebViewActivity.launchActivity(mContext, url);
                            break;
                        // 商品
                        case "2":
                            int int_source_id = FMStringUtls.isNumber(source_id) ? Integer.parseInt(source_id) : 0;
                            CommodityDetailActivity.launchActivity(mContext, int_source_id);
                            break;
                        // 商品列表
                        case "3":
                            // A missing parent type falls back to 0, but a missing child type
                            // stays null. The destination is always null from this path.
                            Integer int_commodity_parent_type_id = FMStringUtls.isNumber(commodity_parent_type_id) ? Integer.valueOf(commodity_parent_type_id) : 0;
                            Integer int_commodity_type_id = FMStringUtls.isNumber(commodity_type_id) ? Integer.valueOf(commodity_type_id) : null;
                            StoreListActivity.launchActivity(mContext, int_commodity_parent_type_id, int_commodity_type_id, null);
                            break;
                        // 攻略
                        case "4":
                            int_source_id = FMStringUtls.isNumber(source_id) ? Integer.parseInt(source_id) : 0;
                            StrategyDto strategyDto = new StrategyDto();
                            strategyDto.setSource_type(9);
                            strategyDto.setTravel_guide_id(int_source_id);
                            // Unlike the suggestion list, which uses the DTO's content URL, the
                            // guide page here loads the full jump URL itself.
                            strategyDto.setContent_url(url);
                            X5WebViewActivity.launchActivity(mContext, strategyDto);
                            break;
                        // 酒店
                        case "5":
                            int_source_id = FMStringUtls.isNumber(source_id) ? Integer.parseInt(source_id) : 0;
                            HotelDetailActivity.launchActivity(mContext, int_source_id, null, null);
                            break;
                        default:
                            break;
                    }
                }
            });

            // Each tag goes in with the shared params, so all tags get the same margins.
            flexboxLayout.addView(view, layoutParams);
        }
    }
}
