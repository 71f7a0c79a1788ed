/*
 * Shows one shop's detail page, identified by the "shop_id" extra. On start it asks the presenter
 * for the shop detail and for discount and guide recommendations, and it calls FindService
 * directly for nearby places. The presenter answers through getShopDetailSuccess and
 * getDetailRecommendSuccess, which fill each section and show it only when its data is non-empty.
 * Selecting a nearby tab stores that tab's integer tag in nearbyDataType and reloads page 1 into
 * one shared adapter. Photos use a one-, two- or three-image layout, and tapping a photo opens the
 * image watcher, which also gets the first chance to handle back presses.
 */
package com.talvedor.findmacau.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.active.ActiveDetailActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.MultipleItem;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.data.remote.dto.DetailRecommendDto;
import com.talvedor.findmacau.data.remote.dto.PhpHotelDetailDto;
import com.talvedor.findmacau.data.remote.dto.ShopDetailDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.data.remote.dto.ShopListNearbyDto;
import com.talvedor.findmacau.data.remote.service.FindService;
import com.talvedor.findmacau.find.adapter.LocalAdapter;
import com.talvedor.findmacau.find.adapter.LocalMultipleItem;
import com.talvedor.findmacau.map.activity.PoiAroundSearchActivity;
import com.talvedor.findmacau.novelty.activity.NoveltyDetailActivity;
import com.talvedor.findmacau.store.adapter.DiscountAdapter;
import com.talvedor.findmacau.store.adapter.StrategyAdapter;
import com.talvedor.findmacau.store.contract.LocalDetailContract;
import com.talvedor.findmacau.store.presenter.LocalDetailPresenter;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.widget.imagewatcher.ImageWatcherHelper;
import com.talvedor.findmacau.widget.itemdecoration.Divider;
import com.talvedor.findmacau.widget.itemdecoration.DividerBuilder;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;
import com.vondear.rxtools.view.RxToast;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the View side of LocalDetailContract. The presenter is created in init and pushes
 * results back through the two success callbacks.
 */
public class LocalDetailActivity extends BaseActivity implements LocalDetailContract.View {
    @BindView(R.id.page_title_tv)
    TextView pageTitleTv;
    //一张图
    @BindView(R.id.one_photo_iv)
    ImageView onePhotoIv;
    //两张图
    @BindView(R.id.two_photo_one_iv)
    ImageView twoPhotoOneIv;
    @BindView(R.id.two_photo_two_iv)
    ImageView twoPhotoTwoIv;
    //三张图及以上
    @BindView(R.id.three_photo_one_iv)
    ImageView threePhotoOneIv;
    @BindView(R.id.three_photo_two_iv)
    ImageView threePhotoTwoIv;
    @BindView(R.id.three_photo_three_iv)
    ImageView threePhotoThreeIv;
    @BindView(R.id.photos_count_tv)
    TextView photosCountTv;

    @BindView(R.id.photos_root)
    View photosRoot;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.desc_tv)
    TextView descTv;

    @BindView(R.id.hours_layout)
    LinearLayout hoursLayout;
    @BindView(R.id.hours)
    TextView hours;

    @BindView(R.id.person_consumption_layout)
    LinearLayout personConsumptionLayout;
    @BindView(R.id.person_consumption)
    TextView personConsumption;

    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.address_back)
    ImageView addressBack;
    @BindView(R.id.address_layout)
    RelativeLayout addressLayout;
    @BindView(R.id.address)
    TextView address;

    //支付方式
    @BindView(R.id.pay_layout)
    LinearLayout payLayout;
    @BindView(R.id.pay_flexbox_layout)
    FlexboxLayout payFlexboxLayout;

    @BindView(R.id.user_recommend_layout)
    LinearLayout userRecommendLayout;
    @BindView(R.id.user_recommend_flexbox_layout)
    FlexboxLayout userRecommendFlexboxLayout;

    @BindView(R.id.discount_layout)
    LinearLayout discountLayout;
    @BindView(R.id.discount_scrollview)
    DiscreteScrollView discountScrollview;

    @BindView(R.id.strategy_layout)
    LinearLayout strategyLayout;
    @BindView(R.id.strategy_scrollview)
    DiscreteScrollView strategyScrollview;

    @BindView(R.id.nearby_layout)
    LinearLayout nearbyLayout;
    @BindView(R.id.nearby_tab_layout)
    TabLayout nearbyTabLayout;
    @BindView(R.id.nearby_recycler_view)
    RecyclerView nearbyRecyclerView;

    @BindView(R.id.label_flexbox_layout)
    FlexboxLayout labelFlexboxLayout;

    /**
     * Created and attached in init and detached and cleared in onDestroy, so it is null before
     * init and after destroy.
     */
    private LocalDetailContract.Presenter mPresenter;
    /**
     * Read from the intent extras in initData. Bundle.getInt returns 0 when the key is absent. The
     * same id is sent with both presenter requests and with every nearby request.
     */
    private int shop_id;
    /**
     * Holds all nearby rows. It is created in initNearByData and must exist before getNearbyData's
     * success callback runs.
     */
    private LocalAdapter localAdapter;
    /**
     * Category code of the selected nearby tab, sent with each nearby request. It starts at 1, the
     * tag of the food tab that is added first.
     */
    private int nearbyDataType = 1;
    /**
     * Created in initData only after the extras check passes, and just before the first
     * getNearbyData call that needs it.
     */
    private FindService mFindService;

    /**
     * 1-based page number sent to the nearby endpoint. A refresh resets it to 1, and any other
     * call adds one.
     */
    private int mPage = 1;//分页时页数
    /**
     * Page size sent with every nearby request.
     */
    private int mPerPage = 30;//分页时每页大小
    private int mTotalCount = 100;

    /**
     * Comes from the presenter in init and may be null, so every use checks for null first.
     */
    private ImageWatcherHelper<String> mIwHelper;

    /**
     * Stores the id under "shop_id", the key initData reads back, and starts a new detail screen.
     */
    public static void launchActivity(Context context, int shop_id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shop_id);
        intent.putExtras(bundle);
        intent.setClass(context, LocalDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same extras as launchActivity. The caller's onActivityResult receives REQUEST_CODE when this
     * screen finishes.
     */
    public static void launchActivityForResult(Activity activity, int shop_id, int REQUEST_CODE) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shop_id);
        intent.putExtras(bundle);
        intent.setClass(activity, LocalDetailActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Bound by ButterKnife to the back arrow. It goes through onBackPressed rather than finishing
     * directly, so the normal back handling of the activity still runs.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;

        }
    }

    /**
     * The presenter must be attached before initData, because initData calls into it right away.
     * The image watcher is also fetched here, before any photos can be shown.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.LocalDetailPagePathId);
        mPresenter = new LocalDetailPresenter(this);
        mPresenter.attchView(this);
        mIwHelper = mPresenter.getImageWatcher();
        initData();
    }

    /**
     * Without extras it returns early, so no request is made, the nearby tabs are not built, and
     * mFindService stays null.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        shop_id = bundle.getInt("shop_id");
        mPresenter.getShopDetail(shop_id);
        mPresenter.getDetailRecommend(shop_id);
        mFindService = new FindService();

        // initNearByData must run first, because it creates localAdapter, which receives the
        // nearby results. The first load is started explicitly here, because no tab-selected event
        // fires for the first tab.
        initNearByData();
        getNearbyData(true);
    }

    /**
     * Each tab's tag is the category code sent to the server, so a tab's position does not matter.
     * Scenic is added before hotel, and its tag 5 still reaches nearbyDataType correctly.
     */
    private void initNearByData() {

        TabLayout.Tab foodTab = nearbyTabLayout.newTab();
        foodTab.setText(getString(R.string.food));
        foodTab.setTag(1);//美食

        TabLayout.Tab shoppingTab = nearbyTabLayout.newTab();
        shoppingTab.setText(getString(R.string.shopping));
        shoppingTab.setTag(2);//购物

        TabLayout.Tab hotelTab = nearbyTabLayout.newTab();
        hotelTab.setText(getString(R.string.hotel));
        hotelTab.setTag(3);//酒店

        TabLayout.Tab scenicTab = nearbyTabLayout.newTab();
        scenicTab.setText(getString(R.string.scenic));
        scenicTab.setTag(5);//景点

        TabLayout.Tab activeTab = nearbyTabLayout.newTab();
        activeTab.setText(getString(R.string.active));
        activeTab.setTag(8);//活动

        // TabLayout.addTab selects the first tab added to an empty layout. That happens here
        // before the listener is registered, so food starts selected without firing onTabSelected.
        nearbyTabLayout.addTab(foodTab);
        nearbyTabLayout.addTab(shoppingTab);
        nearbyTabLayout.addTab(scenicTab);
        nearbyTabLayout.addTab(hotelTab);
        nearbyTabLayout.addTab(activeTab);

        //设置TabLayout的滚动位置等于某个Tab
        nearbyTabLayout.setScrollPosition(0, 0f, true);
        nearbyTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        nearbyTabLayout.setTabMode(TabLayout.MODE_FIXED);
        nearbyTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab gets an int tag above, so the cast unboxes a non-null Integer. For
                // example, choosing the hotel tab sets the type to 3.
                nearbyDataType = (int) tab.getTag();
                // A refresh resets mPage to 1, so changing category always starts again from the
                // first page.
                getNearbyData(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does not reload anything.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //处理RecyclerView
        List<MultipleItem> localMultipleItems = new ArrayList<>();
        localAdapter = new LocalAdapter(localMultipleItems);
        localAdapter.bindToRecyclerView(nearbyRecyclerView);

        LinearLayoutManager myLinearLayoutManager = new LinearLayoutManager(this);
        myLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        myLinearLayoutManager.setSmoothScrollbarEnabled(true);
        myLinearLayoutManager.setAutoMeasureEnabled(true);
        nearbyRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not scroll on its own and moves with the
        // enclosing page.
        nearbyRecyclerView.setNestedScrollingEnabled(false);
        // The list uses a new default LinearLayoutManager, which lays items out vertically.
        nearbyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        nearbyRecyclerView.addItemDecoration(new RecycleViewItemDecoration(this, 1f));

        // Shown whenever the adapter holds no rows, for example after a response with no nearby
        // results.
        localAdapter.setEmptyView(R.layout.layout_no_net_null_data);
        localAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter data directly. Every row is built in getNearbyData
                // as a LocalMultipleItem, which is read here as a MultipleItem.
                MultipleItem multipleItem = localAdapter.getData().get(position);
                ShopDto shopDto = multipleItem.getShopDto();
                // source_type picks the target screen, and source_id is the id that screen is
                // opened with. Types 1, 2, 5 and 6 open another instance of this activity on top
                // of the current one. Types not listed in the switch do nothing.
                int source_type = shopDto.getSource_type();
                int source_id = shopDto.getSource_id();
                switch (source_type) {
                    case 1://美食
                        LocalDetailActivity.launchActivity(LocalDetailActivity.this, source_id);
                        break;
                    case 2://购物
                        LocalDetailActivity.launchActivity(LocalDetailActivity.this, source_id);
                        break;
                    case 3://酒店
                        // Only the id is passed to the hotel screen, and its four remaining
                        // arguments are null.
                        HotelDetailActivity.launchActivity(LocalDetailActivity.this, source_id, null, null, null, null);
                        break;
                    case 5:
                        LocalDetailActivity.launchActivity(LocalDetailActivity.this, source_id);
                        break;
                    case 6:
                        LocalDetailActivity.launchActivity(LocalDetailActivity.this, source_id);
                        break;
                    case 7://新鲜事
                        NoveltyDetailActivity.launchActivity(LocalDetailActivity.this, source_id);
                        break;
                    case 8://活动
                        // The activity screen takes its id as a String, so the int is concatenated
                        // with an empty string.
                        ActiveDetailActivity.launchActivity(LocalDetailActivity.this, source_id + "");
                        break;
                }
            }
        });

    }

    /**
     * isRefresh chooses the page: true sets it to 1, false adds one. For example, starting from 1,
     * two calls with false request pages 2 and then 3. The request carries the shop id, the
     * current category, that page and 30 per page. The subscription is registered with mRxManager
     * from the base class.
     */
    private void getNearbyData(boolean isRefresh) {

        if (!isRefresh) {
            mPage += 1;
        } else {
            mPage = 1;
        }
        mRxManager.add(mFindService.getShopDetailNearby(shop_id, nearbyDataType, mPage, mPerPage).subscribe(new ResponseSubscriber<ShopListNearbyDto>(this) {
            @Override
            protected void resonpseOnNext(ShopListNearbyDto shopListNearbyDto) {
                // The old rows are cleared before new ones are added, so each successful response
                // replaces the whole list. A tab switch therefore never mixes two categories.
                localAdapter.setNewData(null);
                List<ShopDto> nearby_shop_recommends = shopListNearbyDto.getNearby_shop_recommends();
                // A null or empty list leaves the adapter empty, which brings up the empty view.
                if (nearby_shop_recommends != null && nearby_shop_recommends.size() > 0) {
                    for (ShopDto shopDto : nearby_shop_recommends) {
                        // Each ShopDto is wrapped with the two int arguments as they stand. The
                        // item click handler reads it back through getShopDto.
                        localAdapter.addData(new LocalMultipleItem(77, 1, shopDto));
                    }
                }
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                // On failure the only action is a toast. The previous rows stay on screen, because
                // clearing happens only on success.
                RxToast.warning(msg);
            }

        }));
    }

    //商户详情
    @Override
    public void getShopDetailSuccess(ShopDetailDto shopDetailDto) {
        // A null detail leaves every section in its layout's initial state.
        if (shopDetailDto == null) {
            return;
        }
        // The shop name is shown both in the page title and in the body title.
        pageTitleTv.setText(shopDetailDto.getShop_name());

        titleTv.setText(shopDetailDto.getShop_name());
        // The same list is later captured by the address click listener, which passes its first
        // entry as the map screen's picture.
        List<String> imageids = shopDetailDto.getImageids();
        setPhotosData(imageids);

        String shopDesc = shopDetailDto.getDescription();
        if (!TextUtils.isEmpty(shopDesc)) {
            descTv.setText(shopDesc);
        } else {
            descTv.setVisibility(View.GONE);
        }

        //标签
        String shopTag = shopDetailDto.getTag();
        // The tag string is split on commas, and each piece becomes one chip. For example, "a,b"
        // gives two chips. Chips are added to whatever labelFlexboxLayout already contains, and
        // they share one params object with 8dp right and 4dp bottom margins.
        if (!TextUtils.isEmpty(shopTag)) {
            String ymTags[] = shopTag.split(",");
            List<String> ymList = Arrays.asList(ymTags);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(4));
            for (String title : ymList) {
                View item = LayoutInflater.from(this).inflate(R.layout.adapter_item_local_stop_item_label, null);
                TextView textView = (TextView) item.findViewById(R.id.text);
                textView.setText(title);
                labelFlexboxLayout.addView(item, params);
            }
        }

        // These rows are only ever made visible here and never hidden, so an empty value leaves a
        // row at its layout visibility.
        if (!TextUtils.isEmpty(shopDetailDto.getBusiness_hours())) {
            hoursLayout.setVisibility(View.VISIBLE);
            hours.setText(shopDetailDto.getBusiness_hours());
        }

        if (!TextUtils.isEmpty(shopDetailDto.getPerson_capita_consumption())) {
            personConsumptionLayout.setVisibility(View.VISIBLE);
            personConsumption.setText(shopDetailDto.getPerson_capita_consumption());
        }

        if (!TextUtils.isEmpty(shopDetailDto.getTel())) {
            phoneLayout.setVisibility(View.VISIBLE);
            phone.setText(shopDetailDto.getTel());
        }

        if (!TextUtils.isEmpty(shopDetailDto.getTel())) {
            phoneLayout.setVisibility(View.VISIBLE);
            phone.setText(shopDetailDto.getTel());
        }

        if (!TextUtils.isEmpty(shopDetailDto.getAddress())) {
            addressLayout.setVisibility(View.VISIBLE);
            address.setText(shopDetailDto.getAddress());
        }

        //支付方式
        List<Integer> payTypeList = shopDetailDto.getShop_payment_list();
        if (payTypeList != null && payTypeList.size() > 0) {
            payLayout.setVisibility(View.VISIBLE);
            setPayData(payTypeList);
        }

        // Builds a PhpHotelDetailDto just to carry the name, picture, rating and coordinates to
        // the map screen. No picture is set when the shop has no images.
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhpHotelDetailDto phpHotelDetailDto = new PhpHotelDetailDto();
                if (imageids != null && !imageids.isEmpty()) {
                    phpHotelDetailDto.setPic(imageids.get(0));
                }

                phpHotelDetailDto.setName(shopDetailDto.getShop_name());

                // The int cast drops any fraction, so a rating of 4.7 is sent as 4.
                phpHotelDetailDto.setStart_level((int) shopDetailDto.getRating());
                phpHotelDetailDto.setAddress(shopDetailDto.getAddress());
                phpHotelDetailDto.setLat(shopDetailDto.getLat());
                phpHotelDetailDto.setLon(shopDetailDto.getLon());

                PoiAroundSearchActivity.launchActivity(LocalDetailActivity.this, phpHotelDetailDto, 8);
            }
        });

        //用户推荐
        List<ShopDetailDto.RecommandFood> recommandFoodList = shopDetailDto.getShop_recommand_food();
        if (recommandFoodList != null && recommandFoodList.size() > 0) {
            setUserRecommend(userRecommendFlexboxLayout, recommandFoodList);
            userRecommendLayout.setVisibility(View.VISIBLE);
        } else {
            userRecommendLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates one icon per payment code and appends it to payFlexboxLayout. Codes without a case
     * keep whatever image the inflated layout has. All icons share one params object with 10dp
     * right and 6dp bottom margins.
     */
    private void setPayData(List<Integer> payTypeList) {
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, ConvertUtils.dp2px(10), ConvertUtils.dp2px(6));
        for (int payType : payTypeList) {
            View layout = LayoutInflater.from(this).inflate(R.layout.adapter_item_local_pay_way, null);
            ImageView imageIv = layout.findViewById(R.id.image);
            switch (payType) {
                case 0://现金
                    imageIv.setImageResource(R.drawable.cash);
                    break;
                case 2://阿里
                    imageIv.setImageResource(R.drawable.ali);
                    break;
                case 6://微信
                    imageIv.setImageResource(R.drawable.wechatpay);
                    break;
                case 3://visa
                    imageIv.setImageResource(R.drawable.visa);
                    break;
                case 4://mastercard
                    imageIv.setImageResource(R.drawable.mastercard);
                    break;
                case 5://银联
                    imageIv.setImageResource(R.drawable.unionpay);
                    break;
                case 1://澳门pos
                    imageIv.setImageResource(R.drawable.macauposs);
                    break;
            }

            payFlexboxLayout.addView(layout, params);
        }
    }

    //折扣and攻略推荐
    @Override
    public void getDetailRecommendSuccess(DetailRecommendDto detailRecommendDto) {
        List<DatasDto.DataBean> commodity_recommends = detailRecommendDto.getCommodity_recommends();
        if (commodity_recommends != null && commodity_recommends.size() > 0) {
            discountLayout.setVisibility(View.VISIBLE);
            setDiscount(commodity_recommends);
        }
        List<DatasDto.DataBean> strategy_recommends = detailRecommendDto.getTravelguide_recommends();
        if (strategy_recommends != null && strategy_recommends.size() > 0) {
            strategyLayout.setVisibility(View.VISIBLE);
            setStrategy(strategy_recommends);
        }
    }

    /**
     * Makes parentView visible and appends one chip per food. Each chip gets its own rounded
     * background with radius 20 and shows the food name. The icon is loaded with a rounded
     * top-right corner and a placeholder, or it is hidden when hot_image is empty.
     */
    public void setUserRecommend(FlexboxLayout parentView, List<ShopDetailDto.RecommandFood> recommandFoodList) {

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, ConvertUtils.dp2px(6), ConvertUtils.dp2px(10), 0);
        parentView.setVisibility(View.VISIBLE);
        for (ShopDetailDto.RecommandFood recommandFood : recommandFoodList) {
            View layout = LayoutInflater.from(this).inflate(R.layout.adapter_item_global_search_hot, null);
            // A new drawable is built for each chip, so no two views share a background instance.
            Drawable drawable = new DrawableUtil.DrawableBuilder(this)
                    .setColor(R.color.window_background)
                    .setGradientRoundRadius(20)
                    .createGradientDrawable();
            layout.setBackground(drawable);


            TextView tvTitle = (TextView) layout.findViewById(R.id.title_tv);
            ImageView icomIv = (ImageView) layout.findViewById(R.id.icon_iv);
            tvTitle.setText(recommandFood.getFood_name());
            String hot_image = recommandFood.getHot_image();
            if (!TextUtils.isEmpty(hot_image)) {
                icomIv.setVisibility(View.VISIBLE);
                GlideUtil.loadRoundResource(this, hot_image, icomIv, 20, RoundedCornersTransformation.CornerType.TOP_RIGHT, R.drawable.placeholder_adv_two);
            } else {
                icomIv.setVisibility(View.GONE);
            }

            parentView.addView(layout, params);
        }
    }

    /**
     * Sets the discount carousel to horizontal and removes its existing item decorations before
     * adding one that supplies a default divider. A PagerSnapHelper makes scrolling stop on whole
     * items. A new DiscountAdapter is bound each time, replacing whatever adapter was there
     * before.
     */
    private void setDiscount(List<DatasDto.DataBean> discountList) {
        discountScrollview.setOrientation(DSVOrientation.HORIZONTAL);

        int count = discountScrollview.getItemDecorationCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                discountScrollview.removeItemDecorationAt(i);
            }
        }
        discountScrollview.addItemDecoration(new RecycleViewItemDecoration(this) {
            @Override
            public Divider getDivider(int itemPosition) {
                return new DividerBuilder().create();
            }
        });

        discountScrollview.getLayoutManager().setAutoMeasureEnabled(true);
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(discountScrollview);
        DiscountAdapter discountAdapter = new DiscountAdapter(discountList);
        discountAdapter.bindToRecyclerView(discountScrollview);
    }

    /**
     * Same setup as setDiscount, applied to the guide carousel with StrategyAdapter.
     */
    private void setStrategy(List<DatasDto.DataBean> discountList) {
        strategyScrollview.setOrientation(DSVOrientation.HORIZONTAL);

        int count = strategyScrollview.getItemDecorationCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                strategyScrollview.removeItemDecorationAt(i);
            }
        }
        strategyScrollview.addItemDecoration(new RecycleViewItemDecoration(this) {
            @Override
            public Divider getDivider(int itemPosition) {
                return new DividerBuilder().create();
            }
        });

        strategyScrollview.getLayoutManager().setAutoMeasureEnabled(true);
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(strategyScrollview);
        StrategyAdapter discountAdapter = new StrategyAdapter(discountList);
        discountAdapter.bindToRecyclerView(strategyScrollview);
    }

    /**
     * A null or empty list hides the whole photo block. Otherwise one, two or three thumbnails are
     * loaded, so the image at index 3 and any after it only appear in the watcher.
     */
    private void setPhotosData(List<String> photos) {
        if (photos == null || photos.isEmpty()) {
            photosRoot.setVisibility(View.GONE);
            return;
        }
        photosRoot.setVisibility(View.VISIBLE);

        // 图片位置与对应ImageView,供ImageWatcher显示使用
        SparseArray<ImageView> indexes = new SparseArray<>();

        final int size = photos.size();

        switch (size) {
            case 1: {
                onePhotoIv.setVisibility(View.VISIBLE);
                twoPhotoOneIv.setVisibility(View.GONE);
                twoPhotoTwoIv.setVisibility(View.GONE);
                threePhotoOneIv.setVisibility(View.GONE);
                threePhotoTwoIv.setVisibility(View.GONE);
                threePhotoThreeIv.setVisibility(View.GONE);
                photosCountTv.setVisibility(View.GONE);

                GlideUtil.loadDefault(this, photos.get(0), onePhotoIv);

                indexes.put(0, onePhotoIv);
                break;
            }

            case 2: {
                onePhotoIv.setVisibility(View.GONE);
                twoPhotoOneIv.setVisibility(View.VISIBLE);
                twoPhotoTwoIv.setVisibility(View.VISIBLE);
                threePhotoOneIv.setVisibility(View.GONE);
                threePhotoTwoIv.setVisibility(View.GONE);
                threePhotoThreeIv.setVisibility(View.GONE);
                photosCountTv.setVisibility(View.GONE);

                GlideUtil.loadDefault(this, photos.get(0), twoPhotoOneIv);
                GlideUtil.loadDefault(this, photos.get(1), twoPhotoTwoIv);

                indexes.put(0, twoPhotoOneIv);
                indexes.put(1, twoPhotoTwoIv);
                break;
            }

            default: {
                onePhotoIv.setVisibility(View.GONE);
                twoPhotoOneIv.setVisibility(View.GONE);
                twoPhotoTwoIv.setVisibility(View.GONE);
                threePhotoOneIv.setVisibility(View.VISIBLE);
                threePhotoTwoIv.setVisibility(View.VISIBLE);
                threePhotoThreeIv.setVisibility(View.VISIBLE);
                // For three or more photos the count text gets the total, but it is visible only
                // above three. For example, 5 photos show three thumbnails plus a count of 5,
                // while exactly 3 photos show no count.
                photosCountTv.setText(getString(R.string.picker_image_count, size));
                photosCountTv.setVisibility(size > 3 ? View.VISIBLE : View.GONE);

                GlideUtil.loadDefault(this, photos.get(0), threePhotoOneIv);
                GlideUtil.loadDefault(this, photos.get(1), threePhotoTwoIv);
                GlideUtil.loadDefault(this, photos.get(2), threePhotoThreeIv);

                indexes.put(0, threePhotoOneIv);
                indexes.put(1, threePhotoTwoIv);
                indexes.put(2, threePhotoThreeIv);

                break;
            }
        }

        // For photos beyond the third, indexes 3 to size-1 are mapped to the tapped view before
        // the watcher opens. For example, with 5 photos and a tap on the second thumbnail, indexes
        // 3 and 4 both point to that view. The map is shared by all taps, so a later tap
        // overwrites those entries.
        View.OnClickListener listener = view -> {
            if (view instanceof ImageView) {

                if (size > 3) {
                    for (int i = 3; i < size; i++) {
                        indexes.put(i, (ImageView) view);
                    }
                }

                // The watcher receives the tapped view, the index map and the full URL list, so it
                // can page through every photo.
                if (mIwHelper != null) mIwHelper.show((ImageView) view, indexes, photos);
            }
        };

        // The listener is set on all six views, including hidden ones. Views hidden with GONE
        // cannot be tapped, so only the active layout responds.
        onePhotoIv.setOnClickListener(listener);
        twoPhotoOneIv.setOnClickListener(listener);
        twoPhotoTwoIv.setOnClickListener(listener);
        threePhotoOneIv.setOnClickListener(listener);
        threePhotoTwoIv.setOnClickListener(listener);
        threePhotoThreeIv.setOnClickListener(listener);
    }

    /**
     * The image watcher gets the back press first, for example to close an open viewer. Default
     * back handling runs only when the watcher reports it did not handle it.
     */
    @Override
    public void onBackPressedSupport() {
        if (mIwHelper != null && !mIwHelper.handleBackPressed()) {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        //P层与V层解绑，防止内存泄漏
        if (mPresenter != null) {
            // The reference is cleared after detaching, so this activity no longer holds the
            // presenter once it is destroyed.
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_detail;
    }
}
